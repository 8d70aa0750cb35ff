/*
 * Maps a table of described expressions: each row holds an identifier generated by the persistence
 * provider, a description of up to 200 characters and an expression text of up to 4000 characters.
 * Equality, hashing and the text form depend only on that identifier.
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
@Table(name = "conversor_expressoes_dinamico")
public class ConversorExpressoesDinamico implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_conversor_expressoes_dinamic")
    private Long identificador;

    @Column(name = "descricao", length = 200)
    private String descricao;

    /**
     * The 4000 length only shapes the column definition the provider generates, and the setter
     * below stores any string it is given without checking its length.
     */
    @Column(name = "expressao", length = 4000)
    private String expressao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversorExpressoesDinamico)) {
            return false;
        }
        // Two unsaved instances, whose identifier is null, are equal only when they are the same
        // reference. Two instances that both have identifier 7 are equal even when their
        // descriptions and expressions differ.
        return identificador != null && identificador.equals(((ConversorExpressoesDinamico) obj).getIdentificador());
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
