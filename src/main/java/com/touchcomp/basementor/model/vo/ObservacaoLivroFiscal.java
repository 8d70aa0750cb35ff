/*
 * Maps table observacao_lv_fiscal to a text content row owned through a lazy many-to-one link by a
 * LivroFiscal. Identity, equality and hashing use the generated key alone.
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
@Table(name = "observacao_lv_fiscal")
public class ObservacaoLivroFiscal implements Serializable {

    /**
     * Joins on id_livro_fiscal. The LivroFiscal is loaded on first access, so many observation
     * rows can share one book without loading it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_livro_fiscal")
    private LivroFiscal livroFiscal;

    /**
     * Key assigned by the provider on persist and null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_observacao_livro_fiscal")
    private Long identificador;

    // Read by the given SQL of LivroFiscalDAO.
    @Column(name = "conteudo")
    private String conteudo;

    public LivroFiscal getLivroFiscal() {
        return livroFiscal;
    }

    public void setLivroFiscal(LivroFiscal livroFiscal) {
        this.livroFiscal = livroFiscal;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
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
        if (!(obj instanceof ObservacaoLivroFiscal)) {
            return false;
        }
        // Equal only when the keys match and are non-null.
        return identificador != null && identificador.equals(((ObservacaoLivroFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, for example "5", or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
