/*
 * Presents a list of OutrasObrigLivroFiscal rows as an eleven-column Swing table and writes edits
 * back into the row objects. Column 0 shows the ICMS adjustment type picked with the button in
 * column 1. Columns 2 to 4 show the product's identifier, auxiliary code and name, and the button
 * in column 5 picks a product. Columns 6 to 9 hold the amounts and column 10 holds the
 * manual-adjustment flag. Typed edits arrive through setValueAt and button clicks through action;
 * both paths resolve products with ProdutoUtilities and report lookup failures in an error dialog
 * without changing the row.
 */
package mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel;

import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class OutrasObrigacoesLivroFiscalTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Shared by both product lookups to record the failing exception before the user sees the
     * error dialog.
     */
    private static final TLogger logger = TLogger.get(OutrasObrigacoesLivroFiscalTableModel.class);

    public OutrasObrigacoesLivroFiscalTableModel(List objects) {
        super(objects);
    }

    /**
     * Only columns 0 and 4, which show text derived from the chosen adjustment type and product,
     * are read-only. The other nine columns, including the two button columns, accept edits, and
     * any index outside 0 to 10 is treated as read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                return true;
            }
            case 4: {
                return false;
            }
            case 5: {
                return true;
            }
            case 6: {
                return true;
            }
            case 7: {
                return true;
            }
            case 8: {
                return true;
            }
            case 9: {
                return true;
            }
            case 10: {
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the switches in isCellEditable, getColumnClass, getValueAt and
        // setValueAt, which all assume indexes 0 to 10.
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return ContatoButton.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is read straight from the backing list, so rowIndex must be within its size.
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0, 2, 3 and 4 return an empty string when the related object is missing,
                // so a row with nothing chosen yet shows blank cells.
                if (vo.getTipoAjusteIcmsDocFiscal() != null) {
                    return vo.getTipoAjusteIcmsDocFiscal().toString();
                }
                return "";
            // Button columns carry no data of their own; clicks on them are handled in action.
            case 1:
                return null;
            case 2:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getIdentificador();
                }
                return "";
            case 3:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getCodigoAuxiliar();
                }
                return "";
            case 4:
                if (vo.getProduto() != null) {
                    return vo.getProduto().getNome();
                }
                return "";
            case 5:
                return null;
            case 6:
                return vo.getVlrBCIcmsIcmsST();
            case 7:
                return vo.getAliquotaIcms();
            case 8:
                return vo.getVlrIcmsIcmsST();
            case 9:
                return vo.getVlrOutros();
            // The flag is stored as a short where 1 means manual, so any other value, such as 0,
            // shows as unchecked.
            case 10:
                return vo.getAjusteManual().equals((short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Columns 0, 1, 4 and 5 fall through this switch untouched; the button columns change the
        // row only through action.
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObjects().get(row);
        switch (column) {
            // The identifier and auxiliary-code columns both send the typed text through the same
            // text lookup, and a product found there replaces the row's product.
            case 2:
                findProduto(aValue, vo);
                break;
            case 3:
                findProduto(aValue, vo);
                break;
            case 6:
                vo.setVlrBCIcmsIcmsST((Double) aValue);
                break;
            case 7:
                vo.setAliquotaIcms((Double) aValue);
                break;
            case 8:
                vo.setVlrIcmsIcmsST((Double) aValue);
                break;
            case 9:
                vo.setVlrOutros((Double) aValue);
                break;
            // The checkbox state is stored as the short 1 for true and 0 for false, matching the
            // test in getValueAt.
            case 10: {
                Boolean manual = (Boolean) aValue;
                if (manual) {
                    vo.setAjusteManual((short) 1);
                } else {
                    vo.setAjusteManual((short) 0);
                }
                break;
            }
        }
    }

    /**
     * Called for clicks on button columns: column 1 starts the adjustment-type search, column 5
     * starts the product search, and other columns are ignored.
     */
    @Override
    public void action(JTable table, int row, int column) {
        if (column == 1) {
            findTipoAjuste(table, row, column);
        } else if (column == 5) {
            findProduto(table, row, column);
        }
    }

    /**
     * Picks one TipoAjusteICMSDocFiscal through FinderFrame. A null result clears the row's type,
     * and the table is repainted only when a type was chosen.
     */
    private void findTipoAjuste(JTable table, int row, int column) {
        TipoAjusteICMSDocFiscal cc = (TipoAjusteICMSDocFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOTipoAjusteICMSDocFiscal());
        OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObject(row);
        if (cc != null) {
            vo.setTipoAjusteIcmsDocFiscal(cc);
            table.repaint();
        } else {
            vo.setTipoAjusteIcmsDocFiscal(null);
        }
    }

    /**
     * Button-driven lookup that passes a null code to ProdutoUtilities.findProduto and stores a
     * product only when one comes back. The table is repainted in both cases so the read-only
     * columns show the row's current product. Each of the three lookup failures is logged and
     * shown with its own message, leaving the row unchanged.
     */
    private void findProduto(JTable table, int row, int column) {
        try {
            OutrasObrigLivroFiscal vo = (OutrasObrigLivroFiscal) getObject(row);
            Produto produto = ProdutoUtilities.findProduto(null);
            if (produto != null) {
                vo.setProduto(produto);
                table.repaint();
            } else {
                table.repaint();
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
     * Text-driven lookup used by setValueAt. A null, empty or whitespace-only value clears the
     * product; any other text is passed untrimmed to ProdutoUtilities.findProduto. For example, "
     * " clears the product, while " 12" is looked up with its leading space. On any of the three
     * exceptions the previous product stays.
     */
    private void findProduto(Object aValue, OutrasObrigLivroFiscal vo) {
        try {
            String aux = aValue != null ? aValue.toString() : null;
            if (aux != null && aux.trim().length() > 0) {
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
