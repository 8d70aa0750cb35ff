package mentor.gui.frame.financeiro.movimentofinanceiro.model;

public class ContraPartMovBancTableModel {
}
