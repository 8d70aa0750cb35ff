/*
 * Each row is a RelPessoaContatoLogGravacao. Columns 0 to 3 read its contact log entry or that
 * entry's contact, and columns 4 to 6 read the recording's own spent time and flag. Only column 6,
 * the button, accepts edits.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.RelPessoaContatoLogGravacao;

/**
 * Rows are the scheduled contact entries of the hot panel; the last column is the button that
 * starts or stops the recording.
 */
public class HotPanelRelTableModel extends StandardTableModel {

    public HotPanelRelTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the button column is editable, so it is the only cell that can take a click. All data
     * cells stay read only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 6;
    }

    /**
     * The classes tell the table how to render each column: protocol as Integer, schedule as Date,
     * time as Double and the flag as Boolean. The subject, observation and button text fall to
     * String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 2:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a RelPessoaContatoLogGravacao, or this cast throws
        // ClassCastException.
        RelPessoaContatoLogGravacao vo = (RelPessoaContatoLogGravacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 chain through the log entry to its contact, so both must be
                // present.
                return vo.getRelPessoaContatoLog().getRelPessoaContato().getNrProtocolo();
            case 1:
                return vo.getRelPessoaContatoLog().getRelPessoaContato().getAssunto();
            case 2:
                return vo.getRelPessoaContatoLog().getDataAgendamento();
            case 3:
                return vo.getRelPessoaContatoLog().getObservacao();
            case 4:
                return vo.getTempoDispendiado();
            case 5:
                return vo.getGravando();
            case 6:
                // The button text follows the flag. For example, while getGravando is true the
                // cell reads Parar; after it turns false, the same cell reads Iniciar.
                return vo.getGravando() ? "Parar" : "Iniciar";
            default:
                return null;
        }
    }
}
