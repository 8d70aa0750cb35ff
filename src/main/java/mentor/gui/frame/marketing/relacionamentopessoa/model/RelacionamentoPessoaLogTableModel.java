/*
 * Backs an editable table of relationship log entries, one RelacionamentoPessoaLog per row, over
 * twelve columns; three of them (4, 7 and 9) are button columns. Whether a cell can be edited is
 * decided per cell by comparing the row's author or its assigned user with the logged-in user from
 * StaticObjects. Typed edits arrive through setValueAt and button clicks through action, and both
 * write straight into the row object. Any change to the start or end date recomputes the time
 * spent through setTempo.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoaLog;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.usuario.UsuarioUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class RelacionamentoPessoaLogTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(RelacionamentoPessoaLogTableModel.class);

    /**
     * Rows are handed to StandardTableModel; every accessor here casts getObject to
     * RelacionamentoPessoaLog, so the list must hold only those.
     */
    public RelacionamentoPessoaLogTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 and 3 are never editable, and columns 1, 2 and 4 only for the row's author.
     * Columns 5 and 6 are editable only for the assigned user. Columns 8 and 10 need the assigned
     * user and a finalizado flag of 1. Columns 7 and 9 are also open to anyone while the row is
     * unfinished. Identity is compared with Usuario.equals.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                //readOnly
                return false;
            case 1:
                //Agendamento
                return (vo.getUsuario().equals((StaticObjects.getUsuario())));
            case 2:
                //EncAgend
                return (vo.getUsuario().equals((StaticObjects.getUsuario())));
            case 3:
                return false;
            case 4:
                return (vo.getUsuario().equals((StaticObjects.getUsuario())));
            case 5:
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario())));
                }
                return false;
            case 6:
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario())));
                }
                return (false);
            case 7:
                //iniciar
                if ((vo.getFinalizado() == null || vo.getFinalizado() == 0)) {
                    return true;
                }
                // Past this point the flag is non-null and non-zero, and only the value 1 lets the
                // assigned user keep the button; any other value gives false.
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario())) && (vo.getFinalizado() != null && vo.getFinalizado() == 1));
                }
                return false;
            case 8:
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario())) && (vo.getFinalizado() != null && vo.getFinalizado() == 1));
                }
                return false;
            case 9:
                //finalizar
                if ((vo.getFinalizado() == null || vo.getFinalizado() == 0)) {
                    return true;
                }
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario())) && (vo.getFinalizado() != null && vo.getFinalizado() == 1));
                }
                return false;
            case 10:
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario())) && (vo.getFinalizado() != null && vo.getFinalizado() == 1));
                }
                return false;
            case 11:
                // The observation is editable by either the assigned user or the author; the
                // ternary keeps a null assigned user from being dereferenced.
                return (vo.getUsuarioAgendamento() != null ? vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario())) : false) || vo.getUsuario().equals((StaticObjects.getUsuario()));
            default:
                return false;
        }
    }

    /**
     * Column 2 is typed Long because it holds the assigned user's identifier, which setValueAt
     * casts back to Long for the lookup. Column 5 is Boolean and maps onto the short finalizado
     * flag. The ContatoButton columns are the ones whose clicks reach action.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return ContatoButton.class;
            case 5:
                return Boolean.class;
            case 6:
                return Date.class;
            case 7:
                return ContatoButton.class;
            case 8:
                return Date.class;
            case 9:
                return ContatoButton.class;
            case 10:
                return Double.class;
            case 11:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Button columns 4, 7 and 9 return null because their cells only show a button.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
            case 1:
                //Agendamento
                return vo.getDataAgendamento();
            case 2:
                //EncAgend
                return (vo.getUsuarioAgendamento() != null ? vo.getUsuarioAgendamento().getIdentificador() : null);
            case 3:
                return (vo.getUsuarioAgendamento() != null ? vo.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getNome() : null);
            case 4:
                return null;
            case 5:
                // True only when the short flag equals 1; null and any other value show as
                // unticked.
                return (vo.getFinalizado() != null && vo.getFinalizado() == 1);
            case 6:
                return vo.getDataInicial();
            case 7:
                //iniciar
                return null;
            case 8:
                return vo.getDataFinalizacao();
            case 9:
                //finalizar
                return null;
            case 10:
                return vo.getTempoDispendiado();
            case 11:
                return vo.getObservacao();
            default:
                return Object.class;
        }
    }

    /**
     * Values for date columns 1, 6 and 8 are cast to String and parsed with the pattern
     * dd/MM/yyyy-HH:mm, even though getColumnClass reports Date for them.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) this.getObject(row);
        switch (column) {
            case 1:
                vo.setDataAgendamento(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 2:
                // A null value leaves the current assignment untouched. If the lookup fails,
                // getUsuarioAgendamento shows an error and returns null, which then clears the
                // assignment.
                if (aValue != null) {
                    vo.setUsuarioAgendamento(this.getUsuarioAgendamento((Long) aValue));
                }
                break;
            case 5:
                Boolean valor = (Boolean) aValue;
                // Anything but TRUE, null included, stores 0, so this column only ever writes 0 or
                // 1.
                if (valor != null && valor) {
                    vo.setFinalizado((short) 1);
                } else {
                    vo.setFinalizado((short) 0);
                }
                break;
            case 6:
                vo.setDataInicial(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                // Changing either end of the interval recomputes the time spent, but only once
                // both dates are set.
                setTempo(vo);
                break;
            case 8:
                vo.setDataFinalizacao(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            case 10:
                // A typed value is kept until the next start or end date change, which overwrites
                // it through setTempo.
                vo.setTempoDispendiado((Double) aValue);
                break;
            case 11:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        // vo is checked against null in each branch before use; the refresh at the end runs
        // whatever happened.
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) getObject(rowIndex);
        if (vo != null && columnIndex == 4) {
            //EncAgend            
            vo.setUsuarioAgendamento(this.getUsuarioAgendamento(null));
        }
        //iniciar
        if (vo != null && columnIndex == 7 && vo.getUsuarioAgendamento() != null && vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario()))) {
            // The current time becomes the start, and setTempo fills in the hours only if an end
            // date already exists.
            vo.setDataInicial(new Date());
            setTempo(vo);

        }
        //finalizar
        if (vo != null && columnIndex == 9 && vo.getUsuarioAgendamento() != null && vo.getUsuarioAgendamento().equals((StaticObjects.getUsuario()))
                && new Short("1").equals(vo.getFinalizado())) {
            vo.setDataFinalizacao(new Date());
            setTempo(vo);
        }

        // the cell to the left of the button holds the value it changes
        this.fireTableCellUpdated(rowIndex, columnIndex - 1);
    }

    /**
     * Returns the found user, or null on failure. Each failure kind is logged and shown as its own
     * error dialog, so no exception reaches the callers.
     */
    private Usuario getUsuarioAgendamento(Long id) {
        try {
            Usuario vo = UsuarioUtilities.findUsuario(id);
            return vo;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Usuário.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Usuário não encontrado.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Usuário inativo.");
        }
        return null;
    }

    private void setTempo(RelacionamentoPessoaLog vo) {
        // Time spent is DateUtil.calcularDifHoras from start to end; if either date is missing,
        // the stored value is left as it was.
        if (vo.getDataInicial() != null && vo.getDataFinalizacao() != null) {
            vo.setTempoDispendiado(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinalizacao()));
        }
    }
}
