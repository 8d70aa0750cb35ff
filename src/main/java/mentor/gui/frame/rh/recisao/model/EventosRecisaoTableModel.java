package mentor.gui.frame.rh.recisao.model;

public class EventosRecisaoTableModel {
}
