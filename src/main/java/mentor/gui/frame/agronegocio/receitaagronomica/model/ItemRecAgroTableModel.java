package mentor.gui.frame.agronegocio.receitaagronomica.model;

public class ItemRecAgroTableModel {
}
