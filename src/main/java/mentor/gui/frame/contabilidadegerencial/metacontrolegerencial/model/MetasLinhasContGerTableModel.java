package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import com.touchcomp.basementor.model.vo.MetaControleGerLinha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of MetaControleGerLinha, read-only.
 */
public class MetasLinhasContGerTableModel extends StandardTableModel {

    public MetasLinhasContGerTableModel(List objects) {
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
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MetaControleGerLinha vo = (MetaControleGerLinha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPlanoContaGerencial();
            case 2:
                return vo.getCentroCusto();
            case 3:
                return vo.getMetaControleGerencial();
            default:
                return null;
        }
    }
}
