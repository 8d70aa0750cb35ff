package manifestocteeletronico.model;

public class TConsReciMDFe {
}
