/*
 * Maps one row of item_transf_centro_estoque: a Double total, lazy links to the owning
 * TransferenciaCentroEstoque, to a Produto and to two CentroEstoque rows as origin and
 * destination, and an owned list of GradeItemTransfCentroEstoque children. Saving, merging or
 * deleting this item carries the same operation to its children. The other links have no cascade,
 * so the rows they point at must already be persistent. Equality, hash and text rest on the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "item_transf_centro_estoque")
public class ItemTransfCentroEstoque implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transf_centro_estoque")
    private TransferenciaCentroEstoque transfCentroEstoque;

    /**
     * The child's itemTransfCentroEst field owns the join column, so a child appended here also
     * needs that field set to this item. Removing a child from the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "itemTransfCentroEst", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst = new ArrayList<>();

    @Column(name = "quantidade_total")
    private Double quantidadeTotal;

    /**
     * origem and destino point at CentroEstoque through separate columns, id_origem and
     * id_destino, and nothing in this class stops both from naming the same centre.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_origem")
    private CentroEstoque origem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_destino")
    private CentroEstoque destino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Id
    @GeneratedValue
    @Column(name = "id_item_transf_centro_estoque")
    private Long identificador;

    public TransferenciaCentroEstoque getTransfCentroEstoque() {
        return transfCentroEstoque;
    }

    public void setTransfCentroEstoque(TransferenciaCentroEstoque transfCentroEstoque) {
        this.transfCentroEstoque = transfCentroEstoque;
    }

    /**
     * Returns the live list, not a copy, and edits made through it are what the cascade and orphan
     * removal act on.
     */
    public List<GradeItemTransfCentroEstoque> getGradeItemTransCentroEst() {
        return gradeItemTransCentroEst;
    }

    public void setGradeItemTransCentroEst(List<GradeItemTransfCentroEstoque> gradeItemTransCentroEst) {
        this.gradeItemTransCentroEst = gradeItemTransCentroEst;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(CentroEstoque origem) {
        this.origem = origem;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemTransfCentroEstoque)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemTransfCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
