package mentor.gui.frame.cadastros.controladoria.tributos.cnae.model;

public class CNAETableModel {
}
