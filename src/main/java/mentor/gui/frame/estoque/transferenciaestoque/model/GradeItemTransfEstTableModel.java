/*
 * Backs a table of the colour grades of a stock-centre transfer item, one
 * GradeItemTransfCentroEstoque per row, showing each row's manufacturing lot, its dates, the lot's
 * stock balance and the quantity to move. As with requisitions, each cell read or edit first
 * fetches the row's balance through getSaldo, which caches SaldoEstoqueUtilities results in
 * cacheSaldos. Unlike the requisition model, a lookup still runs with no stock centre set, using
 * the own-stock type. A failing lookup shows its dialog only once until newHash resets the cache
 * and the flag. Changing the date, the centre, the rows or the typed lot calls newHash.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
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

public class GradeItemTransfEstTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(this.getClass());
    private Date dataMovimentacao = new Date();
    private CentroEstoque centroEstoque;
    /**
     * Balances keyed by lot identifier and grade colour identifier joined by a dash, e.g. lot 15
     * and grade colour 42 give "15-42". Null results are not stored.
     */
    private HashMap cacheSaldos = new HashMap();
    /**
     * Whether a failed balance lookup was already shown; cleared with the balances.
     */
    private boolean erroSaldoExibido = false;

    /**
     * No centre is taken here; until setCentroEstoque is called, lookups pass a null centre with
     * the own-stock type.
     */
    public GradeItemTransfEstTableModel(List objects, Date dataMovimentacao) {
        super(objects);
        this.dataMovimentacao = dataMovimentacao;
    }

    /**
     * Columns 2 and 3 (lot text and lot object) are editable unless the product's loteUnico is 1.
     * Column 7 (quantity) is always editable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemTransfCentroEstoque gradeItem = (GradeItemTransfCentroEstoque) getObjects().get(rowIndex);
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
        GradeItemTransfCentroEstoque gradeItem = (GradeItemTransfCentroEstoque) getObjects().get(rowIndex);
        // Computed before the switch, so case 7 checks the new quantity against the balance of the
        // row's current lot.
        SaldoEstoqueGeral saldoEstProprio = getSaldo(gradeItem.getGradeCor(), rowIndex, gradeItem.getLoteFabricacao());

        switch (columnIndex) {
            case 2: {
                // Typed text is resolved to a lot of the row's product. On failure the old lot
                // stays, but the cache and the error flag are still reset and the table refreshed.
                String lote = (String) aValue;
                if (aValue != null) {
                    try {
                        gradeItem.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, gradeItem.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                    }
                    newHash();
                    refresh();
                }
                break;
            }
            case 3:
                // No cache reset is needed for a picked lot, because its identifier produces a new
                // key.
                gradeItem.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 7:
                // A quantity covered by an existing balance is stored, truncated to a whole number
                // when getQtdeNaoFracionada equals SIM (4.9 becomes 4.0). Otherwise the value is
                // stored as typed and an error dialog is shown.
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
                break;
        }
    }

    /**
     * Returns null without querying when the row has no lot or the lot has no identifier. The key
     * is built from the row's lot (lt), which callers pass in as lote as well.
     */
    private SaldoEstoqueGeral getSaldo(GradeCor gradeCor, int rowIndex, LoteFabricacao lote) {
        LoteFabricacao lt = ((GradeItemTransfCentroEstoque) getObjects().get(rowIndex)).getLoteFabricacao();
        try {
            if (lote == null || lote.getIdentificador() == null) {
                return null;
            }
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) cacheSaldos.get(lt.getIdentificador().toString() + "-" + gradeCor.getIdentificador().toString());
            if (saldo == null && gradeCor != null) {
                // Lot-type balance for the logged company across every availability type. With no
                // centre, the own-stock type is used.
                saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(gradeCor.getProdutoGrade().getProduto(), gradeCor, dataMovimentacao, lote, centroEstoque, StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), (centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros()
                                : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()), null);
                if (saldo != null) {
                    cacheSaldos.put(lt.getIdentificador().toString() + "-" + gradeCor.getIdentificador().toString(), saldo);
                }
            }
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Called while rendering, so a failing lookup is shown once until the balances are
            // read again, not for every cell and repaint.
            if (!erroSaldoExibido) {
                erroSaldoExibido = true;
                DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            }
            return null;
        }
    }

    /**
     * Columns: 0 colour name, 1 lot identifier, 2 lot text, 3 lot object, 4 manufacture date, 5
     * expiry date, 6 balance, 7 quantity.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemTransfCentroEstoque gradeItem = (GradeItemTransfCentroEstoque) getObjects().get(rowIndex);
        SaldoEstoqueGeral saldoEstProprio = getSaldo(gradeItem.getGradeCor(), rowIndex, gradeItem.getLoteFabricacao());
        switch (columnIndex) {
            case 0:
                return gradeItem.getGradeCor().getCor().getNome();
            // With no lot, cases 1 and 2 fall through to case 3 and return the null lot.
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
                // A missing balance, or one whose lookup failed, shows as 0.0.
                Double saldo = saldoEstProprio == null ? 0.0 : saldoEstProprio.getQuantidade();
                try {
                    // Initializes the grade colour through the product-grade DAO with argument 2.
                    // Errors are only logged.
                    Service.initialize(DAOFactory.getInstance().getProdutoGradeDAO(), gradeItem.getGradeCor(), 2);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                return saldo;
            case 7:
                // A null quantity is replaced by 0.0 on the entity, so reading the cell changes
                // the row.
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
     * Balances are tied to this date, so the cache and error flag are reset.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        newHash();
    }

    /**
     * Every way of changing rows resets the cache and the error flag, so the new rows are queried
     * afresh.
     */
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        newHash();
    }

    public void addRows(List newObjects) {
        super.addRows(newObjects);
        newHash();
    }

    public void setObjects(List objects) {
        super.setObjects(objects);
        newHash();
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    /**
     * The cache key ignores the centre, so changing it must reset the cache.
     */
    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
        newHash();
    }

    /**
     * Resetting the flag together with the cache means the next failing lookup after any date,
     * centre, row or lot change raises its dialog again.
     */
    private void newHash() {
        cacheSaldos = new HashMap();
        erroSaldoExibido = false;
    }

}
