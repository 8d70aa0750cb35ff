/*
 * Backs an editable Swing table of CteOrdemColeta rows, where each row is a row object held by
 * StandardTableModel. Reads map columns to the order's series, number and issue date, and to the
 * issuing Pessoa's id, name and CNPJ. Writes go back onto the row object itself. The emitter is
 * set in one of two ways: an id written to column 3, which goes through getPessoa and then
 * findPessoa, or the button column, whose action calls findPessoa with no id. A lookup that fails
 * leaves the emitter null.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class CteOColetaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(CteOColetaTableModel.class);

    public CteOColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 1 and 3 are numeric (order number and emitter id) and column 2 is a date.
        // Columns 4 and 5 are the emitter's name and CNPJ, which are shown but not typed.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 4 and 5 are read only because getValueAt derives them from the emitter set
        // through column 3.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CteOrdemColeta ordemColeta = (CteOrdemColeta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ordemColeta.getSerie();
            case 1:
                return ordemColeta.getNumeroOC();
            case 2:
                return ordemColeta.getDataEmissaoOC();
            case 3:
                if (ordemColeta.getEmissorOC() != null) {
                    return ordemColeta.getEmissorOC().getIdentificador();
                }
                return null;
            case 4:
                if (ordemColeta.getEmissorOC() != null) {
                    return ordemColeta.getEmissorOC().getNome();
                }
                return null;
            case 5:
                if (ordemColeta.getEmissorOC() != null) {
                    return ordemColeta.getEmissorOC().getComplemento().getCnpj();
                }
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CteOrdemColeta ordemColeta = (CteOrdemColeta) getObject(row);
        switch (column) {
            case 0:
                ordemColeta.setSerie((String) aValue);
                break;
            case 1:
                ordemColeta.setNumeroOC((Long) aValue);
                break;
            case 2:
                // The editor is expected to supply the date as text, which DateUtil.strToDate
                // parses before it is stored.
                ordemColeta.setDataEmissaoOC(DateUtil.strToDate((String) aValue));
                break;
            case 3:
                // Replacing the emitter here also changes what columns 4 and 5 show for the row.
                ordemColeta.setEmissorOC(this.getPessoa((Long) aValue));
        }
    }

    /**
     * Ids that are null, zero or negative skip the lookup and return null. So writing 0 to column
     * 3 clears the emitter without an error dialog.
     */
    private Pessoa getPessoa(Long idPessoa) {
        if ((idPessoa != null) && (idPessoa > 0)) {
            return this.findPessoa(idPessoa);
        }
        return null;
    }

    /**
     * Button handler: it passes a null id to PessoaUtilities.findPessoa and stores the result as
     * the row's emitter. The previous emitter is replaced even when that result is null.
     */
    public void action(JTable table, int row, int column) {
        CteOrdemColeta ordemColeta = (CteOrdemColeta) getObject(row);
        ordemColeta.setEmissorOC(this.findPessoa(null));
    }

    private Pessoa findPessoa(Long idPessoa) {
        // Each of the three lookup failures is logged and reported with its own dialog, then
        // control falls through to return null.
        try {
            return PessoaUtilities.findPessoa(idPessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa não encontrada.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa.");
        }
        return null;
    }
}
