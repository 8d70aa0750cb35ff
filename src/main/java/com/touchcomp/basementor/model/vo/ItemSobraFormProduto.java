/*
 * Persists one item row that joins a TipoProducao, a GradeFormulaProduto and a GradeCor through
 * lazy many-to-one columns. It stores two Double values, estimativa and percentualCustoDesmanche,
 * and performs no calculation with them. Equality, hashing and toString depend only on the
 * generated key.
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
@Table(name = "item_sobra_form_produto")
public class ItemSobraFormProduto implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    /**
     * Stored in id_grade_formula_produto and read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Nullable Double; this class enforces no unit or range.
     */
    @Column(name = "estimativa")
    private Double estimativa;

    /**
     * Held as a plain Double, and this class does not fix whether five percent is stored as 5 or
     * 0.05.
     */
    @Column(name = "percentual_custo_desmanche")
    private Double percentualCustoDesmanche;

    @Id
    @GeneratedValue
    @Column(name = "id_item_sobra_form_produto")
    private Long identificador;

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getEstimativa() {
        return estimativa;
    }

    public void setEstimativa(Double estimativa) {
        this.estimativa = estimativa;
    }

    public Double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(Double percentualCustoDesmanche) {
        this.percentualCustoDesmanche = percentualCustoDesmanche;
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
        if (!(obj instanceof ItemSobraFormProduto)) {
            return false;
        }
        // A null key always yields false, so unsaved rows differ even with identical links and
        // values.
        return identificador != null && identificador.equals(((ItemSobraFormProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and changes once the key is assigned, so add rows to hash sets
        // only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
