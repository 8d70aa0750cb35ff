/*
 * Reads each row from a map: registration and name from the Salario13oColaborador under "salario",
 * and the tick from "selecionado". setValueAt puts the tick back into the same map, so whoever
 * built the list reads the choices from its own maps.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import com.touchcomp.basementor.model.vo.Salario13oColaborador;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborators of a 13th salary calculation, one map a row (the Salario13oColaborador under
 * "salario", whether it is picked under "selecionado"); only the pick is edited.
 */
public class ColaboradorSalarioDecTableModel extends StandardTableModel {

    /**
     * Column classes in getValueAt order; the length fixes the column count.
     */
    private final Class[] types = {String.class, String.class, Boolean.class};

    public ColaboradorSalarioDecTableModel(List objects) {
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
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Map map = (Map) getObject(rowIndex);
        Salario13oColaborador vo = (Salario13oColaborador) map.get("salario");
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().toString();
            case 2:
                // A missing or non-Boolean entry counts as not picked.
                return Boolean.TRUE.equals(map.get("selecionado"));
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Edits to any other column are ignored; a null value stores false.
        if (columnIndex == 2) {
            ((Map) getObject(rowIndex)).put("selecionado", Boolean.TRUE.equals(value));
        }
    }
}
