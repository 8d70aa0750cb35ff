/*
 * Maps a row of secf_out_inf_lc_real holding single totals for one SpedEcf. The totals cover two
 * reduced-rate amounts, fixed-asset and machine acquisitions, fixed-asset write-offs, an exchange
 * amount, an opening CSLL depreciation figure, two donation totals and incentive balances at the
 * start and end of the period, plus two Short indicators. The class only stores figures. It does
 * not relate the start and end incentive balances or compute any total, so every value comes from
 * the code that fills it. Like SecfOutrasInformacoesLucroPresumido, its SpedEcf link is one-to-one
 * and lazy.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "secf_out_inf_lc_real")
public class SecfOutrasInformacoesLucroReal implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_out_inf_lc_real")
    private Long identificador;

    /**
     * The first two fields share names and column names with SecfOutrasInformacoesLucroPresumido
     * but live in a separate table. Every Double here is null until set.
     */
    @Column(name = "valor_aliquota_reduzida")
    private Double valorAliquotaReduzida;

    @Column(name = "valor_folha_aliquota_reduzida")
    private Double valorFolhaAliquotaReduzida;

    /**
     * Acquisitions of fixed assets and of machines are separate columns. Nothing here makes one
     * part of the other.
     */
    @Column(name = "valor_aquisicao_imobilizado")
    private Double valorAquisicaoImobilizado;

    @Column(name = "valor_aquisicao_maquina")
    private Double valorAquisicaoMaquina;

    @Column(name = "valor_baixa_imobilizado")
    private Double valorBaixaImobilizado;

    @Column(name = "valor_cambio_isencao_iof")
    private Double valorCambioIsencaoIof;

    /**
     * Stored as set; the class does not derive it from the acquisition or write-off amounts.
     */
    @Column(name = "valor_csll_depreciacao_inicio")
    private Double valorCsllDepreciacaoInicio;

    @Column(name = "valor_doacao_crianca")
    private Double valorDoacaoCrianca;

    @Column(name = "valor_doacao_idoso")
    private Double valorDoacaoIdoso;

    /**
     * The end-of-period and start-of-period incentive values are independent fields. No movement
     * between them is computed or checked here.
     */
    @Column(name = "valor_incentivo_fim_periodo")
    private Double valorIncentivoFimPeriodo;

    @Column(name = "valor_incentivo_inicio_periodo")
    private Double valorIncentivoInicioPeriodo;

    /**
     * Both indicators are unchecked Short codes, so any number or null is stored as given.
     */
    @Column(name = "indicador_alteracao_capital")
    private Short indicadorAlteracaoCapital;

    @Column(name = "indicador_bc_negativa_csll")
    private Short indicadorBCNegativaCsll;

    /**
     * One-to-one with SpedEcf and fetched lazily, so the getter may return a proxy that needs an
     * open persistence context.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorAliquotaReduzida() {
        return valorAliquotaReduzida;
    }

    public void setValorAliquotaReduzida(Double valorAliquotaReduzida) {
        this.valorAliquotaReduzida = valorAliquotaReduzida;
    }

    public Double getValorFolhaAliquotaReduzida() {
        return valorFolhaAliquotaReduzida;
    }

    public void setValorFolhaAliquotaReduzida(Double valorFolhaAliquotaReduzida) {
        this.valorFolhaAliquotaReduzida = valorFolhaAliquotaReduzida;
    }

    public Double getValorAquisicaoImobilizado() {
        return valorAquisicaoImobilizado;
    }

    public void setValorAquisicaoImobilizado(Double valorAquisicaoImobilizado) {
        this.valorAquisicaoImobilizado = valorAquisicaoImobilizado;
    }

    public Double getValorAquisicaoMaquina() {
        return valorAquisicaoMaquina;
    }

    public void setValorAquisicaoMaquina(Double valorAquisicaoMaquina) {
        this.valorAquisicaoMaquina = valorAquisicaoMaquina;
    }

    public Double getValorBaixaImobilizado() {
        return valorBaixaImobilizado;
    }

    public void setValorBaixaImobilizado(Double valorBaixaImobilizado) {
        this.valorBaixaImobilizado = valorBaixaImobilizado;
    }

    public Double getValorCambioIsencaoIof() {
        return valorCambioIsencaoIof;
    }

    public void setValorCambioIsencaoIof(Double valorCambioIsencaoIof) {
        this.valorCambioIsencaoIof = valorCambioIsencaoIof;
    }

    public Double getValorCsllDepreciacaoInicio() {
        return valorCsllDepreciacaoInicio;
    }

    public void setValorCsllDepreciacaoInicio(Double valorCsllDepreciacaoInicio) {
        this.valorCsllDepreciacaoInicio = valorCsllDepreciacaoInicio;
    }

    public Double getValorDoacaoCrianca() {
        return valorDoacaoCrianca;
    }

    public void setValorDoacaoCrianca(Double valorDoacaoCrianca) {
        this.valorDoacaoCrianca = valorDoacaoCrianca;
    }

    public Double getValorDoacaoIdoso() {
        return valorDoacaoIdoso;
    }

    public void setValorDoacaoIdoso(Double valorDoacaoIdoso) {
        this.valorDoacaoIdoso = valorDoacaoIdoso;
    }

    public Double getValorIncentivoFimPeriodo() {
        return valorIncentivoFimPeriodo;
    }

    public void setValorIncentivoFimPeriodo(Double valorIncentivoFimPeriodo) {
        this.valorIncentivoFimPeriodo = valorIncentivoFimPeriodo;
    }

    public Double getValorIncentivoInicioPeriodo() {
        return valorIncentivoInicioPeriodo;
    }

    public void setValorIncentivoInicioPeriodo(Double valorIncentivoInicioPeriodo) {
        this.valorIncentivoInicioPeriodo = valorIncentivoInicioPeriodo;
    }

    public Short getIndicadorAlteracaoCapital() {
        return indicadorAlteracaoCapital;
    }

    public void setIndicadorAlteracaoCapital(Short indicadorAlteracaoCapital) {
        this.indicadorAlteracaoCapital = indicadorAlteracaoCapital;
    }

    public Short getIndicadorBCNegativaCsll() {
        return indicadorBCNegativaCsll;
    }

    public void setIndicadorBCNegativaCsll(Short indicadorBCNegativaCsll) {
        this.indicadorBCNegativaCsll = indicadorBCNegativaCsll;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * True for the same reference. Otherwise true only when both objects are this type or a
     * subclass with equal non-null ids, so unsaved rows never match each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfOutrasInformacoesLucroReal)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfOutrasInformacoesLucroReal) obj).getIdentificador());
    }

    /**
     * Returns 0 until the key exists and the id's hash after it, so the value changes on first
     * save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}
