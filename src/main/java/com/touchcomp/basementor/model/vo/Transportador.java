/*
 * Maps one row of transportador, a carrier record built on a Pessoa, with address, active flag,
 * company and name. The unique constraint on id_pessoa lets the database hold at most one
 * transportador row per Pessoa. Its TransportadorPraca and ObservacaoTransportador lists are owned
 * by the child side and cascade every operation, with orphan removal. Equality uses the generated
 * id, but toString shows the name instead of the id.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "transportador", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TRANSPORTADOR", columnNames = {"id_pessoa"}))
public class Transportador implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    // Kept as a raw Short; nothing in this class gives its values a meaning.
    @Column(name = "ativo")
    private Short ativo;

    @Id
    @GeneratedValue
    @Column(name = "id_transportador")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Each TransportadorPraca must have its transportador field set to this instance to be linked;
    // removing one from the list deletes it on flush.
    @OneToMany(mappedBy = "transportador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TransportadorPraca> praca;

    // Works like praca: the child's transportador field holds the key, and removing an observation
    // from the list deletes its row.
    @OneToMany(mappedBy = "transportador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ObservacaoTransportador> observacaoFaturamento;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "nome")
    private String nome;

    // JPA needs a no-argument constructor to build instances when it loads rows.
    public Transportador() {
    }

    // Fills in only the id and the Pessoa, leaving every other field and both lists null; since
    // equals uses the id, the result equals a fully loaded Transportador with the same id.
    public Transportador(Long identificador, Pessoa pessoa) {
        this.identificador = identificador;
        this.pessoa = pessoa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<TransportadorPraca> getPraca() {
        return praca;
    }

    public void setPraca(List<TransportadorPraca> praca) {
        this.praca = praca;
    }

    public List<ObservacaoTransportador> getObservacaoFaturamento() {
        return observacaoFaturamento;
    }

    public void setObservacaoFaturamento(List<ObservacaoTransportador> observacaoFaturamento) {
        this.observacaoFaturamento = observacaoFaturamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    // Two Transportador objects are equal only when both have the same non-null identificador, or
    // they are the same reference.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Transportador)) {
            return false;
        }
        return identificador != null && identificador.equals(((Transportador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns the name rather than the id, and an empty string instead of "null" when nome is
    // unset, for example for an instance made with the two-argument constructor.
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}
