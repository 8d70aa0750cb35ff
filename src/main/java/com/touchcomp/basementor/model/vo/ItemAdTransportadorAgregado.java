/*
 * Maps table item_ad_transportador_agregado as a JPA entity that holds only a generated key and a
 * lazy many-to-one link to a Titulo through column id_titulo. Equality, hashing and text form all
 * come from the key alone.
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
@Table(name = "item_ad_transportador_agregado")
public class ItemAdTransportadorAgregado implements Serializable {

    /**
     * No optional=false is given, so the column may stay null and an item can be saved without a
     * Titulo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * The key column is mapped exactly as spelled and must match the schema's column name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_ad_transportador_agrega")
    private Long identificador;

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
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
        if (!(obj instanceof ItemAdTransportadorAgregado)) {
            return false;
        }
        // An unsaved item with a null key equals no other instance, even one that points to the
        // same Titulo.
        return identificador != null && identificador.equals(((ItemAdTransportadorAgregado) obj).getIdentificador());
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
