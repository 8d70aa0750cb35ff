/*
 * Maps one commission row under a TabelaPrecoBaseProduto: a commission percentage paired with an
 * initial and a final sale value, plus its own ativo flag. It holds the foreign key
 * id_tabela_preco_base_produto, so this side decides which parent the row belongs to. The parent's
 * collection cascades saves and removals onto it. Identity uses the generated id only.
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
@Table(name = "tabela_preco_base_produto_comis")
public class TabelaPrecoBaseProdutoComissao implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_base_produto_co")
    private Long identificador;

    @Column(name = "perc_comissao")
    private Double percComissao;

    /**
     * Initial and final sale values are stored as given. This class neither orders them nor states
     * whether the bounds are inclusive.
     */
    @Column(name = "valor_venda_inicial")
    private Double valorVendaInicial;

    @Column(name = "valor_venda_final")
    private Double valorVendaFinal;

    /**
     * Unlike the parent's flag, this one has no default and is null on new instances.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Must be set for the row to be linked, because adding the object to the parent's comissoes
     * list alone does not write this column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base_produto")
    private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getValorVendaInicial() {
        return valorVendaInicial;
    }

    public void setValorVendaInicial(Double valorVendaInicial) {
        this.valorVendaInicial = valorVendaInicial;
    }

    public Double getValorVendaFinal() {
        return valorVendaFinal;
    }

    public void setValorVendaFinal(Double valorVendaFinal) {
        this.valorVendaFinal = valorVendaFinal;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
        return tabelaPrecoBaseProduto;
    }

    public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
        this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecoBaseProdutoComissao)) {
            return false;
        }
        // Ids 8 and 8 are equal even when the percentages differ. Unsaved rows with null ids equal
        // only themselves.
        return identificador != null && identificador.equals(((TabelaPrecoBaseProdutoComissao) obj).getIdentificador());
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
