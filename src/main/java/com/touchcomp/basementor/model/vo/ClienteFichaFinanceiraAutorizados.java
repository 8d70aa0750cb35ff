/*
 * Persistent JPA entity linking a Pessoa to a ClienteFichaFinanceira, with an authorization date
 * and an active flag, stored in table cliente_ficha_financeira_autori. Both associations load
 * lazily and are owned here. Setting pessoa or clienteFichaFinanceira is what writes id_pessoa and
 * id_cliente_ficha_financeira. Identity, hashing and the string form all rest on the generated
 * identificador alone.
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
@Table(name = "cliente_ficha_financeira_autori")
public class ClienteFichaFinanceiraAutorizados implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on this Date is lost
     * once the row is stored and reloaded.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_autorizacao")
    private Date dataAutorizacao;

    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_ficha_financeira_aut")
    private Long identificador;

    /**
     * The lazy reference is fetched on first access, which needs an open persistence context;
     * reading it after the context closes may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_ficha_financeira")
    private ClienteFichaFinanceira clienteFichaFinanceira;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFichaFinanceira getClienteFichaFinanceira() {
        return clienteFichaFinanceira;
    }

    public void setClienteFichaFinanceira(ClienteFichaFinanceira clienteFichaFinanceira) {
        this.clienteFichaFinanceira = clienteFichaFinanceira;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFichaFinanceiraAutorizados)) {
            return false;
        }
        // An instance without an identificador is equal only to itself. Once one is assigned, any
        // instance of this class or a subclass carrying the same value is equal.
        return identificador != null && identificador.equals(((ClienteFichaFinanceiraAutorizados) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the key, for example "42", or "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
