/*
 * Shows each SpedContabilDRE as a read-only row of five cells: identifier, start date, end date,
 * getTipoDemBalancete and getSpedContabil, typed Long, Date, Date, Short and Object.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilDRE;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of SpedContabilDRE, read-only.
 */
public class DRETableModel extends StandardTableModel {

    public DRETableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Date classes let a JTable use its date renderer for columns 1 and 2.
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Short.class;
            case 4:
                // Declared Object, so the Sped Contabil cell is drawn from its toString.
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a SpedContabilDRE, or the cast throws ClassCastException.
        SpedContabilDRE vo = (SpedContabilDRE) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataInicial();
            case 2:
                return vo.getDataFinal();
            case 3:
                return vo.getTipoDemBalancete();
            case 4:
                // Returns the related object itself, not an identifier.
                return vo.getSpedContabil();
            default:
                return null;
        }
    }
}
