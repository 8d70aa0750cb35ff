/*
 * Maps a supplier row built around one Pessoa. It adds an active flag, registration and update
 * times, classification and payment links, free-text notes, and two owned child lists: billing
 * units and technical sheets. Saving or merging a supplier also saves or merges its Pessoa.
 * Deleting it removes the child rows but never the Pessoa. Equality and hashing use only the
 * generated id, and the object prints as its Pessoa.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;

/**
 * The unique constraint on id_pessoa allows at most one supplier per person. JPA applies it only
 * when it generates the schema; otherwise the table's own constraints decide.
 */
@Entity
@Table(name = "fornecedor", uniqueConstraints = @UniqueConstraint(name = "UNQ1_FORNECEDOR", columnNames = {"id_pessoa"}))
public class Fornecedor implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_fornecedor")
    private Long identificador;

    // New instances start active with 1; rows loaded from the database take the stored value
    // instead.
    @Column(name = "ativo")
    private Short ativo = 1;

    // The Hibernate cascade saves, updates or merges the Pessoa together with the supplier, so a
    // new Pessoa needs no separate save. Removal is not cascaded, so the person outlives the
    // supplier.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private Pessoa pessoa;

    // Owned by the children through their fornecedor field, which must point back here for the
    // link to be written. Cascade ALL and orphanRemoval delete units removed from the list. The
    // list is null on new instances until set.
    @OneToMany(mappedBy = "fornecedor", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<UnidadeFatFornecedor> unidadesFatForn;

    // TIMESTAMP keeps both date and time, unlike the date-only mapping used for dataModificacao in
    // FichaTecnicaLoteFabricacao.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "tipo")
    private Short tipo;

    @Column(name = "tipo_epp")
    private Short tipoEpp;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    // @Lob maps the notes to a large-object text column, so their length is not bounded by an
    // ordinary varchar size.
    @Lob
    @Column(name = "observacao")
    private String observacao;

    // java.sql.Timestamp is a JDBC type, so it maps without @Temporal and keeps the time of day.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // Same ownership rules as unidadesFatForn: each technical sheet must reference this supplier,
    // and sheets dropped from the list are deleted.
    @OneToMany(mappedBy = "fornecedor", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FichaTecFornecedor> fichasTecnicas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_indicativo_cont_prev")
    private EsocIndicativoContPrevidenciario esocIndicativoContPrev;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_fornecedor")
    private ClassificacaoFornecedor classificacaoFornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_pessoa")
    private ClassificacaoClientes classificacaoPessoa;

    // No-argument constructor that JPA uses to build instances when loading rows.
    public Fornecedor() {
    }

    // Builds an instance carrying only the id and the Pessoa. Every other field keeps its default:
    // ativo is 1, and references and lists are null.
    public Fornecedor(Long identificador, Pessoa pessoa) {
        this.identificador = identificador;
        this.pessoa = pessoa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public List<UnidadeFatFornecedor> getUnidadesFatForn() {
        return unidadesFatForn;
    }

    public void setUnidadesFatForn(List<UnidadeFatFornecedor> unidadesFatForn) {
        this.unidadesFatForn = unidadesFatForn;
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

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTipoEpp() {
        return tipoEpp;
    }

    public void setTipoEpp(Short tipoEpp) {
        this.tipoEpp = tipoEpp;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<FichaTecFornecedor> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecFornecedor> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public EsocIndicativoContPrevidenciario getEsocIndicativoContPrev() {
        return esocIndicativoContPrev;
    }

    public void setEsocIndicativoContPrev(EsocIndicativoContPrevidenciario esocIndicativoContPrev) {
        this.esocIndicativoContPrev = esocIndicativoContPrev;
    }

    public ClassificacaoFornecedor getClassificacaoFornecedor() {
        return classificacaoFornecedor;
    }

    public void setClassificacaoFornecedor(ClassificacaoFornecedor classificacaoFornecedor) {
        this.classificacaoFornecedor = classificacaoFornecedor;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fornecedor)) {
            return false;
        }
        // Reading the other id through its getter lets a lazy proxy compare by its real id; an
        // instance with a null id equals only itself.
        return identificador != null && identificador.equals(((Fornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the id is null, and the hash changes once the generated
        // id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Delegates to Pessoa.toString, giving an empty string when there is no Pessoa. If pessoa
        // is an unloaded lazy proxy, this call initialises it and needs an open session.
        return pessoa == null ? "" : pessoa.toString();
    }
}
