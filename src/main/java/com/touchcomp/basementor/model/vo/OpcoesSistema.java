/*
 * Persists system-wide options in table opcoes_sistema: a Short switch, an Integer count and a
 * generated id, with plain accessors and equality by id only.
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
@Table(name = "opcoes_sistema")
public class OpcoesSistema implements Serializable {

    /**
     * Short wrapper, so an unset value is null rather than 0.
     */
    @Column(name = "utilizar_apenas_web_rec_disp")
    private Short utilizarApenasWebRecDisp;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_sistema")
    private Long identificador;

    /**
     * Integer wrapper with no bounds check here; the setter accepts null, zero and negative values
     * alike.
     */
    @Column(name = "numero_processos_simultaneos")
    private Integer numeroProcessosSimultaneos;

    public Short getUtilizarApenasWebRecDisp() {
        return utilizarApenasWebRecDisp;
    }

    public void setUtilizarApenasWebRecDisp(Short utilizarApenasWebRecDisp) {
        this.utilizarApenasWebRecDisp = utilizarApenasWebRecDisp;
    }

    public Integer getNumeroProcessosSimultaneos() {
        return numeroProcessosSimultaneos;
    }

    public void setNumeroProcessosSimultaneos(Integer numeroProcessosSimultaneos) {
        this.numeroProcessosSimultaneos = numeroProcessosSimultaneos;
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
        if (!(obj instanceof OpcoesSistema)) {
            return false;
        }
        // Returns false whenever this id is null, so two new instances are never equal unless they
        // are the same object.
        return identificador != null && identificador.equals(((OpcoesSistema) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
