package mentor.gui.frame.cnabnovo.autorizacaodebitoconta.model;

public class RemessaCnabAutorizacaoDebitoTableModel {
}
