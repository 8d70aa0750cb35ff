/*
 * Maps each company link of the representative to a row of company id, company text and an active
 * check box. Only the check box column can be edited, and writing it turns the Boolean back into
 * the short flag the entity keeps.
 */
package mentor.gui.frame.pessoas.representante.model;

import com.touchcomp.basementor.model.vo.RepresentanteEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The companies where the sales representative works, one RepresentanteEmpresa a row; the active
 * flag is edited in the table.
 */
public class RepresentanteEmpresaTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class, Boolean.class};

    public RepresentanteEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RepresentanteEmpresa vo = (RepresentanteEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must have a company, because columns 0 and 1 read it with no null
                // check.
                return vo.getEmpresa().getIdentificador();
            case 1:
                return vo.getEmpresa().toString();
            case 2:
                // Only a stored 1 shows as checked; null, 0 or any other number shows unchecked.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        RepresentanteEmpresa vo = (RepresentanteEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // Checking stores 1, while false or any non-Boolean value stores 0.
                vo.setAtivo(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
        // Fired whatever the column, so the row repaints even when no field changed.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
