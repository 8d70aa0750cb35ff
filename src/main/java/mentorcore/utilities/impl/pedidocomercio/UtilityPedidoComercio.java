/*
 * Computes counter-order values and stock flags. The order calculation makes two passes over the
 * items that are not cancelled. The first pass sets gross values and sums the bases for the
 * order-level discount and surcharge from items without their own. The second pass spreads those
 * values over the same items in proportion to gross value and sets each item's total, and then the
 * order totals are written. The closing calculation works from the closing's stored gross total
 * and payments. movimentarEstoque only sets flags, centres and dates on items. Amounts use two
 * places, percentages four.
 */
package mentorcore.utilities.impl.pedidocomercio;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;

import mentorcore.exceptions.ExceptionService;

/**
 * Totals and stock flags of counter orders. Type 0 of a discount or surcharge means its
 * percentage rules, type 1 its amount.
 */
public class UtilityPedidoComercio {

    /**
     * Item totals (unit price times quantity, plus or minus the item's own values), the informed
     * order discount and surcharge spread over the items without their own, and the order totals.
     */
    public void calculaValoresTotaisPedido(PedidoComercio pedido) {
        double bruto = 0.0;
        double baseDesc = 0.0;
        double baseAcres = 0.0;
        double descItens = 0.0;
        double acresItens = 0.0;
        if (pedido.getItensPedido() != null) {
            for (ItemPedidoComercio i : pedido.getItensPedido()) {
                // Cancelled items are skipped in both passes. They keep their earlier values and
                // count in no total.
                if (isCancelado(i)) {
                    continue;
                }
                double vlrBruto = arredondar(val(i.getValorUnitario()) * val(i.getQuantidadeTotal()));
                i.setValorTotalBruto(vlrBruto);
                bruto += vlrBruto;
                // Flag 1 means the item has its own discount. That amount goes into descItens, and
                // the item's gross stays out of the base the order discount is spread over.
                if (isInformado(i.getDescontoItem())) {
                    descItens += val(i.getValorDesconto());
                } else {
                    baseDesc += vlrBruto;
                }
                if (isInformado(i.getAcrescimoItem())) {
                    acresItens += val(i.getValorAcrescimo());
                } else {
                    baseAcres += vlrBruto;
                }
            }
        }
        // A null type counts as a percentage. For example, a base of 300.00 at 5 percent gives
        // 15.00.
        double descInf = isPercentual(pedido.getTipoDesconto())
                ? arredondar(baseDesc * val(pedido.getPercDescontoInf()) / 100.0) : val(pedido.getValorDescontoInf());
        double acresInf = isPercentual(pedido.getTipoAcrescimo())
                ? arredondar(baseAcres * val(pedido.getPercAcrescimoInf()) / 100.0) : val(pedido.getValorAcrescimoInf());
        if (pedido.getItensPedido() != null) {
            for (ItemPedidoComercio i : pedido.getItensPedido()) {
                if (isCancelado(i)) {
                    continue;
                }
                if (!isInformado(i.getDescontoItem())) {
                    // Shares are proportional to gross value. Items of 100.00 and 200.00 sharing
                    // 15.00 get 5.00 and 10.00. Each share is rounded on its own, so the shares
                    // may not add up to exactly the order value. With no base, each share is 0.
                    i.setValorDesconto(baseDesc > 0 ? arredondar(i.getValorTotalBruto() * descInf / baseDesc) : 0.0);
                }
                if (!isInformado(i.getAcrescimoItem())) {
                    i.setValorAcrescimo(baseAcres > 0 ? arredondar(i.getValorTotalBruto() * acresInf / baseAcres) : 0.0);
                }
                // Uses the item's own discount and surcharge or its apportioned share, whichever
                // was set above.
                i.setValorTotal(arredondar(i.getValorTotalBruto() + val(i.getValorAcrescimo()) - val(i.getValorDesconto())));
            }
        }
        // In the percentage case the computed amount is stored on the order. In the amount case
        // the informed amount is written back unchanged.
        pedido.setValorDescontoInf(descInf);
        pedido.setValorAcrescimoInf(acresInf);
        pedido.setValorTotalBruto(arredondar(bruto));
        pedido.setValorDesconto(arredondar(descInf + descItens));
        pedido.setValorAcrescimo(arredondar(acresInf + acresItens));
        // The percentages are over the whole gross, including items with their own values. For
        // example, a total discount of 30.00 on 600.00 gives 5.0.
        pedido.setPercDesconto(percentual(pedido.getValorDesconto(), bruto));
        pedido.setPercAcrescimo(percentual(pedido.getValorAcrescimo(), bruto));
        // Built from the order totals, not from the item totals, so it can differ by cents from
        // the sum of item totals when shares were rounded.
        pedido.setValorTotal(arredondar(bruto + pedido.getValorAcrescimo() - pedido.getValorDesconto()));
    }

    /**
     * Discount and surcharge of a closing over its orders' gross total, its total, what was received and the change.
     */
    public void calculaValoresTotaisPedido(FechamentoPedidoComercio fechamento) {
        // The gross is read as stored, not recomputed from the orders here.
        double bruto = val(fechamento.getValorTotalBruto());
        // Whichever side is informed drives the other: a percentage type computes the amount, and
        // otherwise the amount computes the percentage.
        if (isPercentual(fechamento.getTipoDesconto())) {
            fechamento.setValorDesconto(arredondar(bruto * val(fechamento.getPercDesconto()) / 100.0));
        } else {
            fechamento.setPercDesconto(percentual(fechamento.getValorDesconto(), bruto));
        }
        if (isPercentual(fechamento.getTipoAcrescimo())) {
            fechamento.setValorAcrescimo(arredondar(bruto * val(fechamento.getPercAcrescimo()) / 100.0));
        } else {
            fechamento.setPercAcrescimo(percentual(fechamento.getValorAcrescimo(), bruto));
        }
        fechamento.setValorTotal(arredondar(bruto + val(fechamento.getValorAcrescimo()) - val(fechamento.getValorDesconto())));
        // What was received is the sum of the closing's payments.
        fechamento.setValorRecebido(arredondar(fechamento.getFormasPagCupomFiscal().stream().mapToDouble(f -> val(f.getValor())).sum()));
        // Change is negative when less was received than the total. For example, a total of 50.00
        // with 40.00 received gives -10.00. The payment list must not be null, or the line above
        // throws NullPointerException.
        fechamento.setValorTroco(arredondar(val(fechamento.getValorRecebido()) - fechamento.getValorTotal()));
    }

    /**
     * Marks the items of the order as moving stock out of the given centre (flag from the
     * options); cancelled items, and all items of a cancelled order, move none.
     */
    public void movimentarEstoque(PedidoComercio pedido, CentroEstoque centroEstoque, Short movimentarEstoque) throws ExceptionService {
        if (pedido.getItensPedido() == null) {
            return;
        }
        // Status 2 is handled as a cancelled order.
        boolean pedidoCancelado = pedido.getStatusPedido() != null && pedido.getStatusPedido() == 2;
        for (ItemPedidoComercio i : pedido.getItensPedido()) {
            // An item's own centre is kept. Only items without one get the given centre, cancelled
            // items included.
            if (i.getCentroEstoque() == null) {
                i.setCentroEstoque(centroEstoque);
            }
            if (pedidoCancelado || isCancelado(i)) {
                i.setMovimentarEstoque((short) 0);
            } else {
                i.setMovimentarEstoque(movimentarEstoque);
                // An existing date is kept. Otherwise the order's emission date is used, or the
                // current time when that is null.
                if (i.getDataMovimentacao() == null) {
                    i.setDataMovimentacao(pedido.getDataEmissao() != null ? pedido.getDataEmissao() : new Date());
                }
            }
        }
    }

    private boolean isCancelado(ItemPedidoComercio i) {
        return i.getItemCancelado() != null && i.getItemCancelado() != 0;
    }

    private boolean isInformado(Number flag) {
        // Only a flag whose int value is 1 counts as informed.
        return flag != null && flag.intValue() == 1;
    }

    private boolean isPercentual(Short tipo) {
        return tipo == null || tipo == 0;
    }

    private double percentual(Double valor, double base) {
        // A zero or negative base gives 0 instead of dividing.
        return base > 0 ? ContatoFormatUtil.arrredondarNumero(val(valor) * 100.0 / base, 4) : 0.0;
    }

    private double arredondar(double valor) {
        return ContatoFormatUtil.arrredondarNumero(valor, 2);
    }

    private double val(Double d) {
        return d != null ? d : 0.0;
    }
}
