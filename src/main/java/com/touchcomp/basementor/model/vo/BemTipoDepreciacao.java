/*
 * Maps one row of bem_tipo_depreciacao, which pairs a Bem with a TipoDepreciacao and stores a
 * Double value and a Short depr_totalmente column. This is the owning side behind Bem's
 * bensTipoDepreciacao list. The class performs no depreciation arithmetic and only holds the
 * values it is given. Equality, hashing and text rely solely on identificador.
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
@Table(name = "bem_tipo_depreciacao")
public class BemTipoDepreciacao implements Serializable {

    /**
     * Owning side of Bem.bensTipoDepreciacao: the id_bem column is written from this field. Adding
     * this object to the Bem's list alone stores no link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem")
    private Bem bem;

    /**
     * Nullable Double, kept exactly as set; unboxing null throws NullPointerException.
     */
    @Column(name = "valor")
    private Double valor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_depreciacao")
    private TipoDepreciacao tipoDepreciacao;

    /**
     * A Short flag column. Its values are neither interpreted nor limited here.
     */
    @Column(name = "depr_totalmente")
    private Short deprTotalmente;

    @Id
    @GeneratedValue
    @Column(name = "id_bem_tipo_depreciacao")
    private Long identificador;

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public TipoDepreciacao getTipoDepreciacao() {
        return tipoDepreciacao;
    }

    public void setTipoDepreciacao(TipoDepreciacao tipoDepreciacao) {
        this.tipoDepreciacao = tipoDepreciacao;
    }

    public Short getDeprTotalmente() {
        return deprTotalmente;
    }

    public void setDeprTotalmente(Short deprTotalmente) {
        this.deprTotalmente = deprTotalmente;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same reference or the same non-null key. The same Bem and TipoDepreciacao
     * pair under two keys gives unequal objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BemTipoDepreciacao)) {
            return false;
        }
        return identificador != null && identificador.equals(((BemTipoDepreciacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
