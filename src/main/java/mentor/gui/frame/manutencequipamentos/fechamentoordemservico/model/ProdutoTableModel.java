/*
 * Backs a thirteen-column table of ProdutoPrevManutencao rows, reading product details through the
 * row's grade color, which every row needs since columns 0 to 3 use it without a null check. Stock
 * balance and average cost, columns 8 and 11, come from one lookup in getSaldo and are cached per
 * row object in saldos. Editing the centre or lot drops that row's entry, so the next paint reads
 * it again. The consumption type is edited as a ProdutoColumnModel.TipoConsumo and stored as its
 * code. The aggregated payment flag is a Short 1 or 0 shown as a Boolean.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Materials (ProdutoPrevManutencao) of a procedure, in ProdutoColumnModel's columns: product, type
 * of consumption, requisition nature, stock centre, lot, the stock balance of the grade in that
 * centre and lot with its average cost, the planned and real quantities and the aggregated
 * payment flag.
 */
public class ProdutoTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ProdutoTableModel.class);

    // Balance read once a row, centre and lot, so that painting the table does not query again.
    private final Map<ProdutoPrevManutencao, Object[]> saldos = new IdentityHashMap<>();

    public ProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editable: consumption type, requisition nature, centre, lot, planned and real quantities
        // and payment flag. Ids, product texts, balance and cost are read-only.
        switch (columnIndex) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 12:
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
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 8:
            case 9:
            case 10:
            case 11:
                return Double.class;
            case 12:
                return Boolean.class;
            default:
                // Columns 1 to 7 hold codes, names or entity objects and are left as Object.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoPrevManutencao p = (ProdutoPrevManutencao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return p.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return p.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + p.getGradeCor().getCor().getNome();
            case 3:
                // An empty cell when the product has no unit of measure.
                return p.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida() != null
                        ? p.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : null;
            case 4:
                // Returns the stored code, while setValueAt takes a ProdutoColumnModel.TipoConsumo
                // and keeps only its code.
                return p.getTipoMovProdutoCons();
            case 5:
                return p.getNaturezaRequisicao();
            case 6:
                return p.getCentroEstoque();
            case 7:
                return p.getLoteFabricacao();
            case 8:
                // Slot 0 of the cached pair is the quantity; it is null when no balance was found
                // or the lookup failed.
                return (Double) getSaldo(p)[0];
            case 9:
                return p.getQtdPrevista();
            case 10:
                return p.getQtdReal();
            case 11:
                // Slot 1 is the average cost from the same lookup, so the two columns together
                // cost one query per row.
                return (Double) getSaldo(p)[1];
            case 12:
                // A stored 1 shows as checked; null or any other value shows unchecked.
                return p.getGerarPagamentoAgregado() != null && p.getGerarPagamentoAgregado() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProdutoPrevManutencao p = (ProdutoPrevManutencao) getObject(row);
        switch (column) {
            case 4:
                // Values of any other type, null included, are ignored and the stored code stays.
                if (aValue instanceof ProdutoColumnModel.TipoConsumo) {
                    p.setTipoMovProdutoCons(((ProdutoColumnModel.TipoConsumo) aValue).getCodigo());
                }
                break;
            case 5:
                p.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 6:
                p.setCentroEstoque((CentroEstoque) aValue);
                // The balance depends on centre and lot, so this row's cached pair is dropped and
                // rebuilt by the next getSaldo.
                saldos.remove(p);
                break;
            case 7:
                p.setLoteFabricacao((LoteFabricacao) aValue);
                saldos.remove(p);
                break;
            case 9:
                p.setQtdPrevista((Double) aValue);
                break;
            case 10:
                p.setQtdReal((Double) aValue);
                break;
            case 12:
                // Unboxes the value directly, so this column expects a non-null Boolean.
                p.setGerarPagamentoAgregado((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }

    /**
     * The quantity and average cost of the row's grade in its centre and lot, today.
     */
    private Object[] getSaldo(ProdutoPrevManutencao p) {
        // Every cached pair is a new array, never null, so null here means the row has not been
        // looked up since it was added or since its centre or lot changed.
        Object[] saldo = saldos.get(p);
        if (saldo == null) {
            // Both slots start null and stay so if nothing is found; the empty pair is still
            // cached, so a missing balance is not queried again.
            saldo = new Object[2];
            try {
                // Own or third-party type is taken from the chosen centre; without a centre the
                // lookup falls back to own centres.
                Short tipoPropTerc = p.getCentroEstoque() != null ? p.getCentroEstoque().getTipoEstProprioTerceiros()
                        : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
                // Balance of this grade, lot and centre for the logged company as of now, over all
                // availabilities, loading quantity and value so the average cost is filled.
                SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(p.getGradeCor().getProdutoGrade().getProduto(),
                        p.getGradeCor(), new Date(), p.getLoteFabricacao(), p.getCentroEstoque(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), tipoPropTerc, null);
                if (s != null) {
                    saldo[0] = s.getQuantidade();
                    saldo[1] = s.getValorMedio();
                }
            } catch (ExceptionService ex) {
                // The failure is logged and the empty pair is still cached, leaving both columns
                // blank until the centre or lot changes.
                logger.error(ex.getClass(), ex);
            }
            saldos.put(p, saldo);
        }
        return saldo;
    }
}
