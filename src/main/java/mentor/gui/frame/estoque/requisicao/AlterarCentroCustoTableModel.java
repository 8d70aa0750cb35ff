/*
 * Shows requisition items as rows of product id, auxiliary code, name, cost center id and cost
 * center name, plus a button column, and lets the user change each item's cost center. Typing an
 * id in column 3 looks the cost center up by primary key, while pressing the button in column 5
 * opens a finder. Both go through pesquisarCentroCusto, which turns a service failure into an
 * error dialog and a null result.
 */
package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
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

public class AlterarCentroCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final TLogger logger = TLogger.get(AlterarCentroCustoTableModel.class);

    public AlterarCentroCustoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and must match the six columns reported by getColumnCount.
     * Only the cost center id (3) and the button column (5) can be edited.
     */
    boolean[] canEdit = {false, false, false, true, false, true};
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.String.class,
        java.lang.Long.class, java.lang.String.class, ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRequisicao vo = (ItemRequisicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 read through the item's product, so an item without a product
                // throws NullPointerException.
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                if (vo.getCentroCusto() != null) {
                    return vo.getCentroCusto().getIdentificador();
                }
                // Without a cost center the id column shows 0, which keeps the value a Long as the
                // column type declares.
                return 0L;
            case 4:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : "";
        }
        // Column 5, the button column, gets no value here and returns null, as does any unknown
        // index.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemRequisicao vo = (ItemRequisicao) getObject(row);
        switch (column) {
            case 3:
                // A null value leaves the cost center unchanged. Otherwise the typed id is looked
                // up and the result is assigned directly, so a lookup that fails with an
                // exception, which returns null, clears the item's cost center.
                if (aValue != null) {
                    vo.setCentroCusto(pesquisarCentroCusto((Long) aValue));
                }
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        ItemRequisicao vo = (ItemRequisicao) getObject(row);
        // Only presses in the button column react; other columns are ignored.
        if(column == 5){
            // Cancelling the finder or a lookup error leaves the item's cost center unchanged.
            CentroCusto centroCusto = pesquisarCentroCusto(null);
            if (centroCusto != null) {
                vo.setCentroCusto(centroCusto);
            }
        }
    }

    /**
     * With an id it loads that cost center by primary key; with null it opens the finder so the
     * user can pick one. A service exception is logged, shown to the user and reported to the
     * caller as null.
     */
    private CentroCusto pesquisarCentroCusto(Long idCentroCusto) {
        try {
            CentroCusto centroCusto;
            if (idCentroCusto != null) {
                centroCusto = (CentroCusto) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOCentroCusto(), idCentroCusto
                );
            } else {
                centroCusto = (CentroCusto) FinderFrame.findOne(
                        CoreDAOFactory.getInstance().getDAOCentroCusto()
                );
            }
            return centroCusto;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Centro de Custo. " + ex.getMessage());
            return null;
        }
    }
}
