/*
 * Stores, for any kind of item of origin, the values read when its subclass is built, and serves
 * them through the VODocumentoItem getters. Subclass constructors pass the source's values to the
 * protected constructor and then add grades through getGrades, which returns the held list; the
 * interface's default getQuantidadeDevolver sums that list. The model, tax class and person
 * relationship are the only fields that change after building.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;

import java.util.ArrayList;
import java.util.List;

/**
 * The values that every kind of item of origin gives, taken when it is built, and the fiscal data
 * chosen for the return.
 */
public abstract class VODocumentoItemBase implements VODocumentoItem {

    /**
     * Set once in the constructor: the boxed numbers keep the values read then, so later changes
     * to the source item do not show here, while objects such as the product are the same
     * references as the source's.
     */
    private final Produto produto;
    private final Double quantidadeTotal;
    private final Double valorUnitario;
    private final Double valorDesconto;
    private final Double valorFrete;
    private final Double valorSeguro;
    private final Double valorDespAcessoria;
    private final UnidadeMedida unidadeMedida;
    private final CentroEstoque centroEstoque;
    /**
     * Final and created empty; an item left with no grades gives 0.0 as its quantity to return.
     */
    private final List<VODocumentoItemGrade> grades = new ArrayList<>();
    /**
     * Starts null, as do paramTribCbsIbsClass and relacionamentoPessoa, until the return's steps
     * set them.
     */
    private ModeloFiscal modeloFiscal;
    private ParamTribCbsIbsClass paramTribCbsIbsClass;
    private RelacionamentoPessoa relacionamentoPessoa;

    /**
     * Protected, so only subclasses build it; no argument is checked, and any of them may be null.
     */
    protected VODocumentoItemBase(Produto produto, Double quantidadeTotal, Double valorUnitario, Double valorDesconto,
            Double valorFrete, Double valorSeguro, Double valorDespAcessoria, UnidadeMedida unidadeMedida, CentroEstoque centroEstoque) {
        this.produto = produto;
        this.quantidadeTotal = quantidadeTotal;
        this.valorUnitario = valorUnitario;
        this.valorDesconto = valorDesconto;
        this.valorFrete = valorFrete;
        this.valorSeguro = valorSeguro;
        this.valorDespAcessoria = valorDespAcessoria;
        this.unidadeMedida = unidadeMedida;
        this.centroEstoque = centroEstoque;
    }

    @Override
    public Produto getProduto() {
        return produto;
    }

    @Override
    public List<VODocumentoItemGrade> getGrades() {
        return grades;
    }

    @Override
    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    @Override
    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    @Override
    public ParamTribCbsIbsClass getParamTribCbsIbsClass() {
        return paramTribCbsIbsClass;
    }

    @Override
    public void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass) {
        this.paramTribCbsIbsClass = paramTribCbsIbsClass;
    }

    @Override
    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    @Override
    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    @Override
    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    @Override
    public Double getValorUnitario() {
        return valorUnitario;
    }

    @Override
    public Double getValorDesconto() {
        return valorDesconto;
    }

    @Override
    public Double getValorFrete() {
        return valorFrete;
    }

    @Override
    public Double getValorSeguro() {
        return valorSeguro;
    }

    @Override
    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    @Override
    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    @Override
    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }
}
