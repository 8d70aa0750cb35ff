package mentor.gui.frame.fiscal.folhaleite.model;

public class TituloBoletoTableModel {
}
