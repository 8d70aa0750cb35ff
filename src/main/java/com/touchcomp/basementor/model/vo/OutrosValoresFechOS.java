/*
 * Maps a row of outros_valores_fech_os: a described Double amount attached to one
 * FechamentoOrdemServico through id_fechamento.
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
@Table(name = "outros_valores_fech_os")
public class OutrosValoresFechOS implements Serializable {

    /**
     * Many-to-one, so one FechamentoOrdemServico may have any number of these rows; it is loaded
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento")
    private FechamentoOrdemServico fechamento;

    @Id
    @GeneratedValue
    @Column(name = "id_outros_valores_fech_os")
    private Long identificador;

    /**
     * A length of 200 is declared for the column, but setDescricao does not check it. A longer
     * text is rejected, if at all, only by the database on write.
     */
    @Column(name = "descricao", length = 200)
    private String descricao;

    /**
     * Boxed Double, so it is null when unset and totals over these rows have to handle null.
     */
    @Column(name = "valor")
    private Double valor;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public FechamentoOrdemServico getFechamento() {
        return fechamento;
    }

    public void setFechamento(FechamentoOrdemServico fechamento) {
        this.fechamento = fechamento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality and hashing use only identificador, so unsaved rows are equal only to themselves
     * and all hash to 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutrosValoresFechOS)) {
            return false;
        }
        return identificador != null && identificador.equals(((OutrosValoresFechOS) obj).getIdentificador());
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
