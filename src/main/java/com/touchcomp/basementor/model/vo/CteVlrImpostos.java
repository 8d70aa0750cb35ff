/*
 * Maps table cte_vlr_impostos: the amounts and rates of a Cte. It holds ICMS fields with a
 * parallel OutraUf set, PIS and COFINS bases and rates, DIFAL and FCP figures, Simples values, and
 * an embedded ValoresCbsIbs whose columns sit in the same table. Every figure is a plain stored
 * field, and no method derives one value from another, so keeping base, rate and amount consistent
 * falls to the code that sets them. Four lazy links pick IncidenciaIcms and IncidenciaPisCofins
 * rows for ICMS, ICMS OutraUf, PIS and COFINS. infManualIcms starts at 0; every other field starts
 * null.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "cte_vlr_impostos")
public class CteVlrImpostos implements Serializable {

    /**
     * Embedded, so the mapped fields of ValoresCbsIbs are columns of cte_vlr_impostos and not a
     * separate table. It is null until set, and its accessors sit at the end of the class.
     */
    @Embedded
    private ValoresCbsIbs valoresCbsIbs;

    /**
     * vrReceber, vrDesconto and vrPrestacao are independent columns. Setting vrPrestacao to 100
     * and vrDesconto to 10 leaves vrReceber as it was, not 90.
     */
    @Column(name = "vr_receber")
    private Double vrReceber;

    /**
     * Many-to-one through id_cte, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    @Column(name = "vr_desconto")
    private Double vrDesconto;

    @Column(name = "vr_prestacao")
    private Double vrPrestacao;

    @Column(name = "vr_icms")
    private Double vrIcms;

    /**
     * Each rate is stored apart from its base and value. Setting aliqPis to 1.65 and baseCalcPis
     * to 100 leaves vrPis unchanged; it moves only through setVrPis.
     */
    @Column(name = "aliq_pis")
    private Double aliqPis;

    @Column(name = "aliq_cofins")
    private Double aliqCofins;

    @Column(name = "vr_pis")
    private Double vrPis;

    @Column(name = "vr_cofins")
    private Double vrCofins;

    @Column(name = "base_calc_cofins")
    private Double baseCalcCofins;

    @Column(name = "base_calc_pis")
    private Double baseCalcPis;

    /**
     * ICMS fields for the Cte itself; the OutraUf fields further down form a second, separate set.
     */
    @Column(name = "aliq_icms")
    private Double aliqIcms;

    @Column(name = "aliq_icms_outra_uf")
    private Double aliqIcmsOutraUf;

    @Column(name = "base_calc_icms")
    private Double baseCalcIcms;

    /**
     * Three ICMS amounts stored side by side; nothing here checks that they add up to vrIcms or
     * any other total.
     */
    @Column(name = "vr_icms_tributado")
    private Double vrIcmsTributado;

    @Column(name = "vr_icms_isento")
    private Double vrIcmsIsento;

    @Column(name = "vr_icms_outros")
    private Double vrIcmsOutros;

    @Column(name = "vr_cred_presumido")
    private Double vrCredPresumido;

    /**
     * Not applied to baseCalcIcms by this class; the reduced base must be stored by whoever
     * computes it.
     */
    @Column(name = "perc_red_base_calc_icms")
    private Double percRedBaseCalcIcms;

    @Column(name = "vr_nao_trib_icms")
    private Double vrNaoTribIcms;

    /**
     * The OutraUf base, amount, rate and reduction mirror the ICMS fields above and are just as
     * independent of each other.
     */
    @Column(name = "base_calc_icms_outra_uf")
    private Double baseCalcIcmsOutraUf;

    @Column(name = "vr_icms_outra_uf")
    private Double vrIcmsOutraUf;

    /**
     * The column name ends in outra_u and does not match the field name, so a rename must keep
     * this exact string to match the table.
     */
    @Column(name = "perc_red_base_calc_icms_outra_u")
    private Double percRedBaseCalcIcmsOutraUf;

    /**
     * A Short code stored as given; nothing here ties its value to whether the OutraUf fields are
     * filled.
     */
    @Column(name = "icms_outra_uf")
    private Short icmsOutraUf;

    /**
     * Two links to the same IncidenciaIcms type through different columns, so the ICMS and OutraUf
     * sides may reference the same row or different rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms_outra_uf")
    private IncidenciaIcms incidenciaIcmsOutraUf;

    /**
     * PIS and COFINS each have their own IncidenciaPisCofins link, and either may be set without
     * the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis")
    private IncidenciaPisCofins incidenciaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_cofins")
    private IncidenciaPisCofins incidenciaCofins;

    /**
     * Stored as set; not summed from any field here.
     */
    @Column(name = "valor_total_doc")
    private Double valorTotalDoc;

    // a CT-e's ICMS is calculated unless the user informs it by hand (1)
    @Column(name = "inf_manual_icms")
    private Short infManualIcms = 0;

    /**
     * The DIFAL and FCP group is stored without derivation. A baseCalculoDifal and its rates do
     * not produce vrIcmsDifal or vrFcp inside this class.
     */
    @Column(name = "base_calculo_difal")
    private Double baseCalculoDifal;

    @Column(name = "aliq_interna_uf_dest")
    private Double aliqInternaUfDest;

    @Column(name = "aliq_interestadual")
    private Double aliqInterestadual;

    @Column(name = "aliq_fcp")
    private Double aliqFcp;

    @Column(name = "vr_icms_difal")
    private Double vrIcmsDifal;

    @Column(name = "vr_fcp")
    private Double vrFcp;

    /**
     * The Simples amount and rate are independent columns, like the rest.
     */
    @Column(name = "vr_icms_simples")
    private Double vrICMSSimples;

    @Column(name = "vr_aliq_icms_simples")
    private Double vrAliqICMSSimples;

    /**
     * A Short code with no range check here.
     */
    @Column(name = "tipo_tributacao")
    private Short tipoTributacao;

    /**
     * Generated on insert; equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_cte_vlr_impostos")
    private Long identificador;

    public Double getVrReceber() {
        return vrReceber;
    }

    public void setVrReceber(Double vrReceber) {
        this.vrReceber = vrReceber;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public Double getVrDesconto() {
        return vrDesconto;
    }

    public void setVrDesconto(Double vrDesconto) {
        this.vrDesconto = vrDesconto;
    }

    public Double getVrPrestacao() {
        return vrPrestacao;
    }

    public void setVrPrestacao(Double vrPrestacao) {
        this.vrPrestacao = vrPrestacao;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getAliqPis() {
        return aliqPis;
    }

    public void setAliqPis(Double aliqPis) {
        this.aliqPis = aliqPis;
    }

    public Double getAliqCofins() {
        return aliqCofins;
    }

    public void setAliqCofins(Double aliqCofins) {
        this.aliqCofins = aliqCofins;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getBaseCalcCofins() {
        return baseCalcCofins;
    }

    public void setBaseCalcCofins(Double baseCalcCofins) {
        this.baseCalcCofins = baseCalcCofins;
    }

    public Double getBaseCalcPis() {
        return baseCalcPis;
    }

    public void setBaseCalcPis(Double baseCalcPis) {
        this.baseCalcPis = baseCalcPis;
    }

    public Double getAliqIcms() {
        return aliqIcms;
    }

    public void setAliqIcms(Double aliqIcms) {
        this.aliqIcms = aliqIcms;
    }

    public Double getAliqIcmsOutraUf() {
        return aliqIcmsOutraUf;
    }

    public void setAliqIcmsOutraUf(Double aliqIcmsOutraUf) {
        this.aliqIcmsOutraUf = aliqIcmsOutraUf;
    }

    public Double getBaseCalcIcms() {
        return baseCalcIcms;
    }

    public void setBaseCalcIcms(Double baseCalcIcms) {
        this.baseCalcIcms = baseCalcIcms;
    }

    public Double getVrIcmsTributado() {
        return vrIcmsTributado;
    }

    public void setVrIcmsTributado(Double vrIcmsTributado) {
        this.vrIcmsTributado = vrIcmsTributado;
    }

    public Double getVrIcmsIsento() {
        return vrIcmsIsento;
    }

    public void setVrIcmsIsento(Double vrIcmsIsento) {
        this.vrIcmsIsento = vrIcmsIsento;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
    }

    public Double getVrCredPresumido() {
        return vrCredPresumido;
    }

    public void setVrCredPresumido(Double vrCredPresumido) {
        this.vrCredPresumido = vrCredPresumido;
    }

    public Double getPercRedBaseCalcIcms() {
        return percRedBaseCalcIcms;
    }

    public void setPercRedBaseCalcIcms(Double percRedBaseCalcIcms) {
        this.percRedBaseCalcIcms = percRedBaseCalcIcms;
    }

    public Double getVrNaoTribIcms() {
        return vrNaoTribIcms;
    }

    public void setVrNaoTribIcms(Double vrNaoTribIcms) {
        this.vrNaoTribIcms = vrNaoTribIcms;
    }

    public Double getBaseCalcIcmsOutraUf() {
        return baseCalcIcmsOutraUf;
    }

    public void setBaseCalcIcmsOutraUf(Double baseCalcIcmsOutraUf) {
        this.baseCalcIcmsOutraUf = baseCalcIcmsOutraUf;
    }

    public Double getVrIcmsOutraUf() {
        return vrIcmsOutraUf;
    }

    public void setVrIcmsOutraUf(Double vrIcmsOutraUf) {
        this.vrIcmsOutraUf = vrIcmsOutraUf;
    }

    public Double getPercRedBaseCalcIcmsOutraUf() {
        return percRedBaseCalcIcmsOutraUf;
    }

    public void setPercRedBaseCalcIcmsOutraUf(Double percRedBaseCalcIcmsOutraUf) {
        this.percRedBaseCalcIcmsOutraUf = percRedBaseCalcIcmsOutraUf;
    }

    public Short getIcmsOutraUf() {
        return icmsOutraUf;
    }

    public void setIcmsOutraUf(Short icmsOutraUf) {
        this.icmsOutraUf = icmsOutraUf;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIcms getIncidenciaIcmsOutraUf() {
        return incidenciaIcmsOutraUf;
    }

    public void setIncidenciaIcmsOutraUf(IncidenciaIcms incidenciaIcmsOutraUf) {
        this.incidenciaIcmsOutraUf = incidenciaIcmsOutraUf;
    }

    public IncidenciaPisCofins getIncidenciaPis() {
        return incidenciaPis;
    }

    public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    public IncidenciaPisCofins getIncidenciaCofins() {
        return incidenciaCofins;
    }

    public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    public Double getValorTotalDoc() {
        return valorTotalDoc;
    }

    public void setValorTotalDoc(Double valorTotalDoc) {
        this.valorTotalDoc = valorTotalDoc;
    }

    /**
     * The 0 default applies only to objects built with new. The mapping sits on fields, so JPA
     * loads through the fields and a NULL column reads back as null.
     */
    public Short getInfManualIcms() {
        return infManualIcms;
    }

    public void setInfManualIcms(Short infManualIcms) {
        this.infManualIcms = infManualIcms;
    }

    public Double getBaseCalculoDifal() {
        return baseCalculoDifal;
    }

    public void setBaseCalculoDifal(Double baseCalculoDifal) {
        this.baseCalculoDifal = baseCalculoDifal;
    }

    public Double getAliqInternaUfDest() {
        return aliqInternaUfDest;
    }

    public void setAliqInternaUfDest(Double aliqInternaUfDest) {
        this.aliqInternaUfDest = aliqInternaUfDest;
    }

    public Double getAliqInterestadual() {
        return aliqInterestadual;
    }

    public void setAliqInterestadual(Double aliqInterestadual) {
        this.aliqInterestadual = aliqInterestadual;
    }

    public Double getAliqFcp() {
        return aliqFcp;
    }

    public void setAliqFcp(Double aliqFcp) {
        this.aliqFcp = aliqFcp;
    }

    public Double getVrIcmsDifal() {
        return vrIcmsDifal;
    }

    public void setVrIcmsDifal(Double vrIcmsDifal) {
        this.vrIcmsDifal = vrIcmsDifal;
    }

    public Double getVrFcp() {
        return vrFcp;
    }

    public void setVrFcp(Double vrFcp) {
        this.vrFcp = vrFcp;
    }

    public Double getVrICMSSimples() {
        return vrICMSSimples;
    }

    public void setVrICMSSimples(Double vrICMSSimples) {
        this.vrICMSSimples = vrICMSSimples;
    }

    public Double getVrAliqICMSSimples() {
        return vrAliqICMSSimples;
    }

    public void setVrAliqICMSSimples(Double vrAliqICMSSimples) {
        this.vrAliqICMSSimples = vrAliqICMSSimples;
    }

    public Short getTipoTributacao() {
        return tipoTributacao;
    }

    public void setTipoTributacao(Short tipoTributacao) {
        this.tipoTributacao = tipoTributacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * True only for the same reference or a CteVlrImpostos with the same non-null identificador.
     * Two unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteVlrImpostos)) {
            return false;
        }
        return identificador != null && identificador.equals(((CteVlrImpostos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the id exists, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identificador, or "null" before insert.
        return String.valueOf(identificador);
    }

    /**
     * Returns the embedded instance itself, so changing it changes this entity's columns on the
     * next flush.
     */
    public ValoresCbsIbs getValoresCbsIbs() {
        return valoresCbsIbs;
    }

    public void setValoresCbsIbs(ValoresCbsIbs valoresCbsIbs) {
        this.valoresCbsIbs = valoresCbsIbs;
    }
}
