/*
 * Maps table media_recisao_colaborador to a JPA entity whose only association is a lazy reference
 * to TipoCalculoEvento; the rest is Double referencia and valor plus three Short codes. Accessors
 * read and write the fields directly, and equals, hashCode and toString go by the generated key.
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
@Table(name = "media_recisao_colaborador")
public class MediaRecisaoColaborador implements Serializable {

    /**
     * Loaded on first access through id_tipo_calculo_evento, so it must be touched while the
     * persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    @Column(name = "referencia")
    private Double referencia;

    @Column(name = "valor")
    private Double valor;

    @Column(name = "informar_valor")
    private Short informarValor;

    @Column(name = "tipo_evento")
    private Short tipoEvento;

    @Column(name = "tipo_media")
    private Short tipoMedia;

    /**
     * Stays null until persist or flush, which affects the three identity methods below.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_media_recisao_colaborador")
    private Long identificador;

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

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Short getTipoMedia() {
        return tipoMedia;
    }

    public void setTipoMedia(Short tipoMedia) {
        this.tipoMedia = tipoMedia;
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
        if (!(obj instanceof MediaRecisaoColaborador)) {
            return false;
        }
        // Only equal non-null keys make two instances equal; unsaved copies with identical values
        // differ unless they are the same reference.
        return identificador != null && identificador.equals(((MediaRecisaoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the key exists and changes once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows "null" when the key is missing.
        return String.valueOf(identificador);
    }
}
