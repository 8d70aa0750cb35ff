/*
 * Read-only table model for ItemPlanProdLinProdGrPedido rows: order number, issue date, customer,
 * product with color, and planned quantity. getValueAt only passes the row's order grade and
 * quantity to the protected getValor, which holds all the column logic. Because getValor takes a
 * grade and a quantity rather than the row, it can serve any row that supplies those two values.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of ItemPlanProdLinProdGrPedido: the order, its customer, the grade and the
 * quantity planned for it.
 */
public class ItemPlanProdLinProdGrPedTableModel extends StandardTableModel {

    public ItemPlanProdLinProdGrPedTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPlanProdLinProdGrPedido vo = (ItemPlanProdLinProdGrPedido) getObject(rowIndex);
        return getValor(vo.getGradeItemPedido(), vo.getQuantidade(), columnIndex);
    }

    /**
     * The column's value for an order grade and the quantity planned for it.
     */
    protected Object getValor(GradeItemPedido grade, Double quantidade, int columnIndex) {
        // The order is resolved once for all columns; a missing grade or item makes columns 0 to 2
        // blank instead of failing.
        Pedido pedido = grade != null && grade.getItemPedido() != null ? grade.getItemPedido().getPedido() : null;
        switch (columnIndex) {
            case 0:
                return pedido != null ? pedido.getIdentificador() : null;
            case 1:
                return pedido != null ? pedido.getDataEmissao() : null;
            case 2:
                // The customer is the person of the order's billing unit, and the column is blank
                // when either link is missing.
                return pedido != null && pedido.getUnidadeFatCliente() != null && pedido.getUnidadeFatCliente().getPessoa() != null
                        ? pedido.getUnidadeFatCliente().getPessoa().getNome() : null;
            case 3:
                if (grade == null || grade.getGradeCor() == null) {
                    return null;
                }
                // Product name and color are joined, for example "Shirt - Blue"; only a missing
                // grade or color grade is checked.
                return grade.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + grade.getGradeCor().getCor().getNome();
            case 4:
                // The quantity is shown even when the grade is missing.
                return quantidade;
            default:
                return null;
        }
    }
}
