/*
 * Maps one row of item_conciliacao_movimento as a JPA entity that ties a MovimentoBancario to a
 * ConciliacaoBancariaDia, with its own movement date and a conciliado flag. The class stores the
 * links only; equality and hash follow the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "item_conciliacao_movimento")
public class ItemConciliacaoMovimento implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conciliacao_bancaria_dia")
    private ConciliacaoBancariaDia conciliacaoBancariaDia;

    /**
     * Short flag with no initializer, so it is null on a new instance.
     */
    @Column(name = "conciliado")
    private Short conciliado;

    /**
     * Lazy link that owns the id_movimento_bancario column; the MovimentoBancario loads on first
     * access while the entity is attached.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_bancario")
    private MovimentoBancario movimentoBancario;

    /**
     * Stored as a date only, so the time part of the given Date is dropped on save. Nothing here
     * copies it from the linked movement.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimento")
    private Date dataMovimento;

    @Id
    @GeneratedValue
    @Column(name = "id_item_conciliacao_movimento")
    private Long identificador;

    public ConciliacaoBancariaDia getConciliacaoBancariaDia() {
        return conciliacaoBancariaDia;
    }

    public void setConciliacaoBancariaDia(ConciliacaoBancariaDia conciliacaoBancariaDia) {
        this.conciliacaoBancariaDia = conciliacaoBancariaDia;
    }

    public Short getConciliado() {
        return conciliado;
    }

    public void setConciliado(Short conciliado) {
        this.conciliado = conciliado;
    }

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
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
        if (!(obj instanceof ItemConciliacaoMovimento)) {
            return false;
        }
        // An unsaved item equals only itself, and two items with the same key match even when
        // their links differ.
        return identificador != null && identificador.equals(((ItemConciliacaoMovimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key only, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
