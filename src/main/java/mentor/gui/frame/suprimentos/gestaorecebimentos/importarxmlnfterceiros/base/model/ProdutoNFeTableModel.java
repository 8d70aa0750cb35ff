/*
 * Table model for rows of ItemXMLDePara, each wrapping a DeParaFornecedorItem that pairs a
 * supplier item's code and description with an entry product. Its eleven columns show the note
 * number, the code and description, the product's identifier, auxiliary code and name, two lookup
 * buttons, a product-registration action at column 8, and the NaturezaOperacao and ModeloFiscal
 * choices. The product can be set by typing an identifier or auxiliary code, by either lookup, or,
 * with permission, through the registration dialog. Each of these goes through setProdutoEntrada,
 * which also clears the row's ModeloFiscal. The ModeloFiscal cell becomes editable only once the
 * row has both a NaturezaOperacao and a product.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.CadastrarProdutoImpNotaFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ProdutoNFeTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ProdutoNFeTableModel.class);
    private boolean naoPerguntarNovamente;
    /**
     * Checked in action before the registration dialog for column 8 opens; without it the user
     * gets an information message instead.
     */
    private Boolean permissaoCadastrarProduto = false;

    public ProdutoNFeTableModel(List objects, Boolean permissaoCadastrarProduto) {
        super(objects);
        this.permissaoCadastrarProduto = permissaoCadastrarProduto;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButtonColumn.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return ContatoComboBox.class;
            case 9:
                return ContatoComboBox.class;
            case 10:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemXMLDePara itemXML = (ItemXMLDePara) getObject(rowIndex);
        DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
        switch (columnIndex) {
            case 0:
                // A missing note number shows as 0; a present one is narrowed to int to match
                // column 0's Integer class.
                return itemXML.getNrNota() != null ? itemXML.getNrNota().intValue() : 0;
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricaoXML();
            case 3:
                // Without an entry product, the identifier column shows 0.
                if (vo.getProdutoEntrada() == null) {
                    return 0;
                }
                return vo.getProdutoEntrada().getIdentificador();
            // Column 4 returns the auxiliary code only when a product is set. Otherwise it falls
            // through to column 5's break and, with no product, ends in the empty string below.
            case 4:
                if (vo.getProdutoEntrada() != null) {
                    return vo.getProdutoEntrada().getCodigoAuxiliar();
                }
            case 5:
                break;
            case 9:
                return itemXML.getNaturezaOperacao();
            case 10:
                return itemXML.getModeloFiscal();
            // Columns 6 to 8 and any other index give null.
            default:
                return null;
        }
        // Reached by column 5, and by column 4 when there is no product: the result is the
        // product's name, or "" when there is none.
        if (vo.getProdutoEntrada() != null) {
            return vo.getProdutoEntrada().getNome();
        }
        return "";
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemXMLDePara itemXML = (ItemXMLDePara) obj;
        DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
        Produto produto = null;
        switch (column) {
            // A typed identifier and a typed auxiliary code both go through the same findProduto
            // lookup on the text; a null value is ignored.
            case 3:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 4:
                if (aValue != null) {
                    findProduto(aValue, vo);
                }
                break;
            case 9:
                // A null NaturezaOperacao is ignored. A non-null one is stored on both the item
                // and its wrapper, since getValueAt and isCellEditable read the wrapper's copy.
                if (aValue != null) {
                    vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                    itemXML.setNaturezaOperacao((NaturezaOperacao) aValue);

                }
                break;
            case 10:
                // Unlike column 9, null is stored here, which clears the ModeloFiscal on both
                // objects.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                itemXML.setModeloFiscal((ModeloFiscal) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 2 and 5 stay read-only, while 3, 4 and 6 to 9 are always editable.
        if (columnIndex == 3) {
            return true;
        }
        if (columnIndex == 4) {
            return true;
        }
        if (columnIndex == 6) {
            return true;
        }
        if (columnIndex == 7) {
            return true;
        }
        if (columnIndex == 8) {
            return true;
        }
        if (columnIndex == 9) {
            return true;
        }
        if (columnIndex == 10) {
            ItemXMLDePara itemXML = (ItemXMLDePara) getObject(rowIndex);
            DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
            // Example: a row with a NaturezaOperacao but no product yet returns false, and picking
            // a product then makes it true.
            if (itemXML.getNaturezaOperacao() != null && vo.getProdutoEntrada() != null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Eleven columns, indexes 0 to 10, matching getColumnClass.
        return 11;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        Object obj = getObject(rowIndex);
        ItemXMLDePara itemXML = (ItemXMLDePara) obj;
        DeParaFornecedorItem vo = itemXML.getDeParaFornecedorItem();
        Produto produto = null;
        try {
            if (columnIndex == 6) {
                produto = ProdutoUtilities.findProduto(null);
            } else if (columnIndex == 7) {
                produto = ProdutoUtilities.findProdutoPorCodigoBarras();
            } else if (columnIndex == 8) {
                // The registration dialog starts from the item's element and its current product,
                // and its result replaces the product just as a lookup result would.
                if (permissaoCadastrarProduto) {
                    produto = CadastrarProdutoImpNotaFrame.showDialog(vo.getElement(), vo.getProdutoEntrada());
                } else {
                    DialogsHelper.showInfo("Usuário sem permissão inserir/editar registros no recurso 65 - Produto");
                }
            }
        } catch (ProdutoNotFoundException ex) {
            // Each lookup error is logged and shown with its own text, except service errors,
            // which get a fixed message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // When the lookup failed or was cancelled, produto is null and the current product is
        // kept.
        if (produto != null) {
            setProdutoEntrada(vo, produto);
        }
    }

    private void findProduto(Object aValue, DeParaFornecedorItem vo) {
        try {
            String aux = aValue.toString();
            // Blank text such as "  " clears the product; any other text is looked up and becomes
            // the product when found.
            if (aux != null && aux.trim().length() > 0) {
                setProdutoEntrada(vo, ProdutoUtilities.findProduto(aux));
            } else {
                setProdutoEntrada(vo, null);
            }
        } catch (ProdutoNotFoundException ex) {
            // On a lookup error the current product and ModeloFiscal stay as they were, because
            // setProdutoEntrada is never reached.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto Inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        }
    }

    private void setProdutoEntrada(DeParaFornecedorItem vo, Produto produto) {
        vo.setProdutoEntrada(produto);
        // Clearing the ModeloFiscal keeps a choice made for the previous product off the new one,
        // and refresh is called only after both fields have changed.
        vo.setModeloFiscal(null);
        refresh();
    }
}
