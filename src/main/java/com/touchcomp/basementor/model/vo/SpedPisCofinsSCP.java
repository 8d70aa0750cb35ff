/*
 * Persists one entry of code, description and complementary text attached to a SpedPisCofins
 * parent. Several entries may point at the same parent, since the foreign key carries no unique
 * constraint here. Identity is the generated identificador, and toString shows only that id.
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
@Table(name = "sped_pis_cofins_scp")
public class SpedPisCofinsSCP implements Serializable {

    /**
     * Owning side of the link: setting this field is what writes id_sped_pis_cofins. The parent is
     * loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_pis_cofins")
    private SpedPisCofins spedPisCofins;

    /**
     * The column is declared 14 characters long, but the setter does not check length, so a longer
     * code is passed straight to the database.
     */
    @Column(name = "cod_scp", length = 14)
    private String codigoScp;

    @Column(name = "desc_scp")
    private String descricaoScp;

    @Column(name = "inf_comp")
    private String infComplementar;

    @Id
    @GeneratedValue
    @Column(name = "id_sped_pis_cofins_scp")
    private Long identificador;

    public SpedPisCofins getSpedPisCofins() {
        return spedPisCofins;
    }

    public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
        this.spedPisCofins = spedPisCofins;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoScp() {
        return codigoScp;
    }

    public void setCodigoScp(String codigoScp) {
        this.codigoScp = codigoScp;
    }

    public String getDescricaoScp() {
        return descricaoScp;
    }

    public void setDescricaoScp(String descricaoScp) {
        this.descricaoScp = descricaoScp;
    }

    public String getInfComplementar() {
        return infComplementar;
    }

    public void setInfComplementar(String infComplementar) {
        this.infComplementar = infComplementar;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofinsSCP)) {
            return false;
        }
        // A null id means the row is unsaved, and such an instance is equal only to itself.
        return identificador != null && identificador.equals(((SpedPisCofinsSCP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
