/*
 * Maps one row of bandeira_tef, which holds a code, a description and a debito_credito Short next
 * to its generated key. Accessors just move values in and out. Equality and hashing use
 * identificador, while toString shows the description instead.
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
@Table(name = "bandeira_tef")
public class BandeiraTEF implements Serializable {

    @Column(name = "codigo")
    private String codigo;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_bandeira_tef")
    private Long identificador;

    /**
     * A nullable Short. No set of allowed values is enforced in this class.
     */
    @Column(name = "debito_credito")
    private Short debitoCredito;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDebitoCredito() {
        return debitoCredito;
    }

    public void setDebitoCredito(Short debitoCredito) {
        this.debitoCredito = debitoCredito;
    }

    /**
     * Compares by identificador only, so two rows with the same codigo or descricao but different
     * keys are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BandeiraTEF)) {
            return false;
        }
        return identificador != null && identificador.equals(((BandeiraTEF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Never returns null: a missing description yields an empty string. Different rows with the
     * same descricao print identically.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
