/*
 * Pairs an economic index line with its number, description and three computed values: the value
 * itself, its target and the previous year's value. All fields are set and read through plain
 * accessors, with no computation here.
 */
package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

/**
 * A line of an economic index with its computed value.
 */
public class LinhasIndiceEcoCalculado {

    private LinhasIndiceEconomico linha;
    /**
     * Held apart from linha; setting linha does not fill the number or the description.
     */
    private Integer nrLinhaIndice;
    private String descricaoLinha;
    private Double valor;
    /**
     * Boxed Doubles, so a missing target or prior-year value stays null rather than 0.
     */
    private Double valorMeta;
    private Double valorAnoAnterior;

    public LinhasIndiceEconomico getLinha() {
        return linha;
    }

    public void setLinha(LinhasIndiceEconomico linha) {
        this.linha = linha;
    }

    public Integer getNrLinhaIndice() {
        return nrLinhaIndice;
    }

    public void setNrLinhaIndice(Integer nrLinhaIndice) {
        this.nrLinhaIndice = nrLinhaIndice;
    }

    public String getDescricaoLinha() {
        return descricaoLinha;
    }

    public void setDescricaoLinha(String descricaoLinha) {
        this.descricaoLinha = descricaoLinha;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Double getValorAnoAnterior() {
        return valorAnoAnterior;
    }

    public void setValorAnoAnterior(Double valorAnoAnterior) {
        this.valorAnoAnterior = valorAnoAnterior;
    }
}
