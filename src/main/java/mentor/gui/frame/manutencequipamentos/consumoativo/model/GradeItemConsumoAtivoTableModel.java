/*
 * Backs a four-column table of GradeItemConsumoAtivo rows: the grade color's identifier and name,
 * its stock balance and the quantity, which is the only value written back. Balances are read
 * lazily through SaldoEstoqueUtilities on the movement date and cached per row object.
 * setDataMovimentacao or clearObjects drops that cache. The first quantity seen for each row is
 * frozen in quantidadesConsumidas, so later edits do not shift the amount added back to the
 * balance while a requisicao is set. Both caches are IdentityHashMaps, so rows that compare equal
 * still keep separate entries.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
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
 * Grades (GradeItemConsumoAtivo) of a consumption item: the grade, its stock balance on the
 * movement date and the quantity consumed, the only editable column. When the consumption
 * already has its requisition, the grade's own quantity is added back, so the balance shown is
 * the one before this consumption.
 */
public class GradeItemConsumoAtivoTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(GradeItemConsumoAtivoTableModel.class);

    /**
     * Date the balance is read at; when null, getSaldo uses the current time instead.
     */
    private Date dataMovimentacao;
    /**
     * Only whether this is null matters here: non-null switches on the add-back in column 2.
     */
    private Requisicao requisicao;
    // Balance read once a row, so that painting the table does not query again.
    private final Map<GradeItemConsumoAtivo, Double> saldos = new IdentityHashMap<>();
    // Quantity of a row as first read, before any edit in the table.
    private final Map<GradeItemConsumoAtivo, Double> quantidadesConsumidas = new IdentityHashMap<>();

    public GradeItemConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        // Balances depend on the date, so they are emptied and read again; the frozen first
        // quantities are kept.
        saldos.clear();
        fireTableDataChanged();
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        // No cache is cleared, since only column 2's add-back changes; the refire repaints it.
        this.requisicao = requisicao;
        fireTableDataChanged();
    }

    public void clearObjects() {
        // Resets every piece of per-row state before swapping in an empty list, so no cached entry
        // outlives its row object.
        saldos.clear();
        quantidadesConsumidas.clear();
        requisicao = null;
        setObjects(new ArrayList());
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The balance in column 2 is computed and never written, and the grade columns are
        // read-only.
        return columnIndex == 3;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                // Covers columns 2 and 3, the balance and the quantity.
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemConsumoAtivo g = (GradeItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Rows without a grade color show empty cells in columns 0 to 2.
                return g.getGradeCor() != null ? g.getGradeCor().getIdentificador() : null;
            case 1:
                return g.getGradeCor() != null ? g.getGradeCor().getProdutoGrade().getProduto().getNome() + " - "
                        + g.getGradeCor().getCor().getNome() : null;
            case 2:
                Double saldo = getSaldo(g);
                Double consumida = getQuantidadeConsumida(g);
                // Example: balance read 8.0, first-read quantity 2.0, requisition set: shows 10.0.
                // Without a requisition the raw 8.0 shows. Editing the quantity to 5.0 afterwards
                // still shows 10.0, because the frozen 2.0 is used.
                if (saldo != null && requisicao != null && consumida != null) {
                    saldo += consumida;
                }
                return saldo;
            case 3:
                return g.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        if (column == 3) {
            // Freezes the pre-edit quantity before it is overwritten; without this call, an edit
            // made before the row was ever painted would be recorded as the original quantity.
            getQuantidadeConsumida((GradeItemConsumoAtivo) getObject(row));
            ((GradeItemConsumoAtivo) getObject(row)).setQuantidade((Double) aValue);
        }
    }

    private Double getQuantidadeConsumida(GradeItemConsumoAtivo g) {
        // containsKey rather than a null check, so a null first quantity is also frozen and not
        // replaced by a later edit.
        if (!quantidadesConsumidas.containsKey(g)) {
            quantidadesConsumidas.put(g, g.getQuantidade());
        }
        return quantidadesConsumidas.get(g);
    }

    private Double getSaldo(GradeItemConsumoAtivo g) {
        if (g.getGradeCor() == null) {
            return null;
        }
        // containsKey lets a null result, from no balance or a failed query, be cached too, so
        // repainting does not retry the lookup.
        if (!saldos.containsKey(g)) {
            Double saldo = null;
            try {
                // Grade-level balance for the logged company, counting every availability of stock
                // centre but only own centres, and loading quantities only.
                SaldoEstoqueGeralBasico s = SaldoEstoqueUtilities.findSaldoGradeCorBasico(g.getGradeCor().getProdutoGrade().getProduto(),
                        g.getGradeCor(), dataMovimentacao != null ? dataMovimentacao : new Date(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                saldo = s != null ? s.getQuantidade() : null;
            } catch (ExceptionService ex) {
                // The failure is only logged; the null stored below shows as an empty cell.
                logger.error(ex.getClass(), ex);
            }
            saldos.put(g, saldo);
        }
        return saldos.get(g);
    }
}
