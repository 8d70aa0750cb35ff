/*
 * Computes an order's item values and totals, plus two status checks on the order.
 * calcularValoresPedido sets the gross values and lets CompRateio spread the header values over
 * the items. calculoValoresPedido then joins each item's own discount, freight, insurance and
 * expense to its apportioned share, and CompTotalizadores sums the order. Amounts are rounded to
 * two places, and percentages, always taken over the item's gross value, to eight. The map of
 * totals, the invoiced check and the release status are separate helpers on the same order.
 */
package mentorcore.utilities.impl.pedido;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.components.rateio.CompRateio;
import com.touchcomp.basementorservice.components.totalizadores.CompTotalizadores;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionService;

/**
 * The values of an order: each item's gross value, accessory values and total, and the order's
 * totals.
 */
public class UtilityPedido {

    /**
     * Type value that makes the item's percentage field drive the amount. A null or any other type
     * keeps the informed amount.
     */
    private static final short PERCENTUAL = 0;

    /**
     * Recomputes the whole order: gross values, apportionment of the header values, item values
     * and the order's totals.
     */
    public void calcularValoresPedido(Pedido pedido, OpcoesFaturamento opcoes, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService {
        // An order without an item list is left untouched, totals included.
        if (pedido.getItemPedido() == null) {
            return;
        }
        for (ItemPedido i : pedido.getItemPedido()) {
            // Gross values are set here before CompRateio runs, and calculoValoresPedido
            // recomputes them the same way afterwards.
            i.setValorTotalBruto(arred(val(i.getQuantidadeTotal()) * val(i.getValorUnitario())));
        }
        new CompRateio().rateioValores(pedido, opcoes);
        calculoValoresPedido(pedido.getItemPedido(), pedido.getRepresentante(), pedido.getNaturezaOperacao(),
                pedido.getEmpresa(), pedido.getDataEmissao(), pedido.getUnidadeFatCliente(), opcoes);
        new CompTotalizadores().calculoTotalizadores(pedido);
    }

    /**
     * Each item's gross value (quantity times unit value), its discount, freight, insurance and
     * expenses (the item's own, by percentage when its type is 0, plus the apportioned share) and
     * its total.
     */
    public void calculoValoresPedido(List<ItemPedido> itens, Representante representante, NaturezaOperacao naturezaOperacao,
            Empresa empresa, Date dataEmissao, UnidadeFatCliente unidadeFatCliente, OpcoesFaturamento opcoes) throws ExceptionService {
        if (itens == null) {
            return;
        }
        for (ItemPedido i : itens) {
            // For example, a quantity of 2 at a unit value of 10.50 gives a gross of 21.00.
            double bruto = arred(val(i.getQuantidadeTotal()) * val(i.getValorUnitario()));
            i.setValorTotalBruto(bruto);

            // With type 0 and 10 percent on a gross of 200.00, the informed discount is 20.00.
            // Otherwise the informed amount is kept and its percentage recalculated, so 15.00 on
            // 200.00 gives 7.5.
            double descInf = valorInf(i.getTipoDesconto(), i.getPercDescontoItemInf(), i.getValorDescontoItemInf(), bruto);
            i.setValorDescontoItemInf(descInf);
            i.setPercDescontoItemInf(perc(descInf, bruto));
            // The item's discount adds the apportioned share to the informed part, so its
            // percentage covers both. For example, 20.00 plus 5.00 on 200.00 gives 25.00, or 12.5
            // percent. Freight, insurance and expenses below follow the same steps.
            double desconto = arred(descInf + val(i.getValorDescontoRateado()));
            i.setValorDesconto(desconto);
            i.setPercDesconto(perc(desconto, bruto));

            double freteInf = valorInf(i.getTipoFrete(), i.getPercFreteItemInf(), i.getValorFreteItemInf(), bruto);
            i.setValorFreteItemInf(freteInf);
            i.setPercFreteItemInf(perc(freteInf, bruto));
            double frete = arred(freteInf + val(i.getValorFreteRateado()));
            i.setValorFrete(frete);
            i.setPercFrete(perc(frete, bruto));

            double seguroInf = valorInf(i.getTipoSeguro(), i.getPercSeguroItemInf(), i.getValorSeguroItemInf(), bruto);
            i.setValorSeguroItemInf(seguroInf);
            i.setPercSeguroItemInf(perc(seguroInf, bruto));
            double seguro = arred(seguroInf + val(i.getValorSeguroRateado()));
            i.setValorSeguro(seguro);
            i.setPercSeguro(perc(seguro, bruto));

            double despInf = valorInf(i.getTipoDespAcessoria(), i.getPercDespAcessItemInf(), i.getValorDespAcessItemInf(), bruto);
            i.setValorDespAcessItemInf(despInf);
            i.setPercDespAcessItemInf(perc(despInf, bruto));
            double despesa = arred(despInf + val(i.getValorDespAcessRateado()));
            i.setValorDespesaAcessoria(despesa);
            i.setPercDespesaAcessoria(perc(despesa, bruto));

            // For example, 200.00 - 25.00 + 10.00 + 0.00 + 5.00 gives 190.00. A discount larger
            // than the rest makes the total negative, since nothing bounds it.
            i.setValorTotal(arred(bruto - desconto + frete + seguro + despesa));
        }
    }

    /**
     * The order's item total under the key "valorTotal", with the gross value under
     * "valorTotalBruto".
     */
    public HashMap getValorTotalItemPedido(Pedido pedido) {
        // The order must not be null.
        return getValorTotalItemPedido(pedido.getItemPedido(), pedido.getPercDescFinanceiro());
    }

    /**
     * The items' totals, less the financial discount percentage when one is given, and their ICMS
     * ST ("valorICMSST").
     */
    public HashMap getValorTotalItemPedido(List<ItemPedido> itens, Double percDescFinanceiro) {
        double bruto = 0.0;
        double total = 0.0;
        double icmsST = 0.0;
        if (itens != null) {
            for (ItemPedido i : itens) {
                bruto += val(i.getValorTotalBruto());
                total += val(i.getValorTotal());
                // Items without a fiscal record add no ICMS ST.
                icmsST += i.getItemPedidoFiscal() != null ? val(i.getItemPedidoFiscal().getVrIcmsSt()) : 0.0;
            }
        }
        // The financial discount is taken from the items' totals, which already have the item
        // discounts applied. For example, 190.00 at 2 percent gives 3.80, and "valorTotal" becomes
        // 186.20. ICMS ST is reported apart and enters neither value.
        double descFinanceiro = arred(total * val(percDescFinanceiro) / 100.0);
        // A raw map with Double values under four keys, "valorDescFinanceiro" included.
        HashMap ret = new HashMap();
        ret.put("valorTotalBruto", arred(bruto));
        ret.put("valorDescFinanceiro", descFinanceiro);
        ret.put("valorTotal", arred(total - descFinanceiro));
        ret.put("valorICMSST", arred(icmsST));
        return ret;
    }

    private static double valorInf(Short tipo, Double perc, Double valor, double bruto) {
        // The Short is unboxed and compared with the short constant, so only exactly 0 counts as a
        // percentage.
        if (tipo != null && tipo == PERCENTUAL) {
            return arred(bruto * val(perc) / 100.0);
        }
        return val(valor);
    }

    private static double perc(double valor, double bruto) {
        // A zero gross gives 0 instead of the infinity or NaN that double division would produce.
        return bruto == 0.0 ? 0.0 : ToolFormatter.arrredondarNumero(valor * 100.0 / bruto, 8);
    }

    private static double arred(double v) {
        return ToolFormatter.arrredondarNumero(v, 2);
    }

    private static double val(Double d) {
        return d == null ? 0.0 : d;
    }

    /**
     * True when a shipment of the order already has its invoice.
     */
    public boolean pedidoFaturado(Pedido pedido) {
        // One invoiced shipment is enough. A null order or null shipment list gives false.
        if (pedido != null && pedido.getExpedicao() != null) {
            for (Expedicao e : pedido.getExpedicao()) {
                if (e.getNotaFiscalPropria() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the order's release from its release entries: released (1) when every entry is, with
     * the date all were released; blocked (0) otherwise.
     */
    public void libBloqPedAcordoItens(Pedido pedido, OpcoesFaturamento opcoes) {
        // Without a release record nothing is changed.
        if (pedido == null || pedido.getLiberacaoPedidoPed() == null) {
            return;
        }
        LiberacaoPedidoPed lib = pedido.getLiberacaoPedidoPed();
        boolean liberado = true;
        // A null or empty entry list leaves liberado true, so the order counts as released.
        if (lib.getItens() != null) {
            for (LiberacaoPedidoPedItem i : lib.getItens()) {
                // An entry whose flag is null counts as not released.
                if (i.getLiberado() == null || i.getLiberado() != 1) {
                    liberado = false;
                    break;
                }
            }
        }
        lib.setLiberado(liberado ? (short) 1 : (short) 0);
        if (!liberado) {
            lib.setDataLiberacaoTdItens(null);
        } else if (lib.getDataLiberacaoTdItens() == null) {
            lib.setDataLiberacaoTdItens(new Date());
        }
    }
}
