package manifestocteeletronico.model;

public class TRetConsReciMDFe {
}
