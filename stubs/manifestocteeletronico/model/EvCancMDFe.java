package manifestocteeletronico.model;

public class EvCancMDFe {
}
