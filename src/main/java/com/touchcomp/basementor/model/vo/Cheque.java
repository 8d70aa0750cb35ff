/*
 * Maps cheque rows: a cheque with its payee, amount, number, account, company, dates, clearing
 * record and cancellation flag, plus the BaixaTitulo rows that point back at it. The table keeps
 * each cheque number unique within one account. The cheque owns its BaixaTitulo children:
 * persisting, merging or removing a cheque cascades to them, and a child dropped from the list is
 * deleted. Equality and hashing go by the generated identifier only, and toString prints that
 * identifier.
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

/**
 * The UNQ1_CHEQUE constraint covers id_conta and numero together: account 10 may hold cheques 100
 * and 101, and account 11 may also hold 100, but a second number 100 in account 10 fails on insert
 * or flush.
 */
@Entity
@Table(name = "cheque", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CHEQUE", columnNames = {"id_conta", "numero"}))
public class Cheque implements Serializable {

    @Column(name = "favorecido")
    private String favorecido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta")
    private ContaValores conta;

    // Mapped as DATE, so only the calendar day of dataEmissao and dataValidade is kept;
    // dataCadastro below is a TIMESTAMP and keeps the time of day.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    @Column(name = "numero")
    private Integer numero;

    // Held as a Double, so amounts carry binary floating-point rounding; a null column comes back
    // as null.
    @Column(name = "valor")
    private Double valor;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_validade")
    private Date dataValidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_compensacao_cheque")
    private CompensacaoCheque compensacaoCheque;

    // The foreign key is written from BaixaTitulo's cheque field, so adding an item to this list
    // alone does not link it; the child's cheque reference must also be set. With orphanRemoval,
    // removing an item from the list deletes that row when the change is flushed.
    @OneToMany(mappedBy = "cheque", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<BaixaTitulo> baixaTitulo;

    @Id
    @GeneratedValue
    @Column(name = "id_cheque")
    private Long identificador;

    // Typed as java.sql.Timestamp, so it keeps both date and time without a @Temporal annotation.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "cancelado")
    private Short cancelado;

    public String getFavorecido() {
        return favorecido;
    }

    public void setFavorecido(String favorecido) {
        this.favorecido = favorecido;
    }

    public ContaValores getConta() {
        return conta;
    }

    public void setConta(ContaValores conta) {
        this.conta = conta;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CompensacaoCheque getCompensacaoCheque() {
        return compensacaoCheque;
    }

    public void setCompensacaoCheque(CompensacaoCheque compensacaoCheque) {
        this.compensacaoCheque = compensacaoCheque;
    }

    public List<BaixaTitulo> getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(List<BaixaTitulo> baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cheque)) {
            return false;
        }
        return identificador != null && identificador.equals(((Cheque) obj).getIdentificador());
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
