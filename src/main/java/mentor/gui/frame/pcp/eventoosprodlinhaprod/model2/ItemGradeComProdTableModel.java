package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

public class ItemGradeComProdTableModel {
}
