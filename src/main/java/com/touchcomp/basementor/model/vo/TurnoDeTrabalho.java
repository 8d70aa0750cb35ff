/*
 * Describes a work shift by its descricao and ties it to one Empresa through a lazy many-to-one
 * link, persisted through JPA. Equality and hashing follow the generated identificador, while
 * toString shows the description.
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
@Table(name = "turno_de_trabalho")
public class TurnoDeTrabalho implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_turno_de_trabalho")
    private Long identificador;

    /**
     * Declared lazy, so the Empresa may be fetched only when first navigated. Reading it after the
     * persistence context has closed can fail in the JPA provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TurnoDeTrabalho)) {
            return false;
        }
        return identificador != null && identificador.equals(((TurnoDeTrabalho) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string rather than null when descricao is unset, so display code can
        // concatenate the result without a null check.
        return descricao == null ? "" : descricao;
    }
}
