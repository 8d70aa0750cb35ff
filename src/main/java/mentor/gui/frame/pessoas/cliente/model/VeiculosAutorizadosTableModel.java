/*
 * Shows a list of ClienteVeiculo rows as a read-only table of the linked vehicle's identifier,
 * plate and make/model.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VeiculosAutorizadosTableModel extends StandardTableModel {

    public VeiculosAutorizadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is declared Long for the identifier; the other columns are text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every column reads through getVeiculo(), so each row needs a vehicle set or the read
        // fails.
        ClienteVeiculo vo = (ClienteVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getVeiculo().getIdentificador();
            case 1:
                return vo.getVeiculo().getPlaca();
            case 2:
                return vo.getVeiculo().getMarcaModelo();
            default:
                return null;
        }
    }
}
