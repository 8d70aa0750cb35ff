package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

public class ItemDistribuicaoSobraCooperadoTableModel {
}
