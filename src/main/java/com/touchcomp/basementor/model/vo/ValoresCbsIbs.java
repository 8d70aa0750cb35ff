/*
 * Gives a containing entity seven nullable Double columns as one value object: a shared base
 * (vrBcCbsIbs), then a rate and a value each for CBS, IBS UF and IBS Mun. As an @Embeddable it has
 * no id or table of its own. With no equals or hashCode override, two instances compare by
 * reference only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The CBS and IBS of a document or item: the base, the rates taken from its CBS/IBS tax setting
 * and the values calculated from them. Embedded in the document's table.
 */
@Embeddable
public class ValoresCbsIbs implements Serializable {

    /**
     * The column names are fixed here, so an entity embedding this type twice needs attribute
     * overrides to keep the two column sets apart.
     */
    @Column(name = "vr_bc_cbs_ibs")
    private Double vrBcCbsIbs;

    /**
     * Each rate is stored independently of its value and of the base, so setting aliquotaCbs
     * leaves valorCbs as it was. Every getter may return null, and unboxing a null into double
     * throws NullPointerException.
     */
    @Column(name = "aliquota_cbs")
    private Double aliquotaCbs;

    @Column(name = "valor_cbs")
    private Double valorCbs;

    @Column(name = "aliquota_ibs_uf")
    private Double aliquotaIbsUf;

    @Column(name = "valor_ibs_uf")
    private Double valorIbsUf;

    @Column(name = "aliquota_ibs_mun")
    private Double aliquotaIbsMun;

    @Column(name = "valor_ibs_mun")
    private Double valorIbsMun;

    public Double getVrBcCbsIbs() {
        return vrBcCbsIbs;
    }

    public void setVrBcCbsIbs(Double vrBcCbsIbs) {
        this.vrBcCbsIbs = vrBcCbsIbs;
    }

    public Double getAliquotaCbs() {
        return aliquotaCbs;
    }

    public void setAliquotaCbs(Double aliquotaCbs) {
        this.aliquotaCbs = aliquotaCbs;
    }

    public Double getValorCbs() {
        return valorCbs;
    }

    public void setValorCbs(Double valorCbs) {
        this.valorCbs = valorCbs;
    }

    public Double getAliquotaIbsUf() {
        return aliquotaIbsUf;
    }

    public void setAliquotaIbsUf(Double aliquotaIbsUf) {
        this.aliquotaIbsUf = aliquotaIbsUf;
    }

    public Double getValorIbsUf() {
        return valorIbsUf;
    }

    public void setValorIbsUf(Double valorIbsUf) {
        this.valorIbsUf = valorIbsUf;
    }

    public Double getAliquotaIbsMun() {
        return aliquotaIbsMun;
    }

    public void setAliquotaIbsMun(Double aliquotaIbsMun) {
        this.aliquotaIbsMun = aliquotaIbsMun;
    }

    public Double getValorIbsMun() {
        return valorIbsMun;
    }

    public void setValorIbsMun(Double valorIbsMun) {
        this.valorIbsMun = valorIbsMun;
    }
}
