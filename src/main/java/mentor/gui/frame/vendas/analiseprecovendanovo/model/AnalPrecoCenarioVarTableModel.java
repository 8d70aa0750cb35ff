/*
 * Lists the variables (AnalisePrVendaProdCenVar) of a price-analysis scenario in five columns:
 * identifier, description, value, manual-value flag and type label. Only the value and the flag
 * can be edited, and the value only while the flag is set, so ticking column 3 is what unlocks
 * column 2. The flag is a short stored as the SIM or NAO value and shown as a Boolean.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.avaliacaoexpressoes.EnumConstAvaliacaoExpTpToken;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCenVar;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoCenarioVarTableModel extends StandardTableModel {

    public AnalPrecoCenarioVarTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            case 4:
                return String.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        final AnalisePrVendaProdCenVar vo = (AnalisePrVendaProdCenVar) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // Editability follows the row's current flag, so it changes as soon as column 3 is
                // toggled.
                return ToolMethods.isAffirmative(vo.getVlrInformadoManualmente());
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final AnalisePrVendaProdCenVar vo = (AnalisePrVendaProdCenVar) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValor();
            case 3:
                return ToolMethods.isAffirmative(vo.getVlrInformadoManualmente());
            case 4: {
                // The short type is compared against three token kinds from
                // EnumConstAvaliacaoExpTpToken. Null or any other code falls back to "Outros".
                if (vo.getTipo() == null) {
                    return "Outros";
                } else if (vo.getTipo().shortValue() == EnumConstAvaliacaoExpTpToken.CONSTANTE_AVALIACAO.value) {
                    return "Constante definida no Avaliador";

                } else if (vo.getTipo().shortValue() == EnumConstAvaliacaoExpTpToken.CONST_VARIAVEL_TAB_EXP.value) {
                    return "Constante/Variável definida internamente";

                } else if (vo.getTipo().shortValue() == EnumConstAvaliacaoExpTpToken.PRE_EXPRESSAO.value) {
                    return "Expressão definida no Avaliador";
                } else {
                    return "Outros";
                }

            }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        final AnalisePrVendaProdCenVar vo = (AnalisePrVendaProdCenVar) getObject(row);
        switch (column) {
            case 2: {
                // Stores the Double as given; a null aValue is stored as null.
                vo.setValor((Double) aValue);
                break;
            }
            case 3:
                // The Boolean becomes the SIM or NAO value. Turning the flag off does not clear
                // the value already stored in column 2.
                vo.setVlrInformadoManualmente(((Boolean) aValue) ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue());
        }
    }

}
