package manifestocteeletronico.model;

public class TMDFe {
}
