/*
 * Maps a row of table opcoes_estoque_op as a child of OpcoesEstoque, joined by id_opcoes_estoque.
 * The parent's list is the inverse side, so the reference held here is what actually stores the
 * link. Equality and hashing use only the generated id, while toString shows the code and value.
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

/**
 * One option of the stock settings: its code (a constant of EnumConstOpEstoqueOp)
 * and its value.
 */
@Entity
@Table(name = "opcoes_estoque_op")
public class OpcoesEstoqueOp implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_estoque_op")
    private Long identificador;

    /**
     * Owning side of the parent link: setting this field, not only adding the entry to the
     * parent's list, is what fills id_opcoes_estoque.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_estoque")
    private OpcoesEstoque opcoesEstoque;

    /**
     * Limited to 100 characters by the mapping, against 500 for valor.
     */
    @Column(name = "codigo", length = 100)
    private String codigo;

    @Column(name = "valor", length = 500)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OpcoesEstoque getOpcoesEstoque() {
        return opcoesEstoque;
    }

    public void setOpcoesEstoque(OpcoesEstoque opcoesEstoque) {
        this.opcoesEstoque = opcoesEstoque;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesEstoqueOp)) {
            return false;
        }
        // An entry without an id equals only itself, even if its codigo and valor match another
        // entry.
        return identificador != null && identificador.equals(((OpcoesEstoqueOp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Joins code and value around "=". For example, codigo "A" and valor "10" give "A=10", and a
     * null part prints as "null".
     */
    @Override
    public String toString() {
        return codigo + "=" + valor;
    }
}
