package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

public class ChequeTercCompensTableModel {
}
