package manifestocteeletronico.model;

public class TConsSitMDFe {
}
