/*
 * Joins a bank movement (MovimentoBancario) to the accounting batch (LoteContabil) it was booked
 * into, one pair per row, under a generated key. No cascade is declared, so both sides must
 * already exist when this row is saved, and removing this row deletes neither.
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
@Table(name = "integracao_mov_bancario_movimen")
public class IntegracaoMovBancarioMovimento implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_mov_bancario_movi")
    private Long identificador;

    /**
     * Either reference may be left null, since no optional=false or nullable=false is declared
     * here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_bancario")
    private MovimentoBancario movimentoBancario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoMovBancarioMovimento)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntegracaoMovBancarioMovimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash uses only the key, giving 0 before saving and a different value after. Add
        // instances to hash-based collections only once they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
