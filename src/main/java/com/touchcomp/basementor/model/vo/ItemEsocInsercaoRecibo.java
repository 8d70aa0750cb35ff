/*
 * Entity for item_esoc_insercao_recibo that pairs one EsocInsercaoRecibo with one EsocEvento, both
 * lazily loaded foreign keys. A generated key alone drives equals, hashCode and toString. An
 * instance can be built empty or around an event, with the receipt link set afterwards.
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
@Table(name = "item_esoc_insercao_recibo")
public class ItemEsocInsercaoRecibo implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_insercao_recibo")
    private EsocInsercaoRecibo insercaoRecibo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_evento")
    private EsocEvento esocEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_item_esoc_insercao_recibo")
    private Long identificador;

    /**
     * No-argument constructor that JPA uses to instantiate the entity when reading rows; it leaves
     * every field null.
     */
    public ItemEsocInsercaoRecibo() {
    }

    /**
     * Sets only the event; insercaoRecibo and the key stay null until setInsercaoRecibo is called
     * and the row is persisted.
     */
    public ItemEsocInsercaoRecibo(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }

    public EsocInsercaoRecibo getInsercaoRecibo() {
        return insercaoRecibo;
    }

    public void setInsercaoRecibo(EsocInsercaoRecibo insercaoRecibo) {
        this.insercaoRecibo = insercaoRecibo;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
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
        if (!(obj instanceof ItemEsocInsercaoRecibo)) {
            return false;
        }
        // Two items built around the same EsocEvento are still unequal while their keys are null.
        return identificador != null && identificador.equals(((ItemEsocInsercaoRecibo) obj).getIdentificador());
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
