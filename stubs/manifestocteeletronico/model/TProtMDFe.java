package manifestocteeletronico.model;

public class TProtMDFe {
}
