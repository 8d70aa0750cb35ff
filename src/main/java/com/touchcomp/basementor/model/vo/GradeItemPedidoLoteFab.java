/*
 * Maps grade_item_pedido_lote_fab, which records a quantity for a pairing of a GradeItemPedido and
 * a LoteFabricacao under a generated Long key. Both references are lazy, and identity for equals,
 * hashCode and toString comes from the key only.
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
@Table(name = "grade_item_pedido_lote_fab")
public class GradeItemPedidoLoteFab implements Serializable {

    /**
     * A null quantity means unset, not zero, and unboxing it without a check throws.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    /**
     * The join column names the schema link, so the field can be renamed without touching the
     * table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_pedido_lote_fab")
    private Long identificador;

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * The other side is read through getIdentificador() rather than its field, which lets a lazily
     * loaded subclass proxy report its key and still pass the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemPedidoLoteFab)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemPedidoLoteFab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the key, so a row with key 7 gives "7" and an unsaved one gives "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
