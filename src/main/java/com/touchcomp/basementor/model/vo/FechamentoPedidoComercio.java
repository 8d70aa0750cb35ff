/*
 * Stores a sale closing that gathers commerce orders and the payment forms used for them, with
 * received, change, total, gross total, surcharge and discount amounts. Both child lists are
 * mapped by a fechamentoPedidoComercio field on the child, so each child must point back to this
 * closing for its link to be written. Payment forms are deleted when dropped from their list,
 * while orders are not. Deleting the closing cascades to every child still in either list.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fechamento_pedido_comercio")
public class FechamentoPedidoComercio implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_fechamento_pedido_comercio")
    private Long identificador;

    /**
     * Starts as an empty list, so payment forms can be added before save. Removing one from the
     * list deletes its row.
     */
    @OneToMany(mappedBy = "fechamentoPedidoComercio", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<PedComercioFormasPag> formasPagCupomFiscal = new ArrayList<>();

    /**
     * The amount and percentage fields are independent columns. Nothing in this class derives one
     * from another, so callers must keep them consistent.
     */
    @Column(name = "valor_recebido")
    private Double valorRecebido;

    @Column(name = "valor_troco")
    private Double valorTroco;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // An order left out of the closing is kept, detached from it
    @OneToMany(mappedBy = "fechamentoPedidoComercio", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private List<PedidoComercio> pedidosComercio = new ArrayList<>();

    /**
     * The net and gross totals are both stored as given. Neither is computed here from the orders
     * or the payment forms.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_acrescimo")
    private Double valorAcrescimo;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    /**
     * Short codes whose values this class leaves uninterpreted. tipoDesconto below follows the
     * same pattern.
     */
    @Column(name = "tipo_acrescimo")
    private Short tipoAcrescimo;

    @Column(name = "tipo_desconto")
    private Short tipoDesconto;

    /**
     * Defaults to 0.0 on a new instance, whereas percAcrescimo starts null, so code reading the
     * surcharge percentage must handle null.
     */
    @Column(name = "perc_desconto")
    private Double percDesconto = 0.0;

    @Column(name = "perc_acrescimo")
    private Double percAcrescimo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<PedComercioFormasPag> getFormasPagCupomFiscal() {
        return formasPagCupomFiscal;
    }

    public void setFormasPagCupomFiscal(List<PedComercioFormasPag> formasPagCupomFiscal) {
        this.formasPagCupomFiscal = formasPagCupomFiscal;
    }

    public Double getValorRecebido() {
        return valorRecebido;
    }

    public void setValorRecebido(Double valorRecebido) {
        this.valorRecebido = valorRecebido;
    }

    public Double getValorTroco() {
        return valorTroco;
    }

    public void setValorTroco(Double valorTroco) {
        this.valorTroco = valorTroco;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public List<PedidoComercio> getPedidosComercio() {
        return pedidosComercio;
    }

    public void setPedidosComercio(List<PedidoComercio> pedidosComercio) {
        this.pedidosComercio = pedidosComercio;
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

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechamentoPedidoComercio)) {
            return false;
        }
        // Matches only on a non-null equal id, so unsaved closings differ from each other.
        return identificador != null && identificador.equals(((FechamentoPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for unsaved closings and switches to the id's hash at save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, so neither lazy child list is touched.
        return String.valueOf(identificador);
    }
}
