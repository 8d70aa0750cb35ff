package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model;

import com.touchcomp.basementor.model.vo.MetaControleContLinha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of MetaControleContLinha, read-only.
 */
public class MetasLinhasContTableModel extends StandardTableModel {

    public MetasLinhasContTableModel(List objects) {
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
                return Short.class;
            case 3:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MetaControleContLinha vo = (MetaControleContLinha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPlanoConta();
            case 2:
                return vo.getTipoValor();
            case 3:
                return vo.getMetaControleContabil();
            default:
                return null;
        }
    }
}
