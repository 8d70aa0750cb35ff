/*
 * Read-only view of ServicoRPS rows. Unlike the other tables here, every column is read from the
 * service itself rather than from a linked record: column 0 is its id, column 1 its municipal
 * service code and column 2 its description.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import com.touchcomp.basementor.model.vo.ServicoRPS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ServicoRPSTableModel extends StandardTableModel {

    public ServicoRPSTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ServicoRPS vo = (ServicoRPS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoServicoMunicipio();
            case 2:
                return vo.getDescricaoServico();
            default:
                return null;
        }
    }
}
