/*
 * Shows one read-only row per competitor price item. The first three columns come from the item's
 * parent price table and the fourth from the item itself. The declared column classes let the
 * table render dates and numbers by type.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model;

import com.touchcomp.basementor.model.vo.TabelaPrecosTerceiros;
import com.touchcomp.basementor.model.vo.TabelaPrecosTerceirosItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Competitors' prices of a product, one TabelaPrecosTerceirosItem a row.
 */
public class TabPrecoTercItemPesTableModel extends StandardTableModel {

    public TabPrecoTercItemPesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Date and Double let JTable pick its date and number renderers for columns 2 and 3; every
        // other column renders as text.
        switch (columnIndex) {
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecosTerceirosItem i = (TabelaPrecosTerceirosItem) getObject(rowIndex);
        TabelaPrecosTerceiros t = i.getTabelaPrecosTerceiros();
        switch (columnIndex) {
            case 0:
                // A price table with no person shows an empty competitor cell instead of failing;
                // the description and date are read without such a check.
                return t.getPessoa() != null ? t.getPessoa().getNome() : null;
            case 1:
                return t.getDescricao();
            case 2:
                return t.getDataTabela();
            case 3:
                return i.getValor();
            default:
                return null;
        }
    }
}
