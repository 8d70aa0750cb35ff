/*
 * Maps each ItemOrdemCompra to six columns, indexed 0 to 5 to match ItemOrdemCompraColumnModel.
 * The product columns show null when the item has no product, and only column 5 accepts edits.
 */
package mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of the purchase order whose supplier is being changed; only the fiscal model is edited.
 */
public class ItemOrdemCompraTableModel extends StandardTableModel {

    /**
     * One class per column, read by getColumnClass by index; Object for the fiscal model makes the
     * table show it through its toString.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class, Object.class};

    public ItemOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemOrdemCompra i = (ItemOrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getProduto() != null ? i.getProduto().getIdentificador() : null;
            case 1:
                return i.getProduto() != null ? i.getProduto().getCodigoAuxiliar() : null;
            case 2:
                return i.getProduto() != null ? i.getProduto().getNome() : null;
            case 3:
                return i.getQuantidadeTotal();
            case 4:
                return i.getValorUnitario();
            default:
                // Column 5, and any index past it, falls here.
                return i.getModeloFiscal();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only null or a ModeloFiscal is stored, so any other value, such as a String coming from
        // an editor, is dropped and the item keeps its model.
        if (columnIndex == 5 && (aValue == null || aValue instanceof ModeloFiscal)) {
            ((ItemOrdemCompra) getObject(rowIndex)).setModeloFiscal((ModeloFiscal) aValue);
        }
    }
}
