/*
 * Presents a list of LiberacaoLotesFabLote rows as a six-column table, reading lot and product
 * data through each row's LoteFabricacao. Only the status column (5) can be edited. An edit there
 * writes the chosen StatusLoteFabricacao directly onto the row's lot object and changes nothing
 * else.
 */
package mentor.gui.frame.estoque.liberacaolotesfab.model;

import com.touchcomp.basementor.model.vo.LiberacaoLotesFabLote;
import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LiberacaoLotesFabLoteFabricacaoTableModel extends StandardTableModel {

    public LiberacaoLotesFabLoteFabricacaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Holds the column types, indexed by column number. Column 5 is Object, so the table's default
     * Object renderer displays the status. An index above 5 throws ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.String.class, java.lang.Long.class, java.lang.String.class, java.lang.Object.class
    };

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 6;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every column except 0 goes through getLoteFabricacao(), and columns 3 and 4 also go
        // through getProduto(). Each row therefore needs both a lot and a product set.
        LiberacaoLotesFabLote vo = (LiberacaoLotesFabLote) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getLoteFabricacao().getIdentificador();
            case 2:
                return vo.getLoteFabricacao().getLoteFabricacao();
            case 3:
                return vo.getLoteFabricacao().getProduto().getIdentificador();
            case 4:
                return vo.getLoteFabricacao().getProduto().getNome();
            case 5:
                return vo.getLoteFabricacao().getStatusLoteFabricacao();
            default:
                return null;
        }
    }

    /**
     * Only column 5 is written; edits to any other column are ignored. The value is cast to
     * StatusLoteFabricacao, so the editor must supply that type, as the status combo does.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LiberacaoLotesFabLote vo = (LiberacaoLotesFabLote) getObject(row);
        switch (column) {
            case 5:
                vo.getLoteFabricacao().setStatusLoteFabricacao((StatusLoteFabricacao) aValue);
                break;
        }
    }
}
