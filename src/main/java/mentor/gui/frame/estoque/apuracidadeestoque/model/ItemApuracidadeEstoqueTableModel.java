/*
 * Serves as the Swing table model for one inventory-accuracy count, one ItemApuracidadeEstoque per
 * row, with ten columns: color, lot, manufacture date, expiry date, previous and counted quantity,
 * previous and counted average price, accuracy and requisition nature. Reads go straight to the
 * item and its lot, and edits are written back into the same item objects held by
 * StandardTableModel. Changing the lot asks CompAcuracidadeEstoque to reload the item's quantity
 * and price for that lot. Changing the counted quantity stores a freshly computed accuracy
 * percentage on the item.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.components.acuracidadeestoque.CompAcuracidadeEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class ItemApuracidadeEstoqueTableModel extends StandardTableModel {

    /**
     * Default editability by column index, used for every column and, for columns 1 to 3, only
     * when the row's lot is already saved.
     */
    private static Boolean[] editable = new Boolean[]{
        false, // COR
        false, // LOTE
        false, // DATA FABRICAÇÃO
        false, // DATA VALIDADE
        false, // QTD. ANTERIOR
        true, // QTD. APURADA
        false, //PREÇO MÉDIO ANTERIOR
        true, // PREÇO MÉDIO APURADO
        false, // APURAÇÃO
        true //NATUREZA REQ.
    };

    public ItemApuracidadeEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) getObjects().get(rowIndex);
        // Lot, manufacture date and expiry date stay open while the item has no lot or its lot has
        // no identificador yet, so a new lot can be typed in with its dates; a saved lot is fixed.
        if ((columnIndex == 1 || columnIndex == 2 || columnIndex == 3) && (item.getLoteFabricacao() == null || item.getLoteFabricacao().getIdentificador() == null)) {
            return true;
        }
        // Otherwise only counted quantity (5), counted average price (7) and requisition nature
        // (9) are editable.
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                //COR
                return String.class;
            case 1:
                //LOTE
                return String.class;
            case 2:
                //DATA FABRICAÇÃO
                return Date.class;
            case 3:
                //DATA VALIDADE
                return Date.class;
            case 4:
                //QTD. ANTERIOR
                return Double.class;
            case 5:
                //QTD. APURADA
                return Double.class;
            case 6:
                //PREÇO MÉDIO ANTERIOR
                return Double.class;
            case 7:
                //PREÇO MÉDIO APURADO
                return Double.class;
            case 8:
                // APURAÇÃO
                return String.class;
            case 9:
                return String.class;
        }
        return Class.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A missing grade or color leaves the cell empty instead of failing.
                if ((item.getGradeCor() != null) && (item.getGradeCor().getCor() != null)) {
                    return item.getGradeCor().getCor().getNome();
                }
                return null;
            case 1:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 2:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            case 3:
                if (item.getLoteFabricacao() != null) {
                    return item.getLoteFabricacao().getDataValidade();
                }
                return null;
            case 4:
                //QTD. ANTERIOR
                return item.getQuantidadeInicial();
            case 5:
                //QTD. APURADA
                return item.getQuantidadeFinal();
            case 6:
                return item.getPrecoMedioInicial();
            case 7:
                return item.getPrecoMedioFinal();
            case 8:
                // A stored accuracy wins; otherwise it is computed on the fly when both quantities
                // are known, and with either quantity missing the cell shows "0%".
                if (item.getApuracidadeItem() != null) {
                    return item.getApuracidadeItem().toString() + "%";
                } else if (item.getQuantidadeInicial() != null && item.getQuantidadeFinal() != null) {
                    return calculateApuracidade(item).toString() + "%";
                }
                return "0%";
            case 9:
                return item.getNaturezaRequisicao();
        }
        return null;
    }

    /**
     * Refreshes the item's quantity and price for its current grade and lot, using the company,
     * stock center and date of the parent count; items not yet attached to a count are left
     * untouched.
     */
    private void recalcularSaldos(ItemApuracidadeEstoque item) {
        if (item.getApuracidadeEstoque() == null) {
            return;
        }

        CompAcuracidadeEstoque comp = (CompAcuracidadeEstoque) ConfApplicationContext.getBean(CompAcuracidadeEstoque.class);
        comp.putQuantidadePrecoItemAcuracidade(
                item,
                item.getGradeCor(),
                item.getApuracidadeEstoque().getEmpresa(),
                item.getLoteFabricacao(),
                item.getApuracidadeEstoque().getCentroEstoque(),
                item.getApuracidadeEstoque().getDataApuracidadeEstoque());
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemApuracidadeEstoque item = (ItemApuracidadeEstoque) getObjects().get(row);
        switch (column) {
            // The lot column accepts either a LoteFabricacao object or typed lot text, which is
            // resolved or turned into a new lot for the row's product.
            case 1:
                if (aValue instanceof LoteFabricacao) {
                    item.setLoteFabricacao((LoteFabricacao) aValue);
                } else {
                    item.setLoteFabricacao(buildLoteFabricacao((String) aValue, item.getGradeCor()));
                }
                // Quantities are looked up per lot, so the item is reloaded after every lot
                // change.
                recalcularSaldos(item);
                break;
            case 2:
                // Dates arrive as text in dd/MM/yyyy form and are written onto the lot itself;
                // with no lot the edit is dropped.
                if (item.getLoteFabricacao() != null) {
                    item.getLoteFabricacao().setDataFabricacao(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            case 3:
                if (item.getLoteFabricacao() != null) {
                    item.getLoteFabricacao().setDataValidade(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                }
                break;
            case 5:
                item.setQuantidadeFinal((Double) aValue);
                // Storing the result makes column 8 show it from now on; when either quantity is
                // null the stored value is cleared, and column 8 falls back to "0%".
                item.setApuracidadeItem(item.getQuantidadeInicial() != null && item.getQuantidadeFinal() != null
                        ? calculateApuracidade(item) : null);
                break;
            case 7:
                // A price edit does not affect the accuracy, which depends on quantities only.
                item.setPrecoMedioFinal((Double) aValue);
                break;
            case 9:
                item.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            default:
                break;
        }
    }

    /**
     * Divides the smaller quantity by the larger and scales to percent, rounded with two decimals;
     * e.g. previous 80 and counted 100 give 80/100*100 = 80.0, while previous 100 and counted 80
     * also give 80.0. When the smaller quantity is zero or negative the result is 100. Callers
     * must ensure both quantities are non-null, since they are unboxed here.
     */
    private Double calculateApuracidade(ItemApuracidadeEstoque itemApuracidadeEstoque) {
        Double qtdInicial = itemApuracidadeEstoque.getQuantidadeInicial();
        Double qtdFinal = itemApuracidadeEstoque.getQuantidadeFinal();
        Double apuracidade;
        if (qtdInicial < qtdFinal) {
            apuracidade = (qtdInicial > 0 ? (qtdInicial / qtdFinal) : 1) * 100;
        } else {
            apuracidade = (qtdFinal > 0 ? (qtdFinal / qtdInicial) : 1) * 100;
        }
        return ContatoFormatUtil.arrredondarNumero(apuracidade, 2);
    }

    /**
     * Requires a grade with a product grade and product. A lot without a code means the lookup
     * produced a fresh or empty lot, which is then filled with the typed code, empty dates, unico
     * 0 and the product.
     */
    private LoteFabricacao buildLoteFabricacao(String loteFabricacao, GradeCor gradeCor) {
        LoteFabricacao lote = findLoteFabricacao(loteFabricacao, gradeCor.getProdutoGrade().getProduto());
        if ((lote.getLoteFabricacao() == null) || (lote.getLoteFabricacao().isEmpty())) {
                lote.setLoteFabricacao(loteFabricacao);
                lote.setDataFabricacao(null);
                lote.setDataValidade(null);
                lote.setUnico((short) 0);
                lote.setProduto(gradeCor.getProdutoGrade().getProduto());
                // The lot status and blocked flag are copied from the product only when the lot
                // has no status yet, so the product must have a status then.
                if (ToolMethods.isNull(lote.getStatusLoteFabricacao())) {
                    lote.setStatusLoteFabricacao(gradeCor.getProdutoGrade().getProduto().getStatusLoteFabricacao());
                    lote.setLoteBloqueado(gradeCor.getProdutoGrade().getProduto().getStatusLoteFabricacao().getLoteBloqueado());
                }
        }
        return lote;

    }

    /**
     * Looks up an existing lot by code and product, creates one for the product when none is
     * found, and on either service or lot-not-found exceptions returns an empty LoteFabricacao,
     * which buildLoteFabricacao then fills in because its code is null.
     */
    private LoteFabricacao findLoteFabricacao(String loteFabricacao, Produto produto) {
        try {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(loteFabricacao, produto);
            if (l == null) {
                l = LoteFabricacaoUtilities.createLoteProduto(produto);
            }
            return l;
        } catch (ExceptionService ex) {
            //silence is gold
        } catch (NotFoundLotesException ex) {
            //silence is gold
        }
        return new LoteFabricacao();
    }
}
