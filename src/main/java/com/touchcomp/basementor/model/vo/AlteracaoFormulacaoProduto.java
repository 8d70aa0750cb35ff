/*
 * Small JPA entity for table alteracao_formulacao_produto that keeps a Short statusAnterior
 * alongside a lazy link to a GradeFormulaProduto. It holds state only; equality, hashing and
 * toString are all driven by the generated identificador.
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
@Table(name = "alteracao_formulacao_produto")
public class AlteracaoFormulacaoProduto implements Serializable {

    @Column(name = "status_anterior")
    private Short statusAnterior;

    /**
     * This is a lazy link, so reading the GradeFormulaProduto fields needs an open persistence
     * session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    @Id
    @GeneratedValue
    @Column(name = "id_alteracao_formulacao_produto")
    private Long identificador;

    public Short getStatusAnterior() {
        return statusAnterior;
    }

    public void setStatusAnterior(Short statusAnterior) {
        this.statusAnterior = statusAnterior;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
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
        if (!(obj instanceof AlteracaoFormulacaoProduto)) {
            return false;
        }
        // An instance with a null identificador equals only itself. Two saved instances are equal
        // when their keys match, even if statusAnterior or the link differ.
        return identificador != null && identificador.equals(((AlteracaoFormulacaoProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
