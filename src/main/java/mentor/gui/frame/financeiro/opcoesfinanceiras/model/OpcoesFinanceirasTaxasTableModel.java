package mentor.gui.frame.financeiro.opcoesfinanceiras.model;

public class OpcoesFinanceirasTaxasTableModel {
}
