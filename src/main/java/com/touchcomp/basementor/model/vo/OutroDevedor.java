/*
 * Maps a row of outro_devedor that ties a Pessoa to an Empresa and a PlanoConta and records
 * creation and update times. The table declares a unique constraint on id_pessoa, so a Pessoa can
 * back at most one row wherever the schema carries that constraint. A two-argument constructor
 * builds an instance from a key and a Pessoa alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "outro_devedor", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OUTRO_DEVEDOR", columnNames = {"id_pessoa"}))
public class OutroDevedor implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Id
    @GeneratedValue
    @Column(name = "id_outro_devedor")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // java.sql.Timestamp maps to a timestamp column directly, so it needs no @Temporal, unlike
    // dataCadastro below.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // TemporalType.TIMESTAMP keeps both the date and the time of day of this java.util.Date.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    // No-argument constructor, which JPA requires to instantiate the entity when loading rows.
    public OutroDevedor() {
    }

    // Sets only the key and the Pessoa; empresa, planoConta and both dates stay null. Passing a
    // non-null key makes the instance equal to any other instance with that key.
    public OutroDevedor(Long identificador, Pessoa pessoa) {
        this.identificador = identificador;
        this.pessoa = pessoa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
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

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    // Compares only identificador, not pessoa, even though pessoa is declared unique in the table.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutroDevedor)) {
            return false;
        }
        return identificador != null && identificador.equals(((OutroDevedor) obj).getIdentificador());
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
