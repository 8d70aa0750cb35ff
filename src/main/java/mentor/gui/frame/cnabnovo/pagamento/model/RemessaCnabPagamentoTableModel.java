package mentor.gui.frame.cnabnovo.pagamento.model;

public class RemessaCnabPagamentoTableModel {
}
