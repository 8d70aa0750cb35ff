/*
 * Maps a row of item_implanta_saldo: one product line within an ImplantacaoSaldos, with its stock
 * centre, unit of measure, unit value and total quantity, and a list of GradeItemImpSaldo
 * children. The children's life cycle follows this item through cascade and orphan removal. No
 * accessor derives quantidadeTotal from the children or computes any value, so those rules sit
 * outside this class. Identity rests only on the generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "item_implanta_saldo")
public class ItemImplantaSaldo implements Serializable {

    /**
     * Lazy link to the parent ImplantacaoSaldos through id_implantacao_saldos.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_implantacao_saldos")
    private ImplantacaoSaldos implantacaoSaldos;

    /**
     * The child's itemImplantaSaldo field holds the foreign key, so it must point to this item for
     * the link to be saved. Removing a child from the list deletes it at flush. The list is null
     * on a new instance.
     */
    @OneToMany(mappedBy = "itemImplantaSaldo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemImpSaldo> gradeItem;

    /**
     * Stored as given; nothing here multiplies it by quantidadeTotal.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Id
    @GeneratedValue
    @Column(name = "id_item_implanta_saldo")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * A standalone column; this class does not sum the gradeItem rows into it.
     */
    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    public ImplantacaoSaldos getImplantacaoSaldos() {
        return implantacaoSaldos;
    }

    public void setImplantacaoSaldos(ImplantacaoSaldos implantacaoSaldos) {
        this.implantacaoSaldos = implantacaoSaldos;
    }

    public List<GradeItemImpSaldo> getGradeItem() {
        return gradeItem;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setGradeItem(List<GradeItemImpSaldo> gradeItem) {
        this.gradeItem = gradeItem;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemImplantaSaldo)) {
            return false;
        }
        // Two items with null ids are equal only if they are the same instance.
        return identificador != null && identificador.equals(((ItemImplantaSaldo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null id hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
