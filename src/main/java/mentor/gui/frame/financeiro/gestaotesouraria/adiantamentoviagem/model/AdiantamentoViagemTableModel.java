/*
 * Shows ConjuntoTranspVeiculo rows in three read-only columns: the identifier, the vehicle and the
 * main plate. The values come straight from the entity's getters. The column classes tell the
 * table which renderer to use for each index.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ConjuntoTranspVeiculo, read-only.
 */
public class AdiantamentoViagemTableModel extends StandardTableModel {

    public AdiantamentoViagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
                return Object.class;
            case 2:
                // Column 2 is reported as Short, so JTable picks its numeric renderer for the main
                // plate value.
                return Short.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the list must be a ConjuntoTranspVeiculo, or the cast throws
        // ClassCastException. Indexes above 2 give null.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getVeiculo();
            case 2:
                return vo.getPlacaPrincipal();
            default:
                return null;
        }
    }
}
