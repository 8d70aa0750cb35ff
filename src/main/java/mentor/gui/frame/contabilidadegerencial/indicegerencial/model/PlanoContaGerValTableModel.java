/*
 * Shows one management account per row together with its balance. Each row is a Map: getValueAt
 * reads the account for columns 0 to 2 and the stored value for column 3.
 * PlanoContaGerValColumnModel supplies the headers for these four columns.
 */
package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.List;
import java.util.Map;

import mentor.gui.frame.contabilidadegerencial.indicegerencial.ValidarIndiceGerencialFrame;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of maps holding a PlanoContaGerencial and its balance, under the keys of
 * ValidarIndiceGerencialFrame.
 */
public class PlanoContaGerValTableModel extends StandardTableModel {

    public PlanoContaGerValTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The classes follow getValueAt: column 0 is the Long identifier, 1 and 2 are text, and 3
        // is the Double value. Any index past 3 gets Object.class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Map linha = (Map) getObject(rowIndex);
        PlanoContaGerencial vo = (PlanoContaGerencial) linha.get(ValidarIndiceGerencialFrame.KEY_PC_GER);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricao();
            case 3:
                // The value comes from the row's map rather than from the account, so it is
                // whatever the frame stored under KEY_VALOR.
                return linha.get(ValidarIndiceGerencialFrame.KEY_VALOR);
            default:
                return null;
        }
    }
}
