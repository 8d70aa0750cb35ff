/*
 * Presents a list of ValorTpConjTranspCompFrete objects, one per row, as a six-column Swing table.
 * The columns are the transport set description, a fixed-value flag, the value, the calculation
 * table's identifier and description, and a finder button. Edits are written directly onto the row
 * object. The fixed-value flag gates editing: when it is 1, the identifier and button columns are
 * locked. A typed identifier in column 3 is resolved by a primary-key lookup, and the button in
 * column 5 opens a finder; both set the same calculation table reference.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ItemCompFreteRemDestVlrTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(ItemCompFreteRemDestVlrTableModel.class);

    public ItemCompFreteRemDestVlrTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                // Column 3 is editable only when the flag is not exactly 1; null counts as not
                // fixed, so a row with no flag set allows choosing a table.
                if (v.getIsValorFixo() != null && v.getIsValorFixo() == (short) 1) {
                    return false;
                } else {
                    return true;
                }
            case 4:
                return false;
            case 5:
                // The button column follows the same rule as column 3, so both ways of setting the
                // calculation table lock and unlock together.
                if (v.getIsValorFixo() != null && v.getIsValorFixo() == (short) 1) {
                    return false;
                } else {
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            case 2:
                return Double.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                // Column 5 is typed as ContatoButtonColumn, but getValueAt returns null for it, so
                // it carries no data of its own.
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Unlike columns 3 and 4, the transport set is not null-checked here, so each row
                // must carry one.
                return v.getTipoConjuntoTransportador().getDescricao();
            case 1:
                return (v.getIsValorFixo() != null && v.getIsValorFixo() == (short) 1);
            case 2:
                return v.getValor();
            case 3:
                // Without a calculation table, columns 3 and 4 both show empty (null) cells.
                if (v.getTabelaCalculoFrete() != null) {
                    return v.getTabelaCalculoFrete().getIdentificador();
                } else {
                    return null;
                }
            case 4:
                if (v.getTabelaCalculoFrete() != null) {
                    return v.getTabelaCalculoFrete().getDescricao();
                } else {
                    return null;
                }
            case 5:
                return null;

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(row);
        switch (column) {
            case 1:
                // Converts the checkbox back to the Short flag: true becomes 1, and false or null
                // becomes 0. Changing this changes which columns isCellEditable unlocks.
                Boolean a = (Boolean) aValue;
                if (a != null && a) {
                    v.setIsValorFixo((short) 1);
                } else {
                    v.setIsValorFixo((short) 0);
                }
                break;
            case 2:
                // Stores the edited Double as given, null included.
                v.setValor((Double) aValue);
                break;
            case 3:
                // The typed number is used as a primary key and replaced by the loaded entity.
                // Columns 3 and 4 then show that entity's identifier and description; clearing the
                // cell sets the table to null.
                v.setTabelaCalculoFrete(getCalculoFrete((Long) aValue));
                break;

        }
    }

    /**
     * Loads a TabelaCalculoFrete by primary key. A null key returns null without a query. A lookup
     * failure is logged, reported to the user in an error dialog, and also yields null, so the row
     * loses its table reference.
     */
    private TabelaCalculoFrete getCalculoFrete(Long aLong) {
        if (aLong != null) {
            try {
                return (TabelaCalculoFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete(), aLong);
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar o calculo de frete.");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Button-column callback: opens a finder over calculation tables and assigns whatever it
     * returns to the row, replacing any table chosen by identifier.
     */
    public void action(JTable table, int row, int column) {
        ValorTpConjTranspCompFrete v = (ValorTpConjTranspCompFrete) getObject(row);
        v.setTabelaCalculoFrete((TabelaCalculoFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete()));
    }

}
