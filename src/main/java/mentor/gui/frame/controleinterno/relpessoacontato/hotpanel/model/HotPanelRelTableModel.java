package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.model;

public class HotPanelRelTableModel {
}
