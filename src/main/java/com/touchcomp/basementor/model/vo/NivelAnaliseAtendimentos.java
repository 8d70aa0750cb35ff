/*
 * Maps a row of nivel_analise_atendimentos: hour amounts for analysis, delivery, development and
 * tests, a total, a description and an active flag. Each setter stores its value exactly as given,
 * and no method computes one value from another. Identity rests on the generated identificador,
 * and toString shows the description.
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
@Table(name = "nivel_analise_atendimentos")
public class NivelAnaliseAtendimentos implements Serializable {

    @Column(name = "qtd_horas_analise")
    private Double qtdHorasAnalise;

    @Column(name = "qtd_horas_entrega")
    private Double qtdHorasEntrega;

    @Column(name = "qtd_horas_desenvolvimento")
    private Double qtdHorasDesenvolvimento;

    @Column(name = "qtd_horas_testes")
    private Double qtdHorasTestes;

    /**
     * Stored as given. The class never sums the four other hour fields into it, so keeping it in
     * step with them is left to callers.
     */
    @Column(name = "qtd_horas_total")
    private Double qtdHorasTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_nivel_analise_atendimentos")
    private Long identificador;

    // Read by the given SQL of BIAnalisePrevistoRealizadoAnaHoras.
    @Column(name = "descricao")
    private String descricao;

    /**
     * New instances start at 1 rather than null, so an object saved without calling setAtivo
     * stores 1.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    public Double getQtdHorasAnalise() {
        return qtdHorasAnalise;
    }

    public void setQtdHorasAnalise(Double qtdHorasAnalise) {
        this.qtdHorasAnalise = qtdHorasAnalise;
    }

    public Double getQtdHorasEntrega() {
        return qtdHorasEntrega;
    }

    public void setQtdHorasEntrega(Double qtdHorasEntrega) {
        this.qtdHorasEntrega = qtdHorasEntrega;
    }

    public Double getQtdHorasDesenvolvimento() {
        return qtdHorasDesenvolvimento;
    }

    public void setQtdHorasDesenvolvimento(Double qtdHorasDesenvolvimento) {
        this.qtdHorasDesenvolvimento = qtdHorasDesenvolvimento;
    }

    public Double getQtdHorasTestes() {
        return qtdHorasTestes;
    }

    public void setQtdHorasTestes(Double qtdHorasTestes) {
        this.qtdHorasTestes = qtdHorasTestes;
    }

    public Double getQtdHorasTotal() {
        return qtdHorasTotal;
    }

    public void setQtdHorasTotal(Double qtdHorasTotal) {
        this.qtdHorasTotal = qtdHorasTotal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Equal only for the same object or the same non-null identificador, so unsaved instances
     * never match each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NivelAnaliseAtendimentos)) {
            return false;
        }
        return identificador != null && identificador.equals(((NivelAnaliseAtendimentos) obj).getIdentificador());
    }

    /**
     * Gives 0 until identificador is set and the id's hash afterwards, so put instances into
     * hash-based collections only after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows descricao, or "" when it is null, so callers never receive null.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
