/*
 * Maps table esoc_item_s1020 to a JPA entity that ties an ESocS1020 to one source record, a
 * MovimentoFolha, a FeriasColaborador or a Recisao, together with a Short tipo. Each of the three
 * argument constructors sets the parent, tipo and one source and leaves the other two sources
 * null. Setters can change any of them later. Equality and hashing depend only on the generated
 * identifier.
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
@Table(name = "esoc_item_s1020")
public class EsocItemS1020 implements Serializable {

    /**
     * Holds foreign key id_esoc_s1020, so this side decides which ESocS1020 the row belongs to.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_s1020")
    private ESocS1020 esocS1020;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_item_s1020")
    private Long identificador;

    /**
     * Set only by the FeriasColaborador constructor or its setter.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    /**
     * Set only by the Recisao constructor or its setter; stored in column id_recisao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    /**
     * A boxed Short, so it is null on instances made with the no-argument constructor; the code
     * shown places no range on it.
     */
    @Column(name = "tipo")
    private Short tipo;

    public EsocItemS1020() {
    }

    /**
     * The three overloads differ only in the second parameter's type, so a call with a literal
     * null there needs a cast to choose one.
     */
    public EsocItemS1020(ESocS1020 esocS1020, MovimentoFolha movimentoFolha, Short tipo) {
        this.esocS1020 = esocS1020;
        this.movimentoFolha = movimentoFolha;
        this.tipo = tipo;
    }

    /**
     * Leaves movimentoFolha and recisao null.
     */
    public EsocItemS1020(ESocS1020 esocS1020, FeriasColaborador feriasColaborador, Short tipo) {
        this.esocS1020 = esocS1020;
        this.feriasColaborador = feriasColaborador;
        this.tipo = tipo;
    }

    /**
     * Leaves movimentoFolha and feriasColaborador null.
     */
    public EsocItemS1020(ESocS1020 esocS1020, Recisao recisao, Short tipo) {
        this.esocS1020 = esocS1020;
        this.recisao = recisao;
        this.tipo = tipo;
    }

    public ESocS1020 getEsocS1020() {
        return esocS1020;
    }

    public void setEsocS1020(ESocS1020 esocS1020) {
        this.esocS1020 = esocS1020;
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

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocItemS1020)) {
            return false;
        }
        // A null identifier on this side gives false for every other object; only identical
        // references compare equal before persist.
        return identificador != null && identificador.equals(((EsocItemS1020) obj).getIdentificador());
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
