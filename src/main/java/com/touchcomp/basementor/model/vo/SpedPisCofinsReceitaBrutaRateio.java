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

    @Column(name = "rec_bru_ncum_trib_mi")
    private String recBruNcumTribMi;

    @Column(name = "rec_bru_ncum_nt_mi")
    private String recBruNcumNtMi;

    @Column(name = "rec_bru_ncum_exp")
    private String recBruNcumExp;

    @Column(name = "rec_bru_cum")
    private String recBruCum;

    @Column(name = "rec_bru_total")
    private String recBruTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_sped_pis_cofins_receita_brut")
    private Long identificador;

    public String getRecBruNcumTribMi() {
        return recBruNcumTribMi;
    }

    public void setRecBruNcumTribMi(String recBruNcumTribMi) {
        this.recBruNcumTribMi = recBruNcumTribMi;
    }

    public String getRecBruNcumNtMi() {
        return recBruNcumNtMi;
    }

    public void setRecBruNcumNtMi(String recBruNcumNtMi) {
        this.recBruNcumNtMi = recBruNcumNtMi;
    }

    public String getRecBruNcumExp() {
        return recBruNcumExp;
    }

    public void setRecBruNcumExp(String recBruNcumExp) {
        this.recBruNcumExp = recBruNcumExp;
    }

    public String getRecBruCum() {
        return recBruCum;
    }

    public void setRecBruCum(String recBruCum) {
        this.recBruCum = recBruCum;
    }

    public String getRecBruTotal() {
        return recBruTotal;
    }

    public void setRecBruTotal(String recBruTotal) {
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
        return identificador != null && identificador.equals(((SpedPisCofinsReceitaBrutaRateio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
