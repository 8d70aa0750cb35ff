/*
 * Edits the rows of a product conversion in a table. Every row shows origin and destination
 * centre, lot and quantity plus unit and total value. Only origin quantity, destination lot and
 * destination quantity can be edited. A lot typed as text is resolved against the product of the
 * grade set through setGradeCor, so that setter must run before a destination lot can be entered.
 * Every accepted edit refreshes only its own row.
 */
package mentor.gui.frame.estoque.conversaoprodutos.model;

import com.touchcomp.basementor.model.vo.ConversaoProdutosItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * The rows of a product conversion: what leaves the origin lot and centre and what enters the
 * destination lot and centre. The destination lot typed is one of the destination grade's
 * product.
 */
public class ConversaoProdutosItemTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ConversaoProdutosItemTableModel.class);
    /**
     * Null until setGradeCor is called, and while it is null, destination-lot edits are refused.
     */
    private GradeCor gradeCor;

    public ConversaoProdutosItemTableModel(List objects) {
        super(objects);
    }

    /**
     * The destination grade, whose product the destination lots belong to.
     */
    public void setGradeCor(GradeCor gradeCor) {
        // Replacing the grade does not revisit lots already set on rows; it affects only later lot
        // edits.
        this.gradeCor = gradeCor;
    }

    @Override
    public int getColumnCount() {
        // The eight columns are indexed the same as in ConversaoProdutosItemColumnModel.
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The two quantity columns and the two value columns are numeric, and the centre and lot
        // columns are shown as text.
        switch (columnIndex) {
            case 2:
            case 5:
            case 6:
            case 7:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 2, 4 and 5 are the only editable cells, so setValueAt's cases cover exactly
        // these.
        return columnIndex == 2 || columnIndex == 4 || columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ConversaoProdutosItem, or this cast fails.
        ConversaoProdutosItem item = (ConversaoProdutosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getCentroEstoque() == null ? null : item.getCentroEstoque().toString();
            case 1:
                // The lot cell shows the lot's code text, and the same text typed into the
                // destination lot cell is looked up again in setValueAt.
                return item.getLoteFabricacao() == null ? null : item.getLoteFabricacao().getLoteFabricacao();
            case 2:
                return item.getQuantidadeOrigem();
            case 3:
                return item.getCentroEstoqueDestino() == null ? null : item.getCentroEstoqueDestino().toString();
            case 4:
                return item.getLoteFabricacaoDestino() == null ? null : item.getLoteFabricacaoDestino().getLoteFabricacao();
            case 5:
                return item.getQuantidadeDestino();
            case 6:
                return item.getValorUnitario();
            case 7:
                return item.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Changes the row's item directly and then repaints that row. An edit that is refused for
        // lack of a grade, or that reaches an unhandled column, returns without repainting.
        ConversaoProdutosItem item = (ConversaoProdutosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The cast expects the Double that the column's decimal editor supplies, and a
                // null value is stored as null.
                item.setQuantidadeOrigem((Double) aValue);
                break;
            case 4:
                // Without a destination grade there is no product to search for the lot in, so the
                // user is told and the edit is dropped.
                if (gradeCor == null) {
                    DialogsHelper.showInfo("Informe primeiro a grade de destino.");
                    return;
                }
                try {
                    // The typed code is looked up among the lots of the grade's product, and
                    // whatever the lookup returns becomes the row's destination lot.
                    item.setLoteFabricacaoDestino(LoteFabricacaoUtilities.findLoteFabricacao((String) aValue, gradeCor.getProdutoGrade().getProduto()));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                break;
            case 5:
                item.setQuantidadeDestino((Double) aValue);
                break;
            default:
                // Unreachable from the table because isCellEditable blocks these columns, and it
                // returns without firing an event.
                return;
        }
        // Only this row is repainted, because no edit here affects other rows.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
