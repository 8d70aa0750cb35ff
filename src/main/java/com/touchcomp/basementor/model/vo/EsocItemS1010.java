/*
 * Maps table esoc_item_s1010 to a JPA entity that links one EsocS1010 to a single source record,
 * either a MovimentoFolha or a FeriasColaborador. The two argument constructors each fill the
 * parent and one source and leave the other source null. The no-argument constructor serves the
 * persistence provider. Equality and hashing use only the generated identifier.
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
@Table(name = "esoc_item_s1010")
public class EsocItemS1010 implements Serializable {

    /**
     * Filled by the FeriasColaborador constructor; null for items built from a MovimentoFolha.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ferias")
    private FeriasColaborador ferias;

    /**
     * Parent reference written to column id_s1010; this side owns that foreign key, so setting it
     * is what attaches the item.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_s1010")
    private EsocS1010 s1010;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_item_s1010")
    private Long identificador;

    public EsocItemS1010() {
    }

    /**
     * Leaves ferias null; the identifier stays null until the item is persisted.
     */
    public EsocItemS1010(EsocS1010 s1010, MovimentoFolha movimentoFolha) {
        this.s1010 = s1010;
        this.movimentoFolha = movimentoFolha;
    }

    /**
     * Leaves movimentoFolha null; passing a bare null as the second argument would not compile,
     * because both overloads would match.
     */
    public EsocItemS1010(EsocS1010 s1010, FeriasColaborador ferias) {
        this.s1010 = s1010;
        this.ferias = ferias;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    public EsocS1010 getS1010() {
        return s1010;
    }

    public void setS1010(EsocS1010 s1010) {
        this.s1010 = s1010;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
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
        if (!(obj instanceof EsocItemS1010)) {
            return false;
        }
        // Unsaved items, whose identifier is null, never equal one another, so several new items
        // can sit in one collection without clashing.
        return identificador != null && identificador.equals(((EsocItemS1010) obj).getIdentificador());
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
