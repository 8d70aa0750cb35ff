/*
 * Maps a row of prev_ocup_tipo_recurso_pcp: a planned need for a quantity of resources of the kind
 * given by a FaseProdutivaTpRecurso, with a number of hours, within a PeriodoProducao. Like
 * PrevOcupCelulaProdutiva it carries two separate links, to a SubdivisaoOSProdSobEnc and to a
 * SubdivisaoOSProdLinhaProd, each nullable and unchecked here. Values are kept as set; no product
 * of resources and hours is computed, and equality follows the generated identificador.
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
@Table(name = "prev_ocup_tipo_recurso_pcp")
public class PrevOcupTipoRecursoPCP implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    /**
     * Lazy links, each loaded on first access; either may be null, and the class does not enforce
     * which one is filled.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_sob_enc")
    private SubdivisaoOSProdSobEnc subdivisaoOsSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_lin_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOsLinProd;

    /**
     * Boxed Double, so fractional resource counts and null are both accepted.
     */
    @Column(name = "quantidade_recursos")
    private Double quantidadeRecursos;

    @Column(name = "numero_horas")
    private Double numeroHoras;

    /**
     * The field name differs from both the column and the type name, and JPQL queries must use
     * faseProdTipoRecursoPCP.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_prod_tipo_recurso_pcp")
    private FaseProdutivaTpRecurso faseProdTipoRecursoPCP;

    @Id
    @GeneratedValue
    @Column(name = "id_prev_ocup_tipo_recurso_pcp")
    private Long identificador;

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOsSobEnc() {
        return subdivisaoOsSobEnc;
    }

    public void setSubdivisaoOsSobEnc(SubdivisaoOSProdSobEnc subdivisaoOsSobEnc) {
        this.subdivisaoOsSobEnc = subdivisaoOsSobEnc;
    }

    public Double getQuantidadeRecursos() {
        return quantidadeRecursos;
    }

    public void setQuantidadeRecursos(Double quantidadeRecursos) {
        this.quantidadeRecursos = quantidadeRecursos;
    }

    public Double getNumeroHoras() {
        return numeroHoras;
    }

    public void setNumeroHoras(Double numeroHoras) {
        this.numeroHoras = numeroHoras;
    }

    public FaseProdutivaTpRecurso getFaseProdTipoRecursoPCP() {
        return faseProdTipoRecursoPCP;
    }

    public void setFaseProdTipoRecursoPCP(FaseProdutivaTpRecurso faseProdTipoRecursoPCP) {
        this.faseProdTipoRecursoPCP = faseProdTipoRecursoPCP;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOsLinProd() {
        return subdivisaoOsLinProd;
    }

    public void setSubdivisaoOsLinProd(SubdivisaoOSProdLinhaProd subdivisaoOsLinProd) {
        this.subdivisaoOsLinProd = subdivisaoOsLinProd;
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
        if (!(obj instanceof PrevOcupTipoRecursoPCP)) {
            return false;
        }
        // Unsaved instances with null keys equal only themselves; otherwise the keys decide.
        return identificador != null && identificador.equals(((PrevOcupTipoRecursoPCP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before it is assigned.
        return String.valueOf(identificador);
    }
}
