/*
 * Maps one row of item_movimento_folha_dec through JPA field annotations: a valor and referencia
 * pair tied lazily to an EventoColaborador and a Salario13oColaborador, plus two Short flags.
 * ItemMovimentoFolha links here through its itemMovDec field, which cascades save/update and merge
 * but not removal. Equality and hashing follow only the generated identificador.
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
@Table(name = "item_movimento_folha_dec")
public class ItemMovimentoFolhaDec implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    @Column(name = "valor")
    private Double valor;

    @Column(name = "referencia")
    private Double referencia;

    /**
     * Lazy: the Salario13oColaborador's state loads on first access, which needs an open session.
     * The id_salario_dec key is written from this field alone.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_salario_dec")
    private Salario13oColaborador salarioDec;

    @Column(name = "informar_valor")
    private Short informarValor;

    @Id
    @GeneratedValue
    @Column(name = "id_item_movimento_folha_dec")
    private Long identificador;

    @Column(name = "lancado")
    private Short lancado;

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Salario13oColaborador getSalarioDec() {
        return salarioDec;
    }

    public void setSalarioDec(Salario13oColaborador salarioDec) {
        this.salarioDec = salarioDec;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public Short getLancado() {
        return lancado;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Same rule as the other entities here: equal when identical, or when both ids are non-null
     * and equal. Two unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemMovimentoFolhaDec)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemMovimentoFolhaDec) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null, so a hash set filled before persist is rebuilt after the ids
     * are assigned.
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
