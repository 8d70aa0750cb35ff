/*
 * Maps a standalone entity with a generated Long key that ties a FaseProdutivaEquip to an
 * EventoOsProdSobEnc. Equality, hashing and the text form all come from that key alone.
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
@Table(name = "evt_os_sob_encomenda_equip")
public class EvtOSSobEncomendaEquip implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fase_produtiva_equip")
    private FaseProdutivaEquip faseProdutivaEquip;

    /**
     * The provider assigns this on persist, and it stays null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_evt_os_sob_encomenda_equip")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_prod_sob_enc")
    private EventoOsProdSobEnc eventoOSProd;

    public FaseProdutivaEquip getFaseProdutivaEquip() {
        return faseProdutivaEquip;
    }

    public void setFaseProdutivaEquip(FaseProdutivaEquip faseProdutivaEquip) {
        this.faseProdutivaEquip = faseProdutivaEquip;
    }

    public EventoOsProdSobEnc getEventoOSProd() {
        return eventoOSProd;
    }

    public void setEventoOSProd(EventoOsProdSobEnc eventoOSProd) {
        this.eventoOSProd = eventoOSProd;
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
        // Using instanceof rather than getClass lets a subclass instance, such as a lazy proxy,
        // compare equal, and the other side's id is read through its getter.
        if (!(obj instanceof EvtOSSobEncomendaEquip)) {
            return false;
        }
        // A null id equals nothing but the same reference, so two unsaved instances never match.
        return identificador != null && identificador.equals(((EvtOSSobEncomendaEquip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
