/*
 * Maps each Procedimento row to its id, description and executed flag, converting between the
 * Short stored on the row and the Boolean the table shows.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Procedimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The procedures of a service, one a row; the description and whether it was carried out can be
 * edited.
 */
public class ProcedimentosTableModel extends StandardTableModel {

    public ProcedimentosTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The id stays read-only.
        return columnIndex == 1 || columnIndex == 2;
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
            case 2:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Procedimento vo = (Procedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // A stored 1 shows as checked; null, 0 or any other value shows unchecked.
                return vo.getExecutado() != null && vo.getExecutado() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Procedimento vo = (Procedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                // Anything but Boolean.TRUE, null included, is stored as 0, so after an edit the
                // flag is never null.
                vo.setExecutado(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
    }
}
