/*
 * Holds a partial billing built from an expedition: the nature of operation, a short flag for
 * respecting its stock centre, and the list of item lines. The company and the billing unit are
 * not stored but read through the expedition's order, so the expedition must be set before they
 * are requested.
 */
package com.touchcomp.basementor.model.deprecated;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.List;

/**
 * A partial billing of an order's expedition, before its note is made.
 */
public class PreFaturamentoPed {

    private Expedicao expedicao;
    private NaturezaOperacao naturezaOperacao;
    private Short respeitarCentroEstoqueNaturezaOperacao;
    private List<PreFaturamentoPedItem> preFaturamentoPedItem;

    public PreFaturamentoPed() {
        // Starts with an empty item list so items can be added without a null check;
        // setPreFaturamentoPedItem replaces the list object itself.
        this.preFaturamentoPedItem = new ArrayList<>();
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Short getRespeitarCentroEstoqueNaturezaOperacao() {
        return respeitarCentroEstoqueNaturezaOperacao;
    }

    public void setRespeitarCentroEstoqueNaturezaOperacao(Short respeitarCentroEstoqueNaturezaOperacao) {
        this.respeitarCentroEstoqueNaturezaOperacao = respeitarCentroEstoqueNaturezaOperacao;
    }

    public List<PreFaturamentoPedItem> getPreFaturamentoPedItem() {
        return preFaturamentoPedItem;
    }

    public void setPreFaturamentoPedItem(List<PreFaturamentoPedItem> preFaturamentoPedItem) {
        this.preFaturamentoPedItem = preFaturamentoPedItem;
    }

    public Empresa getEmpresa() {
        return expedicao.getPedido().getEmpresa();
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return expedicao.getPedido().getUnidadeFatCliente();
    }
}
