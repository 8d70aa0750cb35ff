/*
 * Maps one row of opcoes_faturamento_cliente with JPA: a generated key, two dates, a Short flag
 * and a lazy list of ParamNomeclaturaProdutoXML children that are saved and deleted with it.
 * Equality, hashing and printing rest only on the key, which is null until the row is persisted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "opcoes_faturamento_cliente")
public class OpcoesFaturamentoCliente implements Serializable {

    /**
     * Assigned on first persist by the provider's default generation strategy; a new instance
     * keeps null here until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_faturamento_cliente")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The children own the foreign key through their opcoesFaturamentoCliente field, so a child
     * added here needs that field set too or its link is not written; a child removed from the
     * list is deleted on flush.
     */
    @OneToMany(mappedBy = "opcoesFaturamentoCliente", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ParamNomeclaturaProdutoXML> produtos;

    @Column(name = "aplicar_todo_cliente")
    private Short aplicarTodoCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public List<ParamNomeclaturaProdutoXML> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<ParamNomeclaturaProdutoXML> produtos) {
        this.produtos = produtos;
    }

    public Short getAplicarTodoCliente() {
        return aplicarTodoCliente;
    }

    public void setAplicarTodoCliente(Short aplicarTodoCliente) {
        this.aplicarTodoCliente = aplicarTodoCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesFaturamentoCliente)) {
            return false;
        }
        // A null key matches only the same instance; the other key is read through its getter so a
        // lazy proxy, which passes instanceof, still gives its key.
        return identificador != null && identificador.equals(((OpcoesFaturamentoCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes the key alone to agree with equals, giving 0 while it is null; add instances to
        // hash sets after persisting, since the hash changes when the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, e.g. 42 gives "42" and an unsaved row gives "null".
        return String.valueOf(identificador);
    }
}
