/*
 * Maps ciap_bem rows, each tying a Bem to a TipoMovimentacaoCiapBem and holding four pairs of
 * Double amounts, each amount beside a matching nao_apropriado amount, plus a numeroParcela Short
 * and a movimentoGerAuto Short flag. Nothing here derives one value of a pair from the other;
 * callers set each field and the provider stores them as given. Equality and hashing go by the
 * generated identifier only, and toString prints that identifier.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ciap_bem")
public class CiapBem implements Serializable {

    /**
     * Lazily loaded; the field and column wording differ from the TipoMovimentacaoCiapBem type
     * name, and JPQL paths must use the field name tpMovimentacaoDeprBem.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_movimentacao_depr_bem")
    private TipoMovimentacaoCiapBem tpMovimentacaoDeprBem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bem")
    private Bem bem;

    /**
     * Each of vrIcms, vrIcmsSt, vrIcmsFrete and vrIcmsDifAliq has its own nao_apropriado column;
     * the pairs are independent boxed Doubles, so a null in one does not affect the other and sums
     * over them must handle null.
     */
    @Column(name = "vr_icms")
    private Double vrIcms;

    @Column(name = "vr_icms_nao_apropriado")
    private Double vrIcmsNaoApropriado;

    @Column(name = "vr_icms_st")
    private Double vrIcmsSt;

    @Column(name = "vr_icms_st_nao_apropriado")
    private Double vrIcmsStNaoApropriado;

    @Column(name = "vr_icms_frete")
    private Double vrIcmsFrete;

    @Column(name = "vr_icms_frete_nao_apropriado")
    private Double vrIcmsFreteNaoApropriado;

    @Column(name = "vr_icms_dif_aliq")
    private Double vrIcmsDifAliq;

    @Column(name = "vr_icms_dif_aliq_nao_apropriado")
    private Double vrIcmsDifAliqNaoApropriado;

    /**
     * Boxed Short, so the value ranges from -32768 to 32767 and may be null; nothing here checks
     * it against any other value.
     */
    @Column(name = "numero_parcela")
    private Short numeroParcela;

    /**
     * Short flag column read back as null when the column is NULL, so unboxing without a check
     * throws NullPointerException.
     */
    @Column(name = "movimento_ger_auto")
    private Short movimentoGerAuto;

    @Id
    @GeneratedValue
    @Column(name = "id_ciap_bem")
    private Long identificador;

    public TipoMovimentacaoCiapBem getTpMovimentacaoDeprBem() {
        return tpMovimentacaoDeprBem;
    }

    public void setTpMovimentacaoDeprBem(TipoMovimentacaoCiapBem tpMovimentacaoDeprBem) {
        this.tpMovimentacaoDeprBem = tpMovimentacaoDeprBem;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsNaoApropriado() {
        return vrIcmsNaoApropriado;
    }

    public void setVrIcmsNaoApropriado(Double vrIcmsNaoApropriado) {
        this.vrIcmsNaoApropriado = vrIcmsNaoApropriado;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrIcmsStNaoApropriado() {
        return vrIcmsStNaoApropriado;
    }

    public void setVrIcmsStNaoApropriado(Double vrIcmsStNaoApropriado) {
        this.vrIcmsStNaoApropriado = vrIcmsStNaoApropriado;
    }

    public Double getVrIcmsFrete() {
        return vrIcmsFrete;
    }

    public void setVrIcmsFrete(Double vrIcmsFrete) {
        this.vrIcmsFrete = vrIcmsFrete;
    }

    public Double getVrIcmsFreteNaoApropriado() {
        return vrIcmsFreteNaoApropriado;
    }

    public void setVrIcmsFreteNaoApropriado(Double vrIcmsFreteNaoApropriado) {
        this.vrIcmsFreteNaoApropriado = vrIcmsFreteNaoApropriado;
    }

    public Double getVrIcmsDifAliq() {
        return vrIcmsDifAliq;
    }

    public void setVrIcmsDifAliq(Double vrIcmsDifAliq) {
        this.vrIcmsDifAliq = vrIcmsDifAliq;
    }

    public Double getVrIcmsDifAliqNaoApropriado() {
        return vrIcmsDifAliqNaoApropriado;
    }

    public void setVrIcmsDifAliqNaoApropriado(Double vrIcmsDifAliqNaoApropriado) {
        this.vrIcmsDifAliqNaoApropriado = vrIcmsDifAliqNaoApropriado;
    }

    public Short getNumeroParcela() {
        return numeroParcela;
    }

    public void setNumeroParcela(Short numeroParcela) {
        this.numeroParcela = numeroParcela;
    }

    public Short getMovimentoGerAuto() {
        return movimentoGerAuto;
    }

    public void setMovimentoGerAuto(Short movimentoGerAuto) {
        this.movimentoGerAuto = movimentoGerAuto;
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
        if (!(obj instanceof CiapBem)) {
            return false;
        }
        // Rows for the same Bem with different identifiers stay unequal; only the identifier is
        // compared, read through the other object's getter.
        return identificador != null && identificador.equals(((CiapBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the identifier as text, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
