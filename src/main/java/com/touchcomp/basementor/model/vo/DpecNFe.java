/*
 * Persistent record in dpec_n_fe holding nrProtocolo and dataHoraProt with no associations. Its
 * identity depends on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "dpec_n_fe")
public class DpecNFe implements Serializable {

    /**
     * Integer wrapper, so null is allowed and values above 2147483647 cannot be held.
     */
    @Column(name = "nr_protocolo")
    private Integer nrProtocolo;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the DATE fields in the other
     * entities.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_prot")
    private Date dataHoraProt;

    /**
     * Generated on persist and null before.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_dpec_n_fe")
    private Long identificador;

    public Integer getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Integer nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public Date getDataHoraProt() {
        return dataHoraProt;
    }

    public void setDataHoraProt(Date dataHoraProt) {
        this.dataHoraProt = dataHoraProt;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Distinct unsaved records never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpecNFe)) {
            return false;
        }
        return identificador != null && identificador.equals(((DpecNFe) obj).getIdentificador());
    }

    /**
     * 0 while the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, for example "4".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
