/*
 * JPA entity for table item_modelo_eventos, a join row pairing one ModeloEventos with one Evento
 * through lazy foreign keys. Each row is identified by a generated key.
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
@Table(name = "item_modelo_eventos")
public class ItemModeloEventos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_modelo_eventos")
    private Long identificador;

    /**
     * Nothing here prevents the same Evento from being linked twice to one ModeloEventos. Such
     * rows get distinct keys and stay unequal.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_eventos")
    private ModeloEventos modeloEventos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento")
    private Evento evento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloEventos getModeloEventos() {
        return modeloEventos;
    }

    public void setModeloEventos(ModeloEventos modeloEventos) {
        this.modeloEventos = modeloEventos;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemModeloEventos)) {
            return false;
        }
        // Equality and the hash follow only the key, so two unsaved rows for the same pair differ.
        // toString prints "null" until a key is assigned.
        return identificador != null && identificador.equals(((ItemModeloEventos) obj).getIdentificador());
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
