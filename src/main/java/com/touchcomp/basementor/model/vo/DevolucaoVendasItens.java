/*
 * Maps one row of devolucao_vendas_itens through JPA. It holds a quantity, qtdeDevolver, linked to
 * a DevolucaoVendas and to item records of several kinds: an own-invoice item and its grade, a
 * third-party invoice item and its grade, an NFCe item, and an order grade item. Each link is a
 * lazy many-to-one that stores only a foreign key on this row, and none is marked required.
 * Identity rests on the generated identificador alone; equals, hashCode and toString all read it,
 * so two instances with the same id count as one entity.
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
@Table(name = "devolucao_vendas_itens")
public class DevolucaoVendasItens implements Serializable {

    /**
     * Many-to-one links always own their foreign key, so setting this field is what writes
     * id_devolucao_vendas when the row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_devolucao_vendas")
    private DevolucaoVendas devolucaoVendas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_nota_propria")
    private GradeItemNotaFiscalPropria gradeItemNotaPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_propria")
    private ItemNotaFiscalPropria itemNotaPropria;

    /**
     * Wrapper type, so the column may hold null; callers doing arithmetic must check for null
     * before unboxing.
     */
    @Column(name = "qtde_devolver")
    private Double qtdeDevolver;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_nota_terceiros")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nota_terceiros")
    private ItemNotaTerceiros itemNotaTerceiros;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_nf_ce")
    private NFCeItem itemNFCe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    /**
     * Filled by the persistence provider when the row is persisted; until then it stays null
     * unless it is set by hand.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_vendas_itens")
    private Long identificador;

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public GradeItemNotaFiscalPropria getGradeItemNotaPropria() {
        return gradeItemNotaPropria;
    }

    public void setGradeItemNotaPropria(GradeItemNotaFiscalPropria gradeItemNotaPropria) {
        this.gradeItemNotaPropria = gradeItemNotaPropria;
    }

    public ItemNotaFiscalPropria getItemNotaPropria() {
        return itemNotaPropria;
    }

    public void setItemNotaPropria(ItemNotaFiscalPropria itemNotaPropria) {
        this.itemNotaPropria = itemNotaPropria;
    }

    public Double getQtdeDevolver() {
        return qtdeDevolver;
    }

    public void setQtdeDevolver(Double qtdeDevolver) {
        this.qtdeDevolver = qtdeDevolver;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    public ItemNotaTerceiros getItemNotaTerceiros() {
        return itemNotaTerceiros;
    }

    public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
        this.itemNotaTerceiros = itemNotaTerceiros;
    }

    public NFCeItem getItemNFCe() {
        return itemNFCe;
    }

    public void setItemNFCe(NFCeItem itemNFCe) {
        this.itemNFCe = itemNFCe;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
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
        // instanceof also accepts subclasses, and the other side's id is read through its getter,
        // so a subclass overriding getIdentificador supplies its own value.
        if (!(obj instanceof DevolucaoVendasItens)) {
            return false;
        }
        // A null id makes the object equal only to itself, through the check above; two distinct
        // instances that both carry id 5 are equal.
        return identificador != null && identificador.equals(((DevolucaoVendasItens) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, and the value changes once an id is assigned, so an instance
        // should not sit in a hash-based collection across the moment it gets its id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the id as text, for example "5", or the string "null" when no id is set.
        return String.valueOf(identificador);
    }
}
