/*
 * Persists one de_para_tipo_evento_dirf row linking a TipoEventoDirf to an Evento and a
 * ConvenioPlanoSaude, plus a Short eventoDependentePSE. All three references are lazily fetched
 * many-to-ones whose foreign keys live in this table. Equality, hash and text form depend only on
 * the generated key.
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
@Table(name = "de_para_tipo_evento_dirf")
public class DeParaTipoEventoDirf implements Serializable {

    /**
     * Each of the three references has its own column, and any of them may be left null since none
     * is declared non-nullable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento_dirf")
    private TipoEventoDirf tipoEventoDirf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento")
    private Evento evento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_convenio_plano_saude")
    private ConvenioPlanoSaude convenioPlanoSaude;

    /**
     * Boxed Short, so an unset value is stored as SQL NULL rather than 0; callers unboxing it must
     * handle null first.
     */
    @Column(name = "evento_dependente_pse")
    private Short eventoDependentePSE;

    @Id
    @GeneratedValue
    @Column(name = "id_de_para_tipo_evento_dirf")
    private Long identificador;

    public TipoEventoDirf getTipoEventoDirf() {
        return tipoEventoDirf;
    }

    public void setTipoEventoDirf(TipoEventoDirf tipoEventoDirf) {
        this.tipoEventoDirf = tipoEventoDirf;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public ConvenioPlanoSaude getConvenioPlanoSaude() {
        return convenioPlanoSaude;
    }

    public void setConvenioPlanoSaude(ConvenioPlanoSaude convenioPlanoSaude) {
        this.convenioPlanoSaude = convenioPlanoSaude;
    }

    public Short getEventoDependentePSE() {
        return eventoDependentePSE;
    }

    public void setEventoDependentePSE(Short eventoDependentePSE) {
        this.eventoDependentePSE = eventoDependentePSE;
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
        if (!(obj instanceof DeParaTipoEventoDirf)) {
            return false;
        }
        // Same-key instances match whatever their references hold; unsaved ones equal only
        // themselves.
        return identificador != null && identificador.equals(((DeParaTipoEventoDirf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for every unsaved row and the key's hash once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, e.g. 15, or null before the row is saved.
        return String.valueOf(identificador);
    }
}
