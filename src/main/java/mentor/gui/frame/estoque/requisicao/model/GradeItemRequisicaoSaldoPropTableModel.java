/*
 * Backs a table of the colour grades of one stock requisition item, one GradeItemRequisicao per
 * row, showing each row's manufacturing lot, the lot's dates, the stock balance of that lot and
 * the requested quantity. Every getValueAt and setValueAt first fetches the row's balance through
 * getSaldo. getSaldo asks SaldoEstoqueUtilities for the lot balance at dataMovimentacao in the
 * current stock centre and keeps the answer in cacheSaldos. Changing the date, the centre, the
 * rows or the typed lot empties that cache, so later reads go back to the service. Editing the
 * quantity also recomputes the parent item's total.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemRequisicaoSaldoPropTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(this.getClass());
    /**
     * Date the balances are read at; the constructor always overwrites this default with its
     * argument.
     */
    private Date dataMovimentacao = new Date();
    private CentroEstoque centroEstoque;
    /**
     * Balances keyed by the lot identifier text followed directly by the colour name, e.g. lot 15
     * and colour "Blue" give "15Blue". Only non-null results are stored, so a row with no balance
     * is queried again on every read.
     */
    private HashMap cacheSaldos = new HashMap();

    public GradeItemRequisicaoSaldoPropTableModel(List objects, Date dataMovimentacao, CentroEstoque centroEstoque) {
        super(objects);
        this.dataMovimentacao = dataMovimentacao;
        this.centroEstoque = centroEstoque;
    }

    /**
     * Only the lot columns 2 (lot text) and 3 (lot object) and the quantity column 7 can be
     * edited. Both lot columns are locked when the product's loteUnico is 1.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemRequisicao gradeItem = (GradeItemRequisicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                if (gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                } else {
                    return true;
                }
            case 3:
                if (gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                } else {
                    return true;
                }
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;
        }
    }

    public int getColumnCount() {
        return 8;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRequisicao gradeItem = (GradeItemRequisicao) getObjects().get(rowIndex);
        // Read before the switch, so the check in case 7 compares against the balance of the lot
        // the row already holds. For lot edits this call only fills the cache for the old lot.
        SaldoEstoqueGeral saldoEstProprio = getSaldo(gradeItem.getGradeCor(), rowIndex, gradeItem.getLoteFabricacao());

        switch (columnIndex) {
            case 2: {
                // Typed lot text is resolved to a LoteFabricacao of the row's product. A lookup
                // failure is only logged and leaves the previous lot on the row, but the cache is
                // still cleared and the table refreshed.
                String lote = (String) aValue;
                if (aValue != null) {
                    try {
                        gradeItem.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, gradeItem.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                    }
                    clearCacheSaldos();
                    refresh();
                }
                break;
            }
            case 3:
                // Choosing a lot object does not clear the cache. The new lot's identifier forms a
                // different key, so its balance is fetched on the next read.
                gradeItem.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 7:
                // The value is accepted without a warning only when a balance exists and covers
                // it. In that case a product whose getQtdeNaoFracionada equals SIM is truncated,
                // e.g. 3.7 against a balance of 5 is stored as 3.0. With no balance, or a smaller
                // one, the value is stored unchanged and an error dialog is shown.
                if (saldoEstProprio != null && saldoEstProprio.getQuantidade() >= (Double) aValue) {
                    if (ToolMethods.isEquals(gradeItem.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada(), EnumConstantsMentorSimNao.SIM.getValue())) {
                        gradeItem.setQuantidade(((Double) aValue).intValue() * 1.0);
                    } else {
                        gradeItem.setQuantidade((Double) aValue);
                    }
                } else {
                    gradeItem.setQuantidade((Double) aValue);
                    DialogsHelper.showError("A quantidade informada é maior do que a disponível em estoque.");
                }
                // Runs after both branches, so the parent total includes the stored value even
                // after the warning.
                atualizarQtdTotalItem(gradeItem);
                break;
        }
    }

    /**
     * Returns null for a row with no lot or with a lot that has no identifier. It also returns
     * null without querying when no stock centre is set. The key uses the row's own lot (lt),
     * which the callers here also pass in as lote.
     */
    private SaldoEstoqueGeral getSaldo(GradeCor gradeCor, int rowIndex, LoteFabricacao lote) {
        LoteFabricacao lt = ((GradeItemRequisicao) getObjects().get(rowIndex)).getLoteFabricacao();
        try {
            if (lote == null || lote.getIdentificador() == null) {
                return null;
            }
            String chave = lt.getIdentificador().toString() + gradeCor.getCor().getNome();
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) cacheSaldos.get(chave);
            if (saldo == null && getCentroEstoque() != null) {
                // Lot-type balance for the logged company, using the centre's own/third-party type
                // and every availability type.
                saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(gradeCor.getProdutoGrade().getProduto(), gradeCor, dataMovimentacao, lote, getCentroEstoque(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), getCentroEstoque().getTipoEstProprioTerceiros(), null);
                if (saldo != null) {
                    cacheSaldos.put(chave, saldo);
                }
            }
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return null;
        }
    }

    /**
     * Columns: 0 colour name, 1 lot identifier, 2 lot text, 3 lot object, 4 manufacture date, 5
     * expiry date, 6 balance, 7 quantity.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRequisicao gradeItem = (GradeItemRequisicao) getObjects().get(rowIndex);
        SaldoEstoqueGeral saldoEstProprio = getSaldo(gradeItem.getGradeCor(), rowIndex, gradeItem.getLoteFabricacao());
        switch (columnIndex) {
            case 0:
                return gradeItem.getGradeCor().getCor().getNome();
            // With no lot, cases 1 and 2 fall through to case 3, which returns the null lot, so
            // those cells are empty.
            case 1:
                if (gradeItem.getLoteFabricacao() != null) {
                    return gradeItem.getLoteFabricacao().getIdentificador();
                }
            case 2:
                if (gradeItem.getLoteFabricacao() != null) {
                    return gradeItem.getLoteFabricacao().getLoteFabricacao();
                }
            case 3:
                return gradeItem.getLoteFabricacao();
            case 4:
                if (gradeItem.getLoteFabricacao() != null) {
                    return gradeItem.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 5:
                if (gradeItem.getLoteFabricacao() != null) {
                    return gradeItem.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 6:
                Double saldo = saldoEstProprio == null ? 0.0 : saldoEstProprio.getQuantidade();
                try {
                    // Loads the grade colour through the product-grade DAO with argument 2. A
                    // failure is only logged and does not change the balance returned.
                    Service.initialize(DAOFactory.getInstance().getProdutoGradeDAO(), gradeItem.getGradeCor(), 2);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                return saldo;
            case 7:
                // Reading writes 0.0 into a null quantity on the entity itself, so later sums see
                // 0.0 for rows that have been displayed.
                if (gradeItem.getQuantidade() == null) {
                    gradeItem.setQuantidade(0.0);
                }
                return gradeItem.getQuantidade();
        }
        return null;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Balances depend on the date, so cached ones are dropped.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        clearCacheSaldos();
    }

    /**
     * Rows are replaced or added, so balances are read fresh for them.
     */
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        cacheSaldos = new HashMap();
    }

    public void addRows(List newObjects) {
        super.addRows(newObjects);
        clearCacheSaldos();
    }

    public void setObjects(List objects) {
        super.setObjects(objects);
        clearCacheSaldos();
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    /**
     * The cache key has no centre part, so a centre change must empty it.
     */
    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
        clearCacheSaldos();
    }

    public void clearCacheSaldos() {
        cacheSaldos = new HashMap();
    }

    /**
     * Sums the quantity of every grade listed under the parent item into its total, e.g. grades of
     * 2.0 and 3.5 give 5.5. A grade with no parent item is left alone.
     */
    private void atualizarQtdTotalItem(GradeItemRequisicao gradeItem) {
        if (gradeItem.getItemRequisicao() == null) {
            return;
        }
        double total = 0.0;
        for (GradeItemRequisicao gradeItemRequisicao : gradeItem.getItemRequisicao().getGradeItemRequisicao()) {
            total += gradeItemRequisicao.getQuantidade();
        }
        gradeItem.getItemRequisicao().setQuantidadeTotal(total);
    }

}
