/*
 * Backs a table of AtendPedidoAlmoxItemGrade rows. It shows each grade's color name, requested
 * quantity and available stock balance, a "não atender" checkbox and a partial-attendance reason.
 * Only the checkbox and the reason can be edited. Ticking the checkbox also clears the grade's
 * requisition items and its quantity to quote. The balance is looked up lazily the first time a
 * row's balance column is read. It is kept in a map keyed by row index, and that map is emptied
 * whenever rows are added or replaced.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemAtendPedAlmoxTableModel extends StandardTableModel {

    /**
     * Maps a row index to its SaldoEstoqueGeralBasico. The keys are positions, so the entries are
     * valid only for the current row list.
     */
    private HashMap saldos;

    private static final TLogger logger = TLogger.get(GradeItemAtendPedAlmoxTableModel.class);


    public GradeItemAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    public GradeItemAtendPedAlmoxTableModel(List objects, boolean showColunsAtendPed) {
        super(objects);
    }

    Class[] types = new Class[]{
            java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Boolean.class, java.lang.Double.class, java.lang.Double.class, java.lang.String.class
    };

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 3 reports Boolean, which makes a JTable render and edit it as a checkbox. Column
        // 2 reports Double, so the balance is handled as a number.
        switch (columnIndex) {
            case 0: {
                return String.class;
            }
            case 1: {
                return Double.class;
            }
            case 2: {
                return Double.class;
            }
            case 3: {
                return Boolean.class;
            }
            case 4: {
                return String.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the "não atender" flag (3) and the partial-attendance reason (4) accept edits.
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            case 3: {
                return true;
            }
            case 4: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AtendPedidoAlmoxItemGrade vo = (AtendPedidoAlmoxItemGrade) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getGradeItemPedAlmox().getGradeCor().getCor().getNome();
            }
            case 1: {
                return vo.getGradeItemPedAlmox().getQuantidade();
            }
            case 2: {
                return getSaldo(vo, rowIndex);
            }
            case 3: {
                // The stored short flag is shown as checked only when it equals 1.
                return vo.getNaoAtender().shortValue() == 1;
            }
            case 4: {
                return vo.getMotivoAtendParcial();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AtendPedidoAlmoxItemGrade vo = (AtendPedidoAlmoxItemGrade) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 3: {
                Boolean aux = (Boolean) aValue;
                // Ticking the box discards the grade's requisition items and sets the quantity to
                // quote to 0.0. Unticking only resets the flag, so the discarded items and
                // quantity are not restored.
                if (aux) {
                    vo.setNaoAtender((short) 1);
                    vo.setItensRequisicao(new ArrayList<>());
                    vo.setQuantidadeCotar(0.0);
                } else {
                    vo.setNaoAtender((short) 0);
                }
                break;
            }
            case 4: {
                vo.setMotivoAtendParcial((String) aValue);
                break;
            }
            default: {
                break;
            }
        }
    }

    // Saldo is cached per row; the cache is cleared whenever rows change
    private Double getSaldo(AtendPedidoAlmoxItemGrade vo, int row) {
        try {
            // A missing entry means this row has not been loaded yet, which triggers the lookup
            // below.
            SaldoEstoqueGeralBasico saldo = (SaldoEstoqueGeralBasico) getSaldos().get(row);
            // When the grade has no grade cor, the product passed to the lookup is null.
            Produto produto = vo.getGradeItemPedAlmox().getGradeCor() != null ? vo.getGradeItemPedAlmox().getGradeCor().getProdutoGrade().getProduto() : null;
            if (saldo == null) {
                // Loads the grade-level balance as of now, quantity only. It counts only
                // available, company-owned stock centers. The company used is the pedido's empresa
                // de atendimento when one is set, and otherwise the pedido's own empresa.
                saldo = SaldoEstoqueUtilities.findSaldoGradeCorBasico(
                        produto,
                        vo.getGradeItemPedAlmox().getGradeCor(),
                        new Date(),
                        ToolMethods.isNotNull(vo.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado().getEmpresaAtendimento()).booleanValue() ? vo.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado().getEmpresaAtendimento() :
                                vo.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado().getEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null);
            }
            getSaldos().put(row, saldo);
            // A missing balance, or one without a quantity, is shown as 0.0.
            if (saldo != null && saldo.getQuantidade() != null) {
                return saldo.getQuantidade();
            } else {
                return 0.0;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return 0.0;
        }
    }

    /*
     * ADIÇÃO DE OBJETOS A TABELA
     */
    @Override
    public void addRows(List newObjects) {
        // The superclass changes the rows first, then the cache is emptied. This stops balances
        // cached under old row indexes from showing against different grades.
        super.addRows(newObjects);
        getSaldos().clear();
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        getSaldos().clear();
    }

    @Override
    public void setObjects(List objects) {
        super.setObjects(objects);
        getSaldos().clear();
    }

    /**
     * Creates the cache on first use, so callers never receive null.
     */
    public HashMap getSaldos() {
        if (saldos == null) {
            saldos = new HashMap();
        }
        return saldos;
    }

}
