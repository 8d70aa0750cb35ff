/*
 * Holds a billing unit tied to a TomadorPrestadorRps, with its own descricao, inscricaoEstadual
 * and Endereco, persisted through JPA. The address follows this unit through a cascade on every
 * operation, while the TomadorPrestadorRps link carries no cascade. Equality follows the generated
 * identificador, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "unidade_fat_tom_prest_rps")
public class UnidadeFatTomPrestRPS implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tomador_prestador_rps")
    private TomadorPrestadorRps tomadorPrestadorRPS;

    @Column(name = "descricao")
    private String descricao;

    @Column(name = "inscricao_estadual")
    private String inscricaoEstadual;

    /**
     * CascadeType.ALL on a many-to-one means persist, merge, refresh and remove all flow to the
     * Endereco. Removing this unit therefore also deletes its address, so one Endereco must not be
     * shared with other rows.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    @Id
    @GeneratedValue
    @Column(name = "id_unidade_fat_tom_prest_rps")
    private Long identificador;

    public TomadorPrestadorRps getTomadorPrestadorRPS() {
        return tomadorPrestadorRPS;
    }

    public void setTomadorPrestadorRPS(TomadorPrestadorRps tomadorPrestadorRPS) {
        this.tomadorPrestadorRPS = tomadorPrestadorRPS;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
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
        if (!(obj instanceof UnidadeFatTomPrestRPS)) {
            return false;
        }
        return identificador != null && identificador.equals(((UnidadeFatTomPrestRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to an empty string when descricao is null, so a unit with no description
        // prints as blank.
        return descricao == null ? "" : descricao;
    }
}
