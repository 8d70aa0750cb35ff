/*
 * Maps table item_alt_boleto_hist as a JPA entity that holds a generated key and a lazy
 * many-to-one link to a BoletoTitulo through id_boleto_titulo. The row stores nothing else, and
 * identity follows the key alone.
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
@Table(name = "item_alt_boleto_hist")
public class ItemAltBoletoHist implements Serializable {

    /**
     * Several rows may point at the same BoletoTitulo. The link is a plain foreign key with no
     * cascade, so saving this row does not save the BoletoTitulo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_boleto_titulo")
    private BoletoTitulo boletoTitulo;

    @Id
    @GeneratedValue
    @Column(name = "id_item_alt_boleto_hist")
    private Long identificador;

    public BoletoTitulo getBoletoTitulo() {
        return boletoTitulo;
    }

    public void setBoletoTitulo(BoletoTitulo boletoTitulo) {
        this.boletoTitulo = boletoTitulo;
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
        if (!(obj instanceof ItemAltBoletoHist)) {
            return false;
        }
        // An unsaved row compares equal only to itself, because the key check needs a non-null
        // identificador.
        return identificador != null && identificador.equals(((ItemAltBoletoHist) obj).getIdentificador());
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
