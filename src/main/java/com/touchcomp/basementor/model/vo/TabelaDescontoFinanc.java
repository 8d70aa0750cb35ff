/*
 * Stores the discount table header in tabela_desconto_financ and owns its TabelaDescFinancProduto
 * lines, which are cascaded on save, merge and delete. The lines hold the foreign key, so each
 * must reference this table before flushing, and lines removed from produtos are deleted as
 * orphans.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A table of financial discounts of the products for the clients of one classification.
 */
@Entity
@Table(name = "tabela_desconto_financ")
public class TabelaDescontoFinanc implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_tabela_desconto_financ")
    private Long identificador;

    /**
     * Length 100 sets the column size used in schema generation; the setter itself does not
     * truncate or reject longer text.
     */
    @Column(name = "descricao", length = 100)
    private String descricao;

    /**
     * TIMESTAMP keeps both the date and the time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * New instances start with 1; the field is a Short, so null and other values can still be set.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    /**
     * Starts null on a new instance, so a caller must create the list before adding lines.
     */
    @OneToMany(mappedBy = "tabelaDescontoFinanc", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TabelaDescFinancProduto> produtos;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<TabelaDescFinancProduto> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<TabelaDescFinancProduto> produtos) {
        this.produtos = produtos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaDescontoFinanc)) {
            return false;
        }
        return identificador != null && identificador.equals(((TabelaDescontoFinanc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
