/*
 * Table model that links each ClasProdPerigDeParaItem row to a dangerous-products classification
 * and a free-text codes field. Columns 1 and 2 show the linked classification's UN number and
 * product name. Column 3 is a button column. The link can be set in two ways: typing a UN number
 * in column 1 runs a unique lookup on "nOnu", and pressing the button opens a FinderFrame to pick
 * a record.
 */
package mentor.gui.frame.cadastros.transportes.clasprodperigdepara.model;

import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ProdPerigItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * One shared logger records lookup failures from getClasseProdPerigoso.
     */
    private static TLogger logger = TLogger.get(ProdPerigItemTableModel.class);

    public ProdPerigItemTableModel(List objects) {
        super(objects);
    }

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
                return ContatoButton.class;
            case 4:
                return String.class;

            default:
                return Object.class;
        }
    }

    /**
     * The button column is editable so that its cell can take clicks. The identifier and the
     * product name stay read-only because both are derived.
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
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClasProdPerigDeParaItem q = (ClasProdPerigDeParaItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return q.getIdentificador();
            case 1:

                // An item with no linked classification shows empty UN number and name cells
                // instead of failing.
                if (q.getClasProdutosPerigosos() != null) {
                    return q.getClasProdutosPerigosos().getNumeroOnu();
                }
                return null;
            case 2:
                if (q.getClasProdutosPerigosos() != null) {
                    return q.getClasProdutosPerigosos().getNomeProduto();
                }
                return null;
            case 4:
                return q.getCodigos();
        }

        // Column 3 holds only the button and has no value of its own, so it ends up here with
        // null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ClasProdPerigDeParaItem q = (ClasProdPerigDeParaItem) getObject(row);
        switch (column) {
            case 1:
                // The typed text is not stored on the item; it is used as a search key, and
                // whatever the lookup returns replaces the current link.
                q.setClasProdutosPerigosos(getClasseProdPerigoso((String) aValue));
                break;
            case 4:
                q.setCodigos((String) aValue);
                break;
        }
    }

    /**
     * When the search throws, the user sees an error dialog, the exception is logged, and null is
     * returned, which clears the row's link.
     */
    private ClasProdutosPerigosos getClasseProdPerigoso(String numeroOnu) {
        try {

            return (ClasProdutosPerigosos) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getClasProdutosPerigososDAO(), "nOnu", numeroOnu, 0);

        } catch (ExceptionService ex) {

            DialogsHelper.showError("Erro ao pesquisar a classe de produtos perigosos.");
            logger.error(ex.getClass(), ex);

            return null;
        }
    }

    @Override
    public void action(final JTable table, final int row, final int column) {
        ClasProdPerigDeParaItem q = (ClasProdPerigDeParaItem) getObject(row);
        // The finder's result replaces the link directly. No change event is fired here, so the UN
        // number and name cells show it once the table repaints.
        q.setClasProdutosPerigosos((ClasProdutosPerigosos) FinderFrame.findOne(DAOFactory.getInstance().getClasProdutosPerigososDAO()));
    }

}
