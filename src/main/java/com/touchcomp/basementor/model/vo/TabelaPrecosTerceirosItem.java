/*
 * Maps one line of a TabelaPrecosTerceiros header: a Produto and a Double value, with the foreign
 * key to the header held here. Both links are lazy many-to-one, and equality uses only the
 * generated id.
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
 * A product's price in a competitor's price list.
 */
@Entity
@Table(name = "tabela_precos_terceiros_item")
public class TabelaPrecosTerceirosItem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_precos_terceiros_item")
    private Long identificador;

    /**
     * This field decides which header the line belongs to. The header's itens list is mapped by it
     * and only cascades operations onto the line.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_precos_terceiros")
    private TabelaPrecosTerceiros tabelaPrecosTerceiros;

    /**
     * This mapping does not stop the same Produto from appearing in two lines of one header.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @Column(name = "valor")
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TabelaPrecosTerceiros getTabelaPrecosTerceiros() {
        return tabelaPrecosTerceiros;
    }

    public void setTabelaPrecosTerceiros(TabelaPrecosTerceiros tabelaPrecosTerceiros) {
        this.tabelaPrecosTerceiros = tabelaPrecosTerceiros;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecosTerceirosItem)) {
            return false;
        }
        // Two lines with id 4 are equal even if their values differ. Unsaved lines with null ids
        // equal only themselves.
        return identificador != null && identificador.equals(((TabelaPrecosTerceirosItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and changes once the line is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
