/*
 * Shows the items of a quotation for the divider. Item fields come from the ItemCotacaoVendas kept
 * in each row's map, and the checkbox comes straight from the map, so toggling it changes that
 * row's map in place.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the quotation being divided; each row is a map with the item under
 * "itemCotacaoVendas" and, under "dividir", whether it goes to the new quotation, the only
 * editable cell.
 */
public class ItemDivisorCotacaoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Boolean.class, Integer.class, Long.class, String.class, Double.class
    };

    public ItemDivisorCotacaoTableModel(List objects) {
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
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap holding an ItemCotacaoVendas under this key. Only the flag
        // column reads without it.
        HashMap h = (HashMap) getObject(rowIndex);
        ItemCotacaoVendas vo = (ItemCotacaoVendas) h.get("itemCotacaoVendas");
        switch (columnIndex) {
            case 0:
                // Returns whatever the map holds, so a map without the key gives an empty cell.
                return h.get("dividir");
            case 1:
                return vo.getNumeroItem();
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 3:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 4:
                return vo.getQuantidadeTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Stores a strict Boolean: TRUE stays true, while null or any other value becomes false.
        // The flag is therefore not left null after an edit.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("dividir", Boolean.TRUE.equals(aValue));
        }
    }
}
