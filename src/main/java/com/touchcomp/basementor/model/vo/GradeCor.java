/*
 * Maps one row of grade_cor, linking a ProdutoGrade to a Cor, both lazy and not cascaded. It also
 * holds Short-coded gradePrincipal and ativo values, a barcode string and an integer position.
 * Identity rests on the generated key. GradeFormulaProduto, further down, points to these rows
 * through its gradeCor field.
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
@Table(name = "grade_cor")
public class GradeCor implements Serializable {

    /**
     * Lazy and not cascaded, so the ProdutoGrade must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_grade")
    private ProdutoGrade produtoGrade;

    /**
     * This field and ativo are raw Short codes with no values enforced here, and either may be
     * null.
     */
    @Column(name = "grade_principal")
    private Short gradePrincipal;

    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_cor")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cor")
    private Cor cor;

    /**
     * Nothing in this mapping makes codigoBarras unique or checks its format.
     */
    @Column(name = "codigo_barras")
    private String codigoBarras;

    /**
     * Nullable Integer, so unboxing it into an int throws NullPointerException when the column is
     * NULL.
     */
    @Column(name = "indice")
    private Integer indice;

    public ProdutoGrade getProdutoGrade() {
        return produtoGrade;
    }

    public void setProdutoGrade(ProdutoGrade produtoGrade) {
        this.produtoGrade = produtoGrade;
    }

    public Short getGradePrincipal() {
        return gradePrincipal;
    }

    public void setGradePrincipal(Short gradePrincipal) {
        this.gradePrincipal = gradePrincipal;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeCor)) {
            return false;
        }
        // With a null key, an instance equals only itself. The getter lets a lazy Hibernate proxy
        // answer with its key.
        return identificador != null && identificador.equals(((GradeCor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 until a key is assigned, so an unsaved instance must not stay in a hash set
        // across its save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" when unsaved, for example, and "7" for key 7.
        return String.valueOf(identificador);
    }
}
