package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

public class IncidenciaIcmsCollumnModel {
}
