package mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer;

public class ItemPlanProducaoCellRenderer {
}
