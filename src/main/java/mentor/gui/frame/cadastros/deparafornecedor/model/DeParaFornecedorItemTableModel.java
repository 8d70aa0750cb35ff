/*
 * Backs a 13-column table where each row is a DeParaFornecedorItem linking an output product to an
 * input product, with colour grade, manufacturing lot, operation nature, fiscal model and a free
 * code. Columns 0–3 belong to the output product and 4–7 to the input product: id, auxiliary code,
 * name and a search button. Typing an id or code goes through setValueAt to a string lookup.
 * Clicking a button goes through action to a lookup with no search term. Both paths write the
 * found product straight into the row object, and each failure is logged and shown to the user as
 * a dialog.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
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

public class DeParaFornecedorItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(DeParaFornecedorItemTableModel.class);

    public DeParaFornecedorItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int row, int column) {

        switch (column) {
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
                return false; 
            case 7:
                return true; 
            case 8:
                return true; 
            case 9:
                return true;
            case 10:
                return true; 
            case 11:
                return true;
            case 12:
                return true;
        }

        return false;
    }

    @Override
    public int getColumnCount() {
        // Must agree with the 13 cases handled in isCellEditable, getColumnClass, getValueAt and
        // setValueAt.
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 3 and 7 report ContatoButton so they render as buttons, and 8–11 report
        // ContatoComboBox for the selection columns.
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
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButton.class;
            case 8:
                return ContatoComboBox.class;
            case 9:
                return ContatoComboBox.class;
            case 10:
                return ContatoComboBox.class;
            case 11:
                return ContatoComboBox.class;
            case 12:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaFornecedorItem vo = (DeParaFornecedorItem) getObjects().get(rowIndex);

        // A row with no product shows an empty string in that product's columns, even in the
        // Long-typed id columns 0 and 4.
        switch (columnIndex) {
            case 0:
                if(vo.getProdutoSaida() != null)
                    return vo.getProdutoSaida().getIdentificador();
                return "";
            case 1:
                if(vo.getProdutoSaida() != null)
                    return vo.getProdutoSaida().getCodigoAuxiliar();
                return "";
            case 2:
                if(vo.getProdutoSaida() != null)
                    return vo.getProdutoSaida().getNome();
                return "";
            case 3:
                // Button columns carry no value; their behaviour lives in action.
                return null;
            case 4:
                if(vo.getProdutoEntrada() != null)
                    return vo.getProdutoEntrada().getIdentificador();
                return "";
            case 5:
                if(vo.getProdutoEntrada() != null)
                    return vo.getProdutoEntrada().getCodigoAuxiliar();
                return "";
            case 6:
                if(vo.getProdutoEntrada() != null)
                    return vo.getProdutoEntrada().getNome();
                return "";
            case 7:
                return null;
            // The combo columns return the stored objects themselves, so the editors can match
            // them against their items.
            case 8:
                return vo.getGradeCor();
            case 9:
                return vo.getLoteFabricacao();
            case 10:
                return vo.getNaturezaOperacao();
            case 11:
                return vo.getModeloFiscal();
            case 12:
                return vo.getCodigo();
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DeParaFornecedorItem vo = (DeParaFornecedorItem) getObjects().get(row);
        // Columns 2, 3, 6 and 7 fall through with no effect: names are derived from the product,
        // and the buttons are handled by action. Both the id column and the code column of a side
        // feed the same string lookup.
        switch (column) {
            case 0:
                findProdutoSaida(aValue, vo);
                break;
            case 1:
                findProdutoSaida(aValue, vo);
                break;
            case 4:
                findProdutoEntrada(aValue, vo);
                break;
            case 5:
                findProdutoEntrada(aValue, vo);
                break;
            case 8:
                // The combo columns cast the edited value directly, so the editor must supply an
                // object of the matching type.
                vo.setGradeCor((GradeCor) aValue);
                break;
            case 9:
                vo.setLoteFabricacao((LoteFabricacao)aValue);
                break;
            case 10:
                vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                break;
            case 11:
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 12:
                vo.setCodigo((String) aValue);
                break;
        }

    }

    /**
     * Button-column callback. The clicked column index decides which side of the row is searched,
     * and clicks on any other column are ignored.
     */
    @Override
    public void action(JTable jtable, int row, int column) {
        if (column == 3) {
            findProdutoSaida(jtable, row, column);
        } else if (column == 7) {
            findProdutoEntrada(jtable, row, column);
        }
    }

    private void findProdutoEntrada(JTable jtable, int rowIndex, int columnIndex) {
        try{
            DeParaFornecedorItem vo = (DeParaFornecedorItem) getObject(rowIndex);
            // Passes null as the search term, unlike the string overload, which passes what the
            // user typed.
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProdutoEntrada(produto);
                // Only a found product triggers a repaint; the cleared case below does not repaint
                // here.
                jtable.repaint();
            }else{
                // A null result clears any input product the row already had.
                vo.setProdutoEntrada(null);
            }
        }catch(ProdutoNotFoundException ex) {
            // On any of the three exceptions the row keeps its previous input product, since the
            // setter was never reached.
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

    private void findProdutoSaida(JTable jtable, int rowIndex, int columnIndex) {
        try{
            DeParaFornecedorItem vo = (DeParaFornecedorItem) getObject(rowIndex);
            // Mirrors the input-product search above, but writes to the output product.
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProdutoSaida(produto);
                jtable.repaint();
            }else{
                vo.setProdutoSaida(null);
            }
        }catch(ProdutoNotFoundException ex) {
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
     * Called from setValueAt for columns 4 and 5, so an id and an auxiliary code are both sent to
     * findProduto as text.
     */
    private void findProdutoEntrada(Object aValue, DeParaFornecedorItem vo) {
        try{
            // A null, blank or whitespace value clears the product.
            String aux = (aValue == null ? null : aValue.toString());
            // For example, an edited Long 42 becomes "42" and is looked up, while "   " trims to
            // length 0 and clears the product.
            if (aux != null && aux.trim().length()>0) {
                // On failure the exception skips this setter, so the previous input product is
                // kept rather than cleared.
                vo.setProdutoEntrada(ProdutoUtilities.findProduto(aux));
            }else{
                vo.setProdutoEntrada(null);
            }
        } catch(ProdutoNotFoundException ex) {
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
     * Same handling as the input-product string lookup, applied to columns 0 and 1 and the output
     * product.
     */
    private void findProdutoSaida(Object aValue, DeParaFornecedorItem vo) {
        try{
            String aux = (aValue == null ? null : aValue.toString());
            if (aux != null && aux.trim().length()>0) {
                vo.setProdutoSaida(ProdutoUtilities.findProduto(aux));
            }else{
                vo.setProdutoSaida(null);
            }
        } catch(ProdutoNotFoundException ex) {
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
