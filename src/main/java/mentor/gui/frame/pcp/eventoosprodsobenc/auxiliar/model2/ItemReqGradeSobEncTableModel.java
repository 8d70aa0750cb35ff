/*
 * Backs a thirteen-column table of GradeItemRequisicao rows in which the user picks a stock
 * centre, a manufacturing lot and a quantity for each requisition grade item, while product,
 * colour, lot dates and the available balance are shown. Balances come from getSaldo, which
 * queries SaldoEstoqueUtilities for the row's product, colour, lot and stock centre and keeps each
 * result it finds in the saldos map. Typing a lot code in column 7 clears that map before
 * refreshing, and clearCacheSaldos is public so the owning screen can clear it too. A quantity
 * entered in column 12 is checked against that balance, and then the item's total is recomputed.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemReqGradeSobEncTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemReqGradeSobEncTableModel.class);
    /**
     * Balance cache. Each key joins the lot identifier, the colour name and the stock centre
     * identifier as strings, and each value is a SaldoEstoqueGeral; lot 15, colour "AZUL" and
     * centre 3 give the key "15AZUL3". Because the centre is part of the key, switching centres
     * looks up a new entry without clearing the map.
     */
    private HashMap saldos = new HashMap();
    /**
     * Whether a failed balance lookup was already shown; cleared with the balances.
     */
    private boolean erroSaldoExibido = false;

    public ItemReqGradeSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemRequisicao grade = (GradeItemRequisicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            // Columns 4 and 5 are editable for every row; the lot identifier in column 6 never is.
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                // Columns 7 (lot code) and 8 (lot object) are locked only when the product's
                // loteUnico is exactly 1; a null loteUnico leaves them editable. The row's
                // gradeCor, produtoGrade and produto must all be set.
                if (grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    && grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                } else {
                    return true;
                }
            case 8:
                if (grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    && grade.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                } else {
                    return true;
                }
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                // The quantity in column 12 is editable, while the balance in column 11 is only
                // shown.
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
                return Long.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Date.class;
            case 10:
                return Date.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRequisicao grade = (GradeItemRequisicao) getObject(rowIndex);
        ItemRequisicao item = grade.getItemRequisicao();
        switch (columnIndex) {
            case 4:
                // The centre is set on both the item and the grade item. getSaldo reads it from
                // the item, so the next repaint fetches the new centre's balance under a new cache
                // key.
                item.setCentroEstoque((CentroEstoque) aValue);
                grade.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 7:
                // Column 7 receives the typed lot code, which is resolved to a LoteFabricacao for
                // this row's product. If the lookup throws, the error is only logged and the
                // previous lot stays, yet the cache is still cleared and the table refreshed, so
                // every balance is queried again.
                String lote = (String) aValue;
                if (aValue != null) {
                    try {
                        grade.setLoteFabricacao(
                            LoteFabricacaoUtilities.findLoteFabricacao(
                                lote, grade.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                    }
                    clearCacheSaldos();
                    refresh();
                }
                break;
            case 8:
                // Column 8 receives a LoteFabricacao object directly, so no lookup is needed. The
                // cache is kept because the new lot's identifier gives a different key.
                grade.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 12:
                // The value is stored in both branches, and an error dialog comes first when it
                // exceeds the balance from getSaldo. With a balance of 10.0, entering 12.0 shows
                // the dialog and still saves 12.0, while entering 8.0 saves without a message.
                // After saving, the item's total quantity is recomputed from its grade items by
                // the requisition utility.
                if (this.getSaldo(grade) >= (Double) aValue) {
                    grade.setQuantidade((Double) aValue);
                    if (grade.getItemRequisicao() != null) {
                        grade.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(grade.getItemRequisicao()));
                    }
                } else {
                    DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    grade.setQuantidade((Double) aValue);
                    if (grade.getItemRequisicao() != null) {
                        grade.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(grade.getItemRequisicao()));
                    }
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRequisicao grade = (GradeItemRequisicao) getObject(rowIndex);
        ItemRequisicao item = grade.getItemRequisicao();
        switch (columnIndex) {
            case 0:
                return item.getProduto().getIdentificador();
            case 1:
                return item.getProduto().getCodigoAuxiliar();
            case 2:
                return item.getProduto().getNome();
            case 3:
                return item.getProduto().getUnidadeMedida().getSigla();
            case 4:
                return item.getCentroEstoque();
            case 5:
                return grade.getGradeCor().getCor().getNome();
            case 6:
                // Without a lot, columns 6 and 7 show an empty cell (null), and so do the date
                // columns 9 and 10.
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getIdentificador();
                } else {
                    return grade.getLoteFabricacao();
                }
            case 7:
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return grade.getLoteFabricacao();
                }
            case 8:
                return grade.getLoteFabricacao();
            case 9:
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 10:
                if (grade.getLoteFabricacao() != null) {
                    return grade.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 11:
                // Evaluated every time the cell is painted, so after the first successful lookup
                // the value is served from the cache.
                return getSaldo(grade);
            case 12:
                // Reading the quantity writes 0.0 over a null quantity, so painting the row
                // changes the grade item.
                if (grade.getQuantidade() == null) {
                    grade.setQuantidade(0.0);
                }
                return grade.getQuantidade();
        }
        return null;
    }

    /**
     * Returns 0.0 when there is no lot, no lot identifier or no stock centre, and also when no
     * balance is found or the query fails. On failure an error dialog is also shown, once until
     * the balances are cleared, since this runs while the cells are painted.
     */
    private Double getSaldo(GradeItemRequisicao grade) {
        LoteFabricacao lote = grade.getLoteFabricacao();
        try {
            // The cache key and the query both need a lot with an identifier and a stock centre on
            // the item. Without them the else branch returns 0.0 and no query runs.
            if ((lote != null) && (lote.getIdentificador() != null) && (!ToolMethods.isNull(grade.getItemRequisicao().getCentroEstoque()))) {
                CentroEstoque centroEstoque = grade.getItemRequisicao().getCentroEstoque();
                String chave = lote.getIdentificador().toString() + grade.getGradeCor().getCor().getNome() + centroEstoque.getIdentificador().toString();
                SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) saldos.get(chave);
                if (ToolMethods.isNotNull(saldo)) {
                    return saldo.getQuantidade();
                }

                if (centroEstoque != null) {
                    // The query uses this product, colour, lot and stock centre, the grade item's
                    // movement date, the logged-in company and the lot-level balance type. It also
                    // passes the centre's getTipoEstProprioTerceiros value.
                    saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(grade.getGradeCor().getProdutoGrade().getProduto(), grade.getGradeCor(), grade.getDataMovimentacao(),
                        lote, centroEstoque, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        centroEstoque.getTipoEstProprioTerceiros(), null);

                    // A missing balance is not cached, so the query runs again each time the cell
                    // is read, until a balance exists.
                    if (saldo != null) {
                        saldos.put(chave, saldo);
                    }
                }
                return ((saldo != null) ? saldo.getQuantidade() : 0.0);
            } else {
                return 0.0;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
        }
        return 0.0;
    }

    /**
     * Empties the balance cache, so the next paint queries every row again, and resets
     * erroSaldoExibido, so a later failure is reported again.
     */
    public void clearCacheSaldos() {
        this.saldos.clear();
        this.erroSaldoExibido = false;
    }
}
