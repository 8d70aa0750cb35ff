/*
 * Persists one numeric target value that ties a MetaControleGerLinha to an
 * IntervaloControleGerPer, in its own table with a generated key. Both links load lazily.
 * Equality, hashing and the text form all follow the key alone, so two unsaved instances are equal
 * only when they are the same object.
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
@Table(name = "meta_controle_ger_linha_vlr")
public class MetaControleGerLinhaVlr implements Serializable {

    /**
     * Nullable wrapper, so a row without a target reads back as null rather than 0.
     */
    @Column(name = "valor_meta")
    private Double valorMeta;

    /**
     * Lazy link: the getter may return an uninitialized proxy, and its fields can only be read
     * while a session is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_intervalo_controle_ger_per")
    private IntervaloControleGerPer intervaloControleGerPer;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meta_controle_ger_linha")
    private MetaControleGerLinha metaControleGerLinha;

    @Id
    @GeneratedValue
    @Column(name = "id_meta_controle_ger_linha_vlr")
    private Long identificador;

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public IntervaloControleGerPer getIntervaloControleGerPer() {
        return intervaloControleGerPer;
    }

    public void setIntervaloControleGerPer(IntervaloControleGerPer intervaloControleGerPer) {
        this.intervaloControleGerPer = intervaloControleGerPer;
    }

    public MetaControleGerLinha getMetaControleGerLinha() {
        return metaControleGerLinha;
    }

    public void setMetaControleGerLinha(MetaControleGerLinha metaControleGerLinha) {
        this.metaControleGerLinha = metaControleGerLinha;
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
        if (!(obj instanceof MetaControleGerLinhaVlr)) {
            return false;
        }
        // A null key never matches another instance. The other side is read through its getter, so
        // a lazy proxy subclass still yields its key.
        return identificador != null && identificador.equals(((MetaControleGerLinhaVlr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text null before one is assigned.
        return String.valueOf(identificador);
    }
}
