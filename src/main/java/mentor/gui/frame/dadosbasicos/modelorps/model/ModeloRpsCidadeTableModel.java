/*
 * Read-only view of ModeloRpsCidade rows, with every cell taken from the linked city. Each lookup
 * is null-checked, so a row without a city shows three empty cells instead of failing. A city
 * without a state leaves only the state cell empty.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import com.touchcomp.basementor.model.vo.ModeloRpsCidade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModeloRpsCidadeTableModel extends StandardTableModel {

    public ModeloRpsCidadeTableModel(List objects) {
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
        ModeloRpsCidade vo = (ModeloRpsCidade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCidade() == null ? null : vo.getCidade().getIdentificador();
            case 1:
                return vo.getCidade() == null ? null : vo.getCidade().getDescricao();
            case 2:
                // Both the city and its state are checked before the abbreviation is read.
                return vo.getCidade() == null || vo.getCidade().getUf() == null ? null : vo.getCidade().getUf().getSigla();
            default:
                return null;
        }
    }
}
