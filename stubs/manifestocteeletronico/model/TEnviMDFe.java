package manifestocteeletronico.model;

public class TEnviMDFe {
}
