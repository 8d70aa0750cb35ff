/*
 * Backs an editable Swing table of ItemProdNFCTeInf rows. Each row pairs a total quantity and
 * total value with an ItemProdNFCTe, which holds the person, product code, name and unit. Each
 * setValueAt call first makes sure the row has an ItemProdNFCTe, then applies the edit and calls
 * atualizaItemCteNF. Once a person and a non-blank code are present, that step swaps the item for
 * the one UtilCte.findOrSaveItemProdNFCte returns. The person comes from an id in column 0 or from
 * the button column's action, and both paths go through getPessoa.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class ItemProdNFCteTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ItemProdNFCteTableModel.class);

    public ItemProdNFCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the person id, and columns 6 and 7 are the numeric quantity and value
        // totals.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
        }
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The wrapped item may still be null for a new row, so every item-based column checks it
        // first. Columns 6 and 7 read the wrapper itself and need no check.
        ItemProdNFCTeInf itemInf = (ItemProdNFCTeInf) getObject(rowIndex);
        ItemProdNFCTe item = itemInf.getItemProdNFCte();
        switch (columnIndex) {
            case 0:
                if ((item != null) && (item.getPessoa() != null)) {
                    return item.getPessoa().getIdentificador();
                }
                return null;
            case 1:
                if ((item != null) && (item.getPessoa() != null)) {
                    return item.getPessoa().getNome();
                }
                return null;
            // Columns 2 and 3 both show the product code, but only column 3 is written back in
            // setValueAt.
            case 2:
            case 3:
                if (item != null) {
                    return item.getCodProduto();
                }
                return null;
            case 4:
                if (item != null) {
                    return item.getNomeProduto();
                }
                return null;
            case 5:
                if (item != null) {
                    return item.getUnidadeMedida();
                }
                return null;
            case 6:
                return itemInf.getQuantidadeTotal();
            case 7:
                return itemInf.getValorTotal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemProdNFCTeInf itemInf = (ItemProdNFCTeInf) getObject(row);
        ItemProdNFCTe item = itemInf.getItemProdNFCte();
        // The item is created up front so that edits to columns 0, 3, 4 and 5 have an item to
        // write to.
        if (item == null) {
            item = new ItemProdNFCTe();
            itemInf.setItemProdNFCte(item);
        }

        switch (column) {
            case 0:
                item.setPessoa(this.getPessoa((Long) aValue));
                break;
            case 3:
                item.setCodProduto((String) aValue);
                break;
            case 4:
                item.setNomeProduto((String) aValue);
                break;
            case 5:
                item.setUnidadeMedida((UnidadeMedida) aValue);
                break;
            case 6:
                itemInf.setQuantidadeTotal((Double) aValue);
                break;
            case 7:
                itemInf.setValorTotal((Double) aValue);
        }
        
        // This runs after every column, including 6 and 7, so the item is resolved again whenever
        // its key fields are complete, not only when they change.
        this.atualizaItemCteNF(itemInf);
    }

    /**
     * The id is passed straight to PessoaUtilities.findPessoa with no null or range check. On any
     * of the three failures the exception's own message is shown and null is returned, which
     * clears the item's person.
     */
    private Pessoa getPessoa(Long idPessoa) {
        Pessoa pessoa = null;
        try {
            pessoa = PessoaUtilities.findPessoa(idPessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return pessoa;
    }

    private void atualizaItemCteNF(ItemProdNFCTeInf itemInf) {
        // A person, a non-null code and a code with non-blank text are all required. For example,
        // a code of three spaces trims to length 0, so the lookup is skipped and the typed item
        // stays in place.
        if ((itemInf.getItemProdNFCte() != null) &&
                (itemInf.getItemProdNFCte().getPessoa() != null) &&
                (itemInf.getItemProdNFCte().getCodProduto() != null) &&
                (itemInf.getItemProdNFCte().getCodProduto().trim().length() > 0)) {
            try {
                // The returned item replaces the one built up by the edits, so later edits write
                // to it. On ExceptionService the current item is kept and an error is shown.
                itemInf.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(
                        itemInf.getItemProdNFCte().getPessoa(),
                        itemInf.getItemProdNFCte().getCodProduto(),
                        itemInf.getItemProdNFCte().getNomeProduto(),
                        itemInf.getItemProdNFCte().getUnidadeMedida()));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os dados referente ao item da NF.");
            }
        }
    }

    /**
     * Button handler: it makes sure an item exists and sets its person from getPessoa(null). It
     * does not call atualizaItemCteNF, so the item is only resolved on the next setValueAt.
     */
    public void action(JTable table, int row, int column) {
        ItemProdNFCTeInf itemInf = (ItemProdNFCTeInf) getObject(row);
        ItemProdNFCTe item = itemInf.getItemProdNFCte();
        if (item == null) {
            item = new ItemProdNFCTe();
            itemInf.setItemProdNFCte(item);
        }
        item.setPessoa(this.getPessoa(null));
    }
}
