/*
 * Lists ModeloFiscalEmpresa rows. The first two columns come from the linked company: its id and
 * its toString text. The third maps the row's ativo short to a checkbox, which is the only cell
 * the user can edit; editing it stores 1 or 0 on the row itself.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModeloEmpresaTableModel extends StandardTableModel {

    public ModeloEmpresaTableModel(List objects) {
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
                return Long.class;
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
        ModeloFiscalEmpresa vo = (ModeloFiscalEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must carry a company; it is dereferenced directly.
                return vo.getEmpresa().getIdentificador();
            case 1:
                return vo.getEmpresa().toString();
            case 2:
                // An ativo of 1 is checked; any other value is shown unchecked.
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ModeloFiscalEmpresa vo = (ModeloFiscalEmpresa) getObject(rowIndex);
        if (columnIndex == 2) {
            // Unchecking stores 0 rather than clearing the value.
            vo.setAtivo(((Boolean) aValue) ? (short) 1 : (short) 0);
        }
    }
}
