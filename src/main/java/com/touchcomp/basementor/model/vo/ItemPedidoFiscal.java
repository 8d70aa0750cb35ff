/*
 * Stores one row of item_pedido_fiscal per instance: a wide set of Double, String and Short values
 * tied to a single ItemPedido, plus lazy references to CategoriaSt, the three incidencia entities
 * and the two modalidade entities. The class only holds and returns these values; it computes
 * nothing and validates nothing, so any consistency between a vrBC* base, an aliquota* field and a
 * vr* or valor* value must be kept by the code that fills it. Sixteen vr* fields start at 0.0
 * while every other numeric field starts null, which matters to anyone doing arithmetic on them.
 * Equality, hashing and toString all rest on the generated identificador alone.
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
@Table(name = "item_pedido_fiscal")
public class ItemPedidoFiscal implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_item_pedido_fiscal")
    private Long identificador;

    /**
     * Owning side of the link to the order item: the id_item_pedido column is written from this
     * reference, so a row saved with it null has no item. Being LAZY, the returned object may be a
     * proxy whose state loads on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    /**
     * This field and the others down to vrPisSt, plus vrCofins and vrCofinsSt further on, are
     * initialised to 0.0, so a freshly constructed instance can be summed without null checks;
     * e.g. new ItemPedidoFiscal().getVrIcms() + 12.5 gives 12.5.
     */
    @Column(name = "vr_icms")
    private Double vrIcms = 0.0;

    /**
     * The 0.0 defaults hold only for new objects: on load the provider overwrites each field from
     * its column, so a null in the table comes back as null here and unboxing it throws
     * NullPointerException.
     */
    @Column(name = "vr_icms_outros")
    private Double vrIcmsOutros = 0.0;

    @Column(name = "vr_icms_tributado")
    private Double vrIcmsTributado = 0.0;

    @Column(name = "vr_icms_isento")
    private Double vrIcmsIsento = 0.0;

    @Column(name = "vr_icms_sem_aprov")
    private Double vrIcmsSemAprov = 0.0;

    @Column(name = "vr_icms_st")
    private Double vrIcmsSt = 0.0;

    /**
     * The four vrIpi* fields here default to 0.0, while vrIpiComercio and vrIpiObservacao further
     * down do not, so a pass over all vrIpi* getters of a new instance meets both 0.0 and null.
     */
    @Column(name = "vr_ipi_tributado")
    private Double vrIpiTributado = 0.0;

    @Column(name = "vr_ipi_outros")
    private Double vrIpiOutros = 0.0;

    @Column(name = "vr_ipi_isento")
    private Double vrIpiIsento = 0.0;

    @Column(name = "vr_ipi_industria")
    private Double vrIpiIndustria = 0.0;

    /**
     * vrBCCofins and vrBCCofinsSt default to 0.0 but vrBCPis does not, so on a new instance
     * getVrBCCofins() returns 0.0 while getVrBCPis() returns null.
     */
    @Column(name = "vr_bc_cofins")
    private Double vrBCCofins = 0.0;

    @Column(name = "vr_bc_cofins_st")
    private Double vrBCCofinsSt = 0.0;

    /**
     * vrPis and vrPisSt default to 0.0, matching vrCofins and vrCofinsSt declared lower down.
     */
    @Column(name = "vr_pis")
    private Double vrPis = 0.0;

    @Column(name = "vr_pis_st")
    private Double vrPisSt = 0.0;

    /**
     * From here on, each Double without an initialiser starts null on a new instance; e.g.
     * getAliquotaCIDE() * 100.0 on a fresh object throws NullPointerException, so callers must
     * check or default before doing arithmetic.
     */
    @Column(name = "aliquota_cide")
    private Double aliquotaCIDE;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_cont_soc")
    private Double aliquotaContSoc;

    @Column(name = "aliquota_funrural")
    private Double aliquotaFunrural;

    @Column(name = "aliquota_icms_simples")
    private Double aliquotaICMSSimples;

    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "aliquota_icms_st")
    private Double aliquotaIcmsST;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    @Column(name = "aliquota_ipi")
    private Double aliquotaIpi;

    @Column(name = "aliquota_irrf")
    private Double aliquotaIrrf;

    @Column(name = "aliquota_iss")
    private Double aliquotaIss;

    @Column(name = "aliquota_lei10833")
    private Double aliquotaLei10833;

    @Column(name = "aliquota_outros")
    private Double aliquotaOutros;

    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_sest_senat")
    private Double aliquotaSestSenat;

    /**
     * Stored as free text; neither this field nor the other String fields below
     * (descontoPadraoIcmsST, freteIcmsST, indPeriodoApuracao, ufConsumoComb, ufIcmsSt) has a
     * format or allowed set enforced by the class, so whatever values the callers agree on must be
     * kept consistent by them.
     */
    @Column(name = "base_calc_icms_frete_st")
    private String baseCalcIcmsFreteST;

    /**
     * A nullable Short rather than a primitive: a null column stays null, so compare with equals
     * or check for null before unboxing; which numbers mean what is decided outside this class.
     */
    @Column(name = "calcular_icms_st")
    private Short calcularIcmsST;

    /**
     * Like the other lazy many-to-one references in this class, it owns its own foreign key
     * column, id_categoria_st here, so assigning or clearing it changes only that column and, with
     * no cascade declared, never the CategoriaSt row itself.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_st")
    private CategoriaSt categoriaSt;

    @Column(name = "desconto_padrao_icms_st")
    private String descontoPadraoIcmsST;

    @Column(name = "frete_icms_st")
    private String freteIcmsST;

    /**
     * The three incidencia references are independent columns and any of them may be null; with no
     * cascade declared, each referenced entity must already exist in the database when this row is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_ipi")
    private IncidenciaIpi incidenciaIpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @Column(name = "ind_periodo_apuracao")
    private String indPeriodoApuracao;

    @Column(name = "indice_alteracao_icms_st")
    private Double indiceAlteracaoIcmsST;

    /**
     * ModalidadeIcms and ModalidadeIcmsSt map to separate columns, so assigning one leaves the
     * other untouched, and either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms")
    private ModalidadeIcms modalidadeIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modalidade_icms_st")
    private ModalidadeIcmsSt modalidadeIcmsSt;

    /**
     * The percRed* group has no defaults and no range check; the setters accept any Double,
     * including null, negatives or values above 100, so any bounds are the callers' to enforce.
     */
    @Column(name = "perc_red_bc_inss")
    private Double percRedBcInss;

    @Column(name = "perc_red_cont_soc")
    private Double percRedContSoc;

    @Column(name = "perc_red_funrural")
    private Double percRedFunrural;

    @Column(name = "perc_red_irrf")
    private Double percRedIrrf;

    @Column(name = "perc_red_lei10833")
    private Double percRedLei10833;

    @Column(name = "perc_red_outros")
    private Double percRedOutros;

    @Column(name = "perc_red_sest_senat")
    private Double percRedSestSenat;

    @Column(name = "perc_reducao_bc_icms")
    private Double percReducaoBCIcms;

    /**
     * Held as Double like every numeric field here, so binary floating point applies: 0.1 + 0.2
     * evaluates to 0.30000000000000004, and exact comparisons of computed values need rounding
     * done by the callers.
     */
    @Column(name = "qtd_comb_temp_amb")
    private Double qtdCombTempAmb;

    @Column(name = "quantidade_bccide")
    private Double quantidadeBCCIDE;

    @Column(name = "uf_consumo_comb")
    private String ufConsumoComb;

    @Column(name = "uf_icms_st")
    private String ufIcmsSt;

    @Column(name = "valor_cide")
    private Double valorCIDE;

    @Column(name = "valor_icms_simples")
    private Double valorICMSSimples;

    @Column(name = "valor_sest_senat")
    private Double valorSestSenat;

    /**
     * The vrBC* and vrBc* fields in this block all start null, unlike vrBCCofins and vrBCCofinsSt
     * above, even though they share the prefix.
     */
    @Column(name = "vr_bc_custo_icmsst")
    private Double vrBCCustoICMSST;

    @Column(name = "vr_bc_dev_icmsst")
    private Double vrBCDevICMSST;

    @Column(name = "vr_bcicmsst_ret")
    private Double vrBCICMSSTRet;

    @Column(name = "vr_bc_imposto_imp")
    private Double vrBCImpostoImp;

    @Column(name = "vr_bc_pis")
    private Double vrBCPis;

    @Column(name = "vr_bc_calculo_icms")
    private Double vrBcCalculoIcms;

    @Column(name = "vr_bc_calculo_icms_st")
    private Double vrBcCalculoIcmsSt;

    /**
     * vrCofins and vrCofinsSt are the only initialised fields outside the block that starts at
     * vrIcms; moving or removing these initialisers changes what new instances return.
     */
    @Column(name = "vr_cofins")
    private Double vrCofins = 0.0;

    @Column(name = "vr_cofins_st")
    private Double vrCofinsSt = 0.0;

    @Column(name = "vr_cont_soc")
    private Double vrContSoc;

    @Column(name = "vr_custo_icmsst")
    private Double vrCustoICMSST;

    @Column(name = "vr_desp_aduaneira")
    private Double vrDespAduaneira;

    @Column(name = "vr_dev_icmsst")
    private Double vrDevICMSST;

    @Column(name = "vr_dif_aliquota")
    private Double vrDifAliquota;

    @Column(name = "vr_funrural")
    private Double vrFunrural;

    @Column(name = "vr_icms_dispensado")
    private Double vrICMSDispensado;

    @Column(name = "vr_icmsst_ret")
    private Double vrICMSSTRet;

    @Column(name = "vr_imposto_importacao")
    private Double vrImpostoImportacao;

    @Column(name = "vr_inss")
    private Double vrInss;

    @Column(name = "vr_inss_nao_retido")
    private Double vrInssNaoRetido;

    @Column(name = "vr_iof")
    private Double vrIof;

    @Column(name = "vr_ipi_comercio")
    private Double vrIpiComercio;

    @Column(name = "vr_ipi_observacao")
    private Double vrIpiObservacao;

    @Column(name = "vr_irrf")
    private Double vrIrrf;

    @Column(name = "vr_iss")
    private Double vrIss;

    @Column(name = "vr_lei10833")
    private Double vrLei10833;

    @Column(name = "vr_nao_trib_icms")
    private Double vrNaoTribICMS;

    @Column(name = "vr_outros")
    private Double vrOutros;

    /**
     * The FCP fields come in three parallel trios, aliquota, valorBC and valor, for the plain, St
     * and StRetido forms, all nullable with no defaults and no link enforced between them: setting
     * aliquotaFCP does not recompute valorFCP.
     */
    @Column(name = "valor_fcp")
    private Double valorFCP;

    @Column(name = "valor_fcp_st")
    private Double valorFCPSt;

    @Column(name = "valor_fcp_st_retido")
    private Double valorFCPStRetido;

    @Column(name = "valor_bcfcp")
    private Double valorBCFCP;

    @Column(name = "valor_bcfcp_st")
    private Double valorBCFCPSt;

    @Column(name = "valor_bcfcp_st_retido")
    private Double valorBCFCPStRetido;

    @Column(name = "aliquota_fcp")
    private Double aliquotaFCP;

    @Column(name = "aliquota_fcp_st")
    private Double aliquotaFCPSt;

    @Column(name = "aliquota_fcp_st_retido")
    private Double aliquotaFCPStRetido;

    /**
     * These six fields are stored independently; nothing here ties valorIcmsPartilhaDest or
     * valorIcmsPartilhaRem to the base or to percPartilhaIcms, so any relation among them exists
     * only in the code that fills them.
     */
    @Column(name = "valor_bc_icms_uf_dest")
    private Double valorBcIcmsUfDest;

    @Column(name = "aliquota_interna_uf_dest")
    private Double aliquotaInternaUFDest;

    @Column(name = "aliquota_interestadual")
    private Double aliquotaInterestadual;

    @Column(name = "perc_partilha_icms")
    private Double percPartilhaIcms;

    @Column(name = "valor_icms_partilha_dest")
    private Double valorIcmsPartilhaDest;

    @Column(name = "valor_icms_partilha_rem")
    private Double valorIcmsPartilhaRem;

    /**
     * Stored separately from the FCP fields above; the class neither copies nor compares values
     * between the two sets.
     */
    @Column(name = "aliquota_fundo_pobreza")
    private Double aliquotaFundoPobreza;

    @Column(name = "valor_fundo_pobreza")
    private Double valorFundoPobreza;

    /**
     * Returns null until the provider has assigned an id; toString then prints the text null.
     */
    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Changing the id changes equals and hashCode, so an instance already in a HashSet or used as
     * a HashMap key must be removed before and re-added after; the same applies when the provider
     * assigns the id on persist.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    /**
     * Sets only this reference; whatever collection ItemPedido may keep on its side is not updated
     * here, and nothing is written until the persistence context flushes.
     */
    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    /**
     * Returns the stored Double object itself, so callers get null, not 0.0, whenever the field
     * was set or loaded as null.
     */
    public Double getVrIcms() {
        return vrIcms;
    }

    /**
     * Accepts null and so can undo the 0.0 default on a new instance; e.g. setVrIcms(null)
     * followed by getVrIcms() + 1.0 throws NullPointerException.
     */
    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsOutros() {
        return vrIcmsOutros;
    }

    public void setVrIcmsOutros(Double vrIcmsOutros) {
        this.vrIcmsOutros = vrIcmsOutros;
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

    public Double getVrIcmsSemAprov() {
        return vrIcmsSemAprov;
    }

    public void setVrIcmsSemAprov(Double vrIcmsSemAprov) {
        this.vrIcmsSemAprov = vrIcmsSemAprov;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrIpiTributado() {
        return vrIpiTributado;
    }

    public void setVrIpiTributado(Double vrIpiTributado) {
        this.vrIpiTributado = vrIpiTributado;
    }

    public Double getVrIpiOutros() {
        return vrIpiOutros;
    }

    public void setVrIpiOutros(Double vrIpiOutros) {
        this.vrIpiOutros = vrIpiOutros;
    }

    public Double getVrIpiIsento() {
        return vrIpiIsento;
    }

    public void setVrIpiIsento(Double vrIpiIsento) {
        this.vrIpiIsento = vrIpiIsento;
    }

    public Double getVrIpiIndustria() {
        return vrIpiIndustria;
    }

    public void setVrIpiIndustria(Double vrIpiIndustria) {
        this.vrIpiIndustria = vrIpiIndustria;
    }

    public Double getVrBCCofins() {
        return vrBCCofins;
    }

    public void setVrBCCofins(Double vrBCCofins) {
        this.vrBCCofins = vrBCCofins;
    }

    public Double getVrBCCofinsSt() {
        return vrBCCofinsSt;
    }

    public void setVrBCCofinsSt(Double vrBCCofinsSt) {
        this.vrBCCofinsSt = vrBCCofinsSt;
    }

    public Double getVrPis() {
        return vrPis;
    }

    public void setVrPis(Double vrPis) {
        this.vrPis = vrPis;
    }

    public Double getVrPisSt() {
        return vrPisSt;
    }

    public void setVrPisSt(Double vrPisSt) {
        this.vrPisSt = vrPisSt;
    }

    /**
     * Matches only on identificador: if this id is null the result is false for every other
     * object, so two unsaved instances with every field equal still compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPedidoFiscal)) {
            return false;
        }
        // The other's id is read through getIdentificador() rather than the field, so a lazy proxy
        // subclass, whose own field may be unset, still answers with its real id.
        return identificador != null && identificador.equals(((ItemPedidoFiscal) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so every unsaved instance lands in the same hash
     * bucket; an id of 42L hashes to 42.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, never the lazy references, so logging an instance does not touch
     * ItemPedido or the other associations; an unsaved one prints as null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    public Double getAliquotaCIDE() {
        return aliquotaCIDE;
    }

    public void setAliquotaCIDE(Double aliquotaCIDE) {
        this.aliquotaCIDE = aliquotaCIDE;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getAliquotaFunrural() {
        return aliquotaFunrural;
    }

    public void setAliquotaFunrural(Double aliquotaFunrural) {
        this.aliquotaFunrural = aliquotaFunrural;
    }

    public Double getAliquotaICMSSimples() {
        return aliquotaICMSSimples;
    }

    public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
        this.aliquotaICMSSimples = aliquotaICMSSimples;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaIcmsST() {
        return aliquotaIcmsST;
    }

    public void setAliquotaIcmsST(Double aliquotaIcmsST) {
        this.aliquotaIcmsST = aliquotaIcmsST;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaLei10833() {
        return aliquotaLei10833;
    }

    public void setAliquotaLei10833(Double aliquotaLei10833) {
        this.aliquotaLei10833 = aliquotaLei10833;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaSestSenat() {
        return aliquotaSestSenat;
    }

    public void setAliquotaSestSenat(Double aliquotaSestSenat) {
        this.aliquotaSestSenat = aliquotaSestSenat;
    }

    public String getBaseCalcIcmsFreteST() {
        return baseCalcIcmsFreteST;
    }

    public void setBaseCalcIcmsFreteST(String baseCalcIcmsFreteST) {
        this.baseCalcIcmsFreteST = baseCalcIcmsFreteST;
    }

    /**
     * Returns the Short object; a check such as getCalcularIcmsST() == 1 unboxes and throws when
     * the stored value is null.
     */
    public Short getCalcularIcmsST() {
        return calcularIcmsST;
    }

    public void setCalcularIcmsST(Short calcularIcmsST) {
        this.calcularIcmsST = calcularIcmsST;
    }

    /**
     * May hand back an uninitialised proxy; reading its state after the persistence context has
     * closed may fail rather than return data.
     */
    public CategoriaSt getCategoriaSt() {
        return categoriaSt;
    }

    public void setCategoriaSt(CategoriaSt categoriaSt) {
        this.categoriaSt = categoriaSt;
    }

    public String getDescontoPadraoIcmsST() {
        return descontoPadraoIcmsST;
    }

    public void setDescontoPadraoIcmsST(String descontoPadraoIcmsST) {
        this.descontoPadraoIcmsST = descontoPadraoIcmsST;
    }

    public String getFreteIcmsST() {
        return freteIcmsST;
    }

    public void setFreteIcmsST(String freteIcmsST) {
        this.freteIcmsST = freteIcmsST;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public String getIndPeriodoApuracao() {
        return indPeriodoApuracao;
    }

    public void setIndPeriodoApuracao(String indPeriodoApuracao) {
        this.indPeriodoApuracao = indPeriodoApuracao;
    }

    public Double getIndiceAlteracaoIcmsST() {
        return indiceAlteracaoIcmsST;
    }

    public void setIndiceAlteracaoIcmsST(Double indiceAlteracaoIcmsST) {
        this.indiceAlteracaoIcmsST = indiceAlteracaoIcmsST;
    }

    public ModalidadeIcms getModalidadeIcms() {
        return modalidadeIcms;
    }

    public void setModalidadeIcms(ModalidadeIcms modalidadeIcms) {
        this.modalidadeIcms = modalidadeIcms;
    }

    public ModalidadeIcmsSt getModalidadeIcmsSt() {
        return modalidadeIcmsSt;
    }

    public void setModalidadeIcmsSt(ModalidadeIcmsSt modalidadeIcmsSt) {
        this.modalidadeIcmsSt = modalidadeIcmsSt;
    }

    public Double getPercRedBcInss() {
        return percRedBcInss;
    }

    public void setPercRedBcInss(Double percRedBcInss) {
        this.percRedBcInss = percRedBcInss;
    }

    public Double getPercRedContSoc() {
        return percRedContSoc;
    }

    public void setPercRedContSoc(Double percRedContSoc) {
        this.percRedContSoc = percRedContSoc;
    }

    public Double getPercRedFunrural() {
        return percRedFunrural;
    }

    public void setPercRedFunrural(Double percRedFunrural) {
        this.percRedFunrural = percRedFunrural;
    }

    public Double getPercRedIrrf() {
        return percRedIrrf;
    }

    public void setPercRedIrrf(Double percRedIrrf) {
        this.percRedIrrf = percRedIrrf;
    }

    public Double getPercRedLei10833() {
        return percRedLei10833;
    }

    public void setPercRedLei10833(Double percRedLei10833) {
        this.percRedLei10833 = percRedLei10833;
    }

    public Double getPercRedOutros() {
        return percRedOutros;
    }

    public void setPercRedOutros(Double percRedOutros) {
        this.percRedOutros = percRedOutros;
    }

    public Double getPercRedSestSenat() {
        return percRedSestSenat;
    }

    public void setPercRedSestSenat(Double percRedSestSenat) {
        this.percRedSestSenat = percRedSestSenat;
    }

    public Double getPercReducaoBCIcms() {
        return percReducaoBCIcms;
    }

    public void setPercReducaoBCIcms(Double percReducaoBCIcms) {
        this.percReducaoBCIcms = percReducaoBCIcms;
    }

    public Double getQtdCombTempAmb() {
        return qtdCombTempAmb;
    }

    public void setQtdCombTempAmb(Double qtdCombTempAmb) {
        this.qtdCombTempAmb = qtdCombTempAmb;
    }

    public Double getQuantidadeBCCIDE() {
        return quantidadeBCCIDE;
    }

    public void setQuantidadeBCCIDE(Double quantidadeBCCIDE) {
        this.quantidadeBCCIDE = quantidadeBCCIDE;
    }

    public String getUfConsumoComb() {
        return ufConsumoComb;
    }

    public void setUfConsumoComb(String ufConsumoComb) {
        this.ufConsumoComb = ufConsumoComb;
    }

    public String getUfIcmsSt() {
        return ufIcmsSt;
    }

    public void setUfIcmsSt(String ufIcmsSt) {
        this.ufIcmsSt = ufIcmsSt;
    }

    public Double getValorCIDE() {
        return valorCIDE;
    }

    public void setValorCIDE(Double valorCIDE) {
        this.valorCIDE = valorCIDE;
    }

    public Double getValorICMSSimples() {
        return valorICMSSimples;
    }

    public void setValorICMSSimples(Double valorICMSSimples) {
        this.valorICMSSimples = valorICMSSimples;
    }

    public Double getValorSestSenat() {
        return valorSestSenat;
    }

    public void setValorSestSenat(Double valorSestSenat) {
        this.valorSestSenat = valorSestSenat;
    }

    public Double getVrBCCustoICMSST() {
        return vrBCCustoICMSST;
    }

    public void setVrBCCustoICMSST(Double vrBCCustoICMSST) {
        this.vrBCCustoICMSST = vrBCCustoICMSST;
    }

    public Double getVrBCDevICMSST() {
        return vrBCDevICMSST;
    }

    public void setVrBCDevICMSST(Double vrBCDevICMSST) {
        this.vrBCDevICMSST = vrBCDevICMSST;
    }

    public Double getVrBCICMSSTRet() {
        return vrBCICMSSTRet;
    }

    public void setVrBCICMSSTRet(Double vrBCICMSSTRet) {
        this.vrBCICMSSTRet = vrBCICMSSTRet;
    }

    public Double getVrBCImpostoImp() {
        return vrBCImpostoImp;
    }

    public void setVrBCImpostoImp(Double vrBCImpostoImp) {
        this.vrBCImpostoImp = vrBCImpostoImp;
    }

    public Double getVrBCPis() {
        return vrBCPis;
    }

    public void setVrBCPis(Double vrBCPis) {
        this.vrBCPis = vrBCPis;
    }

    public Double getVrBcCalculoIcms() {
        return vrBcCalculoIcms;
    }

    public void setVrBcCalculoIcms(Double vrBcCalculoIcms) {
        this.vrBcCalculoIcms = vrBcCalculoIcms;
    }

    public Double getVrBcCalculoIcmsSt() {
        return vrBcCalculoIcmsSt;
    }

    public void setVrBcCalculoIcmsSt(Double vrBcCalculoIcmsSt) {
        this.vrBcCalculoIcmsSt = vrBcCalculoIcmsSt;
    }

    /**
     * Defaults to 0.0 on new instances, unlike getVrContSoc below it, which starts null.
     */
    public Double getVrCofins() {
        return vrCofins;
    }

    public void setVrCofins(Double vrCofins) {
        this.vrCofins = vrCofins;
    }

    public Double getVrCofinsSt() {
        return vrCofinsSt;
    }

    public void setVrCofinsSt(Double vrCofinsSt) {
        this.vrCofinsSt = vrCofinsSt;
    }

    public Double getVrContSoc() {
        return vrContSoc;
    }

    public void setVrContSoc(Double vrContSoc) {
        this.vrContSoc = vrContSoc;
    }

    public Double getVrCustoICMSST() {
        return vrCustoICMSST;
    }

    public void setVrCustoICMSST(Double vrCustoICMSST) {
        this.vrCustoICMSST = vrCustoICMSST;
    }

    public Double getVrDespAduaneira() {
        return vrDespAduaneira;
    }

    public void setVrDespAduaneira(Double vrDespAduaneira) {
        this.vrDespAduaneira = vrDespAduaneira;
    }

    public Double getVrDevICMSST() {
        return vrDevICMSST;
    }

    public void setVrDevICMSST(Double vrDevICMSST) {
        this.vrDevICMSST = vrDevICMSST;
    }

    public Double getVrDifAliquota() {
        return vrDifAliquota;
    }

    public void setVrDifAliquota(Double vrDifAliquota) {
        this.vrDifAliquota = vrDifAliquota;
    }

    public Double getVrFunrural() {
        return vrFunrural;
    }

    public void setVrFunrural(Double vrFunrural) {
        this.vrFunrural = vrFunrural;
    }

    public Double getVrICMSDispensado() {
        return vrICMSDispensado;
    }

    public void setVrICMSDispensado(Double vrICMSDispensado) {
        this.vrICMSDispensado = vrICMSDispensado;
    }

    public Double getVrICMSSTRet() {
        return vrICMSSTRet;
    }

    public void setVrICMSSTRet(Double vrICMSSTRet) {
        this.vrICMSSTRet = vrICMSSTRet;
    }

    public Double getVrImpostoImportacao() {
        return vrImpostoImportacao;
    }

    public void setVrImpostoImportacao(Double vrImpostoImportacao) {
        this.vrImpostoImportacao = vrImpostoImportacao;
    }

    public Double getVrInss() {
        return vrInss;
    }

    public void setVrInss(Double vrInss) {
        this.vrInss = vrInss;
    }

    public Double getVrInssNaoRetido() {
        return vrInssNaoRetido;
    }

    public void setVrInssNaoRetido(Double vrInssNaoRetido) {
        this.vrInssNaoRetido = vrInssNaoRetido;
    }

    public Double getVrIof() {
        return vrIof;
    }

    public void setVrIof(Double vrIof) {
        this.vrIof = vrIof;
    }

    public Double getVrIpiComercio() {
        return vrIpiComercio;
    }

    public void setVrIpiComercio(Double vrIpiComercio) {
        this.vrIpiComercio = vrIpiComercio;
    }

    public Double getVrIpiObservacao() {
        return vrIpiObservacao;
    }

    public void setVrIpiObservacao(Double vrIpiObservacao) {
        this.vrIpiObservacao = vrIpiObservacao;
    }

    public Double getVrIrrf() {
        return vrIrrf;
    }

    public void setVrIrrf(Double vrIrrf) {
        this.vrIrrf = vrIrrf;
    }

    public Double getVrIss() {
        return vrIss;
    }

    public void setVrIss(Double vrIss) {
        this.vrIss = vrIss;
    }

    public Double getVrLei10833() {
        return vrLei10833;
    }

    public void setVrLei10833(Double vrLei10833) {
        this.vrLei10833 = vrLei10833;
    }

    public Double getVrNaoTribICMS() {
        return vrNaoTribICMS;
    }

    public void setVrNaoTribICMS(Double vrNaoTribICMS) {
        this.vrNaoTribICMS = vrNaoTribICMS;
    }

    public Double getVrOutros() {
        return vrOutros;
    }

    public void setVrOutros(Double vrOutros) {
        this.vrOutros = vrOutros;
    }

    /**
     * Returns null on a new instance, so code that adds this value to a total needs a null check
     * that getVrIcms only needs once a load or a setter has put null there.
     */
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

    public Double getValorBCFCP() {
        return valorBCFCP;
    }

    public void setValorBCFCP(Double valorBCFCP) {
        this.valorBCFCP = valorBCFCP;
    }

    public Double getValorBCFCPSt() {
        return valorBCFCPSt;
    }

    public void setValorBCFCPSt(Double valorBCFCPSt) {
        this.valorBCFCPSt = valorBCFCPSt;
    }

    public Double getValorBCFCPStRetido() {
        return valorBCFCPStRetido;
    }

    public void setValorBCFCPStRetido(Double valorBCFCPStRetido) {
        this.valorBCFCPStRetido = valorBCFCPStRetido;
    }

    public Double getAliquotaFCP() {
        return aliquotaFCP;
    }

    public void setAliquotaFCP(Double aliquotaFCP) {
        this.aliquotaFCP = aliquotaFCP;
    }

    public Double getAliquotaFCPSt() {
        return aliquotaFCPSt;
    }

    public void setAliquotaFCPSt(Double aliquotaFCPSt) {
        this.aliquotaFCPSt = aliquotaFCPSt;
    }

    public Double getAliquotaFCPStRetido() {
        return aliquotaFCPStRetido;
    }

    public void setAliquotaFCPStRetido(Double aliquotaFCPStRetido) {
        this.aliquotaFCPStRetido = aliquotaFCPStRetido;
    }

    public Double getValorBcIcmsUfDest() {
        return valorBcIcmsUfDest;
    }

    public void setValorBcIcmsUfDest(Double valorBcIcmsUfDest) {
        this.valorBcIcmsUfDest = valorBcIcmsUfDest;
    }

    public Double getAliquotaInternaUFDest() {
        return aliquotaInternaUFDest;
    }

    public void setAliquotaInternaUFDest(Double aliquotaInternaUFDest) {
        this.aliquotaInternaUFDest = aliquotaInternaUFDest;
    }

    public Double getAliquotaInterestadual() {
        return aliquotaInterestadual;
    }

    public void setAliquotaInterestadual(Double aliquotaInterestadual) {
        this.aliquotaInterestadual = aliquotaInterestadual;
    }

    public Double getPercPartilhaIcms() {
        return percPartilhaIcms;
    }

    public void setPercPartilhaIcms(Double percPartilhaIcms) {
        this.percPartilhaIcms = percPartilhaIcms;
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

    public Double getAliquotaFundoPobreza() {
        return aliquotaFundoPobreza;
    }

    public void setAliquotaFundoPobreza(Double aliquotaFundoPobreza) {
        this.aliquotaFundoPobreza = aliquotaFundoPobreza;
    }

    /**
     * Last of the nullable values; like every getter here it returns the field as stored, with no
     * rounding or defaulting.
     */
    public Double getValorFundoPobreza() {
        return valorFundoPobreza;
    }

    public void setValorFundoPobreza(Double valorFundoPobreza) {
        this.valorFundoPobreza = valorFundoPobreza;
    }
}
