package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

public class DocRefNFPropriaCollumnModel {
}
