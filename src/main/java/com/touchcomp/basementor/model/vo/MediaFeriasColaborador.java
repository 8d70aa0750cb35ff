/*
 * Maps table media_ferias_colaborador to a JPA entity holding lazy references to Evento and
 * FeriasColaborador, Double valor and referencia, and three Short codes. Every member is a plain
 * accessor except equals, hashCode and toString, which all use the generated identificador as the
 * row's identity.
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
@Table(name = "media_ferias_colaborador")
public class MediaFeriasColaborador implements Serializable {

    @Column(name = "valor")
    private Double valor;

    /**
     * Lazily fetched, like feriasColaborador, so reading it needs the persistence context that
     * loaded this row to be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento")
    private Evento evento;

    @Column(name = "tipo_evento")
    private Short tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    @Column(name = "tipo_remuneracao")
    private Short tipoRemuneracao;

    @Column(name = "referencia")
    private Double referencia;

    @Column(name = "informar_valor")
    private Short informarValor;

    /**
     * Null until the provider generates it at persist or flush, using the provider's default
     * strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_media_ferias_colaborador")
    private Long identificador;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public Short getTipoRemuneracao() {
        return tipoRemuneracao;
    }

    public void setTipoRemuneracao(Short tipoRemuneracao) {
        this.tipoRemuneracao = tipoRemuneracao;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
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
        if (!(obj instanceof MediaFeriasColaborador)) {
            return false;
        }
        // Compares keys only: two new instances with equal values are unequal, and any two
        // instances with key 12 are equal, including instances of a subclass.
        return identificador != null && identificador.equals(((MediaFeriasColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 for a null key and the Long hash afterwards, so put instances into hashed
        // collections only after they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" text for an unsaved row.
        return String.valueOf(identificador);
    }
}
