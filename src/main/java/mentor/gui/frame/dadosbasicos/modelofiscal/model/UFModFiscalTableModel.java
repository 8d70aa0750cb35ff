/*
 * Lists ModeloFiscalUF rows. Column 0 is the linked state's abbreviation, so it is typed String
 * rather than Long as in the sibling tables, and column 1 is its description. Column 2 is the
 * editable active checkbox, stored on the row as 1 or 0.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UFModFiscalTableModel extends StandardTableModel {

    public UFModFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ModeloFiscalUF vo = (ModeloFiscalUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must have a state linked; it is read without a null check.
                return vo.getUnidadeFederativa().getSigla();
            case 1:
                return vo.getUnidadeFederativa().getDescricao();
            case 2:
                // An ativo of 1 is checked; any other value is unchecked.
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ModeloFiscalUF vo = (ModeloFiscalUF) getObject(rowIndex);
        if (columnIndex == 2) {
            vo.setAtivo(((Boolean) aValue) ? (short) 1 : (short) 0);
        }
    }
}
