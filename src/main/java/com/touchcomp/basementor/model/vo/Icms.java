/*
 * Holds one row of the icms table as a plain persistent record of eleven nullable Double rates and
 * amounts plus a generated key. Values go in and out only through the getters and setters, which
 * store and return exactly what they are given. Nothing here derives one amount from another, so
 * setting aliquotaIcms leaves valorIcms untouched. Identity, hashing and the text form all rest on
 * the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "icms")
public class Icms implements Serializable {

    /**
     * Every rate and amount field is a Double wrapper, so null is a separate state from zero, and
     * any caller that unboxes one must handle it.
     */
    @Column(name = "aliquota_icms_simples")
    private Double aliquotaIcmsSimples;

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "perc_red_bc_icms")
    private Double percRedBCIcms;

    @Column(name = "valor_icms_simples")
    private Double valorIcmsSimples;

    @Column(name = "valor_bc_calculo_icms")
    private Double valorBcCalculoIcms;

    @Column(name = "valor_icms_desonerado")
    private Double valorIcmsDesonerado;

    @Column(name = "valor_icms_st_retido")
    private Double valorIcmsStRetido;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "valor_icms_isento")
    private Double valorIcmsIsento;

    @Column(name = "valor_icms_outros")
    private Double valorIcmsOutros;

    @Column(name = "valor_icms_tributado")
    private Double valorIcmsTributado;

    /**
     * The persistence provider fills this in when the row is persisted, and it stays null on a new
     * instance until then; equals, hashCode and toString below all depend on that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_icms")
    private Long identificador;

    public Double getAliquotaIcmsSimples() {
        return aliquotaIcmsSimples;
    }

    public void setAliquotaIcmsSimples(Double aliquotaIcmsSimples) {
        this.aliquotaIcmsSimples = aliquotaIcmsSimples;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getPercRedBCIcms() {
        return percRedBCIcms;
    }

    public void setPercRedBCIcms(Double percRedBCIcms) {
        this.percRedBCIcms = percRedBCIcms;
    }

    public Double getValorIcmsSimples() {
        return valorIcmsSimples;
    }

    public void setValorIcmsSimples(Double valorIcmsSimples) {
        this.valorIcmsSimples = valorIcmsSimples;
    }

    public Double getValorBcCalculoIcms() {
        return valorBcCalculoIcms;
    }

    public void setValorBcCalculoIcms(Double valorBcCalculoIcms) {
        this.valorBcCalculoIcms = valorBcCalculoIcms;
    }

    public Double getValorIcmsDesonerado() {
        return valorIcmsDesonerado;
    }

    public void setValorIcmsDesonerado(Double valorIcmsDesonerado) {
        this.valorIcmsDesonerado = valorIcmsDesonerado;
    }

    public Double getValorIcmsStRetido() {
        return valorIcmsStRetido;
    }

    public void setValorIcmsStRetido(Double valorIcmsStRetido) {
        this.valorIcmsStRetido = valorIcmsStRetido;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only when they are the same object or both carry the same non-null
     * key; the instanceof test also admits subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Icms)) {
            return false;
        }
        // The null guard keeps unsaved records apart, so two new instances are unequal even though
        // hashCode gives both 0.
        return identificador != null && identificador.equals(((Icms) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null key, so every unsaved instance gets the same hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, e.g. "42" for key 42, or the text "null" before persisting, because
        // String.valueOf turns a null reference into that word.
        return String.valueOf(identificador);
    }
}
