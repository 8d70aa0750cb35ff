/*
 * Table model for pre-billing items in which the user may swap an item's product, pick its fiscal
 * model and toggle whether it generates financial entries and moves stock. A product is chosen
 * either by typing its id or auxiliary code in column 1 or 2, or through the search button in
 * column 4. Both paths rebuild the item's grades from the new product. Only when that yields a new
 * grade list do they set the product and clear the fiscal model. Stock balances come from a map,
 * keyed by item, that the caller supplies through setSaldos.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ItemFaturamentoAlterarProdutolTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private final static TLogger logger = TLogger.get(ItemFaturamentoAlterarProdutolTableModel.class);
    /**
     * The keys are the rows' PreFaturamentoPedItem objects, so lookups follow that class's equals
     * and hashCode.
     */
    private HashMap saldos = new HashMap();

    public ItemFaturamentoAlterarProdutolTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editable columns are 1 and 2 (product code entry), 4 (search button), 6 (fiscal model)
        // and 7 and 8 (flags).
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                // Column 4 has no case in getValueAt. Its class marks it as a button column, and
                // its clicks are handled in action.
                return ContatoButtonColumn.class;
            case 5:
                return Double.class;
            case 6:
                return ContatoComboBox.class;
            case 7:
                return Boolean.class;
            case 8:
                return Boolean.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemPedido().getNrSequencial();
            case 1:
                return vo.getItemPedido().getProduto().getIdentificador();
            case 2:
                return vo.getItemPedido().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getItemPedido().getProduto().getNome();
            case 5:
                return vo.getItemPedido().getQuantidadeTotal();
            case 6:
                return vo.getModeloFiscal();
            case 7:
                // A stored 1 shows as checked. Any other value shows as unchecked.
                if (vo.getGerarFinanceiro() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 8:
                if (vo.getMovimentarEstoque() == 1) {
                    return true;
                } else {
                    return false;
                }
            case 9:
                return getEstoque(vo, rowIndex);
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) getObject(row);
        switch (column) {
            case 1:
                // A null value changes nothing. Non-null values go to findProduto, where blank
                // text clears the product.
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 2:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 6:
                // The cast requires the column 6 editor to supply ModeloFiscal objects or null.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 7:
                Boolean b = (Boolean) aValue;
                if (b) {
                    // The Boolean is stored as 1 or 0, the same values getValueAt tests against.
                    vo.setGerarFinanceiro((short) 1);
                } else {
                    vo.setGerarFinanceiro((short) 0);
                }
                break;
            case 8:
                Boolean c = (Boolean) aValue;
                if (c) {
                    vo.setMovimentarEstoque((short) 1);
                } else {
                    vo.setMovimentarEstoque((short) 0);
                }
                break;
        }

    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        Object obj = getObject(rowIndex);
        PreFaturamentoPedItem vo = (PreFaturamentoPedItem) obj;
        Produto produto = null;
        try {
            if (columnIndex == 4) {
                // Passes null instead of typed text, unlike findProduto, which passes the cell's
                // text.
                produto = ProdutoUtilities.findProduto(null);
                if (produto != null) {
                    Object gradesAntigas = vo.getPreFaturamentoPedItemGrade();
                    findGrade(produto, new ArrayList(), vo);
                    // The grade lists are compared by reference. findGrade assigns a new list only
                    // when the grade lookup returned one. If the lookup failed or returned null,
                    // the product and fiscal model stay as they were.
                    if (vo.getPreFaturamentoPedItemGrade() != gradesAntigas) {
                        vo.getItemPedido().setProduto(produto);
                        // The fiscal model is cleared so the user picks it again in column 6,
                        // whose editor lists models for the item's current product.
                        vo.setModeloFiscal(null);
                    }
                }
            }
        } catch (ProdutoNotFoundException | ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        }
        // The refresh runs whether or not the search succeeded, so the row always shows the item's
        // current state.
        refresh();
    }

    /**
     * The text comes from toString, so a Long id typed in column 1 is searched by its digits, the
     * same as a code in column 2.
     */
    private void findProduto(Object aValue, PreFaturamentoPedItem vo) {
        try {
            String aux = aValue.toString();

            if ((aux != null) && (aux.trim().length() > 0)) {
                Produto produto = ProdutoUtilities.findProduto(aux);
                if (produto != null) {
                    Object gradesAntigas = vo.getPreFaturamentoPedItemGrade();
                    findGrade(produto, new ArrayList(), vo);
                    if (vo.getPreFaturamentoPedItemGrade() != gradesAntigas) {
                        vo.getItemPedido().setProduto(produto);
                        vo.setModeloFiscal(null);
                    }
                }
            } else {
                // Blank or whitespace-only text clears the product but leaves the grades and
                // fiscal model untouched.
                vo.getItemPedido().setProduto(null);
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        }
        // The refresh runs after every path, including the error paths, so the row goes back to
        // the stored product when a lookup fails.
        refresh();
    }

    /**
     * Both callers pass a new empty list as grades, and preItem's grade list is replaced only on
     * success.
     */
    private void findGrade(Produto p, List grades, PreFaturamentoPedItem preItem) {
        try {
            // Every grade of the new product becomes a pre-billing grade; the first carries the
            // item's total quantity and the others none, so the grades still sum to the total.
            List gradesNew = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(p, grades, false, null, null, null);
            // A null result keeps the previous grade list. The callers rely on this reference to
            // tell whether anything changed.
            if (gradesNew != null) {
                List<PreFaturamentoPedItemGrade> lista = new ArrayList<>();
                for (Object o : gradesNew) {
                    GradeItemPedido g = (GradeItemPedido) o;
                    PreFaturamentoPedItemGrade preGrade = new PreFaturamentoPedItemGrade();
                    preGrade.setGradeItemPedido(g);
                    preGrade.setPreFaturamentoPedItem(preItem);
                    // With three grades and an item total of 12, the new quantities are 12, 0.0
                    // and 0.0.
                    preGrade.setQuantidade(lista.isEmpty() ? preItem.getQuantidadeTotal() : 0.0);
                    lista.add(preGrade);
                }
                preItem.setPreFaturamentoPedItemGrade(lista);
            }
        } catch (ProdutoSemGradesException | ExceptionService ex) {
            // When the product has no grades, the error is shown and preItem keeps its old grades,
            // so the caller does not switch the product.
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private Object getEstoque(PreFaturamentoPedItem vo, int rowIndex) {
        SaldoEstoqueGeralBasico sal = (SaldoEstoqueGeralBasico) getSaldos().get(vo);
        // An item with no entry in the map shows 0.0 instead of an empty cell.
        if (sal == null) {
            return 0.0;
        }
        return sal.getQuantidade();
    }

    public HashMap getSaldos() {
        return saldos;
    }

    /**
     * Replacing the map does not call refresh, so the stock column only shows the new balances
     * once the table is refreshed or repainted.
     */
    public void setSaldos(HashMap saldos) {
        this.saldos = saldos;
    }

}
