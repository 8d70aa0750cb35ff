package mentor.gui.frame.rh.geracaoreciborpa.model;

public class NotasRpaTableModel {
}
