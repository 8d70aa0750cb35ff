/*
 * Maps the item_pedido table to an entity for an item belonging to one Pedido. It holds the
 * produto and quantidadeTotal, several total and unit values, the desconto, frete, seguro and
 * despesa acessoria groups with their Short flags and tipo codes, commission and price fields,
 * batch dates, and many lazy links to other rows. It owns three child lists (gradeItemPedido,
 * liberacaoPedPedItem, itemPedidoEmbalagemProduto) and a one-to-one ItemPedidoFiscal, all
 * cascaded, and keeps one non-persistent itemOrigTransient reference. No value is computed here:
 * callers set every amount. Equality, hash and text form rest on the generated identificador
 * alone.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "item_pedido")
public class ItemPedido implements Serializable {

    /**
     * This lazy link is written through id_produto and loads on first access, so read it while the
     * persistence context is open or fetch it in the query. It has no cascade, so the Produto must
     * already be saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Starts at 0.0 so a new item never begins with a null quantity, but a NULL column on load, or
     * a null passed to the setter, still yields null.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal = 0.0;

    /**
     * Starts as an empty list and is the inverse side: each GradeItemPedido's itemPedido field
     * writes the key, so set it on every child added here. Cascade ALL with orphanRemoval saves
     * grades with the item and deletes any grade removed from the list.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemPedido> gradeItemPedido = new ArrayList<>();

    /**
     * This is the owning side of the link to the Pedido: this field writes id_pedido, so an item
     * left with it null is saved with no Pedido.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * The Double fields below are wrappers, so null means never set and is distinct from 0.0.
     * Binary floating point cannot hold most decimal fractions exactly (0.1 + 0.2 gives
     * 0.30000000000000004), so compare with a tolerance or round before storing.
     */
    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    /**
     * Stored as given; nothing here multiplies quantidadeTotal or valorUnitario by it.
     */
    @Column(name = "fator_conversao")
    private Double fatorConversao;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * valorTotal, valorTotalBruto and valorTotalComImpostos are stored separately, and this class
     * never recomputes any of them from quantidadeTotal and valorUnitario.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_banco_credito")
    private Double valorBancoCredito;

    /**
     * The Short flags descontoItem, despAcessItem, freteItem and seguroItem hold numeric codes
     * that this class does not interpret. A NULL column reads back as null, so test for null
     * before unboxing.
     */
    @Column(name = "desconto_item")
    private Short descontoItem;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "perc_desconto")
    private Double percDesconto;

    @Column(name = "desp_acess_item")
    private Short despAcessItem;

    @Column(name = "valor_despesa_acessoria")
    private Double valorDespesaAcessoria;

    @Column(name = "perc_despesa_acessoria")
    private Double percDespesaAcessoria;

    @Column(name = "frete_item")
    private Short freteItem;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "perc_frete")
    private Double percFrete;

    @Column(name = "seguro_item")
    private Short seguroItem;

    @Column(name = "valor_seguro")
    private Double valorSeguro;

    @Column(name = "valor_total_com_impostos")
    private Double valorTotalComImpostos;

    @Column(name = "perc_comissao")
    private Double percComissao;

    /**
     * No length is given, so schemas generated from these mappings use the JPA default of 255
     * characters for this and the other String columns.
     */
    @Column(name = "info_adicional_item")
    private String infoAdicionalItem;

    @Column(name = "info_adicional_item_aux")
    private String infoAdicionalItemAux;

    /**
     * This is the inverse side keyed by each LiberacaoPedidoPedItem's itemPedido field, and
     * cascade ALL with orphanRemoval ties the rows' lifetime to this item. Unlike gradeItemPedido,
     * it starts null on a new instance, so check for null before adding.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LiberacaoPedidoPedItem> liberacaoPedPedItem;

    // The item's own fiscal record, saved and copied with it
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_pedido_fiscal")
    private ItemPedidoFiscal itemPedidoFiscal = new ItemPedidoFiscal();

    /**
     * An Integer wrapper that is null until set; nothing in this class assigns or checks it.
     */
    @Column(name = "nr_sequencial")
    private Integer nrSequencial;

    /**
     * Follows the same pattern as liberacaoPedPedItem: inverse side keyed by each child's
     * itemPedido field, cascaded with orphan removal, and null on a new instance.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPedidoEmbalagemProduto> itemPedidoEmbalagemProduto;

    /**
     * Because it is Transient, it is never written to or read from item_pedido. It is null on
     * every instance loaded from the database and lives only while this object is in memory; the
     * class itself never sets it.
     */
    @Transient
    private ItemPedido itemOrigTransient;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_analise_preco_venda")
    private AnalisePrVendaProd analisePrecoVenda;

    /**
     * Null until the provider assigns it on persist; GeneratedValue without a strategy leaves the
     * generator to the provider. equals, hashCode and toString all depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_pedido")
    private Long identificador;

    /**
     * The rateado and ItemInf fields below, together with the tipo fields, come in parallel groups
     * for desconto, frete, seguro and despesa acessoria. This class stores them side by side with
     * no rule linking them, so a caller that changes one value must update the related ones
     * itself.
     */
    @Column(name = "valor_desconto_rateado")
    private Double valorDescontoRateado;

    @Column(name = "valor_frete_rateado")
    private Double valorFreteRateado;

    @Column(name = "valor_seguro_rateado")
    private Double valorSeguroRateado;

    @Column(name = "valor_desp_acess_rateado")
    private Double valorDespAcessRateado;

    /**
     * The tipo fields are Short codes that this class gives no meaning to; null and 0 are
     * different stored values.
     */
    @Column(name = "tipo_desconto")
    private Short tipoDesconto;

    @Column(name = "tipo_frete")
    private Short tipoFrete;

    @Column(name = "tipo_seguro")
    private Short tipoSeguro;

    @Column(name = "tipo_desp_acessoria")
    private Short tipoDespAcessoria;

    @Column(name = "valor_desconto_item_inf")
    private Double valorDescontoItemInf;

    @Column(name = "perc_desconto_item_inf")
    private Double percDescontoItemInf;

    @Column(name = "perc_desconto_rateado")
    private Double percDescontoRateado;

    @Column(name = "valor_frete_item_inf")
    private Double valorFreteItemInf;

    @Column(name = "perc_frete_item_inf")
    private Double percFreteItemInf;

    @Column(name = "perc_frete_rateado")
    private Double percFreteRateado;

    @Column(name = "valor_desp_acess_item_inf")
    private Double valorDespAcessItemInf;

    @Column(name = "perc_desp_acess_item_inf")
    private Double percDespAcessItemInf;

    @Column(name = "perc_desp_acess_rateado")
    private Double percDespAcessRateado;

    @Column(name = "perc_seguro")
    private Double percSeguro;

    @Column(name = "valor_seguro_item_inf")
    private Double valorSeguroItemInf;

    @Column(name = "perc_seguro_item_inf")
    private Double percSeguroItemInf;

    @Column(name = "perc_seguro_rateado")
    private Double percSeguroRateado;

    /**
     * This starts a run of lazy, non-cascading links (centroEstoque, unidadeMedida,
     * tabDesFinancProduto, paramTribCbsIbsClass, modeloFiscal, itemCotacaoVendas, grupoProdutos,
     * and analisePrecoVenda above). Each referenced row must already be saved, and each loads on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @Column(name = "classificacao_vendas")
    private String classificacaoVendas;

    @Column(name = "tipo_condicao")
    private Short tipoCondicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * valorFabrica, valorMaximo, valorMinimo and valorSugerido are stored as given; nothing in
     * this class checks valorUnitario against them.
     */
    @Column(name = "valor_fabrica")
    private Double valorFabrica;

    @Column(name = "valor_maximo")
    private Double valorMaximo;

    @Column(name = "valor_minimo")
    private Double valorMinimo;

    @Column(name = "valor_sugerido")
    private Double valorSugerido;

    /**
     * percComissaoMax and percComissaoMin are likewise never checked against percComissao here.
     */
    @Column(name = "perc_comissao_max")
    private Double percComissaoMax;

    @Column(name = "perc_comissao_min")
    private Double percComissaoMin;

    @Column(name = "valor_custo")
    private Double valorCusto;

    @Column(name = "valor_desc_financeiro")
    private Double valorDescFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tab_des_financ_produto")
    private TabelaDescFinancProduto tabDesFinancProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_param_trib_cbs_ibs_class")
    private ParamTribCbsIbsClass paramTribCbsIbsClass;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * nrItemPedido and nrPedido are plain String values held on the item itself, apart from the
     * pedido link, so they do not follow changes to that link.
     */
    @Column(name = "nr_item_pedido")
    private String nrItemPedido;

    @Column(name = "nr_pedido")
    private String nrPedido;

    @Column(name = "tipo_tab_preco")
    private Short tipoTabPreco;

    @Column(name = "valor_desconto_trib")
    private Double valorDescontoTrib;

    /**
     * Stored as plain text, not as a link to another row.
     */
    @Column(name = "tab_preco_promocoes_prod")
    private String tabPrecoPromocoesProd;

    /**
     * formTabDinCalcPreco and formTabDinCalcComissao hold text that this class never parses or
     * evaluates.
     */
    @Column(name = "form_tab_din_calc_preco")
    private String formTabDinCalcPreco;

    @Column(name = "form_tab_din_calc_comissao")
    private String formTabDinCalcComissao;

    /**
     * The field name and column name differ here (the column is valor_referencia_desconto_promo),
     * so SQL must use the column name and JPQL the field name.
     */
    @Column(name = "valor_referencia_desconto_promo")
    private Double valorReferenciaDescontoPromocional;

    /**
     * percDescontoPromocional and valorDescontoPromocional are stored independently; nothing here
     * derives either one from the other or from valorReferenciaDescontoPromocional.
     */
    @Column(name = "perc_desconto_promocional")
    private Double percDescontoPromocional;

    @Column(name = "valor_desconto_promocional")
    private Double valorDescontoPromocional;

    /**
     * prazoEntrega is a String, not a date, so it is stored as given without any date handling.
     */
    @Column(name = "prazo_entrega")
    private String prazoEntrega;

    @Column(name = "perc_desconto_trib")
    private Double percDescontoTrib;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_cotacao_vendas")
    private ItemCotacaoVendas itemCotacaoVendas;

    /**
     * codigoAux and descricaoAux are plain text kept on the item, independent of the produto link.
     */
    @Column(name = "codigo_aux")
    private String codigoAux;

    @Column(name = "descricao_aux")
    private String descricaoAux;

    @Column(name = "nr_lote_fabricacao")
    private Integer nrLoteFabricacao;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped on
     * save and is absent when the value is read back.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fabricacao")
    private Date dataFabricacao;

    /**
     * Uses the same DATE mapping as dataFabricacao; no ordering between the two dates is checked
     * here.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade")
    private Date dataValidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_produtos")
    private GrupoProdutos grupoProdutos;

    /**
     * This is the owning side of a many-to-many through the item_pedido_grupo_caracteristic join
     * table, so this list writes the join rows. With no cascade, each
     * GrupoCaracteristicasItemPedido must already be saved, and removing one from the list deletes
     * only its join row. The list starts null.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "item_pedido_grupo_caracteristic", joinColumns = @JoinColumn(name = "id_item_pedido"), inverseJoinColumns = @JoinColumn(name = "id_grupo_caracteristicas_ite_r"))
    private List<GrupoCaracteristicasItemPedido> grupoCaracteristicas;

    /**
     * Kept apart from valorDescontoTrib and percDescontoTrib; nothing here derives one from the
     * others.
     */
    @Column(name = "valor_total_desc_trib")
    private Double valorTotalDescTrib;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    /**
     * Returns the held list itself, so changes made through it are what cascade and orphan removal
     * act on.
     */
    public List<GradeItemPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(List<GradeItemPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorBancoCredito() {
        return valorBancoCredito;
    }

    public void setValorBancoCredito(Double valorBancoCredito) {
        this.valorBancoCredito = valorBancoCredito;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Short getDespAcessItem() {
        return despAcessItem;
    }

    public void setDespAcessItem(Short despAcessItem) {
        this.despAcessItem = despAcessItem;
    }

    public Double getValorDespesaAcessoria() {
        return valorDespesaAcessoria;
    }

    public void setValorDespesaAcessoria(Double valorDespesaAcessoria) {
        this.valorDespesaAcessoria = valorDespesaAcessoria;
    }

    public Double getPercDespesaAcessoria() {
        return percDespesaAcessoria;
    }

    public void setPercDespesaAcessoria(Double percDespesaAcessoria) {
        this.percDespesaAcessoria = percDespesaAcessoria;
    }

    public Short getFreteItem() {
        return freteItem;
    }

    public void setFreteItem(Short freteItem) {
        this.freteItem = freteItem;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Short getSeguroItem() {
        return seguroItem;
    }

    public void setSeguroItem(Short seguroItem) {
        this.seguroItem = seguroItem;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public String getInfoAdicionalItem() {
        return infoAdicionalItem;
    }

    public void setInfoAdicionalItem(String infoAdicionalItem) {
        this.infoAdicionalItem = infoAdicionalItem;
    }

    public String getInfoAdicionalItemAux() {
        return infoAdicionalItemAux;
    }

    public void setInfoAdicionalItemAux(String infoAdicionalItemAux) {
        this.infoAdicionalItemAux = infoAdicionalItemAux;
    }

    public List<LiberacaoPedidoPedItem> getLiberacaoPedPedItem() {
        return liberacaoPedPedItem;
    }

    public void setLiberacaoPedPedItem(List<LiberacaoPedidoPedItem> liberacaoPedPedItem) {
        this.liberacaoPedPedItem = liberacaoPedPedItem;
    }

    public ItemPedidoFiscal getItemPedidoFiscal() {
        return itemPedidoFiscal;
    }

    /**
     * Replacing the record unlinks the old one from this item, but with cascade ALL and no orphan
     * removal, the old ItemPedidoFiscal row is not deleted by that change. The setter also accepts
     * null.
     */
    public void setItemPedidoFiscal(ItemPedidoFiscal itemPedidoFiscal) {
        this.itemPedidoFiscal = itemPedidoFiscal;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public List<ItemPedidoEmbalagemProduto> getItemPedidoEmbalagemProduto() {
        return itemPedidoEmbalagemProduto;
    }

    public void setItemPedidoEmbalagemProduto(List<ItemPedidoEmbalagemProduto> itemPedidoEmbalagemProduto) {
        this.itemPedidoEmbalagemProduto = itemPedidoEmbalagemProduto;
    }

    public ItemPedido getItemOrigTransient() {
        return itemOrigTransient;
    }

    public void setItemOrigTransient(ItemPedido itemOrigTransient) {
        this.itemOrigTransient = itemOrigTransient;
    }

    public AnalisePrVendaProd getAnalisePrecoVenda() {
        return analisePrecoVenda;
    }

    public void setAnalisePrecoVenda(AnalisePrVendaProd analisePrecoVenda) {
        this.analisePrecoVenda = analisePrecoVenda;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorDescontoRateado() {
        return valorDescontoRateado;
    }

    public void setValorDescontoRateado(Double valorDescontoRateado) {
        this.valorDescontoRateado = valorDescontoRateado;
    }

    public Double getValorFreteRateado() {
        return valorFreteRateado;
    }

    public void setValorFreteRateado(Double valorFreteRateado) {
        this.valorFreteRateado = valorFreteRateado;
    }

    public Double getValorSeguroRateado() {
        return valorSeguroRateado;
    }

    public void setValorSeguroRateado(Double valorSeguroRateado) {
        this.valorSeguroRateado = valorSeguroRateado;
    }

    public Double getValorDespAcessRateado() {
        return valorDespAcessRateado;
    }

    public void setValorDespAcessRateado(Double valorDespAcessRateado) {
        this.valorDespAcessRateado = valorDespAcessRateado;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(Short tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoSeguro() {
        return tipoSeguro;
    }

    public void setTipoSeguro(Short tipoSeguro) {
        this.tipoSeguro = tipoSeguro;
    }

    public Short getTipoDespAcessoria() {
        return tipoDespAcessoria;
    }

    public void setTipoDespAcessoria(Short tipoDespAcessoria) {
        this.tipoDespAcessoria = tipoDespAcessoria;
    }

    public Double getValorDescontoItemInf() {
        return valorDescontoItemInf;
    }

    public void setValorDescontoItemInf(Double valorDescontoItemInf) {
        this.valorDescontoItemInf = valorDescontoItemInf;
    }

    public Double getPercDescontoItemInf() {
        return percDescontoItemInf;
    }

    public void setPercDescontoItemInf(Double percDescontoItemInf) {
        this.percDescontoItemInf = percDescontoItemInf;
    }

    public Double getPercDescontoRateado() {
        return percDescontoRateado;
    }

    public void setPercDescontoRateado(Double percDescontoRateado) {
        this.percDescontoRateado = percDescontoRateado;
    }

    public Double getValorFreteItemInf() {
        return valorFreteItemInf;
    }

    public void setValorFreteItemInf(Double valorFreteItemInf) {
        this.valorFreteItemInf = valorFreteItemInf;
    }

    public Double getPercFreteItemInf() {
        return percFreteItemInf;
    }

    public void setPercFreteItemInf(Double percFreteItemInf) {
        this.percFreteItemInf = percFreteItemInf;
    }

    public Double getPercFreteRateado() {
        return percFreteRateado;
    }

    public void setPercFreteRateado(Double percFreteRateado) {
        this.percFreteRateado = percFreteRateado;
    }

    public Double getValorDespAcessItemInf() {
        return valorDespAcessItemInf;
    }

    public void setValorDespAcessItemInf(Double valorDespAcessItemInf) {
        this.valorDespAcessItemInf = valorDespAcessItemInf;
    }

    public Double getPercDespAcessItemInf() {
        return percDespAcessItemInf;
    }

    public void setPercDespAcessItemInf(Double percDespAcessItemInf) {
        this.percDespAcessItemInf = percDespAcessItemInf;
    }

    public Double getPercDespAcessRateado() {
        return percDespAcessRateado;
    }

    public void setPercDespAcessRateado(Double percDespAcessRateado) {
        this.percDespAcessRateado = percDespAcessRateado;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Double getValorSeguroItemInf() {
        return valorSeguroItemInf;
    }

    public void setValorSeguroItemInf(Double valorSeguroItemInf) {
        this.valorSeguroItemInf = valorSeguroItemInf;
    }

    public Double getPercSeguroItemInf() {
        return percSeguroItemInf;
    }

    public void setPercSeguroItemInf(Double percSeguroItemInf) {
        this.percSeguroItemInf = percSeguroItemInf;
    }

    public Double getPercSeguroRateado() {
        return percSeguroRateado;
    }

    public void setPercSeguroRateado(Double percSeguroRateado) {
        this.percSeguroRateado = percSeguroRateado;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public String getClassificacaoVendas() {
        return classificacaoVendas;
    }

    public void setClassificacaoVendas(String classificacaoVendas) {
        this.classificacaoVendas = classificacaoVendas;
    }

    public Short getTipoCondicao() {
        return tipoCondicao;
    }

    public void setTipoCondicao(Short tipoCondicao) {
        this.tipoCondicao = tipoCondicao;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorFabrica() {
        return valorFabrica;
    }

    public void setValorFabrica(Double valorFabrica) {
        this.valorFabrica = valorFabrica;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getPercComissaoMax() {
        return percComissaoMax;
    }

    public void setPercComissaoMax(Double percComissaoMax) {
        this.percComissaoMax = percComissaoMax;
    }

    public Double getPercComissaoMin() {
        return percComissaoMin;
    }

    public void setPercComissaoMin(Double percComissaoMin) {
        this.percComissaoMin = percComissaoMin;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorDescFinanceiro() {
        return valorDescFinanceiro;
    }

    public void setValorDescFinanceiro(Double valorDescFinanceiro) {
        this.valorDescFinanceiro = valorDescFinanceiro;
    }

    public TabelaDescFinancProduto getTabDesFinancProduto() {
        return tabDesFinancProduto;
    }

    public void setTabDesFinancProduto(TabelaDescFinancProduto tabDesFinancProduto) {
        this.tabDesFinancProduto = tabDesFinancProduto;
    }

    public ParamTribCbsIbsClass getParamTribCbsIbsClass() {
        return paramTribCbsIbsClass;
    }

    public void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass) {
        this.paramTribCbsIbsClass = paramTribCbsIbsClass;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public String getNrItemPedido() {
        return nrItemPedido;
    }

    public void setNrItemPedido(String nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
    }

    public String getNrPedido() {
        return nrPedido;
    }

    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public Short getTipoTabPreco() {
        return tipoTabPreco;
    }

    public void setTipoTabPreco(Short tipoTabPreco) {
        this.tipoTabPreco = tipoTabPreco;
    }

    public Double getValorDescontoTrib() {
        return valorDescontoTrib;
    }

    public void setValorDescontoTrib(Double valorDescontoTrib) {
        this.valorDescontoTrib = valorDescontoTrib;
    }

    public String getTabPrecoPromocoesProd() {
        return tabPrecoPromocoesProd;
    }

    public void setTabPrecoPromocoesProd(String tabPrecoPromocoesProd) {
        this.tabPrecoPromocoesProd = tabPrecoPromocoesProd;
    }

    public String getFormTabDinCalcPreco() {
        return formTabDinCalcPreco;
    }

    public void setFormTabDinCalcPreco(String formTabDinCalcPreco) {
        this.formTabDinCalcPreco = formTabDinCalcPreco;
    }

    public String getFormTabDinCalcComissao() {
        return formTabDinCalcComissao;
    }

    public void setFormTabDinCalcComissao(String formTabDinCalcComissao) {
        this.formTabDinCalcComissao = formTabDinCalcComissao;
    }

    public Double getValorReferenciaDescontoPromocional() {
        return valorReferenciaDescontoPromocional;
    }

    public void setValorReferenciaDescontoPromocional(Double valorReferenciaDescontoPromocional) {
        this.valorReferenciaDescontoPromocional = valorReferenciaDescontoPromocional;
    }

    public Double getPercDescontoPromocional() {
        return percDescontoPromocional;
    }

    public void setPercDescontoPromocional(Double percDescontoPromocional) {
        this.percDescontoPromocional = percDescontoPromocional;
    }

    public Double getValorDescontoPromocional() {
        return valorDescontoPromocional;
    }

    public void setValorDescontoPromocional(Double valorDescontoPromocional) {
        this.valorDescontoPromocional = valorDescontoPromocional;
    }

    public String getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(String prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Double getPercDescontoTrib() {
        return percDescontoTrib;
    }

    public void setPercDescontoTrib(Double percDescontoTrib) {
        this.percDescontoTrib = percDescontoTrib;
    }

    public ItemCotacaoVendas getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    public String getCodigoAux() {
        return codigoAux;
    }

    public void setCodigoAux(String codigoAux) {
        this.codigoAux = codigoAux;
    }

    public String getDescricaoAux() {
        return descricaoAux;
    }

    public void setDescricaoAux(String descricaoAux) {
        this.descricaoAux = descricaoAux;
    }

    public Integer getNrLoteFabricacao() {
        return nrLoteFabricacao;
    }

    public void setNrLoteFabricacao(Integer nrLoteFabricacao) {
        this.nrLoteFabricacao = nrLoteFabricacao;
    }

    public Date getDataFabricacao() {
        return dataFabricacao;
    }

    public void setDataFabricacao(Date dataFabricacao) {
        this.dataFabricacao = dataFabricacao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public List<GrupoCaracteristicasItemPedido> getGrupoCaracteristicas() {
        return grupoCaracteristicas;
    }

    public void setGrupoCaracteristicas(List<GrupoCaracteristicasItemPedido> grupoCaracteristicas) {
        this.grupoCaracteristicas = grupoCaracteristicas;
    }

    /**
     * Same object, or both saved with the same identificador; two unsaved items are never equal,
     * so unsaved items in a set stay distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPedido)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemPedido) obj).getIdentificador());
    }

    /**
     * Unsaved items all hash to 0, and the hash changes when the id is assigned, so an item added
     * to a HashSet before saving may not be found in it after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id only; for example, 1024 gives "1024" and an unsaved item gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Double getValorTotalDescTrib() {
        return valorTotalDescTrib;
    }

    public void setValorTotalDescTrib(Double valorTotalDescTrib) {
        this.valorTotalDescTrib = valorTotalDescTrib;
    }
}
