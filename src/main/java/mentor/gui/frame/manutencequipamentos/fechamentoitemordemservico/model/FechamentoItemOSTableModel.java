/*
 * Table model for the closing items of a service order, with each row an ItemFechamentoOS.
 * getValueAt shows the item id, the start and end timestamps, the hours worked and the executor's
 * id and name. setValueAtInternal parses edited dates and recomputes the hours, or turns an
 * executor code into a Pessoa through findExecutante. Column 6 always reads as null. action, the
 * ContatoButtonColumnListener callback, runs an executor lookup for the clicked row. Lookup
 * failures are logged and shown in an error dialog instead of being thrown.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model;

import com.touchcomp.basementor.model.vo.ItemFechamentoOS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.sql.Timestamp;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class FechamentoItemOSTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    TLogger logger = TLogger.get(FechamentoItemOSTableModel.class);

    public FechamentoItemOSTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the start date, end date, executor code and column 6 are editable. The id, hours worked
     * and executor name are derived or looked up, so they stay read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                return false;
            }
            case 4: {
                return true;
            }
            case 5: {
                return false;
            }
            case 6: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return Timestamp.class;
            }
            case 2: {
                return Timestamp.class;
            }
            case 3: {
                return Double.class;
            }
            case 4: {
                return Long.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return String.class;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemFechamentoOS vo = (ItemFechamentoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getDataInicial();
            }
            case 2: {
                return vo.getDataFinal();
            }
            case 3: {
                return vo.getTempoExecucao();
            }
            case 4: {
                // The executor id and name read as null while no executor is set, so a missing
                // Pessoa is never dereferenced.
                return (vo.getExecutante() != null) ? vo.getExecutante().getIdentificador() : null;
            }
            case 5: {
                return (vo.getExecutante() != null) ? vo.getExecutante().getNome() : null;
            }
            case 6: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Date cells arrive as text in the dd/MM/yyyy-HH:mm pattern and are stored as Timestamps.
     * Columns other than 1, 2 and 4 are ignored.
     */
    public void setValueAtInternal(Object aValue, int rowIndex, int columnIndex) {
        ItemFechamentoOS vo = (ItemFechamentoOS) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1: {
                if (aValue != null) {
                    vo.setDataInicial(DateUtil.toTimestamp(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm")));
                } else {
                    vo.setDataInicial(null);
                }
                // The hours are recomputed after either date changes, so the hours column follows
                // the edit. Clearing a date leaves the previous hours in place.
                calcularTempoTotal(vo);
                break;
            }
            case 2: {
                if (aValue != null) {
                    vo.setDataFinal(DateUtil.toTimestamp(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm")));
                } else {
                    vo.setDataFinal(null);
                }
                calcularTempoTotal(vo);
                break;
            }
            case 4: {
                // A null code leaves the current executor unchanged. A code that cannot be
                // resolved clears the executor, because findExecutante then returns null.
                if (aValue != null) {
                    vo.setExecutante(findExecutante((Long) aValue));
                }
                break;
            }
        }
    }

    /**
     * Returns the Pessoa for the code. It returns null after logging and showing an error when the
     * search fails, the person is not found, or the person is inactive.
     */
    private Pessoa findExecutante(Long codigoPessoa) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(codigoPessoa);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    public void action(JTable table, int row, int column) {
        ItemFechamentoOS vo = (ItemFechamentoOS) getObjects().get(row);
        // Replaces the row's executor with whatever a lookup without a code returns. That result
        // is null if the lookup raises one of the handled exceptions.
        vo.setExecutante(findExecutante(null));
    }

    private void calcularTempoTotal(ItemFechamentoOS vo) {
        if (vo.getDataInicial() != null && vo.getDataFinal() != null) {
            // Elapsed milliseconds divided by 3,600,000 give decimal hours. For example, 08:00 to
            // 10:30 differ by 9,000,000 ms, which gives 2.5. An end before the start gives a
            // negative value.
            vo.setTempoExecucao((vo.getDataFinal().getTime() - vo.getDataInicial().getTime()) / (double) (1000 * 60 * 60));
        }
    }
}
