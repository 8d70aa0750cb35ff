/*
 * Rolls an order's item figures up into the order. Each item amount is summed with nulls as zero
 * and the sums are rounded to 2 places by arred. Discount, freight, insurance and other expenses
 * are also set as percentages of the gross sum. Note totals are not computed here but handed to
 * the core note utility.
 */
package com.touchcomp.basementorservice.components.totalizadores;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import mentorcore.utilities.CoreUtilityFactory;

import org.springframework.stereotype.Component;

/**
 * Sums the values and quantities of an order's items into the order's totals.
 */
@Component
public class CompTotalizadores {

    /**
     * pedido must not be null; an order without items gets zero in every total and percentage.
     */
    public void calculoTotalizadores(Pedido pedido) {
        double bruto = 0.0;
        double desconto = 0.0;
        double frete = 0.0;
        double seguro = 0.0;
        double despesa = 0.0;
        double total = 0.0;
        double totalImpostos = 0.0;
        double quantidade = 0.0;
        if (pedido.getItemPedido() != null) {
            for (ItemPedido i : pedido.getItemPedido()) {
                quantidade += val(i.getQuantidadeTotal());
                bruto += val(i.getValorTotalBruto());
                desconto += val(i.getValorDesconto());
                frete += val(i.getValorFrete());
                seguro += val(i.getValorSeguro());
                despesa += val(i.getValorDespesaAcessoria());
                total += val(i.getValorTotal());
                // An item without a with-taxes value contributes its plain total instead.
                totalImpostos += i.getValorTotalComImpostos() != null ? i.getValorTotalComImpostos() : val(i.getValorTotal());
            }
        }
        pedido.setValorTotalBruto(arred(bruto));
        pedido.setValorDesconto(arred(desconto));
        pedido.setValorFrete(arred(frete));
        pedido.setValorSeguro(arred(seguro));
        pedido.setValorDespAcessoria(arred(despesa));
        pedido.setValorTotal(arred(total));
        pedido.setValorTotalComImpostos(arred(totalImpostos));
        pedido.setQtdeTotalItens(quantidade);
        // Percentages use the unrounded sums. Example: gross 200.0 and discount 10.0 give
        // percDesconto 5.0.
        pedido.setPercDesconto(perc(desconto, bruto));
        pedido.setPercFrete(perc(frete, bruto));
        pedido.setPercSeguro(perc(seguro, bruto));
        pedido.setPercDespAcessoria(perc(despesa, bruto));
    }

    /**
     * The note's totals, summed from its items.
     */
    public void calculaTotalizadores(NotaFiscalPropria nota) {
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(nota);
    }

    /**
     * A zero gross yields 0 instead of a division by zero; other results are rounded with 8
     * places.
     */
    private static double perc(double valor, double bruto) {
        return bruto == 0.0 ? 0.0 : ToolFormatter.arrredondarNumero(valor * 100.0 / bruto, 8);
    }

    private static double arred(double v) {
        return ToolFormatter.arrredondarNumero(v, 2);
    }

    private static double val(Double d) {
        return d == null ? 0.0 : d;
    }
}
