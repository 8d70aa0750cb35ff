/*
 * Shows the grade rows of an authorization item in four columns and caches each row's stock
 * balance. Column 2 calls getSaldo, which queries the stock balance utilities once per row object
 * for the authorization date and keeps the result in saldos. setDataAutorizacao and clearObjects
 * empty that cache, so the next paint reads the balances again. Only column 3, the quantity,
 * accepts edits.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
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
 * Grades (GradeItemAutConsumoAtivo) of an authorized consumption item: the grade, its stock
 * balance on the authorization date and the authorized quantity, the only editable column.
 */
public class GradeItemAutConsumoAtivoTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(GradeItemAutConsumoAtivoTableModel.class);

    private Date dataAutorizacao;
    // Balance read once a row, so that painting the table does not query again.
    private final Map<GradeItemAutConsumoAtivo, Double> saldos = new IdentityHashMap<>();

    public GradeItemAutConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    /**
     * The date of the authorization: the balances are read on it.
     */
    public void setDataAutorizacao(Date dataAutorizacao) {
        // Clearing the cache before firing the change makes every visible balance be read again
        // for the new date.
        this.dataAutorizacao = dataAutorizacao;
        saldos.clear();
        fireTableDataChanged();
    }

    public void clearObjects() {
        // The cache is emptied together with the rows, because its keys are the row objects being
        // dropped.
        saldos.clear();
        setObjects(new ArrayList());
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 2 and 3, balance and quantity, both report Double.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemAutConsumoAtivo g = (GradeItemAutConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return g.getGradeCor() != null ? g.getGradeCor().getIdentificador() : null;
            case 1:
                // Shows "product name - colour name"; for example, a product named X with colour
                // Blue gives "X - Blue". A row without a grade shows an empty cell.
                return g.getGradeCor() != null ? g.getGradeCor().getProdutoGrade().getProduto().getNome() + " - "
                        + g.getGradeCor().getCor().getNome() : null;
            case 2:
                return getSaldo(g);
            case 3:
                return g.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only the quantity column is written, and the cast expects the editor to deliver a
        // Double.
        if (column == 3) {
            ((GradeItemAutConsumoAtivo) getObject(row)).setQuantidade((Double) aValue);
        }
    }

    /**
     * Returns null for a row without a grade. Otherwise it reads the cache and queries only on a
     * miss.
     */
    private Double getSaldo(GradeItemAutConsumoAtivo g) {
        if (g.getGradeCor() == null) {
            return null;
        }
        // Uses containsKey rather than a null check, so a balance cached as null, after an empty
        // result or an error, is not queried again until the cache is cleared.
        if (!saldos.containsKey(g)) {
            Double saldo = null;
            try {
                // Reads the grade's balance for the logged-in company, passing the grade-balance
                // and quantity-only options. The date is the authorization date, or the current
                // moment when none is set.
                SaldoEstoqueGeralBasico s = SaldoEstoqueUtilities.findSaldoGradeCorBasico(g.getGradeCor().getProdutoGrade().getProduto(),
                        g.getGradeCor(), dataAutorizacao != null ? dataAutorizacao : new Date(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                saldo = s != null ? s.getQuantidade() : null;
            } catch (ExceptionService ex) {
                // A failed query is logged and cached as null, so the cell stays empty instead of
                // breaking the paint.
                logger.error(ex.getClass(), ex);
            }
            saldos.put(g, saldo);
        }
        return saldos.get(g);
    }
}
