package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

public class ItemPlanProdEncProdGrPedColumnModel {
}
