/*
 * Backs an editable Swing table of CteOnu rows, each linking a ClasProdutosPerigosos record to two
 * quantities. Columns 0 and 1 show the record's UN number and product name, and columns 3 and 4
 * show the total product quantity and the volume quantity. The record is set in one of two ways: a
 * UN number passed to setValueAt for column 0, which is resolved by a unique-result query in
 * getClasseProdPerigoso, or the button column, whose action opens a finder over the same DAO.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;
import com.touchcomp.basementor.model.vo.CteOnu;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CteOnuTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(CteOnuTableModel.class);

    public CteOnuTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 and 1 are read only in the grid, so there the classification changes through
        // action; columns 2 to 4 accept edits.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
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
        CteOnu cteOnu = (CteOnu) getObject(rowIndex);
        switch (columnIndex) {
            // Both classification columns return null while no ClasProdutosPerigosos is linked, so
            // a new row reads as empty instead of failing.
            case 0:
                if (cteOnu.getClasProdutosPerigosos() != null) {
                    return cteOnu.getClasProdutosPerigosos().getNumeroOnu();
                }
                return null;
            case 1:
                if (cteOnu.getClasProdutosPerigosos() != null) {
                    return cteOnu.getClasProdutosPerigosos().getNomeProduto();
                }
                return null;
            // Column 2 has no backing property: it always reads as null, and setValueAt ignores
            // it.
            case 2:
                return null;
            case 3:
                return cteOnu.getQtdTotalProd();
            case 4:
                return cteOnu.getQtdTpVolumes();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CteOnu cteOnu = (CteOnu) getObject(row);
        switch (column) {
            case 0:
                // Column 0 looks up the class by UN number; columns 3 and 4 store the quantities.
                cteOnu.setClasProdutosPerigosos(this.getClasseProdPerigoso((String) aValue));
                break;
            case 3:
                cteOnu.setQtdTotalProd((Double) aValue);
                break;
            case 4:
                cteOnu.setQtdTpVolumes((Double) aValue);
                break;
        }
    }

    /**
     * Queries the ClasProdutosPerigosos DAO for the single record whose nOnu equals the given
     * number. On ExceptionService the dialog is shown before the log entry and null is returned,
     * which clears the row's classification.
     */
    private ClasProdutosPerigosos getClasseProdPerigoso(String numeroOnu) {
        ClasProdutosPerigosos classPodPerigoso = null;
        try {
            classPodPerigoso = (ClasProdutosPerigosos) Service.simpleFindByCriteriaUniqueResult(
                    DAOFactory.getInstance().getClasProdutosPerigososDAO(),
                    "nOnu", numeroOnu, 0);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar a classe de produtos perigosos.");
            logger.error(ex.getClass(), ex);
            return null;
        }
        return classPodPerigoso;
    }

    /**
     * Button handler: whatever FinderFrame.findOne returns for the ClasProdutosPerigosos DAO
     * becomes the row's classification, so a null result also clears it.
     */
    public void action(JTable table, int row, int column) {
        CteOnu cteOnu = (CteOnu) getObject(row);
        cteOnu.setClasProdutosPerigosos((ClasProdutosPerigosos) FinderFrame.findOne(DAOFactory.getInstance().getClasProdutosPerigososDAO()));
    }
}
