/*
 * Backs a table where the user marks the quotation items to set the supplier on and fills in a
 * fiscal model, a unit value and a delivery term for each item. setValueAt edits each row's
 * HashMap in place, so whoever holds the list reads the choices back from those same maps. Only
 * columns 0, 5, 6 and 8 are editable; the total in column 7 changes only as a side effect of
 * setting column 6.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of a quotation that a supplier is set on; each row is a HashMap with the item under
 * "itemCotacao" and the choices "setFornecedor" (Short), "modeloFiscal", "valorUnitario",
 * "valorTotal" (unit value times the item's quantity) and "prazoEntrega" (Long, days).
 */
public class SelectItemCotacaoTableModel extends StandardTableModel {

    /**
     * Column 5 is typed Object; its cell uses the editor given in SelectItemCotacaoColumnModel and
     * holds a ModeloFiscal or null.
     */
    private final Class[] types = new Class[]{Boolean.class, Long.class, String.class, String.class, Double.class, Object.class,
        Double.class, Double.class, Long.class};

    public SelectItemCotacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0 || columnIndex == 5 || columnIndex == 6 || columnIndex == 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        ItemCotacaoCompra item = (ItemCotacaoCompra) h.get("itemCotacao");
        switch (columnIndex) {
            case 0:
                // A missing key, or any value other than a Short equal to 1, shows as unchecked.
                return Short.valueOf((short) 1).equals(h.get("setFornecedor"));
            case 1:
                return item.getGradeCor() != null ? item.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 2:
                return item.getGradeCor() != null ? item.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 3:
                return item.getGradeCor() != null && item.getGradeCor().getCor() != null ? item.getGradeCor().getCor().getNome() : null;
            case 4:
                return item.getQuantidade();
            case 5:
                return h.get("modeloFiscal");
            case 6:
                return h.get("valorUnitario");
            case 7:
                return h.get("valorTotal");
            default:
                return h.get("prazoEntrega");
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        ItemCotacaoCompra item = (ItemCotacaoCompra) h.get("itemCotacao");
        switch (columnIndex) {
            case 0:
                // Stored as a Short 1 or 0 so it reads back correctly through the Short comparison
                // in getValueAt; null or false both store 0.
                h.put("setFornecedor", Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            case 5:
                // Any other value is ignored, and the model set before stays.
                if (aValue == null || aValue instanceof ModeloFiscal) {
                    h.put("modeloFiscal", aValue);
                }
                break;
            case 6:
                // A null value is taken as 0.0. For example, 2.5 on an item with quantity 4 stores
                // a total of 10.0; if the quantity is null, the total is 0.0.
                Double valorUnitario = aValue != null ? (Double) aValue : 0.0;
                h.put("valorUnitario", valorUnitario);
                h.put("valorTotal", valorUnitario * (item.getQuantidade() != null ? item.getQuantidade() : 0.0));
                break;
            case 8:
                // Any Number is accepted and cut to a long; null stores 0.
                h.put("prazoEntrega", aValue != null ? ((Number) aValue).longValue() : 0L);
                break;
        }
    }
}
