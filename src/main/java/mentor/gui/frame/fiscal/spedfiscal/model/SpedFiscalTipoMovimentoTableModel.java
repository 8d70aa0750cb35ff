/*
 * Shows each SpedFiscalTipoMovimento row in one column as the text of its movement type, with an
 * empty cell when none is set. No setValueAt is overridden here.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.SpedFiscalTipoMovimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The movement types whose documents the file leaves out.
 */
public class SpedFiscalTipoMovimentoTableModel extends StandardTableModel {

    public SpedFiscalTipoMovimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Both switches have only a default branch, so every column index gets String and the
        // movement type text.
        switch (columnIndex) {
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SpedFiscalTipoMovimento vo = (SpedFiscalTipoMovimento) getObject(rowIndex);
        switch (columnIndex) {
            default:
                return vo.getTipoMovimento() != null ? vo.getTipoMovimento().toString() : null;
        }
    }
}
