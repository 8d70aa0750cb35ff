/*
 * Maps one row of apuracao_valores_cooperados that gathers ItemApuracaoValoresCooperados through a
 * join table and points at one GrupoDeBaixa; equality and hashing use the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "apuracao_valores_cooperados")
public class ApuracaoValoresCooperados implements Serializable {

    /**
     * This side owns the join table, so edits to this list write its rows, and with no cascade
     * each item must already be persisted. The list has no order column, so Hibernate treats it as
     * a bag and may delete and reinsert all of this header's join rows on any change.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "apuracao_valore_valores_coopera", joinColumns = @JoinColumn(name = "id_apuracao_valores_cooperados"), inverseJoinColumns = @JoinColumn(name = "id_item_apuracao_valores_coo_r"))
    private List<ItemApuracaoValoresCooperados> valoresCooperados;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_valores_cooperados")
    private Long identificador;

    // the settlement of the titles of this appraisal
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa")
    private GrupoDeBaixa grupoDeBaixa;

    public GrupoDeBaixa getGrupoDeBaixa() {
        return grupoDeBaixa;
    }

    /**
     * No cascade reaches the GrupoDeBaixa, so it must be saved before this entity is flushed.
     */
    public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
        this.grupoDeBaixa = grupoDeBaixa;
    }

    public List<ItemApuracaoValoresCooperados> getValoresCooperados() {
        return valoresCooperados;
    }

    public void setValoresCooperados(List<ItemApuracaoValoresCooperados> valoresCooperados) {
        this.valoresCooperados = valoresCooperados;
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
        if (!(obj instanceof ApuracaoValoresCooperados)) {
            return false;
        }
        // A null id makes an unsaved instance equal only to itself.
        return identificador != null && identificador.equals(((ApuracaoValoresCooperados) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
