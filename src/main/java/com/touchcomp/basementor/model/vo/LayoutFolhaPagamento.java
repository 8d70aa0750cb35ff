/*
 * JPA entity for table layout_folha_pagamento that holds a free-text posicoes column and a lazy
 * link to one CnabFolhaAtivos, keyed by a generated Long. Like its sibling entities, equals,
 * hashCode and toString depend only on that key.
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
@Table(name = "layout_folha_pagamento")
public class LayoutFolhaPagamento implements Serializable {

    /**
     * Stored as a plain String; this class never parses or validates its contents.
     */
    @Column(name = "posicoes")
    private String posicoes;

    @Id
    @GeneratedValue
    @Column(name = "id_layout_folha_pagamento")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cnab_folha_ativos")
    private CnabFolhaAtivos cnabFolhaAtivos;

    public String getPosicoes() {
        return posicoes;
    }

    public void setPosicoes(String posicoes) {
        this.posicoes = posicoes;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CnabFolhaAtivos getCnabFolhaAtivos() {
        return cnabFolhaAtivos;
    }

    public void setCnabFolhaAtivos(CnabFolhaAtivos cnabFolhaAtivos) {
        this.cnabFolhaAtivos = cnabFolhaAtivos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutFolhaPagamento)) {
            return false;
        }
        // Two unsaved layouts are never equal, even with the same posicoes and CnabFolhaAtivos,
        // because a null key short-circuits to false.
        return identificador != null && identificador.equals(((LayoutFolhaPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null and changes once the key is assigned, so add instances
        // to hash-based sets only after persisting them.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
