/*
 * Persists a condicao_pagamento row with a nome and an Integer numeroParcelas, identified only by
 * its generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "condicao_pagamento")
public class CondicaoPagamento implements Serializable {

    @Column(name = "nome")
    private String nome;

    /**
     * Nullable Integer with no range check here, so zero, negative or null values are stored as
     * set.
     */
    @Column(name = "numero_parcelas")
    private Integer numeroParcelas;

    @Id
    @GeneratedValue
    @Column(name = "id_condicao_pagamento")
    private Long identificador;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getNumeroParcelas() {
        return numeroParcelas;
    }

    public void setNumeroParcelas(Integer numeroParcelas) {
        this.numeroParcelas = numeroParcelas;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only when both share a non-null id. Names are ignored, so two rows with the same nome
     * are distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CondicaoPagamento)) {
            return false;
        }
        return identificador != null && identificador.equals(((CondicaoPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the name, or an empty string when it is null, so the result is never null.
     */
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
