/*
 * Shows each ServicoProcedimento row as the service's identifier, its text and an executed check
 * box, and only the third column writes back. The check box turns the Short flag executado into a
 * Boolean on read and back on write, so 1 means done and any other value means not done.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The services of a service order closing, one ServicoProcedimento a row; whether it was carried
 * out can be edited.
 */
public class ServicoTableModel extends StandardTableModel {

    public ServicoTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the executed column, index 2, takes edits, so the identifier and description stay
        // read-only.
        return columnIndex == 2;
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
        ServicoProcedimento vo = (ServicoProcedimento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getServico() != null ? vo.getServico().getIdentificador() : null;
            case 1:
                return vo.getServico() != null ? vo.getServico().toString() : "";
            case 2:
                // A null flag reads as unchecked, and so does any value other than 1, such as 0 or
                // 2.
                return vo.getExecutado() != null && vo.getExecutado() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to other columns are ignored. A check stores 1, and an uncheck or a non-Boolean
        // value stores 0.
        if (columnIndex == 2) {
            ((ServicoProcedimento) getObject(rowIndex)).setExecutado(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}
