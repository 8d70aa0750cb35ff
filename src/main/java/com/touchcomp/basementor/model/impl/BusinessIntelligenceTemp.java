/*
 * Holds the fields shown when a BI is listed, copied from a BusinessIntelligence, plus a favourite
 * flag fixed at construction.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

/**
 * A BI listed to the user; the BusinessIntelligence itself is loaded only when it is run.
 */
public class BusinessIntelligenceTemp {

    private Long identificador;
    private Long numeroBI;
    private String descricao;
    private String observacao;
    private BusinessIntelligence businessIntelligence;
    /**
     * Fixed at construction; the copying constructor passes it on through this(favorito).
     */
    private final Boolean favorito;

    /**
     * Leaves every other field null, to be filled by the setters.
     */
    public BusinessIntelligenceTemp(Boolean favorito) {
        this.favorito = favorito;
    }

    public BusinessIntelligenceTemp(BusinessIntelligence businessIntelligence, Boolean favorito) {
        this(favorito);
        this.businessIntelligence = businessIntelligence;
        // The fields are copied once, so later changes to the BusinessIntelligence are not
        // reflected; a null one leaves them null, and the reference stays null too.
        if (businessIntelligence != null) {
            this.identificador = businessIntelligence.getIdentificador();
            this.numeroBI = businessIntelligence.getNumeroBI();
            this.descricao = businessIntelligence.getDescricao();
            this.observacao = businessIntelligence.getObservacao();
        }
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getNumeroBI() {
        return numeroBI;
    }

    public void setNumeroBI(Long numeroBI) {
        this.numeroBI = numeroBI;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    @Override
    public String toString() {
        // The description is the list label; it is null when no BusinessIntelligence or no
        // description was given.
        return descricao;
    }
}
