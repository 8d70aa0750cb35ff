/*
 * Maps one row of bordero_cheque_terceiros_mov_ba, which ties a ChequeTerceiros to the
 * BorderoChequesTerceiros it belongs to and to a credit and a debit MovimentoBancario. The bordero
 * holds these rows in its chequesTerceirosMovBancarios list, and that list's mappedBy names the
 * borderoChequeTerceiros field here, so this class is the side Hibernate writes the join column
 * from. Saving or merging a row also saves or merges its cheque and both bank movements, but not
 * the bordero. Identity rests only on the generated identificador.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "bordero_cheque_terceiros_mov_ba")
public class BorderoChequeTerceirosMovBancario implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cheque_terceiros")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private ChequeTerceiros chequeTerceiros;

    /**
     * Owning side of the bordero's list: adding a row only to that list leaves
     * id_bordero_cheque_terceiros empty, so set this field on each row added. No cascade goes from
     * here to the bordero.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero_cheque_terceiros")
    private BorderoChequesTerceiros borderoChequeTerceiros;

    /**
     * Credit and debit map the same entity type to two different columns. A new, unsaved movement
     * is inserted along with this row through SAVE_UPDATE, and MERGE carries a detached one's
     * changes.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_bancario_credito")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private MovimentoBancario movimentoBancarioCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_bancario_debito")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private MovimentoBancario movimentoBancarioDebito;

    @Id
    @GeneratedValue
    @Column(name = "id_bordero_cheque_terceiros_mov")
    private Long identificador;

    public ChequeTerceiros getChequeTerceiros() {
        return chequeTerceiros;
    }

    public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
        this.chequeTerceiros = chequeTerceiros;
    }

    public BorderoChequesTerceiros getBorderoChequeTerceiros() {
        return borderoChequeTerceiros;
    }

    public void setBorderoChequeTerceiros(BorderoChequesTerceiros borderoChequeTerceiros) {
        this.borderoChequeTerceiros = borderoChequeTerceiros;
    }

    public MovimentoBancario getMovimentoBancarioCredito() {
        return movimentoBancarioCredito;
    }

    public void setMovimentoBancarioCredito(MovimentoBancario movimentoBancarioCredito) {
        this.movimentoBancarioCredito = movimentoBancarioCredito;
    }

    public MovimentoBancario getMovimentoBancarioDebito() {
        return movimentoBancarioDebito;
    }

    public void setMovimentoBancarioDebito(MovimentoBancario movimentoBancarioDebito) {
        this.movimentoBancarioDebito = movimentoBancarioDebito;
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
        if (!(obj instanceof BorderoChequeTerceirosMovBancario)) {
            return false;
        }
        // Two instances are equal only if the ids match. While the id is still null, an instance
        // equals nothing but itself. The other side's id is read through its getter, so a lazy
        // Hibernate proxy, whose own fields are unfilled, still yields its id.
        return identificador != null && identificador.equals(((BorderoChequeTerceirosMovBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash is 0 while the id is null and the id's hash once it is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id alone, giving "null" for a row that has not been saved yet.
        return String.valueOf(identificador);
    }
}
