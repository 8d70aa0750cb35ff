package com.touchcomp.basementorservice.helpers.impl.pedido;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;

import org.springframework.stereotype.Component;

/**
 * Sums of an order that its items decide: the representative's commission and the Suframa
 * discount.
 */
@Component
public class HelperPedido {

    private Pedido pedido;

    public HelperPedido build(Pedido pedido) {
        this.pedido = pedido;
        return this;
    }

    /**
     * Gives the item the first fiscal model that applies to its product for the order's company,
     * customer unit and nature of operation; none when no model applies.
     */
    public void setModeloFiscal(ItemPedido item, Pedido pedido) {
        setModeloFiscal(item, pedido.getEmpresa(), pedido.getUnidadeFatCliente(), pedido.getNaturezaOperacao());
    }

    public void setModeloFiscal(ItemPedido item, Empresa empresa, UnidadeFatCliente unidade, NaturezaOperacao natureza) {
        try {
            item.setModeloFiscal(new HelperModeloFiscal().getFirst(item.getProduto(), unidade, natureza, empresa));
        } catch (ExceptionObjNotFound ex) {
            item.setModeloFiscal(null);
        }
    }

    /**
     * The order's commission: each item's percentage over its gross value less its discount,
     * reduced by the Suframa discount, summed; the order's percentage is that sum over the same
     * base.
     */
    public void calcularComissao(Pedido pedido, OpcoesFinanceiras opcoesFinanceiras) {
        double base = 0d;
        double comissao = 0d;
        if (pedido.getItemPedido() != null) {
            for (ItemPedido item : pedido.getItemPedido()) {
                double valor = valor(item.getValorTotalBruto()) - valor(item.getValorDesconto());
                base += valor;
                comissao += valor * valor(item.getPercComissao()) / 100;
            }
        }
        double percSuframa = calcularPercDescontoSuframa(pedido);
        if (percSuframa > 0) {
            base -= base * percSuframa / 100;
            comissao -= comissao * percSuframa / 100;
        }
        pedido.setTotalComissao(comissao);
        pedido.setPercComissao(base > 0 && comissao > 0 ? comissao / base * 100 : 0d);
    }

    /**
     * The Suframa discount of the order, as a percentage of its gross value: the items' tax
     * discounts where the client is enabled for Suframa, else zero.
     */
    public Double calcularPercDescontoSuframa(Pedido pedido) {
        Pessoa pessoa = pedido.getUnidadeFatCliente() != null ? pedido.getUnidadeFatCliente().getPessoa() : null;
        if (pessoa == null || pessoa.getComplemento() == null || pessoa.getComplemento().getHabilitarSuframa() == null
                || pessoa.getComplemento().getHabilitarSuframa() != 1 || pedido.getItemPedido() == null) {
            return 0d;
        }
        double bruto = 0d;
        double desconto = 0d;
        for (ItemPedido item : pedido.getItemPedido()) {
            bruto += valor(item.getValorTotalBruto());
            desconto += valor(item.getValorDescontoTrib());
        }
        return bruto > 0 ? desconto / bruto * 100 : 0d;
    }

    private static double valor(Double valor) {
        return valor != null ? valor : 0d;
    }
}
