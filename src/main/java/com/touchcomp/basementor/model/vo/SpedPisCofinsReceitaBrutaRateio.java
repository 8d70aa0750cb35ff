/*
 * Holds five gross-revenue amounts as one persisted row, with no references to other entities.
 * Values are stored exactly as set, and no method computes, rounds or validates them. Equality
 * rests only on the generated identificador.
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
@Table(name = "sped_pis_cofins_receita_bruta_r")
public class SpedPisCofinsReceitaBrutaRateio implements Serializable {

    /**
     * These are wrapper Double columns, so null means not filled and stays distinct from 0.0.
     */
    @Column(name = "rec_bru_ncum_trib_mi")
    private Double recBruNcumTribMi;

    @Column(name = "rec_bru_ncum_nt_mi")
    private Double recBruNcumNtMi;

    @Column(name = "rec_bru_ncum_exp")
    private Double recBruNcumExp;

    @Column(name = "rec_bru_cum")
    private Double recBruCum;

    /**
     * Set directly like the others. This class never derives it from the four fields above, so any
     * relation between them is kept by the code that fills it.
     */
    @Column(name = "rec_bru_total")
    private Double recBruTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_sped_pis_cofins_receita_brut")
    private Long identificador;

    public Double getRecBruNcumTribMi() {
        return recBruNcumTribMi;
    }

    public void setRecBruNcumTribMi(Double recBruNcumTribMi) {
        this.recBruNcumTribMi = recBruNcumTribMi;
    }

    public Double getRecBruNcumNtMi() {
        return recBruNcumNtMi;
    }

    public void setRecBruNcumNtMi(Double recBruNcumNtMi) {
        this.recBruNcumNtMi = recBruNcumNtMi;
    }

    public Double getRecBruNcumExp() {
        return recBruNcumExp;
    }

    public void setRecBruNcumExp(Double recBruNcumExp) {
        this.recBruNcumExp = recBruNcumExp;
    }

    public Double getRecBruCum() {
        return recBruCum;
    }

    public void setRecBruCum(Double recBruCum) {
        this.recBruCum = recBruCum;
    }

    public Double getRecBruTotal() {
        return recBruTotal;
    }

    public void setRecBruTotal(Double recBruTotal) {
        this.recBruTotal = recBruTotal;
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
        if (!(obj instanceof SpedPisCofinsReceitaBrutaRateio)) {
            return false;
        }
        // An unsaved row (null id) equals only itself. Reading the other id through its getter
        // lets a lazy proxy answer correctly.
        return identificador != null && identificador.equals(((SpedPisCofinsReceitaBrutaRateio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the id is null, so the hash changes once persist assigns
        // an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
