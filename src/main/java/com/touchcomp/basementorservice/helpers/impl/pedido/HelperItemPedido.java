package com.touchcomp.basementorservice.helpers.impl.pedido;

import com.touchcomp.basementor.model.vo.ItemPedido;

public class HelperItemPedido {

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
}
