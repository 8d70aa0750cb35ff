/*
 * A read-only table of MovimentoFolha rows. Each row reads the collaborator's registration number,
 * name and main e-mail, and the opening period's calculation type and start date.
 */
package mentor.gui.frame.rh.relatorios.model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The payrolls whose envelopes are sent by e-mail, one MovimentoFolha a row, read only.
 */
public class EnvPagamentoEmailTableModel extends StandardTableModel {

    /**
     * Column 4 is declared as Date because it shows the opening period's start date rather than a
     * formatted period.
     */
    private final Class[] types = {String.class, String.class, String.class, String.class, Date.class};

    public EnvPagamentoEmailTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentoFolha vo = (MovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                // A person without a complement gives a null e-mail cell instead of failing on
                // getEmailPrincipal.
                return vo.getColaborador().getPessoa().getComplemento() != null ? vo.getColaborador().getPessoa().getComplemento().getEmailPrincipal() : null;
            case 3:
                return vo.getAberturaPeriodo().getTipoCalculo().getDescricao();
            case 4:
                // The start date of the opening period stands in for the whole period in the
                // Período column.
                return vo.getAberturaPeriodo().getDataInicio();
            default:
                return null;
        }
    }
}
