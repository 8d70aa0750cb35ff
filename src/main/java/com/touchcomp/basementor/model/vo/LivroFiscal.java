/*
 * JPA entity for table livro_fiscal holding one row of tax figures. It links to IncidenciaIpi,
 * IncidenciaIcms, two IncidenciaPisCofins references, Cfop, PlanoConta, UnidadeFederativa, Cidade
 * and Empresa. It stores many Double amounts and rates, a Short cancelado flag, a DATE column, a
 * Short entrada-saida column and a child list of ObservacaoLivroFiscal. The class computes
 * nothing: each amount is stored exactly as a caller sets it, and the accessors only pass values
 * through. Hibernate uses field access because @Id is on a field, and equality and hashing rest on
 * the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "livro_fiscal")
public class LivroFiscal implements Serializable {

    /**
     * Null until the first persist assigns it; equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_livro_fiscal")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    /**
     * incidenciaPis and the later incidenciaCofins share the type IncidenciaPisCofins but use
     * separate columns, id_incidencia_pis and id_incidencia_cofins. The two can therefore differ,
     * and setting one leaves the other unchanged.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis")
    private IncidenciaPisCofins incidenciaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The amounts and rates below are Double wrappers, so an unset column reads as null. Unboxing
     * a null in arithmetic throws NullPointerException, so sums over several of these fields need
     * null checks.
     */
    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "aliqutoa_icms_produto")
    private Double aliqutoaIcmsProduto;

    @Column(name = "valor_ipi_industria")
    private Double valorIpiIndustria;

    @Column(name = "valor_ipi_isento")
    private Double valorIpiIsento;

    @Column(name = "valor_ipi_outros")
    private Double valorIpiOutros;

    @Column(name = "valor_ipi_tributado")
    private Double valorIpiTributado;

    /**
     * The base values valorBCIcmsSt, vrBCPis, vrBCCofins and vrBCCustoICMSST sit beside their
     * amounts, but no field is computed from a base times a rate. For example, a base of 100.0 and
     * aliquotaIcms of 18.0 do not fill valorIcms by themselves.
     */
    @Column(name = "valor_bc_icms_st")
    private Double valorBCIcmsSt;

    @Column(name = "valor_icms_tributado")
    private Double valorIcmsTributado;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "valor_inss")
    private Double valorInss;

    @Column(name = "valor_icms_st")
    private Double valorIcmsSt;

    @Column(name = "valor_irrf")
    private Double valorIrrf;

    @Column(name = "valor_iss")
    private Double valorIss;

    @Column(name = "valor_icms_isento")
    private Double valorIcmsIsento;

    @Column(name = "valor_icms_outros")
    private Double valorIcmsOutros;

    @Column(name = "valor_icms_desonerado")
    private Double valorIcmsDesonerado;

    @Column(name = "valor_funrural")
    private Double valorFunrural;

    @Column(name = "valor_lei10833")
    private Double valorLei10833;

    @Column(name = "valor_outros")
    private Double valorOutros;

    @Column(name = "valor_ipi_comercio")
    private Double valorIpiComercio;

    @Column(name = "valor_ipi_observacao")
    private Double valorIpiObservacao;

    @Column(name = "valor_icms_sem_aprov")
    private Double valorIcmsSemAprov;

    /**
     * valorTotal is stored as set; nothing in this class sums the other amounts into it, so it can
     * disagree with them if a caller updates one and not the other.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_dif_aliquota")
    private Double valorDifAliquota;

    @Column(name = "valor_cont_social")
    private Double valorContSocial;

    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "valor_sest_senat")
    private Double valorSestSenat;

    @Column(name = "vr_nao_trib_icms")
    private Double vrNaoTribIcms;

    @Column(name = "vr_bc_cofins")
    private Double vrBCCofins;

    @Column(name = "vr_bc_pis")
    private Double vrBCPis;

    /**
     * aliquotaPis and aliquotaCofins are independent of aliquotaPisQtde and aliquotaCofinsQtde
     * further down; none of the four is derived from another.
     */
    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    /**
     * mappedBy points to a livroFiscal field in ObservacaoLivroFiscal, which writes the foreign
     * key, so an observation added here needs that field set to this object. cascade ALL with
     * orphanRemoval deletes observations removed from the list, and all of them when this row is
     * deleted. The list is null until it is set or loaded.
     */
    @OneToMany(mappedBy = "livroFiscal", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ObservacaoLivroFiscal> obsLivroFiscal;

    @Column(name = "aliquota_pis_qtde")
    private Double aliquotaPisQtde;

    @Column(name = "aliquota_cofins_qtde")
    private Double aliquotaCofinsQtde;

    /**
     * vrCustoICMSST and vrBCCustoICMSST are independent of valorIcmsSt and valorBCIcmsSt above, so
     * updating one pair leaves the other as it was.
     */
    @Column(name = "vr_custo_icmsst")
    private Double vrCustoICMSST;

    @Column(name = "vr_bc_custo_icmsst")
    private Double vrBCCustoICMSST;

    /**
     * valorIcmsPartilhaDest and valorIcmsPartilhaRem are separate columns; neither is derived from
     * valorIcms or from the other.
     */
    @Column(name = "valor_icms_partilha_dest")
    private Double valorIcmsPartilhaDest;

    @Column(name = "valor_icms_partilha_rem")
    private Double valorIcmsPartilhaRem;

    @Column(name = "valor_fundo_pobreza")
    private Double valorFundoPobreza;

    /**
     * uf and cidade are separate links, and nothing here checks that the Cidade belongs to the
     * UnidadeFederativa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade")
    private Cidade cidade;

    /**
     * A Short wrapper that is null when the column is NULL, so compare it with equals or a null
     * check rather than unboxing.
     */
    @Column(name = "cancelado")
    private Short cancelado;

    /**
     * Each FCP amount has its own rate column: valorFCP with aliquotaFCP, valorFCPSt with
     * aliquotaFCPSt, and valorFCPStRetido with aliquotaFCPStRetido. No amount is computed from its
     * rate here.
     */
    @Column(name = "valor_fcp")
    private Double valorFCP;

    @Column(name = "aliquota_fcp")
    private Double aliquotaFCP;

    @Column(name = "valor_fcp_st")
    private Double valorFCPSt;

    @Column(name = "aliquota_fcp_st")
    private Double aliquotaFCPSt;

    @Column(name = "valor_fcp_st_retido")
    private Double valorFCPStRetido;

    @Column(name = "aliquota_fcp_st_retido")
    private Double aliquotaFCPStRetido;

    @Column(name = "valor_ipi_devolucao")
    private Double valorIpiDevolucao;

    @Column(name = "valor_icms_diferimento")
    private Double valorIcmsDiferimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_cofins")
    private IncidenciaPisCofins incidenciaCofins;

    // Read by the given SQL of LivroFiscalDAO.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_livro")
    private Date dataLivro;

    // Read by the given SQL of LivroFiscalDAO.
    @Column(name = "entrada_saida_natureza_op")
    private Short entradaSaidaNaturezaOp;

    // Read by the given SQL of LivroFiscalDAO.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The accessors from here down are plain pass-throughs that Hibernate does not call, so logic
     * added to a getter or setter will not run during loading or flushing.
     */
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaPisCofins getIncidenciaPis() {
        return incidenciaPis;
    }

    public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    /**
     * getAliquotaIcms and getAliqutoaIcmsProduto return two separate stored rates, and neither
     * getter falls back to the other when its value is null.
     */
    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliqutoaIcmsProduto() {
        return aliqutoaIcmsProduto;
    }

    public void setAliqutoaIcmsProduto(Double aliqutoaIcmsProduto) {
        this.aliqutoaIcmsProduto = aliqutoaIcmsProduto;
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

    public Double getValorIpiTributado() {
        return valorIpiTributado;
    }

    public void setValorIpiTributado(Double valorIpiTributado) {
        this.valorIpiTributado = valorIpiTributado;
    }

    public Double getValorBCIcmsSt() {
        return valorBCIcmsSt;
    }

    public void setValorBCIcmsSt(Double valorBCIcmsSt) {
        this.valorBCIcmsSt = valorBCIcmsSt;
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

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorIcmsSt() {
        return valorIcmsSt;
    }

    public void setValorIcmsSt(Double valorIcmsSt) {
        this.valorIcmsSt = valorIcmsSt;
    }

    public Double getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(Double valorIrrf) {
        this.valorIrrf = valorIrrf;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public Double getValorIcmsIsento() {
        return valorIcmsIsento;
    }

    public void setValorIcmsIsento(Double valorIcmsIsento) {
        this.valorIcmsIsento = valorIcmsIsento;
    }

    public Double getValorIcmsOutros() {
        return valorIcmsOutros;
    }

    public void setValorIcmsOutros(Double valorIcmsOutros) {
        this.valorIcmsOutros = valorIcmsOutros;
    }

    public Double getValorIcmsDesonerado() {
        return valorIcmsDesonerado;
    }

    public void setValorIcmsDesonerado(Double valorIcmsDesonerado) {
        this.valorIcmsDesonerado = valorIcmsDesonerado;
    }

    public Double getValorFunrural() {
        return valorFunrural;
    }

    public void setValorFunrural(Double valorFunrural) {
        this.valorFunrural = valorFunrural;
    }

    public Double getValorLei10833() {
        return valorLei10833;
    }

    public void setValorLei10833(Double valorLei10833) {
        this.valorLei10833 = valorLei10833;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public Double getValorIpiComercio() {
        return valorIpiComercio;
    }

    public void setValorIpiComercio(Double valorIpiComercio) {
        this.valorIpiComercio = valorIpiComercio;
    }

    public Double getValorIpiObservacao() {
        return valorIpiObservacao;
    }

    public void setValorIpiObservacao(Double valorIpiObservacao) {
        this.valorIpiObservacao = valorIpiObservacao;
    }

    public Double getValorIcmsSemAprov() {
        return valorIcmsSemAprov;
    }

    public void setValorIcmsSemAprov(Double valorIcmsSemAprov) {
        this.valorIcmsSemAprov = valorIcmsSemAprov;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorDifAliquota() {
        return valorDifAliquota;
    }

    public void setValorDifAliquota(Double valorDifAliquota) {
        this.valorDifAliquota = valorDifAliquota;
    }

    public Double getValorContSocial() {
        return valorContSocial;
    }

    public void setValorContSocial(Double valorContSocial) {
        this.valorContSocial = valorContSocial;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    public Double getVrNaoTribIcms() {
        return vrNaoTribIcms;
    }

    public void setVrNaoTribIcms(Double vrNaoTribIcms) {
        this.vrNaoTribIcms = vrNaoTribIcms;
    }

    public Double getVrBCCofins() {
        return vrBCCofins;
    }

    public void setVrBCCofins(Double vrBCCofins) {
        this.vrBCCofins = vrBCCofins;
    }

    public Double getVrBCPis() {
        return vrBCPis;
    }

    public void setVrBCPis(Double vrBCPis) {
        this.vrBCPis = vrBCPis;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    /**
     * Returns the live list, so once Hibernate has loaded it, adding or removing elements changes
     * what is saved on the next flush.
     */
    public List<ObservacaoLivroFiscal> getObsLivroFiscal() {
        return obsLivroFiscal;
    }

    /**
     * Stores the given list as is. Before the first save this is the list that cascade persists,
     * and each element still needs its back-reference. After loading, passing a new list here is
     * rejected on flush for an orphan-removal collection.
     */
    public void setObsLivroFiscal(List<ObservacaoLivroFiscal> obsLivroFiscal) {
        this.obsLivroFiscal = obsLivroFiscal;
    }

    public Double getAliquotaPisQtde() {
        return aliquotaPisQtde;
    }

    public void setAliquotaPisQtde(Double aliquotaPisQtde) {
        this.aliquotaPisQtde = aliquotaPisQtde;
    }

    public Double getAliquotaCofinsQtde() {
        return aliquotaCofinsQtde;
    }

    public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
        this.aliquotaCofinsQtde = aliquotaCofinsQtde;
    }

    public Double getVrCustoICMSST() {
        return vrCustoICMSST;
    }

    public void setVrCustoICMSST(Double vrCustoICMSST) {
        this.vrCustoICMSST = vrCustoICMSST;
    }

    public Double getVrBCCustoICMSST() {
        return vrBCCustoICMSST;
    }

    public void setVrBCCustoICMSST(Double vrBCCustoICMSST) {
        this.vrBCCustoICMSST = vrBCCustoICMSST;
    }

    public Double getValorIcmsPartilhaDest() {
        return valorIcmsPartilhaDest;
    }

    public void setValorIcmsPartilhaDest(Double valorIcmsPartilhaDest) {
        this.valorIcmsPartilhaDest = valorIcmsPartilhaDest;
    }

    public Double getValorIcmsPartilhaRem() {
        return valorIcmsPartilhaRem;
    }

    public void setValorIcmsPartilhaRem(Double valorIcmsPartilhaRem) {
        this.valorIcmsPartilhaRem = valorIcmsPartilhaRem;
    }

    public Double getValorFundoPobreza() {
        return valorFundoPobreza;
    }

    public void setValorFundoPobreza(Double valorFundoPobreza) {
        this.valorFundoPobreza = valorFundoPobreza;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public Short getCancelado() {
        return cancelado;
    }

    public void setCancelado(Short cancelado) {
        this.cancelado = cancelado;
    }

    public Double getValorFCP() {
        return valorFCP;
    }

    public void setValorFCP(Double valorFCP) {
        this.valorFCP = valorFCP;
    }

    public Double getAliquotaFCP() {
        return aliquotaFCP;
    }

    public void setAliquotaFCP(Double aliquotaFCP) {
        this.aliquotaFCP = aliquotaFCP;
    }

    public Double getValorFCPSt() {
        return valorFCPSt;
    }

    public void setValorFCPSt(Double valorFCPSt) {
        this.valorFCPSt = valorFCPSt;
    }

    public Double getAliquotaFCPSt() {
        return aliquotaFCPSt;
    }

    public void setAliquotaFCPSt(Double aliquotaFCPSt) {
        this.aliquotaFCPSt = aliquotaFCPSt;
    }

    public Double getValorFCPStRetido() {
        return valorFCPStRetido;
    }

    public void setValorFCPStRetido(Double valorFCPStRetido) {
        this.valorFCPStRetido = valorFCPStRetido;
    }

    public Double getAliquotaFCPStRetido() {
        return aliquotaFCPStRetido;
    }

    public void setAliquotaFCPStRetido(Double aliquotaFCPStRetido) {
        this.aliquotaFCPStRetido = aliquotaFCPStRetido;
    }

    public Double getValorIpiDevolucao() {
        return valorIpiDevolucao;
    }

    public void setValorIpiDevolucao(Double valorIpiDevolucao) {
        this.valorIpiDevolucao = valorIpiDevolucao;
    }

    public Double getValorIcmsDiferimento() {
        return valorIcmsDiferimento;
    }

    public void setValorIcmsDiferimento(Double valorIcmsDiferimento) {
        this.valorIcmsDiferimento = valorIcmsDiferimento;
    }

    public IncidenciaPisCofins getIncidenciaCofins() {
        return incidenciaCofins;
    }

    public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
        this.incidenciaCofins = incidenciaCofins;
    }

    /**
     * dataLivro is a DATE column, so any time of day set here is dropped on save.
     */
    public Date getDataLivro() {
        return dataLivro;
    }

    public void setDataLivro(Date dataLivro) {
        this.dataLivro = dataLivro;
    }

    /**
     * Passes the stored Short through without any range check, so any short value a caller sets is
     * written.
     */
    public Short getEntradaSaidaNaturezaOp() {
        return entradaSaidaNaturezaOp;
    }

    public void setEntradaSaidaNaturezaOp(Short entradaSaidaNaturezaOp) {
        this.entradaSaidaNaturezaOp = entradaSaidaNaturezaOp;
    }

    /**
     * Returns the lazy Empresa proxy, whose fields need an open session to load.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Two instances are equal only when they share the same non-null id, so rows not yet saved
     * never equal each other. The getter call lets a proxy of this class match the loaded
     * instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LivroFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((LivroFiscal) obj).getIdentificador());
    }

    /**
     * The hash is 0 for any unsaved instance and the id's hash afterwards, so an instance hashed
     * before persist lands in a different bucket once it is saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
