package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of RepresentanteContratoComissao, read-only.
 */
public class RepresentanteContratoTableModel extends StandardTableModel {

    public RepresentanteContratoTableModel(List objects) {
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
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RepresentanteContratoComissao vo = (RepresentanteContratoComissao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNotaContratoLocacao();
            case 2:
                return vo.getRPS();
            default:
                return null;
        }
    }
}
