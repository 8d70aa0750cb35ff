/*
 * Shows the packed items of a production order, one a row, reading product, lot and colour through
 * each item's grade-colour, which getValueAt loads from the database when Hibernate left it
 * unloaded. Editing is gated twice: setEditable(false) closes every cell; otherwise only the lot
 * code (column 4) and the quantity (column 8) can open, each under its own rule. setValueAt writes
 * straight into the item, and a typed lot code is looked up among the lots already saved for the
 * product.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.BaseDAO;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Hibernate;

/**
 * Table model over ItemEmbalagemProducaoOS rows with nine columns: id, launch date, product, lot id,
 * lot code, manufacture date, expiry date, colour and quantity. Nothing is editable while editable
 * is off (sealed box); the quantity only while editableQtd is on (lot mode).
 */
public class ItemProducaoOSTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(ItemProducaoOSTableModel.class);

    /**
     * Set through setEditableQtd and off by default, so the quantity stays locked until the screen
     * turns lot mode on.
     */
    private boolean editQuantidade = false;
    /**
     * On by default; when off, isCellEditable refuses every cell before looking at the row.
     */
    private boolean editable = true;

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (!editable) {
            return false;
        }
        ItemEmbalagemProducaoOS item = (ItemEmbalagemProducaoOS) getObjects().get(rowIndex);
        // Both dates make a round trip through DateUtil's text form, so the equality below
        // compares only what that form keeps of the launch date and of now.
        Date dataEmbalagem = DateUtil.strToDate(DateUtil.dateToStr(item.getDataLancamento()));
        Date dataDia = DateUtil.strToDate(DateUtil.dateToStr(new Date()));
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                // The lot code is closed only for a product whose loteUnico is 1; a null loteUnico
                // counts as not single-lot and leaves it open.
                if ((item.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (item.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                // The quantity opens only in lot mode and only for an item launched on the current
                // day by the comparison above.
                return isEditQuantidade() && dataDia.equals(dataEmbalagem);
            default:
                return false;
        }
    }

    public ItemProducaoOSTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProducaoOS item = (ItemEmbalagemProducaoOS) getObjects().get(rowIndex);
        // A failed load is only logged, and the row is then read as it stands.
        if (!Hibernate.isInitialized(item.getGradeCor())) {
            try {
                Service.initialize(BaseDAO.GENERIC_DAO, item.getGradeCor(), 1);
            } catch (ExceptionService ex) {
                Logger.getLogger(ItemProducaoOSTableModel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The product grade is loaded one level deep when either it or its product is still
        // unloaded, since columns 2 and 4 read the product through it.
        if (!Hibernate.isInitialized(item.getGradeCor().getProdutoGrade())
                || !Hibernate.isInitialized(item.getGradeCor().getProdutoGrade().getProduto())) {
            try {
                Service.initialize(BaseDAO.GENERIC_DAO, item.getGradeCor().getProdutoGrade(), 1);
            } catch (ExceptionService ex) {
                Logger.getLogger(ItemProducaoOSTableModel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        switch (columnIndex) {
            case 0:
                return item.getIdentificador();
            case 1:
                return item.getDataLancamento();
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + item.getGradeCor().getProdutoGrade().getProduto().getNome(); //Produto
            case 3:
                // With no lot this case falls through into case 4, which also finds no lot and
                // returns null.
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getIdentificador();
                }
            case 4:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            case 5:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 6:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 7:
                return item.getGradeCor().getCor().getNome();
            case 8:
                return item.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemEmbalagemProducaoOS item = (ItemEmbalagemProducaoOS) getObjects().get(row);
        switch (column) {
            case 4:
                // A typed lot code replaces the item's lot only by a saved lot found for that
                // code; see findLoteFabSalvo.
                findLoteFabSalvo(item, (String) aValue);
                break;
            case 5:
                // With no lot yet, an empty one is created, and the manufacture date first set to
                // now is then replaced by the typed text parsed through DateUtil.strToDate.
                if (item.getLoteFabricacao() == null) {
                    item.setLoteFabricacao(new LoteFabricacao());
                    item.getLoteFabricacao().setDataFabricacao(new Date());
                }
                item.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                // The same empty lot is created here, so a lot created from the expiry column
                // carries the current moment as its manufacture date.
                if (item.getLoteFabricacao() == null) {
                    item.setLoteFabricacao(new LoteFabricacao());
                    item.getLoteFabricacao().setDataFabricacao(new Date());
                }
                item.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                // The value is cast to Double, the class that getColumnClass gives for column 8.
                item.setQuantidade((Double) aValue);
                break;
            default:
                break;
        }

    }

    public boolean isEditQuantidade() {
        return editQuantidade;
    }

    public void setEditableQtd(boolean editableQtd) {
        this.editQuantidade = editableQtd;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * A blank code leaves the item's lot as it was; otherwise the code is upper-cased before the
     * search, so "ab12" and "AB12" find the same lot.
     */
    private void findLoteFabSalvo(ItemEmbalagemProducaoOS item, String lote) {
        if (lote == null || lote.trim().length() == 0) {
            return;
        }
        try {
            lote = lote.toUpperCase();
            LoteFabricacao aux = LoteFabricacaoUtilities.findLoteFabricacao(lote, item.getGradeCor().getProdutoGrade().getProduto());
            // A result without an identifier counts as a lot never saved: the user is told to
            // create it first and the item loses its lot. A failed search only shows an error and
            // keeps the lot.
            if (aux.getIdentificador() != null) {
                item.setLoteFabricacao(aux);
            } else {
                DialogsHelper.showError("Primeiro, crie o lote de fabricação no recurso Lote de Fabricação.");
                item.setLoteFabricacao(null);
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
        }
    }
}
