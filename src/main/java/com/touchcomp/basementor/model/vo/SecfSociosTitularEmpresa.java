/*
 * JPA entity for table secf_socios_titular_empresa. Each row links lazily to one SpedEcf and one
 * Pais and records a person or company entry. That entry has a change date and an end date,
 * identifying and qualification texts, two percentages, a representative's number and
 * qualification, and five Double amounts. Unlike entities that default amounts to 0.0, every
 * numeric field here starts null. equals and hashCode use only the generated identificador.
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
@Table(name = "secf_socios_titular_empresa")
public class SecfSociosTitularEmpresa implements Serializable {

    /**
     * Null until the provider assigns it on persist, using the default generation strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_secf_socios_titular_empresa")
    private Long identificador;

    /**
     * Lazy link, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Only the calendar date is kept. dataFim is mapped the same way.
     */
    @Column(name = "data_alteracao")
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;

    /**
     * May be null, and nothing here orders it after dataAlteracao.
     */
    @Column(name = "data_fim")
    @Temporal(TemporalType.DATE)
    private Date dataFim;

    /**
     * Lazy many-to-one, so several rows can point to one Pais.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pais")
    private Pais pais;

    /**
     * No column lengths are declared on the string fields, so their sizes are the provider's
     * defaults.
     */
    @Column(name = "indicador_qualificacao")
    private String indicadorQualificacao;

    /**
     * Single text column with no format or length check here.
     */
    @Column(name = "cpf_cnpj")
    private String cpfCnpj;

    @Column(name = "nome")
    private String nome;

    @Column(name = "qualificacao")
    private String qualificacao;

    /**
     * No default. Together with percentualCapitalVotante it stays null until set, and nothing here
     * fixes the scale or keeps the value within a range.
     */
    @Column(name = "perc_capital_total")
    private Double percentualCapitalTotal;

    @Column(name = "perc_capital_votante")
    private Double percentualCapitalVotante;

    /**
     * Free text, not validated here, like qualificacaoRepLegal.
     */
    @Column(name = "cpf_representante_legal")
    private String cpfRepresentanteLegal;

    @Column(name = "qualificacao_rep_legal")
    private String qualificacaoRepLegal;

    /**
     * The five amounts start null. For example, unboxing a null valorIrRetido into a double throws
     * NullPointerException, so totals over them must treat null as absent.
     */
    @Column(name = "valor_remuneracao_trabalho")
    private Double valorRemuneracaoTrabalho;

    @Column(name = "valor_lucros_dividendos")
    private Double valorLucrosDividendos;

    @Column(name = "valor_juros_capital")
    private Double valorJurosCapital;

    @Column(name = "valor_demais_rendimentos")
    private Double valorDemaisRendimentos;

    @Column(name = "valor_ir_retido")
    private Double valorIrRetido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    public String getIndicadorQualificacao() {
        return indicadorQualificacao;
    }

    public void setIndicadorQualificacao(String indicadorQualificacao) {
        this.indicadorQualificacao = indicadorQualificacao;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getQualificacao() {
        return qualificacao;
    }

    public void setQualificacao(String qualificacao) {
        this.qualificacao = qualificacao;
    }

    public Double getPercentualCapitalTotal() {
        return percentualCapitalTotal;
    }

    public void setPercentualCapitalTotal(Double percentualCapitalTotal) {
        this.percentualCapitalTotal = percentualCapitalTotal;
    }

    public Double getPercentualCapitalVotante() {
        return percentualCapitalVotante;
    }

    public void setPercentualCapitalVotante(Double percentualCapitalVotante) {
        this.percentualCapitalVotante = percentualCapitalVotante;
    }

    public String getCpfRepresentanteLegal() {
        return cpfRepresentanteLegal;
    }

    public void setCpfRepresentanteLegal(String cpfRepresentanteLegal) {
        this.cpfRepresentanteLegal = cpfRepresentanteLegal;
    }

    public String getQualificacaoRepLegal() {
        return qualificacaoRepLegal;
    }

    public void setQualificacaoRepLegal(String qualificacaoRepLegal) {
        this.qualificacaoRepLegal = qualificacaoRepLegal;
    }

    public Double getValorRemuneracaoTrabalho() {
        return valorRemuneracaoTrabalho;
    }

    public void setValorRemuneracaoTrabalho(Double valorRemuneracaoTrabalho) {
        this.valorRemuneracaoTrabalho = valorRemuneracaoTrabalho;
    }

    public Double getValorLucrosDividendos() {
        return valorLucrosDividendos;
    }

    public void setValorLucrosDividendos(Double valorLucrosDividendos) {
        this.valorLucrosDividendos = valorLucrosDividendos;
    }

    public Double getValorJurosCapital() {
        return valorJurosCapital;
    }

    public void setValorJurosCapital(Double valorJurosCapital) {
        this.valorJurosCapital = valorJurosCapital;
    }

    public Double getValorDemaisRendimentos() {
        return valorDemaisRendimentos;
    }

    public void setValorDemaisRendimentos(Double valorDemaisRendimentos) {
        this.valorDemaisRendimentos = valorDemaisRendimentos;
    }

    public Double getValorIrRetido() {
        return valorIrRetido;
    }

    public void setValorIrRetido(Double valorIrRetido) {
        this.valorIrRetido = valorIrRetido;
    }

    /**
     * Two instances are equal only if both have the same non-null id, so unsaved entries differ
     * unless they are one object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfSociosTitularEmpresa)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfSociosTitularEmpresa) obj).getIdentificador());
    }

    /**
     * 0 before persist and the id's hash after, so add to hash collections only once saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
