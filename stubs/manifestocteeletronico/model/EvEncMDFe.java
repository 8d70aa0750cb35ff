package manifestocteeletronico.model;

public class EvEncMDFe {
}
