/*
 * Maps one row of table item_recisao_complementar_perio: a line of a RecisaoComplementarPeriodo
 * that pairs a TipoCalculoEvento with two Double amounts, valorEvento and valor. Both amounts are
 * stored as set; this class does not derive one from the other. Identity comes only from the
 * generated identificador.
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
@Table(name = "item_recisao_complementar_perio")
public class ItemRecisaoComplementarPeriodo implements Serializable {

    /**
     * Boxed Double; null marks an unset amount and is persisted as NULL.
     */
    @Column(name = "valor_evento")
    private Double valorEvento;

    /**
     * Lazy link through id_tipo_calculo_evento; the event type loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * Parent link through id_complementar_periodo; setting it is what places this line in a
     * period.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_complementar_periodo")
    private RecisaoComplementarPeriodo complementarPeriodo;

    @Column(name = "valor")
    private Double valor;

    /**
     * Null before persist; the provider generates it and picks the strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_recisao_complementar_pe")
    private Long identificador;

    public Double getValorEvento() {
        return valorEvento;
    }

    public void setValorEvento(Double valorEvento) {
        this.valorEvento = valorEvento;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public RecisaoComplementarPeriodo getComplementarPeriodo() {
        return complementarPeriodo;
    }

    public void setComplementarPeriodo(RecisaoComplementarPeriodo complementarPeriodo) {
        this.complementarPeriodo = complementarPeriodo;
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
        if (!(obj instanceof ItemRecisaoComplementarPeriodo)) {
            return false;
        }
        // A row with a null id is equal only to itself; two saved rows with the same id are equal
        // whatever their amounts.
        return identificador != null && identificador.equals(((ItemRecisaoComplementarPeriodo) obj).getIdentificador());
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
