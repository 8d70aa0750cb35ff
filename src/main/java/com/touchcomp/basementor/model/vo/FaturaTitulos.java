/*
 * Maps fatura_titulos as a JPA entity. It holds an Empresa, a Pessoa, a PlanoConta and
 * CondicoesPagamento, several dates, a GrupoFaturaTitulos that may be null, and two owned child
 * lists. Both lists are mapped by each child's faturaTitulos field and cascade every operation
 * with orphan removal, so the Titulo and FaturaTituloNF rows live and die with this record.
 * Identity rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fatura_titulos")
public class FaturaTitulos implements Serializable {

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Id
    @GeneratedValue
    @Column(name = "id_fatura_titulos")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * The four many-to-one links are LAZY, so each is read on first access and needs an open
     * session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Stored as free text; nothing in this class parses it or checks it against the titulos list.
     */
    @Column(name = "parcelas")
    private String parcelas;

    /**
     * Starts null on a new instance, unlike faturaTituloNF below, so a list has to be created
     * before the first add. A Titulo removed from the list is deleted. To link a Titulo, set its
     * faturaTitulos field, since this side does not own the column.
     */
    @OneToMany(mappedBy = "faturaTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos;

    /**
     * Starts as an empty ArrayList so add works right away; on load, Hibernate supplies its own
     * collection. Modify it in place, because passing a new list to the setter on a managed
     * instance is rejected for orphan-removal collections.
     */
    @OneToMany(mappedBy = "faturaTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<FaturaTituloNF> faturaTituloNF = new ArrayList<>();

    /**
     * These three dates are stored as DATE, dropping any time of day, and nothing here checks that
     * dataInicial comes before dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fatura")
    private Date dataFatura;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * A nullable Short with no values defined in this class.
     */
    @Column(name = "pag_rec")
    private Short pagRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_fatura_titulos")
    private GrupoFaturaTitulos grupoFaturaTitulos;

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public List<FaturaTituloNF> getFaturaTituloNF() {
        return faturaTituloNF;
    }

    public void setFaturaTituloNF(List<FaturaTituloNF> faturaTituloNF) {
        this.faturaTituloNF = faturaTituloNF;
    }

    public Date getDataFatura() {
        return dataFatura;
    }

    public void setDataFatura(Date dataFatura) {
        this.dataFatura = dataFatura;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Short getPagRec() {
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        this.pagRec = pagRec;
    }

    public GrupoFaturaTitulos getGrupoFaturaTitulos() {
        return grupoFaturaTitulos;
    }

    public void setGrupoFaturaTitulos(GrupoFaturaTitulos grupoFaturaTitulos) {
        this.grupoFaturaTitulos = grupoFaturaTitulos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaturaTitulos)) {
            return false;
        }
        // Unsaved instances are never equal to each other; saved ones compare by id, read through
        // the getter so a lazy proxy also matches.
        return identificador != null && identificador.equals(((FaturaTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Follows the id, so the hash is 0 before save and changes after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" for an unsaved record.
        return String.valueOf(identificador);
    }
}
