package mentor.gui.frame.controleinterno.vendaservicostouch.model;

public class ItemValorServicosTableModel {
}
