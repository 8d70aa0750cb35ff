/*
 * Shows ItemManutencaoRotinasPessoas rows in eleven columns: person, role, vehicle, routine
 * description and its occurrence number, occurrences done, completion and due dates, observation,
 * the extra-information flag and a button. Getters and setters work directly on the row objects
 * from the list given to the constructor. The flag is kept as a short and is compared with the SIM
 * constant to decide whether the button in column 10 is editable in that row. The button's action
 * passes the row to InfoAdicionalRotinaPanel and stores what it returns.
 */
package mentor.gui.frame.rh.rotinasperiodicas.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.InfoAdicionalRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.rh.rotinasperiodicas.panel.InfoAdicionalRotinaPanel;

import mentorcore.tools.DateUtil;

/**
 * Table of periodic routine items per person; date of completion, observation and the extra-data
 * flag are the edited values, and column 10 opens a dialog for extra data.
 */
public class ItemTreinamentoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemTreinamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Fetched up front for column 10, whose editability depends on the row's current
        // extra-information flag.
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return true;
            // Column 9 is the flag that enables the extra-information button of column 10.
            case 9:
                return true;
            case 10:
                // The stored short is compared with SIM's value converted by Short.valueOf, so the
                // button is usable only while the flag holds that value.
                return ToolMethods.isEquals(vo.getPossuiInformacaoAdicional(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value));
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must agree with the switches in isCellEditable, getColumnClass and getValueAt, which
        // cover indexes 0 to 10.
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return Long.class;
            case 6:
                return Date.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return Boolean.class;
            case 10:
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Person, role and vehicle may be absent and then show as empty text; the routine
                // in columns 3 and 4 is read without a null check.
                if (vo.getPessoa() != null) {
                    return vo.getPessoa().getNome();
                } else {
                    return "";
                }
            case 1:
                if (vo.getFuncao() != null) {
                    return vo.getFuncao().getDescricao();
                } else {
                    return "";
                }
            case 2:
                if (vo.getVeiculo() != null) {
                    return vo.getVeiculo().getPlaca() + " - " + vo.getVeiculo().getMarcaModelo();
                } else {
                    return "";
                }
            case 3:
                return vo.getRotina().getDescricao();
            case 4:
                return vo.getRotina().getNrOcorrencia();
            case 5:
                return vo.getQtdOcorrenciaRealizada();
            case 6:
                return vo.getDataRelizacao();
            case 7:
                return vo.getDataVencimento();
            case 8:
                return vo.getObservacao();
            case 9:
                // Only a stored 1 shows as checked; null or any other short shows unchecked.
                if ((vo.getPossuiInformacaoAdicional() != null) && (vo.getPossuiInformacaoAdicional().equals((short) 1))) {
                    return true;
                }
                return false;
        }
        // Column 10 and any index outside the switch return null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(row);
        switch (column) {
            case 6:
                // Column 6 is declared as Date but arrives here as text, which DateUtil.strToDate
                // parses; the cast requires the editor to hand back a String.
                vo.setDataRelizacao(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                vo.setObservacao((String) aValue);
                break;
            case 9:
                // The Boolean is unboxed, so true stores 1 and false stores 0, matching what
                // getValueAt checks for.
                vo.setPossuiInformacaoAdicional((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(row);
        // A null result leaves the row's existing extra information unchanged.
        InfoAdicionalRotinaPeriodica infoAdd = InfoAdicionalRotinaPanel.showDados(vo);
        if (infoAdd != null) {
            vo.setInfoAdicionalRotina(infoAdd);
        }
    }
}
