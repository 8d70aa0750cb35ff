/*
 * Maps tipo_item_ficha_tecnica as a JPA entity with a Short code, a text column clazz and a
 * generated key. Equality and hashing use the key, while toString shows the code.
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
@Table(name = "tipo_item_ficha_tecnica")
public class TipoItemFichaTecnica implements Serializable {

    @Column(name = "codigo")
    private Short codigo;

    @Column(name = "clazz")
    private String clazz;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_item_ficha_tecnica")
    private Long identificador;

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two distinct objects are equal only if both have the same non-null identifier, and
     * instanceof accepts subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoItemFichaTecnica)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoItemFichaTecnica) obj).getIdentificador());
    }

    /**
     * Returns 0 until the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Code 3 prints "3"; a null code prints as an empty string.
     */
    @Override
    public String toString() {
        return codigo == null ? "" : codigo.toString();
    }
}
