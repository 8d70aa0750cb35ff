/*
 * Maps one row of the item_regra_calc_valor_mod_diari table to a serializable JPA entity that
 * holds two Double values and a generated key. Identity, hashing and the text form all depend only
 * on that key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "item_regra_calc_valor_mod_diari")
public class ItemRegraCalcValorModDiaria implements Serializable {

    /**
     * Nullable wrapper, so an absent value stays null rather than becoming 0.
     */
    @Column(name = "valor_base")
    private Double valorBase;

    @Column(name = "valor_hora")
    private Double valorHora;

    /**
     * The persistence provider assigns this key on persist, and it is null before that, so a new
     * instance compares equal only to itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_regra_calc_valor_mod_di")
    private Long identificador;

    public Double getValorBase() {
        return valorBase;
    }

    public void setValorBase(Double valorBase) {
        this.valorBase = valorBase;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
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
        if (!(obj instanceof ItemRegraCalcValorModDiaria)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemRegraCalcValorModDiaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the key as text, or "null" while it is unset.
        return String.valueOf(identificador);
    }
}
