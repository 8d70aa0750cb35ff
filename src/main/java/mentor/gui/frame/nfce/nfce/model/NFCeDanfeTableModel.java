package mentor.gui.frame.nfce.nfce.model;

public class NFCeDanfeTableModel {
}
