/*
 * Holds one row of geracao_recibo_rpa for a Colaborador. It stores a payment date and payroll
 * period, the RPA value, INSS and IRRF bases, rates and amounts, a SEST/SENAC amount, totals of
 * proventos and descontos, a liquido amount, a dependents count, three Short flags and links to a
 * TipoCalculoEvento, a Titulo and a LoteContabil. The class stores these numbers as given and
 * computes none of them, so any relation between base, rate and amount has to be kept by whatever
 * fills them in. Equality, hash and text form rest on the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "geracao_recibo_rpa")
public class GeracaoReciboRpa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_recibo_rpa")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Column(name = "periodo_folha")
    private Date periodoFolha;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    /**
     * Each amount is a boxed Double that may be null, so arithmetic on it must check for null
     * before unboxing.
     */
    @Column(name = "valor_rpa")
    private Double valorRpa;

    @Column(name = "bc_inss")
    private Double bcInss;

    /**
     * The rate is stored as given, with no range check, and nothing here fixes whether it holds a
     * fraction or a percentage; that depends on the code that fills it.
     */
    @Column(name = "aliq_inss")
    private Double aliqInss;

    @Column(name = "vlr_inss")
    private Double vlrInss;

    @Column(name = "bc_irrf")
    private Double bcIrrf;

    @Column(name = "aliq_irrf")
    private Double aliqIrrf;

    @Column(name = "vlr_irrf")
    private Double vlrIrrf;

    @Column(name = "sest_senac")
    private Double sestSenac;

    @Column(name = "valor_proventos")
    private Double valorProventos;

    @Column(name = "valor_descontos")
    private Double valorDescontos;

    /**
     * liquido is not derived from valorProventos and valorDescontos here. Whoever sets those must
     * also set this field, or the three values disagree.
     */
    @Column(name = "liquido")
    private Double liquido;

    /**
     * A Short caps the count at 32767, and the value may be null.
     */
    @Column(name = "nr_dependentes")
    private Short nrDependentes;

    /**
     * lancado, gerarTitulo and informarImpostoManual are nullable Short flags rather than
     * booleans, so null must be handled as well as the stored values.
     */
    @Column(name = "lancado")
    private Short lancado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    @Column(name = "gerar_titulo")
    private Short gerarTitulo;

    @Column(name = "informar_imposto_manual")
    private Short informarImpostoManual;

    /**
     * This lazy link to a Titulo goes through id_titulo and stays null until set. Its setter does
     * not consult gerarTitulo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * This is a plain string column. With no length attribute, JPA's default length of 255 applies
     * when the schema is generated from the mapping.
     */
    @Column(name = "item_folha_autonomo")
    private String itemFolhaAutonomo;

    @Column(name = "descricao_servico")
    private String descricaoServico;

    /**
     * This lazy link to a LoteContabil goes through id_lote. It is optional because optional=false
     * is not given.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote")
    private LoteContabil lote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getPeriodoFolha() {
        return periodoFolha;
    }

    /**
     * The Date is kept as passed, not copied, so changes made later to the same object also change
     * this entity's value.
     */
    public void setPeriodoFolha(Date periodoFolha) {
        this.periodoFolha = periodoFolha;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Double getValorRpa() {
        return valorRpa;
    }

    public void setValorRpa(Double valorRpa) {
        this.valorRpa = valorRpa;
    }

    public Double getBcInss() {
        return bcInss;
    }

    public void setBcInss(Double bcInss) {
        this.bcInss = bcInss;
    }

    public Double getAliqInss() {
        return aliqInss;
    }

    public void setAliqInss(Double aliqInss) {
        this.aliqInss = aliqInss;
    }

    public Double getVlrInss() {
        return vlrInss;
    }

    public void setVlrInss(Double vlrInss) {
        this.vlrInss = vlrInss;
    }

    public Double getBcIrrf() {
        return bcIrrf;
    }

    public void setBcIrrf(Double bcIrrf) {
        this.bcIrrf = bcIrrf;
    }

    public Double getAliqIrrf() {
        return aliqIrrf;
    }

    public void setAliqIrrf(Double aliqIrrf) {
        this.aliqIrrf = aliqIrrf;
    }

    public Double getVlrIrrf() {
        return vlrIrrf;
    }

    public void setVlrIrrf(Double vlrIrrf) {
        this.vlrIrrf = vlrIrrf;
    }

    public Double getSestSenac() {
        return sestSenac;
    }

    public void setSestSenac(Double sestSenac) {
        this.sestSenac = sestSenac;
    }

    public Double getValorProventos() {
        return valorProventos;
    }

    public void setValorProventos(Double valorProventos) {
        this.valorProventos = valorProventos;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getLiquido() {
        return liquido;
    }

    public void setLiquido(Double liquido) {
        this.liquido = liquido;
    }

    public Short getNrDependentes() {
        return nrDependentes;
    }

    public void setNrDependentes(Short nrDependentes) {
        this.nrDependentes = nrDependentes;
    }

    public Short getLancado() {
        return lancado;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public Short getInformarImpostoManual() {
        return informarImpostoManual;
    }

    public void setInformarImpostoManual(Short informarImpostoManual) {
        this.informarImpostoManual = informarImpostoManual;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public String getItemFolhaAutonomo() {
        return itemFolhaAutonomo;
    }

    public void setItemFolhaAutonomo(String itemFolhaAutonomo) {
        this.itemFolhaAutonomo = itemFolhaAutonomo;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoReciboRpa)) {
            return false;
        }
        // Unsaved instances with null identifiers are equal only to themselves. The other side's
        // identifier is read through its getter so a lazy proxy subclass compares correctly.
        return identificador != null && identificador.equals(((GeracaoReciboRpa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persisting and the Long's hash afterwards. An instance held in a
        // hash-based set across its first save is therefore filed under the old value.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the identifier's digits, such as "7" for 7, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
