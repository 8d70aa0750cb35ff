/*
 * Maps one row of item_dias_gozo_ferias holding an indice, a count in nrDiasFaltas, a count in
 * nrDiasGozoFerias and a lazy link to a TipoCalculoEvento; no field is derived from another here.
 * Identity rests on the generated identificador.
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
@Table(name = "item_dias_gozo_ferias")
public class ItemDiasGozoFerias implements Serializable {

    /**
     * indice and both Short counts are boxed and start null, so unboxing a getter's result before
     * any value is set throws NullPointerException.
     */
    @Column(name = "indice")
    private Double indice;

    @Column(name = "nr_dias_faltas")
    private Short nrDiasFaltas;

    @Column(name = "nr_dias_gozo_ferias")
    private Short nrDiasGozoFerias;

    /**
     * The field is named tipoCalculo and its column id_tipo_calculo, while the type is
     * TipoCalculoEvento; JPQL queries must use the field name tipoCalculo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculoEvento tipoCalculo;

    @Id
    @GeneratedValue
    @Column(name = "id_item_dias_gozo_ferias")
    private Long identificador;

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public Short getNrDiasFaltas() {
        return nrDiasFaltas;
    }

    public void setNrDiasFaltas(Short nrDiasFaltas) {
        this.nrDiasFaltas = nrDiasFaltas;
    }

    public Short getNrDiasGozoFerias() {
        return nrDiasGozoFerias;
    }

    public void setNrDiasGozoFerias(Short nrDiasGozoFerias) {
        this.nrDiasGozoFerias = nrDiasGozoFerias;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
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
        if (!(obj instanceof ItemDiasGozoFerias)) {
            return false;
        }
        // instanceof rather than a class comparison lets a subclass instance, such as a lazy
        // proxy, match; reading the other id through getIdentificador lets such a proxy supply its
        // id.
        return identificador != null && identificador.equals(((ItemDiasGozoFerias) obj).getIdentificador());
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
