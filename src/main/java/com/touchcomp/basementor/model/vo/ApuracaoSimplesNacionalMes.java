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
@Table(name = "apuracao_simples_nacional_mes")
public class ApuracaoSimplesNacionalMes implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    @Column(name = "valor_total_faturamento")
    private Double valorTotalFaturamento;

    @Column(name = "valor_total_vendas")
    private Double valorTotalVendas;

    @Column(name = "valor_total_devolucoes")
    private Double valorTotalDevolucoes;

    @Column(name = "valor_total_liquido")
    private Double valorTotalLiquido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_anexo_simples_nacional")
    private AnexoSimplesNacional anexoSimplesNacional;

    @Id
    @GeneratedValue
    @Column(name = "id_apuracao_simples_nacional_me")
    private Long identificador;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValorTotalFaturamento() {
        return valorTotalFaturamento;
    }

    public void setValorTotalFaturamento(Double valorTotalFaturamento) {
        this.valorTotalFaturamento = valorTotalFaturamento;
    }

    public Double getValorTotalVendas() {
        return valorTotalVendas;
    }

    public void setValorTotalVendas(Double valorTotalVendas) {
        this.valorTotalVendas = valorTotalVendas;
    }

    public Double getValorTotalDevolucoes() {
        return valorTotalDevolucoes;
    }

    public void setValorTotalDevolucoes(Double valorTotalDevolucoes) {
        this.valorTotalDevolucoes = valorTotalDevolucoes;
    }

    public Double getValorTotalLiquido() {
        return valorTotalLiquido;
    }

    public void setValorTotalLiquido(Double valorTotalLiquido) {
        this.valorTotalLiquido = valorTotalLiquido;
    }

    public AnexoSimplesNacional getAnexoSimplesNacional() {
        return anexoSimplesNacional;
    }

    public void setAnexoSimplesNacional(AnexoSimplesNacional anexoSimplesNacional) {
        this.anexoSimplesNacional = anexoSimplesNacional;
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
        if (!(obj instanceof ApuracaoSimplesNacionalMes)) {
            return false;
        }
        return identificador != null && identificador.equals(((ApuracaoSimplesNacionalMes) obj).getIdentificador());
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
