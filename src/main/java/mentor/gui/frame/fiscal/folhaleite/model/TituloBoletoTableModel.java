/*
 * Rows are maps. Four columns come from the stored item's next-month title and one from its
 * person, while the map itself holds the user's choice. Only that choice can be edited, and
 * setValueAt writes it back into the same map, so the caller can read the marked rows from its own
 * list.
 */
package mentor.gui.frame.fiscal.folhaleite.model;

import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Titles offered for a bank slip: each row is a HashMap with the item under "itemApuracao" and the
 * flag under "gerarBoleto".
 */
public class TituloBoletoTableModel extends StandardTableModel {

    public TituloBoletoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the Gerar Boleto flag is editable, the one column that setValueAt stores.
        return columnIndex == 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return Date.class;
            case 3: return Double.class;
            case 4: return Double.class;
            case 5: return Boolean.class;
            default: return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObject(rowIndex);
        ItemApuracaoValoresCooperados item = (ItemApuracaoValoresCooperados) hash.get("itemApuracao");
        // Each row needs an item with a next-month title; only the person is checked for null, and
        // shows as an empty string when missing.
        Titulo t = item.getTituloMesSeguinte();
        switch (columnIndex) {
            case 0: return t.getIdentificador();
            case 1: return item.getPessoa() != null ? item.getPessoa().getNome() : "";
            case 2: return t.getDataVencimento();
            case 3: return t.getValor();
            case 4: return t.getValorSaldo();
            case 5: return hash.get("gerarBoleto");
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are dropped; the value is stored in the row's map under the same
        // key that getValueAt reads.
        if (columnIndex == 5) {
            ((HashMap) getObject(rowIndex)).put("gerarBoleto", aValue);
        }
    }
}
