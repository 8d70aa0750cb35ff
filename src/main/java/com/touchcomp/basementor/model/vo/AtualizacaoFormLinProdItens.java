/*
 * Maps atualizacao_form_lin_prod_itens to a child entity of AtualizacaoFormulacoesLinProd. Each
 * row pairs two GradeCor references, gradeCorAnt and gradeCorAtu, with two separate many-to-many
 * lists of GradeFormulaProduto. The parent's itens collection cascades to these rows, and the
 * atualizacaoFormLinProd field here holds the foreign key that places a row in that collection.
 * Identity rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "atualizacao_form_lin_prod_itens")
public class AtualizacaoFormLinProdItens implements Serializable {

    /**
     * Both lists point to GradeFormulaProduto with the same column names but through different
     * join tables, ..._afe here and ..._ger below. One grade can therefore appear in both lists
     * without clashing.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "atu_for_lin_pro_ite_gra_for_afe", joinColumns = @JoinColumn(name = "id_atualiza_form_lin_prod_itens"), inverseJoinColumns = @JoinColumn(name = "id_grade_formula_produto"))
    private List<GradeFormulaProduto> gradesFormAfetadas;

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "atu_for_lin_pro_ite_gra_for_ger", joinColumns = @JoinColumn(name = "id_atualiza_form_lin_prod_itens"), inverseJoinColumns = @JoinColumn(name = "id_grade_formula_produto"))
    private List<GradeFormulaProduto> gradesFormGeradas;

    /**
     * Two independent GradeCor references with separate columns, id_grade_cor_ant and
     * id_grade_cor_atu; either may be null, since nothing here checks them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor_ant")
    private GradeCor gradeCorAnt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor_atu")
    private GradeCor gradeCorAtu;

    /**
     * This is the owning side of the parent's itens mapping. Adding an instance to the parent's
     * list without setting this field leaves id_atualizacao_form_lin_prod empty, and the row then
     * does not load back into that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_atualizacao_form_lin_prod")
    private AtualizacaoFormulacoesLinProd atualizacaoFormLinProd;

    @Id
    @GeneratedValue
    @Column(name = "id_atualizacao_form_lin_prod_it")
    private Long identificador;

    public List<GradeFormulaProduto> getGradesFormAfetadas() {
        return gradesFormAfetadas;
    }

    public void setGradesFormAfetadas(List<GradeFormulaProduto> gradesFormAfetadas) {
        this.gradesFormAfetadas = gradesFormAfetadas;
    }

    public List<GradeFormulaProduto> getGradesFormGeradas() {
        return gradesFormGeradas;
    }

    public void setGradesFormGeradas(List<GradeFormulaProduto> gradesFormGeradas) {
        this.gradesFormGeradas = gradesFormGeradas;
    }

    public GradeCor getGradeCorAnt() {
        return gradeCorAnt;
    }

    public void setGradeCorAnt(GradeCor gradeCorAnt) {
        this.gradeCorAnt = gradeCorAnt;
    }

    public GradeCor getGradeCorAtu() {
        return gradeCorAtu;
    }

    public void setGradeCorAtu(GradeCor gradeCorAtu) {
        this.gradeCorAtu = gradeCorAtu;
    }

    public AtualizacaoFormulacoesLinProd getAtualizacaoFormLinProd() {
        return atualizacaoFormLinProd;
    }

    public void setAtualizacaoFormLinProd(AtualizacaoFormulacoesLinProd atualizacaoFormLinProd) {
        this.atualizacaoFormLinProd = atualizacaoFormLinProd;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Only identificador is compared, so two items with the same grades and colours but different
     * ids are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtualizacaoFormLinProdItens)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtualizacaoFormLinProdItens) obj).getIdentificador());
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
