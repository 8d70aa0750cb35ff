/*
 * Maps one product line of a TabelaDescontoFinanc: a Produto and its discount percentage, stored
 * in tabela_desc_financ_produto. The tabelaDescontoFinanc field writes the foreign key behind
 * TabelaDescontoFinanc.produtos, so it must be set for the row to be tied to its table.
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
@Table(name = "tabela_desc_financ_produto")
public class TabelaDescFinancProduto implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_desc_financ_produto")
    private Long identificador;

    /**
     * Owning side of the parent's produtos list; leaving it null stores the row with no parent
     * key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_desconto_financ")
    private TabelaDescontoFinanc tabelaDescontoFinanc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Starts at 0.0 on new instances, so an unset discount is zero rather than null; the setter
     * still accepts null and no range is checked.
     */
    @Column(name = "perc_desconto")
    private Double percDesconto = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TabelaDescontoFinanc getTabelaDescontoFinanc() {
        return tabelaDescontoFinanc;
    }

    public void setTabelaDescontoFinanc(TabelaDescontoFinanc tabelaDescontoFinanc) {
        this.tabelaDescontoFinanc = tabelaDescontoFinanc;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaDescFinancProduto)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaDescFinancProduto) obj).getIdentificador());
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
