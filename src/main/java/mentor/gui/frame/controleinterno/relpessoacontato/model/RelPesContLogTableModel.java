/*
 * Backs a grid of RelPessoaContatoLog entries, mapping columns 0 to 12. Each entry records who
 * logged a contact, who it was scheduled to, whether it is finished, and when the work started and
 * ended. isCellEditable grants edits cell by cell: it compares the logging user or the scheduled
 * user with StaticObjects.getUsuario() and reads the finalizado flag. Typed edits reach
 * setValueAt, while the button columns reach action. Edits to the start or end date, and every
 * button click, call setTempo, which refills the time spent once start and end are both known.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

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

public class RelPesContLogTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Records the exception behind each failed user lookup in getUsuarioAgendamento before the
     * error dialog is shown.
     */
    private static TLogger logger = TLogger.get(RelPesContLogTableModel.class);

    public RelPesContLogTableModel(final List objects) {
        super(objects);
    }

    /**
     * Columns 2, 3 and 5 are open only to the user who logged the entry, and these calls expect
     * getUsuario() to be non-null. Column 6 is open only to the scheduled user. Columns 0, 1 and 4
     * are never editable, and column 12 always is.
     */
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case (2):
                if (vo.getIdentificador() == null) {
                    return vo.getUsuario().equals(StaticObjects.getUsuario());
                } else {
                    return vo.getUsuario().equals(StaticObjects.getUsuario());
                }
            case (3):
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case (4):
                return false;
            case (5):
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case (6):
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario());
                } else {
                    return false;
                }
            case (7):
                // An open entry (finalizado null or 0) lets anyone set the start date. Once the
                // flag is non-zero, only the scheduled user may, and here any non-zero value is
                // enough, whereas columns 8 and 10 below require exactly 1. For example,
                // finalizado 1 with a scheduled user equal to the session user gives true, and
                // finalizado 1 with no scheduled user gives false.
                if ((vo.getFinalizado() == null) || (vo.getFinalizado().shortValue() == (short) 0)) {
                    return true;
                } else if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())
                            && (vo.getFinalizado() != null);
                } else {
                    return false;
                }
            case (8):
                if ((vo.getFinalizado() == null) || (vo.getFinalizado().shortValue() == (short) 0)) {
                    return true;
                } else if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())
                            && (vo.getFinalizado() != null) && (vo.getFinalizado().shortValue() == (short) 1);
                } else {
                    return false;
                }
            case (9):
                // The end date opens only once the entry is finished (finalizado exactly 1), and
                // only for the scheduled user. An unfinished entry keeps it locked, while the end
                // button in column 10 stays open for it.
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())
                            && (vo.getFinalizado() != null) && (vo.getFinalizado().shortValue() == (short) 1);
                } else {
                    return false;
                }
            case (10):
                if ((vo.getFinalizado() == null) || (vo.getFinalizado().shortValue() == (short) 0)) {
                    return true;
                } else if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())
                            && (vo.getFinalizado() != null) && (vo.getFinalizado().shortValue() == (short) 1);
                } else {
                    return false;
                }
            case (11):
                // The time spent follows the same rule as the end date: only the scheduled user,
                // and only on a finished entry.
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())
                            && (vo.getFinalizado() != null) && (vo.getFinalizado().shortValue() == (short) 1);
                } else {
                    return false;
                }
            case (12):
                return true;
        }
        return false;
    }

    /**
     * Columns 5, 8 and 10 are typed as ContatoButton and getValueAt gives them no value. Column 6
     * is a Boolean checkbox, and column 11 holds the Double time spent.
     */
    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return Boolean.class;
            case 7:
                return Date.class;
            case 8:
                return ContatoButton.class;
            case 9:
                return Date.class;
            case 10:
                return ContatoButton.class;
            case 11:
                return Double.class;
            case 12:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Walks from usuario through usuarioBasico to pessoa to show the logging user's
                // name, so every link in that chain must be present.
                return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
            case 1:
                return vo.getDataLancamento();
            case 2:
                return vo.getDataAgendamento();
            case 3:
                // Columns 3 and 4 show the scheduled user's identifier and name, or empty cells
                // when no user is scheduled.
                return (vo.getUsuarioAgendamento() != null) ? vo.getUsuarioAgendamento().getIdentificador() : null;
            case 4:
                return (vo.getUsuarioAgendamento() != null) ? vo.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getNome() : null;
            case 5:
                return null;
            case 6:
                // The short finalizado flag is turned into a Boolean for the checkbox.
                return ToolMethods.isAffirmative(vo.getFinalizado());
            case 7:
                return vo.getDataInicial();
            case 8:
                return null;
            case 9:
                return vo.getDataFinal();
            case 10:
                return null;
            case 11:
                return vo.getTempoDispendiado();
            case 12:
                return vo.getTipoHoraTouch();
        }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        final RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(row);
        switch (column) {
            // Text from the date editor is parsed with the dd/MM/yyyy-HH:mm pattern, as in columns
            // 7 and 9 below.
            case 2:
                vo.setDataAgendamento(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 3:
                // A null identifier keeps the current scheduled user. A failed lookup shows a
                // dialog and stores null, which clears the scheduled user.
                if (aValue != null) {
                    vo.setUsuarioAgendamento(getUsuarioAgendamento((Long) aValue));
                }
                break;
            case 6:
                // The flag is reset to 0 first and raised to 1 only for a true value, so false and
                // null both mark the entry open. Finishing an entry that has no start date stamps
                // the current time as its start, but the time spent is left as it was, because
                // setTempo is not called here.
                final Boolean valor = (Boolean) aValue;
                vo.setFinalizado((short) 0);
                if ((valor != null) && valor) {
                    vo.setFinalizado((short) 1);
                    if (vo.getDataInicial() == null) {
                        vo.setDataInicial(new Date());
                    }
                }
                break;
            case 7:
                vo.setDataInicial(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                // Changing the start or end date recomputes the time spent when both are set,
                // replacing any value typed into column 11.
                setTempo(vo);
                break;
            case 9:
                vo.setDataFinal(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            case 11:
                // A typed time spent lasts only until a later start or end change, or a button
                // click, recomputes it with both dates present.
                vo.setTempoDispendiado((Double) aValue);
                break;
            case 12:
                vo.setTipoHoraTouch((TipoHoraRelTouch) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * Each button column stamps the current moment: column 2 sets the scheduling date, 8 the start
     * and 10 the end. Column 5 replaces the scheduled user with the result of a lookup given a
     * null identifier. setTempo runs after every click, so pressing the end button on an entry
     * that has a start date fills the time spent at once.
     */
    @Override
    public void action(final JTable table, final int rowIndex, final int columnIndex) {
        final RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        if ((vo != null) && (columnIndex == 5)) {
            vo.setUsuarioAgendamento(getUsuarioAgendamento(null));
        }
        if ((vo != null) && (columnIndex == 2)) {
            vo.setDataAgendamento(new Date());
        }
        if ((vo != null) && (columnIndex == 8)) {
            vo.setDataInicial(new Date());
        }
        if ((vo != null) && (columnIndex == 10)) {
            vo.setDataFinal(new Date());
        }
        setTempo(vo);
    }

    /**
     * Resolves a user identifier through UsuarioUtilities.findUsuario. On a lookup, not-found or
     * inactive error it logs the exception, shows a matching message and returns null, which
     * callers store as it is.
     */
    private Usuario getUsuarioAgendamento(final Long aLong) {
        try {
            return UsuarioUtilities.findUsuario(aLong);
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

    /**
     * Leaves the time spent untouched until both the start and the end exist, then sets it to the
     * value DateUtil.calcularDifHoras gives for that pair.
     */
    private void setTempo(final RelPessoaContatoLog vo) {
        if ((vo.getDataInicial() != null) && (vo.getDataFinal() != null)) {
            vo.setTempoDispendiado(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
        }
    }
}
