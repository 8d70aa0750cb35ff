/*
 * Maps grade_item_recep_merc, which holds two quantities, quantidade and quantidadeForn, against a
 * lazily loaded GradeItemOrdemCompra under a generated Long key. The fields are filled and read by
 * the provider through their annotations, and equality, hashing and toString depend only on that
 * key.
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
@Table(name = "grade_item_recep_merc")
public class GradeItemRecepcaoMercadorias implements Serializable {

    /**
     * The column id_grade_ordem_compra is what ties this reference to the schema, so renaming the
     * field leaves the table untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_ordem_compra")
    private GradeItemOrdemCompra gradeItemOrdemCompra;

    /**
     * Both quantities are stored independently, and this class enforces no relation between them.
     */
    @Column(name = "quantidade")
    private Double quantidade;

    @Column(name = "quantidade_forn")
    private Double quantidadeForn;

    @Id
    @GeneratedValue
    @Column(name = "id_grade_item_recepcao_mercador")
    private Long identificador;

    public GradeItemOrdemCompra getGradeItemOrdemCompra() {
        return gradeItemOrdemCompra;
    }

    public void setGradeItemOrdemCompra(GradeItemOrdemCompra gradeItemOrdemCompra) {
        this.gradeItemOrdemCompra = gradeItemOrdemCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeForn() {
        return quantidadeForn;
    }

    public void setQuantidadeForn(Double quantidadeForn) {
        this.quantidadeForn = quantidadeForn;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to an instance with the same non-null key, so unsaved instances
     * count as distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemRecepcaoMercadorias)) {
            return false;
        }
        return identificador != null && identificador.equals(((GradeItemRecepcaoMercadorias) obj).getIdentificador());
    }

    /**
     * The hash is 0 while the key is null and follows the Long's hash after save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * An unsaved instance prints as "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
