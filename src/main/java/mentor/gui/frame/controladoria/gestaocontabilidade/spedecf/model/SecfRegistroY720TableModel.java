/*
 * Shows a list of SecfInfPeriodoAnterior rows as a read-only five-column table: a date, two
 * numeric values, and two yes/no flags turned into the text "SIM" or "NÃO".
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroY720TableModel extends StandardTableModel {

    public SecfRegistroY720TableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These column types must match what getValueAt returns for the same index, so the table
        // picks the right renderer for each column. An index above 4 falls back to Object.
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to SecfInfPeriodoAnterior, so the list passed to the constructor must
        // hold only that type.
        SecfInfPeriodoAnterior vo = (SecfInfPeriodoAnterior) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataLucroLiquido();
            case 1:
                return vo.getValorLucroLiquido();
            case 2:
                return vo.getValorReceitaBrutaAnterior();
            case 3:
                // A stored short equal to the SIM constant gives "SIM". Any other value, null
                // included, gives "NÃO", so an unset flag looks the same as an explicit no.
                if (ToolMethods.isEquals(vo.getTermoIntimacaoRfbEntregaECF(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    return "SIM";
                }
                return "NÃO";
            case 4:
                if (ToolMethods.isEquals(vo.getTransmEcfPrazoPrevIntimacao(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    return "SIM";
                }
                return "NÃO";
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }
}
