package com.touchcomp.basementorservice.helpers.impl.pedido;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

public class HelperItemPedido {

    private ItemPedido itemPedido;

    /**
     * Sets the item the helper works on and returns the helper.
     */
    public HelperItemPedido build(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
        return this;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    /**
     * The item's promotional discount for its quantity: the unit discount of the promotion table
     * (valorReferenciaDescontoPromocional) times the quantity.
     */
    public void calcularDescontoPromocional(ItemPedido i) {
        i.setValorDescontoPromocional(ToolFormatter.arrredondarNumero(val(i.getValorReferenciaDescontoPromocional()) * val(i.getQuantidadeTotal()), 2));
    }

    /**
     * Splits each accessory value of the item (discount, freight, insurance, other expenses) into
     * the part typed on the item itself (flag 1) and the part shared out from the order.
     */
    public void setOutrosValoresAcessoriosComplementares(ItemPedido i) {
        boolean proprio = Short.valueOf((short) 1).equals(i.getDescontoItem());
        i.setValorDescontoItemInf(proprio ? i.getValorDesconto() : 0.0);
        i.setPercDescontoItemInf(proprio ? i.getPercDesconto() : 0.0);
        i.setValorDescontoRateado(proprio ? 0.0 : i.getValorDesconto());
        i.setPercDescontoRateado(proprio ? 0.0 : i.getPercDesconto());

        proprio = Short.valueOf((short) 1).equals(i.getFreteItem());
        i.setValorFreteItemInf(proprio ? i.getValorFrete() : 0.0);
        i.setPercFreteItemInf(proprio ? i.getPercFrete() : 0.0);
        i.setValorFreteRateado(proprio ? 0.0 : i.getValorFrete());
        i.setPercFreteRateado(proprio ? 0.0 : i.getPercFrete());

        proprio = Short.valueOf((short) 1).equals(i.getSeguroItem());
        i.setValorSeguroItemInf(proprio ? i.getValorSeguro() : 0.0);
        i.setPercSeguroItemInf(proprio ? i.getPercSeguro() : 0.0);
        i.setValorSeguroRateado(proprio ? 0.0 : i.getValorSeguro());
        i.setPercSeguroRateado(proprio ? 0.0 : i.getPercSeguro());

        proprio = Short.valueOf((short) 1).equals(i.getDespAcessItem());
        i.setValorDespAcessItemInf(proprio ? i.getValorDespesaAcessoria() : 0.0);
        i.setPercDespAcessItemInf(proprio ? i.getPercDespesaAcessoria() : 0.0);
        i.setValorDespAcessRateado(proprio ? 0.0 : i.getValorDespesaAcessoria());
        i.setPercDespAcessRateado(proprio ? 0.0 : i.getPercDespesaAcessoria());
    }

    /**
     * The item's discount, freight, insurance and accessory expenses: the part informed on the
     * item plus the value apportioned from the order. For the informed part a type of 1 means the
     * value was informed and the percentage follows from the gross value; any other type means
     * the percentage was informed and the value follows.
     */
    public void calcularValoresAcessoriosInformados(ItemPedido i) {
        double bruto = val(i.getValorTotalBruto());
        boolean valor = Short.valueOf((short) 1).equals(i.getTipoDesconto());
        i.setValorDescontoItemInf(valor ? val(i.getValorDescontoItemInf()) : vlr(i.getPercDescontoItemInf(), bruto));
        i.setPercDescontoItemInf(valor ? perc(i.getValorDescontoItemInf(), bruto) : val(i.getPercDescontoItemInf()));
        i.setValorDescontoRateado(val(i.getValorDescontoRateado()));
        i.setPercDescontoRateado(perc(i.getValorDescontoRateado(), bruto));
        i.setValorDesconto(i.getValorDescontoItemInf() + i.getValorDescontoRateado());
        i.setPercDesconto(perc(i.getValorDesconto(), bruto));

        valor = Short.valueOf((short) 1).equals(i.getTipoFrete());
        i.setValorFreteItemInf(valor ? val(i.getValorFreteItemInf()) : vlr(i.getPercFreteItemInf(), bruto));
        i.setPercFreteItemInf(valor ? perc(i.getValorFreteItemInf(), bruto) : val(i.getPercFreteItemInf()));
        i.setValorFreteRateado(val(i.getValorFreteRateado()));
        i.setPercFreteRateado(perc(i.getValorFreteRateado(), bruto));
        i.setValorFrete(i.getValorFreteItemInf() + i.getValorFreteRateado());
        i.setPercFrete(perc(i.getValorFrete(), bruto));

        valor = Short.valueOf((short) 1).equals(i.getTipoSeguro());
        i.setValorSeguroItemInf(valor ? val(i.getValorSeguroItemInf()) : vlr(i.getPercSeguroItemInf(), bruto));
        i.setPercSeguroItemInf(valor ? perc(i.getValorSeguroItemInf(), bruto) : val(i.getPercSeguroItemInf()));
        i.setValorSeguroRateado(val(i.getValorSeguroRateado()));
        i.setPercSeguroRateado(perc(i.getValorSeguroRateado(), bruto));
        i.setValorSeguro(i.getValorSeguroItemInf() + i.getValorSeguroRateado());
        i.setPercSeguro(perc(i.getValorSeguro(), bruto));

        valor = Short.valueOf((short) 1).equals(i.getTipoDespAcessoria());
        i.setValorDespAcessItemInf(valor ? val(i.getValorDespAcessItemInf()) : vlr(i.getPercDespAcessItemInf(), bruto));
        i.setPercDespAcessItemInf(valor ? perc(i.getValorDespAcessItemInf(), bruto) : val(i.getPercDespAcessItemInf()));
        i.setValorDespAcessRateado(val(i.getValorDespAcessRateado()));
        i.setPercDespAcessRateado(perc(i.getValorDespAcessRateado(), bruto));
        i.setValorDespesaAcessoria(i.getValorDespAcessItemInf() + i.getValorDespAcessRateado());
        i.setPercDespesaAcessoria(perc(i.getValorDespesaAcessoria(), bruto));
    }

    private static double vlr(Double perc, double bruto) {
        return ToolFormatter.arrredondarNumero(bruto * val(perc) / 100.0, 2);
    }

    private static double perc(Double valor, double bruto) {
        return bruto == 0.0 ? 0.0 : ToolFormatter.arrredondarNumero(val(valor) * 100.0 / bruto, 8);
    }

    private static double val(Double d) {
        return d == null ? 0.0 : d;
    }
}
