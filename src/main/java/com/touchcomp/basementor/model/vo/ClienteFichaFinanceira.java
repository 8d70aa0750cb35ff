/*
 * Maps a client's financial profile in the cliente_ficha_financeira table: company figures such as
 * capital, sales, property and rent values, three sets of bank details, and child lists of
 * authorized people, partners, suppliers and further data rows. The profile points back to its
 * client through id_cliente, while the client points to it through id_ficha_financeira, so both
 * sides are set separately. Child lists are owned by their rows, and a row removed from a list is
 * deleted. Identity rests on the generated identifier, which is also exposed as idCliente.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cliente_ficha_financeira")
public class ClienteFichaFinanceira implements Serializable {

    /**
     * This back-reference is kept in this table's id_cliente column. Cliente.fichaFinanceira is a
     * separate column and is not updated by setting this one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_ficha_financeira")
    private Long identificador;

    /**
     * Unlike the other lists, this one starts null on a new instance, so it must be set before
     * anything is added. Children hold the foreign key through their clienteFichaFinanceira
     * property, which must point here, and a child removed from the list is deleted on flush.
     */
    @OneToMany(mappedBy = "clienteFichaFinanceira", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteFichaFinanceiraAutorizados> pessoasAutorizadas;

    /**
     * Money and count values are nullable wrappers. Nothing here checks sign or range, and
     * unboxing a null throws NullPointerException.
     */
    @Column(name = "capital_social_anterior")
    private Double capitalSocialAnterior;

    @Column(name = "capital_social_atual")
    private Double capitalSocialAtual;

    /**
     * Bank details come in three parallel sets, one without a suffix and two ending in 1 and 2.
     * Each set has city, name, agency, account, state and phone columns, and the shared suffix
     * ties the fields of one bank together.
     */
    @Column(name = "cidade_banco")
    private String cidadeBanco;

    @Column(name = "cidade_banco1")
    private String cidadeBanco1;

    @Column(name = "cidade_banco2")
    private String cidadeBanco2;

    /**
     * Owned by DadosFichaFinanceira through a property named clienteFichaFinanceira, and the child
     * must point here or it is saved unlinked.
     */
    @OneToMany(mappedBy = "clienteFichaFinanceira", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DadosFichaFinanceira> dadosFichaFinanceira = new ArrayList<>();

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Mapped as DATE, so only the day is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_fundacao")
    private Date dataFundacao;

    @Column(name = "fone_banco")
    private String foneBanco;

    @Column(name = "fone_banco1")
    private String foneBanco1;

    @Column(name = "fone_banco2")
    private String foneBanco2;

    /**
     * Here the child property is named fichaFinanceira, not clienteFichaFinanceira as in the two
     * lists above. mappedBy must match the child's field name exactly, or Hibernate rejects the
     * mapping when it starts.
     */
    @OneToMany(mappedBy = "fichaFinanceira", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteFinanceiroFornecedor> fornecedores = new ArrayList<>();

    @Column(name = "nome_banco")
    private String nomeBanco;

    @Column(name = "nome_banco1")
    private String nomeBanco1;

    @Column(name = "nome_banco2")
    private String nomeBanco2;

    @Column(name = "num_agencia")
    private String numAgencia;

    @Column(name = "num_agencia1")
    private String numAgencia1;

    @Column(name = "num_agencia2")
    private String numAgencia2;

    @Column(name = "num_conta")
    private String numConta;

    @Column(name = "num_conta1")
    private String numConta1;

    @Column(name = "num_conta2")
    private String numConta2;

    /**
     * Kept as an Integer, so null means no value is stored.
     */
    @Column(name = "numero_funcionarios")
    private Integer numeroFuncionarios;

    /**
     * Held as a Double, with no format or range applied in this class.
     */
    @Column(name = "numero_seguro")
    private Double numeroSeguro;

    /**
     * An Integer flag whose values are not checked in this class.
     */
    @Column(name = "sede_propria")
    private Integer sedePropria;

    /**
     * Follows the same fichaFinanceira ownership and orphan deletion as fornecedores.
     */
    @OneToMany(mappedBy = "fichaFinanceira", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteFinanceiroSocioAutorizado> sociosAutorizadas = new ArrayList<>();

    @Column(name = "uf_banco")
    private String ufBanco;

    @Column(name = "uf_banco1")
    private String ufBanco1;

    @Column(name = "uf_banco2")
    private String ufBanco2;

    @Column(name = "valor_aluguel_pago")
    private Double valorAluguelPago;

    @Column(name = "valor_capacidade_pagamento")
    private Double valorCapacidadePagamento;

    @Column(name = "valor_imoveis")
    private Double valorImoveis;

    @Column(name = "valor_mensal_vendas")
    private Double valorMensalVendas;

    @Column(name = "valor_mercadorias")
    private Double valorMercadorias;

    @Column(name = "valor_vendas_ult_ano")
    private Double valorVendasUltAno;

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * May return null on a new profile, since the field has no initial list.
     */
    public List<ClienteFichaFinanceiraAutorizados> getPessoasAutorizadas() {
        return pessoasAutorizadas;
    }

    /**
     * Replacing a list that Hibernate manages with orphanRemoval can make the flush fail on a
     * loaded record. Adding to or clearing the current list keeps the same instance.
     */
    public void setPessoasAutorizadas(List<ClienteFichaFinanceiraAutorizados> pessoasAutorizadas) {
        this.pessoasAutorizadas = pessoasAutorizadas;
    }

    public Double getCapitalSocialAnterior() {
        return capitalSocialAnterior;
    }

    public void setCapitalSocialAnterior(Double capitalSocialAnterior) {
        this.capitalSocialAnterior = capitalSocialAnterior;
    }

    public Double getCapitalSocialAtual() {
        return capitalSocialAtual;
    }

    public void setCapitalSocialAtual(Double capitalSocialAtual) {
        this.capitalSocialAtual = capitalSocialAtual;
    }

    public String getCidadeBanco() {
        return cidadeBanco;
    }

    public void setCidadeBanco(String cidadeBanco) {
        this.cidadeBanco = cidadeBanco;
    }

    public String getCidadeBanco1() {
        return cidadeBanco1;
    }

    public void setCidadeBanco1(String cidadeBanco1) {
        this.cidadeBanco1 = cidadeBanco1;
    }

    public String getCidadeBanco2() {
        return cidadeBanco2;
    }

    public void setCidadeBanco2(String cidadeBanco2) {
        this.cidadeBanco2 = cidadeBanco2;
    }

    /**
     * Returns the live list, so changes to it are saved with the profile through the ALL cascade.
     */
    public List<DadosFichaFinanceira> getDadosFichaFinanceira() {
        return dadosFichaFinanceira;
    }

    public void setDadosFichaFinanceira(List<DadosFichaFinanceira> dadosFichaFinanceira) {
        this.dadosFichaFinanceira = dadosFichaFinanceira;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataFundacao() {
        return dataFundacao;
    }

    public void setDataFundacao(Date dataFundacao) {
        this.dataFundacao = dataFundacao;
    }

    public String getFoneBanco() {
        return foneBanco;
    }

    public void setFoneBanco(String foneBanco) {
        this.foneBanco = foneBanco;
    }

    public String getFoneBanco1() {
        return foneBanco1;
    }

    public void setFoneBanco1(String foneBanco1) {
        this.foneBanco1 = foneBanco1;
    }

    public String getFoneBanco2() {
        return foneBanco2;
    }

    public void setFoneBanco2(String foneBanco2) {
        this.foneBanco2 = foneBanco2;
    }

    public List<ClienteFinanceiroFornecedor> getFornecedores() {
        return fornecedores;
    }

    public void setFornecedores(List<ClienteFinanceiroFornecedor> fornecedores) {
        this.fornecedores = fornecedores;
    }

    public String getNomeBanco() {
        return nomeBanco;
    }

    public void setNomeBanco(String nomeBanco) {
        this.nomeBanco = nomeBanco;
    }

    public String getNomeBanco1() {
        return nomeBanco1;
    }

    public void setNomeBanco1(String nomeBanco1) {
        this.nomeBanco1 = nomeBanco1;
    }

    public String getNomeBanco2() {
        return nomeBanco2;
    }

    public void setNomeBanco2(String nomeBanco2) {
        this.nomeBanco2 = nomeBanco2;
    }

    public String getNumAgencia() {
        return numAgencia;
    }

    public void setNumAgencia(String numAgencia) {
        this.numAgencia = numAgencia;
    }

    public String getNumAgencia1() {
        return numAgencia1;
    }

    public void setNumAgencia1(String numAgencia1) {
        this.numAgencia1 = numAgencia1;
    }

    public String getNumAgencia2() {
        return numAgencia2;
    }

    public void setNumAgencia2(String numAgencia2) {
        this.numAgencia2 = numAgencia2;
    }

    public String getNumConta() {
        return numConta;
    }

    public void setNumConta(String numConta) {
        this.numConta = numConta;
    }

    public String getNumConta1() {
        return numConta1;
    }

    public void setNumConta1(String numConta1) {
        this.numConta1 = numConta1;
    }

    public String getNumConta2() {
        return numConta2;
    }

    public void setNumConta2(String numConta2) {
        this.numConta2 = numConta2;
    }

    public Integer getNumeroFuncionarios() {
        return numeroFuncionarios;
    }

    public void setNumeroFuncionarios(Integer numeroFuncionarios) {
        this.numeroFuncionarios = numeroFuncionarios;
    }

    public Double getNumeroSeguro() {
        return numeroSeguro;
    }

    public void setNumeroSeguro(Double numeroSeguro) {
        this.numeroSeguro = numeroSeguro;
    }

    public Integer getSedePropria() {
        return sedePropria;
    }

    public void setSedePropria(Integer sedePropria) {
        this.sedePropria = sedePropria;
    }

    public List<ClienteFinanceiroSocioAutorizado> getSociosAutorizadas() {
        return sociosAutorizadas;
    }

    public void setSociosAutorizadas(List<ClienteFinanceiroSocioAutorizado> sociosAutorizadas) {
        this.sociosAutorizadas = sociosAutorizadas;
    }

    public String getUfBanco() {
        return ufBanco;
    }

    public void setUfBanco(String ufBanco) {
        this.ufBanco = ufBanco;
    }

    public String getUfBanco1() {
        return ufBanco1;
    }

    public void setUfBanco1(String ufBanco1) {
        this.ufBanco1 = ufBanco1;
    }

    public String getUfBanco2() {
        return ufBanco2;
    }

    public void setUfBanco2(String ufBanco2) {
        this.ufBanco2 = ufBanco2;
    }

    public Double getValorAluguelPago() {
        return valorAluguelPago;
    }

    public void setValorAluguelPago(Double valorAluguelPago) {
        this.valorAluguelPago = valorAluguelPago;
    }

    public Double getValorCapacidadePagamento() {
        return valorCapacidadePagamento;
    }

    public void setValorCapacidadePagamento(Double valorCapacidadePagamento) {
        this.valorCapacidadePagamento = valorCapacidadePagamento;
    }

    public Double getValorImoveis() {
        return valorImoveis;
    }

    public void setValorImoveis(Double valorImoveis) {
        this.valorImoveis = valorImoveis;
    }

    public Double getValorMensalVendas() {
        return valorMensalVendas;
    }

    public void setValorMensalVendas(Double valorMensalVendas) {
        this.valorMensalVendas = valorMensalVendas;
    }

    public Double getValorMercadorias() {
        return valorMercadorias;
    }

    public void setValorMercadorias(Double valorMercadorias) {
        this.valorMercadorias = valorMercadorias;
    }

    public Double getValorVendasUltAno() {
        return valorVendasUltAno;
    }

    public void setValorVendasUltAno(Double valorVendasUltAno) {
        this.valorVendasUltAno = valorVendasUltAno;
    }

    // The screen shows and keeps the record's own identifier under this name.
    public Long getIdCliente() {
        return identificador;
    }

    /**
     * Sets the primary key itself, so equality and hash follow the new value.
     */
    public void setIdCliente(Long idCliente) {
        this.identificador = idCliente;
    }

    /**
     * Equal only to itself or to a profile with the same non-null identifier, so two unsaved
     * profiles never match. The other identifier is read through its getter so a lazy proxy can
     * answer.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFichaFinanceira)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteFichaFinanceira) obj).getIdentificador());
    }

    /**
     * Returns 0 until the identifier is generated, so a profile put in a hash set before saving
     * has a different hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the identifier, or "null" for an unsaved profile.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
