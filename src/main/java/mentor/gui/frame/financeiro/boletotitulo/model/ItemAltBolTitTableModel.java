package mentor.gui.frame.financeiro.boletotitulo.model;

public class ItemAltBolTitTableModel {
}
