/*
 * Table model showing one ItemParametrizacaoEventosAdmissao per row in five columns: event code,
 * event description, Provento/Desconto, admission event type and month. The first three columns
 * are read from the item's calculation event and are never editable. The admission type is always
 * editable, while the month is editable only for items whose occurrence type is annual-period.
 * setValueAt writes edited values straight onto the item objects.
 */
package mentor.gui.frame.rh.colaborador.model;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemParametrizacaoEventosAdmissao;
import com.touchcomp.basementor.model.vo.TipoEventoAdmissao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoAdmissaoTableModel extends StandardTableModel {

    public ParametrizacaoAdmissaoTableModel(List objects) {
        super(objects);
    }
    boolean canEdit[] = new boolean[]{false, false, false, true, true};
    /**
     * Column classes used by getColumnClass, indexed from 0 to 4.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Object.class, Object.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemParametrizacaoEventosAdmissao i = (ItemParametrizacaoEventosAdmissao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                // With no admission type chosen yet, the month cannot be edited, since the
                // occurrence type is unknown.
                if (i.getTipoEventoAdmissao() == null){
                    return false;
                }
                if (i.getTipoEventoAdmissao().getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId())) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Indexes outside 0 to 4 throw ArrayIndexOutOfBoundsException from the types array.
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemParametrizacaoEventosAdmissao vo = (ItemParametrizacaoEventosAdmissao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculo().getEvento().getDescricao();
            case 2:
                // Any event type other than the provento value is shown as "Desconto".
                if (vo.getTipoCalculo().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    return "Provento";
                } else {
                    return "Desconto";
                }
            case 3:
                if (vo.getTipoEventoAdmissao() != null) {
                    // The cell shows the type's description upper-cased, while setValueAt stores
                    // the TipoEventoAdmissao object itself.
                    return vo.getTipoEventoAdmissao().getDescricao().toUpperCase();
                } else {
                    return null;
                }
            case 4:
                if (vo.getMes() != null) {
                    return vo.getMes();
                } else {
                    return null;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemParametrizacaoEventosAdmissao vo = (ItemParametrizacaoEventosAdmissao) obj;
        switch (column) {
            case 3:
                // The editor for this column must supply a TipoEventoAdmissao, and the month
                // column's editor a Short; any other type throws ClassCastException. Edits to
                // other columns are ignored.
                vo.setTipoEventoAdmissao((TipoEventoAdmissao) aValue);
                break;
            case 4:
                vo.setMes((Short) aValue);
                break;
            default:
        }
    }
}
