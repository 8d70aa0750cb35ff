/*
 * Persists one line of an NFCe in nf_ce_item: product, stock, grade, lot, quantity, price, totals
 * and four kinds of charge, plus lazy links to the Cofins, Icms, Ipi, Pis and Cfop records. The
 * class only holds values and computes no totals, splits or taxes, so every Double is stored
 * exactly as a caller sets it. The line points back to its NFCe through id_nfce and also carries
 * its own empresa and dataEmissao, which nothing here keeps in step with the header. Equality and
 * hashing rest on the generated id.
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
@Table(name = "nf_ce_item")
public class NFCeItem implements Serializable {

    /**
     * Any Short value or null is accepted, because no range is checked here.
     */
    @Column(name = "status")
    private Short status;

    /**
     * Lazy, like every other many-to-one in this class, so it must be read while the persistence
     * context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * Stored only; this class never multiplies quantidadeComercial by it.
     */
    @Column(name = "fator_conversao")
    private Double fatorConversao;

    /**
     * Each of the four charges (desconto, despesas acessórias, frete, seguro) has a percentual
     * field and a valor field. Neither is derived from the other here, so callers must keep each
     * pair consistent.
     */
    @Column(name = "percentual_desconto")
    private Double percentualDesconto;

    @Column(name = "percentual_desp_acess")
    private Double percentualDespAcess;

    @Column(name = "percentual_frete")
    private Double percentualFrete;

    @Column(name = "percentual_seguro")
    private Double percentualSeguro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * The class never multiplies this by valorUnitarioComercial. For example, 3 units at 2.5 give
     * 7.5 only if the caller sets valorTotalBruto to 7.5.
     */
    @Column(name = "quantidade_comercial")
    private Double quantidadeComercial;

    @Column(name = "valor_desconto")
    private Double valorDesconto;

    @Column(name = "valor_despesas_acessorias")
    private Double valorDespesasAcessorias;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Column(name = "valor_unitario_comercial")
    private Double valorUnitarioComercial;

    /**
     * Double keeps binary floating point values, so 0.1 + 0.2 is stored as 0.30000000000000004
     * unless the caller rounds first; no rounding happens in this class.
     */
    @Column(name = "valor_total_bruto")
    private Double valorTotalBruto;

    @Column(name = "valor_seguro")
    private Double valorSeguro;

    /**
     * There is one Short perc flag per charge kind, beside that charge's percentual and valor
     * fields. This class reads none of them, so nothing here selects which of the pair applies.
     */
    @Column(name = "perc_valor_desconto")
    private Short percValorDesconto;

    @Column(name = "perc_valor_frete")
    private Short percValorFrete;

    @Column(name = "perc_valor_desp_acess")
    private Short percValorDespAcess;

    @Column(name = "perc_valor_seguro")
    private Short percValorSeguro;

    /**
     * Every charge valor and percentual also has an Inf column and a Rat column. This class never
     * adds them into the base field, so the base, Inf and Rat values for a charge are set
     * independently.
     */
    @Column(name = "valor_desconto_inf")
    private Double valorDescontoInf;

    @Column(name = "valor_desconto_rat")
    private Double valorDescontoRat;

    @Column(name = "valor_frete_inf")
    private Double valorFreteInf;

    @Column(name = "valor_frete_rat")
    private Double valorFreteRat;

    @Column(name = "valor_seguro_inf")
    private Double valorSeguroInf;

    @Column(name = "valor_seguro_rat")
    private Double valorSeguroRat;

    @Column(name = "valor_despesas_acessorias_inf")
    private Double valorDespesasAcessoriasInf;

    @Column(name = "valor_despesas_acessorias_rat")
    private Double valorDespesasAcessoriasRat;

    @Column(name = "percentual_desconto_inf")
    private Double percentualDescontoInf;

    @Column(name = "percentual_desconto_rat")
    private Double percentualDescontoRat;

    @Column(name = "percentual_frete_inf")
    private Double percentualFreteInf;

    @Column(name = "percentual_frete_rat")
    private Double percentualFreteRat;

    @Column(name = "percentual_seguro_inf")
    private Double percentualSeguroInf;

    @Column(name = "percentual_seguro_rat")
    private Double percentualSeguroRat;

    @Column(name = "percentual_desp_acess_inf")
    private Double percentualDespAcessInf;

    @Column(name = "percentual_desp_acess_rat")
    private Double percentualDespAcessRat;

    /**
     * Neither uniqueness within the NFCe nor a sequence is enforced; two lines may carry the same
     * number.
     */
    @Column(name = "numero_item")
    private Integer numeroItem;

    /**
     * Not linked to valorTotalTributos, so each must be set on its own.
     */
    @Column(name = "perc_tributos_previstos")
    private Double percTributosPrevistos;

    /**
     * The tax records are resolved only on first access, each through its own foreign key column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cofins")
    private Cofins cofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_icms")
    private Icms icms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ipi")
    private Ipi ipi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pis")
    private Pis pis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * Stored independently of valorTotalBruto and of the charge values; this class never derives
     * it.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_total_tributos")
    private Double valorTotalTributos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * A Short flag with no values checked in this class.
     */
    @Column(name = "movimentacao_fisica")
    private Short movimentacaoFisica;

    /**
     * Optional lazy link; a null value leaves id_pre_abastecimento empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_abastecimento")
    private PreAbastecimento preAbastecimento;

    /**
     * Null until persist. equals and hashCode depend on it, so the hash of a line changes when the
     * id is assigned.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_nf_ce_item")
    private Long identificador;

    /**
     * The id_nfce column is on nf_ce_item and is separate from the nf_ce_itens join table that
     * NFCe.itens uses. A line can have this set without appearing in that table, and the reverse
     * is also possible.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfce")
    private NFCe nfce;

    /**
     * TemporalType.DATE drops the time of day. The value is not copied from the header's
     * dataEmissao.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * Kept apart from NFCe.empresa, so the two can differ unless callers set both.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public Double getPercentualDesconto() {
        return percentualDesconto;
    }

    public void setPercentualDesconto(Double percentualDesconto) {
        this.percentualDesconto = percentualDesconto;
    }

    public Double getPercentualDespAcess() {
        return percentualDespAcess;
    }

    public void setPercentualDespAcess(Double percentualDespAcess) {
        this.percentualDespAcess = percentualDespAcess;
    }

    public Double getPercentualFrete() {
        return percentualFrete;
    }

    public void setPercentualFrete(Double percentualFrete) {
        this.percentualFrete = percentualFrete;
    }

    public Double getPercentualSeguro() {
        return percentualSeguro;
    }

    public void setPercentualSeguro(Double percentualSeguro) {
        this.percentualSeguro = percentualSeguro;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Every numeric wrapper here may be null, so unboxing one in arithmetic throws
     * NullPointerException.
     */
    public Double getQuantidadeComercial() {
        return quantidadeComercial;
    }

    public void setQuantidadeComercial(Double quantidadeComercial) {
        this.quantidadeComercial = quantidadeComercial;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDespesasAcessorias() {
        return valorDespesasAcessorias;
    }

    public void setValorDespesasAcessorias(Double valorDespesasAcessorias) {
        this.valorDespesasAcessorias = valorDespesasAcessorias;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorUnitarioComercial() {
        return valorUnitarioComercial;
    }

    public void setValorUnitarioComercial(Double valorUnitarioComercial) {
        this.valorUnitarioComercial = valorUnitarioComercial;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Short getPercValorDesconto() {
        return percValorDesconto;
    }

    public void setPercValorDesconto(Short percValorDesconto) {
        this.percValorDesconto = percValorDesconto;
    }

    public Short getPercValorFrete() {
        return percValorFrete;
    }

    public void setPercValorFrete(Short percValorFrete) {
        this.percValorFrete = percValorFrete;
    }

    public Short getPercValorDespAcess() {
        return percValorDespAcess;
    }

    public void setPercValorDespAcess(Short percValorDespAcess) {
        this.percValorDespAcess = percValorDespAcess;
    }

    public Short getPercValorSeguro() {
        return percValorSeguro;
    }

    public void setPercValorSeguro(Short percValorSeguro) {
        this.percValorSeguro = percValorSeguro;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getValorDescontoRat() {
        return valorDescontoRat;
    }

    public void setValorDescontoRat(Double valorDescontoRat) {
        this.valorDescontoRat = valorDescontoRat;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorFreteRat() {
        return valorFreteRat;
    }

    public void setValorFreteRat(Double valorFreteRat) {
        this.valorFreteRat = valorFreteRat;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
    }

    public Double getValorSeguroRat() {
        return valorSeguroRat;
    }

    public void setValorSeguroRat(Double valorSeguroRat) {
        this.valorSeguroRat = valorSeguroRat;
    }

    public Double getValorDespesasAcessoriasInf() {
        return valorDespesasAcessoriasInf;
    }

    public void setValorDespesasAcessoriasInf(Double valorDespesasAcessoriasInf) {
        this.valorDespesasAcessoriasInf = valorDespesasAcessoriasInf;
    }

    public Double getValorDespesasAcessoriasRat() {
        return valorDespesasAcessoriasRat;
    }

    public void setValorDespesasAcessoriasRat(Double valorDespesasAcessoriasRat) {
        this.valorDespesasAcessoriasRat = valorDespesasAcessoriasRat;
    }

    public Double getPercentualDescontoInf() {
        return percentualDescontoInf;
    }

    public void setPercentualDescontoInf(Double percentualDescontoInf) {
        this.percentualDescontoInf = percentualDescontoInf;
    }

    public Double getPercentualDescontoRat() {
        return percentualDescontoRat;
    }

    public void setPercentualDescontoRat(Double percentualDescontoRat) {
        this.percentualDescontoRat = percentualDescontoRat;
    }

    public Double getPercentualFreteInf() {
        return percentualFreteInf;
    }

    public void setPercentualFreteInf(Double percentualFreteInf) {
        this.percentualFreteInf = percentualFreteInf;
    }

    public Double getPercentualFreteRat() {
        return percentualFreteRat;
    }

    public void setPercentualFreteRat(Double percentualFreteRat) {
        this.percentualFreteRat = percentualFreteRat;
    }

    public Double getPercentualSeguroInf() {
        return percentualSeguroInf;
    }

    public void setPercentualSeguroInf(Double percentualSeguroInf) {
        this.percentualSeguroInf = percentualSeguroInf;
    }

    public Double getPercentualSeguroRat() {
        return percentualSeguroRat;
    }

    public void setPercentualSeguroRat(Double percentualSeguroRat) {
        this.percentualSeguroRat = percentualSeguroRat;
    }

    public Double getPercentualDespAcessInf() {
        return percentualDespAcessInf;
    }

    public void setPercentualDespAcessInf(Double percentualDespAcessInf) {
        this.percentualDespAcessInf = percentualDespAcessInf;
    }

    public Double getPercentualDespAcessRat() {
        return percentualDespAcessRat;
    }

    public void setPercentualDespAcessRat(Double percentualDespAcessRat) {
        this.percentualDespAcessRat = percentualDespAcessRat;
    }

    public Integer getNumeroItem() {
        return numeroItem;
    }

    public void setNumeroItem(Integer numeroItem) {
        this.numeroItem = numeroItem;
    }

    public Double getPercTributosPrevistos() {
        return percTributosPrevistos;
    }

    public void setPercTributosPrevistos(Double percTributosPrevistos) {
        this.percTributosPrevistos = percTributosPrevistos;
    }

    public Cofins getCofins() {
        return cofins;
    }

    public void setCofins(Cofins cofins) {
        this.cofins = cofins;
    }

    public Icms getIcms() {
        return icms;
    }

    public void setIcms(Icms icms) {
        this.icms = icms;
    }

    public Ipi getIpi() {
        return ipi;
    }

    public void setIpi(Ipi ipi) {
        this.ipi = ipi;
    }

    public Pis getPis() {
        return pis;
    }

    public void setPis(Pis pis) {
        this.pis = pis;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalTributos() {
        return valorTotalTributos;
    }

    public void setValorTotalTributos(Double valorTotalTributos) {
        this.valorTotalTributos = valorTotalTributos;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public PreAbastecimento getPreAbastecimento() {
        return preAbastecimento;
    }

    public void setPreAbastecimento(PreAbastecimento preAbastecimento) {
        this.preAbastecimento = preAbastecimento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NFCe getNfce() {
        return nfce;
    }

    public void setNfce(NFCe nfce) {
        this.nfce = nfce;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeItem)) {
            return false;
        }
        // Unsaved lines, which have a null id, are equal only to themselves. Reading the other
        // side's id through its getter also works on a subclass instance such as a lazy proxy.
        return identificador != null && identificador.equals(((NFCeItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before persist and the id's hash afterwards, so a line should get its id before
        // it is placed in a hashed collection.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" while the line is unsaved.
        return String.valueOf(identificador);
    }
}
