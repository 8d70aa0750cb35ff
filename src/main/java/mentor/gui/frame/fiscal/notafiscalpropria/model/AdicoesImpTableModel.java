/*
 * Backs an eight-column table over AdicoesImportacao rows. The columns show the identifier, the
 * addition number and sequence, the drawback act number, the manufacturer's identifier and name, a
 * button, and the discount value. Typing a manufacturer identifier in column 4 makes setValueAt
 * look the person up through findFabricante and store it on the row. The button column also sets
 * the manufacturer through the same helper. Lookup failures show a dialog and leave the
 * manufacturer null.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class AdicoesImpTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(AdicoesImpTableModel.class);

    public AdicoesImpTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the identifier column is read-only; columns 1 to 7 all accept edits, including the
     * manufacturer name and the button column.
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
                return true;
            }
            case 4: {
                return true;
            }
            case 5: {
                return true;
            }
            case 6: {
                return true;
            }
            case 7: {
                return true;
            }
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {

            case 0: {
                return Long.class;
            }
            case 1: {
                // setValueAt casts edits of columns 1 and 2 to Short, so the editors for these
                // columns must deliver Short values.
                return Short.class;
            }
            case 2: {
                return Short.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Long.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return ContatoButton.class;
            }
            case 7: {
                return Double.class;
            }
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return g.getIdentificador();
            }
            case 1: {
                return g.getNrDaAdicao();
            }
            case 2: {
                return g.getNrSeqDaAdicao();
            }
            case 3: {
                return g.getNrAtoConcessiorioDrawback();
            }

            // Both manufacturer columns (4 and 5) show null while no manufacturer is set.
            case 5: {
                if (g.getFabricante() != null) {
                    return g.getFabricante().getNome();
                } else {
                    return null;
                }
            }
            case 6: {
                return null;
            }

            // With no discount set, this breaks out of the switch and returns null.
            case 7: {
                if (g.getValorDesconto() != null) {
                    return g.getValorDesconto();
                }
                break;
            }

            case 4: {
                if (g.getFabricante() != null) {
                    return g.getFabricante().getIdentificador();
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        AdicoesImportacao g = (AdicoesImportacao) getObject(row);
        switch (column) {
            case 0:
            case 1: {
                // The casts rely on the column classes: Short here and in column 2, String in
                // column 3, Long in column 4. A value of another type throws ClassCastException.
                g.setNrDaAdicao((Short) aValue);
                break;
            }
            case 2: {
                g.setNrSeqDaAdicao((Short) aValue);
                break;
            }
            case 3: {
                g.setNrAtoConcessiorioDrawback((String) aValue);
                break;
            }
            case 4: {
                // A failed lookup stores null, clearing any manufacturer already set.
                g.setFabricante(findFabricante((Long) aValue));
                break;
            }
            case 5:
            case 6:
            case 7: {
                // Columns 5, 6 and 7 share this branch, but only a Double is stored as the
                // discount; text from the name column or a non-Double value from the button column
                // is ignored.
                if (aValue instanceof Double) {
                    g.setValorDesconto((Double) aValue);
                }
                break;
            }
        }
    }

    /**
     * Each of the three lookup failures is logged and shown in a dialog. ExceptionService gets a
     * generic message, while not-found and not-active show the exception's own message. All three
     * cases return null.
     */
    private Pessoa findFabricante(Long aLong) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(aLong);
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
        // A button press on any row replaces that row's manufacturer with whatever findFabricante
        // returns when given no identifier.
        AdicoesImportacao g = (AdicoesImportacao) getObject(row);
        g.setFabricante(findFabricante(null));
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

}
