/*
 * Maps table item_integracao_bd_horas, each row pointing lazily to one
 * ApuracaoQuantidadeBancoHoras and keyed by a generated identificador. There is no logic beyond
 * accessors; equality, hashing and text form all derive from the id.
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
@Table(name = "item_integracao_bd_horas")
public class ItemIntegracaoBdHoras implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_integracao_bd_horas")
    private Long identificador;

    /**
     * Loaded lazily, so reading its fields on a detached instance fails if it was never
     * initialized while the persistence context was open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_horas")
    private ApuracaoQuantidadeBancoHoras apuracaoHoras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoQuantidadeBancoHoras getApuracaoHoras() {
        return apuracaoHoras;
    }

    public void setApuracaoHoras(ApuracaoQuantidadeBancoHoras apuracaoHoras) {
        this.apuracaoHoras = apuracaoHoras;
    }

    /**
     * Compares by non-null identificador only, so a new instance equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemIntegracaoBdHoras)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemIntegracaoBdHoras) obj).getIdentificador());
    }

    /**
     * Hash is 0 before persist and differs after.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Text is the id, e.g. "7".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
