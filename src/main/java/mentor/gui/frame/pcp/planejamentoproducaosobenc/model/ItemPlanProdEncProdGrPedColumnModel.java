package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanProdLinProdGrPedColumnModel;

/**
 * Columns of the order grades that a made-to-order planned item serves.
 */
public class ItemPlanProdEncProdGrPedColumnModel extends ItemPlanProdLinProdGrPedColumnModel {
}
