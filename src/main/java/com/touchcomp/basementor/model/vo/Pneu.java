/*
 * Maps a row of pneu: a lazy ModeloPneu and Recap reference, three text columns (serie, numeroFogo
 * and codigoDOT) and a Double sulco, keyed by a generated identificador. The mapping marks no
 * column as required, so any of these may be null. Equality, hash and text use the id only.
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
@Table(name = "pneu")
public class Pneu implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_pneu")
    private ModeloPneu modeloPneu;

    /**
     * serie, numeroFogo and codigoDOT are separate free-text columns with no uniqueness set here,
     * so only identificador tells rows apart.
     */
    @Column(name = "serie")
    private String serie;

    @Column(name = "numero_fogo")
    private String numeroFogo;

    @Column(name = "codigo_dot")
    private String codigoDOT;

    /**
     * Boxed Double, so an unset value is null rather than 0.0, and unboxing it for arithmetic
     * throws NullPointerException while it is null.
     */
    @Column(name = "sulco")
    private Double sulco;

    /**
     * Optional lazy reference; null means no Recap row is linked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recap")
    private Recap recap;

    @Id
    @GeneratedValue
    @Column(name = "id_pneu")
    private Long identificador;

    public ModeloPneu getModeloPneu() {
        return modeloPneu;
    }

    public void setModeloPneu(ModeloPneu modeloPneu) {
        this.modeloPneu = modeloPneu;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumeroFogo() {
        return numeroFogo;
    }

    public void setNumeroFogo(String numeroFogo) {
        this.numeroFogo = numeroFogo;
    }

    public String getCodigoDOT() {
        return codigoDOT;
    }

    public void setCodigoDOT(String codigoDOT) {
        this.codigoDOT = codigoDOT;
    }

    public Double getSulco() {
        return sulco;
    }

    public void setSulco(Double sulco) {
        this.sulco = sulco;
    }

    public Recap getRecap() {
        return recap;
    }

    public void setRecap(Recap recap) {
        this.recap = recap;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Requires a non-null identificador; two rows with the same numeroFogo but different ids are
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pneu)) {
            return false;
        }
        return identificador != null && identificador.equals(((Pneu) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is set, then the Long's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id, or null before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
