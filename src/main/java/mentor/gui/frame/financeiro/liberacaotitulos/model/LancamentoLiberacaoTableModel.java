package mentor.gui.frame.financeiro.liberacaotitulos.model;

public class LancamentoLiberacaoTableModel {
}
