/*
 * Maps a row of tabela_preco_promocoes_prod_qtd that ties a Produto and an Empresa to a date range
 * and a minimum quantity. Both references are lazy many-to-one foreign keys held by this entity.
 * The class only stores these values: it does not validate the range or decide whether a sale
 * qualifies. Equality rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "tabela_preco_promocoes_prod_qtd")
public class TabelaPrecoPromocoesProdQtd implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_preco_promocoes_prod_")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Both dates are mapped as TemporalType.DATE, so only the calendar day is stored. Whether the
     * end day is inclusive is not defined here.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    /**
     * Nothing in this class checks that dataFinal falls on or after dataInicial.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    /**
     * A Double, so fractional minimums such as 2.5 can be stored. It may be null, since the column
     * keeps the default nullable setting.
     */
    @Column(name = "quantidade_minima")
    private Double quantidadeMinima;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Double getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public void setQuantidadeMinima(Double quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecoPromocoesProdQtd)) {
            return false;
        }
        // Unsaved instances with null ids are equal only to themselves, even when product, company
        // and dates match.
        return identificador != null && identificador.equals(((TabelaPrecoPromocoesProdQtd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null until one is assigned.
        return String.valueOf(identificador);
    }
}
