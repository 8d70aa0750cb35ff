/*
 * Maps a link row from a GradeFormulaProduto to a TipoProducaoSped, both lazy and with its own
 * generated key. Its gradeFormulaProduto field is the owning side of
 * GradeFormulaProduto.gradeFormProdTpSpedProd. That collection therefore holds exactly the rows
 * whose id_grade_formula_produto points at the formula.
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
@Table(name = "grade_form_prod_tp_sped_prod")
public class GradeFormProdTpSpedProd implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_grade_form_prod_tp_sped_prod")
    private Long identificador;

    /**
     * Must be set to the parent formula when the row is added to that formula's list. Otherwise
     * the column is written as NULL and the row does not appear in the list on reload.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * Lazy and not cascaded, so the TipoProducaoSped must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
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
        if (!(obj instanceof GradeFormProdTpSpedProd)) {
            return false;
        }
        // With a null key, an instance equals only itself. The getter lets a proxy supply its key.
        return identificador != null && identificador.equals(((GradeFormProdTpSpedProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 before the save and to the key's hash after it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
