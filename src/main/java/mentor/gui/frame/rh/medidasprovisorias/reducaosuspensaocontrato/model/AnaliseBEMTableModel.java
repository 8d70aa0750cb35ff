/*
 * Backs a seven-column analysis table in which each row is a HashMap holding a
 * CadastroReducaoColaborador under "vo" and a Boolean selection flag under "valor". Reads show the
 * registration number, the name joined to the reduction record's identifier, the adhesion kind,
 * the record's own start and end dates and its reduction percentage. The last column toggles the
 * flag. The two date columns can be edited only while the flag is true, and their edits are parsed
 * from text and written straight onto the row's CadastroReducaoColaborador.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoAdesao;
import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnaliseBEMTableModel extends StandardTableModel {

    public AnaliseBEMTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, true, true, false, true};
    Class[] types = new Class[]{java.lang.String.class, java.lang.String.class, java.lang.String.class, java.util.Date.class, java.util.Date.class, java.lang.Double.class, java.lang.Boolean.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        // Every row needs a Boolean under "valor"; if the key is missing, the unboxing cast fails.
        boolean valor = (boolean) h.get("valor");
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                // Start and end dates unlock only when the row's checkbox in column 6 is ticked.
                return valor;
            case 4:
                return valor;
            // The reduction percentage is always shown read-only.
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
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
                // The name, a "-" and the identifier of the parent CadastroReducao; identifier 7
                // gives the name followed by "-7".
                return vo.getColaborador().getPessoa().getNome() + "-" + vo.getCadastroReducao().getIdentificador();
            case 2:
                // Any tipoAdesao other than ADESAO_REDUCAO's id shows as "Suspensão"; the value
                // must not be null.
                if (vo.getTipoAdesao().equals(EnumConstTipoAdesao.ADESAO_REDUCAO.getEnumId())) {
                    return "Redução";
                } else {
                    return "Suspensão";
                }
            case 3:
                // Unlike AlterarDatasBEMTableModel, this reads the dates of the reduction record,
                // not the colaborador's benefit dates.
                return vo.getDataInicio();
            case 4:
                return vo.getDataFinal();
            case 5:
                return vo.getPercentualReducao();
            case 6:
                return valor;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        CadastroReducaoColaborador vo = (CadastroReducaoColaborador) h.get("vo");
        // Column 5 and the text columns have no case, so values set on them are ignored.
        switch (columnIndex) {
            case 3:
                // The value is cast to String and parsed with ToolDate.strToDate.
                vo.setDataInicio(ToolDate.strToDate((String) aValue));
                break;
            case 4:
                vo.setDataFinal(ToolDate.strToDate((String) aValue));
                break;
            case 6:
                h.put("valor", aValue);
                break;
        }
    }
}
