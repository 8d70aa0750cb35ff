/*
 * Maps a row of table opcoes_estoque to a JPA entity that holds stock settings. It has two numeric
 * columns, three lazily loaded references to other entities, and a list of OpcoesEstoqueOp rows
 * that carry further settings as code/value pairs. This entity owns that list: persisting, merging
 * or removing it cascades to the entries, and an entry dropped from the list is deleted. Equality,
 * hashing and the string form all depend on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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

@Entity
@Table(name = "opcoes_estoque")
public class OpcoesEstoque implements Serializable {

    /**
     * Stored as Integer, while the next numeric setting is a Short; each Java type follows its
     * column. Nothing here checks the range, so a null column reads back as null.
     */
    @Column(name = "utilizar_tab_preco_ent_produtos")
    private Integer utilizarTabPrecoEntProdutos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * The column name is cut short of the field name. JPQL uses permitirAtendPedAlmoxQtdMaior,
     * while native SQL must use permitir_atend_ped_almox_qtd_ma as written.
     */
    @Column(name = "permitir_atend_ped_almox_qtd_ma")
    private Short permitirAtendPedAlmoxQtdMaior;

    /**
     * Fetched lazily, so the CondicoesPagamento row behind id_condicoes_pagamento_transf_n is read
     * when the field is first accessed rather than together with this entity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_condicoes_pagamento_transf_n")
    private CondicoesPagamento condicoesPagamentoTransfNF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_transf_nf")
    private NaturezaOperacao naturezaOperacaoTransfNF;

    /**
     * Assigned by the persistence provider on first persist, because GeneratedValue has no
     * strategy and so uses AUTO. It stays null on a new instance until then, which affects equals
     * and hashCode.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_estoque")
    private Long identificador;

    /**
     * Inverse side of the link: the foreign key is written from OpcoesEstoqueOp.opcoesEstoque.
     * Each entry added to this list also needs that field pointing here, or its row is saved
     * without the link.
     */
    @OneToMany(mappedBy = "opcoesEstoque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OpcoesEstoqueOp> opcoesEstoqueOp;

    public Integer getUtilizarTabPrecoEntProdutos() {
        return utilizarTabPrecoEntProdutos;
    }

    public void setUtilizarTabPrecoEntProdutos(Integer utilizarTabPrecoEntProdutos) {
        this.utilizarTabPrecoEntProdutos = utilizarTabPrecoEntProdutos;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public Short getPermitirAtendPedAlmoxQtdMaior() {
        return permitirAtendPedAlmoxQtdMaior;
    }

    public void setPermitirAtendPedAlmoxQtdMaior(Short permitirAtendPedAlmoxQtdMaior) {
        this.permitirAtendPedAlmoxQtdMaior = permitirAtendPedAlmoxQtdMaior;
    }

    public CondicoesPagamento getCondicoesPagamentoTransfNF() {
        return condicoesPagamentoTransfNF;
    }

    public void setCondicoesPagamentoTransfNF(CondicoesPagamento condicoesPagamentoTransfNF) {
        this.condicoesPagamentoTransfNF = condicoesPagamentoTransfNF;
    }

    public NaturezaOperacao getNaturezaOperacaoTransfNF() {
        return naturezaOperacaoTransfNF;
    }

    public void setNaturezaOperacaoTransfNF(NaturezaOperacao naturezaOperacaoTransfNF) {
        this.naturezaOperacaoTransfNF = naturezaOperacaoTransfNF;
    }

    public List<OpcoesEstoqueOp> getOpcoesEstoqueOp() {
        return opcoesEstoqueOp;
    }

    public void setOpcoesEstoqueOp(List<OpcoesEstoqueOp> opcoesEstoqueOp) {
        this.opcoesEstoqueOp = opcoesEstoqueOp;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two instances are equal only when they are the same object or both carry the same non-null
     * identificador. Two unsaved instances, with null ids, are never equal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesEstoque)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesEstoque) obj).getIdentificador());
    }

    /**
     * Gives 0 while identificador is null and the Long's hash afterwards. Put an instance into
     * hash-based collections only once its id is set, so that it stays under one hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints just the id, so an unsaved instance shows as "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
