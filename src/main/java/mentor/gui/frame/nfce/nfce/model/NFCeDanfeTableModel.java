/*
 * Shows a list of NFCeSelecao wrappers as six columns. Column 0 reads and writes the wrapper's
 * tick, and columns 1 to 5 read fields of the wrapped NFCe. The types array sets both the column
 * count and each column's class, so its length decides how many columns exist.
 */
package mentor.gui.frame.nfce.nfce.model;

import com.touchcomp.basementor.model.vo.NFCe;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.nfce.nfce.auxiliar.NFCeSelecao;

/**
 * The NFC-e to print or export, each with its tick, the only editable cell.
 */
public class NFCeDanfeTableModel extends StandardTableModel {

    /**
     * Boolean at index 0 lets a JTable draw and edit that column as a check box; the order here
     * must follow the cases in getValueAt.
     */
    private final Class[] types = new Class[]{
        Boolean.class, Long.class, Integer.class, Integer.class, Date.class, String.class
    };

    public NFCeDanfeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Taken from the array, so adding a type adds a column, which then needs its own case in
        // getValueAt.
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // An index past 5 throws ArrayIndexOutOfBoundsException, unlike getValueAt, which returns
        // null for it.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be an NFCeSelecao; the NFCe is read through it, so one cast
        // serves every column.
        NFCeSelecao sel = (NFCeSelecao) getObject(rowIndex);
        NFCe nfce = sel.getNfce();
        switch (columnIndex) {
            case 0:
                return sel.isImprimirGerar();
            case 1:
                return nfce.getIdentificador();
            case 2:
                return nfce.getNumero();
            case 3:
                return nfce.getSerie();
            case 4:
                return nfce.getDataEmissao();
            case 5:
                return nfce.getChaveNFCe();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to other columns are ignored. A null or non-Boolean value unticks the row,
        // because only Boolean.TRUE counts as ticked.
        if (columnIndex == 0) {
            ((NFCeSelecao) getObject(rowIndex)).setImprimirGerar(Boolean.TRUE.equals(aValue));
        }
    }
}
