/*
 * Maps a row that records a date and one title, both set through accessors, with nothing computed.
 * Identity, hash and text depend only on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "adiantamento_transportador_agre")
public class AdiantamentoTransportadorAgregado implements Serializable {

    /**
     * The column is id_adiantamento_transportador_a, shorter than the table name, so any rename
     * must match the schema exactly.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_adiantamento_transportador_a")
    private Long identificador;

    /**
     * The DATE mapping keeps the day only, so any time of day set here is not stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data")
    private Date data;

    /**
     * No cascade is declared, so the title must already be persistent when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    /**
     * Unsaved rows, which have null ids, equal only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdiantamentoTransportadorAgregado)) {
            return false;
        }
        return identificador != null && identificador.equals(((AdiantamentoTransportadorAgregado) obj).getIdentificador());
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
