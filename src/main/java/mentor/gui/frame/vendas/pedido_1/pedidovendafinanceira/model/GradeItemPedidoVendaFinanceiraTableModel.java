/*
 * Shows the grade lines of an order's items in a ten-column table where only the last column, a
 * checkbox that marks a line for physical stock movement, can be edited. Reading column 5 goes
 * through getSaldoEstoque, which asks SaldoEstoqueUtilities for the lot-based balance above zero
 * of the grade in the item's stock center and company, then keeps it in the hash cache. Ticking
 * the checkbox in setValueAt stamps the movement date and, when the grade has no manufacturing lot
 * yet, picks a single lot or a lot with enough balance. Any failure shows an error and restores
 * the flag and the previous date.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Rows are GradeItemPedido objects held by StandardTableModel, and every method casts
 * getObject(row) to that type, so the list must hold only grade lines.
 */
public class GradeItemPedidoVendaFinanceiraTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(GradeItemPedidoVendaFinanceiraTableModel.class);
    /**
     * Caches stock balance per product, grade, stock center and company so column 5 does not query
     * on every repaint. It is never cleared, so a balance stays as first read for the life of this
     * model.
     */
    private HashMap hash;
    private HashMap hashEntregue;

    public GradeItemPedidoVendaFinanceiraTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the movement checkbox can be edited; the other nine columns are read-only views of the
     * grade, its order item and its product.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 9) {
            return true;
        }
        return false;
    }

    /**
     * These types must match what getValueAt returns so the table picks the right renderer:
     * identifiers are Long, texts are String, the balance, quantities and value are Double, and
     * column 9 is Boolean, shown as a checkbox.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 4, 6 and 8 read from the grade's order item and its product, while column 7
        // is the quantity of this grade alone and column 6 is the item's total quantity.
        GradeItemPedido vo = (GradeItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemPedido().getIdentificador();
            case 1:
                return vo.getItemPedido().getProduto().getIdentificador();
            case 2:
                return vo.getItemPedido().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getItemPedido().getProduto().getNome();
            case 4:
                return vo.getItemPedido().getProduto().getUnidadeMedida().getSigla();
            case 5:
                return getSaldoEstoque(vo);
            case 6:
                return vo.getItemPedido().getQuantidadeTotal();
            case 7:
                return vo.getQuantidade();
            case 8:
                return vo.getItemPedido().getValorTotal();
            case 9:
                // The stored short shows as ticked only when it equals 1; 0 or any other value
                // shows an empty box.
                return ToolMethods.isEquals(vo.getMovimentacaoFisica(), (short) 1);
            default:
                return Object.class;
        }
    }


    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GradeItemPedido vo = (GradeItemPedido) getObject(row);
        switch (column) {
            case 9:
                // The previous movement date is kept so that each rejected tick can restore it
                // together with the flag.
                Date dataOld = vo.getDataMovimentacao();
                // Unticking stores 0 and ends here, leaving the date and any lot already set
                // untouched.
                vo.setMovimentacaoFisica(((Boolean) aValue).booleanValue() ? (short) 1 : (short) 0);
                if (ToolMethods.isEquals(vo.getMovimentacaoFisica(), (short) 1)) {
                    try {
                        if (vo.getLoteFabricacao() == null) {
                            // A product flagged as single-lot gets its one lot for this grade from
                            // the lot service found through the application context, and if that
                            // returns a lot the balance search below is skipped.
                            if (TMethods.isAffirmative(vo.getItemPedido().getProduto().getLoteUnico())){
                                vo.setLoteFabricacao(((ServiceLoteFabricacaoImpl) Context.get(ServiceLoteFabricacaoImpl.class)).findLoteUnico(vo.getGradeCor()));
                            }
                        }

                        // The date is set before the checks, so each failure path below must put
                        // dataOld back.
                        vo.setDataMovimentacao(new Date());

                        if (vo.getLoteFabricacao() == null) {
                            // Without a lot, this asks for the manufacturing-lot balance of the
                            // grade at today's date, with quantities above zero only, quantity
                            // without value, any availability, and the item's stock center type or
                            // the own-stock type when the item has no center.
                            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                                    vo.getItemPedido().getProduto(),
                                    vo.getGradeCor(),
                                    new Date(),
                                    null,
                                    vo.getItemPedido().getCentroEstoque(),
                                    vo.getEmpresa(),
                                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                                    (vo.getItemPedido().getCentroEstoque() != null) ? vo.getItemPedido().getCentroEstoque().getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                                    null);
                            if (saldo != null && saldo.getLoteFabricacao() != null) {
                                // Example: a lot balance of 3.0 against a grade quantity of 5.0
                                // shows the error, reverts the flag and date, and leaves the
                                // switch without assigning the lot.
                                if (saldo.getQuantidade() < vo.getQuantidade()) {
                                    DialogsHelper.showError("O saldo disponível para este produto: " + ToolFormatter.formataNumero(saldo.getQuantidade(), 4) + " é  menor que a quantidade do item no pedido: " + ToolFormatter.formataNumero(vo.getQuantidade(), 4));
                                    vo.setMovimentacaoFisica((short) 0);
                                    vo.setDataMovimentacao(dataOld);
                                    break;
                                }
                                // With enough balance, the grade takes the lot from the balance
                                // record, and the lot stays on the grade even if the box is
                                // unticked later.
                                vo.setLoteFabricacao(saldo.getLoteFabricacao());
                            } else {
                                // Reached when no balance above zero or no lot came back; the tick
                                // is undone the same way as for a short balance.
                                DialogsHelper.showError(
                                        "Não foi encontrado lote de fabricação para o produto. "
                                        + "Verifique se há saldo no centro de estoque informado em opções pedido comércio: " + vo.getItemPedido().getProduto().getIdentificador() + " - " + vo.getItemPedido().getProduto().getNome());
                                vo.setMovimentacaoFisica((short) 0);
                                vo.setDataMovimentacao(dataOld);

                            }
                        }
                    } catch (ExceptionService ex) {
                        // Service errors from the lot or balance lookups are logged with their
                        // stack trace, shown to the user and undo the tick like the other
                        // failures.
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        vo.setMovimentacaoFisica((short) 0);
                        vo.setDataMovimentacao(dataOld);
                    }
                    break;
                }
        }
    }

    /**
     * Returns the cached balance for the grade's key, or runs the lot balance query with the same
     * filters setValueAt uses and caches the returned quantity.
     */
    private Object getSaldoEstoque(GradeItemPedido vo) {
        if (hash == null) {
            hash = new HashMap();
        }
        // The key covers product, grade, stock center and company, as the query depends on all of
        // them.
        Object chave = Arrays.asList(vo.getItemPedido().getProduto(), vo.getGradeCor(), vo.getItemPedido().getCentroEstoque(), vo.getEmpresa());
        // A cached 0.0 is still returned from the cache here, since only a missing entry comes
        // back as null.
        if (hash.get(chave) != null) {
            Double saldo = (Double) hash.get(chave);
            return saldo;
        } else {
            try {
                SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getItemPedido().getProduto(), vo.getGradeCor(), new Date(), null, vo.getItemPedido().getCentroEstoque(), vo.getEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        (vo.getItemPedido().getCentroEstoque() != null) ? vo.getItemPedido().getCentroEstoque().getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                // A null result or a service error is not cached, so the query runs again on every
                // later read of that cell, which shows 0.0 in the meantime.
                if (saldo != null) {
                    hash.put(chave, saldo.getQuantidade());
                    return saldo.getQuantidade();
                }
            } catch (ExceptionService ex) {
                // Only the message is logged here, without the stack trace, and the cell falls
                // through to 0.0.
                logger.error(ex.getMessage());
            }
            return 0.0;
        }
    }
}
