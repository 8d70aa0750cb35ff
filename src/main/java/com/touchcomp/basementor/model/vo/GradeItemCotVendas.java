/*
 * Maps one row of grade_item_cot_vendas, a GradeCor quantity belonging to an ItemCotacaoVendas.
 * Identity is the generated id alone.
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
@Table(name = "grade_item_cot_vendas")
public class GradeItemCotVendas implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Lazy foreign key to the parent quotation item. The parent is loaded on first access and
     * needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_cotacao_vendas")
    private ItemCotacaoVendas itemCotacaoVendas;

    /**
     * Null until the provider assigns a value on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_cot_vendas")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public ItemCotacaoVendas getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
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
        if (!(obj instanceof GradeItemCotVendas)) {
            return false;
        }
        // A null id never matches. Otherwise equality is the Long equality of both ids, read from
        // the other object through its getter.
        return identificador != null && identificador.equals(((GradeItemCotVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so all unsaved instances share one hash bucket.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
