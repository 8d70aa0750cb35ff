/*
 * Shows one row per calculated invoice item, taking the fiscal model name from the item and every
 * tax value and the total from the item's ItemNotaLivroFiscal; no cell can be edited.
 */
package mentor.gui.frame.vendas.consultaprecoproduto.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The taxes of the product by fiscal model, read only, from calculated invoice items.
 */
public class ItemImpostoTableModel extends StandardTableModel {

    /**
     * Seven types, one per column of ItemImpostoColumnModel, and getColumnCount counts them.
     */
    private final Class[] types = new Class[]{
        String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    public ItemImpostoTableModel(List objects) {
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
        ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) getObject(rowIndex);
        // The fiscal model is read before the book record, so it still shows when that record is
        // absent.
        if (columnIndex == 0) {
            return i.getModeloFiscal() != null ? i.getModeloFiscal().toString() : null;
        }
        ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal();
        // Without a book record every value column, 1 to 6, is empty.
        if (l == null) {
            return null;
        }
        switch (columnIndex) {
            case 1:
                return l.getVrIcms();
            case 2:
                return l.getVrIcmsSt();
            case 3:
                return l.getVrIpiIndustria();
            case 4:
                return l.getVrPis();
            case 5:
                return l.getVrCofins();
            // Column 6, the total, and any higher index end here.
            default:
                return l.getValorTotal();
        }
    }
}
