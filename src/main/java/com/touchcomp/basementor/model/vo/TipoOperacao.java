/*
 * Persists a uniquely described operation type in table tipo_operacao. It carries dates, an active
 * flag, a main company, a PlanoContaGerencial link and a list of further companies joined through
 * table tipo_operacao_empresas. Accessors assign and return fields as they are, equality and
 * hashing use only the generated key, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_TIPO_OPERACAO declares descricao unique, so where the schema carries this constraint a
 * second row with the same description is rejected on save. How null descriptions are treated
 * depends on the database's rules for unique nulls.
 */
@Entity
@Table(name = "tipo_operacao", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TIPO_OPERACAO", columnNames = {"descricao"}))
public class TipoOperacao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_operacao")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    // Unlike dataAtualizacao below, which is a java.sql.Timestamp, this is a java.util.Date mapped
    // with @Temporal(TIMESTAMP), so both date and time are kept.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // A single lazily fetched Empresa via id_empresa, separate from the empresas list; nothing
    // here keeps the two consistent.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "ativo")
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // Many-to-many through link table tipo_operacao_empresas, with this entity owning the join.
    // There is no cascade, so each Empresa must already be persisted, and removing one from the
    // list drops only its link row.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "tipo_operacao_empresas", joinColumns = @JoinColumn(name = "id_tipo_operacao"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    // Stores the caller's list reference itself, so later changes to that list change this
    // entity's links.
    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoOperacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoOperacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
