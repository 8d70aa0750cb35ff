/*
 * Maps one row of grade_item_pedido_almoxarifado, which holds a quantity tied to a GradeCor, to
 * the ItemPedidoAlmoxarifado it belongs to and to an AtendimentoPedAlmoxItemGrade. The persistence
 * provider fills and reads the fields through the annotations. Equality, hashing and the text form
 * rest on the generated key alone.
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
@Table(name = "grade_item_pedido_almoxarifado")
public class GradeItemPedidoAlmoxarifado implements Serializable {

    /**
     * Boxed Double, so an unset quantity stays null rather than 0.0, and code that unboxes it must
     * check for null first.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Lazy fetch lets the provider leave the GradeCor unloaded until first access, so reading it
     * after the persistence context has closed can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido_almoxarifado")
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atendimento_ped_almox_item_g")
    private AtendimentoPedAlmoxItemGrade atendimentoPedAlmoxItemGrade;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_pedido_almoxarifa")
    private Long identificador;

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemPedidoAlmoxarifado getItemPedidoAlmoxarifado() {
        return itemPedidoAlmoxarifado;
    }

    public void setItemPedidoAlmoxarifado(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        this.itemPedidoAlmoxarifado = itemPedidoAlmoxarifado;
    }

    public AtendimentoPedAlmoxItemGrade getAtendimentoPedAlmoxItemGrade() {
        return atendimentoPedAlmoxItemGrade;
    }

    public void setAtendimentoPedAlmoxItemGrade(AtendimentoPedAlmoxItemGrade atendimentoPedAlmoxItemGrade) {
        this.atendimentoPedAlmoxItemGrade = atendimentoPedAlmoxItemGrade;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only when both are the same object or share a non-null key, so two unsaved instances
     * with null keys are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemPedidoAlmoxarifado)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemPedidoAlmoxarifado) obj).getIdentificador());
    }

    /**
     * Hashes the key alone: 0 while it is null, then the Long's own hash once the row is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
