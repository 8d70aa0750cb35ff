/*
 * Carries an order item's commission percentage with its lower and upper bounds and the text of
 * the formula evaluator used to reach it; it has plain getters and setters, with no check that the
 * percentage lies between the bounds.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Commission found for an order item by the price tables, with the formula that gave it.
 */
public class ComissaoItemPedido {

    /**
     * Boxed Doubles, so each stays null until it is set.
     */
    private Double percComissao;
    private Double percComissaoMin;
    private Double percComissaoMax;
    private String avaliadorExpFormulasCalComissao;

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercComissaoMin() {
        return percComissaoMin;
    }

    public void setPercComissaoMin(Double percComissaoMin) {
        this.percComissaoMin = percComissaoMin;
    }

    public Double getPercComissaoMax() {
        return percComissaoMax;
    }

    public void setPercComissaoMax(Double percComissaoMax) {
        this.percComissaoMax = percComissaoMax;
    }

    public String getAvaliadorExpFormulasCalComissao() {
        return avaliadorExpFormulasCalComissao;
    }

    public void setAvaliadorExpFormulasCalComissao(String avaliadorExpFormulasCalComissao) {
        this.avaliadorExpFormulasCalComissao = avaliadorExpFormulasCalComissao;
    }
}
