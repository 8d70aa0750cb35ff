/*
 * Holds one persisted record of order settings: Short flags, Double percentages and limits in
 * plain columns, single lazy references to other entities, and several child lists. Six
 * one-to-many lists are owned by their children through mappedBy. Each cascades every operation
 * from this record and deletes a child row once the child leaves its list, so each child must
 * point back to this record before a save. Three lists of Grupo and Usuario live in link tables
 * and are neither cascaded nor orphan-removed. The suggested-products list is transient and is
 * never stored, and equality and hashing use only the generated id.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "opcoes_pedido_comercio")
public class OpcoesPedidoComercio implements Serializable {

    /**
     * Like every Short setting here, this is a nullable column with no range checked by this
     * class, so readers must handle null as well as whatever values callers write.
     */
    @Column(name = "exibir_fabricante")
    private Short exibirFabricante;

    @Column(name = "exibir_classificacao_produtos")
    private Short exibirClassificacaoProdutos;

    /**
     * Distinct from centroEstoque further down. Both reference CentroEstoque but through different
     * key columns, so either can be set without the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_devolucao_ped")
    private CentroEstoque centroEstoqueDevolucaoPedido;

    /**
     * Fetched lazily, so the NaturezaOperacao row is read only when first accessed. Until then
     * only its key column is loaded with this record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nat_operacao_devolucao_pedid")
    private NaturezaOperacao natOperacaoDevolucaoPedido;

    /**
     * The column string is shorter than the field name, so schema searches must use the column
     * name, not the field.
     */
    @Column(name = "bloquear_nat_operacao_devolucao")
    private Short bloquearNatOperacaoDevolucaoPedido;

    /**
     * Stored independently of centroEstoqueDevolucaoPedido; this class does not require the
     * reference to be set when this flag is set.
     */
    @Column(name = "bloquear_centro_estoque_devoluc")
    private Short bloquearCentroEstoqueDevolucaoPedido;

    /**
     * The first of two BusinessIntelligence references. Each has its own key column
     * (id_business_intelligence_romane here, id_business_intelligence_termic for
     * businessIntelligenceTermica), so they can point to different rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence_romane")
    private BusinessIntelligence businessIntelligenceRomaneio;

    /**
     * An Integer rather than a Short like the other settings, so it can hold values beyond the
     * Short range. No allowed values are fixed here.
     */
    @Column(name = "formato_impressao_romaneio")
    private Integer formatoImpressaoRomaneio;

    /**
     * Generated on persist with the provider's default strategy, and null on a new instance until
     * then. The equals and hashCode rules at the end of the class depend on that null.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_pedido_comercio")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day as well as the date. Nothing in this class fills it or
     * dataAtualizacao, so callers set both.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * The key to Empresa is a plain lazy reference. This class puts no uniqueness rule on it, so
     * the database schema decides whether one Empresa can have several of these records.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_pessoa_padrao")
    private CategoriaPessoa categoriaPessoaPadrao;

    /**
     * The second BusinessIntelligence reference, stored in its own column apart from
     * businessIntelligenceRomaneio.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_business_intelligence_termic")
    private BusinessIntelligence businessIntelligenceTermica;

    /**
     * Lazy like the other references. It stays null when no default CondicoesPagamento is chosen,
     * so callers must check before use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento_padrao")
    private CondicoesPagamento condicoesPagamentoPadrao;

    /**
     * Children own the key through their opcoesPedidoComercio field. Cascade ALL persists, merges
     * and removes them with this record, and orphanRemoval deletes a child's row once it is
     * removed from this list.
     */
    @OneToMany(mappedBy = "opcoesPedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesPedComSitItemPed> opcoesSituacaoItemPed;

    /**
     * A link-table list with no cascade: saving writes only the link rows, so every Grupo must
     * already exist. It shares the inverse column name id_grupo_r with grupoCancelaItemPed but
     * uses a different table, so the two sets stay separate.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_pedido_c_grupo_confimar_", joinColumns = @JoinColumn(name = "id_opcoes_pedido_comercio"), inverseJoinColumns = @JoinColumn(name = "id_grupo_r"))
    private List<Grupo> grupoConfimarPed;

    /**
     * Here mappedBy names opcoesPedComercio, the field on OpcoesPedComercioProd, and not the
     * opcoesPedidoComercio name used by the other child lists. Both sides must be set for a
     * product link to be saved.
     */
    @OneToMany(mappedBy = "opcoesPedComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesPedComercioProd> produtosPreferencias;

    /**
     * A second Grupo list in its own link table. Adding a Grupo here does not add it to
     * grupoConfimarPed.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_pedido_c_grupo_cancela_i", joinColumns = @JoinColumn(name = "id_opcoes_pedido_comercio"), inverseJoinColumns = @JoinColumn(name = "id_grupo_r"))
    private List<Grupo> grupoCancelaItemPed;

    /**
     * Percentages are wrapper Doubles, so an unset value reads back as null, not 0, and arithmetic
     * on it needs a null check first.
     */
    @Column(name = "percentual_acrescimo")
    private Double percentualAcrescimo;

    @Column(name = "percentual_desconto")
    private Double percentualDesconto;

    @Column(name = "exibir_identificador_pedido")
    private Short exibirIdentificadorPedido;

    @Column(name = "exibir_numero_cartao")
    private Short exibirNumeroCartao;

    @Column(name = "exibir_nome_cliente")
    private Short exibirNomeCliente;

    @Column(name = "exibir_data_entrada")
    private Short exibirDataEntrada;

    /**
     * The avisar flags are four separate columns with no combined rule in this class, so each can
     * be set on its own.
     */
    @Column(name = "avisar_cnpj_cpf")
    private Short avisarCnpjCpf;

    @Column(name = "avisar_rg")
    private Short avisarRG;

    @Column(name = "avisar_data_nascimento")
    private Short avisarDataNascimento;

    @Column(name = "avisar_email")
    private Short avisarEmail;

    @Column(name = "alterar_valor_unitario_item")
    private Short alterarValorUnitarioItem;

    /**
     * Marked Transient, so it is never written to or read from the database and is null on every
     * loaded instance until a caller sets it. The raw List type puts no check on what it holds.
     */
    @Transient
    private List produtosSugeridos;

    @Column(name = "tipo_faturamento")
    private Short tipoFaturamento;

    @Column(name = "tipo_padrao_pedido_comercio")
    private Short tipoPadraoPedidoComercio;

    /**
     * The general stock reference, in its own id_centro_estoque column, apart from the
     * return-stock reference near the top of the class.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Each user in the list becomes a link-table row keyed by id_usuario. List changes are written
     * when this record is saved, but the Usuario rows themselves are not cascaded.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "opcoes_pedido_comer_usuar_liber", joinColumns = @JoinColumn(name = "id_opcoes_pedido_comercio"), inverseJoinColumns = @JoinColumn(name = "id_usuario"))
    private List<Usuario> usuariosLiberacao;

    /**
     * A Double, while other counts here are Short or Long. No unit is fixed in this class.
     */
    @Column(name = "tempo_time_out_usuario")
    private Double tempoTimeOutUsuario;

    @Column(name = "exigir_observacao_pedido")
    private Short exigirObservacaoPedido;

    @Column(name = "obrigar_informar_itens")
    private Short obrigarInformarItens;

    /**
     * ModeloFiscal is loaded lazily, and the class keeps no rule tying it to gerarFinanceiro or
     * movimentarEstoque, which are stored on their own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro;

    @Column(name = "movimentar_estoque")
    private Short movimentarEstoque;

    @Column(name = "validar_formas_pag_vlr_ped")
    private Short validarFormasPagVlrPed;

    /**
     * Two references to PlanoContaGerencial, one per key column (id_plano_conta_desconto and
     * id_plano_conta_acrescimo), so each can point to a different row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_desconto")
    private PlanoContaGerencial planoContaDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_acrescimo")
    private PlanoContaGerencial planoContaAcrescimo;

    /**
     * A single preferred FormasPagCupomFiscal, separate from the opcoesPedidoComercioTipoPagamento
     * child list further down.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_formas_pag_cupom_fiscal_pref")
    private FormasPagCupomFiscal formasPagCupomFiscalPref;

    @Column(name = "exibir_estoque_pedido")
    private Short exibirEstoquePedido;

    @Column(name = "exibir_controle_entrega")
    private Short exibirControleEntrega;

    /**
     * A nullable Double like percentualDesconto. The class does not compare the two or enforce
     * this limit.
     */
    @Column(name = "limite_perc_desconto_geral")
    private Double limitePercDescontoGeral;

    /**
     * Two child lists with the same mappedBy field name but different child types. Each cascades
     * and orphan-removes on its own, so clearing one leaves the other's rows in place.
     */
    @OneToMany(mappedBy = "opcoesPedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesPedidoComercioGrupoDesconto> opcoesPedidoComercioGrupoDesconto;

    @OneToMany(mappedBy = "opcoesPedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesPedidoComercioGrupoDescontoMaster> opcoesPedidoComercioGrupoDescontoMaster;

    @Column(name = "exibir_pessoas_autorizadas")
    private Short exibirPessoasAutorizadas;

    /**
     * Column names in this block are cut short, for example permitir_alterar_status_tipo_pe, so
     * match them exactly when writing native queries.
     */
    @Column(name = "permitir_alterar_status_tipo_pe")
    private Short permitirAlterarStatusTipoPedido;

    @Column(name = "validar_desconto_forma_pagament")
    private Short validarDescontoFormaPagamento;

    @Column(name = "habilitar_grupo_usuario_tipo_pe")
    private Short habilitarGrupoUsuarioTipoPedidoComercio;

    /**
     * Matches the habilitarGrupoUsuarioTipoPedidoComercio flag only by name. The class keeps no
     * link between them, so this list is saved whatever the flag holds.
     */
    @OneToMany(mappedBy = "opcoesPedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GrupoUsuarioTipoPedidoComercio> grupoUsuarioTipoPedidoComercio;

    @Column(name = "utilizar_arredondamento_valores")
    private Short utilizarArredondamentoValores;

    /**
     * A Long, while its flag utilizarArredondamentoValores is a Short. The two are stored
     * independently, and this value is kept even when the flag is off.
     */
    @Column(name = "valor_arredondamento_valores")
    private Long valorArredondamentoValores;

    @Column(name = "habilitar_venda_financeira")
    private Short habilitarVendaFinanceira;

    @Column(name = "exibir_codigo_representante_ite")
    private Short exibirCodigoRepresentanteItemPedido;

    @Column(name = "exibir_obs_pessoa")
    private Short exibirObsPessoa;

    @Column(name = "exibir_valores_min_max")
    private Short exibirValoresMinMax;

    /**
     * Another child list owned by the opcoesPedidoComercio field of its child type. It is cascaded
     * and orphan-removed like the others, so removing an entry deletes its row on save.
     */
    @OneToMany(mappedBy = "opcoesPedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesPedidoComercioTipoPagamento> opcoesPedidoComercioTipoPagamento;

    @Column(name = "tipo_avaliacao_cliente")
    private Short tipoAvaliacaoCliente;

    @Column(name = "avaliar_cliente_orcamento")
    private Short avaliarClienteOrcamento;

    public Short getExibirFabricante() {
        return exibirFabricante;
    }

    public void setExibirFabricante(Short exibirFabricante) {
        this.exibirFabricante = exibirFabricante;
    }

    public Short getExibirClassificacaoProdutos() {
        return exibirClassificacaoProdutos;
    }

    public void setExibirClassificacaoProdutos(Short exibirClassificacaoProdutos) {
        this.exibirClassificacaoProdutos = exibirClassificacaoProdutos;
    }

    public CentroEstoque getCentroEstoqueDevolucaoPedido() {
        return centroEstoqueDevolucaoPedido;
    }

    public void setCentroEstoqueDevolucaoPedido(CentroEstoque centroEstoqueDevolucaoPedido) {
        this.centroEstoqueDevolucaoPedido = centroEstoqueDevolucaoPedido;
    }

    public NaturezaOperacao getNatOperacaoDevolucaoPedido() {
        return natOperacaoDevolucaoPedido;
    }

    public void setNatOperacaoDevolucaoPedido(NaturezaOperacao natOperacaoDevolucaoPedido) {
        this.natOperacaoDevolucaoPedido = natOperacaoDevolucaoPedido;
    }

    public Short getBloquearNatOperacaoDevolucaoPedido() {
        return bloquearNatOperacaoDevolucaoPedido;
    }

    public void setBloquearNatOperacaoDevolucaoPedido(Short bloquearNatOperacaoDevolucaoPedido) {
        this.bloquearNatOperacaoDevolucaoPedido = bloquearNatOperacaoDevolucaoPedido;
    }

    public Short getBloquearCentroEstoqueDevolucaoPedido() {
        return bloquearCentroEstoqueDevolucaoPedido;
    }

    public void setBloquearCentroEstoqueDevolucaoPedido(Short bloquearCentroEstoqueDevolucaoPedido) {
        this.bloquearCentroEstoqueDevolucaoPedido = bloquearCentroEstoqueDevolucaoPedido;
    }

    public BusinessIntelligence getBusinessIntelligenceRomaneio() {
        return businessIntelligenceRomaneio;
    }

    public void setBusinessIntelligenceRomaneio(BusinessIntelligence businessIntelligenceRomaneio) {
        this.businessIntelligenceRomaneio = businessIntelligenceRomaneio;
    }

    public Integer getFormatoImpressaoRomaneio() {
        return formatoImpressaoRomaneio;
    }

    public void setFormatoImpressaoRomaneio(Integer formatoImpressaoRomaneio) {
        this.formatoImpressaoRomaneio = formatoImpressaoRomaneio;
    }

    /**
     * Read by equals and hashCode, so any change to the id changes both results at once.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Setting the id by hand on a new instance makes merge treat it as that existing row rather
     * than a new one.
     */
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

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public CategoriaPessoa getCategoriaPessoaPadrao() {
        return categoriaPessoaPadrao;
    }

    public void setCategoriaPessoaPadrao(CategoriaPessoa categoriaPessoaPadrao) {
        this.categoriaPessoaPadrao = categoriaPessoaPadrao;
    }

    public BusinessIntelligence getBusinessIntelligenceTermica() {
        return businessIntelligenceTermica;
    }

    public void setBusinessIntelligenceTermica(BusinessIntelligence businessIntelligenceTermica) {
        this.businessIntelligenceTermica = businessIntelligenceTermica;
    }

    public CondicoesPagamento getCondicoesPagamentoPadrao() {
        return condicoesPagamentoPadrao;
    }

    public void setCondicoesPagamentoPadrao(CondicoesPagamento condicoesPagamentoPadrao) {
        this.condicoesPagamentoPadrao = condicoesPagamentoPadrao;
    }

    /**
     * Returns the live list held in the field, not a copy. Adding to or removing from it is how
     * children are added or deleted, given the cascade and orphanRemoval on the field.
     */
    public List<OpcoesPedComSitItemPed> getOpcoesSituacaoItemPed() {
        return opcoesSituacaoItemPed;
    }

    /**
     * Replaces the whole list reference. Each child passed in still needs setOpcoesPedidoComercio
     * pointing to this instance, or it is saved without a parent key.
     */
    public void setOpcoesSituacaoItemPed(List<OpcoesPedComSitItemPed> opcoesSituacaoItemPed) {
        this.opcoesSituacaoItemPed = opcoesSituacaoItemPed;
    }

    public List<Grupo> getGrupoConfimarPed() {
        return grupoConfimarPed;
    }

    public void setGrupoConfimarPed(List<Grupo> grupoConfimarPed) {
        this.grupoConfimarPed = grupoConfimarPed;
    }

    public List<OpcoesPedComercioProd> getProdutosPreferencias() {
        return produtosPreferencias;
    }

    /**
     * Each OpcoesPedComercioProd passed in needs setOpcoesPedComercio(this), since that field, not
     * this list, writes the key column.
     */
    public void setProdutosPreferencias(List<OpcoesPedComercioProd> produtosPreferencias) {
        this.produtosPreferencias = produtosPreferencias;
    }

    public List<Grupo> getGrupoCancelaItemPed() {
        return grupoCancelaItemPed;
    }

    public void setGrupoCancelaItemPed(List<Grupo> grupoCancelaItemPed) {
        this.grupoCancelaItemPed = grupoCancelaItemPed;
    }

    public Double getPercentualAcrescimo() {
        return percentualAcrescimo;
    }

    public void setPercentualAcrescimo(Double percentualAcrescimo) {
        this.percentualAcrescimo = percentualAcrescimo;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public Short getExibirIdentificadorPedido() {
        return exibirIdentificadorPedido;
    }

    public void setExibirIdentificadorPedido(Short exibirIdentificadorPedido) {
        this.exibirIdentificadorPedido = exibirIdentificadorPedido;
    }

    public Short getExibirNumeroCartao() {
        return exibirNumeroCartao;
    }

    public void setExibirNumeroCartao(Short exibirNumeroCartao) {
        this.exibirNumeroCartao = exibirNumeroCartao;
    }

    public Short getExibirNomeCliente() {
        return exibirNomeCliente;
    }

    public void setExibirNomeCliente(Short exibirNomeCliente) {
        this.exibirNomeCliente = exibirNomeCliente;
    }

    public Short getExibirDataEntrada() {
        return exibirDataEntrada;
    }

    public void setExibirDataEntrada(Short exibirDataEntrada) {
        this.exibirDataEntrada = exibirDataEntrada;
    }

    public Short getAvisarCnpjCpf() {
        return avisarCnpjCpf;
    }

    public void setAvisarCnpjCpf(Short avisarCnpjCpf) {
        this.avisarCnpjCpf = avisarCnpjCpf;
    }

    public Short getAvisarRG() {
        return avisarRG;
    }

    public void setAvisarRG(Short avisarRG) {
        this.avisarRG = avisarRG;
    }

    public Short getAvisarDataNascimento() {
        return avisarDataNascimento;
    }

    public void setAvisarDataNascimento(Short avisarDataNascimento) {
        this.avisarDataNascimento = avisarDataNascimento;
    }

    public Short getAvisarEmail() {
        return avisarEmail;
    }

    public void setAvisarEmail(Short avisarEmail) {
        this.avisarEmail = avisarEmail;
    }

    public Short getAlterarValorUnitarioItem() {
        return alterarValorUnitarioItem;
    }

    public void setAlterarValorUnitarioItem(Short alterarValorUnitarioItem) {
        this.alterarValorUnitarioItem = alterarValorUnitarioItem;
    }

    /**
     * Returns whatever a caller last set; on an instance loaded from the database it is null,
     * because the field is transient.
     */
    public List getProdutosSugeridos() {
        return produtosSugeridos;
    }

    public void setProdutosSugeridos(List produtosSugeridos) {
        this.produtosSugeridos = produtosSugeridos;
    }

    public Short getTipoFaturamento() {
        return tipoFaturamento;
    }

    public void setTipoFaturamento(Short tipoFaturamento) {
        this.tipoFaturamento = tipoFaturamento;
    }

    public Short getTipoPadraoPedidoComercio() {
        return tipoPadraoPedidoComercio;
    }

    public void setTipoPadraoPedidoComercio(Short tipoPadraoPedidoComercio) {
        this.tipoPadraoPedidoComercio = tipoPadraoPedidoComercio;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    /**
     * Returns the live list. Removing a user from it deletes only the link-table row, never the
     * Usuario.
     */
    public List<Usuario> getUsuariosLiberacao() {
        return usuariosLiberacao;
    }

    public void setUsuariosLiberacao(List<Usuario> usuariosLiberacao) {
        this.usuariosLiberacao = usuariosLiberacao;
    }

    public Double getTempoTimeOutUsuario() {
        return tempoTimeOutUsuario;
    }

    public void setTempoTimeOutUsuario(Double tempoTimeOutUsuario) {
        this.tempoTimeOutUsuario = tempoTimeOutUsuario;
    }

    public Short getExigirObservacaoPedido() {
        return exigirObservacaoPedido;
    }

    public void setExigirObservacaoPedido(Short exigirObservacaoPedido) {
        this.exigirObservacaoPedido = exigirObservacaoPedido;
    }

    public Short getObrigarInformarItens() {
        return obrigarInformarItens;
    }

    public void setObrigarInformarItens(Short obrigarInformarItens) {
        this.obrigarInformarItens = obrigarInformarItens;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public Short getValidarFormasPagVlrPed() {
        return validarFormasPagVlrPed;
    }

    public void setValidarFormasPagVlrPed(Short validarFormasPagVlrPed) {
        this.validarFormasPagVlrPed = validarFormasPagVlrPed;
    }

    public PlanoContaGerencial getPlanoContaDesconto() {
        return planoContaDesconto;
    }

    public void setPlanoContaDesconto(PlanoContaGerencial planoContaDesconto) {
        this.planoContaDesconto = planoContaDesconto;
    }

    public PlanoContaGerencial getPlanoContaAcrescimo() {
        return planoContaAcrescimo;
    }

    public void setPlanoContaAcrescimo(PlanoContaGerencial planoContaAcrescimo) {
        this.planoContaAcrescimo = planoContaAcrescimo;
    }

    public FormasPagCupomFiscal getFormasPagCupomFiscalPref() {
        return formasPagCupomFiscalPref;
    }

    public void setFormasPagCupomFiscalPref(FormasPagCupomFiscal formasPagCupomFiscalPref) {
        this.formasPagCupomFiscalPref = formasPagCupomFiscalPref;
    }

    public Short getExibirEstoquePedido() {
        return exibirEstoquePedido;
    }

    public void setExibirEstoquePedido(Short exibirEstoquePedido) {
        this.exibirEstoquePedido = exibirEstoquePedido;
    }

    public Short getExibirControleEntrega() {
        return exibirControleEntrega;
    }

    public void setExibirControleEntrega(Short exibirControleEntrega) {
        this.exibirControleEntrega = exibirControleEntrega;
    }

    public Double getLimitePercDescontoGeral() {
        return limitePercDescontoGeral;
    }

    public void setLimitePercDescontoGeral(Double limitePercDescontoGeral) {
        this.limitePercDescontoGeral = limitePercDescontoGeral;
    }

    /**
     * Returns the live child list. Removing an entry makes it an orphan, and its row is deleted on
     * the next flush.
     */
    public List<OpcoesPedidoComercioGrupoDesconto> getOpcoesPedidoComercioGrupoDesconto() {
        return opcoesPedidoComercioGrupoDesconto;
    }

    public void setOpcoesPedidoComercioGrupoDesconto(List<OpcoesPedidoComercioGrupoDesconto> opcoesPedidoComercioGrupoDesconto) {
        this.opcoesPedidoComercioGrupoDesconto = opcoesPedidoComercioGrupoDesconto;
    }

    public List<OpcoesPedidoComercioGrupoDescontoMaster> getOpcoesPedidoComercioGrupoDescontoMaster() {
        return opcoesPedidoComercioGrupoDescontoMaster;
    }

    public void setOpcoesPedidoComercioGrupoDescontoMaster(List<OpcoesPedidoComercioGrupoDescontoMaster> opcoesPedidoComercioGrupoDescontoMaster) {
        this.opcoesPedidoComercioGrupoDescontoMaster = opcoesPedidoComercioGrupoDescontoMaster;
    }

    public Short getExibirPessoasAutorizadas() {
        return exibirPessoasAutorizadas;
    }

    public void setExibirPessoasAutorizadas(Short exibirPessoasAutorizadas) {
        this.exibirPessoasAutorizadas = exibirPessoasAutorizadas;
    }

    public Short getPermitirAlterarStatusTipoPedido() {
        return permitirAlterarStatusTipoPedido;
    }

    public void setPermitirAlterarStatusTipoPedido(Short permitirAlterarStatusTipoPedido) {
        this.permitirAlterarStatusTipoPedido = permitirAlterarStatusTipoPedido;
    }

    public Short getValidarDescontoFormaPagamento() {
        return validarDescontoFormaPagamento;
    }

    public void setValidarDescontoFormaPagamento(Short validarDescontoFormaPagamento) {
        this.validarDescontoFormaPagamento = validarDescontoFormaPagamento;
    }

    public Short getHabilitarGrupoUsuarioTipoPedidoComercio() {
        return habilitarGrupoUsuarioTipoPedidoComercio;
    }

    public void setHabilitarGrupoUsuarioTipoPedidoComercio(Short habilitarGrupoUsuarioTipoPedidoComercio) {
        this.habilitarGrupoUsuarioTipoPedidoComercio = habilitarGrupoUsuarioTipoPedidoComercio;
    }

    /**
     * Returns the live child list, which is populated whether
     * habilitarGrupoUsuarioTipoPedidoComercio is set or not.
     */
    public List<GrupoUsuarioTipoPedidoComercio> getGrupoUsuarioTipoPedidoComercio() {
        return grupoUsuarioTipoPedidoComercio;
    }

    public void setGrupoUsuarioTipoPedidoComercio(List<GrupoUsuarioTipoPedidoComercio> grupoUsuarioTipoPedidoComercio) {
        this.grupoUsuarioTipoPedidoComercio = grupoUsuarioTipoPedidoComercio;
    }

    public Short getUtilizarArredondamentoValores() {
        return utilizarArredondamentoValores;
    }

    public void setUtilizarArredondamentoValores(Short utilizarArredondamentoValores) {
        this.utilizarArredondamentoValores = utilizarArredondamentoValores;
    }

    public Long getValorArredondamentoValores() {
        return valorArredondamentoValores;
    }

    public void setValorArredondamentoValores(Long valorArredondamentoValores) {
        this.valorArredondamentoValores = valorArredondamentoValores;
    }

    public Short getHabilitarVendaFinanceira() {
        return habilitarVendaFinanceira;
    }

    public void setHabilitarVendaFinanceira(Short habilitarVendaFinanceira) {
        this.habilitarVendaFinanceira = habilitarVendaFinanceira;
    }

    public Short getExibirCodigoRepresentanteItemPedido() {
        return exibirCodigoRepresentanteItemPedido;
    }

    public void setExibirCodigoRepresentanteItemPedido(Short exibirCodigoRepresentanteItemPedido) {
        this.exibirCodigoRepresentanteItemPedido = exibirCodigoRepresentanteItemPedido;
    }

    public Short getExibirObsPessoa() {
        return exibirObsPessoa;
    }

    public void setExibirObsPessoa(Short exibirObsPessoa) {
        this.exibirObsPessoa = exibirObsPessoa;
    }

    public Short getExibirValoresMinMax() {
        return exibirValoresMinMax;
    }

    public void setExibirValoresMinMax(Short exibirValoresMinMax) {
        this.exibirValoresMinMax = exibirValoresMinMax;
    }

    /**
     * Returns the live child list. Children added here must reference this record through their
     * own field to be saved under it.
     */
    public List<OpcoesPedidoComercioTipoPagamento> getOpcoesPedidoComercioTipoPagamento() {
        return opcoesPedidoComercioTipoPagamento;
    }

    public void setOpcoesPedidoComercioTipoPagamento(List<OpcoesPedidoComercioTipoPagamento> opcoesPedidoComercioTipoPagamento) {
        this.opcoesPedidoComercioTipoPagamento = opcoesPedidoComercioTipoPagamento;
    }

    public Short getTipoAvaliacaoCliente() {
        return tipoAvaliacaoCliente;
    }

    public void setTipoAvaliacaoCliente(Short tipoAvaliacaoCliente) {
        this.tipoAvaliacaoCliente = tipoAvaliacaoCliente;
    }

    public Short getAvaliarClienteOrcamento() {
        return avaliarClienteOrcamento;
    }

    public void setAvaliarClienteOrcamento(Short avaliarClienteOrcamento) {
        this.avaliarClienteOrcamento = avaliarClienteOrcamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesPedidoComercio)) {
            return false;
        }
        // Equal only when the other object is an OpcoesPedidoComercio, or a subclass, with the
        // same non-null id, read through its getter. Ids 3 and 3 give true; two null ids give
        // false unless both are the same instance.
        return identificador != null && identificador.equals(((OpcoesPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved record and the id's hash once one is assigned, so the hash
        // changes when the record is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, giving "null" before persist, so log lines do not trigger lazy
        // loading of any reference.
        return String.valueOf(identificador);
    }
}
