/*
 * Shows ItemNotaFiscalPropria rows read-only, one row per invoice item, reading each value from
 * the item on every call.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the invoice made from counter orders.
 */
public class ItemNFTableModel extends StandardTableModel {

    /**
     * Seven column classes in display order. The last, the fiscal model, is shown as text.
     */
    private final Class[] types = new Class[]{
        Integer.class, Long.class, String.class, Double.class, Double.class, Double.class, String.class
    };

    public ItemNFTableModel(List objects) {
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
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroItem();
            case 1:
                // An item with no product gives empty id and name cells rather than failing.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 3:
                // Quantity is the item's total quantity as stored.
                return vo.getQuantidadeTotal();
            case 4:
                return vo.getValorUnitario();
            case 5:
                return vo.getValorDesconto();
            case 6:
                // The fiscal model is shown through its toString, and with none set the cell is
                // empty.
                return vo.getModeloFiscal() != null ? vo.getModeloFiscal().toString() : null;
            default:
                return null;
        }
    }
}
