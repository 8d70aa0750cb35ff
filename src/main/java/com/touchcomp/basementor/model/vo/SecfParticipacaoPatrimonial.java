/*
 * JPA entity for table secf_participacao_patrimonial. Each row links lazily to one SpedEcf and one
 * Pais and holds event and acquisition dates, an indicator, a cnpj text and company name, an
 * amount and three related figures. The four Double fields default to 0.0 and the rest start null.
 * equals and hashCode use only the generated identificador.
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
@Table(name = "secf_participacao_patrimonial")
public class SecfParticipacaoPatrimonial implements Serializable {

    /**
     * The id column is id_participacao_patrimonial, without the secf_ prefix the table name
     * carries. Native SQL must use this exact name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_participacao_patrimonial")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    /**
     * Stored as a date only, so the time of day is lost. dataAquisicao below works the same way.
     */
    @Column(name = "data_evento")
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    /**
     * Single-character code, not validated here.
     */
    @Column(name = "indicador_relacao", length = 1)
    private String indicadorRelacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pais")
    private Pais pais;

    /**
     * Capped at 14 characters in the mapping. The class checks neither digits nor format.
     */
    @Column(name = "cnpj", length = 14)
    private String cnpj;

    @Column(name = "nome_empresa", length = 150)
    private String nomeEmpresa;

    /**
     * Starts at 0.0, as do the two percentages and resultadoEquivalencia, so a freshly built row
     * sums to zero rather than failing on null.
     */
    @Column(name = "valor_reais")
    private Double valorReais = 0.0;

    /**
     * Plain Double with nothing fixing its scale. Callers must agree whether, say, a half share is
     * stored as 0.5 or as 50.
     */
    @Column(name = "perc_capital_total")
    private Double percentualCapitalTotal = 0.0;

    @Column(name = "perc_capital_votante")
    private Double percentualCapitalVotante = 0.0;

    /**
     * Defaults to 0.0. It can be negative, since no range is imposed.
     */
    @Column(name = "resultado_equivalencia")
    private Double resultadoEquivalencia = 0.0;

    @Column(name = "data_aquisicao")
    @Temporal(TemporalType.DATE)
    private Date dataAquisicao;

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

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getIndicadorRelacao() {
        return indicadorRelacao;
    }

    public void setIndicadorRelacao(String indicadorRelacao) {
        this.indicadorRelacao = indicadorRelacao;
    }

    public Pais getPais() {
        return pais;
    }

    public void setPais(Pais pais) {
        this.pais = pais;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    public Double getValorReais() {
        return valorReais;
    }

    public void setValorReais(Double valorReais) {
        this.valorReais = valorReais;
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

    public Double getResultadoEquivalencia() {
        return resultadoEquivalencia;
    }

    public void setResultadoEquivalencia(Double resultadoEquivalencia) {
        this.resultadoEquivalencia = resultadoEquivalencia;
    }

    public Date getDataAquisicao() {
        return dataAquisicao;
    }

    public void setDataAquisicao(Date dataAquisicao) {
        this.dataAquisicao = dataAquisicao;
    }

    /**
     * True only for the same object or for two instances with equal non-null ids.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfParticipacaoPatrimonial)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfParticipacaoPatrimonial) obj).getIdentificador());
    }

    /**
     * Gives 0 before persist and the id's hash after, so add instances to hash collections only
     * once saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
