/*
 * Backs a six-column table in which each row is a HashMap holding a CadastroReducaoColaborador
 * under "vo" and a Boolean selection flag under "valor". Reads show the colaborador's registration
 * number, name, adhesion kind and benefit start and end dates taken from the colaborador itself.
 * The last column toggles the flag, and the two date columns can be edited only while that row's
 * flag is true. Date edits are parsed from text and written onto the colaborador reached through
 * the row's "vo", so they change the objects held in the list given to the constructor.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlterarDatasBEMTableModel extends StandardTableModel {

    public AlterarDatasBEMTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, true, true, true};
    Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.String.class, java.util.Date.class, java.util.Date.class, java.lang.Boolean.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every row must be a HashMap with a Boolean under "valor"; if the key is missing,
        // unboxing it to boolean fails.
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        boolean valor = (boolean) h.get("valor");
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;//adesao
            // The date columns follow the row's checkbox: ticking column 5 unlocks columns 3 and
            // 4, and unticking locks them again.
            case 3:
                return valor;
            case 4:
                return valor;
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        boolean valor = (boolean) h.get("valor");
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // Only ADESAO_REDUCAO's id shows "Redução"; any other value shows "Suspensão".
                // getTipoAdesao must not be null, because equals is called on it.
                if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId())) {
                    return "Redução";
                } else {
                    return "Suspensão";
                }
            case 3:
                // Columns 3 and 4 read the benefit dates stored on the colaborador, not the dates
                // of the reduction record.
                return vo.getColaborador().getDataInicioBeneficio();
            case 4:
                return vo.getColaborador().getDataFinalBeneficio();
            case 5:
                return valor;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        // Columns 0 to 2 have no case, so a value set on them is dropped.
        switch (columnIndex) {
            case 3:
                // The value is cast to String and converted by ToolDate.strToDate before it is
                // stored on the colaborador.
                vo.getColaborador().setDataInicioBeneficio(ToolDate.strToDate((String) aValue));
                break;
            case 4:
                vo.getColaborador().setDataFinalBeneficio(ToolDate.strToDate((String) aValue));
                break;
            case 5:
                // The value is stored as given; getValueAt and isCellEditable later unbox it as a
                // boolean.
                h.put("valor", aValue);
                break;
        }
    }
}
