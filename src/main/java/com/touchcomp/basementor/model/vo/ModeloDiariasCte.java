/*
 * Maps a row with a calculation type, three numeric time settings and a many-to-many list of
 * ItemRegraCalcValorModDiaria held in a join table. Because @Id sits on a field, the provider
 * reads and writes every column straight through the fields. That is how the three time settings,
 * which have getters only, are filled on load.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_diarias_cte")
public class ModeloDiariasCte implements Serializable {

    /**
     * Each entry is a join-table row that pairs this model's key with a rule item's key. Nothing
     * cascades, so a rule item must already be persisted before it is placed in the list.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "modelo_diarias__item_regra_calc", joinColumns = @JoinColumn(name = "id_modelo_diarias_cte"), inverseJoinColumns = @JoinColumn(name = "id_item_regra_calc_valor_mod_r"))
    private List<ItemRegraCalcValorModDiaria> itemRegraCalcValor;

    /**
     * Nullable Integer, so an unset type reads as null rather than 0.
     */
    @Column(name = "tipo_calculo")
    private Integer tipoCalculo;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_diarias_cte")
    private Long identificador;

    /**
     * Nullable Doubles: a null column reads back as null, so callers that unbox these must check
     * first.
     */
    @Column(name = "carencia")
    private Double carencia;

    @Column(name = "tempo_pernoite_car")
    private Double tempoPernoiteCar;

    @Column(name = "tempo_pernoite_desc")
    private Double tempoPernoiteDesc;

    public List<ItemRegraCalcValorModDiaria> getItemRegraCalcValor() {
        return itemRegraCalcValor;
    }

    public void setItemRegraCalcValor(List<ItemRegraCalcValorModDiaria> itemRegraCalcValor) {
        this.itemRegraCalcValor = itemRegraCalcValor;
    }

    public Integer getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(Integer tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCarencia() {
        return carencia;
    }

    public Double getTempoPernoiteCar() {
        return tempoPernoiteCar;
    }

    public Double getTempoPernoiteDesc() {
        return tempoPernoiteDesc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloDiariasCte)) {
            return false;
        }
        // Key-only comparison, so two rows with equal settings but different keys are not equal.
        return identificador != null && identificador.equals(((ModeloDiariasCte) obj).getIdentificador());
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
