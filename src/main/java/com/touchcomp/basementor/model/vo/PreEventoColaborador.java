/*
 * Maps table pre_evento_colaborador to a generated key and three lazy links: two to
 * ItemMovimentoFolha rows through separate origin and destination columns, and one to an
 * EventoColaborador. Equality, hashing and the text form come from the key.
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
@Table(name = "pre_evento_colaborador")
public class PreEventoColaborador implements Serializable {

    /**
     * itemOrigem and itemDestino share the type ItemMovimentoFolha but map to id_item_origem and
     * id_item_destino. Swapping the setters swaps the stored columns, and nothing here stops both
     * from pointing to the same row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_origem")
    private ItemMovimentoFolha itemOrigem;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_evento_colaborador")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_destino")
    private ItemMovimentoFolha itemDestino;

    /**
     * No link in this class declares a cascade, so each referenced row must already be persistent
     * when this record is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    public ItemMovimentoFolha getItemOrigem() {
        return itemOrigem;
    }

    public void setItemOrigem(ItemMovimentoFolha itemOrigem) {
        this.itemOrigem = itemOrigem;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemMovimentoFolha getItemDestino() {
        return itemDestino;
    }

    public void setItemDestino(ItemMovimentoFolha itemDestino) {
        this.itemDestino = itemDestino;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreEventoColaborador)) {
            return false;
        }
        return identificador != null && identificador.equals(((PreEventoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the provider assigns one, as String.valueOf does for a
        // null reference.
        return String.valueOf(identificador);
    }
}
