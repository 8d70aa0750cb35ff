/*
 * Maps one row of codigo_atividade_ec_pis_cofins_, which ties an Ncm to a
 * CodigoAtividadeEcPisCofins. The row is the owning side of the parent's ncm list, so the parent
 * link set here decides which parent the row belongs to.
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
@Table(name = "codigo_atividade_ec_pis_cofins_")
public class CodigoAtividadeEcPisCofinsNcm implements Serializable {

    /**
     * Lazily fetched link stored in id_ncm; the Ncm itself is requested only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    /**
     * This field writes id_codigo_atividade_ec_pis_cofi. Adding the object to the parent's list
     * without setting this field leaves the row unattached to that parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_codigo_atividade_ec_pis_cofi")
    private CodigoAtividadeEcPisCofins codigoAtividadeEcPisCofins;

    @Id
    @GeneratedValue
    @Column(name = "id_codig_ativi_ec_pis_cofin_ncm")
    private Long identificador;

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public CodigoAtividadeEcPisCofins getCodigoAtividadeEcPisCofins() {
        return codigoAtividadeEcPisCofins;
    }

    public void setCodigoAtividadeEcPisCofins(CodigoAtividadeEcPisCofins codigoAtividadeEcPisCofins) {
        this.codigoAtividadeEcPisCofins = codigoAtividadeEcPisCofins;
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
        if (!(obj instanceof CodigoAtividadeEcPisCofinsNcm)) {
            return false;
        }
        return identificador != null && identificador.equals(((CodigoAtividadeEcPisCofinsNcm) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the key and not the Ncm, so printing does not reach through the lazy links.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
