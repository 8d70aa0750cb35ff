/*
 * Maps one row of item_termino_trabalhador_sem_vi, pairing two Double columns with a lazily loaded
 * EventoColaborador and a lazily loaded TerminoTrabalhadorSemVinculo, keyed by a generated Long.
 * Both links are many-to-one, so this table holds the foreign keys id_evento_colaborador and
 * id_termino_contrato. Identity comes from the key alone.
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
@Table(name = "item_termino_trabalhador_sem_vi")
public class ItemTerminoTrabalhadorSemVinculo implements Serializable {

    @Column(name = "valor")
    private Double valor;

    @Column(name = "referencia")
    private Double referencia;

    /**
     * Lazy, so getEventoColaborador may return an uninitialized proxy, and reading its fields
     * after the persistence context has closed may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    @Id
    @GeneratedValue
    @Column(name = "id_item_termino_trabalhador_sem")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_termino_contrato")
    private TerminoTrabalhadorSemVinculo terminoContrato;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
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
        if (!(obj instanceof ItemTerminoTrabalhadorSemVinculo)) {
            return false;
        }
        // While this row has no identifier, the result is false for every object except this one.
        return identificador != null && identificador.equals(((ItemTerminoTrabalhadorSemVinculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so all unsaved instances share one hash, and
        // that hash changes once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
