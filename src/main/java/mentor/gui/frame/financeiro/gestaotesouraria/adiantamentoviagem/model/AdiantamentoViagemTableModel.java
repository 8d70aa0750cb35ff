package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model;

public class AdiantamentoViagemTableModel {
}
