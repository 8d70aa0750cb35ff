/*
 * Maps a row of apuracao_pis_m400 as a JPA entity under an ApuracaoPis that owns a cascaded list
 * of ApuracaoPisM410 rows and a nullable total. The list is the inverse side, so each M410 must
 * reference this row itself, and identity rests on the generated id.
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
@Table(name = "apuracao_pis_m400")
public class ApuracaoPisM400 implements Serializable {

    /**
     * A lazy link to the parent through id_apuracao_pis.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_pis")
    private ApuracaoPis apuracaoPis;

    /**
     * Mapped by ApuracaoPisM410.apuracaoPisM400. Cascade ALL spreads persist, merge and remove to
     * the items, and orphanRemoval deletes any item taken out of the list.
     */
    @OneToMany(mappedBy = "apuracaoPisM400", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoPisM410> apuracaoPisM410;

    /**
     * Stored as set and never summed from the items here; it reads null when unset.
     */
    @Column(name = "valor_total_receita_bruta")
    private Double valorTotalReceitaBruta;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_pis_m400")
    private Long identificador;

    public ApuracaoPis getApuracaoPis() {
        return apuracaoPis;
    }

    public void setApuracaoPis(ApuracaoPis apuracaoPis) {
        this.apuracaoPis = apuracaoPis;
    }

    public List<ApuracaoPisM410> getApuracaoPisM410() {
        return apuracaoPisM410;
    }

    public void setApuracaoPisM410(List<ApuracaoPisM410> apuracaoPisM410) {
        this.apuracaoPisM410 = apuracaoPisM410;
    }

    public Double getValorTotalReceitaBruta() {
        return valorTotalReceitaBruta;
    }

    public void setValorTotalReceitaBruta(Double valorTotalReceitaBruta) {
        this.valorTotalReceitaBruta = valorTotalReceitaBruta;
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
        if (!(obj instanceof ApuracaoPisM400)) {
            return false;
        }
        // Ids are compared through the getter, so a subclass's overridden getter is honoured.
        return identificador != null && identificador.equals(((ApuracaoPisM400) obj).getIdentificador());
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
