/*
 * Maps one row of tabela_preco_base_grupo_produto, which links a TabelaPrecoBase to a
 * GrupoProdutos. Each row carries cost, sale and margin values, a default commission percentage
 * with maximum and minimum percentages, and an update timestamp. Both associations are lazy
 * many-to-one, and this entity holds both foreign keys. Equality and hashing rest on the generated
 * id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "tabela_preco_base_grupo_produto")
public class TabelaPrecoBaseGrupoProdutos implements Serializable {

    /**
     * Null on new instances until the persistence provider assigns it on persist, so id-based
     * equality only distinguishes rows after they are saved.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_base_grupo_prod")
    private Long identificador;

    /**
     * This side owns the id_grupo_produtos column, so calling setGrupoProdutos is what changes the
     * stored link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_produtos")
    private GrupoProdutos grupoProdutos;

    @Column(name = "margem_lucro")
    private Double margemLucro;

    @Column(name = "valor_custo")
    private Double valorCusto;

    @Column(name = "valor_venda")
    private Double valorVenda;

    /**
     * Mapped as java.sql.Timestamp, so the time of day is kept. Nothing in this class sets it, so
     * callers must fill it.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "perc_comissao_padrao")
    private Double percComissaoPadrao;

    @Column(name = "perc_maximo")
    private Double percMaximo;

    @Column(name = "perc_minimo")
    private Double percMinimo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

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
        if (!(obj instanceof TabelaPrecoBaseGrupoProdutos)) {
            return false;
        }
        // Ids 5 and 5 compare equal even for different objects. Two unsaved instances with null
        // ids are equal only when they are the same reference. The other side's id is read through
        // its getter, not its field.
        return identificador != null && identificador.equals(((TabelaPrecoBaseGrupoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Depends only on the id. It is 0 while the id is null and becomes the Long's hash once
        // the id is assigned, so the value changes when the entity is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before one is assigned.
        return String.valueOf(identificador);
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public Double getMargemLucro() {
        return margemLucro;
    }

    public void setMargemLucro(Double margemLucro) {
        this.margemLucro = margemLucro;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Double getPercComissaoPadrao() {
        return percComissaoPadrao;
    }

    public void setPercComissaoPadrao(Double percComissaoPadrao) {
        this.percComissaoPadrao = percComissaoPadrao;
    }

    public Double getPercMaximo() {
        return percMaximo;
    }

    public void setPercMaximo(Double percMaximo) {
        this.percMaximo = percMaximo;
    }

    public Double getPercMinimo() {
        return percMinimo;
    }

    public void setPercMinimo(Double percMinimo) {
        this.percMinimo = percMinimo;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }
}
