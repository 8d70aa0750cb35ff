/*
 * Maps one row of opcoes_faturamento_nf_se: lazy references to e-mail, payment, RPS, freight table
 * and BusinessIntelligence entities, plus String, Short and Double settings. No relation here
 * cascades, so every referenced row must already be persistent before this one is saved, and none
 * is loaded until its getter is used. Identity rests only on the generated key.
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
@Table(name = "opcoes_faturamento_nf_se")
public class OpcoesFaturamentoNFSe implements Serializable {

    /**
     * The getter may return an uninitialized proxy, so read it within the persistence context that
     * loaded this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    /**
     * Both ModeloEmail fields point at the same entity type through separate columns,
     * id_modelo_email_prefat here and id_modelo_email_fat below, so they may name different models
     * or the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_prefat")
    private ModeloEmail modeloEmailPrefat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_fat")
    private ModeloEmail modeloEmailFat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_rps")
    private NaturezaOperacaoRps naturezaOperacaoRPS;

    /**
     * Kept as free text; no value is checked here, so any string, or null, is stored as given.
     */
    @Column(name = "modo_arredondamento")
    private String modoArredondamento;

    @Column(name = "regime_especial_tributacao_rps")
    private String regimeEspecialTributacaoRPS;

    /**
     * Two independent BusinessIntelligence links, id_bi_nf_se_xml here and id_bi_nf_se below;
     * setting one leaves the other untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bi_nf_se_xml")
    private BusinessIntelligence biNFSeXML;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bi_nf_se")
    private BusinessIntelligence biNFSe;

    /**
     * Boxed Short, so a NULL column loads as null; unboxing it without a null check throws
     * NullPointerException.
     */
    @Column(name = "gerar_rps_aut_imp_xml")
    private Short gerarRPSAutImpXML;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tab_calc_frete_base")
    private TabelaCalculoFrete tabCalcFreteBase;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servico_rps_padrao")
    private ServicoRPS servicoRPSPadrao;

    @Column(name = "tipo_rps")
    private Short tipoRPS;

    /**
     * A separate link from servicoRPSPadrao above; nothing here checks that the chosen
     * ItemServicoRPS belongs to that ServicoRPS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_servico_rps_padrao")
    private ItemServicoRPS itemServicoRPSPadrao;

    /**
     * Boxed Double: null when unset, and as a binary floating-point value a figure such as 0.1 is
     * held only approximately.
     */
    @Column(name = "perc_bc_comissao_representante")
    private Double percBCComissaoRepresentante;

    /**
     * Generated on first persist; null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_faturamento_nf_se")
    private Long identificador;

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public ModeloEmail getModeloEmailPrefat() {
        return modeloEmailPrefat;
    }

    public void setModeloEmailPrefat(ModeloEmail modeloEmailPrefat) {
        this.modeloEmailPrefat = modeloEmailPrefat;
    }

    public ModeloEmail getModeloEmailFat() {
        return modeloEmailFat;
    }

    public void setModeloEmailFat(ModeloEmail modeloEmailFat) {
        this.modeloEmailFat = modeloEmailFat;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRPS() {
        return naturezaOperacaoRPS;
    }

    public void setNaturezaOperacaoRPS(NaturezaOperacaoRps naturezaOperacaoRPS) {
        this.naturezaOperacaoRPS = naturezaOperacaoRPS;
    }

    public String getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(String modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public String getRegimeEspecialTributacaoRPS() {
        return regimeEspecialTributacaoRPS;
    }

    public void setRegimeEspecialTributacaoRPS(String regimeEspecialTributacaoRPS) {
        this.regimeEspecialTributacaoRPS = regimeEspecialTributacaoRPS;
    }

    public BusinessIntelligence getBiNFSeXML() {
        return biNFSeXML;
    }

    public void setBiNFSeXML(BusinessIntelligence biNFSeXML) {
        this.biNFSeXML = biNFSeXML;
    }

    public BusinessIntelligence getBiNFSe() {
        return biNFSe;
    }

    public void setBiNFSe(BusinessIntelligence biNFSe) {
        this.biNFSe = biNFSe;
    }

    public Short getGerarRPSAutImpXML() {
        return gerarRPSAutImpXML;
    }

    public void setGerarRPSAutImpXML(Short gerarRPSAutImpXML) {
        this.gerarRPSAutImpXML = gerarRPSAutImpXML;
    }

    public TabelaCalculoFrete getTabCalcFreteBase() {
        return tabCalcFreteBase;
    }

    public void setTabCalcFreteBase(TabelaCalculoFrete tabCalcFreteBase) {
        this.tabCalcFreteBase = tabCalcFreteBase;
    }

    public ServicoRPS getServicoRPSPadrao() {
        return servicoRPSPadrao;
    }

    public void setServicoRPSPadrao(ServicoRPS servicoRPSPadrao) {
        this.servicoRPSPadrao = servicoRPSPadrao;
    }

    public Short getTipoRPS() {
        return tipoRPS;
    }

    public void setTipoRPS(Short tipoRPS) {
        this.tipoRPS = tipoRPS;
    }

    public ItemServicoRPS getItemServicoRPSPadrao() {
        return itemServicoRPSPadrao;
    }

    public void setItemServicoRPSPadrao(ItemServicoRPS itemServicoRPSPadrao) {
        this.itemServicoRPSPadrao = itemServicoRPSPadrao;
    }

    public Double getPercBCComissaoRepresentante() {
        return percBCComissaoRepresentante;
    }

    public void setPercBCComissaoRepresentante(Double percBCComissaoRepresentante) {
        this.percBCComissaoRepresentante = percBCComissaoRepresentante;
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
        if (!(obj instanceof OpcoesFaturamentoNFSe)) {
            return false;
        }
        // A null key matches only the same instance; the getter is used on the other side so a
        // lazy proxy compares by its key.
        return identificador != null && identificador.equals(((OpcoesFaturamentoNFSe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes only the key, giving 0 while it is null, so the hash changes when the row is
        // persisted; add instances to hash sets after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, e.g. 15 gives "15" and an unsaved row gives "null".
        return String.valueOf(identificador);
    }
}
