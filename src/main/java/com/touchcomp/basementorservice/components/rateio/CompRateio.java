/*
 * This component sums the items' gross values first. For each of the four charges it then works
 * out a header total and splits it by gross share, and the last item absorbs the rounding. Each
 * item gets the value and its percentage of the item's own gross, rounded to 8 decimals. Item
 * order in the list matters, since the last item takes the remainder.
 */
package com.touchcomp.basementorservice.components.rateio;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.List;

import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Component;

/**
 * Apportions the discount, freight, insurance and accessory expenses informed on the order's
 * header among its items, in proportion to each item's gross value. A type of 0 means the header
 * value is a percentage, any other the amount.
 */
@Component
public class CompRateio {

    /**
     * Only a type of 0 selects a percentage; a null or any other type uses the informed amount.
     */
    private static final short PERCENTUAL = 0;

    public void rateioValores(Pedido pedido, OpcoesFaturamento opcoes) throws ExceptionService {
        List<ItemPedido> itens = pedido.getItemPedido();
        // An order without items is left untouched.
        if (itens == null || itens.isEmpty()) {
            return;
        }
        double bruto = 0.0;
        for (ItemPedido i : itens) {
            bruto += val(i.getValorTotalBruto());
        }
        // Each result array is indexed like the items list, so position k belongs to item k.
        double[] desc = ratear(itens, bruto, pedido.getTipoDesconto(), pedido.getPercDescontoInf(), pedido.getValorDescontoInf());
        double[] frete = ratear(itens, bruto, pedido.getTipoFreteInf(), pedido.getPercFreteInf(), pedido.getValorFreteInf());
        double[] seguro = ratear(itens, bruto, pedido.getTipoSeguroInf(), pedido.getPercSeguroInf(), pedido.getValorSeguroInf());
        double[] desp = ratear(itens, bruto, pedido.getTipoDespAcessInf(), pedido.getPercDespAcessoriaInf(), pedido.getValorDespAcessoriaInf());
        for (int k = 0; k < itens.size(); k++) {
            ItemPedido i = itens.get(k);
            double b = val(i.getValorTotalBruto());
            i.setValorDescontoRateado(desc[k]);
            // An item with zero gross gets 0 percent rather than a division by zero.
            i.setPercDescontoRateado(perc(desc[k], b));
            i.setValorFreteRateado(frete[k]);
            i.setPercFreteRateado(perc(frete[k], b));
            i.setValorSeguroRateado(seguro[k]);
            i.setPercSeguroRateado(perc(seguro[k], b));
            i.setValorDespAcessRateado(desp[k]);
            i.setPercDespAcessRateado(perc(desp[k], b));
        }
    }

    /**
     * The share of each item; with an amount, the last item takes what rounding left over, so the
     * shares add up to the header value.
     */
    private double[] ratear(List<ItemPedido> itens, double bruto, Short tipo, Double percInf, Double valorInf) {
        double[] ret = new double[itens.size()];
        boolean percentual = tipo != null && tipo == PERCENTUAL;
        // A percentage total is rounded to cents before splitting: 5% of a gross of 1000 gives
        // 50.00.
        double total = percentual ? arred(bruto * val(percInf) / 100.0) : val(valorInf);
        // A zero total, or a zero gross that would make every share a division by zero, leaves all
        // shares at 0.
        if (total == 0.0 || bruto == 0.0) {
            return ret;
        }
        double soma = 0.0;
        for (int k = 0; k < itens.size(); k++) {
            if (k == itens.size() - 1) {
                // The remainder rule also holds for percentage totals: 10.00 over three items of
                // gross 100 gives 3.33, 3.33 and 3.34.
                ret[k] = arred(total - soma);
            } else {
                ret[k] = arred(total * val(itens.get(k).getValorTotalBruto()) / bruto);
                soma += ret[k];
            }
        }
        return ret;
    }

    private static double perc(double valor, double bruto) {
        return bruto == 0.0 ? 0.0 : ToolFormatter.arrredondarNumero(valor * 100.0 / bruto, 8);
    }

    private static double arred(double v) {
        // Money values are kept to two decimals.
        return ToolFormatter.arrredondarNumero(v, 2);
    }

    private static double val(Double d) {
        return d == null ? 0.0 : d;
    }
}
