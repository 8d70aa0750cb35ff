/*
 * JPA entity mapped to table pre_evento_saldo_negativo, holding a generated Long key and three
 * lazy many-to-one links: two to ItemMovimentoFolha rows, told apart only by the id_item_origem
 * and id_item_destino columns, and one to EventoColaborador. Equality, hashing and toString all
 * rest on the key alone.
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
@Table(name = "pre_evento_saldo_negativo")
public class PreEventoSaldoNegativo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_pre_evento_saldo_negativo")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_destino")
    private ItemMovimentoFolha itemDestino;

    /**
     * Same target type as itemDestino; only the join column decides which role a row plays, so
     * swapping the two fields swaps origin and destination in the table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_origem")
    private ItemMovimentoFolha itemOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento")
    private EventoColaborador evento;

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
        if (!(obj instanceof PreEventoSaldoNegativo)) {
            return false;
        }
        // An unsaved instance, whose key is null, is equal only to itself through the identity
        // check above.
        return identificador != null && identificador.equals(((PreEventoSaldoNegativo) obj).getIdentificador());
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
