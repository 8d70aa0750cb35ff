/*
 * Maps each row of valores_nf_pr to a JPA entity that keeps a NotaFiscalPropria's amounts as one
 * flat set of nullable Double columns. These cover valorTotal, valorProduto, valorServico,
 * valorFrete and the like, plus the ICMS, IPI, PIS, COFINS, FCP and other tax amounts and bases.
 * The link to the nota is a lazy one-to-one whose foreign key, id_nota_fiscal_propria, lives in
 * this table. The class only stores numbers and computes no field from another, so whoever fills
 * it must keep related amounts consistent. Identity for equals, hashCode and toString rests on the
 * generated identificador.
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
@Table(name = "valores_nf_pr")
public class ValoresNfPropria implements Serializable {

    /**
     * A stored column, not a sum of the fields below. Changing valorProduto or valorFrete leaves
     * it untouched until it is set explicitly.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Id
    @GeneratedValue
    @Column(name = "id_valores_nf_propria")
    private Long identificador;

    /**
     * This side owns the foreign key, so setting notaFiscalPropria and persisting writes
     * id_nota_fiscal_propria into this row. The nota loads lazily and may arrive as a proxy.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Every amount is a Double wrapper: a null column gives null, and unboxing that into double
     * throws NullPointerException. Sums are binary too, so 0.1 + 0.2 gives 0.30000000000000004;
     * compare with a tolerance or after rounding.
     */
    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_sest_senat")
    private Double valorSestSenat;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "valor_cont_soc")
    private Double valorContSoc;

    @Column(name = "valor_icms_sa")
    private Double valorIcmsSa;

    @Column(name = "valor_produto")
    private Double valorProduto;

    @Column(name = "valor_servico")
    private Double valorServico;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_seguro")
    private Double valorSeguro;

    /**
     * No range is enforced, so zero or negative amounts persist exactly as set.
     */
    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_desp_acess")
    private Double valorDespAcess;

    /**
     * The ICMS amounts sit in separate columns (tributado, isento, outros, desonerado, st, sa,
     * plus valorIcms itself). No code here ties them to each other, so each must be set on its
     * own.
     */
    @Column(name = "valor_icms_tributado")
    private Double valorIcmsTributado;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "valor_icms_desonerado")
    private Double valorIcmsDesonerado;

    @Column(name = "valor_icms_isento")
    private Double valorIcmsIsento;

    @Column(name = "valor_iss")
    private Double valorIss;

    @Column(name = "valor_icms_outros")
    private Double valorIcmsOutros;

    @Column(name = "valor_icms_st")
    private Double valorIcmsSt;

    /**
     * The IPI amounts are likewise split into tributado, industria, isento, outros and comercio
     * columns, each stored independently.
     */
    @Column(name = "valor_ipi_tributado")
    private Double valorIpiTributado;

    @Column(name = "valor_irrf")
    private Double valorIrrf;

    @Column(name = "valor_inss")
    private Double valorInss;

    @Column(name = "valor_ipi_industria")
    private Double valorIpiIndustria;

    @Column(name = "valor_ipi_isento")
    private Double valorIpiIsento;

    @Column(name = "valor_ipi_outros")
    private Double valorIpiOutros;

    @Column(name = "bc_icms_st")
    private Double bcIcmsSt;

    @Column(name = "valor_funrural")
    private Double valorFunrural;

    @Column(name = "valor_outros")
    private Double valorOutros;

    /**
     * The digits belong to both the field and the column name (valor_lei10833). Queries must spell
     * them the same way.
     */
    @Column(name = "valor_lei10833")
    private Double valorLei10833;

    @Column(name = "valor_ipi_comercio")
    private Double valorIpiComercio;

    @Column(name = "valor_pis_st")
    private Double valorPisSt;

    @Column(name = "valor_cofins_st")
    private Double valorCofinsSt;

    /**
     * Kept apart from valorCofins and valorPis. Setting a base does not change its amount, nor the
     * reverse.
     */
    @Column(name = "vr_bc_cofins")
    private Double vrBcCofins;

    @Column(name = "vr_bc_pis")
    private Double vrBcPis;

    @Column(name = "valor_imp_importacao")
    private Double valorImpImportacao;

    /**
     * Stored side by side with aliquotaEstImpostos and not derived from it. A rate of 10.0 and a
     * value of 25.0 persist as written whatever the other fields hold.
     */
    @Column(name = "valor_est_impostos")
    private Double valorEstImpostos;

    @Column(name = "aliquota_est_impostos")
    private Double aliquotaEstImpostos;

    /**
     * JPQL refers to these by field name (valorFCP, valorFCPSt, valorFCPStRetido), while native
     * SQL uses valor_fcp, valor_fcp_st and valor_fcp_st_retido.
     */
    @Column(name = "valor_fcp")
    private Double valorFCP;

    @Column(name = "valor_fcp_st")
    private Double valorFCPSt;

    @Column(name = "valor_fcp_st_retido")
    private Double valorFCPStRetido;

    /**
     * The accessors only copy the field. With field access the provider bypasses them, so rounding
     * or validation added to a setter affects only callers' writes, not values loaded from the
     * database.
     */
    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorContSoc() {
        return valorContSoc;
    }

    public void setValorContSoc(Double valorContSoc) {
        this.valorContSoc = valorContSoc;
    }

    public Double getValorIcmsSa() {
        return valorIcmsSa;
    }

    public void setValorIcmsSa(Double valorIcmsSa) {
        this.valorIcmsSa = valorIcmsSa;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespAcess() {
        return valorDespAcess;
    }

    public void setValorDespAcess(Double valorDespAcess) {
        this.valorDespAcess = valorDespAcess;
    }

    public Double getValorIcmsTributado() {
        return valorIcmsTributado;
    }

    public void setValorIcmsTributado(Double valorIcmsTributado) {
        this.valorIcmsTributado = valorIcmsTributado;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIcmsDesonerado() {
        return valorIcmsDesonerado;
    }

    public void setValorIcmsDesonerado(Double valorIcmsDesonerado) {
        this.valorIcmsDesonerado = valorIcmsDesonerado;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorIpiIndustria() {
        return valorIpiIndustria;
    }

    public void setValorIpiIndustria(Double valorIpiIndustria) {
        this.valorIpiIndustria = valorIpiIndustria;
    }

    public Double getValorIpiIsento() {
        return valorIpiIsento;
    }

    public void setValorIpiIsento(Double valorIpiIsento) {
        this.valorIpiIsento = valorIpiIsento;
    }

    public Double getValorIpiOutros() {
        return valorIpiOutros;
    }

    public void setValorIpiOutros(Double valorIpiOutros) {
        this.valorIpiOutros = valorIpiOutros;
    }

    public Double getBcIcmsSt() {
        return bcIcmsSt;
    }

    public void setBcIcmsSt(Double bcIcmsSt) {
        this.bcIcmsSt = bcIcmsSt;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public Double getValorIpiComercio() {
        return valorIpiComercio;
    }

    public void setValorIpiComercio(Double valorIpiComercio) {
        this.valorIpiComercio = valorIpiComercio;
    }

    public Double getValorPisSt() {
        return valorPisSt;
    }

    public void setValorPisSt(Double valorPisSt) {
        this.valorPisSt = valorPisSt;
    }

    public Double getValorCofinsSt() {
        return valorCofinsSt;
    }

    public void setValorCofinsSt(Double valorCofinsSt) {
        this.valorCofinsSt = valorCofinsSt;
    }

    public Double getVrBcCofins() {
        return vrBcCofins;
    }

    public void setVrBcCofins(Double vrBcCofins) {
        this.vrBcCofins = vrBcCofins;
    }

    public Double getVrBcPis() {
        return vrBcPis;
    }

    public void setVrBcPis(Double vrBcPis) {
        this.vrBcPis = vrBcPis;
    }

    public Double getValorImpImportacao() {
        return valorImpImportacao;
    }

    public void setValorImpImportacao(Double valorImpImportacao) {
        this.valorImpImportacao = valorImpImportacao;
    }

    public Double getValorEstImpostos() {
        return valorEstImpostos;
    }

    public void setValorEstImpostos(Double valorEstImpostos) {
        this.valorEstImpostos = valorEstImpostos;
    }

    public Double getAliquotaEstImpostos() {
        return aliquotaEstImpostos;
    }

    public void setAliquotaEstImpostos(Double aliquotaEstImpostos) {
        this.aliquotaEstImpostos = aliquotaEstImpostos;
    }

    public Double getValorFCP() {
        return valorFCP;
    }

    public void setValorFCP(Double valorFCP) {
        this.valorFCP = valorFCP;
    }

    public Double getValorFCPSt() {
        return valorFCPSt;
    }

    public void setValorFCPSt(Double valorFCPSt) {
        this.valorFCPSt = valorFCPSt;
    }

    public Double getValorFCPStRetido() {
        return valorFCPStRetido;
    }

    public void setValorFCPStRetido(Double valorFCPStRetido) {
        this.valorFCPStRetido = valorFCPStRetido;
    }

    /**
     * Equal only when both sides hold the same non-null id: ids 9 and 9 match even if every amount
     * differs. A new instance with a null id equals only itself. instanceof plus the getter lets a
     * lazy proxy match its loaded row.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValoresNfPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((ValoresNfPropria) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while identificador is null and the Long's hash afterwards. An
     * instance placed in a hash-based set before saving is filed under 0 and not found by its new
     * hash after persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, for example "15", or the text "null" for a row not yet saved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
