/*
 * Maps the tipo_cte table to a JPA entity pairing a Short code with a description under a
 * generated identifier; equality uses the identifier and the text form joins code and description.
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
@Table(name = "tipo_cte")
public class TipoCTE implements Serializable {

    @Column(name = "codigo")
    private Short codigo;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_cte")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    public Short getCodigo() {
        return codigo;
    }

    public void setCodigo(Short codigo) {
        this.codigo = codigo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoCTE)) {
            return false;
        }
        // The other object's identifier is read through its getter, and a null identifier on this
        // side makes the result false.
        return identificador != null && identificador.equals(((TipoCTE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String concatenation prints missing parts as null: code 57 with description X gives "57
        // - X", and a blank instance gives "null - null".
        return codigo + " - " + descricao;
    }
}
