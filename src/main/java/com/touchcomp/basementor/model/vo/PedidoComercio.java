/*
 * Maps one commercial order to the pedido_comercio table as a JPA entity that holds data and does
 * no business logic. It links the order to its customer records, company, several users, a
 * representative, the closing record and an invoice. It owns its item and Titulo collections, so
 * saving or deleting the order saves or deletes them too. Its amounts, percentages and Short codes
 * are plain stored values that callers fill in. Equality and hashing rest only on the generated
 * id, so an order has a stable identity only once it has been saved.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "pedido_comercio")
public class PedidoComercio implements Serializable {

    /**
     * The persistence provider assigns this on first persist, using its default strategy, so it is
     * null on a new instance; equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_pedido_comercio")
    private Long identificador;

    /**
     * Every instance built with new starts at 0; loading a row overwrites it with the stored
     * value, which may be null.
     */
    @Column(name = "status_pedido")
    private Short statusPedido = 0;

    /**
     * Every many-to-one in this class is loaded lazily, so reading the target's fields needs an
     * open persistence context. None of them cascades, so a referenced row must already be
     * persistent when the order is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Pessoa cliente;

    /**
     * The foreign key sits on ItemPedidoComercio's pedidoComercio field, so an item added here is
     * linked only if that field points back to this order. Persist, merge and remove flow down to
     * the items, and an item dropped from the list is deleted on flush. Unlike titulos, this list
     * is null on a new order until it is set or loaded.
     */
    @OneToMany(mappedBy = "pedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemPedidoComercio> itensPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Independent of cliente: this one reaches a Cliente through id_cliente_pedido, while cliente
     * reaches a Pessoa through id_cliente.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_pedido")
    private Cliente clientePedido;

    /**
     * Starts as an empty list, so callers can add to it without a null check. It follows the same
     * ownership, cascade and orphan rules as itensPedido, with Titulo's pedidoComercio field
     * holding the key.
     */
    @OneToMany(mappedBy = "pedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<Titulo> titulos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_autorizacao_desconto")
    private Usuario usuarioAutorizacaoDesconto;

    /**
     * Mapped as a large object, so the text is not limited to an ordinary column length.
     */
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Column(name = "tipo_acrescimo")
    private Short tipoAcrescimo;

    @Column(name = "tipo_desconto")
    private Short tipoDesconto;

    @Column(name = "perc_acrescimo")
    private Double percAcrescimo;

    @Column(name = "perc_desconto")
    private Double percDesconto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_pedido_comercio")
    private FechamentoPedidoComercio fechamentoPedidoComercio;

    /**
     * The value, percentage and Inf amounts, valorTotalBruto and valorTotal are stored numbers
     * only. Nothing in this class derives one from another or from the items, so each holds
     * whatever was last set and may be null.
     */
    @Column(name = "valor_acrescimo")
    private Double valorAcrescimo;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_acrescimo_inf")
    private Double valorAcrescimoInf;

    @Column(name = "valor_desconto_inf")
    private Double valorDescontoInf;

    @Column(name = "perc_acrescimo_inf")
    private Double percAcrescimoInf;

    @Column(name = "perc_desconto_inf")
    private Double percDescontoInf;

    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * These three Short codes get no default and no meaning in this class; they are null until set
     * or loaded.
     */
    @Column(name = "pedido_bloqueado")
    private Short pedidoBloqueado;

    @Column(name = "tipo_faturamento_pedido")
    private Short tipoFaturamentoPedido;

    @Column(name = "tipo_pedido")
    private Short tipoPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_fechamento")
    private Usuario usuarioFechamento;

    /**
     * The DATE mapping keeps only the calendar day, so any time part is lost after a save and
     * reload; dataCadastro below uses TIMESTAMP and keeps the time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_autorizada")
    private Pessoa pessoaAutorizada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_indicante")
    private Pessoa pessoaIndicante;

    @Column(name = "liberacao_pedido_comercio")
    private String liberacaoPedidoComercio;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_cancelamento")
    private Usuario usuarioCancelamento;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    @Column(name = "perc_comissao_medio")
    private Double percComissaoMedio;

    @Column(name = "valor_comissao")
    private Double valorComissao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getStatusPedido() {
        return statusPedido;
    }

    public void setStatusPedido(Short statusPedido) {
        this.statusPedido = statusPedido;
    }

    public Pessoa getCliente() {
        return cliente;
    }

    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
    }

    /**
     * Returns the live collection, not a copy; adding to it or removing from it is what cascade
     * and orphan removal act on.
     */
    public List<ItemPedidoComercio> getItensPedido() {
        return itensPedido;
    }

    /**
     * On a managed order, change the existing list instead of passing a new one. Hibernate tracks
     * the collection instance and fails at flush when an orphan-removal collection it loaded is no
     * longer referenced.
     */
    public void setItensPedido(List<ItemPedidoComercio> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Cliente getClientePedido() {
        return clientePedido;
    }

    public void setClientePedido(Cliente clientePedido) {
        this.clientePedido = clientePedido;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    /**
     * The same caution as setItensPedido applies. Passing null also discards the empty list the
     * field starts with.
     */
    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Usuario getUsuarioAutorizacaoDesconto() {
        return usuarioAutorizacaoDesconto;
    }

    public void setUsuarioAutorizacaoDesconto(Usuario usuarioAutorizacaoDesconto) {
        this.usuarioAutorizacaoDesconto = usuarioAutorizacaoDesconto;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public FechamentoPedidoComercio getFechamentoPedidoComercio() {
        return fechamentoPedidoComercio;
    }

    public void setFechamentoPedidoComercio(FechamentoPedidoComercio fechamentoPedidoComercio) {
        this.fechamentoPedidoComercio = fechamentoPedidoComercio;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorAcrescimoInf() {
        return valorAcrescimoInf;
    }

    public void setValorAcrescimoInf(Double valorAcrescimoInf) {
        this.valorAcrescimoInf = valorAcrescimoInf;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getPercAcrescimoInf() {
        return percAcrescimoInf;
    }

    public void setPercAcrescimoInf(Double percAcrescimoInf) {
        this.percAcrescimoInf = percAcrescimoInf;
    }

    public Double getPercDescontoInf() {
        return percDescontoInf;
    }

    public void setPercDescontoInf(Double percDescontoInf) {
        this.percDescontoInf = percDescontoInf;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Short getPedidoBloqueado() {
        return pedidoBloqueado;
    }

    public void setPedidoBloqueado(Short pedidoBloqueado) {
        this.pedidoBloqueado = pedidoBloqueado;
    }

    public Short getTipoFaturamentoPedido() {
        return tipoFaturamentoPedido;
    }

    public void setTipoFaturamentoPedido(Short tipoFaturamentoPedido) {
        this.tipoFaturamentoPedido = tipoFaturamentoPedido;
    }

    public Short getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(Short tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public Usuario getUsuarioFechamento() {
        return usuarioFechamento;
    }

    public void setUsuarioFechamento(Usuario usuarioFechamento) {
        this.usuarioFechamento = usuarioFechamento;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Pessoa getPessoaAutorizada() {
        return pessoaAutorizada;
    }

    public void setPessoaAutorizada(Pessoa pessoaAutorizada) {
        this.pessoaAutorizada = pessoaAutorizada;
    }

    public Pessoa getPessoaIndicante() {
        return pessoaIndicante;
    }

    public void setPessoaIndicante(Pessoa pessoaIndicante) {
        this.pessoaIndicante = pessoaIndicante;
    }

    public String getLiberacaoPedidoComercio() {
        return liberacaoPedidoComercio;
    }

    public void setLiberacaoPedidoComercio(String liberacaoPedidoComercio) {
        this.liberacaoPedidoComercio = liberacaoPedidoComercio;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public Double getPercComissaoMedio() {
        return percComissaoMedio;
    }

    public void setPercComissaoMedio(Double percComissaoMedio) {
        this.percComissaoMedio = percComissaoMedio;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal even before an id exists, so a new order still equals
        // itself.
        if (this == obj) {
            return true;
        }
        // An instanceof test, rather than a class comparison, lets a lazy proxy subclass of this
        // entity match the loaded order.
        if (!(obj instanceof PedidoComercio)) {
            return false;
        }
        // A null id returns false, so two distinct unsaved orders compare unequal. The other id is
        // read through its getter because a proxy's own fields are not filled. Example: ids 5 and
        // 5 give true; null and null on separate objects give false.
        return identificador != null && identificador.equals(((PedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every unsaved order hashes to 0 and the hash
        // changes once the id is generated. An order put in a hash-based set before its first save
        // may not be found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" before the first save, so logging an order does not touch
        // its lazy associations.
        return String.valueOf(identificador);
    }
}
