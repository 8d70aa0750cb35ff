/*
 * Maps one line of a ContagemProdutos in item_contagem_produtos, pairing a GradeCor and a
 * LoteFabricacao with a counted quantity. All three links are lazy foreign keys and quantidade is
 * a nullable Double, so every field of a new instance is null until set. Identity rests on the
 * generated key alone.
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
@Table(name = "item_contagem_produtos")
public class ItemContagemProdutos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_contagem_produtos")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contagem_produtos")
    private ContagemProdutos contagemProdutos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * This is a nullable wrapper, so unboxing it into a primitive double while it is unset throws
     * NullPointerException. No sign or range check is made here.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContagemProdutos getContagemProdutos() {
        return contagemProdutos;
    }

    public void setContagemProdutos(ContagemProdutos contagemProdutos) {
        this.contagemProdutos = contagemProdutos;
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

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemContagemProdutos)) {
            return false;
        }
        // Two instances are equal only when both carry the same non-null key, for example two
        // separate loads of row 12. A transient item matches nothing but itself.
        return identificador != null && identificador.equals(((ItemContagemProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so all unsaved items share one hash. The value
        // switches to the Long's hash once the key is assigned, and an item already held in a hash
        // set stays under its old value.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
