/*
 * Maps a row of apuracao_pis_m210 as a JPA entity in the middle of the tree: it belongs to an
 * ApuracaoPisM200, owns a cascaded list of ApuracaoPisM220 rows and holds one nullable Double
 * amount. As in the sibling entities, the child side holds the foreign key and identity follows
 * the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_pis_m210")
public class ApuracaoPisM210 implements Serializable {

    /**
     * Column id_apuracao_pis_m200 is filled from this field, and ApuracaoPisM200's list is mapped
     * by it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis_m200")
    private ApuracaoPisM200 apuracaoPisM200;

    /**
     * Each ApuracaoPisM220 must point its apuracaoPisM210 field here to be linked. Remove, persist
     * and merge cascade down, and a dropped item is deleted.
     */
    @OneToMany(mappedBy = "apuracaoPisM210", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM220> apuracaoPisM220;

    /**
     * This is null when never set, so callers that unbox it need a null check.
     */
    @Column(name = "valor_receita_bruta")
    private Double valorReceitaBruta;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m210")
    private Long identificador;

    public ApuracaoPisM200 getApuracaoPisM200() {
        return apuracaoPisM200;
    }

    public void setApuracaoPisM200(ApuracaoPisM200 apuracaoPisM200) {
        this.apuracaoPisM200 = apuracaoPisM200;
    }

    public List<ApuracaoPisM220> getApuracaoPisM220() {
        return apuracaoPisM220;
    }

    public void setApuracaoPisM220(List<ApuracaoPisM220> apuracaoPisM220) {
        this.apuracaoPisM220 = apuracaoPisM220;
    }

    public Double getValorReceitaBruta() {
        return valorReceitaBruta;
    }

    public void setValorReceitaBruta(Double valorReceitaBruta) {
        this.valorReceitaBruta = valorReceitaBruta;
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
        if (!(obj instanceof ApuracaoPisM210)) {
            return false;
        }
        // Distinct unsaved instances never compare equal.
        return identificador != null && identificador.equals(((ApuracaoPisM210) obj).getIdentificador());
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
