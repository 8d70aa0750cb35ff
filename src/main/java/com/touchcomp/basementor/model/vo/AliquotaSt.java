/*
 * Maps a row of table aliquota_st to a JPA entity that holds four Double rate values and lazy
 * links to a CategoriaSt, a UnidadeFederativa and a PlanoConta. The class only carries state
 * through getters and setters; no rate is computed here. Identity rests entirely on the generated
 * identificador, which equals, hashCode and toString all read.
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
@Table(name = "aliquota_st")
public class AliquotaSt implements Serializable {

    @Column(name = "indice_alteracao")
    private Double indiceAlteracao;

    @Column(name = "desconto_padrao")
    private Double descontoPadrao;

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "aliquota_icms_gnre")
    private Double aliquotaIcmsGnre;

    /**
     * The persistence provider fills this key at persist time (GeneratedValue with its default
     * AUTO strategy), so it is null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_aliquota_st")
    private Long identificador;

    /**
     * This is a lazy link, so the getter may return an uninitialized proxy, and reading its fields
     * outside an open session can fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    public Double getIndiceAlteracao() {
        return indiceAlteracao;
    }

    public void setIndiceAlteracao(Double indiceAlteracao) {
        this.indiceAlteracao = indiceAlteracao;
    }

    public Double getDescontoPadrao() {
        return descontoPadrao;
    }

    public void setDescontoPadrao(Double descontoPadrao) {
        this.descontoPadrao = descontoPadrao;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaIcmsGnre() {
        return aliquotaIcmsGnre;
    }

    public void setAliquotaIcmsGnre(Double aliquotaIcmsGnre) {
        this.aliquotaIcmsGnre = aliquotaIcmsGnre;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AliquotaSt)) {
            return false;
        }
        // Two instances are equal only when both carry the same non-null key, so an unsaved
        // instance equals nothing but itself. The other side is read through getIdentificador
        // rather than the field, which also works when obj is a lazy proxy.
        return identificador != null && identificador.equals(((AliquotaSt) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash changes once a key is assigned. An
        // instance placed in a HashSet before persisting may then not be found.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
