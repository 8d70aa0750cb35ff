/*
 * Maps table cte_onu, which links a Cte to a ClasProdutosPerigosos and stores two quantities,
 * qtdTotalProd and qtdTpVolumes. Both links are lazy many-to-one, so several CteOnu rows can point
 * at the same Cte or the same classification. Identity comes from the generated identificador
 * only.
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
@Table(name = "cte_onu")
public class CteOnu implements Serializable {

    /**
     * Loaded on first access through id_clas_produtos_perigosos; it may be null when the column is
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_clas_produtos_perigosos")
    private ClasProdutosPerigosos clasProdutosPerigosos;

    /**
     * Both quantities are boxed Doubles stored as set; neither is derived from the other.
     */
    @Column(name = "qtd_total_prod")
    private Double qtdTotalProd;

    @Column(name = "qtd_tp_volumes")
    private Double qtdTpVolumes;

    /**
     * Foreign key id_cte; this class holds the link, and no collection side is involved here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * Null until the provider inserts the row.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cte_onu")
    private Long identificador;

    public ClasProdutosPerigosos getClasProdutosPerigosos() {
        return clasProdutosPerigosos;
    }

    public void setClasProdutosPerigosos(ClasProdutosPerigosos clasProdutosPerigosos) {
        this.clasProdutosPerigosos = clasProdutosPerigosos;
    }

    public Double getQtdTotalProd() {
        return qtdTotalProd;
    }

    public void setQtdTotalProd(Double qtdTotalProd) {
        this.qtdTotalProd = qtdTotalProd;
    }

    public Double getQtdTpVolumes() {
        return qtdTpVolumes;
    }

    public void setQtdTpVolumes(Double qtdTpVolumes) {
        this.qtdTpVolumes = qtdTpVolumes;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same reference or a CteOnu, subclasses included, with the same non-null
     * identificador.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteOnu)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteOnu) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Uses only identificador, so the hash is 0 before insert and changes once the id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
