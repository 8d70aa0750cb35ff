/*
 * Represents a state-level region with its sigla, descricao, cod_ibge text and a lazy link to its
 * Pais, persisted through JPA. Entities such as TransportadorPraca and UnidadeFederativaOrigDest
 * point to it through many-to-one links. Equality uses the generated identificador, and toString
 * shows the descricao rather than the sigla.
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
@Table(name = "unidade_federativa")
public class UnidadeFederativa implements Serializable {

    @Column(name = "sigla")
    private String sigla;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_federativa")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pais")
    private Pais pais;

    /**
     * Kept as a String, so leading zeros survive and comparisons are textual rather than numeric.
     */
    @Column(name = "cod_ibge")
    private String codIbge;

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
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

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    public String getCodIbge() {
        return codIbge;
    }

    public void setCodIbge(String codIbge) {
        this.codIbge = codIbge;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnidadeFederativa)) {
            return false;
        }
        // Two instances loaded in different sessions are equal when their ids match, even though
        // they are distinct objects.
        return identificador != null && identificador.equals(((UnidadeFederativa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the descricao, or an empty string when it is null. Code that needs the short
        // form must call getSigla instead.
        return descricao == null ? "" : descricao;
    }
}
