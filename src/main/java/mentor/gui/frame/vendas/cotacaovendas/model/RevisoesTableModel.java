package mentor.gui.frame.vendas.cotacaovendas.model;

public class RevisoesTableModel {
}
