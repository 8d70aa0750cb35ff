/*
 * One ProgramacaoViagens per row: identifier, CT-e as text, quantity and freight value. setValueAt
 * writes edits straight into the row object.
 */
package mentor.gui.frame.transportador.pedidostransportes.model;

import com.touchcomp.basementor.model.vo.ProgramacaoViagens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The trips of a transport order: CT-e, quantity and freight value, the last two editable.
 */
public class PedidosTransportesProgramacaoViagensTableModel extends StandardTableModel {

    public PedidosTransportesProgramacaoViagensTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 2 (quantity) and 3 (freight value) are editable. The identifier and CT-e
        // columns are read-only.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProgramacaoViagens vo = (ProgramacaoViagens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The CT-e is shown by its toString, and as null when the trip has none.
                return vo.getCte() != null ? vo.getCte().toString() : null;
            case 2:
                return vo.getQuantidade();
            default:
                return vo.getValorFrete();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ProgramacaoViagens vo = (ProgramacaoViagens) getObject(rowIndex);
        if (columnIndex == 2) {
            // The edited value is cast to Double, in line with getColumnClass for columns 2 and 3.
            vo.setQuantidade((Double) value);
        } else if (columnIndex == 3) {
            vo.setValorFrete((Double) value);
        }
    }
}
