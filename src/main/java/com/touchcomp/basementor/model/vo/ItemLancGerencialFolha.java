/*
 * Maps table item_lanc_gerencial_folha, whose rows link one MovimentoFolha to one
 * LancamentoCtbGerencial, both lazily. The two-argument constructor sets both links at once;
 * movimentoFolha has no accessor, so after construction only the persistence provider reads or
 * writes it. Identity rests on the generated identificador.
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
@Table(name = "item_lanc_gerencial_folha")
public class ItemLancGerencialFolha implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_gerencial")
    private LancamentoCtbGerencial lancamentoGerencial;

    @Id
    @GeneratedValue
    @Column(name = "id_item_lanc_gerencial_folha")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    /**
     * No-argument constructor that JPA needs to instantiate rows read from the database.
     */
    public ItemLancGerencialFolha() {
    }

    /**
     * Leaves identificador null, so the new instance equals no other until it is persisted.
     */
    public ItemLancGerencialFolha(MovimentoFolha movimentoFolha, LancamentoCtbGerencial lancamentoGerencial) {
        this.movimentoFolha = movimentoFolha;
        this.lancamentoGerencial = lancamentoGerencial;
    }

    public LancamentoCtbGerencial getLancamentoGerencial() {
        return lancamentoGerencial;
    }

    public void setLancamentoGerencial(LancamentoCtbGerencial lancamentoGerencial) {
        this.lancamentoGerencial = lancamentoGerencial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Ignores both links; only a matching non-null id makes two instances equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemLancGerencialFolha)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemLancGerencialFolha) obj).getIdentificador());
    }

    /**
     * Returns 0 while unsaved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns "null" until an id is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
