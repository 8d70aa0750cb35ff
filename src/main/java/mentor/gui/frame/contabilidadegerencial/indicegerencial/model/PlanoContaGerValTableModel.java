package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of PlanoContaGerencial, read-only.
 */
public class PlanoContaGerValTableModel extends StandardTableModel {

    public PlanoContaGerValTableModel(List objects) {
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
                return String.class;
            case 2:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanoContaGerencial vo = (PlanoContaGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricao();
            default:
                return null;
        }
    }
}
