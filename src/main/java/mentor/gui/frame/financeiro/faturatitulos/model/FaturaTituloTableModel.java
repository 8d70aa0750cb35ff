package mentor.gui.frame.financeiro.faturatitulos.model;

public class FaturaTituloTableModel {
}
