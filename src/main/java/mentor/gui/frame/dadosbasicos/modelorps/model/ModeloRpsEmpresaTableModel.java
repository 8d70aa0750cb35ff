/*
 * Read-only view of ModeloRpsEmpresa rows. Column 0 is the linked company's id. Column 1 is the
 * name of the company's person, not the company's own text. A missing company empties both cells,
 * and a missing person empties only the name.
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModeloRpsEmpresaTableModel extends StandardTableModel {

    public ModeloRpsEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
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
        ModeloRpsEmpresa vo = (ModeloRpsEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa() == null ? null : vo.getEmpresa().getIdentificador();
            case 1:
                // The name is read through the company's person, so both links must be present for
                // it to show.
                return vo.getEmpresa() == null || vo.getEmpresa().getPessoa() == null ? null : vo.getEmpresa().getPessoa().getNome();
            default:
                return null;
        }
    }
}
