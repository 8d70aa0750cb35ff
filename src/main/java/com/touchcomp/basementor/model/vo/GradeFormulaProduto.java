/*
 * Maps one row of grade_formula_produto, holding a descricao, an ativo code, a dataVigFinal date,
 * a reference quantity and a lazy, non-cascaded GradeCor. It also has four child lists, mapped in
 * two ways. The itemGradeFormulaProduto and itemPerda lists are many-to-many through join tables
 * owned here, without cascades. The itemSobra and gradeFormProdTpSpedProd lists are one-to-many,
 * owned by each child's gradeFormulaProduto field, and cascade every operation with orphan
 * removal. Equality uses only the generated key, and toString shows descricao.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "grade_formula_produto")
public class GradeFormulaProduto implements Serializable {

    /**
     * Raw Short code, nullable, with no values enforced here.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * DATE column, so any time of day is dropped on reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_vig_final")
    private Date dataVigFinal;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_formula_produto")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    /**
     * This side owns the join table, so Hibernate writes grade_formula_p_item_grade_form rows from
     * this list. With no cascade, each ItemGradeFormulaProduto must already be persisted, and
     * removing one from the list deletes only its join row. As an unordered List, Hibernate treats
     * it as a bag: an update may delete and reinsert every join row, and order is not kept on
     * reload.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "grade_formula_p_item_grade_form", joinColumns = @JoinColumn(name = "id_grade_formula_produto"), inverseJoinColumns = @JoinColumn(name = "id_item_grade_formula_produt_r"))
    private List<ItemGradeFormulaProduto> itemGradeFormulaProduto;

    /**
     * Same rules as the list above, applied to grade_formula_p_item_perda: removing an
     * ItemPerdaFormProduto drops only the join row.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "grade_formula_p_item_perda", joinColumns = @JoinColumn(name = "id_grade_formula_produto"), inverseJoinColumns = @JoinColumn(name = "id_item_perda_form_produto_r"))
    private List<ItemPerdaFormProduto> itemPerda;

    /**
     * Lazy and not cascaded, so the GradeCor must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Owned by ItemSobraFormProduto through its gradeFormulaProduto field, which must point here.
     * Cascade ALL saves and deletes the items with the formula, and an item removed from the
     * loaded list is deleted at flush.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemSobraFormProduto> itemSobra;

    /**
     * Nullable Double, so unboxing it throws NullPointerException when the column is NULL.
     */
    @Column(name = "quantidade_referencia_prod")
    private Double quantidadeReferenciaProd;

    /**
     * Holds GradeFormProdTpSpedProd rows whose gradeFormulaProduto points here. Deleting the
     * formula deletes all of them, and dropping one from the loaded list deletes that link row.
     */
    @OneToMany(mappedBy = "gradeFormulaProduto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GradeFormProdTpSpedProd> gradeFormProdTpSpedProd;

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataVigFinal() {
        return dataVigFinal;
    }

    public void setDataVigFinal(Date dataVigFinal) {
        this.dataVigFinal = dataVigFinal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ItemGradeFormulaProduto> getItemGradeFormulaProduto() {
        return itemGradeFormulaProduto;
    }

    public void setItemGradeFormulaProduto(List<ItemGradeFormulaProduto> itemGradeFormulaProduto) {
        this.itemGradeFormulaProduto = itemGradeFormulaProduto;
    }

    public List<ItemPerdaFormProduto> getItemPerda() {
        return itemPerda;
    }

    public void setItemPerda(List<ItemPerdaFormProduto> itemPerda) {
        this.itemPerda = itemPerda;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public List<ItemSobraFormProduto> getItemSobra() {
        return itemSobra;
    }

    public void setItemSobra(List<ItemSobraFormProduto> itemSobra) {
        this.itemSobra = itemSobra;
    }

    public Double getQuantidadeReferenciaProd() {
        return quantidadeReferenciaProd;
    }

    public void setQuantidadeReferenciaProd(Double quantidadeReferenciaProd) {
        this.quantidadeReferenciaProd = quantidadeReferenciaProd;
    }

    public List<GradeFormProdTpSpedProd> getGradeFormProdTpSpedProd() {
        return gradeFormProdTpSpedProd;
    }

    public void setGradeFormProdTpSpedProd(List<GradeFormProdTpSpedProd> gradeFormProdTpSpedProd) {
        this.gradeFormProdTpSpedProd = gradeFormProdTpSpedProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeFormulaProduto)) {
            return false;
        }
        // With a null key, a formula equals only itself. The getter lets a lazy Hibernate proxy
        // supply its key.
        return identificador != null && identificador.equals(((GradeFormulaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 until the key is assigned, then changes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null descricao prints as "", and the key is never shown.
        return descricao == null ? "" : descricao;
    }
}
