/*
 * Maps table media_afastamento_colaborador to a JPA entity with lazy references to
 * AfastamentoColaborador and TipoCalculoEvento, two Short codes and two Double amounts. Instances
 * come either from the empty constructor plus setters or from the two-argument constructor, which
 * presets the calculation type and tipoMedia. Equality, hashing and toString depend only on the
 * generated key.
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
@Table(name = "media_afastamento_colaborador")
public class MediaAfastamentoColaborador implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_afastamento_colaborador")
    private AfastamentoColaborador afastamentoColaborador;

    @Column(name = "tipo_media")
    private Short tipoMedia;

    @Column(name = "informar_valor")
    private Short informarValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    @Column(name = "referencia")
    private Double referencia;

    @Column(name = "valor")
    private Double valor;

    /**
     * The key is null on new instances until the provider assigns it on persist or flush.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_media_afastamento_colaborado")
    private Long identificador;

    /**
     * JPA needs this no-argument constructor to instantiate rows read from the database, so it has
     * to remain even though the other constructor exists.
     */
    public MediaAfastamentoColaborador() {
    }

    /**
     * Sets only the calculation type and tipoMedia; afastamentoColaborador, informarValor,
     * referencia, valor and identificador stay null until set or persisted.
     */
    public MediaAfastamentoColaborador(TipoCalculoEvento tipoCalculoEvento, Short tipoMedia) {
        this.tipoCalculoEvento = tipoCalculoEvento;
        this.tipoMedia = tipoMedia;
    }

    public AfastamentoColaborador getAfastamentoColaborador() {
        return afastamentoColaborador;
    }

    public void setAfastamentoColaborador(AfastamentoColaborador afastamentoColaborador) {
        this.afastamentoColaborador = afastamentoColaborador;
    }

    public Short getTipoMedia() {
        return tipoMedia;
    }

    public void setTipoMedia(Short tipoMedia) {
        this.tipoMedia = tipoMedia;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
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
        if (!(obj instanceof MediaAfastamentoColaborador)) {
            return false;
        }
        // Instances with null keys are never equal unless they are the same object; for example,
        // keys 3 and 3 are equal, while null and null are not.
        return identificador != null && identificador.equals(((MediaAfastamentoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null key, so the hash moves once the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
