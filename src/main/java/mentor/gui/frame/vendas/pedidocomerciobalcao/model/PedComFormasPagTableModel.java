/*
 * Shows each payment of a counter order as a read-only row of payment-method identifier,
 * description and amount, all read from the PedComercioFormasPag row object.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.PedComercioFormasPag;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The payments of a counter order: payment method and amount.
 */
public class PedComFormasPagTableModel extends StandardTableModel {

    /**
     * One class per column, in getValueAt's order; the array's length is the column count.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class
    };

    public PedComFormasPagTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PedComercioFormasPag vo = (PedComercioFormasPag) getObject(rowIndex);
        // Both method columns come from the linked FormasPagCupomFiscal and are null when the
        // payment has none. The amount is returned as stored.
        switch (columnIndex) {
            case 0:
                return vo.getFormasPagCupomFiscal() != null ? vo.getFormasPagCupomFiscal().getIdentificador() : null;
            case 1:
                return vo.getFormasPagCupomFiscal() != null ? vo.getFormasPagCupomFiscal().getDescricao() : null;
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }
}
