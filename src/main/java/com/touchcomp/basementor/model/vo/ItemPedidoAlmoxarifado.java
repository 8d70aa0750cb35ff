/*
 * Maps one item row of table item_pedido_almoxarifado as a JPA entity: a Produto, its total
 * quantity, a CentroCusto and a note, linked to its PedidoAlmoxarifado and owning a list of
 * GradeItemPedidoAlmoxarifado rows. Because @Id sits on a field, the provider reads and writes
 * fields directly, so the accessors only store and return values, and equality rests on the
 * generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "item_pedido_almoxarifado")
public class ItemPedidoAlmoxarifado implements Serializable {

    // the attendance item that points to this one; nothing sets it from this side
    @OneToOne(mappedBy = "itemPedidoAlmoxarifado", fetch = FetchType.LAZY)
    private AtendPedidoAlmoxItem atendPedidoAlmoxItem;

    /**
     * Each child owns the join through its own itemPedidoAlmoxarifado field, so a child added here
     * must also point back to this item, since its foreign key is written from that field and not
     * from this list; all operations cascade to the children, and a child removed from the list is
     * deleted at flush.
     */
    @OneToMany(mappedBy = "itemPedidoAlmoxarifado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido_almoxarifado")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Boxed, so an unset quantity is null rather than 0.0.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Null until the provider assigns it on persist; since equals and hashCode read it, an item
     * put into a hash-based set before saving is filed under hash 0 and is not found there once
     * its id is set.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_pedido_almoxarifado")
    private Long identificador;

    public AtendPedidoAlmoxItem getAtendPedidoAlmoxItem() {
        return atendPedidoAlmoxItem;
    }

    public void setAtendPedidoAlmoxItem(AtendPedidoAlmoxItem atendPedidoAlmoxItem) {
        this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
    }

    public List<GradeItemPedidoAlmoxarifado> getGradesItensAlmoxarifado() {
        return gradesItensAlmoxarifado;
    }

    public void setGradesItensAlmoxarifado(List<GradeItemPedidoAlmoxarifado> gradesItensAlmoxarifado) {
        this.gradesItensAlmoxarifado = gradesItensAlmoxarifado;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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
        if (!(obj instanceof ItemPedidoAlmoxarifado)) {
            return false;
        }
        // Two unsaved items with null ids are equal only when they are the same object; with ids,
        // 5 and 5 match whatever the other fields hold.
        return identificador != null && identificador.equals(((ItemPedidoAlmoxarifado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives only the id, such as "12", or "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
