/*
 * Shows a read-only three-column list in which each row is a CadastroReducaoColaborador itself,
 * with no wrapping map: registration number, colaborador name and adhesion kind. No cell can be
 * edited, and setValueAt stores nothing.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CadastroReducaoTableModel extends StandardTableModel {

    public CadastroReducaoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every entry in canEdit is false, so no cell is editable; a column index above 2 would
        // fall outside the array.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // Only ADESAO_REDUCAO's id shows "Redução"; anything else shows "Suspensão", and
                // getTipoAdesao must not be null.
                if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId())) {
                    return "Redução";
                } else {
                    return "Suspensão";
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}
