/*
 * Maps one item row of table item_pedido_comercio as a JPA entity holding a Produto's prices
 * (unit, table price, gross and net totals, discount and surcharge amounts and percentages), its
 * stock placement (CentroEstoque, GradeCor, LoteFabricacao), commission, cancellation data and
 * links to the PedidoComercio, Empresa, Representante and users involved. It owns a list of
 * LogItemPedido rows. Field-level @Id makes the provider use field access, so the accessors only
 * store and return values; nothing here derives one amount from another, and equality rests on the
 * generated id alone.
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

@Entity
@Table(name = "item_pedido_comercio")
public class ItemPedidoComercio implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    /**
     * New instances start at 0, but a row whose column is null loads as null over that default, so
     * readers should not assume a non-null value.
     */
    @Column(name = "item_cancelado")
    private Short itemCancelado = 0;

    /**
     * Assigned by the provider on persist and null before that; equals, hashCode and toString all
     * read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_pedido_comercio")
    private Long identificador;

    /**
     * Short caps the stored item number at 32767.
     */
    @Column(name = "nr_item_pedido")
    private Short nrItemPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * Defaults to 0.0 only for objects built with new; as with itemCancelado, a null column loads
     * as null.
     */
    @Column(name = "percentual_desconto")
    private Double percentualDesconto = 0.0;

    @Column(name = "desconto_item")
    private Short descontoItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @Column(name = "movimentar_estoque")
    private Short movimentarEstoque;

    /**
     * Boxed like the other amounts, so an unset quantity is null, and unboxing it in arithmetic
     * throws NullPointerException.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    /**
     * Stored exactly as set; this class never computes it from valorUnitario, quantidadeTotal,
     * valorDesconto or valorAcrescimo, so callers must keep these amounts consistent themselves.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_acrescimo")
    private Double valorAcrescimo;

    @Column(name = "perc_acrescimo")
    private Double percAcrescimo;

    @Column(name = "acrescimo_item")
    private Short acrescimoItem;

    /**
     * Each log owns the link through its itemPedido field, so it must reference this item to be
     * joined; all operations cascade to the logs, and a log removed from the list is deleted at
     * flush.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<LogItemPedido> logItemPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_situacao_item_pedido")
    private SituacaoItemPedido situacaoItemPedido;

    @Column(name = "vlr_tabela_preco")
    private Double vlrTabelaPreco;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * This and usuarioCancelamento both point to Usuario but through separate columns, id_usuario
     * and id_usuario_cancelamento, so setting one never changes the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Column(name = "tipo_pedido")
    private Short tipoPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_cancelamento")
    private Usuario usuarioCancelamento;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is dropped on
     * save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "perc_comissao")
    private Double percComissao;

    @Column(name = "status_pedido")
    private Short statusPedido;

    @Column(name = "tipo_acrescimo")
    private Short tipoAcrescimo;

    @Column(name = "tipo_desconto")
    private Short tipoDesconto;

    @Column(name = "valor_comissao")
    private Double valorComissao;

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Short getItemCancelado() {
        return itemCancelado;
    }

    public void setItemCancelado(Short itemCancelado) {
        this.itemCancelado = itemCancelado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNrItemPedido() {
        return nrItemPedido;
    }

    public void setNrItemPedido(Short nrItemPedido) {
        this.nrItemPedido = nrItemPedido;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public Short getDescontoItem() {
        return descontoItem;
    }

    public void setDescontoItem(Short descontoItem) {
        this.descontoItem = descontoItem;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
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

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public Short getAcrescimoItem() {
        return acrescimoItem;
    }

    public void setAcrescimoItem(Short acrescimoItem) {
        this.acrescimoItem = acrescimoItem;
    }

    public List<LogItemPedido> getLogItemPedido() {
        return logItemPedido;
    }

    public void setLogItemPedido(List<LogItemPedido> logItemPedido) {
        this.logItemPedido = logItemPedido;
    }

    public SituacaoItemPedido getSituacaoItemPedido() {
        return situacaoItemPedido;
    }

    public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
        this.situacaoItemPedido = situacaoItemPedido;
    }

    public Double getVlrTabelaPreco() {
        return vlrTabelaPreco;
    }

    public void setVlrTabelaPreco(Double vlrTabelaPreco) {
        this.vlrTabelaPreco = vlrTabelaPreco;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(Short tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public Usuario getUsuarioCancelamento() {
        return usuarioCancelamento;
    }

    public void setUsuarioCancelamento(Usuario usuarioCancelamento) {
        this.usuarioCancelamento = usuarioCancelamento;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Short getStatusPedido() {
        return statusPedido;
    }

    public void setStatusPedido(Short statusPedido) {
        this.statusPedido = statusPedido;
    }

    public Short getTipoAcrescimo() {
        return tipoAcrescimo;
    }

    public void setTipoAcrescimo(Short tipoAcrescimo) {
        this.tipoAcrescimo = tipoAcrescimo;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPedidoComercio)) {
            return false;
        }
        // Identity is the id alone: items with id 7 and 7 are equal even if their prices differ,
        // while two unsaved items with null ids are equal only when they are the same object.
        return identificador != null && identificador.equals(((ItemPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id and Long's hash otherwise (7L gives 7), so the
        // hash changes when persist assigns the id; an unsaved item should not sit in a HashSet or
        // as a HashMap key across that step.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows just the id, such as "42", or "null" before persist.
        return String.valueOf(identificador);
    }
}
