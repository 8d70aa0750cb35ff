/*
 * Lists order rescheduling entries, one OrdemServicoAlteracaoDataProgramacao per row, in eleven
 * columns. Most columns are read through the linked order; columns 7 and 8 show the old and new
 * programmed dates. Only the new date (8) and the observation (9) can be edited, and only while
 * the panel shown in the main frame is not in state 0. Edits are written straight into the row
 * object by setValueAt.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.tools.DateUtil;

public class OrdemServicoGeracaoTableModel extends StandardTableModel {

    public OrdemServicoGeracaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability depends on whatever panel the main frame body currently shows; it must be a
        // BasePanel or this cast throws. In state 0, every column is locked.
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel.getCurrentState() == 0) {
            return false;
        }
        switch (columnIndex) {
            // Column 7 holds the original programmed date and is read-only.
            case 7:
                return false;
            // Columns 8 and 9 are the only editable ones, and they are also the only ones
            // setValueAt handles.
            case 8:
                return true;
            case 9:
                return true;
        }
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Timestamp.class;
            case 7:
                return Timestamp.class;
            case 8:
                return Timestamp.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be OrdemServicoAlteracaoDataProgramacao instances, or the cast throws
        // ClassCastException.
        OrdemServicoAlteracaoDataProgramacao vo = (OrdemServicoAlteracaoDataProgramacao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getOrdemServico().getIdentificador();
            case 1:
                return vo.getOrdemServico().getCodigo();
            case 2:
                return vo.getOrdemServico().getEquipamento().getNome();
            case 3:
                return vo.getOrdemServico().getEquipamento().getCodigo();
            case 4:
                return vo.getOrdemServico().getSetorExecutante().getDescricao();
            case 5:
                // Joins the plan identifiers with ", ". Comparing count with the list size skips
                // the separator after the last plan, so plans 4, 7 and 9 give "4, 7, 9"; an order
                // with no plans gives an empty string.
                String planos = "";
                int count = 1;
                for (PlanoManutencaoAtivo plano : vo.getOrdemServico().getPlanosManutencaoAtivo()) {
                    planos += plano.getIdentificador();
                    if (count != vo.getOrdemServico().getPlanosManutencaoAtivo().size()) {
                        planos += ", ";
                    }
                    count++;
                }
                return planos;
            case 6:
                return vo.getOrdemServico().getDataEmissao();
            case 7:
                return vo.getDataProgramacaoAntiga();
            case 8:
                return vo.getDataProgramacaoReal();
            case 9:
                return vo.getObservcao();
            case 10:
                return vo.getOrdemServico().getCentroCusto();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OrdemServicoAlteracaoDataProgramacao vo = (OrdemServicoAlteracaoDataProgramacao) getObjects().get(row);
        switch (column) {
            case 8:
                if (aValue != null) {
                    // The edited text has every hyphen turned into a space before it is parsed
                    // with "dd/MM/yyyy HH:mm", so a value written as day/month/year-hour:minute
                    // matches the pattern. The parsed Date is then converted to a Timestamp.
                    vo.setDataProgramacaoReal(DateUtil.toTimestamp(DateUtil.strToDate(((String) aValue).replace("-", " "), "dd/MM/yyyy HH:mm")));
                } else {
                    // A null value clears the new programmed date instead of keeping the previous
                    // one.
                    vo.setDataProgramacaoReal(null);
                }
                break;
            case 9:
                // The observation is stored exactly as the editor returns it, cast to String.
                vo.setObservcao((String) aValue);
                break;
        }
    }
}
