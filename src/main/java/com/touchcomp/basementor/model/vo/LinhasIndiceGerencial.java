/*
 * JPA entity for table linhas_indice_gerencial: one line of an IndiceGerencial with an integer
 * indice, an expression string and a description. The generated id drives equals and hashCode,
 * while toString returns the description.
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
@Table(name = "linhas_indice_gerencial")
public class LinhasIndiceGerencial implements Serializable {

    @Column(name = "indice")
    private Integer indice;

    /**
     * This is the owning side of the link, so setting indiceGerencial is what writes
     * id_indice_gerencial for this line.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indice_gerencial")
    private IndiceGerencial indiceGerencial;

    @Column(name = "expressao")
    private String expressao;

    @Column(name = "descricao")
    private String descricao;

    @Id
    @GeneratedValue
    @Column(name = "id_linhas_indice_gerencial")
    private Long identificador;

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public IndiceGerencial getIndiceGerencial() {
        return indiceGerencial;
    }

    public void setIndiceGerencial(IndiceGerencial indiceGerencial) {
        this.indiceGerencial = indiceGerencial;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
        if (!(obj instanceof LinhasIndiceGerencial)) {
            return false;
        }
        return identificador != null && identificador.equals(((LinhasIndiceGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives an empty string rather than null when descricao is unset, and ignores the id entirely.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
