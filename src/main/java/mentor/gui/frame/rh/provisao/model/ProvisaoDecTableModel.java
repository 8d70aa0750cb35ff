package mentor.gui.frame.rh.provisao.model;

public class ProvisaoDecTableModel {
}
