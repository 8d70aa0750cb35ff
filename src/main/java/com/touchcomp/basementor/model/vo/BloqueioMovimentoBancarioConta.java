/*
 * Maps one row of bloqueio_movimento_bancario_con, tying a ContaValores to the
 * BloqueioMovimentoBancario whose contasValores list holds it. This class owns that relation, and
 * equality, hashing and text rest on the generated identifier only.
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
@Table(name = "bloqueio_movimento_bancario_con")
public class BloqueioMovimentoBancarioConta implements Serializable {

    /**
     * Lazily fetched; it is not part of equals, so two links to the same ContaValores stay
     * distinct objects.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_valores")
    private ContaValores contaValores;

    /**
     * Owning side of the parent's contasValores list; if this stays null the row is saved without
     * id_bloqueio_movimento_bancario even when the object sits in that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bloqueio_movimento_bancario")
    private BloqueioMovimentoBancario bloqueioMovBancario;

    @Id
    @GeneratedValue
    @Column(name = "id_bloqueio_movimento_bancario_")
    private Long identificador;

    public ContaValores getContaValores() {
        return contaValores;
    }

    public void setContaValores(ContaValores contaValores) {
        this.contaValores = contaValores;
    }

    public BloqueioMovimentoBancario getBloqueioMovBancario() {
        return bloqueioMovBancario;
    }

    public void setBloqueioMovBancario(BloqueioMovimentoBancario bloqueioMovBancario) {
        this.bloqueioMovBancario = bloqueioMovBancario;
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
        if (!(obj instanceof BloqueioMovimentoBancarioConta)) {
            return false;
        }
        // While identificador is null this is false for any other object, so unsaved links in a
        // Set are kept apart by reference alone.
        return identificador != null && identificador.equals(((BloqueioMovimentoBancarioConta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null identifier and the identifier's own hash once one
        // is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
