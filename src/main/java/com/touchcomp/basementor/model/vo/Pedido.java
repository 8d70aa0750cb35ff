/*
 * Maps one row of the pedido table to a JPA entity and carries its data between the persistence
 * layer and the code that reads or fills it; it computes nothing itself. Scalar columns hold
 * percentages, amounts, dates, short-coded flags and free text, and every reference to another
 * entity is a many-to-one join loaded lazily on first access. Seven child lists are mapped by each
 * child's pedido field, so the child rows own the foreign key, and cascade with orphan removal
 * ties their life to this order. Identity, equals, hashCode and toString all rest on the generated
 * identificador, which stays null until the provider assigns it.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pedido")
public class Pedido implements Serializable {

    /**
     * Starts null, unlike itemPedido, so code reading it on a new, unsaved order must handle null.
     * With cascade ALL, persisting or removing the order does the same to each Expedicao in the
     * list, and orphanRemoval deletes an Expedicao that is taken out of the list.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Expedicao> expedicao;

    /**
     * Lazy many-to-one with no cascade: the SituacaoPedidos set here is not saved along with the
     * order, so it must already be persisted when the order is flushed. The same holds for every
     * other many-to-one below. situacaoPedAnt uses the same entity type under its own column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_pedido")
    private SituacaoPedidos situacaoPedido;

    /**
     * Uses the default AUTO generation strategy, so the provider picks how values are made and the
     * field is null on any order not yet saved; equals and hashCode depend on it, so their results
     * change once it is set.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pedido")
    private Long identificador;

    /**
     * Reading a field of the loaded UnidadeFatCliente may trigger a query, which needs the
     * persistence context that loaded this order to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * The only child list initialised to an empty ArrayList, so getItemPedido returns non-null for
     * a new order unless setItemPedido(null) is called. Because the mapping is mappedBy pedido, an
     * ItemPedido added here is linked in the database only if its own pedido field also points to
     * this order; adding it to the list alone does not write the foreign key.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPedido> itemPedido = new ArrayList<>();

    /**
     * Double wrappers without an initialiser, as here, start null; unboxing one in arithmetic
     * before it is set throws NullPointerException.
     */
    @Column(name = "perc_desconto_inf")
    private Double percDescontoInf;

    @Column(name = "perc_desp_acessoria_inf")
    private Double percDespAcessoriaInf;

    @Column(name = "perc_frete_inf")
    private Double percFreteInf;

    @Column(name = "perc_seguro_inf")
    private Double percSeguroInf;

    /**
     * One of three Double fields given a 0.0 default, with volumeTotal and valorDescFinanceiro, so
     * a new order can add to it without a null check; a loaded row with NULL in peso_total still
     * overwrites that default with null.
     */
    @Column(name = "peso_total")
    private Double pesoTotal = 0.0;

    @Column(name = "valor_banco_credito")
    private Double valorBancoCredito;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_desp_acessoria")
    private Double valorDespAcessoria;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_seguro")
    private Double valorSeguro;

    /**
     * The Inf amount columns are stored beside valorDesconto, valorDespAcessoria, valorFrete and
     * valorSeguro as separate columns; nothing in this class derives one set from the other.
     */
    @Column(name = "valor_desconto_inf")
    private Double valorDescontoInf;

    @Column(name = "valor_desp_acessoria_inf")
    private Double valorDespAcessoriaInf;

    @Column(name = "valor_frete_inf")
    private Double valorFreteInf;

    @Column(name = "valor_seguro_inf")
    private Double valorSeguroInf;

    /**
     * Stored exactly as set: the entity never sums its items, so adding an ItemPedido to
     * itemPedido leaves valorTotal, valorTotalBruto and valorTotalComImpostos unchanged until the
     * caller updates them.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_total_com_impostos")
    private Double valorTotalComImpostos;

    /**
     * Null until set or loaded; each InfPagamentoPedido must reference this order through its
     * pedido field, and one removed from the list is deleted on flush because of orphanRemoval.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<InfPagamentoPedido> infPagamentoPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // The order's own release, saved and copied with it
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_liberacao_pedido_ped")
    private LiberacaoPedidoPed liberacaoPedidoPed = new LiberacaoPedidoPed();

    /**
     * A column separate from identificador and ignored by equals and hashCode, so two instances
     * with the same codigoPedido but different identificador are not equal.
     */
    @Column(name = "codigo_pedido")
    private Long codigoPedido;

    /**
     * Kept independently of condicoesPagamento; setting one does not touch the other.
     */
    @Column(name = "cond_pag_mut")
    private String condPagMut;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day in the Date set here is
     * not written and is absent when the row is reloaded.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_previsao_fat")
    private Date dataPrevisaoFat;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_previsao_saida")
    private Date dataPrevisaoSaida;

    @Column(name = "nr_pedido_cliente")
    private String nrPedidoCliente;

    /**
     * qtdeTotalItens and nrTotalItens further down are independent columns; neither is counted
     * from itemPedido by this class.
     */
    @Column(name = "qtde_total_itens")
    private Double qtdeTotalItens;

    @Column(name = "volume_total")
    private Double volumeTotal = 0.0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Mapped as a large object, so the text is not held to the default column length that plain
     * String columns here get.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Null until set or loaded; cascade and orphan removal act on each TransferenciaCentroEstoque
     * in it as for the other child lists.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TransferenciaCentroEstoque> transferencias;

    /**
     * reservarEstoque, modoReservaEstoque and centroEstoqueReserva are separate columns; this
     * class keeps no rule tying one to the others.
     */
    @Column(name = "reservar_estoque")
    private Short reservarEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unificacao_pedido")
    private UnificacaoPedido unificacaoPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Unlike the other dates here, TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * The tipo codes are stored as given; no check here ties them to the matching perc and valor
     * columns.
     */
    @Column(name = "tipo_desconto")
    private Short tipoDesconto;

    @Column(name = "tipo_desp_acess_inf")
    private Short tipoDespAcessInf;

    @Column(name = "tipo_frete_inf")
    private Short tipoFreteInf;

    @Column(name = "tipo_seguro_inf")
    private Short tipoSeguroInf;

    /**
     * Null until set or loaded; each ObservacaoPedidoFaturamento must point back to this order
     * through its pedido field to be linked.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ObservacaoPedidoFaturamento> observacoes;

    @Column(name = "nr_sequencial_pedido")
    private Integer nrSequencialPedido;

    /**
     * A plain many-to-one, unlike the cascaded one-to-one liberacaoPedidoPed above, so the
     * LiberacaoMTC is neither created nor saved with the order.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_mtc")
    private LiberacaoMTC liberacaoMTC;

    /**
     * Self-reference to another Pedido in id_pedido_pai; no inverse list is mapped here, so the
     * orders pointing to this one can only be found by query.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_pai")
    private Pedido pedidoPai;

    /**
     * transportador and transportadorRedes are both Transportador references in separate columns
     * and may point to the same row or to different ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_redes")
    private Transportador transportadorRedes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    /**
     * moeda and cotacaoMoeda are stored separately; nothing here checks that the CotacaoMoeda
     * belongs to the chosen Moeda.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    @Column(name = "tipo_consumidor")
    private Short tipoConsumidor;

    @Column(name = "tipo_data_titulo")
    private Short tipoDataTitulo;

    /**
     * usuario and usuarioAutorizacaoDesconto are two Usuario references in separate columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    @Column(name = "indicador_presenca_consumidor")
    private Short indicadorPresencaConsumidor;

    /**
     * This Short code and the intermediadorComercial String further down are independent columns.
     */
    @Column(name = "tipo_intermediador_comercial")
    private Short tipoIntermediadorComercial;

    @Column(name = "nr_total_itens")
    private Integer nrTotalItens;

    @Column(name = "perc_comissao")
    private Double percComissao;

    @Column(name = "perc_desc_financeiro")
    private Double percDescFinanceiro;

    /**
     * The destacar flags are Short so an unset column reads as null; compare them with equals,
     * since == on two Short objects compares references.
     */
    @Column(name = "destacar_desconto")
    private Short destacarDesconto;

    @Column(name = "destacar_desp_acessoria")
    private Short destacarDespAcessoria;

    @Column(name = "destacar_frete")
    private Short destacarFrete;

    @Column(name = "destacar_seguro")
    private Short destacarSeguro;

    /**
     * Separate from percDescontoInf and the other Inf percentages; neither value is computed from
     * the other in this class.
     */
    @Column(name = "perc_desconto")
    private Double percDesconto;

    @Column(name = "perc_desp_acessoria")
    private Double percDespAcessoria;

    @Column(name = "perc_frete")
    private Double percFrete;

    @Column(name = "perc_seguro")
    private Double percSeguro;

    /**
     * Null until set or loaded; cascaded and orphan-removed like the other child lists.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DocumentosRefNFPropriaPed> notasPropriasReferenciadas;

    /**
     * Large-object text column, stored apart from observacao and observacaoUsoInterno.
     */
    @Lob
    @Column(name = "observacao_sistema")
    private String observacaoSistema;

    /**
     * Not part of identity: equals and hashCode use only identificador.
     */
    @Column(name = "id_pedido_mobile")
    private Long idPedidoMobile;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_ped_ant")
    private SituacaoPedidos situacaoPedAnt;

    @Lob
    @Column(name = "observacao_uso_interno")
    private String observacaoUsoInterno;

    /**
     * Stored independently of percComissao; the class does not multiply one into the other.
     */
    @Column(name = "total_comissao")
    private Double totalComissao;

    @Column(name = "vlr_total_custo")
    private Double vlrTotalCusto;

    @Column(name = "valor_desc_financeiro")
    private Double valorDescFinanceiro = 0.0;

    /**
     * valorFaturado and valorNaoFaturado are written separately; nothing here keeps their sum
     * equal to valorTotal.
     */
    @Column(name = "valor_faturado")
    private Double valorFaturado;

    @Column(name = "valor_nao_faturado")
    private Double valorNaoFaturado;

    @Column(name = "agente_loja")
    private String agenteLoja;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_autorizacao_desconto")
    private Usuario usuarioAutorizacaoDesconto;

    /**
     * pessoaAutorizada and indicante are both Pessoa references in separate columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_autorizada")
    private Pessoa pessoaAutorizada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicante")
    private Pessoa indicante;

    @Column(name = "modo_reserva_estoque")
    private Short modoReservaEstoque;

    /**
     * informarLocalEntrega is a separate Short column; the class does not require enderecoEntrega
     * to be set when that flag is.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_endereco_entrega")
    private Endereco enderecoEntrega;

    @Column(name = "intermediador_comercial")
    private String intermediadorComercial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_empenho")
    private Nota notaEmpenho;

    @Column(name = "nr_contrato")
    private Integer nrContrato;

    @Column(name = "local_embarque")
    private String localEmbarque;

    @Column(name = "uf_embarque")
    private String ufEmbarque;

    /**
     * Null until set or loaded; cascaded and orphan-removed like the other child lists.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ReceitaAgronomica> receitasAgronomicas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_moeda")
    private CotacaoMoeda cotacaoMoeda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_geracao_titulo_pedido")
    private GeracaoTituloPedido geracaoTituloPedido;

    @Column(name = "informar_local_entrega")
    private Short informarLocalEntrega;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cotacao_vendas")
    private CotacaoVendas cotacaoVendas;

    public List<Expedicao> getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(List<Expedicao> expedicao) {
        this.expedicao = expedicao;
    }

    public SituacaoPedidos getSituacaoPedido() {
        return situacaoPedido;
    }

    public void setSituacaoPedido(SituacaoPedidos situacaoPedido) {
        this.situacaoPedido = situacaoPedido;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing entries here edits the managed
     * collection that cascade and orphan removal act on.
     */
    public List<ItemPedido> getItemPedido() {
        return itemPedido;
    }

    /**
     * Replaces the list reference; passing null makes getItemPedido return null and drops the
     * empty-list default.
     */
    public void setItemPedido(List<ItemPedido> itemPedido) {
        this.itemPedido = itemPedido;
    }

    public Double getPercDescontoInf() {
        return percDescontoInf;
    }

    public void setPercDescontoInf(Double percDescontoInf) {
        this.percDescontoInf = percDescontoInf;
    }

    public Double getPercDespAcessoriaInf() {
        return percDespAcessoriaInf;
    }

    public void setPercDespAcessoriaInf(Double percDespAcessoriaInf) {
        this.percDespAcessoriaInf = percDespAcessoriaInf;
    }

    public Double getPercFreteInf() {
        return percFreteInf;
    }

    public void setPercFreteInf(Double percFreteInf) {
        this.percFreteInf = percFreteInf;
    }

    public Double getPercSeguroInf() {
        return percSeguroInf;
    }

    public void setPercSeguroInf(Double percSeguroInf) {
        this.percSeguroInf = percSeguroInf;
    }

    public Double getPesoTotal() {
        return pesoTotal;
    }

    public void setPesoTotal(Double pesoTotal) {
        this.pesoTotal = pesoTotal;
    }

    public Double getValorBancoCredito() {
        return valorBancoCredito;
    }

    public void setValorBancoCredito(Double valorBancoCredito) {
        this.valorBancoCredito = valorBancoCredito;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getValorDespAcessoriaInf() {
        return valorDespAcessoriaInf;
    }

    public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
        this.valorDespAcessoriaInf = valorDespAcessoriaInf;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public List<InfPagamentoPedido> getInfPagamentoPedido() {
        return infPagamentoPedido;
    }

    public void setInfPagamentoPedido(List<InfPagamentoPedido> infPagamentoPedido) {
        this.infPagamentoPedido = infPagamentoPedido;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Non-null on a new order because the field starts as an empty LiberacaoPedidoPed, which
     * cascade ALL persists together with the order even if none of its fields were filled in.
     */
    public LiberacaoPedidoPed getLiberacaoPedidoPed() {
        return liberacaoPedidoPed;
    }

    /**
     * Setting null leaves id_liberacao_pedido_ped empty; the one-to-one has no orphanRemoval, so a
     * release row linked before is not deleted.
     */
    public void setLiberacaoPedidoPed(LiberacaoPedidoPed liberacaoPedidoPed) {
        this.liberacaoPedidoPed = liberacaoPedidoPed;
    }

    public Long getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(Long codigoPedido) {
        this.codigoPedido = codigoPedido;
    }

    public String getCondPagMut() {
        return condPagMut;
    }

    public void setCondPagMut(String condPagMut) {
        this.condPagMut = condPagMut;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevisaoFat() {
        return dataPrevisaoFat;
    }

    public void setDataPrevisaoFat(Date dataPrevisaoFat) {
        this.dataPrevisaoFat = dataPrevisaoFat;
    }

    public Date getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Date dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    public String getNrPedidoCliente() {
        return nrPedidoCliente;
    }

    public void setNrPedidoCliente(String nrPedidoCliente) {
        this.nrPedidoCliente = nrPedidoCliente;
    }

    public Double getQtdeTotalItens() {
        return qtdeTotalItens;
    }

    public void setQtdeTotalItens(Double qtdeTotalItens) {
        this.qtdeTotalItens = qtdeTotalItens;
    }

    public Double getVolumeTotal() {
        return volumeTotal;
    }

    public void setVolumeTotal(Double volumeTotal) {
        this.volumeTotal = volumeTotal;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<TransferenciaCentroEstoque> getTransferencias() {
        return transferencias;
    }

    public void setTransferencias(List<TransferenciaCentroEstoque> transferencias) {
        this.transferencias = transferencias;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public UnificacaoPedido getUnificacaoPedido() {
        return unificacaoPedido;
    }

    public void setUnificacaoPedido(UnificacaoPedido unificacaoPedido) {
        this.unificacaoPedido = unificacaoPedido;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoDespAcessInf() {
        return tipoDespAcessInf;
    }

    public void setTipoDespAcessInf(Short tipoDespAcessInf) {
        this.tipoDespAcessInf = tipoDespAcessInf;
    }

    public Short getTipoFreteInf() {
        return tipoFreteInf;
    }

    public void setTipoFreteInf(Short tipoFreteInf) {
        this.tipoFreteInf = tipoFreteInf;
    }

    public Short getTipoSeguroInf() {
        return tipoSeguroInf;
    }

    public void setTipoSeguroInf(Short tipoSeguroInf) {
        this.tipoSeguroInf = tipoSeguroInf;
    }

    public List<ObservacaoPedidoFaturamento> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<ObservacaoPedidoFaturamento> observacoes) {
        this.observacoes = observacoes;
    }

    public Integer getNrSequencialPedido() {
        return nrSequencialPedido;
    }

    public void setNrSequencialPedido(Integer nrSequencialPedido) {
        this.nrSequencialPedido = nrSequencialPedido;
    }

    public LiberacaoMTC getLiberacaoMTC() {
        return liberacaoMTC;
    }

    public void setLiberacaoMTC(LiberacaoMTC liberacaoMTC) {
        this.liberacaoMTC = liberacaoMTC;
    }

    /**
     * Lazily loaded, so the value may be a provider proxy whose state is fetched on first method
     * call.
     */
    public Pedido getPedidoPai() {
        return pedidoPai;
    }

    public void setPedidoPai(Pedido pedidoPai) {
        this.pedidoPai = pedidoPai;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Transportador getTransportadorRedes() {
        return transportadorRedes;
    }

    public void setTransportadorRedes(Transportador transportadorRedes) {
        this.transportadorRedes = transportadorRedes;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Short getTipoConsumidor() {
        return tipoConsumidor;
    }

    public void setTipoConsumidor(Short tipoConsumidor) {
        this.tipoConsumidor = tipoConsumidor;
    }

    public Short getTipoDataTitulo() {
        return tipoDataTitulo;
    }

    public void setTipoDataTitulo(Short tipoDataTitulo) {
        this.tipoDataTitulo = tipoDataTitulo;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public Short getIndicadorPresencaConsumidor() {
        return indicadorPresencaConsumidor;
    }

    public void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
        this.indicadorPresencaConsumidor = indicadorPresencaConsumidor;
    }

    public Short getTipoIntermediadorComercial() {
        return tipoIntermediadorComercial;
    }

    public void setTipoIntermediadorComercial(Short tipoIntermediadorComercial) {
        this.tipoIntermediadorComercial = tipoIntermediadorComercial;
    }

    public Integer getNrTotalItens() {
        return nrTotalItens;
    }

    public void setNrTotalItens(Integer nrTotalItens) {
        this.nrTotalItens = nrTotalItens;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercDescFinanceiro() {
        return percDescFinanceiro;
    }

    public void setPercDescFinanceiro(Double percDescFinanceiro) {
        this.percDescFinanceiro = percDescFinanceiro;
    }

    public Short getDestacarDesconto() {
        return destacarDesconto;
    }

    public void setDestacarDesconto(Short destacarDesconto) {
        this.destacarDesconto = destacarDesconto;
    }

    public Short getDestacarDespAcessoria() {
        return destacarDespAcessoria;
    }

    public void setDestacarDespAcessoria(Short destacarDespAcessoria) {
        this.destacarDespAcessoria = destacarDespAcessoria;
    }

    public Short getDestacarFrete() {
        return destacarFrete;
    }

    public void setDestacarFrete(Short destacarFrete) {
        this.destacarFrete = destacarFrete;
    }

    public Short getDestacarSeguro() {
        return destacarSeguro;
    }

    public void setDestacarSeguro(Short destacarSeguro) {
        this.destacarSeguro = destacarSeguro;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDespAcessoria() {
        return percDespAcessoria;
    }

    public void setPercDespAcessoria(Double percDespAcessoria) {
        this.percDespAcessoria = percDespAcessoria;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public List<DocumentosRefNFPropriaPed> getNotasPropriasReferenciadas() {
        return notasPropriasReferenciadas;
    }

    public void setNotasPropriasReferenciadas(List<DocumentosRefNFPropriaPed> notasPropriasReferenciadas) {
        this.notasPropriasReferenciadas = notasPropriasReferenciadas;
    }

    public String getObservacaoSistema() {
        return observacaoSistema;
    }

    public void setObservacaoSistema(String observacaoSistema) {
        this.observacaoSistema = observacaoSistema;
    }

    public Long getIdPedidoMobile() {
        return idPedidoMobile;
    }

    public void setIdPedidoMobile(Long idPedidoMobile) {
        this.idPedidoMobile = idPedidoMobile;
    }

    public SituacaoPedidos getSituacaoPedAnt() {
        return situacaoPedAnt;
    }

    public void setSituacaoPedAnt(SituacaoPedidos situacaoPedAnt) {
        this.situacaoPedAnt = situacaoPedAnt;
    }

    public String getObservacaoUsoInterno() {
        return observacaoUsoInterno;
    }

    public void setObservacaoUsoInterno(String observacaoUsoInterno) {
        this.observacaoUsoInterno = observacaoUsoInterno;
    }

    public Double getTotalComissao() {
        return totalComissao;
    }

    public void setTotalComissao(Double totalComissao) {
        this.totalComissao = totalComissao;
    }

    public Double getVlrTotalCusto() {
        return vlrTotalCusto;
    }

    public void setVlrTotalCusto(Double vlrTotalCusto) {
        this.vlrTotalCusto = vlrTotalCusto;
    }

    public Double getValorDescFinanceiro() {
        return valorDescFinanceiro;
    }

    public void setValorDescFinanceiro(Double valorDescFinanceiro) {
        this.valorDescFinanceiro = valorDescFinanceiro;
    }

    public Double getValorFaturado() {
        return valorFaturado;
    }

    public void setValorFaturado(Double valorFaturado) {
        this.valorFaturado = valorFaturado;
    }

    public Double getValorNaoFaturado() {
        return valorNaoFaturado;
    }

    public void setValorNaoFaturado(Double valorNaoFaturado) {
        this.valorNaoFaturado = valorNaoFaturado;
    }

    public String getAgenteLoja() {
        return agenteLoja;
    }

    public void setAgenteLoja(String agenteLoja) {
        this.agenteLoja = agenteLoja;
    }

    public Usuario getUsuarioAutorizacaoDesconto() {
        return usuarioAutorizacaoDesconto;
    }

    public void setUsuarioAutorizacaoDesconto(Usuario usuarioAutorizacaoDesconto) {
        this.usuarioAutorizacaoDesconto = usuarioAutorizacaoDesconto;
    }

    public Pessoa getPessoaAutorizada() {
        return pessoaAutorizada;
    }

    public void setPessoaAutorizada(Pessoa pessoaAutorizada) {
        this.pessoaAutorizada = pessoaAutorizada;
    }

    public Pessoa getIndicante() {
        return indicante;
    }

    public void setIndicante(Pessoa indicante) {
        this.indicante = indicante;
    }

    public Short getModoReservaEstoque() {
        return modoReservaEstoque;
    }

    public void setModoReservaEstoque(Short modoReservaEstoque) {
        this.modoReservaEstoque = modoReservaEstoque;
    }

    public Endereco getEnderecoEntrega() {
        return enderecoEntrega;
    }

    public void setEnderecoEntrega(Endereco enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }

    public String getIntermediadorComercial() {
        return intermediadorComercial;
    }

    public void setIntermediadorComercial(String intermediadorComercial) {
        this.intermediadorComercial = intermediadorComercial;
    }

    public Nota getNotaEmpenho() {
        return notaEmpenho;
    }

    public void setNotaEmpenho(Nota notaEmpenho) {
        this.notaEmpenho = notaEmpenho;
    }

    public Integer getNrContrato() {
        return nrContrato;
    }

    public void setNrContrato(Integer nrContrato) {
        this.nrContrato = nrContrato;
    }

    public String getLocalEmbarque() {
        return localEmbarque;
    }

    public void setLocalEmbarque(String localEmbarque) {
        this.localEmbarque = localEmbarque;
    }

    public String getUfEmbarque() {
        return ufEmbarque;
    }

    public void setUfEmbarque(String ufEmbarque) {
        this.ufEmbarque = ufEmbarque;
    }

    public List<ReceitaAgronomica> getReceitasAgronomicas() {
        return receitasAgronomicas;
    }

    public void setReceitasAgronomicas(List<ReceitaAgronomica> receitasAgronomicas) {
        this.receitasAgronomicas = receitasAgronomicas;
    }

    public CotacaoMoeda getCotacaoMoeda() {
        return cotacaoMoeda;
    }

    public void setCotacaoMoeda(CotacaoMoeda cotacaoMoeda) {
        this.cotacaoMoeda = cotacaoMoeda;
    }

    public GeracaoTituloPedido getGeracaoTituloPedido() {
        return geracaoTituloPedido;
    }

    public void setGeracaoTituloPedido(GeracaoTituloPedido geracaoTituloPedido) {
        this.geracaoTituloPedido = geracaoTituloPedido;
    }

    public Short getInformarLocalEntrega() {
        return informarLocalEntrega;
    }

    public void setInformarLocalEntrega(Short informarLocalEntrega) {
        this.informarLocalEntrega = informarLocalEntrega;
    }

    /**
     * The same reference is always equal, even when identificador is null; other cases need a
     * Pedido whose identificador is non-null and matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pedido)) {
            return false;
        }
        // The other side is read through getIdentificador, which also works when it is a lazy
        // proxy subclass accepted by instanceof; for example, two unsaved orders are never equal,
        // while two loaded instances with identificador 42 are.
        return identificador != null && identificador.equals(((Pedido) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null identificador and Long.hashCode otherwise, e.g. 42 for
     * identificador 42, so an unsaved order's hash changes when it is saved and hash-based
     * collections holding it should be filled after that.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the identificador: "42" for a saved order and the text "null" for an unsaved
     * one, so the string cannot tell two unsaved orders apart.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public CotacaoVendas getCotacaoVendas() {
        return cotacaoVendas;
    }

    public void setCotacaoVendas(CotacaoVendas cotacaoVendas) {
        this.cotacaoVendas = cotacaoVendas;
    }
}
