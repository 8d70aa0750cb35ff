package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

public class DespesasTableModel {
}
