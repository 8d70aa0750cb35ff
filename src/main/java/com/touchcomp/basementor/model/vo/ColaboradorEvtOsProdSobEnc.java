/*
 * Maps colaborador_evt_os_prod_sob_enc, a link row joining one Colaborador to one
 * EventoOsProdSobEnc, each loaded lazily. Beyond the two references it holds only its generated
 * id, which alone decides equals, hashCode and toString.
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
@Table(name = "colaborador_evt_os_prod_sob_enc")
public class ColaboradorEvtOsProdSobEnc implements Serializable {

    /**
     * Both references are many-to-one, so the same event or colaborador can appear in any number
     * of rows, and nothing here prevents duplicate pairs.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_os_prod_sob_enc")
    private EventoOsProdSobEnc eventoOsProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * The column name has to match the schema exactly, trailing underscore included.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_colaborador_evt_os_prod_sob_")
    private Long identificador;

    public EventoOsProdSobEnc getEventoOsProdSobEnc() {
        return eventoOsProdSobEnc;
    }

    public void setEventoOsProdSobEnc(EventoOsProdSobEnc eventoOsProdSobEnc) {
        this.eventoOsProdSobEnc = eventoOsProdSobEnc;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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
        if (!(obj instanceof ColaboradorEvtOsProdSobEnc)) {
            return false;
        }
        return identificador != null && identificador.equals(((ColaboradorEvtOsProdSobEnc) obj).getIdentificador());
    }

    /**
     * A null id hashes to 0, and the value changes once the id is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, which is "null" before the row is saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
