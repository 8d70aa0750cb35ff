/*
 * Links one accounting batch (LoteContabil) to one CalculoInss row under a generated key. Neither
 * reference is cascaded, so both must be persisted before this row is saved, and deleting this row
 * leaves them in place. Equality and hashing rest on the key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "integracao_imposto_folha_pagame")
public class IntegracaoImpostoFolhaPagamento implements Serializable {

    /**
     * Both links are lazy, so their fields are loaded only on first access inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote")
    private LoteContabil lote;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_calculo_inss")
    private CalculoInss calculoInss;

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_imposto_folha_pag")
    private Long identificador;

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    public CalculoInss getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInss calculoInss) {
        this.calculoInss = calculoInss;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoImpostoFolhaPagamento)) {
            return false;
        }
        // Unsaved instances, whose key is null, equal only themselves.
        return identificador != null && identificador.equals(((IntegracaoImpostoFolhaPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
