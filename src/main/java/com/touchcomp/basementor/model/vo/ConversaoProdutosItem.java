/*
 * Maps conversao_produtos_item, one line of a product conversion: an origin stock center and lot
 * with an origin quantity, a destination stock center and lot with a destination quantity, and a
 * unit and a total value. Its conversaoProdutos field is the owning side of the parent's
 * itensConversao list, so the foreign key is written from here. Equality and hashing use only the
 * generated id.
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
@Table(name = "conversao_produtos_item")
public class ConversaoProdutosItem implements Serializable {

    /**
     * Must point at the parent before saving; the parent's list is mappedBy this field and writes
     * no key itself.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conversao_produtos")
    private ConversaoProdutos conversaoProdutos;

    /**
     * Destination lot; the origin lot is loteFabricacao further down, and both reference
     * LoteFabricacao through different columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao_destino")
    private LoteFabricacao loteFabricacaoDestino;

    /**
     * Origin and destination quantities are separate columns with no derivation between them, so
     * 10 in and 4 out are both stored exactly as given.
     */
    @Column(name = "quantidade_origem")
    private Double quantidadeOrigem;

    @Column(name = "quantidade_destino")
    private Double quantidadeDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque_destino")
    private CentroEstoque centroEstoqueDestino;

    /**
     * valorUnitario and valorTotal are stored separately, and neither setter recalculates the
     * other.
     */
    @Column(name = "valor_unitario")
    private Double valorUnitario;

    /**
     * Origin stock center; the destination one is centroEstoqueDestino above, on its own column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @Column(name = "valor_total")
    private Double valorTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_conversao_produtos_item")
    private Long identificador;

    public ConversaoProdutos getConversaoProdutos() {
        return conversaoProdutos;
    }

    public void setConversaoProdutos(ConversaoProdutos conversaoProdutos) {
        this.conversaoProdutos = conversaoProdutos;
    }

    public LoteFabricacao getLoteFabricacaoDestino() {
        return loteFabricacaoDestino;
    }

    public void setLoteFabricacaoDestino(LoteFabricacao loteFabricacaoDestino) {
        this.loteFabricacaoDestino = loteFabricacaoDestino;
    }

    public Double getQuantidadeOrigem() {
        return quantidadeOrigem;
    }

    public void setQuantidadeOrigem(Double quantidadeOrigem) {
        this.quantidadeOrigem = quantidadeOrigem;
    }

    public Double getQuantidadeDestino() {
        return quantidadeDestino;
    }

    public void setQuantidadeDestino(Double quantidadeDestino) {
        this.quantidadeDestino = quantidadeDestino;
    }

    public CentroEstoque getCentroEstoqueDestino() {
        return centroEstoqueDestino;
    }

    public void setCentroEstoqueDestino(CentroEstoque centroEstoqueDestino) {
        this.centroEstoqueDestino = centroEstoqueDestino;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same instance, or same type with an equal non-null id; two unsaved lines with identical
     * values are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversaoProdutosItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConversaoProdutosItem) obj).getIdentificador());
    }

    /**
     * 0 until the id is set, then the id's hash, e.g. 12 for id 12.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
