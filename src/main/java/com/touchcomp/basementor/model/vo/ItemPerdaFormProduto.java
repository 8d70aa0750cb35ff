/*
 * Maps one row of item_perda_form_produto, which ties two GradeFormulaProduto rows, one in the
 * perda role and one plain, to a TipoProducao and an optional numeric estimativa. All three links
 * load lazily, and identity depends only on the generated key.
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
@Table(name = "item_perda_form_produto")
public class ItemPerdaFormProduto implements Serializable {

    /**
     * This field and gradeFormulaProduto both point at GradeFormulaProduto through separate
     * columns, so the two roles can name different rows or the same row. Swapping the two setters
     * swaps the stored columns.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto_perda")
    private GradeFormulaProduto gradeFormulaProdutoPerda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    /**
     * This is a wrapper type, so a missing value reads back as null rather than 0, and callers
     * doing arithmetic must handle that.
     */
    @Column(name = "estimativa")
    private Double estimativa;

    @Id
    @GeneratedValue
    @Column(name = "id_item_perda_form_produto")
    private Long identificador;

    public GradeFormulaProduto getGradeFormulaProdutoPerda() {
        return gradeFormulaProdutoPerda;
    }

    public void setGradeFormulaProdutoPerda(GradeFormulaProduto gradeFormulaProdutoPerda) {
        this.gradeFormulaProdutoPerda = gradeFormulaProdutoPerda;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public Double getEstimativa() {
        return estimativa;
    }

    public void setEstimativa(Double estimativa) {
        this.estimativa = estimativa;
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
        if (!(obj instanceof ItemPerdaFormProduto)) {
            return false;
        }
        // Two instances with equal non-null ids are equal whatever their links hold, and a null id
        // falls back to reference identity.
        return identificador != null && identificador.equals(((ItemPerdaFormProduto) obj).getIdentificador());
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
