/*
 * Maps a row of nota_aquisicao_prod_rural, which holds only its generated key and a lazy link to
 * one NotaFiscalTerceiros. Equality, hashing and toString rest on identificador.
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
@Table(name = "nota_aquisicao_prod_rural")
public class NotaAquisicaoProdRural implements Serializable {

    /**
     * Loaded on first access through the getter, which needs an open persistence context. A null
     * value leaves id_nota_terceiros empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_nota_aquisicao_prod_rural")
    private Long identificador;

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Unsaved instances (null id) equal nothing but themselves, and the hash stays 0 until the id
     * is set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaAquisicaoProdRural)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaAquisicaoProdRural) obj).getIdentificador());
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
