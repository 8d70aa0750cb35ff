/*
 * Maps table meio_pagamento to a JPA entity with lazy references to TipoPagamentoNFe, PlanoConta
 * and, through two different join columns, two Pessoa rows, plus a Short code and a description.
 * Unlike most sibling entities, it renders as its description instead of its key, while equality
 * and hashing still use only the generated identificador.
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
@Table(name = "meio_pagamento")
public class MeioPagamento implements Serializable {

    /**
     * Generated by the provider on persist; null before that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_meio_pagamento")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_pagamento_n_fe")
    private TipoPagamentoNFe tipoPagamentoNFe;

    /**
     * A nullable Short code; the shown code gives no meaning to its values.
     */
    @Column(name = "alterar_pessoa_titulo")
    private Short alterarPessoaTitulo;

    /**
     * Both this field and credenciadoraCreditoDebito reference Pessoa, but through separate
     * columns (id_pessoa and id_credenciadora_credito_debito), so each can point at a different
     * row or be null independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_credenciadora_credito_debito")
    private Pessoa credenciadoraCreditoDebito;

    @Column(name = "descricao")
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoPagamentoNFe getTipoPagamentoNFe() {
        return tipoPagamentoNFe;
    }

    public void setTipoPagamentoNFe(TipoPagamentoNFe tipoPagamentoNFe) {
        this.tipoPagamentoNFe = tipoPagamentoNFe;
    }

    public Short getAlterarPessoaTitulo() {
        return alterarPessoaTitulo;
    }

    public void setAlterarPessoaTitulo(Short alterarPessoaTitulo) {
        this.alterarPessoaTitulo = alterarPessoaTitulo;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Pessoa getCredenciadoraCreditoDebito() {
        return credenciadoraCreditoDebito;
    }

    public void setCredenciadoraCreditoDebito(Pessoa credenciadoraCreditoDebito) {
        this.credenciadoraCreditoDebito = credenciadoraCreditoDebito;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeioPagamento)) {
            return false;
        }
        // Two instances with the same description but null keys are unequal; equality needs equal
        // non-null identificador values.
        return identificador != null && identificador.equals(((MeioPagamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Maps a null description to an empty string so display code never receives null or the
        // text "null"; a description of "Boleto" prints as "Boleto".
        return descricao == null ? "" : descricao;
    }
}
