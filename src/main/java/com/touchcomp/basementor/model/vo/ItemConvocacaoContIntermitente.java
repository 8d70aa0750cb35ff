/*
 * Maps one entry of a ConvocacaoContratoIntermitente in item_convocacao_cont_intermiten, tying an
 * EventoColaborador to a value, a reference figure and two Short flags. Both links are lazy
 * foreign keys and every numeric field is a nullable wrapper. The class does no calculation: valor
 * and referencia are kept independently, and identity rests only on the generated key.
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
@Table(name = "item_convocacao_cont_intermiten")
public class ItemConvocacaoContIntermitente implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    /**
     * No relation between valor and referencia is computed or checked here; each is written
     * exactly as set.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * This flag and compoeMedia below are nullable Shorts. A new entry holds null in both until
     * set, so any code testing them has to handle null before comparing.
     */
    @Column(name = "informar_valor")
    private Short informarValor;

    @Column(name = "referencia")
    private Double referencia;

    /**
     * Lazy: touching the convocation's fields after the loading session has closed fails in
     * Hibernate with a lazy initialization error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_convocacao")
    private ConvocacaoContratoIntermitente convocacao;

    @Column(name = "compoe_media")
    private Short compoeMedia;

    @Id
    @GeneratedValue
    @Column(name = "id_item_convocacao_cont_intermi")
    private Long identificador;

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public ConvocacaoContratoIntermitente getConvocacao() {
        return convocacao;
    }

    public void setConvocacao(ConvocacaoContratoIntermitente convocacao) {
        this.convocacao = convocacao;
    }

    public Short getCompoeMedia() {
        return compoeMedia;
    }

    public void setCompoeMedia(Short compoeMedia) {
        this.compoeMedia = compoeMedia;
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
        if (!(obj instanceof ItemConvocacaoContIntermitente)) {
            return false;
        }
        // Equal only with the same non-null key. For example, two unsaved entries for the same
        // EventoColaborador are still different objects to collections.
        return identificador != null && identificador.equals(((ItemConvocacaoContIntermitente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
