/*
 * JPA entity for table avaliador_expressoes that stores a descricao and an expressao string, plus
 * a lazy many-to-one link to one AvaliadorExpTabExp through column id_avaliador_exp_tab_exp. The
 * class only holds and exposes these values and does not interpret the expression text. equals,
 * hashCode and toString use the generated identificador alone.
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
@Table(name = "avaliador_expressoes")
public class AvaliadorExpressoes implements Serializable {

    /**
     * LAZY: only the foreign key is kept in this row, and the AvaliadorExpTabExp loads on first
     * access. Several rows may point to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_avaliador_exp_tab_exp")
    private AvaliadorExpTabExp avaliadorExpTabExp;

    @Id
    @GeneratedValue
    @Column(name = "id_avaliador_expressoes")
    private Long identificador;

    /**
     * The length of 200 here and 4000 on expressao size the columns under schema generation. The
     * entity itself does not check string length before saving.
     */
    @Column(name = "descricao", length = 200)
    private String descricao;

    @Column(name = "expressao", length = 4000)
    private String expressao;

    public AvaliadorExpTabExp getAvaliadorExpTabExp() {
        return avaliadorExpTabExp;
    }

    public void setAvaliadorExpTabExp(AvaliadorExpTabExp avaliadorExpTabExp) {
        this.avaliadorExpTabExp = avaliadorExpTabExp;
    }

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

    /**
     * Instances with the same non-null id are equal. Null ids match only the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvaliadorExpressoes)) {
            return false;
        }
        return identificador != null && identificador.equals(((AvaliadorExpressoes) obj).getIdentificador());
    }

    /**
     * Yields 0 until the key is generated, after which the hash of the Long id is used.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
