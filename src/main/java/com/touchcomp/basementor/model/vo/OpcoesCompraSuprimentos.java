/*
 * Maps table opcoes_compra_suprimentos to one record of purchase and supply settings. Option codes
 * are held in boxed Short, Integer and Double fields, text settings in String fields, and defaults
 * in lazy references to natures of operation, payment conditions, cost and stock centres, products
 * and other catalog rows. The class holds no logic: each column is exposed through a getter and
 * setter, and nothing here interprets the values. Every field is a reference type that can be
 * null. Identity, equality and hashing rest on the generated identificador only.
 */
package com.touchcomp.basementor.model.vo;

import cteapplication2.versao300.model.TCTe.InfCte.VPrest.Comp;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "opcoes_compra_suprimentos")
public class OpcoesCompraSuprimentos implements Serializable {

    /**
     * Boxed Short, null when the column is empty. Compare it with a Short or after a null check,
     * because unboxing null, as in getUtilizarNatOpPedAlmox() == 1, throws NullPointerException.
     */
    @Column(name = "utilizar_nat_op_ped_almox")
    private Short utilizarNatOpPedAlmox;

    /**
     * First of five lazy references ending in ConversaoTicket: nature of requisition, cost centre,
     * colour grade, stock centre and manufacturing lot. Each uses its own join column, here
     * id_natureza_requisicao_conversa, so they can point to unrelated rows or stay null
     * independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_requisicao_conversa")
    private NaturezaRequisicao naturezaRequisicaoConversaoTicket;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_conversao_ticke")
    private CentroCusto centroCustoConversaoTicket;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor_conversao_ticket")
    private GradeCor gradeCorConversaoTicket;

    /**
     * This is a plain Short code among the ConversaoTicket references, not a link, so setting it
     * loads nothing.
     */
    @Column(name = "tipo_producao_conversao_ticket")
    private Short tipoProducaoConversaoTicket;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_conversao_tic")
    private CentroEstoque centroEstoqueConversaoTicket;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao_conversao_ti")
    private LoteFabricacao loteFabricacaoConversaoTicket;

    /**
     * Short option, nullable like the other codes in this class.
     */
    @Column(name = "complementar_inf_produto")
    private Short complementarInfProduto;

    /**
     * The four tipoOrigemDestino fields are independent Short columns covering origin and
     * destination under the NP and NT prefixes. Setting one leaves the other three unchanged.
     */
    @Column(name = "tipo_origem_destino_np_origem")
    private Short tipoOrigemDestinoNPOrigem;

    @Column(name = "tipo_origem_destino_np_destino")
    private Short tipoOrigemDestinoNPDestino;

    @Column(name = "tipo_origem_destino_nt_origem")
    private Short tipoOrigemDestinoNTOrigem;

    @Column(name = "tipo_origem_destino_nt_destino")
    private Short tipoOrigemDestinoNTDestino;

    /**
     * Short option. Its column is permitir_criar_lote_tick_terc.
     */
    @Column(name = "permitir_criar_lote_tick_terc")
    private Short permitirCriarLoteTickTerc;

    /**
     * usarClassificacaoFornecedor is an Integer while most option fields are Short. Boxed values
     * of different types are never equal under equals; for example, Short.valueOf((short)
     * 1).equals(1) is false because 1 boxes to Integer. Compare with the matching type.
     */
    @Column(name = "usar_classificacao_fornecedor")
    private Integer usarClassificacaoFornecedor;

    /**
     * One of three NaturezaOperacao references, with naturezaOperacaoImpCTe and
     * naturezaOperacaoDevolucao. Each has its own join column, so each can name a different row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Stored as a Short, so the count must lie between -32768 and 32767. A null means no value is
     * stored.
     */
    @Column(name = "numero_minimo_cotacoes")
    private Short numeroMinimoCotacoes;

    @Column(name = "gerar_oc_somente_itens_validos")
    private Short gerarOCSomenteItensValidos;

    @Column(name = "ordem_compra_simp")
    private Short ordemCompraSimp;

    @Column(name = "salvar_cotacao_compra_sem_model")
    private Short salvarCotacaoCompraSemModeloFiscal;

    @Column(name = "informar_situacao_cotacao_compr")
    private Short informarSituacaoCotacaoCompra;

    /**
     * Lazy link to a SituacaoCotacaoCompra, joined on id_situacao_cotacao_compra_cada.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_cotacao_compra_cada")
    private SituacaoCotacaoCompra situacaoCotacaoCompraCadastro;

    /**
     * First of three CondicoesPagamento references, with condicoesPagamento and
     * condicoesPagamentoDevolucao. Each joins on a separate column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento_importac")
    private CondicoesPagamento condicoesPagamentoImportacaoXML;

    /**
     * naoSugCustoAutoCotCompras and the field after it are String columns, unlike the Short
     * options around them, so readers compare their text rather than a number.
     */
    @Column(name = "nao_sug_custo_auto_cot_compras")
    private String naoSugCustoAutoCotCompras;

    @Column(name = "nao_sug_auto_mod_fiscal_cot_com")
    private String naoSugAutoModFiscalCotCompras;

    @Column(name = "utilizar_nat_op_nec_compra")
    private Short utilizarNatOpNecCompra;

    /**
     * situacaoNecessidadeDesistencia, like situacaoNecessidadeNotaFiscal further down, is held as
     * text.
     */
    @Column(name = "situacao_necessidade_desistenci")
    private String situacaoNecessidadeDesistencia;

    /**
     * Another Integer setting, so it must be compared with Integer values and not Short ones.
     */
    @Column(name = "usar_lib_necessidade_compra")
    private Integer usarLibNecessidadeCompra;

    /**
     * Short code, null when not set.
     */
    @Column(name = "tipo_conf_nf_terceiros_itens")
    private Short tipoConfNFTerceirosItens;

    @Column(name = "utilizar_modelo_ficha_conf_nf_t")
    private Short utilizarModeloFichaConfNFTerceiros;

    /**
     * General payment condition, joined on id_condicoes_pagamento and separate from the import and
     * return conditions.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * NaturezaOperacao joined on id_natureza_operacao_imp_c_te, independent of the other two
     * nature references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_imp_c_te")
    private NaturezaOperacao naturezaOperacaoImpCTe;

    /**
     * produto and produtoModelo both reference Produto, through the separate join columns
     * id_produto and id_produto_modelo, so they may name different products.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Short option, nullable.
     */
    @Column(name = "buscar_mod_fiscal_nota_cte")
    private Short buscarModFiscalNotaCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_modelo")
    private Produto produtoModelo;

    /**
     * Short option, nullable.
     */
    @Column(name = "nao_alterar_dados_fornecedor")
    private Short naoAlterarDadosFornecedor;

    @Lob
    @Column(name = "nao_respeitar_valores_xml")
    private String naoRespeitarValoresXML;

    @Lob
    @Column(name = "marcar_opcao_resp_val_xml")
    private Short marcarOpcaoRespValXml;

    /**
     * Integer setting, like usarClassificacaoFornecedor and usarLibNecessidadeCompra.
     */
    @Column(name = "consultar_auto_nfe_dest")
    private Integer consultarAutoNfeDest;

    /**
     * The column name is permitir_diferentes_produtos_oc, shorter than the field name, and must
     * stay as written.
     */
    @Column(name = "permitir_diferentes_produtos_oc")
    private Short permitirDiferentesProdutosOCNoMesmoItemXML;

    /**
     * Double, so the margin can hold fractions such as 0.5. It is null when unset.
     */
    @Column(name = "margem_diferenca_qtde_rec_merca")
    private Double margemDiferencaQtdeRecMercadoriasXML;

    @Column(name = "tipo_importacao_fat_conv_xml")
    private Short tipoImportacaoFatConvXML;

    /**
     * naturezaOperacaoDevolucao, condicoesPagamentoDevolucao and centroEstoqueDevolucao are lazy
     * references sharing the Devolucao suffix, each on its own join column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_devolucao")
    private NaturezaOperacao naturezaOperacaoDevolucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento_devoluca")
    private CondicoesPagamento condicoesPagamentoDevolucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_devolucao")
    private CentroEstoque centroEstoqueDevolucao;

    /**
     * The column name ends in buscar_modelo_fiscal_param_imp_ and must stay as written to match
     * the table.
     */
    @Column(name = "buscar_modelo_fiscal_param_imp_")
    private Short buscarModeloFiscalParamImpFrete;

    @Column(name = "tipo_baixa_tit_provisionado_oc")
    private Short tipoBaixaTitProvisionadoOC;

    /**
     * Text column, like situacaoNecessidadeDesistencia.
     */
    @Column(name = "situacao_necessidade_nota_fisca")
    private String situacaoNecessidadeNotaFiscal;

    /**
     * Key generated on persist. It is the only input to equals, hashCode and toString.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_compra_suprimentos")
    private Long identificador;

    public Short getUtilizarNatOpPedAlmox() {
        return utilizarNatOpPedAlmox;
    }

    public void setUtilizarNatOpPedAlmox(Short utilizarNatOpPedAlmox) {
        this.utilizarNatOpPedAlmox = utilizarNatOpPedAlmox;
    }

    /**
     * May return an uninitialized proxy. Reading its fields needs the persistence context that
     * loaded this entity to still be open.
     */
    public NaturezaRequisicao getNaturezaRequisicaoConversaoTicket() {
        return naturezaRequisicaoConversaoTicket;
    }

    /**
     * On a managed instance, assigning a different object changes the foreign key written at the
     * next flush, and null clears it.
     */
    public void setNaturezaRequisicaoConversaoTicket(NaturezaRequisicao naturezaRequisicaoConversaoTicket) {
        this.naturezaRequisicaoConversaoTicket = naturezaRequisicaoConversaoTicket;
    }

    public CentroCusto getCentroCustoConversaoTicket() {
        return centroCustoConversaoTicket;
    }

    public void setCentroCustoConversaoTicket(CentroCusto centroCustoConversaoTicket) {
        this.centroCustoConversaoTicket = centroCustoConversaoTicket;
    }

    public GradeCor getGradeCorConversaoTicket() {
        return gradeCorConversaoTicket;
    }

    public void setGradeCorConversaoTicket(GradeCor gradeCorConversaoTicket) {
        this.gradeCorConversaoTicket = gradeCorConversaoTicket;
    }

    public Short getTipoProducaoConversaoTicket() {
        return tipoProducaoConversaoTicket;
    }

    public void setTipoProducaoConversaoTicket(Short tipoProducaoConversaoTicket) {
        this.tipoProducaoConversaoTicket = tipoProducaoConversaoTicket;
    }

    public CentroEstoque getCentroEstoqueConversaoTicket() {
        return centroEstoqueConversaoTicket;
    }

    public void setCentroEstoqueConversaoTicket(CentroEstoque centroEstoqueConversaoTicket) {
        this.centroEstoqueConversaoTicket = centroEstoqueConversaoTicket;
    }

    public LoteFabricacao getLoteFabricacaoConversaoTicket() {
        return loteFabricacaoConversaoTicket;
    }

    public void setLoteFabricacaoConversaoTicket(LoteFabricacao loteFabricacaoConversaoTicket) {
        this.loteFabricacaoConversaoTicket = loteFabricacaoConversaoTicket;
    }

    public Short getComplementarInfProduto() {
        return complementarInfProduto;
    }

    public void setComplementarInfProduto(Short complementarInfProduto) {
        this.complementarInfProduto = complementarInfProduto;
    }

    public Short getTipoOrigemDestinoNPOrigem() {
        return tipoOrigemDestinoNPOrigem;
    }

    public void setTipoOrigemDestinoNPOrigem(Short tipoOrigemDestinoNPOrigem) {
        this.tipoOrigemDestinoNPOrigem = tipoOrigemDestinoNPOrigem;
    }

    public Short getTipoOrigemDestinoNPDestino() {
        return tipoOrigemDestinoNPDestino;
    }

    public void setTipoOrigemDestinoNPDestino(Short tipoOrigemDestinoNPDestino) {
        this.tipoOrigemDestinoNPDestino = tipoOrigemDestinoNPDestino;
    }

    public Short getTipoOrigemDestinoNTOrigem() {
        return tipoOrigemDestinoNTOrigem;
    }

    public void setTipoOrigemDestinoNTOrigem(Short tipoOrigemDestinoNTOrigem) {
        this.tipoOrigemDestinoNTOrigem = tipoOrigemDestinoNTOrigem;
    }

    public Short getTipoOrigemDestinoNTDestino() {
        return tipoOrigemDestinoNTDestino;
    }

    public void setTipoOrigemDestinoNTDestino(Short tipoOrigemDestinoNTDestino) {
        this.tipoOrigemDestinoNTDestino = tipoOrigemDestinoNTDestino;
    }

    public Short getPermitirCriarLoteTickTerc() {
        return permitirCriarLoteTickTerc;
    }

    public void setPermitirCriarLoteTickTerc(Short permitirCriarLoteTickTerc) {
        this.permitirCriarLoteTickTerc = permitirCriarLoteTickTerc;
    }

    /**
     * Returns Integer, not Short, so compare it against Integer values.
     */
    public Integer getUsarClassificacaoFornecedor() {
        return usarClassificacaoFornecedor;
    }

    public void setUsarClassificacaoFornecedor(Integer usarClassificacaoFornecedor) {
        this.usarClassificacaoFornecedor = usarClassificacaoFornecedor;
    }

    /**
     * Lazy reference: the object returned may be a proxy that loads on first field access.
     */
    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    /**
     * Returns null when no minimum is stored. Callers that do arithmetic must check for null
     * before unboxing.
     */
    public Short getNumeroMinimoCotacoes() {
        return numeroMinimoCotacoes;
    }

    public void setNumeroMinimoCotacoes(Short numeroMinimoCotacoes) {
        this.numeroMinimoCotacoes = numeroMinimoCotacoes;
    }

    public Short getGerarOCSomenteItensValidos() {
        return gerarOCSomenteItensValidos;
    }

    public void setGerarOCSomenteItensValidos(Short gerarOCSomenteItensValidos) {
        this.gerarOCSomenteItensValidos = gerarOCSomenteItensValidos;
    }

    public Short getOrdemCompraSimp() {
        return ordemCompraSimp;
    }

    public void setOrdemCompraSimp(Short ordemCompraSimp) {
        this.ordemCompraSimp = ordemCompraSimp;
    }

    public Short getSalvarCotacaoCompraSemModeloFiscal() {
        return salvarCotacaoCompraSemModeloFiscal;
    }

    public void setSalvarCotacaoCompraSemModeloFiscal(Short salvarCotacaoCompraSemModeloFiscal) {
        this.salvarCotacaoCompraSemModeloFiscal = salvarCotacaoCompraSemModeloFiscal;
    }

    public Short getInformarSituacaoCotacaoCompra() {
        return informarSituacaoCotacaoCompra;
    }

    public void setInformarSituacaoCotacaoCompra(Short informarSituacaoCotacaoCompra) {
        this.informarSituacaoCotacaoCompra = informarSituacaoCotacaoCompra;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompraCadastro() {
        return situacaoCotacaoCompraCadastro;
    }

    public void setSituacaoCotacaoCompraCadastro(SituacaoCotacaoCompra situacaoCotacaoCompraCadastro) {
        this.situacaoCotacaoCompraCadastro = situacaoCotacaoCompraCadastro;
    }

    public CondicoesPagamento getCondicoesPagamentoImportacaoXML() {
        return condicoesPagamentoImportacaoXML;
    }

    public void setCondicoesPagamentoImportacaoXML(CondicoesPagamento condicoesPagamentoImportacaoXML) {
        this.condicoesPagamentoImportacaoXML = condicoesPagamentoImportacaoXML;
    }

    public String getNaoSugCustoAutoCotCompras() {
        return naoSugCustoAutoCotCompras;
    }

    public void setNaoSugCustoAutoCotCompras(String naoSugCustoAutoCotCompras) {
        this.naoSugCustoAutoCotCompras = naoSugCustoAutoCotCompras;
    }

    public String getNaoSugAutoModFiscalCotCompras() {
        return naoSugAutoModFiscalCotCompras;
    }

    public void setNaoSugAutoModFiscalCotCompras(String naoSugAutoModFiscalCotCompras) {
        this.naoSugAutoModFiscalCotCompras = naoSugAutoModFiscalCotCompras;
    }

    public Short getUtilizarNatOpNecCompra() {
        return utilizarNatOpNecCompra;
    }

    public void setUtilizarNatOpNecCompra(Short utilizarNatOpNecCompra) {
        this.utilizarNatOpNecCompra = utilizarNatOpNecCompra;
    }

    public String getSituacaoNecessidadeDesistencia() {
        return situacaoNecessidadeDesistencia;
    }

    public void setSituacaoNecessidadeDesistencia(String situacaoNecessidadeDesistencia) {
        this.situacaoNecessidadeDesistencia = situacaoNecessidadeDesistencia;
    }

    public Integer getUsarLibNecessidadeCompra() {
        return usarLibNecessidadeCompra;
    }

    public void setUsarLibNecessidadeCompra(Integer usarLibNecessidadeCompra) {
        this.usarLibNecessidadeCompra = usarLibNecessidadeCompra;
    }

    public Short getTipoConfNFTerceirosItens() {
        return tipoConfNFTerceirosItens;
    }

    public void setTipoConfNFTerceirosItens(Short tipoConfNFTerceirosItens) {
        this.tipoConfNFTerceirosItens = tipoConfNFTerceirosItens;
    }

    public Short getUtilizarModeloFichaConfNFTerceiros() {
        return utilizarModeloFichaConfNFTerceiros;
    }

    public void setUtilizarModeloFichaConfNFTerceiros(Short utilizarModeloFichaConfNFTerceiros) {
        this.utilizarModeloFichaConfNFTerceiros = utilizarModeloFichaConfNFTerceiros;
    }

    /**
     * Lazy, like the other CondicoesPagamento references in this class.
     */
    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public NaturezaOperacao getNaturezaOperacaoImpCTe() {
        return naturezaOperacaoImpCTe;
    }

    public void setNaturezaOperacaoImpCTe(NaturezaOperacao naturezaOperacaoImpCTe) {
        this.naturezaOperacaoImpCTe = naturezaOperacaoImpCTe;
    }

    /**
     * Returns the lazily loaded Produto on id_produto, not the one on id_produto_modelo.
     */
    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getBuscarModFiscalNotaCte() {
        return buscarModFiscalNotaCte;
    }

    public void setBuscarModFiscalNotaCte(Short buscarModFiscalNotaCte) {
        this.buscarModFiscalNotaCte = buscarModFiscalNotaCte;
    }

    public Produto getProdutoModelo() {
        return produtoModelo;
    }

    public void setProdutoModelo(Produto produtoModelo) {
        this.produtoModelo = produtoModelo;
    }

    public Short getNaoAlterarDadosFornecedor() {
        return naoAlterarDadosFornecedor;
    }

    public void setNaoAlterarDadosFornecedor(Short naoAlterarDadosFornecedor) {
        this.naoAlterarDadosFornecedor = naoAlterarDadosFornecedor;
    }

    public String getNaoRespeitarValoresXML() {
        return naoRespeitarValoresXML;
    }

    public void setNaoRespeitarValoresXML(String naoRespeitarValoresXML) {
        this.naoRespeitarValoresXML = naoRespeitarValoresXML;
    }

    public Short getMarcarOpcaoRespValXml() {
        return marcarOpcaoRespValXml;
    }

    public void setMarcarOpcaoRespValXml(Short marcarOpcaoRespValXml) {
        this.marcarOpcaoRespValXml = marcarOpcaoRespValXml;
    }

    public Integer getConsultarAutoNfeDest() {
        return consultarAutoNfeDest;
    }

    public void setConsultarAutoNfeDest(Integer consultarAutoNfeDest) {
        this.consultarAutoNfeDest = consultarAutoNfeDest;
    }

    public Short getPermitirDiferentesProdutosOCNoMesmoItemXML() {
        return permitirDiferentesProdutosOCNoMesmoItemXML;
    }

    public void setPermitirDiferentesProdutosOCNoMesmoItemXML(Short permitirDiferentesProdutosOCNoMesmoItemXML) {
        this.permitirDiferentesProdutosOCNoMesmoItemXML = permitirDiferentesProdutosOCNoMesmoItemXML;
    }

    /**
     * Unboxing a null result to double throws NullPointerException.
     */
    public Double getMargemDiferencaQtdeRecMercadoriasXML() {
        return margemDiferencaQtdeRecMercadoriasXML;
    }

    public void setMargemDiferencaQtdeRecMercadoriasXML(Double margemDiferencaQtdeRecMercadoriasXML) {
        this.margemDiferencaQtdeRecMercadoriasXML = margemDiferencaQtdeRecMercadoriasXML;
    }

    public Short getTipoImportacaoFatConvXML() {
        return tipoImportacaoFatConvXML;
    }

    public void setTipoImportacaoFatConvXML(Short tipoImportacaoFatConvXML) {
        this.tipoImportacaoFatConvXML = tipoImportacaoFatConvXML;
    }

    public NaturezaOperacao getNaturezaOperacaoDevolucao() {
        return naturezaOperacaoDevolucao;
    }

    public void setNaturezaOperacaoDevolucao(NaturezaOperacao naturezaOperacaoDevolucao) {
        this.naturezaOperacaoDevolucao = naturezaOperacaoDevolucao;
    }

    public CondicoesPagamento getCondicoesPagamentoDevolucao() {
        return condicoesPagamentoDevolucao;
    }

    public void setCondicoesPagamentoDevolucao(CondicoesPagamento condicoesPagamentoDevolucao) {
        this.condicoesPagamentoDevolucao = condicoesPagamentoDevolucao;
    }

    public CentroEstoque getCentroEstoqueDevolucao() {
        return centroEstoqueDevolucao;
    }

    public void setCentroEstoqueDevolucao(CentroEstoque centroEstoqueDevolucao) {
        this.centroEstoqueDevolucao = centroEstoqueDevolucao;
    }

    public Short getBuscarModeloFiscalParamImpFrete() {
        return buscarModeloFiscalParamImpFrete;
    }

    public void setBuscarModeloFiscalParamImpFrete(Short buscarModeloFiscalParamImpFrete) {
        this.buscarModeloFiscalParamImpFrete = buscarModeloFiscalParamImpFrete;
    }

    public Short getTipoBaixaTitProvisionadoOC() {
        return tipoBaixaTitProvisionadoOC;
    }

    public void setTipoBaixaTitProvisionadoOC(Short tipoBaixaTitProvisionadoOC) {
        this.tipoBaixaTitProvisionadoOC = tipoBaixaTitProvisionadoOC;
    }

    public String getSituacaoNecessidadeNotaFiscal() {
        return situacaoNecessidadeNotaFiscal;
    }

    public void setSituacaoNecessidadeNotaFiscal(String situacaoNecessidadeNotaFiscal) {
        this.situacaoNecessidadeNotaFiscal = situacaoNecessidadeNotaFiscal;
    }

    /**
     * Null until the provider assigns the key on persist.
     */
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two distinct settings records are equal only when both hold the same non-null identificador.
     * Unsaved records equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesCompraSuprimentos)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesCompraSuprimentos) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null, consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, for example "1", or "null" before the first persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
