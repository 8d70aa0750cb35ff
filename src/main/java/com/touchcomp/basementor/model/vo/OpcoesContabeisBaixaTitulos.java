/*
 * Stores one row of opcoes_contabeis_baixa_titulos as a JPA entity tied to an Empresa. It holds
 * many PlanoConta, PlanoContaGerencial and HistoricoPadrao links, nine formaPagamento Short flags,
 * a pagRec Short, a CentroCusto, two dates and three child lists. Every single-valued association
 * is a lazy many-to-one with a nullable join column, so any of them may be null. Each of the three
 * lists is owned by its child's opcoesContabeisBaixaTitulos field, cascades all operations and
 * deletes rows dropped from it. The class has no behaviour beyond accessors and identity, which
 * depends only on the generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "opcoes_contabeis_baixa_titulos")
public class OpcoesContabeisBaixaTitulos implements Serializable {

    /**
     * The four NaoDest links are PlanoContaGerencial only. Unlike the numbered accounts further
     * down, they have no PlanoConta partner in this class, and each is a separate nullable column,
     * so any subset may be filled.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_desconto_nao_dest")
    private PlanoContaGerencial planoGerencialDescontoNaoDest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_frete_nao_dest")
    private PlanoContaGerencial planoGerencialFreteNaoDest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_seguro_nao_dest")
    private PlanoContaGerencial planoGerencialSeguroNaoDest;

    /**
     * The field name is longer than its column, id_plano_ger_desp_acess_nao_des. JPQL must use the
     * field name, and native SQL the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_desp_acess_nao_des")
    private PlanoContaGerencial planoGerencialDespAcessNaoDest;

    /**
     * Lazy CentroCusto link; rows with no value in id_centro_custo_liquidacao load with null here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_liquidacao")
    private CentroCusto centroCustoLiquidacao;

    /**
     * The Empresa this row is tied to. It loads lazily, so its fields are fetched on first access
     * and need the persistence context still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A full Timestamp with time of day, in contrast to dataCadastro below. Nothing in this class
     * fills either field, so the code that saves the row must set them.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE keeps only the calendar day. A Date carrying a 14:30 time comes back from
     * the database with its time at midnight.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * First of nine formaPagamento flags, each a nullable boxed Short in its own column. A null
     * value throws NullPointerException when unboxed into a short or compared with == against a
     * primitive literal.
     */
    @Column(name = "forma_pag_bordero_cobranca")
    private Short formaPagamentoBorderoCobranca;

    /**
     * The credit-card and debit-card flags are separate columns, and nothing here ties their
     * values together.
     */
    @Column(name = "forma_pagamento_cartao_credito")
    private Short formaPagamentoCartaoCredito;

    @Column(name = "forma_pagamento_cartao_debito")
    private Short formaPagamentoCartaoDebito;

    @Column(name = "forma_pagamento_cheque")
    private Short formaPagamentoCheque;

    @Column(name = "forma_pag_cheque_terceiros")
    private Short formaPagamentoChequeTerceiros;

    @Column(name = "forma_pag_compensacao_titulos")
    private Short formaPagamentoCompensacaoTitulos;

    @Column(name = "forma_pagamento_conta_valor")
    private Short formaPagamentoContaValor;

    @Column(name = "forma_pagamento_devolucao")
    private Short formaPagamentoDevolucao;

    @Column(name = "forma_pagamento_falta_pagamento")
    private Short formaPagamentoFaltaPagamento;

    /**
     * The HistoricoPadrao links come in Cred and Dev pairs for the same eleven name parts:
     * AtMonetaria, Baixa, Cofins, ContrSocial, Desconto, DespBancaria, Juros, JurosEmb, Multa,
     * MultaEmb and Pis. Each half of a pair is set on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_at_monetaria")
    private HistoricoPadrao histCredValorAtMonetaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_baixa")
    private HistoricoPadrao histCredValorBaixa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_cofins")
    private HistoricoPadrao histCredValorCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_contr_social")
    private HistoricoPadrao histCredValorContrSocial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_desconto")
    private HistoricoPadrao histCredValorDesconto;

    /**
     * The only column in the Cred group that breaks the hist_cred_valor pattern, using
     * id_hist_cred_vr_desp_bancaria. The field name keeps Valor, and JPQL must use the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_vr_desp_bancaria")
    private HistoricoPadrao histCredValorDespBancaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_juros")
    private HistoricoPadrao histCredValorJuros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_juros_emb")
    private HistoricoPadrao histCredValorJurosEmb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_multa")
    private HistoricoPadrao histCredValorMulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_multa_emb")
    private HistoricoPadrao histCredValorMultaEmb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_cred_valor_pis")
    private HistoricoPadrao histCredValorPis;

    /**
     * Has no Cred or Dev split, unlike planoDespesaCartorioPag and planoDespesaCartorioRec further
     * down, which have one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_despesa_cartorio")
    private HistoricoPadrao histDespesaCartorio;

    /**
     * The Dev group mirrors the Cred names one for one, and every Dev column keeps the full
     * hist_dev_valor prefix.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_at_monetaria")
    private HistoricoPadrao histDevValorAtMonetaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_baixa")
    private HistoricoPadrao histDevValorBaixa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_cofins")
    private HistoricoPadrao histDevValorCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_contr_social")
    private HistoricoPadrao histDevValorContrSocial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_desconto")
    private HistoricoPadrao histDevValorDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_desp_bancaria")
    private HistoricoPadrao histDevValorDespBancaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_juros")
    private HistoricoPadrao histDevValorJuros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_juros_emb")
    private HistoricoPadrao histDevValorJurosEmb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_multa")
    private HistoricoPadrao histDevValorMulta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_multa_emb")
    private HistoricoPadrao histDevValorMultaEmb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_dev_valor_pis")
    private HistoricoPadrao histDevValorPis;

    /**
     * The last five HistoricoPadrao links (histFormaPagamento, histLancamentoCofins,
     * histLancamentoPis, histTaxaCartao, histValorAdicional) stand alone, with no Cred or Dev
     * twin.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_forma_pagamento")
    private HistoricoPadrao histFormaPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_lancamento_cofins")
    private HistoricoPadrao histLancamentoCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_lancamento_pis")
    private HistoricoPadrao histLancamentoPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_taxa_cartao")
    private HistoricoPadrao histTaxaCartao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_hist_valor_adicional")
    private HistoricoPadrao histValorAdicional;

    /**
     * Owned by OpcoesCtbBaixaTitClassClientes.opcoesContabeisBaixaTitulos, so each child must
     * point back to this row for its link to be written. Unlike OpcoesContabeis.impostosRetidos,
     * this list is not initialised, so it is null on a new instance until a list is set.
     */
    @OneToMany(mappedBy = "opcoesContabeisBaixaTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesCtbBaixaTitClassClientes> opcoesCtbBaixaTitClassClientes;

    /**
     * A single nullable Short. The Pag and Rec account pairs below are all stored whatever its
     * value, since nothing in this class reads it.
     */
    @Column(name = "pag_rec")
    private Short pagRec;

    /**
     * The pc-prefixed PlanoConta links mostly come in pairs (Pagos/Recebidos, Pag/Rec, Cred/Deb,
     * Pago/Recebido). Each half is an independent nullable column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_abatimentos_pagos")
    private PlanoConta pcAbatimentosPagos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_abatimentos_recebidos")
    private PlanoConta pcAbatimentosRecebidos;

    /**
     * A single PlanoConta; its PlanoContaGerencial partner is planoGerencialCartaoCredito,
     * declared further down.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_cartao_credito")
    private PlanoConta pcCartaoCredito;

    /**
     * The repasse pair uses Cred and Deb in the name part rather than Pag and Rec, and the two
     * columns are set separately.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_cred_repasse")
    private PlanoConta pcCredRepasse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_deb_repasse")
    private PlanoConta pcDebRepasse;

    /**
     * The Embutido PlanoConta pairs for Desp Ban, Juros and Multa have PlanoContaGerencial
     * partners further down (planoGerencial...Embutidos/Embutida Pag/Rec). The Desc Embutido pair
     * has no such partner.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_desc_embutido_pag")
    private PlanoConta pcDescEmbutidoPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_desc_embutido_rec")
    private PlanoConta pcDescEmbutidoRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_desp_ban_embutido_pag")
    private PlanoConta pcDespBanEmbutidoPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_desp_ban_embutido_rec")
    private PlanoConta pcDespBanEmbutidoRec;

    /**
     * The field keeps the capitals IOF, so the accessors are getPcIOFPagos and setPcIOFPagos, and
     * JPQL must spell it pcIOFPagos. Its PlanoContaGerencial partner is
     * planoIOFPagamentoGerencial.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_iof_pagos")
    private PlanoConta pcIOFPagos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_iof_recebidos")
    private PlanoConta pcIOFRecebidos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_juros_embutido_pag")
    private PlanoConta pcJurosEmbutidoPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_juros_embutido_rec")
    private PlanoConta pcJurosEmbutidoRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_multa_embutida_pag")
    private PlanoConta pcMultaEmbutidaPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_multa_embutida_rec")
    private PlanoConta pcMultaEmbutidaRec;

    /**
     * The VrAdicional pair has PlanoContaGerencial partners planoGerencialVrAdicionalPago and
     * planoGerencialVrAdicionalRecebido further down.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_vr_adicional_pago")
    private PlanoConta pcVrAdicionalPago;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_vr_adicional_recebido")
    private PlanoConta pcVrAdicionalRecebido;

    /**
     * The PlanoContaGerencial partners of pcAbatimentosPagos and pcAbatimentosRecebidos, each in
     * its own column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_abatimento_pag_ger")
    private PlanoContaGerencial planoAbatimentoPagamentoGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_abatimento_rec_ger")
    private PlanoContaGerencial planoAbatimentoRecebimentoGerencial;

    /**
     * From here, several name parts follow one pattern: a 1 and a 2 PlanoConta, each with a
     * Gerencial PlanoContaGerencial sibling. This holds for Confins, At, Desc, DespBan, Juros,
     * Multa, ContrSoc and Pis. Each of the four columns in a group is independent and nullable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_confins1")
    private PlanoConta planoConfins1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_confins1_gerencial")
    private PlanoContaGerencial planoConfins1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_confins2")
    private PlanoConta planoConfins2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_confins2_gerencial")
    private PlanoContaGerencial planoConfins2Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_at1")
    private PlanoConta planoContaAt1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_at1_gerencial")
    private PlanoContaGerencial planoContaAt1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_at2")
    private PlanoConta planoContaAt2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_at2_gerencial")
    private PlanoContaGerencial planoContaAt2Gerencial;

    /**
     * The BaixaAnt Pag and Rec accounts have no Gerencial partner in this class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_baixa_ant_pag")
    private PlanoConta planoContaBaixaAntPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_baixa_ant_rec")
    private PlanoConta planoContaBaixaAntRec;

    /**
     * The Cofins Cred and Deb accounts are separate columns from planoConfins1 and planoConfins2.
     * Neither set is derived from the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cofins_cred")
    private PlanoConta planoContaCofinsCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_cofins_deb")
    private PlanoConta planoContaCofinsDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desc1")
    private PlanoConta planoContaDesc1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desc1_gerencial")
    private PlanoContaGerencial planoContaDesc1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desc2")
    private PlanoConta planoContaDesc2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desc2_gerencial")
    private PlanoContaGerencial planoContaDesc2Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_ban1")
    private PlanoConta planoContaDespBan1;

    /**
     * The column ends in _ger while the field ends in Gerencial. JPQL must use the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_ban1_ger")
    private PlanoContaGerencial planoContaDespBan1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_ban2")
    private PlanoConta planoContaDespBan2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desp_ban2_ger")
    private PlanoContaGerencial planoContaDespBan2Gerencial;

    /**
     * The CNAB PlanoContaGerencial links use the shortened column prefix id_pl_cta. Their
     * PlanoConta counterparts planoContaDespBanCnabPag and planoContaDespBanCnabRec follow, with
     * prefix id_plano_cta.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pl_cta_desp_ban_cnab_ger_pag")
    private PlanoContaGerencial planoContaDespBanCnabGerencialPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pl_cta_desp_ban_cnab_ger_rec")
    private PlanoContaGerencial planoContaDespBanCnabGerencialRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cta_desp_ban_cnab_pag")
    private PlanoConta planoContaDespBanCnabPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_cta_desp_ban_cnab_rec")
    private PlanoConta planoContaDespBanCnabRec;

    /**
     * A single account with no Pag, Rec or Gerencial variant. It shares its name part with the
     * formaPagamentoFaltaPagamento flag.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_falta_pagamento")
    private PlanoConta planoContaFaltaPagamento;

    /**
     * The IR Pag and Rec PlanoConta links. Their PlanoContaGerencial partners are
     * planoGerencialIRPag and planoGerencialIRRec further down.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ir_pag")
    private PlanoConta planoContaIRPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_ir_rec")
    private PlanoConta planoContaIRRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_juros1")
    private PlanoConta planoContaJuros1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_juros1_gerencial")
    private PlanoContaGerencial planoContaJuros1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_juros2")
    private PlanoConta planoContaJuros2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_juros2_gerencial")
    private PlanoContaGerencial planoContaJuros2Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_multa1")
    private PlanoConta planoContaMulta1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_multa1_gerencial")
    private PlanoContaGerencial planoContaMulta1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_multa2")
    private PlanoConta planoContaMulta2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_multa2_gerencial")
    private PlanoContaGerencial planoContaMulta2Gerencial;

    /**
     * The Pis Cred and Deb accounts sit apart from planoPis1 and planoPis2 and have no Gerencial
     * partners.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_pis_cred")
    private PlanoConta planoContaPisCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_pis_deb")
    private PlanoConta planoContaPisDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_contr_soc1")
    private PlanoConta planoContrSoc1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_contr_soc1_gerencial")
    private PlanoContaGerencial planoContrSoc1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_contr_soc2")
    private PlanoConta planoContrSoc2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_contr_soc2_gerencial")
    private PlanoContaGerencial planoContrSoc2Gerencial;

    /**
     * The DespesaCartorio Pag and Rec accounts. Their PlanoContaGerencial partners are
     * planoGerencialDespCartorioPag and planoGerencialDespCartorioRec.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_despesa_cartorio_pag")
    private PlanoConta planoDespesaCartorioPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_despesa_cartorio_rec")
    private PlanoConta planoDespesaCartorioRec;

    /**
     * The field ends in CartaoCredito, but its column is shortened to
     * id_plano_gerencial_cartao_cred.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_gerencial_cartao_cred")
    private PlanoContaGerencial planoGerencialCartaoCredito;

    /**
     * The Embutidos/Embutida Gerencial pairs for Desp Ban, Juros and Multa use column prefix
     * id_plano_ger, each in Pag and Rec columns of its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_desp_ban_emb_pag")
    private PlanoContaGerencial planoGerencialDespBanEmbutidosPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_desp_ban_emb_rec")
    private PlanoContaGerencial planoGerencialDespBanEmbutidosRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_desp_cart_pag")
    private PlanoContaGerencial planoGerencialDespCartorioPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_desp_cart_rec")
    private PlanoContaGerencial planoGerencialDespCartorioRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_gerencial_ir_pag")
    private PlanoContaGerencial planoGerencialIRPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_gerencial_ir_rec")
    private PlanoContaGerencial planoGerencialIRRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_juros_emb_pag")
    private PlanoContaGerencial planoGerencialJurosEmbutidosPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_juros_emb_rec")
    private PlanoContaGerencial planoGerencialJurosEmbutidosRec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_multa_emb_pag")
    private PlanoContaGerencial planoGerencialMultaEmbutidaPag;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_ger_multa_emb_rec")
    private PlanoContaGerencial planoGerencialMultaEmbutidaRec;

    /**
     * The Gerencial side of pcVrAdicionalPago and pcVrAdicionalRecebido, stored with the shortened
     * column parts vr_adic_pag and vr_adic_rec.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_gerencial_vr_adic_pag")
    private PlanoContaGerencial planoGerencialVrAdicionalPago;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_gerencial_vr_adic_rec")
    private PlanoContaGerencial planoGerencialVrAdicionalRecebido;

    /**
     * The Gerencial side of pcIOFPagos and pcIOFRecebidos. The field names say Pagamento and
     * Recebimento rather than Pagos and Recebidos.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_iof_pagamento_ger")
    private PlanoContaGerencial planoIOFPagamentoGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_iof_recebimento_ger")
    private PlanoContaGerencial planoIOFRecebimentoGerencial;

    /**
     * The last group of the numbered pattern: planoPis1, planoPis2 and their Gerencial siblings.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_pis1")
    private PlanoConta planoPis1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_pis1_gerencial")
    private PlanoContaGerencial planoPis1Gerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_pis2")
    private PlanoConta planoPis2;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_pis2_gerencial")
    private PlanoContaGerencial planoPis2Gerencial;

    /**
     * Owned by TipoDocOpcoesCtbBaixaTit.opcoesContabeisBaixaTitulos, with cascade and orphan
     * removal. Not initialised, so it starts null on a new instance.
     */
    @OneToMany(mappedBy = "opcoesContabeisBaixaTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TipoDocOpcoesCtbBaixaTit> tipoDocOpcoesCtbBaixaTit;

    /**
     * Owned by TipoValoresTitulosOpcoesCtbBaixaTit.opcoesContabeisBaixaTitulos, with the same
     * cascade, orphan removal and null start as the list above.
     */
    @OneToMany(mappedBy = "opcoesContabeisBaixaTitulos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TipoValoresTitulosOpcoesCtbBaixaTit> tipoValoresTitulosOpcoesCtbBaixaTit;

    /**
     * Generated with the default strategy. It is null until the provider assigns it on persist or
     * flush, and equality and hashing change at that moment.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_contabeis_baixa_titul")
    private Long identificador;

    public PlanoContaGerencial getPlanoGerencialDescontoNaoDest() {
        // On a loaded instance this may be an uninitialised lazy reference, whose own fields load
        // on first access inside an open persistence context.
        return planoGerencialDescontoNaoDest;
    }

    public void setPlanoGerencialDescontoNaoDest(PlanoContaGerencial planoGerencialDescontoNaoDest) {
        // Accepts null, which clears id_plano_ger_desconto_nao_dest when a managed instance is
        // flushed.
        this.planoGerencialDescontoNaoDest = planoGerencialDescontoNaoDest;
    }

    public PlanoContaGerencial getPlanoGerencialFreteNaoDest() {
        return planoGerencialFreteNaoDest;
    }

    public void setPlanoGerencialFreteNaoDest(PlanoContaGerencial planoGerencialFreteNaoDest) {
        this.planoGerencialFreteNaoDest = planoGerencialFreteNaoDest;
    }

    public PlanoContaGerencial getPlanoGerencialSeguroNaoDest() {
        return planoGerencialSeguroNaoDest;
    }

    public void setPlanoGerencialSeguroNaoDest(PlanoContaGerencial planoGerencialSeguroNaoDest) {
        this.planoGerencialSeguroNaoDest = planoGerencialSeguroNaoDest;
    }

    public PlanoContaGerencial getPlanoGerencialDespAcessNaoDest() {
        return planoGerencialDespAcessNaoDest;
    }

    public void setPlanoGerencialDespAcessNaoDest(PlanoContaGerencial planoGerencialDespAcessNaoDest) {
        this.planoGerencialDespAcessNaoDest = planoGerencialDespAcessNaoDest;
    }

    public CentroCusto getCentroCustoLiquidacao() {
        // Null when the row has no CentroCusto. Callers that read its fields must check for null
        // first.
        return centroCustoLiquidacao;
    }

    public void setCentroCustoLiquidacao(CentroCusto centroCustoLiquidacao) {
        // Only assigns. On a managed instance the new foreign key is written at flush; a detached
        // instance needs a merge.
        this.centroCustoLiquidacao = centroCustoLiquidacao;
    }

    public Long getIdentificador() {
        // Null for an instance that has not been saved yet.
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        // equals and hashCode follow this value, so changing it while the instance sits in a
        // hash-based collection leaves it in the wrong bucket.
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        // Lazy, so the Empresa may be an uninitialised reference until one of its fields is read.
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        // Returns whatever was last set or loaded. Nothing here stamps the time automatically.
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        // Its time part is always midnight after a reload, because the column keeps only the date.
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        // Any time part in the given Date is dropped when the row is stored.
        this.dataCadastro = dataCadastro;
    }

    public Short getFormaPagamentoBorderoCobranca() {
        // May return null. Unboxing it without a check throws NullPointerException.
        return formaPagamentoBorderoCobranca;
    }

    public void setFormaPagamentoBorderoCobranca(Short formaPagamentoBorderoCobranca) {
        // Accepts null, which writes an empty forma_pag_bordero_cobranca column.
        this.formaPagamentoBorderoCobranca = formaPagamentoBorderoCobranca;
    }

    public Short getFormaPagamentoCartaoCredito() {
        return formaPagamentoCartaoCredito;
    }

    public void setFormaPagamentoCartaoCredito(Short formaPagamentoCartaoCredito) {
        this.formaPagamentoCartaoCredito = formaPagamentoCartaoCredito;
    }

    public Short getFormaPagamentoCartaoDebito() {
        return formaPagamentoCartaoDebito;
    }

    public void setFormaPagamentoCartaoDebito(Short formaPagamentoCartaoDebito) {
        this.formaPagamentoCartaoDebito = formaPagamentoCartaoDebito;
    }

    public Short getFormaPagamentoCheque() {
        // Covers the cheque flag only; third-party cheques have their own flag,
        // formaPagamentoChequeTerceiros.
        return formaPagamentoCheque;
    }

    public void setFormaPagamentoCheque(Short formaPagamentoCheque) {
        this.formaPagamentoCheque = formaPagamentoCheque;
    }

    public Short getFormaPagamentoChequeTerceiros() {
        return formaPagamentoChequeTerceiros;
    }

    public void setFormaPagamentoChequeTerceiros(Short formaPagamentoChequeTerceiros) {
        this.formaPagamentoChequeTerceiros = formaPagamentoChequeTerceiros;
    }

    public Short getFormaPagamentoCompensacaoTitulos() {
        return formaPagamentoCompensacaoTitulos;
    }

    public void setFormaPagamentoCompensacaoTitulos(Short formaPagamentoCompensacaoTitulos) {
        this.formaPagamentoCompensacaoTitulos = formaPagamentoCompensacaoTitulos;
    }

    public Short getFormaPagamentoContaValor() {
        return formaPagamentoContaValor;
    }

    public void setFormaPagamentoContaValor(Short formaPagamentoContaValor) {
        this.formaPagamentoContaValor = formaPagamentoContaValor;
    }

    public Short getFormaPagamentoDevolucao() {
        return formaPagamentoDevolucao;
    }

    public void setFormaPagamentoDevolucao(Short formaPagamentoDevolucao) {
        this.formaPagamentoDevolucao = formaPagamentoDevolucao;
    }

    public Short getFormaPagamentoFaltaPagamento() {
        // Returns the flag only. The related account is held separately in
        // planoContaFaltaPagamento.
        return formaPagamentoFaltaPagamento;
    }

    public void setFormaPagamentoFaltaPagamento(Short formaPagamentoFaltaPagamento) {
        this.formaPagamentoFaltaPagamento = formaPagamentoFaltaPagamento;
    }

    public HistoricoPadrao getHistCredValorAtMonetaria() {
        // The Cred half of the AtMonetaria pair. The Dev half is read through
        // getHistDevValorAtMonetaria.
        return histCredValorAtMonetaria;
    }

    public void setHistCredValorAtMonetaria(HistoricoPadrao histCredValorAtMonetaria) {
        this.histCredValorAtMonetaria = histCredValorAtMonetaria;
    }

    public HistoricoPadrao getHistCredValorBaixa() {
        // Returns the Cred HistoricoPadrao for Baixa. Nothing here falls back to histDevValorBaixa
        // when this is null.
        return histCredValorBaixa;
    }

    public void setHistCredValorBaixa(HistoricoPadrao histCredValorBaixa) {
        this.histCredValorBaixa = histCredValorBaixa;
    }

    public HistoricoPadrao getHistCredValorCofins() {
        return histCredValorCofins;
    }

    public void setHistCredValorCofins(HistoricoPadrao histCredValorCofins) {
        this.histCredValorCofins = histCredValorCofins;
    }

    public HistoricoPadrao getHistCredValorContrSocial() {
        return histCredValorContrSocial;
    }

    public void setHistCredValorContrSocial(HistoricoPadrao histCredValorContrSocial) {
        this.histCredValorContrSocial = histCredValorContrSocial;
    }

    public HistoricoPadrao getHistCredValorDesconto() {
        return histCredValorDesconto;
    }

    public void setHistCredValorDesconto(HistoricoPadrao histCredValorDesconto) {
        this.histCredValorDesconto = histCredValorDesconto;
    }

    public HistoricoPadrao getHistCredValorDespBancaria() {
        // The field name says Valor, but the column is id_hist_cred_vr_desp_bancaria.
        return histCredValorDespBancaria;
    }

    public void setHistCredValorDespBancaria(HistoricoPadrao histCredValorDespBancaria) {
        this.histCredValorDespBancaria = histCredValorDespBancaria;
    }

    public HistoricoPadrao getHistCredValorJuros() {
        return histCredValorJuros;
    }

    public void setHistCredValorJuros(HistoricoPadrao histCredValorJuros) {
        this.histCredValorJuros = histCredValorJuros;
    }

    public HistoricoPadrao getHistCredValorJurosEmb() {
        return histCredValorJurosEmb;
    }

    public void setHistCredValorJurosEmb(HistoricoPadrao histCredValorJurosEmb) {
        this.histCredValorJurosEmb = histCredValorJurosEmb;
    }

    public HistoricoPadrao getHistCredValorMulta() {
        return histCredValorMulta;
    }

    public void setHistCredValorMulta(HistoricoPadrao histCredValorMulta) {
        this.histCredValorMulta = histCredValorMulta;
    }

    public HistoricoPadrao getHistCredValorMultaEmb() {
        return histCredValorMultaEmb;
    }

    public void setHistCredValorMultaEmb(HistoricoPadrao histCredValorMultaEmb) {
        this.histCredValorMultaEmb = histCredValorMultaEmb;
    }

    public HistoricoPadrao getHistCredValorPis() {
        return histCredValorPis;
    }

    public void setHistCredValorPis(HistoricoPadrao histCredValorPis) {
        this.histCredValorPis = histCredValorPis;
    }

    public HistoricoPadrao getHistDespesaCartorio() {
        // A single HistoricoPadrao with no Cred or Dev split.
        return histDespesaCartorio;
    }

    public void setHistDespesaCartorio(HistoricoPadrao histDespesaCartorio) {
        this.histDespesaCartorio = histDespesaCartorio;
    }

    public HistoricoPadrao getHistDevValorAtMonetaria() {
        return histDevValorAtMonetaria;
    }

    public void setHistDevValorAtMonetaria(HistoricoPadrao histDevValorAtMonetaria) {
        this.histDevValorAtMonetaria = histDevValorAtMonetaria;
    }

    public HistoricoPadrao getHistDevValorBaixa() {
        // The Dev half of the Baixa pair, stored apart from histCredValorBaixa.
        return histDevValorBaixa;
    }

    public void setHistDevValorBaixa(HistoricoPadrao histDevValorBaixa) {
        this.histDevValorBaixa = histDevValorBaixa;
    }

    public HistoricoPadrao getHistDevValorCofins() {
        return histDevValorCofins;
    }

    public void setHistDevValorCofins(HistoricoPadrao histDevValorCofins) {
        this.histDevValorCofins = histDevValorCofins;
    }

    public HistoricoPadrao getHistDevValorContrSocial() {
        return histDevValorContrSocial;
    }

    public void setHistDevValorContrSocial(HistoricoPadrao histDevValorContrSocial) {
        this.histDevValorContrSocial = histDevValorContrSocial;
    }

    public HistoricoPadrao getHistDevValorDesconto() {
        return histDevValorDesconto;
    }

    public void setHistDevValorDesconto(HistoricoPadrao histDevValorDesconto) {
        this.histDevValorDesconto = histDevValorDesconto;
    }

    public HistoricoPadrao getHistDevValorDespBancaria() {
        return histDevValorDespBancaria;
    }

    public void setHistDevValorDespBancaria(HistoricoPadrao histDevValorDespBancaria) {
        this.histDevValorDespBancaria = histDevValorDespBancaria;
    }

    public HistoricoPadrao getHistDevValorJuros() {
        return histDevValorJuros;
    }

    public void setHistDevValorJuros(HistoricoPadrao histDevValorJuros) {
        this.histDevValorJuros = histDevValorJuros;
    }

    public HistoricoPadrao getHistDevValorJurosEmb() {
        return histDevValorJurosEmb;
    }

    public void setHistDevValorJurosEmb(HistoricoPadrao histDevValorJurosEmb) {
        this.histDevValorJurosEmb = histDevValorJurosEmb;
    }

    public HistoricoPadrao getHistDevValorMulta() {
        return histDevValorMulta;
    }

    public void setHistDevValorMulta(HistoricoPadrao histDevValorMulta) {
        this.histDevValorMulta = histDevValorMulta;
    }

    public HistoricoPadrao getHistDevValorMultaEmb() {
        return histDevValorMultaEmb;
    }

    public void setHistDevValorMultaEmb(HistoricoPadrao histDevValorMultaEmb) {
        this.histDevValorMultaEmb = histDevValorMultaEmb;
    }

    public HistoricoPadrao getHistDevValorPis() {
        return histDevValorPis;
    }

    public void setHistDevValorPis(HistoricoPadrao histDevValorPis) {
        this.histDevValorPis = histDevValorPis;
    }

    public HistoricoPadrao getHistFormaPagamento() {
        // Returns a single HistoricoPadrao, separate from all the Cred and Dev pairs.
        return histFormaPagamento;
    }

    public void setHistFormaPagamento(HistoricoPadrao histFormaPagamento) {
        this.histFormaPagamento = histFormaPagamento;
    }

    public HistoricoPadrao getHistLancamentoCofins() {
        return histLancamentoCofins;
    }

    public void setHistLancamentoCofins(HistoricoPadrao histLancamentoCofins) {
        this.histLancamentoCofins = histLancamentoCofins;
    }

    public HistoricoPadrao getHistLancamentoPis() {
        return histLancamentoPis;
    }

    public void setHistLancamentoPis(HistoricoPadrao histLancamentoPis) {
        this.histLancamentoPis = histLancamentoPis;
    }

    public HistoricoPadrao getHistTaxaCartao() {
        return histTaxaCartao;
    }

    public void setHistTaxaCartao(HistoricoPadrao histTaxaCartao) {
        this.histTaxaCartao = histTaxaCartao;
    }

    public HistoricoPadrao getHistValorAdicional() {
        return histValorAdicional;
    }

    public void setHistValorAdicional(HistoricoPadrao histValorAdicional) {
        this.histValorAdicional = histValorAdicional;
    }

    public List<OpcoesCtbBaixaTitClassClientes> getOpcoesCtbBaixaTitClassClientes() {
        // Null on a new instance, because the field is not initialised. On a managed instance it
        // returns the live collection that cascades and orphan removal act on.
        return opcoesCtbBaixaTitClassClientes;
    }

    public void setOpcoesCtbBaixaTitClassClientes(List<OpcoesCtbBaixaTitClassClientes> opcoesCtbBaixaTitClassClientes) {
        // Replaces the collection. Children not in the new list count as removed from the
        // relationship and are deleted through orphanRemoval, and passing null leaves the getter
        // returning null.
        this.opcoesCtbBaixaTitClassClientes = opcoesCtbBaixaTitClassClientes;
    }

    public Short getPagRec() {
        // Returns the raw Short, which may be null. No other field here changes with it.
        return pagRec;
    }

    public void setPagRec(Short pagRec) {
        // Stores the value as given; nothing here checks its range.
        this.pagRec = pagRec;
    }

    public PlanoConta getPcAbatimentosPagos() {
        return pcAbatimentosPagos;
    }

    public void setPcAbatimentosPagos(PlanoConta pcAbatimentosPagos) {
        this.pcAbatimentosPagos = pcAbatimentosPagos;
    }

    public PlanoConta getPcAbatimentosRecebidos() {
        return pcAbatimentosRecebidos;
    }

    public void setPcAbatimentosRecebidos(PlanoConta pcAbatimentosRecebidos) {
        this.pcAbatimentosRecebidos = pcAbatimentosRecebidos;
    }

    public PlanoConta getPcCartaoCredito() {
        // Returns the PlanoConta half only. The Gerencial half is read through
        // getPlanoGerencialCartaoCredito.
        return pcCartaoCredito;
    }

    public void setPcCartaoCredito(PlanoConta pcCartaoCredito) {
        this.pcCartaoCredito = pcCartaoCredito;
    }

    public PlanoConta getPcCredRepasse() {
        // Returns the Cred side of the repasse pair. The Deb side is read separately through
        // getPcDebRepasse.
        return pcCredRepasse;
    }

    public void setPcCredRepasse(PlanoConta pcCredRepasse) {
        this.pcCredRepasse = pcCredRepasse;
    }

    public PlanoConta getPcDebRepasse() {
        return pcDebRepasse;
    }

    public void setPcDebRepasse(PlanoConta pcDebRepasse) {
        this.pcDebRepasse = pcDebRepasse;
    }

    public PlanoConta getPcDescEmbutidoPag() {
        return pcDescEmbutidoPag;
    }

    public void setPcDescEmbutidoPag(PlanoConta pcDescEmbutidoPag) {
        this.pcDescEmbutidoPag = pcDescEmbutidoPag;
    }

    public PlanoConta getPcDescEmbutidoRec() {
        return pcDescEmbutidoRec;
    }

    public void setPcDescEmbutidoRec(PlanoConta pcDescEmbutidoRec) {
        this.pcDescEmbutidoRec = pcDescEmbutidoRec;
    }

    public PlanoConta getPcDespBanEmbutidoPag() {
        return pcDespBanEmbutidoPag;
    }

    public void setPcDespBanEmbutidoPag(PlanoConta pcDespBanEmbutidoPag) {
        this.pcDespBanEmbutidoPag = pcDespBanEmbutidoPag;
    }

    public PlanoConta getPcDespBanEmbutidoRec() {
        return pcDespBanEmbutidoRec;
    }

    public void setPcDespBanEmbutidoRec(PlanoConta pcDespBanEmbutidoRec) {
        this.pcDespBanEmbutidoRec = pcDespBanEmbutidoRec;
    }

    public PlanoConta getPcIOFPagos() {
        // The accessor name keeps the capitals IOF from the field.
        return pcIOFPagos;
    }

    public void setPcIOFPagos(PlanoConta pcIOFPagos) {
        // Sets only the PlanoConta side. planoIOFPagamentoGerencial must be set through its own
        // setter.
        this.pcIOFPagos = pcIOFPagos;
    }

    public PlanoConta getPcIOFRecebidos() {
        return pcIOFRecebidos;
    }

    public void setPcIOFRecebidos(PlanoConta pcIOFRecebidos) {
        this.pcIOFRecebidos = pcIOFRecebidos;
    }

    public PlanoConta getPcJurosEmbutidoPag() {
        return pcJurosEmbutidoPag;
    }

    public void setPcJurosEmbutidoPag(PlanoConta pcJurosEmbutidoPag) {
        this.pcJurosEmbutidoPag = pcJurosEmbutidoPag;
    }

    public PlanoConta getPcJurosEmbutidoRec() {
        return pcJurosEmbutidoRec;
    }

    public void setPcJurosEmbutidoRec(PlanoConta pcJurosEmbutidoRec) {
        this.pcJurosEmbutidoRec = pcJurosEmbutidoRec;
    }

    public PlanoConta getPcMultaEmbutidaPag() {
        return pcMultaEmbutidaPag;
    }

    public void setPcMultaEmbutidaPag(PlanoConta pcMultaEmbutidaPag) {
        this.pcMultaEmbutidaPag = pcMultaEmbutidaPag;
    }

    public PlanoConta getPcMultaEmbutidaRec() {
        return pcMultaEmbutidaRec;
    }

    public void setPcMultaEmbutidaRec(PlanoConta pcMultaEmbutidaRec) {
        this.pcMultaEmbutidaRec = pcMultaEmbutidaRec;
    }

    public PlanoConta getPcVrAdicionalPago() {
        return pcVrAdicionalPago;
    }

    public void setPcVrAdicionalPago(PlanoConta pcVrAdicionalPago) {
        this.pcVrAdicionalPago = pcVrAdicionalPago;
    }

    public PlanoConta getPcVrAdicionalRecebido() {
        return pcVrAdicionalRecebido;
    }

    public void setPcVrAdicionalRecebido(PlanoConta pcVrAdicionalRecebido) {
        this.pcVrAdicionalRecebido = pcVrAdicionalRecebido;
    }

    public PlanoContaGerencial getPlanoAbatimentoPagamentoGerencial() {
        return planoAbatimentoPagamentoGerencial;
    }

    public void setPlanoAbatimentoPagamentoGerencial(PlanoContaGerencial planoAbatimentoPagamentoGerencial) {
        this.planoAbatimentoPagamentoGerencial = planoAbatimentoPagamentoGerencial;
    }

    public PlanoContaGerencial getPlanoAbatimentoRecebimentoGerencial() {
        return planoAbatimentoRecebimentoGerencial;
    }

    public void setPlanoAbatimentoRecebimentoGerencial(PlanoContaGerencial planoAbatimentoRecebimentoGerencial) {
        this.planoAbatimentoRecebimentoGerencial = planoAbatimentoRecebimentoGerencial;
    }

    public PlanoConta getPlanoConfins1() {
        // The accessor keeps the field's Confins spelling, while the Cred and Deb pair uses
        // Cofins, as in getPlanoContaCofinsCred.
        return planoConfins1;
    }

    public void setPlanoConfins1(PlanoConta planoConfins1) {
        // Sets only the PlanoConta of group 1. Its Gerencial sibling is set through
        // setPlanoConfins1Gerencial.
        this.planoConfins1 = planoConfins1;
    }

    public PlanoContaGerencial getPlanoConfins1Gerencial() {
        return planoConfins1Gerencial;
    }

    public void setPlanoConfins1Gerencial(PlanoContaGerencial planoConfins1Gerencial) {
        this.planoConfins1Gerencial = planoConfins1Gerencial;
    }

    public PlanoConta getPlanoConfins2() {
        return planoConfins2;
    }

    public void setPlanoConfins2(PlanoConta planoConfins2) {
        this.planoConfins2 = planoConfins2;
    }

    public PlanoContaGerencial getPlanoConfins2Gerencial() {
        return planoConfins2Gerencial;
    }

    public void setPlanoConfins2Gerencial(PlanoContaGerencial planoConfins2Gerencial) {
        this.planoConfins2Gerencial = planoConfins2Gerencial;
    }

    public PlanoConta getPlanoContaAt1() {
        // Returns the At 1 PlanoConta; At 2 and both Gerencial siblings are read through their own
        // getters.
        return planoContaAt1;
    }

    public void setPlanoContaAt1(PlanoConta planoContaAt1) {
        this.planoContaAt1 = planoContaAt1;
    }

    public PlanoContaGerencial getPlanoContaAt1Gerencial() {
        return planoContaAt1Gerencial;
    }

    public void setPlanoContaAt1Gerencial(PlanoContaGerencial planoContaAt1Gerencial) {
        this.planoContaAt1Gerencial = planoContaAt1Gerencial;
    }

    public PlanoConta getPlanoContaAt2() {
        return planoContaAt2;
    }

    public void setPlanoContaAt2(PlanoConta planoContaAt2) {
        this.planoContaAt2 = planoContaAt2;
    }

    public PlanoContaGerencial getPlanoContaAt2Gerencial() {
        return planoContaAt2Gerencial;
    }

    public void setPlanoContaAt2Gerencial(PlanoContaGerencial planoContaAt2Gerencial) {
        this.planoContaAt2Gerencial = planoContaAt2Gerencial;
    }

    public PlanoConta getPlanoContaBaixaAntPag() {
        return planoContaBaixaAntPag;
    }

    public void setPlanoContaBaixaAntPag(PlanoConta planoContaBaixaAntPag) {
        this.planoContaBaixaAntPag = planoContaBaixaAntPag;
    }

    public PlanoConta getPlanoContaBaixaAntRec() {
        return planoContaBaixaAntRec;
    }

    public void setPlanoContaBaixaAntRec(PlanoConta planoContaBaixaAntRec) {
        this.planoContaBaixaAntRec = planoContaBaixaAntRec;
    }

    public PlanoConta getPlanoContaCofinsCred() {
        return planoContaCofinsCred;
    }

    public void setPlanoContaCofinsCred(PlanoConta planoContaCofinsCred) {
        this.planoContaCofinsCred = planoContaCofinsCred;
    }

    public PlanoConta getPlanoContaCofinsDeb() {
        return planoContaCofinsDeb;
    }

    public void setPlanoContaCofinsDeb(PlanoConta planoContaCofinsDeb) {
        this.planoContaCofinsDeb = planoContaCofinsDeb;
    }

    public PlanoConta getPlanoContaDesc1() {
        return planoContaDesc1;
    }

    public void setPlanoContaDesc1(PlanoConta planoContaDesc1) {
        this.planoContaDesc1 = planoContaDesc1;
    }

    public PlanoContaGerencial getPlanoContaDesc1Gerencial() {
        return planoContaDesc1Gerencial;
    }

    public void setPlanoContaDesc1Gerencial(PlanoContaGerencial planoContaDesc1Gerencial) {
        this.planoContaDesc1Gerencial = planoContaDesc1Gerencial;
    }

    public PlanoConta getPlanoContaDesc2() {
        return planoContaDesc2;
    }

    public void setPlanoContaDesc2(PlanoConta planoContaDesc2) {
        this.planoContaDesc2 = planoContaDesc2;
    }

    public PlanoContaGerencial getPlanoContaDesc2Gerencial() {
        return planoContaDesc2Gerencial;
    }

    public void setPlanoContaDesc2Gerencial(PlanoContaGerencial planoContaDesc2Gerencial) {
        this.planoContaDesc2Gerencial = planoContaDesc2Gerencial;
    }

    public PlanoConta getPlanoContaDespBan1() {
        return planoContaDespBan1;
    }

    public void setPlanoContaDespBan1(PlanoConta planoContaDespBan1) {
        this.planoContaDespBan1 = planoContaDespBan1;
    }

    public PlanoContaGerencial getPlanoContaDespBan1Gerencial() {
        return planoContaDespBan1Gerencial;
    }

    public void setPlanoContaDespBan1Gerencial(PlanoContaGerencial planoContaDespBan1Gerencial) {
        this.planoContaDespBan1Gerencial = planoContaDespBan1Gerencial;
    }

    public PlanoConta getPlanoContaDespBan2() {
        return planoContaDespBan2;
    }

    public void setPlanoContaDespBan2(PlanoConta planoContaDespBan2) {
        this.planoContaDespBan2 = planoContaDespBan2;
    }

    public PlanoContaGerencial getPlanoContaDespBan2Gerencial() {
        return planoContaDespBan2Gerencial;
    }

    public void setPlanoContaDespBan2Gerencial(PlanoContaGerencial planoContaDespBan2Gerencial) {
        this.planoContaDespBan2Gerencial = planoContaDespBan2Gerencial;
    }

    public PlanoContaGerencial getPlanoContaDespBanCnabGerencialPag() {
        // The Gerencial Pag side of the CNAB pair, stored in id_pl_cta_desp_ban_cnab_ger_pag.
        return planoContaDespBanCnabGerencialPag;
    }

    public void setPlanoContaDespBanCnabGerencialPag(PlanoContaGerencial planoContaDespBanCnabGerencialPag) {
        this.planoContaDespBanCnabGerencialPag = planoContaDespBanCnabGerencialPag;
    }

    public PlanoContaGerencial getPlanoContaDespBanCnabGerencialRec() {
        return planoContaDespBanCnabGerencialRec;
    }

    public void setPlanoContaDespBanCnabGerencialRec(PlanoContaGerencial planoContaDespBanCnabGerencialRec) {
        this.planoContaDespBanCnabGerencialRec = planoContaDespBanCnabGerencialRec;
    }

    public PlanoConta getPlanoContaDespBanCnabPag() {
        // The PlanoConta Pag side of the CNAB pair, stored in id_plano_cta_desp_ban_cnab_pag.
        return planoContaDespBanCnabPag;
    }

    public void setPlanoContaDespBanCnabPag(PlanoConta planoContaDespBanCnabPag) {
        this.planoContaDespBanCnabPag = planoContaDespBanCnabPag;
    }

    public PlanoConta getPlanoContaDespBanCnabRec() {
        return planoContaDespBanCnabRec;
    }

    public void setPlanoContaDespBanCnabRec(PlanoConta planoContaDespBanCnabRec) {
        this.planoContaDespBanCnabRec = planoContaDespBanCnabRec;
    }

    public PlanoConta getPlanoContaFaltaPagamento() {
        // A single account with no Pag, Rec or Gerencial counterpart.
        return planoContaFaltaPagamento;
    }

    public void setPlanoContaFaltaPagamento(PlanoConta planoContaFaltaPagamento) {
        this.planoContaFaltaPagamento = planoContaFaltaPagamento;
    }

    public PlanoConta getPlanoContaIRPag() {
        // The accessor name keeps the capitals IR from the field.
        return planoContaIRPag;
    }

    public void setPlanoContaIRPag(PlanoConta planoContaIRPag) {
        this.planoContaIRPag = planoContaIRPag;
    }

    public PlanoConta getPlanoContaIRRec() {
        return planoContaIRRec;
    }

    public void setPlanoContaIRRec(PlanoConta planoContaIRRec) {
        this.planoContaIRRec = planoContaIRRec;
    }

    public PlanoConta getPlanoContaJuros1() {
        return planoContaJuros1;
    }

    public void setPlanoContaJuros1(PlanoConta planoContaJuros1) {
        this.planoContaJuros1 = planoContaJuros1;
    }

    public PlanoContaGerencial getPlanoContaJuros1Gerencial() {
        return planoContaJuros1Gerencial;
    }

    public void setPlanoContaJuros1Gerencial(PlanoContaGerencial planoContaJuros1Gerencial) {
        this.planoContaJuros1Gerencial = planoContaJuros1Gerencial;
    }

    public PlanoConta getPlanoContaJuros2() {
        return planoContaJuros2;
    }

    public void setPlanoContaJuros2(PlanoConta planoContaJuros2) {
        this.planoContaJuros2 = planoContaJuros2;
    }

    public PlanoContaGerencial getPlanoContaJuros2Gerencial() {
        return planoContaJuros2Gerencial;
    }

    public void setPlanoContaJuros2Gerencial(PlanoContaGerencial planoContaJuros2Gerencial) {
        this.planoContaJuros2Gerencial = planoContaJuros2Gerencial;
    }

    public PlanoConta getPlanoContaMulta1() {
        return planoContaMulta1;
    }

    public void setPlanoContaMulta1(PlanoConta planoContaMulta1) {
        this.planoContaMulta1 = planoContaMulta1;
    }

    public PlanoContaGerencial getPlanoContaMulta1Gerencial() {
        return planoContaMulta1Gerencial;
    }

    public void setPlanoContaMulta1Gerencial(PlanoContaGerencial planoContaMulta1Gerencial) {
        this.planoContaMulta1Gerencial = planoContaMulta1Gerencial;
    }

    public PlanoConta getPlanoContaMulta2() {
        return planoContaMulta2;
    }

    public void setPlanoContaMulta2(PlanoConta planoContaMulta2) {
        this.planoContaMulta2 = planoContaMulta2;
    }

    public PlanoContaGerencial getPlanoContaMulta2Gerencial() {
        return planoContaMulta2Gerencial;
    }

    public void setPlanoContaMulta2Gerencial(PlanoContaGerencial planoContaMulta2Gerencial) {
        this.planoContaMulta2Gerencial = planoContaMulta2Gerencial;
    }

    public PlanoConta getPlanoContaPisCred() {
        // Returns the Pis Cred account, separate from planoPis1 and planoPis2.
        return planoContaPisCred;
    }

    public void setPlanoContaPisCred(PlanoConta planoContaPisCred) {
        this.planoContaPisCred = planoContaPisCred;
    }

    public PlanoConta getPlanoContaPisDeb() {
        return planoContaPisDeb;
    }

    public void setPlanoContaPisDeb(PlanoConta planoContaPisDeb) {
        this.planoContaPisDeb = planoContaPisDeb;
    }

    public PlanoConta getPlanoContrSoc1() {
        return planoContrSoc1;
    }

    public void setPlanoContrSoc1(PlanoConta planoContrSoc1) {
        this.planoContrSoc1 = planoContrSoc1;
    }

    public PlanoContaGerencial getPlanoContrSoc1Gerencial() {
        return planoContrSoc1Gerencial;
    }

    public void setPlanoContrSoc1Gerencial(PlanoContaGerencial planoContrSoc1Gerencial) {
        this.planoContrSoc1Gerencial = planoContrSoc1Gerencial;
    }

    public PlanoConta getPlanoContrSoc2() {
        return planoContrSoc2;
    }

    public void setPlanoContrSoc2(PlanoConta planoContrSoc2) {
        this.planoContrSoc2 = planoContrSoc2;
    }

    public PlanoContaGerencial getPlanoContrSoc2Gerencial() {
        return planoContrSoc2Gerencial;
    }

    public void setPlanoContrSoc2Gerencial(PlanoContaGerencial planoContrSoc2Gerencial) {
        this.planoContrSoc2Gerencial = planoContrSoc2Gerencial;
    }

    public PlanoConta getPlanoDespesaCartorioPag() {
        return planoDespesaCartorioPag;
    }

    public void setPlanoDespesaCartorioPag(PlanoConta planoDespesaCartorioPag) {
        this.planoDespesaCartorioPag = planoDespesaCartorioPag;
    }

    public PlanoConta getPlanoDespesaCartorioRec() {
        return planoDespesaCartorioRec;
    }

    public void setPlanoDespesaCartorioRec(PlanoConta planoDespesaCartorioRec) {
        this.planoDespesaCartorioRec = planoDespesaCartorioRec;
    }

    public PlanoContaGerencial getPlanoGerencialCartaoCredito() {
        // Returns the Gerencial half of the pair whose PlanoConta half is pcCartaoCredito.
        return planoGerencialCartaoCredito;
    }

    public void setPlanoGerencialCartaoCredito(PlanoContaGerencial planoGerencialCartaoCredito) {
        this.planoGerencialCartaoCredito = planoGerencialCartaoCredito;
    }

    public PlanoContaGerencial getPlanoGerencialDespBanEmbutidosPag() {
        return planoGerencialDespBanEmbutidosPag;
    }

    public void setPlanoGerencialDespBanEmbutidosPag(PlanoContaGerencial planoGerencialDespBanEmbutidosPag) {
        this.planoGerencialDespBanEmbutidosPag = planoGerencialDespBanEmbutidosPag;
    }

    public PlanoContaGerencial getPlanoGerencialDespBanEmbutidosRec() {
        return planoGerencialDespBanEmbutidosRec;
    }

    public void setPlanoGerencialDespBanEmbutidosRec(PlanoContaGerencial planoGerencialDespBanEmbutidosRec) {
        this.planoGerencialDespBanEmbutidosRec = planoGerencialDespBanEmbutidosRec;
    }

    public PlanoContaGerencial getPlanoGerencialDespCartorioPag() {
        return planoGerencialDespCartorioPag;
    }

    public void setPlanoGerencialDespCartorioPag(PlanoContaGerencial planoGerencialDespCartorioPag) {
        this.planoGerencialDespCartorioPag = planoGerencialDespCartorioPag;
    }

    public PlanoContaGerencial getPlanoGerencialDespCartorioRec() {
        return planoGerencialDespCartorioRec;
    }

    public void setPlanoGerencialDespCartorioRec(PlanoContaGerencial planoGerencialDespCartorioRec) {
        this.planoGerencialDespCartorioRec = planoGerencialDespCartorioRec;
    }

    public PlanoContaGerencial getPlanoGerencialIRPag() {
        return planoGerencialIRPag;
    }

    public void setPlanoGerencialIRPag(PlanoContaGerencial planoGerencialIRPag) {
        this.planoGerencialIRPag = planoGerencialIRPag;
    }

    public PlanoContaGerencial getPlanoGerencialIRRec() {
        return planoGerencialIRRec;
    }

    public void setPlanoGerencialIRRec(PlanoContaGerencial planoGerencialIRRec) {
        this.planoGerencialIRRec = planoGerencialIRRec;
    }

    public PlanoContaGerencial getPlanoGerencialJurosEmbutidosPag() {
        return planoGerencialJurosEmbutidosPag;
    }

    public void setPlanoGerencialJurosEmbutidosPag(PlanoContaGerencial planoGerencialJurosEmbutidosPag) {
        this.planoGerencialJurosEmbutidosPag = planoGerencialJurosEmbutidosPag;
    }

    public PlanoContaGerencial getPlanoGerencialJurosEmbutidosRec() {
        return planoGerencialJurosEmbutidosRec;
    }

    public void setPlanoGerencialJurosEmbutidosRec(PlanoContaGerencial planoGerencialJurosEmbutidosRec) {
        this.planoGerencialJurosEmbutidosRec = planoGerencialJurosEmbutidosRec;
    }

    public PlanoContaGerencial getPlanoGerencialMultaEmbutidaPag() {
        return planoGerencialMultaEmbutidaPag;
    }

    public void setPlanoGerencialMultaEmbutidaPag(PlanoContaGerencial planoGerencialMultaEmbutidaPag) {
        this.planoGerencialMultaEmbutidaPag = planoGerencialMultaEmbutidaPag;
    }

    public PlanoContaGerencial getPlanoGerencialMultaEmbutidaRec() {
        return planoGerencialMultaEmbutidaRec;
    }

    public void setPlanoGerencialMultaEmbutidaRec(PlanoContaGerencial planoGerencialMultaEmbutidaRec) {
        this.planoGerencialMultaEmbutidaRec = planoGerencialMultaEmbutidaRec;
    }

    public PlanoContaGerencial getPlanoGerencialVrAdicionalPago() {
        return planoGerencialVrAdicionalPago;
    }

    public void setPlanoGerencialVrAdicionalPago(PlanoContaGerencial planoGerencialVrAdicionalPago) {
        this.planoGerencialVrAdicionalPago = planoGerencialVrAdicionalPago;
    }

    public PlanoContaGerencial getPlanoGerencialVrAdicionalRecebido() {
        return planoGerencialVrAdicionalRecebido;
    }

    public void setPlanoGerencialVrAdicionalRecebido(PlanoContaGerencial planoGerencialVrAdicionalRecebido) {
        this.planoGerencialVrAdicionalRecebido = planoGerencialVrAdicionalRecebido;
    }

    public PlanoContaGerencial getPlanoIOFPagamentoGerencial() {
        // Returns the Gerencial side of pcIOFPagos, stored in id_plano_iof_pagamento_ger.
        return planoIOFPagamentoGerencial;
    }

    public void setPlanoIOFPagamentoGerencial(PlanoContaGerencial planoIOFPagamentoGerencial) {
        this.planoIOFPagamentoGerencial = planoIOFPagamentoGerencial;
    }

    public PlanoContaGerencial getPlanoIOFRecebimentoGerencial() {
        return planoIOFRecebimentoGerencial;
    }

    public void setPlanoIOFRecebimentoGerencial(PlanoContaGerencial planoIOFRecebimentoGerencial) {
        this.planoIOFRecebimentoGerencial = planoIOFRecebimentoGerencial;
    }

    public PlanoConta getPlanoPis1() {
        // Returns the PlanoConta of Pis group 1; group 2 and the Gerencial siblings are separate
        // fields.
        return planoPis1;
    }

    public void setPlanoPis1(PlanoConta planoPis1) {
        this.planoPis1 = planoPis1;
    }

    public PlanoContaGerencial getPlanoPis1Gerencial() {
        return planoPis1Gerencial;
    }

    public void setPlanoPis1Gerencial(PlanoContaGerencial planoPis1Gerencial) {
        this.planoPis1Gerencial = planoPis1Gerencial;
    }

    public PlanoConta getPlanoPis2() {
        return planoPis2;
    }

    public void setPlanoPis2(PlanoConta planoPis2) {
        this.planoPis2 = planoPis2;
    }

    public PlanoContaGerencial getPlanoPis2Gerencial() {
        return planoPis2Gerencial;
    }

    public void setPlanoPis2Gerencial(PlanoContaGerencial planoPis2Gerencial) {
        this.planoPis2Gerencial = planoPis2Gerencial;
    }

    public List<TipoDocOpcoesCtbBaixaTit> getTipoDocOpcoesCtbBaixaTit() {
        // Null on a new instance. On a managed one it returns the live collection whose changes
        // cascade.
        return tipoDocOpcoesCtbBaixaTit;
    }

    public void setTipoDocOpcoesCtbBaixaTit(List<TipoDocOpcoesCtbBaixaTit> tipoDocOpcoesCtbBaixaTit) {
        // Replacing the list deletes children left out of it, through orphanRemoval. A child added
        // in the new list must also point back to this row.
        this.tipoDocOpcoesCtbBaixaTit = tipoDocOpcoesCtbBaixaTit;
    }

    public List<TipoValoresTitulosOpcoesCtbBaixaTit> getTipoValoresTitulosOpcoesCtbBaixaTit() {
        // Null until set on a new instance, like the other two lists in this class.
        return tipoValoresTitulosOpcoesCtbBaixaTit;
    }

    public void setTipoValoresTitulosOpcoesCtbBaixaTit(List<TipoValoresTitulosOpcoesCtbBaixaTit> tipoValoresTitulosOpcoesCtbBaixaTit) {
        // As with the other lists, children left out are deleted and new ones must point back
        // through opcoesContabeisBaixaTitulos.
        this.tipoValoresTitulosOpcoesCtbBaixaTit = tipoValoresTitulosOpcoesCtbBaixaTit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContabeisBaixaTitulos)) {
            return false;
        }
        // Compares ids only, so two rows with id 3 are equal however their many accounts differ.
        // An unsaved instance equals only itself.
        return identificador != null && identificador.equals(((OpcoesContabeisBaixaTitulos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Id 3 hashes to 3, and a null id hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, such as "3", or "null" before the first save.
        return String.valueOf(identificador);
    }
}
