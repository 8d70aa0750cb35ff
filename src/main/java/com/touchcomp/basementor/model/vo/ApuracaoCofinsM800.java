/*
 * Maps a row of apuracao_cofins_m800: a total gross revenue under one ApuracaoCofins with a list
 * of owned ApuracaoCofinsM810 detail rows. Saving, merging or deleting it cascades to the details,
 * and a detail dropped from the list is deleted; identity is the generated id.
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
@Table(name = "apuracao_cofins_m800")
public class ApuracaoCofinsM800 implements Serializable {

    /**
     * Lazy link to ApuracaoCofins via id_apuracao_cofins, written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins")
    private ApuracaoCofins apuracaoCofins;

    /**
     * Mapped by ApuracaoCofinsM810.apuracaoCofinsM800, so each added detail must point back here
     * for its foreign key to be stored.
     */
    @OneToMany(mappedBy = "apuracaoCofinsM800", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ApuracaoCofinsM810> apuracaoCofinsM810;

    /**
     * Stored as given and not computed from the M810 list in this class.
     */
    @Column(name = "valor_total_receita_bruta")
    private Double valorTotalReceitaBruta;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m800")
    private Long identificador;

    public Double getValorTotalReceitaBruta() {
        return valorTotalReceitaBruta;
    }

    public void setValorTotalReceitaBruta(Double valorTotalReceitaBruta) {
        this.valorTotalReceitaBruta = valorTotalReceitaBruta;
    }

    public ApuracaoCofins getApuracaoCofins() {
        return apuracaoCofins;
    }

    public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
        this.apuracaoCofins = apuracaoCofins;
    }

    public List<ApuracaoCofinsM810> getApuracaoCofinsM810() {
        return apuracaoCofinsM810;
    }

    public void setApuracaoCofinsM810(List<ApuracaoCofinsM810> apuracaoCofinsM810) {
        this.apuracaoCofinsM810 = apuracaoCofinsM810;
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
        if (!(obj instanceof ApuracaoCofinsM800)) {
            return false;
        }
        // Two unsaved instances are unequal even with identical data; saved ones compare by id
        // only.
        return identificador != null && identificador.equals(((ApuracaoCofinsM800) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the id exists and the id's own hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
