/*
 * Maps one row of colaborador_banco_horas as a JPA entity: three integer counters for positive
 * hours, negative hours and balance, plus lazy links to a Colaborador and a ControleBdHoras. The
 * three counters are independent columns, and nothing in this class computes the balance from the
 * other two, so any relation between them is up to the code that sets them. Identity rests only on
 * the generated id, which drives equals, hashCode and toString.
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
@Table(name = "colaborador_banco_horas")
public class ColaboradorBancoHoras implements Serializable {

    /**
     * Stored as Integer, so a column left empty reads back as null rather than 0, and unboxing it
     * into an int throws.
     */
    @Column(name = "horas_positivas")
    private Integer horasPositivas;

    @Column(name = "horas_negativas")
    private Integer horasNegativas;

    @Column(name = "saldo_banco")
    private Integer saldoBanco;

    @Id
    @GeneratedValue
    @Column(name = "id_colaborador_banco_horas")
    private Long identificador;

    /**
     * Lazy, so the Colaborador is loaded on first access, which needs an open persistence session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_controle_bd_horas")
    private ControleBdHoras controleBdHoras;

    public Integer getHorasPositivas() {
        return horasPositivas;
    }

    public void setHorasPositivas(Integer horasPositivas) {
        this.horasPositivas = horasPositivas;
    }

    public Integer getHorasNegativas() {
        return horasNegativas;
    }

    public void setHorasNegativas(Integer horasNegativas) {
        this.horasNegativas = horasNegativas;
    }

    public Integer getSaldoBanco() {
        return saldoBanco;
    }

    public void setSaldoBanco(Integer saldoBanco) {
        this.saldoBanco = saldoBanco;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only when both ids are non-null and match, so an unsaved instance
     * (null id) equals nothing but itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColaboradorBancoHoras)) {
            return false;
        }
        return identificador != null && identificador.equals(((ColaboradorBancoHoras) obj).getIdentificador());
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
