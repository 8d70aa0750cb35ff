/*
 * Maps analise_pr_venda_prod_valor as a JPA entity that stores a named value: a description, a
 * text key and a Double value. It is linked lazily to an AvaliadorExpressoes through column
 * id_aval_expressoes_ana_venda. Identity for equals and hashCode is the generated id alone, so two
 * rows with the same key are still distinct objects.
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
@Table(name = "analise_pr_venda_prod_valor")
public class AnalisePrVendaProdValor implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * This mapping declares no unique constraint on the key, so the same key may appear in several
     * rows.
     */
    @Column(name = "chave")
    private String chave;

    @Column(name = "valor")
    private Double valor;

    /**
     * Loaded on first access, so reading it needs an open persistence context. This side owns the
     * foreign key, so setting the field records the link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_aval_expressoes_ana_venda")
    private AvaliadorExpressoes avalExpressoesAnaVenda;

    @Id
    @GeneratedValue
    @Column(name = "id_analise_pr_venda_prod_valor")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public AvaliadorExpressoes getAvalExpressoesAnaVenda() {
        return avalExpressoesAnaVenda;
    }

    public void setAvalExpressoesAnaVenda(AvaliadorExpressoes avalExpressoesAnaVenda) {
        this.avalExpressoesAnaVenda = avalExpressoesAnaVenda;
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
        if (!(obj instanceof AnalisePrVendaProdValor)) {
            return false;
        }
        return identificador != null && identificador.equals(((AnalisePrVendaProdValor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null and the Long's hash otherwise.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns an empty string when descricao is null.
        return descricao == null ? "" : descricao;
    }
}
