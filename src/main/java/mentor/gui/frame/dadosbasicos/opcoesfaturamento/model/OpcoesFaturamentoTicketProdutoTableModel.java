/*
 * Table model that edits a list of OpcoesFaturamentoTickeFiscalProduto rows in seven columns:
 * product identifier, auxiliary code, read-only name, a search button, and combo boxes for colour
 * grade, manufacturing lot and stock centre. Typing in the identifier or code column, or clicking
 * the button column, sets the row's Produto through ProdutoUtilities. The combo columns write
 * their selected value straight into the row. Lookup errors are logged and shown in an error
 * dialog, and the row keeps its previous product.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamento.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTickeFiscalProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

/**
 * Implements ContatoButtonColumnListener so that clicks on the button column reach action.
 */
public class OpcoesFaturamentoTicketProdutoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final TLogger logger = TLogger.get(this.getClass());

    public OpcoesFaturamentoTicketProdutoTableModel(List objects) {
        super(objects);
    }

    /**
     * Editability depends only on the column. Only the product name (column 2) is read-only within
     * the seven columns, and any index outside them is also read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Must match the cases handled in isCellEditable, getColumnClass, getValueAt and setValueAt.
     */
    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * Column 3 reports ContatoButton and columns 4 to 6 report ContatoComboBox, so each can get
     * its matching renderer and editor.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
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
                return ContatoComboBox.class;
            case 5:
                return ContatoComboBox.class;
            case 6:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    /**
     * Rows without a product show 0 as the identifier and empty text for code and name, never
     * null. The button column has no value of its own.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesFaturamentoTickeFiscalProduto vo = (OpcoesFaturamentoTickeFiscalProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : Long.valueOf(0L);
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getCodigoAuxiliar() : "";
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getNome() : "";
            case 3:
                return null;
            case 4:
                return vo.getGradeCor() != null ? vo.getGradeCor() : null;
            case 5:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao() : null;
            case 6:
                return vo.getCentroEstoque() != null ? vo.getCentroEstoque() : null;
        }
        return null;
    }

    /**
     * Columns 0 and 1 both send the typed text to the same lookup, so an identifier or a code can
     * find the product. Columns 2 and 3 are ignored. Values in columns 4 to 6 are cast, so a value
     * of any other type throws ClassCastException.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OpcoesFaturamentoTickeFiscalProduto vo = (OpcoesFaturamentoTickeFiscalProduto) getObjects().get(row);
        switch (column) {
            case 0:
                findProduto(aValue, vo);
                break;
            case 1:
                findProduto(aValue, vo);
                break;
            case 4:
                vo.setGradeCor((GradeCor) aValue);
                break;
            case 5:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 6:
                vo.setCentroEstoque((CentroEstoque) aValue);
                break;
        }
    }

    /**
     * Only the button column triggers a search. Other columns are ignored.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            findProduto(table, rowIndex, columnIndex);
        }
    }

    /**
     * Calls the product lookup with a null argument. A returned product is stored and the table
     * repainted. A null result clears the row's product.
     */
    private void findProduto(JTable table, int rowIndex, int columnIndex)  {
        try {
            OpcoesFaturamentoTickeFiscalProduto vo = (OpcoesFaturamentoTickeFiscalProduto) getObject(rowIndex);
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProduto(produto);
                table.repaint();
            } else {
                vo.setProduto(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inativo!");
        }
    }

    /**
     * Looks up a product from the edited cell's text. Unlike the button path, it does not repaint
     * the table itself.
     */
    private void findProduto(Object aValue, OpcoesFaturamentoTickeFiscalProduto vo) {
        try {
            String aux = aValue != null ? aValue.toString() : null;
            // Null or whitespace-only input, such as "  " (trimmed length 0), clears the product
            // instead of searching.
            if (aux != null && aux.trim().length() > 0) {
                // If the lookup throws, setProduto is never reached and the row keeps the product
                // it had before.
                vo.setProduto(ProdutoUtilities.findProduto(aux));
            } else {
                vo.setProduto(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inativo!");
        }
    }

}
