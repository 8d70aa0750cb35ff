/*
 * JPA entity for table lancamento_verbas_rescisorias that ties one VerbasRescisorias to one
 * TipoCalculoEvento, both loaded lazily, under a generated Long key. Equality, hashing and text
 * form all rest on that key alone, so an instance has no value identity until the provider assigns
 * the key on persist.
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
@Table(name = "lancamento_verbas_rescisorias")
public class LancamentoVerbasRescisorias implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_verba_recisoria")
    private VerbasRescisorias verbaRecisoria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_calculo_evento")
    private TipoCalculoEvento tpCalculoEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_verbas_rescisoria")
    private Long identificador;

    /**
     * No-argument constructor the persistence provider needs in order to instantiate rows; it
     * leaves every field null.
     */
    public LancamentoVerbasRescisorias() {
    }

    /**
     * Sets only the tpCalculoEvento link; verbaRecisoria and the key stay null until they are set
     * or the entity is persisted.
     */
    public LancamentoVerbasRescisorias(TipoCalculoEvento tpCalculoEvento) {
        this.tpCalculoEvento = tpCalculoEvento;
    }

    public VerbasRescisorias getVerbaRecisoria() {
        return verbaRecisoria;
    }

    public void setVerbaRecisoria(VerbasRescisorias verbaRecisoria) {
        this.verbaRecisoria = verbaRecisoria;
    }

    public TipoCalculoEvento getTpCalculoEvento() {
        return tpCalculoEvento;
    }

    public void setTpCalculoEvento(TipoCalculoEvento tpCalculoEvento) {
        this.tpCalculoEvento = tpCalculoEvento;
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
        if (!(obj instanceof LancamentoVerbasRescisorias)) {
            return false;
        }
        // Reads the other object's key through its getter, which also works on a lazy proxy; an
        // unsaved instance with a null key equals only itself.
        return identificador != null && identificador.equals(((LancamentoVerbasRescisorias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields "null" before persist and, for example, "42" once the key is 42.
        return String.valueOf(identificador);
    }
}
