/*
 * Backs a table of invoices to pick, mixing own and third-party invoices. Each row is an Object
 * array: slot 0 holds a NotaFiscalPropria or a NotaFiscalTerceiros, and slot 1 holds the Boolean
 * selection. getValueAt reads column 0 from slot 1 and passes the invoice's fields to valor, which
 * picks the one for the column, so both invoice types fill the same five columns. setValueAt
 * writes only the selection back into the array, then fires a row update.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The notes chosen for a DANFE: each row is {note, Boolean selected}, the note being an own or a
 * third party's one; only the selection is editable.
 */
public class NotaPropriaNFeTableModel extends StandardTableModel {

    public NotaPropriaNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
            case 2:
                // The number column is Long, not Integer, because valor widens the invoice number;
                // the declared class and the returned value must agree.
                return Long.class;
            case 4:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] linha = (Object[]) getObject(rowIndex);
        if (columnIndex == 0) {
            return linha[1];
        }
        // Any slot-0 object that is not a NotaFiscalPropria is cast to NotaFiscalTerceiros below,
        // so an object of another type throws ClassCastException.
        if (linha[0] instanceof NotaFiscalPropria) {
            NotaFiscalPropria n = (NotaFiscalPropria) linha[0];
            return valor(columnIndex, n.getIdentificador(), n.getNumeroNota(), n.getSerie(), n.getDataEmissaoNota(), n.getChaveNFE());
        }
        NotaFiscalTerceiros n = (NotaFiscalTerceiros) linha[0];
        // Third-party invoices take their date from getDataEmissao, whereas own invoices use
        // getDataEmissaoNota.
        return valor(columnIndex, n.getIdentificador(), n.getNumeroNota(), n.getSerie(), n.getDataEmissao(), n.getChaveNFE());
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            ((Object[]) getObject(rowIndex))[1] = aValue;
            // Firing the update makes the table repaint the row, so the changed box shows at once.
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

    /**
     * Maps a column to one of the fields passed in, so both invoice types share one switch; column
     * 0 and unknown indexes give null.
     */
    private static Object valor(int columnIndex, Long id, Integer numero, String serie, Date emissao, String chave) {
        switch (columnIndex) {
            case 1:
                return id;
            case 2:
                // For example, number 1523 returns 1523L, while a missing number stays null
                // instead of failing on unboxing.
                return numero == null ? null : numero.longValue();
            case 3:
                return serie;
            case 4:
                return emissao;
            case 5:
                return chave;
            default:
                return null;
        }
    }
}
