/*
 * Maps opcoes_contabeis_fiscal to an entity tied to a GrupoEmpresa that points at one
 * OpcoesContabeisGNRE and records an update time. The unique constraint allows only one such row
 * per group. Saving or deleting this row carries the same operation to the linked GNRE record.
 * Identity in collections follows the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "opcoes_contabeis_fiscal", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OPCOES_CONTA_FISCAL", columnNames = {"id_grupo_empresa"}))
public class OpcoesContabeisFiscal implements Serializable {

    // With CascadeType.ALL, persist, merge, remove, refresh and detach on this entity also reach
    // the GNRE record, so removing this row deletes that record too. The GNRE side keeps its own
    // id_opcoes_contabeis_fiscal column, so both references must be set to keep the two tables in
    // step.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_opcoes_contabeis_gnre")
    private OpcoesContabeisGNRE opcoesContabeisGNRE;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis_fiscal")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    // Nothing in this class fills it, so it holds only what a caller assigns.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    public OpcoesContabeisGNRE getOpcoesContabeisGNRE() {
        return opcoesContabeisGNRE;
    }

    public void setOpcoesContabeisGNRE(OpcoesContabeisGNRE opcoesContabeisGNRE) {
        this.opcoesContabeisGNRE = opcoesContabeisGNRE;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContabeisFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesContabeisFiscal) obj).getIdentificador());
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
