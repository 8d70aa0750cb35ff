package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

public class ObservacaoModeloFaturamentoTableModel {
}
