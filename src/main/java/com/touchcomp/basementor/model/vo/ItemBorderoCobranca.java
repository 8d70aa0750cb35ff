/*
 * Persists an item row that links a Titulo to a BorderoTitulos (column id_bordero_cobranca) and
 * stores valorCobrado and a compoeRemessa flag. It can also link an ItemLiberacaoTitulo, a
 * ContaBancaria and a BorderoPagamento. All five links are lazy many-to-one foreign keys held on
 * this row, and none is marked mandatory. Getters and setters pass values straight through, and
 * equality, hash and text form depend only on the generated identificador.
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
@Table(name = "item_bordero_cobranca")
public class ItemBorderoCobranca implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero_cobranca")
    private BorderoTitulos borderoCobranca;

    /**
     * Stored as a floating-point Double and left null until set, since no default is given.
     */
    @Column(name = "valor_cobrado")
    private Double valorCobrado;

    /**
     * Null until the provider assigns a key on persist; the generation strategy is the provider's
     * default.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_bordero_cobranca")
    private Long identificador;

    /**
     * A numeric flag kept as a nullable Short; callers choose the values it holds, and nothing
     * here checks them.
     */
    @Column(name = "compoe_remessa")
    private Short compoeRemessa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_liberacao_titulo")
    private ItemLiberacaoTitulo itemLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_bancaria")
    private ContaBancaria contaBancaria;

    /**
     * Both id_bordero_cobranca and id_bordero_pagamento are mapped on this row, so it can point at
     * a BorderoTitulos, a BorderoPagamento, both or neither.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bordero_pagamento")
    private BorderoPagamento borderoPagamento;

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public BorderoTitulos getBorderoCobranca() {
        return borderoCobranca;
    }

    public void setBorderoCobranca(BorderoTitulos borderoCobranca) {
        this.borderoCobranca = borderoCobranca;
    }

    public Double getValorCobrado() {
        return valorCobrado;
    }

    public void setValorCobrado(Double valorCobrado) {
        this.valorCobrado = valorCobrado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoeRemessa() {
        return compoeRemessa;
    }

    public void setCompoeRemessa(Short compoeRemessa) {
        this.compoeRemessa = compoeRemessa;
    }

    public ItemLiberacaoTitulo getItemLiberacao() {
        return itemLiberacao;
    }

    public void setItemLiberacao(ItemLiberacaoTitulo itemLiberacao) {
        this.itemLiberacao = itemLiberacao;
    }

    public ContaBancaria getContaBancaria() {
        return contaBancaria;
    }

    public void setContaBancaria(ContaBancaria contaBancaria) {
        this.contaBancaria = contaBancaria;
    }

    public BorderoPagamento getBorderoPagamento() {
        return borderoPagamento;
    }

    public void setBorderoPagamento(BorderoPagamento borderoPagamento) {
        this.borderoPagamento = borderoPagamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemBorderoCobranca)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemBorderoCobranca) obj).getIdentificador());
    }

    /**
     * Every unsaved instance hashes to 0 because Objects.hashCode(null) is 0. Once the key is set
     * the hash changes, so add instances to hash-based sets only after they are persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
