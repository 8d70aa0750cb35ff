/*
 * Maps a row of adiantamento_viagem: an advance amount tied to a company, a person, a transport
 * set and a driver, with issue, planned closing and closing dates, a prior balance, a total
 * expense, accounting links, and the title and closing that go with it. The title and closing are
 * saved, merged and deleted together with this row through Hibernate cascades, while every other
 * reference must already exist. The class stores amounts as given and computes none of them.
 * Identity, hash and text rest on the generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "adiantamento_viagem")
public class AdiantamentoViagem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_adiantamento_viagem")
    private Long identificador;

    /**
     * Stored with the time of day, unlike the DATE fields for emission, closing and planned
     * closing, which keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fechamento")
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * These amounts are independent columns, and nothing here keeps valorDespesaTotal or
     * valorSaldoAnterior in line with valorAdiantamento, so whoever changes one must set the
     * others.
     */
    @Column(name = "valor_adiantamento")
    private Double valorAdiantamento;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "valor_saldo_anterior")
    private Double valorSaldoAnterior;

    @Column(name = "valor_despesa_total")
    private Double valorDespesaTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Set by whoever saves the row; no callback here fills it in.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * These three accounting references are lazy and have no cascade, so each must already be
     * saved before this row is.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    // the advance's own title, saved and deleted with it
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE,
        org.hibernate.annotations.CascadeType.DELETE})
    private Titulo titulo;

    // the advance's closing, saved and deleted with it, and deleted when the advance no longer
    // holds it
    @OneToOne(fetch = FetchType.LAZY, orphanRemoval = true)
    @JoinColumn(name = "id_fechamento")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE,
        org.hibernate.annotations.CascadeType.DELETE})
    private Fechamento fechamento;

    /**
     * A DATE with no check against dataEmissao or dataFechamento, so any order of dates is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_prev_fechamento")
    private Date dataPrevFechamento;

    /**
     * Lazy like the other references, with no cascade declared.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motorista")
    private Motorista motorista;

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

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getValorAdiantamento() {
        return valorAdiantamento;
    }

    public void setValorAdiantamento(Double valorAdiantamento) {
        this.valorAdiantamento = valorAdiantamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValorSaldoAnterior() {
        return valorSaldoAnterior;
    }

    public void setValorSaldoAnterior(Double valorSaldoAnterior) {
        this.valorSaldoAnterior = valorSaldoAnterior;
    }

    public Double getValorDespesaTotal() {
        return valorDespesaTotal;
    }

    public void setValorDespesaTotal(Double valorDespesaTotal) {
        this.valorDespesaTotal = valorDespesaTotal;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    /**
     * Swapping the title leaves the old Titulo row in place, since the title has no orphan
     * removal; only deleting the advance deletes the title it holds at that time.
     */
    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Fechamento getFechamento() {
        return fechamento;
    }

    public void setFechamento(Fechamento fechamento) {
        this.fechamento = fechamento;
    }

    public Date getDataPrevFechamento() {
        return dataPrevFechamento;
    }

    public void setDataPrevFechamento(Date dataPrevFechamento) {
        this.dataPrevFechamento = dataPrevFechamento;
    }

    /**
     * Compares ids only, so an unsaved advance equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdiantamentoViagem)) {
            return false;
        }
        return identificador != null && identificador.equals(((AdiantamentoViagem) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the id is assigned and changes afterwards, so do not keep a new advance
     * in a hash set across its first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
