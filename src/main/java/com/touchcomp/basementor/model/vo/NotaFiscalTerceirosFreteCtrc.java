/*
 * Maps table nota_fiscal_terceiros_frete_ctr. Each row holds a freight value and links a
 * NotaFiscalTerceiros, through notaTerceiros, to a second NotaFiscalTerceiros and to a
 * NotaFiscalPropria. notaTerceiros is the owning side of
 * NotaFiscalTerceiros.notaTerceirosFreteCtrc, so that note's list shows this row, and orphan
 * removal there deletes it. Equality rests only on the generated identifier.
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
@Table(name = "nota_fiscal_terceiros_frete_ctr")
public class NotaFiscalTerceirosFreteCtrc implements Serializable {

    /**
     * This is a separate foreign key, id_nota_terceiros_ctrc, and it plays no part in deciding
     * which note's freight list contains this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros_ctrc")
    private NotaFiscalTerceiros notaTerceirosCtrc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_terceiros")
    private NotaFiscalTerceiros notaTerceiros;

    /**
     * Double holds binary floating point, so summing several rows can show small rounding
     * differences.
     */
    @Column(name = "valor_frete_ctrc")
    private Double valorFreteCtrc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_propria")
    private NotaFiscalPropria notaPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_nota_fiscal_terceiros_frete_")
    private Long identificador;

    public NotaFiscalTerceiros getNotaTerceirosCtrc() {
        return notaTerceirosCtrc;
    }

    public void setNotaTerceirosCtrc(NotaFiscalTerceiros notaTerceirosCtrc) {
        this.notaTerceirosCtrc = notaTerceirosCtrc;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Double getValorFreteCtrc() {
        return valorFreteCtrc;
    }

    public void setValorFreteCtrc(Double valorFreteCtrc) {
        this.valorFreteCtrc = valorFreteCtrc;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Follows the same identity rule as NotaFiscalTerceiros: an instance is equal only to itself
     * or to one with the same non-null identifier.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotaFiscalTerceirosFreteCtrc)) {
            return false;
        }
        return identificador != null && identificador.equals(((NotaFiscalTerceirosFreteCtrc) obj).getIdentificador());
    }

    /**
     * Gives 0 while the identifier is null and the Long's hash once one is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
