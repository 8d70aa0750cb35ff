/*
 * JPA entity for table lead_time_forn_produto that records, per GradeCor, an integer lead time,
 * three text lead-time columns, two Short flag columns and a last-entry date. It has only the
 * default constructor and no logic besides the key-based equals, hashCode and toString shared with
 * the other entities here, so every field starts null.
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
@Table(name = "lead_time_forn_produto")
public class LeadTimeFornProduto implements Serializable {

    /**
     * Lazy: getGradeCor returns a proxy whose data loads on first access, and that access needs an
     * open persistence session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Integer rather than int, so a missing value stays null instead of defaulting to 0.
     */
    @Column(name = "lead_time")
    private Integer leadTime;

    /**
     * Unlike leadTime, this field and the two below are Strings; the entity stores whatever text
     * is set without converting it to a number or date.
     */
    @Column(name = "lead_time_emissao")
    private String leadTimeEmissao;

    @Column(name = "lead_time_prev_faturamento")
    private String leadTimePrevFaturamento;

    @Column(name = "lead_time_prev_chegada")
    private String leadTimePrevChegada;

    /**
     * This flag and homologado are nullable Shorts; the entity defines no allowed values, so
     * callers decide which numbers mean what.
     */
    @Column(name = "aquisicao_preferencial")
    private Short aquisicaoPreferencial;

    /**
     * DATE keeps only the calendar day: a value set at 14:30 reads back at midnight of that day
     * after a reload.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "ultima_entrada")
    private Date ultimaEntrada;

    @Column(name = "homologado")
    private Short homologado;

    /**
     * Generated with the default AUTO strategy, so the provider picks sequence, table or identity;
     * the key is null until the entity is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lead_time_forn_produto")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Integer getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(Integer leadTime) {
        this.leadTime = leadTime;
    }

    public String getLeadTimeEmissao() {
        return leadTimeEmissao;
    }

    public void setLeadTimeEmissao(String leadTimeEmissao) {
        this.leadTimeEmissao = leadTimeEmissao;
    }

    public String getLeadTimePrevFaturamento() {
        return leadTimePrevFaturamento;
    }

    public void setLeadTimePrevFaturamento(String leadTimePrevFaturamento) {
        this.leadTimePrevFaturamento = leadTimePrevFaturamento;
    }

    public String getLeadTimePrevChegada() {
        return leadTimePrevChegada;
    }

    public void setLeadTimePrevChegada(String leadTimePrevChegada) {
        this.leadTimePrevChegada = leadTimePrevChegada;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    public Date getUltimaEntrada() {
        return ultimaEntrada;
    }

    public void setUltimaEntrada(Date ultimaEntrada) {
        this.ultimaEntrada = ultimaEntrada;
    }

    public Short getHomologado() {
        return homologado;
    }

    public void setHomologado(Short homologado) {
        this.homologado = homologado;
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
        if (!(obj instanceof LeadTimeFornProduto)) {
            return false;
        }
        return identificador != null && identificador.equals(((LeadTimeFornProduto) obj).getIdentificador());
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
