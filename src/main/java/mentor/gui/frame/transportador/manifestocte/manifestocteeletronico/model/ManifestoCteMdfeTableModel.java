/*
 * Maps each row's manifest to four read-only columns and its flag to the fifth. Ticks made in the
 * table are written into the row array itself, where code holding the list can read them after
 * editing.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Manifestos to print, each row an Object[] {manifesto, Boolean print flag}; only the flag can be
 * edited.
 */
public class ManifestoCteMdfeTableModel extends StandardTableModel {

    public ManifestoCteMdfeTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3, the key, falls to the default and shows as text; Boolean for column 4 makes
        // the table draw a check box.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return Date.class;
            case 4:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an Object[] with a ManifestoCteEletronico in slot 0; any other shape
        // fails here with ClassCastException.
        Object[] row = (Object[]) getObject(rowIndex);
        ManifestoCteEletronico m = (ManifestoCteEletronico) row[0];
        switch (columnIndex) {
            case 0:
                return m.getIdentificador();
            case 1:
                return m.getNumero();
            case 2:
                return m.getDataEmissao();
            case 3:
                return m.getChaveManifestoCte();
            case 4:
                return row[1];
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are ignored, in line with isCellEditable; the new value replaces
        // slot 1 in place.
        if (columnIndex == 4) {
            ((Object[]) getObject(rowIndex))[1] = aValue;
        }
    }
}
