package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

public class ItemPlanProdLinProdGrPedTableModel {
}
