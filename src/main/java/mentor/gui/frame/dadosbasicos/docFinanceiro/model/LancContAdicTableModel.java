/*
 * Backs a 13-column table of additional accounting entries for a financial document. Each row is a
 * LancContAdicDocFinanceiro showing its debit account, credit account and standard history, each
 * as key, code and description, plus a free-text description. A value reaches a row in one of two
 * ways: typing a reduzida account code or a history id, which setValueAt resolves through findPc
 * or findHistoricoPadrao, or clicking one of the three button columns, which action resolves
 * through the same helpers with no key. Both paths overwrite the row's field with the helper's
 * result, and getValueAt then derives the read-only code and description columns from that record.
 */
package mentor.gui.frame.dadosbasicos.docFinanceiro.model;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.historicopadrao.HistoricoPadraoUtilities;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own button-column listener, so clicks in columns 4, 8 and 11 come back to action
 * with the row and column clicked.
 */
public class LancContAdicTableModel 
extends StandardTableModel 
implements ContatoButtonColumnListener {

    /**
     * Shared by both lookup helpers to record the failing exception before the error dialog is
     * shown.
     */
    private final static TLogger logger = TLogger.get(LancContAdicTableModel.class);
    
    public LancContAdicTableModel(List objects) {
        super(objects);
    }

    /**
     * Editable columns are the typed keys (1 debit reduzida, 5 credit reduzida, 9 history id), the
     * free-text description (12) and the button columns 4, 8 and 11. Codes and descriptions stay
     * read-only because getValueAt derives them from the linked records.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return false;
            case 11:
                return true;
            case 12:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    /**
     * Column 9 is declared Long so its editor hands setValueAt a Long, which the cast in case 9
     * relies on. Columns 1 and 5 are String because account keys are typed as text and padded
     * before the lookup.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Long.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Typed keys are resolved to records at once. Because the lookup helpers return null after
     * showing an error, a bad code clears the account or history already on the row rather than
     * keeping it. Columns not listed here, including the button columns, are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancContAdicDocFinanceiro lancamento = (LancContAdicDocFinanceiro) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                lancamento.setPcDebito(findPc((String) aValue));
                break;
            case 5:
                lancamento.setPcCredito(findPc((String) aValue));
                break;
            case 9:
                lancamento.setHistoricoPadrao(findHistoricoPadrao((Long)aValue));
                break;
            case 12:
                lancamento.setDescricao((String) aValue);
                break;
        }
    }
    

    /**
     * Each account or history column reads through the linked record and yields null when none is
     * linked, so an unresolved row shows blank cells. Button columns 4, 8 and 11 always return
     * null because they carry no data.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancContAdicDocFinanceiro lancamento = (LancContAdicDocFinanceiro) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (lancamento != null) {
                    return lancamento.getIdentificador();
                }
                return 0L;
            case 1:
                if (lancamento.getPcDebito() != null) {
                    return lancamento.getPcDebito().getReduzida();
                }
                return null;
            case 2:
                if (lancamento.getPcDebito() != null) {
                    return lancamento.getPcDebito().getCodigo();
                }
                return null;
            case 3:
                if (lancamento.getPcDebito() != null) {
                    return lancamento.getPcDebito().getDescricao();
                }
                return null;
            case 4:
                return null;
            case 5:
                if (lancamento.getPcCredito() != null) {
                    return lancamento.getPcCredito().getReduzida();
                }
                return null;
            case 6:
                if (lancamento.getPcCredito() != null) {
                    return lancamento.getPcCredito().getCodigo();
                }
                return null;
            case 7:
                if (lancamento.getPcCredito() != null) {
                    return lancamento.getPcCredito().getDescricao();
                }
                return null;
            case 8:
                return null;
            case 9:
                if (lancamento.getHistoricoPadrao() != null) {
                    return lancamento.getHistoricoPadrao().getIdentificador();
                }
                return null;
            case 10:
                if (lancamento.getHistoricoPadrao() != null) {
                    return lancamento.getHistoricoPadrao().getDescricao();
                }
                return null;
            case 11:
                return null;
            case 12:
                return lancamento.getDescricao();
            default:
                return null;
        }
    }

    /**
     * Button clicks call the lookups with no key: findPc(null) takes the no-argument search
     * branch, and findHistoricoPadrao(null) passes null to the history utility. The result, null
     * on failure, replaces the row's current value.
     */
    @Override
    public void action(JTable table, int row, int column) {
        LancContAdicDocFinanceiro lancamento = (LancContAdicDocFinanceiro) getObject(row);
        if (column == 4) {
            PlanoConta pc = findPc(null);
            lancamento.setPcDebito(pc);
        } else if (column == 8) {
            PlanoConta pc = findPc(null);
            lancamento.setPcCredito(pc);
        } else if (column == 11) {
            HistoricoPadrao historicoPadrao = findHistoricoPadrao(null);
            lancamento.setHistoricoPadrao(historicoPadrao);
        }
    }
    
    /**
     * A non-blank code is passed through completaZerosEsquerda with width 5 and then searched as
     * an analytic account. Null or whitespace-only input uses the no-argument search instead.
     * Synthetic-account, not-found and service errors are logged, their message is shown in an
     * error dialog, and null is returned, so callers store no account.
     */
    private PlanoConta findPc(String codigo) {
        try {
            if ((codigo != null) && (codigo.trim().length() > 0)) {
                codigo = ContatoFormatUtil.completaZerosEsquerda(codigo, 5);
                return PlanoContaUtilities.findPlanoContaAnalitico(codigo);
            } else {
                return PlanoContaUtilities.findPlanoContaAnalitico();
            }
        } catch (ContaSinteticaException | ExceptionService | ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * A service failure shows a fixed message, while a not-found error shows the exception's own
     * text. Both are logged and end in null, which the callers assign to the row.
     */
    private HistoricoPadrao findHistoricoPadrao(Long identificador){
        try {
            return HistoricoPadraoUtilities.findHistoricoPadrao(identificador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o historico padrao.");
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }
}
