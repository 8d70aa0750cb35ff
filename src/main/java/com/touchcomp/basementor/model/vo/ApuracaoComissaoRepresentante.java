/*
 * Maps one row of apuracao_comissao_representante: a commission calculation for a Representante
 * and an Empresa over a date range, with its totals, option flags, the titles and debit entry it
 * links to, and three owned lists of ApuracaoComissaoRepresentanteBaixasPag, TitulosFat and
 * TitulosVenc rows. The owned lists follow this row's lifecycle fully. The commission entries, the
 * generated title and the IRRF title are only saved or merged with it, while the indemnity title
 * and the debit entry are not cascaded at all. Identity is the generated id, as in the other
 * entities of this package.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "apuracao_comissao_representante")
public class ApuracaoComissaoRepresentante implements Serializable {

    /**
     * DATE temporal type: only the calendar day is stored, so any time of day set on the Date is
     * lost on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * Lazy and not cascaded, so the Representante is not saved or deleted with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    // the entries are made on their own screen: one removed from the assessment, or of a deleted
    // one, is left free (its id_apuracao_comissao_representa emptied), not deleted
    @OneToMany(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_apuracao_comissao_representa")
    private List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante;

    // the calculation makes its titles, saved with it on Salvar
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_titulo_gerado")
    private Titulo tituloGerado;

    /**
     * Stored as given; nothing in this class derives it from the other amounts.
     */
    @Column(name = "valor_liquido")
    private Double valorLiquido;

    /**
     * Column id_apuracao_comissao_representa is this row's key; the commission entries reuse the
     * same column name as their foreign key to it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_comissao_representa")
    private Long identificador;

    /**
     * TIMESTAMP, unlike the other dates here, so both the day and the time of day are kept.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy reference on id_empresa with no cascade, so the Empresa is never written through this
     * entity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The three vr_comissao amounts and the three comissao amounts further down are separate
     * columns; this class keeps no relation between them.
     */
    @Column(name = "vr_comissao_faturamento")
    private Double vrComissaoFaturamento;

    @Column(name = "vr_comissao_pagamento")
    private Double vrComissaoPagamento;

    @Column(name = "vr_comissao_vencimento")
    private Double vrComissaoVencimento;

    /**
     * A flag stored as a nullable Short, as are the other gerar and option fields here, so readers
     * must allow for null as well as the coded values.
     */
    @Column(name = "gerar_titulo_antecipado")
    private Short gerarTituloAntecipado;

    /**
     * Owned through ApuracaoComissaoRepresentanteBaixasPag.apuracaoComissaoRepresentante: each
     * added row needs that field set, and removing it from the list or deleting this object
     * deletes the row.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento;

    /**
     * This list and titulosVencimento follow the same cascade and orphan rules as baixasPagamento,
     * each owned by the child's apuracaoComissaoRepresentante field.
     */
    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento;

    @OneToMany(mappedBy = "apuracaoComissaoRepresentante", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento;

    @Column(name = "valor_debito")
    private Double valorDebito;

    @Column(name = "valor_credito")
    private Double valorCredito;

    /**
     * Day-only date, like dataInicial and dataFinal.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_lancamento_debito")
    private Date dataLancamentoDebito;

    @Column(name = "titulos_perc_comissao_zerados")
    private Short titulosPercComissaoZerados;

    /**
     * Lazy and, unlike tituloGerado and tituloIrrf, carries no cascade, so the debit entry is not
     * saved with this row and has to be persisted on its own to be referenced.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_debito")
    private LancamentoComissaoRepresentante lancamentoDebito;

    /**
     * Stored as given, as is vrComissaoVendaNFCeNFe below; neither is computed here.
     */
    @Column(name = "vr_comissao_venda_nf_ce")
    private Double vrComissaoVendaNFCe;

    @Column(name = "vr_comissao_venda_nf_ce_n_fe")
    private Double vrComissaoVendaNFCeNFe;

    @Column(name = "gerar_titulo_indenizatorio")
    private Short gerarTituloIndenizatorio;

    @Column(name = "gerar_titulo_irrf")
    private Short gerarTituloIrrf;

    /**
     * Shares Hibernate's SAVE_UPDATE and MERGE cascade with tituloGerado, so a new Titulo set here
     * is inserted when this row is saved, but deleting this row leaves the title in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_titulo_irrf")
    private Titulo tituloIrrf;

    /**
     * No cascade, unlike the other two titles: a Titulo set here is neither inserted nor updated
     * through this entity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_indenizatorio")
    private Titulo tituloIndenizatorio;

    /**
     * Option flag kept as a nullable Short alongside ignorarFiltrosNFCe; this class only stores
     * them.
     */
    @Column(name = "cons_mov_manual_estorno_periodo")
    private Short consMovManualEstornoPeriodo;

    @Column(name = "ignorar_filtros_nf_ce")
    private Short ignorarFiltrosNFCe;

    @Column(name = "comissao_faturamento")
    private Double comissaoFaturamento;

    @Column(name = "comissao_pagamento")
    private Double comissaoPagamento;

    @Column(name = "comissao_vencimento")
    private Double comissaoVencimento;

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

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public List<LancamentoComissaoRepresentante> getLancamentosComissaoRepresentante() {
        return lancamentosComissaoRepresentante;
    }

    /**
     * On flush each entity in the list given here is updated to point at this row through
     * id_apuracao_comissao_representa.
     */
    public void setLancamentosComissaoRepresentante(List<LancamentoComissaoRepresentante> lancamentosComissaoRepresentante) {
        this.lancamentosComissaoRepresentante = lancamentosComissaoRepresentante;
    }

    public Titulo getTituloGerado() {
        return tituloGerado;
    }

    public void setTituloGerado(Titulo tituloGerado) {
        this.tituloGerado = tituloGerado;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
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

    public Double getVrComissaoFaturamento() {
        return vrComissaoFaturamento;
    }

    public void setVrComissaoFaturamento(Double vrComissaoFaturamento) {
        this.vrComissaoFaturamento = vrComissaoFaturamento;
    }

    public Double getVrComissaoPagamento() {
        return vrComissaoPagamento;
    }

    public void setVrComissaoPagamento(Double vrComissaoPagamento) {
        this.vrComissaoPagamento = vrComissaoPagamento;
    }

    public Double getVrComissaoVencimento() {
        return vrComissaoVencimento;
    }

    public void setVrComissaoVencimento(Double vrComissaoVencimento) {
        this.vrComissaoVencimento = vrComissaoVencimento;
    }

    public Short getGerarTituloAntecipado() {
        return gerarTituloAntecipado;
    }

    public void setGerarTituloAntecipado(Short gerarTituloAntecipado) {
        this.gerarTituloAntecipado = gerarTituloAntecipado;
    }

    public List<ApuracaoComissaoRepresentanteBaixasPag> getBaixasPagamento() {
        return baixasPagamento;
    }

    /**
     * Hibernate reports an error when an orphan-removal collection of a managed entity is replaced
     * by another list instance, so for a loaded row change the returned list in place.
     */
    public void setBaixasPagamento(List<ApuracaoComissaoRepresentanteBaixasPag> baixasPagamento) {
        this.baixasPagamento = baixasPagamento;
    }

    public List<ApuracaoComissaoRepresentanteTitulosFat> getTitulosFaturamento() {
        return titulosFaturamento;
    }

    public void setTitulosFaturamento(List<ApuracaoComissaoRepresentanteTitulosFat> titulosFaturamento) {
        this.titulosFaturamento = titulosFaturamento;
    }

    public List<ApuracaoComissaoRepresentanteTitulosVenc> getTitulosVencimento() {
        return titulosVencimento;
    }

    public void setTitulosVencimento(List<ApuracaoComissaoRepresentanteTitulosVenc> titulosVencimento) {
        this.titulosVencimento = titulosVencimento;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Date getDataLancamentoDebito() {
        return dataLancamentoDebito;
    }

    public void setDataLancamentoDebito(Date dataLancamentoDebito) {
        this.dataLancamentoDebito = dataLancamentoDebito;
    }

    public Short getTitulosPercComissaoZerados() {
        return titulosPercComissaoZerados;
    }

    public void setTitulosPercComissaoZerados(Short titulosPercComissaoZerados) {
        this.titulosPercComissaoZerados = titulosPercComissaoZerados;
    }

    public LancamentoComissaoRepresentante getLancamentoDebito() {
        return lancamentoDebito;
    }

    public void setLancamentoDebito(LancamentoComissaoRepresentante lancamentoDebito) {
        this.lancamentoDebito = lancamentoDebito;
    }

    public Double getVrComissaoVendaNFCe() {
        return vrComissaoVendaNFCe;
    }

    public void setVrComissaoVendaNFCe(Double vrComissaoVendaNFCe) {
        this.vrComissaoVendaNFCe = vrComissaoVendaNFCe;
    }

    public Double getVrComissaoVendaNFCeNFe() {
        return vrComissaoVendaNFCeNFe;
    }

    public void setVrComissaoVendaNFCeNFe(Double vrComissaoVendaNFCeNFe) {
        this.vrComissaoVendaNFCeNFe = vrComissaoVendaNFCeNFe;
    }

    public Short getGerarTituloIndenizatorio() {
        return gerarTituloIndenizatorio;
    }

    public void setGerarTituloIndenizatorio(Short gerarTituloIndenizatorio) {
        this.gerarTituloIndenizatorio = gerarTituloIndenizatorio;
    }

    public Short getGerarTituloIrrf() {
        return gerarTituloIrrf;
    }

    public void setGerarTituloIrrf(Short gerarTituloIrrf) {
        this.gerarTituloIrrf = gerarTituloIrrf;
    }

    public Titulo getTituloIrrf() {
        return tituloIrrf;
    }

    public void setTituloIrrf(Titulo tituloIrrf) {
        this.tituloIrrf = tituloIrrf;
    }

    public Titulo getTituloIndenizatorio() {
        return tituloIndenizatorio;
    }

    public void setTituloIndenizatorio(Titulo tituloIndenizatorio) {
        this.tituloIndenizatorio = tituloIndenizatorio;
    }

    public Short getConsMovManualEstornoPeriodo() {
        return consMovManualEstornoPeriodo;
    }

    public void setConsMovManualEstornoPeriodo(Short consMovManualEstornoPeriodo) {
        this.consMovManualEstornoPeriodo = consMovManualEstornoPeriodo;
    }

    public Short getIgnorarFiltrosNFCe() {
        return ignorarFiltrosNFCe;
    }

    public void setIgnorarFiltrosNFCe(Short ignorarFiltrosNFCe) {
        this.ignorarFiltrosNFCe = ignorarFiltrosNFCe;
    }

    public Double getComissaoFaturamento() {
        return comissaoFaturamento;
    }

    public void setComissaoFaturamento(Double comissaoFaturamento) {
        this.comissaoFaturamento = comissaoFaturamento;
    }

    public Double getComissaoPagamento() {
        return comissaoPagamento;
    }

    public void setComissaoPagamento(Double comissaoPagamento) {
        this.comissaoPagamento = comissaoPagamento;
    }

    public Double getComissaoVencimento() {
        return comissaoVencimento;
    }

    public void setComissaoVencimento(Double comissaoVencimento) {
        this.comissaoVencimento = comissaoVencimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoComissaoRepresentante)) {
            return false;
        }
        // Only the id counts: two unsaved calculations are never equal, and two loaded copies with
        // id 100 are, whatever their dates or amounts; the getter on the other object lets a lazy
        // proxy answer with its id.
        return identificador != null && identificador.equals(((ApuracaoComissaoRepresentante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null and the Long hash once it exists, for example 100 for id 100,
        // consistent with equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, so logs and lists print a number or null, not the representative or
        // the period.
        return String.valueOf(identificador);
    }
}
