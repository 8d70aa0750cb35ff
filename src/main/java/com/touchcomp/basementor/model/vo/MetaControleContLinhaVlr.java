/*
 * Maps table meta_controle_cont_linha_vlr to a JPA entity holding one Double target value for an
 * IntervaloControleContPer, attached to a MetaControleContLinha. It is the child side of that
 * line's cascading list, and its identity is the generated key.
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
@Table(name = "meta_controle_cont_linha_vlr")
public class MetaControleContLinhaVlr implements Serializable {

    /**
     * A nullable wrapper, so an unset target reads as null, not 0.
     */
    @Column(name = "valor_meta")
    private Double valorMeta;

    /**
     * Loaded lazily through id_intervalo_controle_cont_per on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_intervalo_controle_cont_per")
    private IntervaloControleContPer intervaloControleContPer;

    /**
     * Holds the foreign key for MetaControleContLinha.valoresLinhas, whose mappedBy names this
     * field; if it is left null, the row is saved without a link to its line.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_meta_controle_cont_linha")
    private MetaControleContLinha metaControleContLinha;

    @Id
    @GeneratedValue
    @Column(name = "id_meta_controle_cont_linha_vlr")
    private Long identificador;

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public IntervaloControleContPer getIntervaloControleContPer() {
        return intervaloControleContPer;
    }

    public void setIntervaloControleContPer(IntervaloControleContPer intervaloControleContPer) {
        this.intervaloControleContPer = intervaloControleContPer;
    }

    public MetaControleContLinha getMetaControleContLinha() {
        return metaControleContLinha;
    }

    public void setMetaControleContLinha(MetaControleContLinha metaControleContLinha) {
        this.metaControleContLinha = metaControleContLinha;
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
        if (!(obj instanceof MetaControleContLinhaVlr)) {
            return false;
        }
        // Equal only when both keys are non-null and the same.
        return identificador != null && identificador.equals(((MetaControleContLinhaVlr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
