/*
 * Shows each SpedContabilFatoContabil as a read-only row of four cells. Only the value column is
 * typed Double, and the rest are declared String.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilFatoContabil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The J215 facts of a J210 line, read-only.
 */
public class SpedContabilFatoContabilTableModel extends StandardTableModel {

    public SpedContabilFatoContabilTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 2 is Double, so only the value gets numeric rendering; the code, description
        // and D/C cells are declared text.
        return columnIndex == 2 ? Double.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a SpedContabilFatoContabil, or the cast throws
        // ClassCastException.
        SpedContabilFatoContabil vo = (SpedContabilFatoContabil) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigoHistorico();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getIndicadorDebCred();
        }
        // Columns past 3 fall out of the switch and get null.
        return null;
    }
}
