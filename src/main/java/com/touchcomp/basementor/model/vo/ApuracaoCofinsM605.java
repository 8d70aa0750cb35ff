/*
 * Maps a row of apuracao_cofins_m605: a debit amount with a CodigoDCTF and a short tipo code,
 * attached to one ApuracaoCofinsM600. It owns the foreign key to that parent and has no children
 * of its own.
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
@Table(name = "apuracao_cofins_m605")
public class ApuracaoCofinsM605 implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_cofins_m605")
    private Long identificador;

    /**
     * Nullable Double; null means not filled in, not zero.
     */
    @Column(name = "valor_debito")
    private Double valorDebito;

    /**
     * Lazy and without cascade, so the CodigoDCTF referenced here is not saved or deleted with
     * this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_codigo_dctf")
    private CodigoDCTF codigoDCTF;

    /**
     * Kept as a nullable Short code; the meanings of its values are not defined in this class.
     */
    @Column(name = "tipo")
    private Short tipo;

    /**
     * Owning side of the M600 link: id_apuracao_cofins_m600 is written from this field, so set it
     * whenever the row is added to the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apuracao_cofins_m600")
    private ApuracaoCofinsM600 apuracaoCofinsM600;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public CodigoDCTF getCodigoDCTF() {
        return codigoDCTF;
    }

    public void setCodigoDCTF(CodigoDCTF codigoDCTF) {
        this.codigoDCTF = codigoDCTF;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public ApuracaoCofinsM600 getApuracaoCofinsM600() {
        return apuracaoCofinsM600;
    }

    public void setApuracaoCofinsM600(ApuracaoCofinsM600 apuracaoCofinsM600) {
        this.apuracaoCofinsM600 = apuracaoCofinsM600;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoCofinsM605)) {
            return false;
        }
        // Saved rows compare by id alone, so two copies with id 8 but different debit amounts are
        // still equal.
        return identificador != null && identificador.equals(((ApuracaoCofinsM605) obj).getIdentificador());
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
