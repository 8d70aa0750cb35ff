/*
 * Maps a row of outras_inf_sped_fiscal attached to one SpedFiscal, storing fourteen Short columns
 * named reg followed by a number. Each pair of accessors copies a value in or out unchanged. No
 * method here reads one column to set another, so nothing in this class gives the values a meaning
 * or ties them together.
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
@Table(name = "outras_inf_sped_fiscal")
public class OutrasInfSpedFiscal implements Serializable {

    /**
     * Key produced by the provider's default generation strategy when the row is first persisted.
     * It stays null on a new instance until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_outras_inf_sped_fiscal")
    private Long identificador;

    /**
     * Several rows may point at the same SpedFiscal, since this is many-to-one, and nothing here
     * enforces one row per SpedFiscal. It is fetched lazily, so the SpedFiscal may only be loaded
     * when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_fiscal")
    private SpedFiscal spedFiscal;

    /**
     * Boxed Short, so an unset value is null rather than 0. Code reading these columns has to
     * handle null before unboxing or comparing with a primitive.
     */
    @Column(name = "reg1100")
    private Short reg1100;

    @Column(name = "reg1200")
    private Short reg1200;

    @Column(name = "reg1250")
    private Short reg1250;

    @Column(name = "reg1300")
    private Short reg1300;

    @Column(name = "reg1390")
    private Short reg1390;

    @Column(name = "reg1400")
    private Short reg1400;

    @Column(name = "reg1500")
    private Short reg1500;

    @Column(name = "reg1600")
    private Short reg1600;

    @Column(name = "reg1601")
    private Short reg1601;

    @Column(name = "reg1700")
    private Short reg1700;

    @Column(name = "reg1800")
    private Short reg1800;

    @Column(name = "reg1960")
    private Short reg1960;

    @Column(name = "reg1970")
    private Short reg1970;

    @Column(name = "reg1980")
    private Short reg1980;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedFiscal getSpedFiscal() {
        return spedFiscal;
    }

    public void setSpedFiscal(SpedFiscal spedFiscal) {
        this.spedFiscal = spedFiscal;
    }

    /**
     * Like every reg accessor below, returns the stored Short as is, including null.
     */
    public Short getReg1100() {
        return reg1100;
    }

    public void setReg1100(Short reg1100) {
        this.reg1100 = reg1100;
    }

    public Short getReg1200() {
        return reg1200;
    }

    public void setReg1200(Short reg1200) {
        this.reg1200 = reg1200;
    }

    public Short getReg1250() {
        return reg1250;
    }

    public void setReg1250(Short reg1250) {
        this.reg1250 = reg1250;
    }

    public Short getReg1300() {
        return reg1300;
    }

    public void setReg1300(Short reg1300) {
        this.reg1300 = reg1300;
    }

    public Short getReg1390() {
        return reg1390;
    }

    public void setReg1390(Short reg1390) {
        this.reg1390 = reg1390;
    }

    public Short getReg1400() {
        return reg1400;
    }

    public void setReg1400(Short reg1400) {
        this.reg1400 = reg1400;
    }

    public Short getReg1500() {
        return reg1500;
    }

    public void setReg1500(Short reg1500) {
        this.reg1500 = reg1500;
    }

    public Short getReg1600() {
        return reg1600;
    }

    public void setReg1600(Short reg1600) {
        this.reg1600 = reg1600;
    }

    public Short getReg1601() {
        return reg1601;
    }

    public void setReg1601(Short reg1601) {
        this.reg1601 = reg1601;
    }

    public Short getReg1700() {
        return reg1700;
    }

    public void setReg1700(Short reg1700) {
        this.reg1700 = reg1700;
    }

    public Short getReg1800() {
        return reg1800;
    }

    public void setReg1800(Short reg1800) {
        this.reg1800 = reg1800;
    }

    public Short getReg1960() {
        return reg1960;
    }

    public void setReg1960(Short reg1960) {
        this.reg1960 = reg1960;
    }

    public Short getReg1970() {
        return reg1970;
    }

    public void setReg1970(Short reg1970) {
        this.reg1970 = reg1970;
    }

    public Short getReg1980() {
        return reg1980;
    }

    public void setReg1980(Short reg1980) {
        this.reg1980 = reg1980;
    }

    /**
     * Equality depends only on identificador. Matching reg values do not make two rows equal, and
     * a null key matches nothing but the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutrasInfSpedFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((OutrasInfSpedFiscal) obj).getIdentificador());
    }

    /**
     * Consistent with equals: it returns 0 while the key is null and the key's hash afterwards, so
     * an instance stored in a hash set before persisting sits under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the key as text, which is "null" for a new instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
