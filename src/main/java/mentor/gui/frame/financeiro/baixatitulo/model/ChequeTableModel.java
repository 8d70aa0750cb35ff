/*
 * Table model over Cheque objects in five columns: number, emission date, validity date, value and
 * payee. getValueAt reads and setValueAt writes the matching Cheque field, so an edit in the table
 * changes the object held in the list directly. getColumnClass types each column so that the table
 * picks a matching editor and renderer.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.Cheque;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The own cheques of a settlement; number, dates and payee are edited here, the value comes from
 * the settlements.
 */
public class ChequeTableModel extends StandardTableModel {

    public ChequeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 3, the value, is locked; every other column accepts edits.
        return columnIndex != 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cheque c = (Cheque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getNumero();
            case 1:
                return c.getDataEmissao();
            case 2:
                return c.getDataValidade();
            case 3:
                return c.getValor();
            default:
                return c.getFavorecido();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Cheque c = (Cheque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The editor may pass any Number, which is narrowed to int; a null value clears
                // the number.
                c.setNumero(value != null ? ((Number) value).intValue() : null);
                break;
            case 1:
                c.setDataEmissao((Date) value);
                break;
            case 2:
                c.setDataValidade((Date) value);
                break;
            case 4:
                c.setFavorecido((String) value);
                break;
            // Column 3, and any index not listed, is ignored, so a write to the value column
            // changes nothing.
            default:
                break;
        }
    }
}
