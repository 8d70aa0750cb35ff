/*
 * Stores one short code per row, keyed by a generated identificador. Equality, hashing and
 * toString are all based on that id rather than on the code.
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
@Table(name = "status_folha_pagamento")
public class StatusFolhaPagamento implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_status_folha_pagamento")
    private Long identificador;

    /**
     * Nullable Short. Two rows with the same codigo are still unequal, because only identificador
     * is compared.
     */
    @Column(name = "codigo")
    private Short codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusFolhaPagamento)) {
            return false;
        }
        // Returns false for any other instance while this id is null, even if codigo matches.
        return identificador != null && identificador.equals(((StatusFolhaPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
