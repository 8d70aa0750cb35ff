/*
 * Table model for product rows that getValueAt reads as maps, taking a Produto under "produto" and
 * an Ncm under "ncm". It shows the product's identifier, auxiliary code and name, the product's
 * own NCM text or "indefinido", and the row's NCM text, and no cell can be edited. The
 * button-column action reads the row as a DeParaFornecedorItem instead and sets its entry product
 * from findProduto (column 5) or findProdutoPorCodigoBarras (column 6).
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ProdutoNCMTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ProdutoNCMTableModel.class);

    /**
     * The given list holds the rows; getValueAt and action both fetch them by index with
     * getObject.
     */
    public ProdutoNCMTableModel(List objects) {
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
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((Produto) vo.get("produto")).getIdentificador();
            case 1:
                return ((Produto) vo.get("produto")).getCodigoAuxiliar();
            case 2:
                return ((Produto) vo.get("produto")).getNome();
            case 3:
                // A product without an NCM shows the text "indefinido" rather than calling
                // toString on null.
                if (((Produto) vo.get("produto")).getNcm() != null) {
                    return ((Produto) vo.get("produto")).getNcm().toString();
                } else {
                    return "indefinido";
                }
            case 4:
                // Column 4 needs a non-null Ncm in the map, since toString is called on it
                // directly.
                return ((Ncm) vo.get("ncm")).toString();
        }
        // Columns 5 to 8, and any other index, show nothing.
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Nine columns, indexes 0 to 8, of which getValueAt fills only 0 to 4.
        return 9;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        Object obj = getObject(rowIndex);
        DeParaFornecedorItem vo = (DeParaFornecedorItem) obj;
        Produto produto = null;
        try {
            // Any other column leaves produto null, so nothing changes.
            if (columnIndex == 5) {
                produto = ProdutoUtilities.findProduto(null);
            } else if (columnIndex == 6) {
                produto = ProdutoUtilities.findProdutoPorCodigoBarras();
            }
        } catch (ProdutoNotFoundException ex) {
            // Lookup errors are logged and shown; produto stays null, so the row keeps its current
            // entry product.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        if (produto != null) {
            vo.setProdutoEntrada(produto);
        }
    }

    private void findProduto(Object aValue, DeParaFornecedorItem vo) {
        try {
            String aux = aValue.toString();
            if (aux != null && aux.trim().length() > 0) {
                vo.setProdutoEntrada(ProdutoUtilities.findProduto(aux));
            } else {
                vo.setProdutoEntrada(null);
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
    }
}
