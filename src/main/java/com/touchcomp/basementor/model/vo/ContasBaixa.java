/*
 * Maps contas_baixa rows to an entity that holds no values of its own beyond a generated id. Each
 * other field is a lazy link to a PlanoConta, a PlanoContaGerencial or a CentroCusto, chosen per
 * topic named in the field, such as Juros, Multa, Pis, Cofins, Iof, Cartorio or TaxaCartao. Many
 * topics are split by the suffixes Pag and Rec. Every getter and setter only reads or writes its
 * own field, and nothing here checks that the links chosen for one topic in the three groups
 * agree. Equality, hashing and text use only the id.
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
@Table(name = "contas_baixa")
public class ContasBaixa implements Serializable {

    /**
     * This is the base PlanoConta link on id_plano_conta. Like every association in this class it
     * is LAZY, so its getter can hand back an uninitialized proxy that can only be read while a
     * persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * planoContaJuros shares its topic with planoContaGerencialJuros and centroCustoJuros. They
     * are three independent references, so changing one leaves the other two as they were.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_juros")
    private PlanoConta planoContaJuros;

    /**
     * Multa follows the same pattern, with planoContaGerencialMulta and centroCustoMulta as its
     * counterparts.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_multa")
    private PlanoConta planoContaMulta;

    /**
     * Desc pairs with planoContaGerencialDesc and centroCustoDesc, while planoContaDescontosEmb
     * further down is a separate link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desc")
    private PlanoConta planoContaDesc;

    /**
     * Column names in this class are abbreviated and cannot be derived from field names. For
     * example, planoContaDespBancCnabPag maps to id_plano_conta_desp_banc_cnab_p. Copy names
     * exactly from the annotations when adding or renaming a mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_banc_cnab_p")
    private PlanoConta planoContaDespBancCnabPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_banc_cnab_r")
    private PlanoConta planoContaDespBancCnabRec;

    /**
     * id_plano_conta_atual_mon_recebi is cut at 31 characters, as are most long column names here,
     * while the field keeps the full word Recebida.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_atual_mon_recebi")
    private PlanoConta planoContaAtualMonRecebida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_atual_mon_paga")
    private PlanoConta planoContaAtualMonPaga;

    /**
     * Pis, Cofins and ContrSoc each have one link in this group, one in the PlanoContaGerencial
     * group and one in the CentroCusto group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_pis")
    private PlanoConta planoContaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cofins")
    private PlanoConta planoContaCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_contr_soc")
    private PlanoConta planoContaContrSoc;

    /**
     * The Emb suffix (JurosEmb, MultaEmb, DescontosEmb) appears only among the PlanoConta links.
     * No gerencial or cost-center field carries it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_juros_emb")
    private PlanoConta planoContaJurosEmb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_multa_emb")
    private PlanoConta planoContaMultaEmb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_descontos_emb")
    private PlanoConta planoContaDescontosEmb;

    /**
     * Abatimento has counterparts planoContaGerencialAbatimento and centroCustoAbatimento, whose
     * column is cut to id_plano_conta_gerencial_abatim.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_abatimento")
    private PlanoConta planoContaAbatimento;

    /**
     * IOF is split into IofPag and IofRec here and in the gerencial group, but the cost-center
     * group has a single centroCustoIof for both sides.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_iof_pag")
    private PlanoConta planoContaIofPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_iof_rec")
    private PlanoConta planoContaIofRec;

    /**
     * Antecipacao appears only in this group, with no gerencial or cost-center counterpart.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_antecipacao")
    private PlanoConta planoContaAntecipacao;

    /**
     * DespBancPag and DespBancRec sit beside the Cnab variants declared above, giving four
     * bank-charge links here and four in the gerencial group, but only one centroCustoDespBanc.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_banc_pag")
    private PlanoConta planoContaDespBancPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_banc_rec")
    private PlanoConta planoContaDespBancRec;

    /**
     * Cartorio is split into Pag and Rec here and in the gerencial group, while
     * centroCustoCartorio serves both sides.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cartorio_pag")
    private PlanoConta planoContaCartorioPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cartorio_rec")
    private PlanoConta planoContaCartorioRec;

    /**
     * The spelling changes across groups: ValorAdd here, planoContaGerencialVrAdd and
     * centroCustoVrAdicional elsewhere. A search for one spelling misses the others.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_valor_add")
    private PlanoConta planoContaValorAdd;

    /**
     * IR keeps the same suffix in all three groups: planoContaIR, planoContaGerencialIR and
     * centroCustoIR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ir")
    private PlanoConta planoContaIR;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_taxa_cartao")
    private PlanoConta planoContaTaxaCartao;

    /**
     * The PlanoContaGerencial group starts here. Its prefix id_plano_conta_gerencial_ takes 25 of
     * the 31 characters, so a topic fits only if it has six letters or fewer: "juros" fits,
     * "abatimento" becomes "abatim".
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_juros")
    private PlanoContaGerencial planoContaGerencialJuros;

    /**
     * The Recebida column ends in a bare underscore (id_plano_conta_gerencial_atual_). The Paga
     * column uses a digit instead (id_plano_conta_gerencial_atua_2), so only the truncated tails
     * tell the two apart.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_atual_")
    private PlanoContaGerencial planoContaGerencialAtualMonRecebida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_atua_2")
    private PlanoContaGerencial planoContaGerencialAtualMonPaga;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_multa")
    private PlanoContaGerencial planoContaGerencialMulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_pis")
    private PlanoContaGerencial planoContaGerencialPis;

    /**
     * id_plano_conta_gerencial_cofins is exactly 31 characters, so it needs no cutting.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_cofins")
    private PlanoContaGerencial planoContaGerencialCofins;

    /**
     * ContrSoc is cut to id_plano_conta_gerencial_contr_, keeping the trailing underscore.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_contr_")
    private PlanoContaGerencial planoContaGerencialContrSoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_desc")
    private PlanoContaGerencial planoContaGerencialDesc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_abatim")
    private PlanoContaGerencial planoContaGerencialAbatimento;

    /**
     * The four bank-charge columns are desp_b for DespBancPag, then desp_2 for DespBancCnabPag,
     * desp_3 for DespBancRec and desp_4 for DespBancCnabRec. The digits rise in declaration order
     * rather than by Pag or Rec.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_desp_b")
    private PlanoContaGerencial planoContaGerencialDespBancPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_desp_2")
    private PlanoContaGerencial planoContaGerencialDespBancCnabPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_desp_3")
    private PlanoContaGerencial planoContaGerencialDespBancRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_desp_4")
    private PlanoContaGerencial planoContaGerencialDespBancCnabRec;

    /**
     * IofPag and IofRec keep only one letter of their side, as iof_pa and iof_re.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_iof_pa")
    private PlanoContaGerencial planoContaGerencialIofPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_iof_re")
    private PlanoContaGerencial planoContaGerencialIofRec;

    /**
     * CartorioPag maps to id_plano_conta_gerencial_cartor and CartorioRec to
     * id_plano_conta_gerencial_cart_2, so the Pag column carries no side marker at all.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_cartor")
    private PlanoContaGerencial planoContaGerencialCartorioPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_cart_2")
    private PlanoContaGerencial planoContaGerencialCartorioRec;

    /**
     * FaltaPagamento exists in the gerencial and cost-center groups but has no PlanoConta
     * counterpart. Its column is cut to id_plano_conta_gerencial_falta_.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_falta_")
    private PlanoContaGerencial planoContaGerencialFaltaPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_vr_add")
    private PlanoContaGerencial planoContaGerencialVrAdd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_ir")
    private PlanoContaGerencial planoContaGerencialIR;

    /**
     * TaxaCartao is cut to taxa_c, while its PlanoConta and CentroCusto columns keep taxa_cartao
     * in full.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial_taxa_c")
    private PlanoContaGerencial planoContaGerencialTaxaCartao;

    /**
     * The CentroCusto group starts here. These links are not split by Pag or Rec, so one cost
     * center covers both sides of each topic. centroCustoAt keeps its name as it stands, with
     * column id_centro_custo_at.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_at")
    private CentroCusto centroCustoAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_cofins")
    private CentroCusto centroCustoCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_contr_soc")
    private CentroCusto centroCustoContrSoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_desc")
    private CentroCusto centroCustoDesc;

    /**
     * This single cost center is paired with all four PlanoConta bank-charge links and all four
     * gerencial bank-charge links.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_desp_banc")
    private CentroCusto centroCustoDespBanc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_juros")
    private CentroCusto centroCustoJuros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_multa")
    private CentroCusto centroCustoMulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_pis")
    private CentroCusto centroCustoPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_abatimento")
    private CentroCusto centroCustoAbatimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_iof")
    private CentroCusto centroCustoIof;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_cartorio")
    private CentroCusto centroCustoCartorio;

    /**
     * id_centro_custo_falta_pagamento is exactly 31 characters long.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_falta_pagamento")
    private CentroCusto centroCustoFaltaPagamento;

    /**
     * VrAdicional is the cost-center spelling of the topic named ValorAdd and VrAdd in the other
     * groups.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_vr_adicional")
    private CentroCusto centroCustoVrAdicional;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_ir")
    private CentroCusto centroCustoIR;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_taxa_cartao")
    private CentroCusto centroCustoTaxaCartao;

    /**
     * The provider assigns the id on persist. Until then it is null, which makes equals treat the
     * object as distinct from every other instance and makes hashCode return 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_contas_baixa")
    private Long identificador;

    /**
     * Returns the stored reference as is. For a loaded entity this can be an uninitialized lazy
     * proxy.
     */
    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    /**
     * Like every setter here, it stores the reference as given. Passing null unlinks the account,
     * and whether the column accepts NULL is decided by the schema.
     */
    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaJuros() {
        return planoContaJuros;
    }

    public void setPlanoContaJuros(PlanoConta planoContaJuros) {
        this.planoContaJuros = planoContaJuros;
    }

    public PlanoConta getPlanoContaMulta() {
        return planoContaMulta;
    }

    public void setPlanoContaMulta(PlanoConta planoContaMulta) {
        this.planoContaMulta = planoContaMulta;
    }

    public PlanoConta getPlanoContaDesc() {
        return planoContaDesc;
    }

    public void setPlanoContaDesc(PlanoConta planoContaDesc) {
        this.planoContaDesc = planoContaDesc;
    }

    public PlanoConta getPlanoContaDespBancCnabPag() {
        return planoContaDespBancCnabPag;
    }

    public void setPlanoContaDespBancCnabPag(PlanoConta planoContaDespBancCnabPag) {
        this.planoContaDespBancCnabPag = planoContaDespBancCnabPag;
    }

    public PlanoConta getPlanoContaDespBancCnabRec() {
        return planoContaDespBancCnabRec;
    }

    public void setPlanoContaDespBancCnabRec(PlanoConta planoContaDespBancCnabRec) {
        this.planoContaDespBancCnabRec = planoContaDespBancCnabRec;
    }

    public PlanoConta getPlanoContaAtualMonRecebida() {
        return planoContaAtualMonRecebida;
    }

    public void setPlanoContaAtualMonRecebida(PlanoConta planoContaAtualMonRecebida) {
        this.planoContaAtualMonRecebida = planoContaAtualMonRecebida;
    }

    public PlanoConta getPlanoContaAtualMonPaga() {
        return planoContaAtualMonPaga;
    }

    public void setPlanoContaAtualMonPaga(PlanoConta planoContaAtualMonPaga) {
        this.planoContaAtualMonPaga = planoContaAtualMonPaga;
    }

    public PlanoConta getPlanoContaPis() {
        return planoContaPis;
    }

    public void setPlanoContaPis(PlanoConta planoContaPis) {
        this.planoContaPis = planoContaPis;
    }

    public PlanoConta getPlanoContaCofins() {
        return planoContaCofins;
    }

    public void setPlanoContaCofins(PlanoConta planoContaCofins) {
        this.planoContaCofins = planoContaCofins;
    }

    public PlanoConta getPlanoContaContrSoc() {
        return planoContaContrSoc;
    }

    public void setPlanoContaContrSoc(PlanoConta planoContaContrSoc) {
        this.planoContaContrSoc = planoContaContrSoc;
    }

    public PlanoConta getPlanoContaJurosEmb() {
        return planoContaJurosEmb;
    }

    public void setPlanoContaJurosEmb(PlanoConta planoContaJurosEmb) {
        this.planoContaJurosEmb = planoContaJurosEmb;
    }

    public PlanoConta getPlanoContaMultaEmb() {
        return planoContaMultaEmb;
    }

    public void setPlanoContaMultaEmb(PlanoConta planoContaMultaEmb) {
        this.planoContaMultaEmb = planoContaMultaEmb;
    }

    public PlanoConta getPlanoContaDescontosEmb() {
        return planoContaDescontosEmb;
    }

    public void setPlanoContaDescontosEmb(PlanoConta planoContaDescontosEmb) {
        this.planoContaDescontosEmb = planoContaDescontosEmb;
    }

    public PlanoConta getPlanoContaAbatimento() {
        return planoContaAbatimento;
    }

    public void setPlanoContaAbatimento(PlanoConta planoContaAbatimento) {
        this.planoContaAbatimento = planoContaAbatimento;
    }

    public PlanoConta getPlanoContaIofPag() {
        return planoContaIofPag;
    }

    public void setPlanoContaIofPag(PlanoConta planoContaIofPag) {
        this.planoContaIofPag = planoContaIofPag;
    }

    public PlanoConta getPlanoContaIofRec() {
        return planoContaIofRec;
    }

    public void setPlanoContaIofRec(PlanoConta planoContaIofRec) {
        this.planoContaIofRec = planoContaIofRec;
    }

    public PlanoConta getPlanoContaAntecipacao() {
        return planoContaAntecipacao;
    }

    public void setPlanoContaAntecipacao(PlanoConta planoContaAntecipacao) {
        this.planoContaAntecipacao = planoContaAntecipacao;
    }

    public PlanoConta getPlanoContaDespBancPag() {
        return planoContaDespBancPag;
    }

    public void setPlanoContaDespBancPag(PlanoConta planoContaDespBancPag) {
        this.planoContaDespBancPag = planoContaDespBancPag;
    }

    public PlanoConta getPlanoContaDespBancRec() {
        return planoContaDespBancRec;
    }

    public void setPlanoContaDespBancRec(PlanoConta planoContaDespBancRec) {
        this.planoContaDespBancRec = planoContaDespBancRec;
    }

    public PlanoConta getPlanoContaCartorioPag() {
        return planoContaCartorioPag;
    }

    public void setPlanoContaCartorioPag(PlanoConta planoContaCartorioPag) {
        this.planoContaCartorioPag = planoContaCartorioPag;
    }

    public PlanoConta getPlanoContaCartorioRec() {
        return planoContaCartorioRec;
    }

    public void setPlanoContaCartorioRec(PlanoConta planoContaCartorioRec) {
        this.planoContaCartorioRec = planoContaCartorioRec;
    }

    public PlanoConta getPlanoContaValorAdd() {
        return planoContaValorAdd;
    }

    public void setPlanoContaValorAdd(PlanoConta planoContaValorAdd) {
        this.planoContaValorAdd = planoContaValorAdd;
    }

    public PlanoConta getPlanoContaIR() {
        return planoContaIR;
    }

    public void setPlanoContaIR(PlanoConta planoContaIR) {
        this.planoContaIR = planoContaIR;
    }

    public PlanoConta getPlanoContaTaxaCartao() {
        return planoContaTaxaCartao;
    }

    public void setPlanoContaTaxaCartao(PlanoConta planoContaTaxaCartao) {
        this.planoContaTaxaCartao = planoContaTaxaCartao;
    }

    /**
     * Gerencial getters return their own references, independent of the matching PlanoConta
     * getters. For example, getPlanoContaGerencialJuros can be null while getPlanoContaJuros is
     * set.
     */
    public PlanoContaGerencial getPlanoContaGerencialJuros() {
        return planoContaGerencialJuros;
    }

    public void setPlanoContaGerencialJuros(PlanoContaGerencial planoContaGerencialJuros) {
        this.planoContaGerencialJuros = planoContaGerencialJuros;
    }

    public PlanoContaGerencial getPlanoContaGerencialAtualMonRecebida() {
        return planoContaGerencialAtualMonRecebida;
    }

    public void setPlanoContaGerencialAtualMonRecebida(PlanoContaGerencial planoContaGerencialAtualMonRecebida) {
        this.planoContaGerencialAtualMonRecebida = planoContaGerencialAtualMonRecebida;
    }

    public PlanoContaGerencial getPlanoContaGerencialAtualMonPaga() {
        return planoContaGerencialAtualMonPaga;
    }

    public void setPlanoContaGerencialAtualMonPaga(PlanoContaGerencial planoContaGerencialAtualMonPaga) {
        this.planoContaGerencialAtualMonPaga = planoContaGerencialAtualMonPaga;
    }

    public PlanoContaGerencial getPlanoContaGerencialMulta() {
        return planoContaGerencialMulta;
    }

    public void setPlanoContaGerencialMulta(PlanoContaGerencial planoContaGerencialMulta) {
        this.planoContaGerencialMulta = planoContaGerencialMulta;
    }

    public PlanoContaGerencial getPlanoContaGerencialPis() {
        return planoContaGerencialPis;
    }

    public void setPlanoContaGerencialPis(PlanoContaGerencial planoContaGerencialPis) {
        this.planoContaGerencialPis = planoContaGerencialPis;
    }

    public PlanoContaGerencial getPlanoContaGerencialCofins() {
        return planoContaGerencialCofins;
    }

    public void setPlanoContaGerencialCofins(PlanoContaGerencial planoContaGerencialCofins) {
        this.planoContaGerencialCofins = planoContaGerencialCofins;
    }

    public PlanoContaGerencial getPlanoContaGerencialContrSoc() {
        return planoContaGerencialContrSoc;
    }

    public void setPlanoContaGerencialContrSoc(PlanoContaGerencial planoContaGerencialContrSoc) {
        this.planoContaGerencialContrSoc = planoContaGerencialContrSoc;
    }

    public PlanoContaGerencial getPlanoContaGerencialDesc() {
        return planoContaGerencialDesc;
    }

    public void setPlanoContaGerencialDesc(PlanoContaGerencial planoContaGerencialDesc) {
        this.planoContaGerencialDesc = planoContaGerencialDesc;
    }

    public PlanoContaGerencial getPlanoContaGerencialAbatimento() {
        return planoContaGerencialAbatimento;
    }

    public void setPlanoContaGerencialAbatimento(PlanoContaGerencial planoContaGerencialAbatimento) {
        this.planoContaGerencialAbatimento = planoContaGerencialAbatimento;
    }

    public PlanoContaGerencial getPlanoContaGerencialDespBancPag() {
        return planoContaGerencialDespBancPag;
    }

    public void setPlanoContaGerencialDespBancPag(PlanoContaGerencial planoContaGerencialDespBancPag) {
        this.planoContaGerencialDespBancPag = planoContaGerencialDespBancPag;
    }

    /**
     * This is the CNAB variant, mapped to id_plano_conta_gerencial_desp_2. It is separate from
     * getPlanoContaGerencialDespBancPag, which maps to desp_b.
     */
    public PlanoContaGerencial getPlanoContaGerencialDespBancCnabPag() {
        return planoContaGerencialDespBancCnabPag;
    }

    public void setPlanoContaGerencialDespBancCnabPag(PlanoContaGerencial planoContaGerencialDespBancCnabPag) {
        this.planoContaGerencialDespBancCnabPag = planoContaGerencialDespBancCnabPag;
    }

    public PlanoContaGerencial getPlanoContaGerencialDespBancRec() {
        return planoContaGerencialDespBancRec;
    }

    public void setPlanoContaGerencialDespBancRec(PlanoContaGerencial planoContaGerencialDespBancRec) {
        this.planoContaGerencialDespBancRec = planoContaGerencialDespBancRec;
    }

    public PlanoContaGerencial getPlanoContaGerencialDespBancCnabRec() {
        return planoContaGerencialDespBancCnabRec;
    }

    public void setPlanoContaGerencialDespBancCnabRec(PlanoContaGerencial planoContaGerencialDespBancCnabRec) {
        this.planoContaGerencialDespBancCnabRec = planoContaGerencialDespBancCnabRec;
    }

    public PlanoContaGerencial getPlanoContaGerencialIofPag() {
        return planoContaGerencialIofPag;
    }

    public void setPlanoContaGerencialIofPag(PlanoContaGerencial planoContaGerencialIofPag) {
        this.planoContaGerencialIofPag = planoContaGerencialIofPag;
    }

    public PlanoContaGerencial getPlanoContaGerencialIofRec() {
        return planoContaGerencialIofRec;
    }

    public void setPlanoContaGerencialIofRec(PlanoContaGerencial planoContaGerencialIofRec) {
        this.planoContaGerencialIofRec = planoContaGerencialIofRec;
    }

    public PlanoContaGerencial getPlanoContaGerencialCartorioPag() {
        return planoContaGerencialCartorioPag;
    }

    public void setPlanoContaGerencialCartorioPag(PlanoContaGerencial planoContaGerencialCartorioPag) {
        this.planoContaGerencialCartorioPag = planoContaGerencialCartorioPag;
    }

    public PlanoContaGerencial getPlanoContaGerencialCartorioRec() {
        return planoContaGerencialCartorioRec;
    }

    public void setPlanoContaGerencialCartorioRec(PlanoContaGerencial planoContaGerencialCartorioRec) {
        this.planoContaGerencialCartorioRec = planoContaGerencialCartorioRec;
    }

    public PlanoContaGerencial getPlanoContaGerencialFaltaPagamento() {
        return planoContaGerencialFaltaPagamento;
    }

    public void setPlanoContaGerencialFaltaPagamento(PlanoContaGerencial planoContaGerencialFaltaPagamento) {
        this.planoContaGerencialFaltaPagamento = planoContaGerencialFaltaPagamento;
    }

    public PlanoContaGerencial getPlanoContaGerencialVrAdd() {
        return planoContaGerencialVrAdd;
    }

    public void setPlanoContaGerencialVrAdd(PlanoContaGerencial planoContaGerencialVrAdd) {
        this.planoContaGerencialVrAdd = planoContaGerencialVrAdd;
    }

    public PlanoContaGerencial getPlanoContaGerencialIR() {
        return planoContaGerencialIR;
    }

    public void setPlanoContaGerencialIR(PlanoContaGerencial planoContaGerencialIR) {
        this.planoContaGerencialIR = planoContaGerencialIR;
    }

    public PlanoContaGerencial getPlanoContaGerencialTaxaCartao() {
        return planoContaGerencialTaxaCartao;
    }

    public void setPlanoContaGerencialTaxaCartao(PlanoContaGerencial planoContaGerencialTaxaCartao) {
        this.planoContaGerencialTaxaCartao = planoContaGerencialTaxaCartao;
    }

    /**
     * Cost-center getters return the one link per topic. The same CentroCusto applies whether the
     * Pag or the Rec account of that topic is used.
     */
    public CentroCusto getCentroCustoAt() {
        return centroCustoAt;
    }

    public void setCentroCustoAt(CentroCusto centroCustoAt) {
        this.centroCustoAt = centroCustoAt;
    }

    public CentroCusto getCentroCustoCofins() {
        return centroCustoCofins;
    }

    public void setCentroCustoCofins(CentroCusto centroCustoCofins) {
        this.centroCustoCofins = centroCustoCofins;
    }

    public CentroCusto getCentroCustoContrSoc() {
        return centroCustoContrSoc;
    }

    public void setCentroCustoContrSoc(CentroCusto centroCustoContrSoc) {
        this.centroCustoContrSoc = centroCustoContrSoc;
    }

    public CentroCusto getCentroCustoDesc() {
        return centroCustoDesc;
    }

    public void setCentroCustoDesc(CentroCusto centroCustoDesc) {
        this.centroCustoDesc = centroCustoDesc;
    }

    public CentroCusto getCentroCustoDespBanc() {
        return centroCustoDespBanc;
    }

    public void setCentroCustoDespBanc(CentroCusto centroCustoDespBanc) {
        this.centroCustoDespBanc = centroCustoDespBanc;
    }

    public CentroCusto getCentroCustoJuros() {
        return centroCustoJuros;
    }

    public void setCentroCustoJuros(CentroCusto centroCustoJuros) {
        this.centroCustoJuros = centroCustoJuros;
    }

    public CentroCusto getCentroCustoMulta() {
        return centroCustoMulta;
    }

    public void setCentroCustoMulta(CentroCusto centroCustoMulta) {
        this.centroCustoMulta = centroCustoMulta;
    }

    public CentroCusto getCentroCustoPis() {
        return centroCustoPis;
    }

    public void setCentroCustoPis(CentroCusto centroCustoPis) {
        this.centroCustoPis = centroCustoPis;
    }

    public CentroCusto getCentroCustoAbatimento() {
        return centroCustoAbatimento;
    }

    public void setCentroCustoAbatimento(CentroCusto centroCustoAbatimento) {
        this.centroCustoAbatimento = centroCustoAbatimento;
    }

    public CentroCusto getCentroCustoIof() {
        return centroCustoIof;
    }

    public void setCentroCustoIof(CentroCusto centroCustoIof) {
        this.centroCustoIof = centroCustoIof;
    }

    public CentroCusto getCentroCustoCartorio() {
        return centroCustoCartorio;
    }

    public void setCentroCustoCartorio(CentroCusto centroCustoCartorio) {
        this.centroCustoCartorio = centroCustoCartorio;
    }

    public CentroCusto getCentroCustoFaltaPagamento() {
        return centroCustoFaltaPagamento;
    }

    public void setCentroCustoFaltaPagamento(CentroCusto centroCustoFaltaPagamento) {
        this.centroCustoFaltaPagamento = centroCustoFaltaPagamento;
    }

    public CentroCusto getCentroCustoVrAdicional() {
        return centroCustoVrAdicional;
    }

    public void setCentroCustoVrAdicional(CentroCusto centroCustoVrAdicional) {
        this.centroCustoVrAdicional = centroCustoVrAdicional;
    }

    public CentroCusto getCentroCustoIR() {
        return centroCustoIR;
    }

    public void setCentroCustoIR(CentroCusto centroCustoIR) {
        this.centroCustoIR = centroCustoIR;
    }

    public CentroCusto getCentroCustoTaxaCartao() {
        return centroCustoTaxaCartao;
    }

    public void setCentroCustoTaxaCartao(CentroCusto centroCustoTaxaCartao) {
        this.centroCustoTaxaCartao = centroCustoTaxaCartao;
    }

    /**
     * Returns null until the row has been persisted.
     */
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
        if (!(obj instanceof ContasBaixa)) {
            return false;
        }
        // The other side's id is read through its getter, so a provider proxy subclass accepted by
        // instanceof still compares by id.
        return identificador != null && identificador.equals(((ContasBaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved row and follows the id after that.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" for an unsaved row, and "5" when the id is 5.
        return String.valueOf(identificador);
    }
}
