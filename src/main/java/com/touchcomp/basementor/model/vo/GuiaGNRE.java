/*
 * Persists one GNRE guide record. It holds its ModeloGNREUF and federative unit, the company, a
 * NotaFiscalPropria, the contributor, separate payment and receipt titles, registration and due
 * dates, an ST percentage and type, two amounts and a gerarGuia flag. All associations load lazily
 * and none cascade, so each referenced entity must already be persisted before this row is
 * flushed. The class has no logic: values are stored as given, and identity, hash and text come
 * from the generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "guia_gnre")
public class GuiaGNRE implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_gnreuf")
    private ModeloGNREUF modeloGNREUF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * TIMESTAMP keeps both date and time of registration, whereas dataVencimento below is DATE and
     * loses the time part when stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento")
    private Date dataVencimento;

    /**
     * Plain string with no length set in the mapping; the class places no rule on what it holds.
     */
    @Column(name = "origem_valores")
    private String origemValores;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Typed as NotaFiscalPropria although the field and column say only nota fiscal, so only that
     * entity type can be linked here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal")
    private NotaFiscalPropria notaFiscal;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    /**
     * Wrapper type, so null means no percentage is stored, and unboxing it without a check throws
     * NullPointerException.
     */
    @Column(name = "percentual_st")
    private Double percentualST;

    @Column(name = "tipo_st")
    private Short tipoST;

    @Column(name = "valor")
    private Double valor;

    /**
     * Stored independently of valor; nothing here derives one from the other, so callers must keep
     * them consistent.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    /**
     * Short wrapper with no default, so a new guide holds null here until a caller assigns a
     * value.
     */
    @Column(name = "gerar_guia")
    private Short gerarGuia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contribuinte")
    private Pessoa contribuinte;

    /**
     * Two Titulo links share a type but use distinct join columns, so the payment and receipt
     * titles are set and read independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_pagamento")
    private Titulo tituloPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_recebimento")
    private Titulo tituloRecebimento;

    @Id
    @GeneratedValue
    @Column(name = "id_guia_gnre")
    private Long identificador;

    public ModeloGNREUF getModeloGNREUF() {
        return modeloGNREUF;
    }

    public void setModeloGNREUF(ModeloGNREUF modeloGNREUF) {
        this.modeloGNREUF = modeloGNREUF;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public String getOrigemValores() {
        return origemValores;
    }

    public void setOrigemValores(String origemValores) {
        this.origemValores = origemValores;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NotaFiscalPropria getNotaFiscal() {
        return notaFiscal;
    }

    public void setNotaFiscal(NotaFiscalPropria notaFiscal) {
        this.notaFiscal = notaFiscal;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPercentualST() {
        return percentualST;
    }

    public void setPercentualST(Double percentualST) {
        this.percentualST = percentualST;
    }

    public Short getTipoST() {
        return tipoST;
    }

    public void setTipoST(Short tipoST) {
        this.tipoST = tipoST;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Short getGerarGuia() {
        return gerarGuia;
    }

    public void setGerarGuia(Short gerarGuia) {
        this.gerarGuia = gerarGuia;
    }

    public Pessoa getContribuinte() {
        return contribuinte;
    }

    public void setContribuinte(Pessoa contribuinte) {
        this.contribuinte = contribuinte;
    }

    public Titulo getTituloPagamento() {
        return tituloPagamento;
    }

    public void setTituloPagamento(Titulo tituloPagamento) {
        this.tituloPagamento = tituloPagamento;
    }

    public Titulo getTituloRecebimento() {
        return tituloRecebimento;
    }

    public void setTituloRecebimento(Titulo tituloRecebimento) {
        this.tituloRecebimento = tituloRecebimento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuiaGNRE)) {
            return false;
        }
        // An unsaved guide equals only itself, because a null id short-circuits the comparison to
        // false.
        return identificador != null && identificador.equals(((GuiaGNRE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id, or "null" before the guide has been saved.
        return String.valueOf(identificador);
    }
}
