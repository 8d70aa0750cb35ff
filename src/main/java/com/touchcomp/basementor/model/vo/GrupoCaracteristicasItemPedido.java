/*
 * Maps grupo_caracteristicas_item_pedi rows: a single text column, caracteristica_produto, keyed
 * by a generated id, with no relations.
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
@Table(name = "grupo_caracteristicas_item_pedi")
public class GrupoCaracteristicasItemPedido implements Serializable {

    @Column(name = "caracteristica_produto")
    private String caracteristicaProduto;

    /**
     * Null until persist; the equality methods below depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grupo_caracteristicas_item_p")
    private Long identificador;

    public String getCaracteristicaProduto() {
        return caracteristicaProduto;
    }

    public void setCaracteristicaProduto(String caracteristicaProduto) {
        this.caracteristicaProduto = caracteristicaProduto;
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
        if (!(obj instanceof GrupoCaracteristicasItemPedido)) {
            return false;
        }
        // A null id never matches, so unsaved instances are equal only to themselves, whatever
        // their text.
        return identificador != null && identificador.equals(((GrupoCaracteristicasItemPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the id is generated.
        return String.valueOf(identificador);
    }
}
