/*
 * Adapts the order-grade items of this planning to the production-line planning's table model,
 * reusing its columns and formatting. Only getValueAt changes: it takes the grade and quantity
 * from each row and hands them, with the column, to the inherited getValor.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;

import java.util.List;

import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanProdLinProdGrPedTableModel;

/**
 * Read-only rows of ItemPlanProdEncProdGrPedido, shown as the production-line planning shows its
 * order grades.
 */
public class ItemPlanProdEncProdGrPedTableModel extends ItemPlanProdLinProdGrPedTableModel {

    public ItemPlanProdEncProdGrPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemPlanProdEncProdGrPedido; any other row type fails this cast.
        ItemPlanProdEncProdGrPedido vo = (ItemPlanProdEncProdGrPedido) getObject(rowIndex);
        return getValor(vo.getGradeItemPedido(), vo.getQuantidade(), columnIndex);
    }
}
