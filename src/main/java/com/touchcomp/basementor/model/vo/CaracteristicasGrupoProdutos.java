/*
 * JPA entity for caracteristicas_grupo_produtos holding the following: tax rates, reduction
 * percentages, weights, volumes, quantity limits, coded Short settings and text values. It also
 * has many LAZY references to accounting, classification, unit, NCM and tax records, plus a
 * many-to-many list of ModeloFiscalProduto. Every getter and setter only passes values through,
 * with no validation, defaults or derived values. Numbers are Double wrappers that may be null.
 * Equality, hash and text depend only on the generated id, declared at the end.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "caracteristicas_grupo_produtos")
public class CaracteristicasGrupoProdutos implements Serializable {

    /**
     * Two separate LAZY references, one to PlanoConta and one to PlanoContaGerencial, each in its
     * own column. This class does not keep them in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * A Short rather than a boolean, so the column can also hold null. No value range is enforced
     * here.
     */
    @Column(name = "lote_unico")
    private Short loteUnico;

    /**
     * The Especie and the SubEspecie below are stored independently. Nothing here checks that the
     * chosen SubEspecie belongs to this Especie.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_especie")
    private Especie especie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    /**
     * Marked LAZY like the other references, so the provider may defer loading until first access.
     * Reading an unloaded reference after the persistence context has closed may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_localizacao")
    private Localizacao localizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fabricante")
    private Fabricante fabricante;

    /**
     * Rates are Double wrappers, so null means unset and is distinct from 0.0. Unboxing a null one
     * into a double throws a NullPointerException, so readers check for null first.
     */
    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_produtos")
    private ClassificacaoProdutos classificacaoProdutos;

    /**
     * Separate from the volume column further down. Each is stored as given, and neither is
     * derived from the other.
     */
    @Column(name = "qtd_volume")
    private Double qtdVolume;

    @Column(name = "aliquota_cide")
    private Double aliquotaCide;

    /**
     * Plain text with no format check in this class.
     */
    @Column(name = "classificacao_produto_anp")
    private String classificacaoProdutoANP;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_genero")
    private Genero genero;

    /**
     * The Ncm reference and the exception rule below sit side by side. The rule is free text and
     * is not checked against the chosen Ncm.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    @Column(name = "regra_excecao_ncm")
    private String regraExcecaoNCM;

    /**
     * Typed as CategoriaSt and joined through id_categoria_sutr.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_sutr")
    private CategoriaSt categoriaSutr;

    @Column(name = "codigo_servico")
    private String codigoServico;

    @Column(name = "material_utilizado")
    private String materialUtilizado;

    /**
     * The ICMS rate and the base reduction that follows are separate columns. This class applies
     * neither to any amount.
     */
    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "reducao_base_calc_icms")
    private Double reducaoBaseCalcIcms;

    /**
     * This run of rates, through aliquotaContSoc, holds one Double per tax, each nullable and
     * unrelated to the others in code.
     */
    @Column(name = "aliquota_iss")
    private Double aliquotaIss;

    @Column(name = "aliquota_ipi")
    private Double aliquotaIpi;

    @Column(name = "aliquota_lei10833")
    private Double aliquotaLei10833;

    @Column(name = "aliquota_irrf")
    private Double aliquotaIrrf;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    @Column(name = "aliquota_funrural")
    private Double aliquotaFunrural;

    @Column(name = "aliquota_outros")
    private Double aliquotaOutros;

    @Column(name = "aliquota_cont_soc")
    private Double aliquotaContSoc;

    /**
     * Each percRed field matches a rate above by name but is its own column. No arithmetic links a
     * reduction to its rate here.
     */
    @Column(name = "perc_red_sest_senat")
    private Double percRedSestSenat;

    @Column(name = "perc_red_funrural")
    private Double percRedFunrural;

    @Column(name = "perc_red_irrf")
    private Double percRedIrrf;

    @Column(name = "perc_red_lei10833")
    private Double percRedLei10833;

    @Column(name = "perc_red_outros")
    private Double percRedOutros;

    @Column(name = "perc_red_cont_soc")
    private Double percRedContSoc;

    @Column(name = "perc_red_bcinss")
    private Double percRedBCINSS;

    /**
     * An Integer, unlike the Short used by the other coded fields. Its values are not checked
     * here.
     */
    @Column(name = "entrada_saida")
    private Integer entradaSaida;

    @Column(name = "volume")
    private Double volume;

    /**
     * Stored as given, with no unit conversion or relation to volume in this class.
     */
    @Column(name = "peso_unitario")
    private Double pesoUnitario;

    /**
     * Nothing keeps qtdMin at or below qtdMax, and either may be null.
     */
    @Column(name = "qtd_min")
    private Double qtdMin;

    @Column(name = "qtd_max")
    private Double qtdMax;

    /**
     * Table values for ICMS-ST and ICMS are kept apart from the rate fields above.
     */
    @Column(name = "valor_tab_icmsst")
    private Double valorTabICMSST;

    @Column(name = "valor_tab_icms")
    private Double valorTabICMS;

    /**
     * Coded Short values. This class does not restrict them to any set.
     */
    @Column(name = "tipo_iem_sped")
    private Short tipoIemSped;

    @Column(name = "tipo_medicamento")
    private Short tipoMedicamento;

    @Column(name = "valor_maximo_consumo")
    private Double valorMaximoConsumo;

    /**
     * A LAZY reference to ClasseEnquadramentoIPI, independent of the aliquotaIpi rate.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classe_enq_ipi")
    private ClasseEnquadramentoIPI classeEnqIpi;

    /**
     * Kept as text rather than a number, so any arithmetic needs parsing first.
     */
    @Column(name = "ponto_ressup_estoque")
    private String pontoRessupEstoque;

    @Column(name = "liberar_conferencia_manual")
    private Short liberarConferenciaManual;

    /**
     * Also text, though named like a rate, so it is not interchangeable with the Double rate
     * fields.
     */
    @Column(name = "aliq_imp_estimada_fed")
    private String aliqImpEstimadaFed;

    @Column(name = "tipo_produto")
    private Short tipoProduto;

    /**
     * Typed as Ipi and joined through id_ipi_tributado_quantidade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ipi_tributado_quantidade")
    private Ipi ipiTributadoQuantidade;

    /**
     * A single reference typed as Pis, joined through id_pis_cofins_tributado_quantid.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pis_cofins_tributado_quantid")
    private Pis pisCofinsTributadoQuantidade;

    /**
     * Quantity-based rates stored apart from the percentage rates aliquotaCofins and aliquotaPis.
     */
    @Column(name = "aliquota_cofins_qtde")
    private Double aliquotaCofinsQtde;

    @Column(name = "aliquota_pis_qtde")
    private Double aliquotaPisQtde;

    /**
     * Has no initializer, so on a new instance the getter returns null until a list is set. Each
     * element becomes one row in caracteristicas_modelos_fiscais. No cascade is declared, so
     * removing an element deletes only the link row, not the ModeloFiscalProduto.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "caracteristicas_modelos_fiscais", joinColumns = @JoinColumn(name = "id_caracteristicas_grupo_produt"), inverseJoinColumns = @JoinColumn(name = "id_modelo_fiscal_produto_r"))
    private List<ModeloFiscalProduto> modelosFiscais;

    /**
     * Declared last, yet still the primary key. Field order does not affect the mapping.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_caracteristicas_grupo_produt")
    private Long identificador;

    /**
     * Like the accessors after it, this returns the stored reference unchanged, and its setter
     * stores whatever it is given, including null.
     */
    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Short getLoteUnico() {
        return loteUnico;
    }

    public void setLoteUnico(Short loteUnico) {
        this.loteUnico = loteUnico;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Localizacao getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(Localizacao localizacao) {
        this.localizacao = localizacao;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public ClassificacaoProdutos getClassificacaoProdutos() {
        return classificacaoProdutos;
    }

    public void setClassificacaoProdutos(ClassificacaoProdutos classificacaoProdutos) {
        this.classificacaoProdutos = classificacaoProdutos;
    }

    public Double getQtdVolume() {
        return qtdVolume;
    }

    public void setQtdVolume(Double qtdVolume) {
        this.qtdVolume = qtdVolume;
    }

    public Double getAliquotaCide() {
        return aliquotaCide;
    }

    public void setAliquotaCide(Double aliquotaCide) {
        this.aliquotaCide = aliquotaCide;
    }

    public String getClassificacaoProdutoANP() {
        return classificacaoProdutoANP;
    }

    public void setClassificacaoProdutoANP(String classificacaoProdutoANP) {
        this.classificacaoProdutoANP = classificacaoProdutoANP;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Genero getGenero() {
        return genero;
    }

    public void setGenero(Genero genero) {
        this.genero = genero;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public String getRegraExcecaoNCM() {
        return regraExcecaoNCM;
    }

    public void setRegraExcecaoNCM(String regraExcecaoNCM) {
        this.regraExcecaoNCM = regraExcecaoNCM;
    }

    public CategoriaSt getCategoriaSutr() {
        return categoriaSutr;
    }

    public void setCategoriaSutr(CategoriaSt categoriaSutr) {
        this.categoriaSutr = categoriaSutr;
    }

    public String getCodigoServico() {
        return codigoServico;
    }

    public void setCodigoServico(String codigoServico) {
        this.codigoServico = codigoServico;
    }

    public String getMaterialUtilizado() {
        return materialUtilizado;
    }

    public void setMaterialUtilizado(String materialUtilizado) {
        this.materialUtilizado = materialUtilizado;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Double getAliquotaLei10833() {
        return aliquotaLei10833;
    }

    public void setAliquotaLei10833(Double aliquotaLei10833) {
        this.aliquotaLei10833 = aliquotaLei10833;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaFunrural() {
        return aliquotaFunrural;
    }

    public void setAliquotaFunrural(Double aliquotaFunrural) {
        this.aliquotaFunrural = aliquotaFunrural;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getPercRedSestSenat() {
        return percRedSestSenat;
    }

    public void setPercRedSestSenat(Double percRedSestSenat) {
        this.percRedSestSenat = percRedSestSenat;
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

    public Double getPercRedContSoc() {
        return percRedContSoc;
    }

    public void setPercRedContSoc(Double percRedContSoc) {
        this.percRedContSoc = percRedContSoc;
    }

    public Double getPercRedBCINSS() {
        return percRedBCINSS;
    }

    public void setPercRedBCINSS(Double percRedBCINSS) {
        this.percRedBCINSS = percRedBCINSS;
    }

    public Integer getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Integer entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getPesoUnitario() {
        return pesoUnitario;
    }

    public void setPesoUnitario(Double pesoUnitario) {
        this.pesoUnitario = pesoUnitario;
    }

    public Double getQtdMin() {
        return qtdMin;
    }

    public void setQtdMin(Double qtdMin) {
        this.qtdMin = qtdMin;
    }

    public Double getQtdMax() {
        return qtdMax;
    }

    public void setQtdMax(Double qtdMax) {
        this.qtdMax = qtdMax;
    }

    public Double getValorTabICMSST() {
        return valorTabICMSST;
    }

    public void setValorTabICMSST(Double valorTabICMSST) {
        this.valorTabICMSST = valorTabICMSST;
    }

    public Double getValorTabICMS() {
        return valorTabICMS;
    }

    public void setValorTabICMS(Double valorTabICMS) {
        this.valorTabICMS = valorTabICMS;
    }

    public Short getTipoIemSped() {
        return tipoIemSped;
    }

    public void setTipoIemSped(Short tipoIemSped) {
        this.tipoIemSped = tipoIemSped;
    }

    public Short getTipoMedicamento() {
        return tipoMedicamento;
    }

    public void setTipoMedicamento(Short tipoMedicamento) {
        this.tipoMedicamento = tipoMedicamento;
    }

    public Double getValorMaximoConsumo() {
        return valorMaximoConsumo;
    }

    public void setValorMaximoConsumo(Double valorMaximoConsumo) {
        this.valorMaximoConsumo = valorMaximoConsumo;
    }

    public ClasseEnquadramentoIPI getClasseEnqIpi() {
        return classeEnqIpi;
    }

    public void setClasseEnqIpi(ClasseEnquadramentoIPI classeEnqIpi) {
        this.classeEnqIpi = classeEnqIpi;
    }

    public String getPontoRessupEstoque() {
        return pontoRessupEstoque;
    }

    public void setPontoRessupEstoque(String pontoRessupEstoque) {
        this.pontoRessupEstoque = pontoRessupEstoque;
    }

    public Short getLiberarConferenciaManual() {
        return liberarConferenciaManual;
    }

    public void setLiberarConferenciaManual(Short liberarConferenciaManual) {
        this.liberarConferenciaManual = liberarConferenciaManual;
    }

    public String getAliqImpEstimadaFed() {
        return aliqImpEstimadaFed;
    }

    public void setAliqImpEstimadaFed(String aliqImpEstimadaFed) {
        this.aliqImpEstimadaFed = aliqImpEstimadaFed;
    }

    public Short getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(Short tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    public Ipi getIpiTributadoQuantidade() {
        return ipiTributadoQuantidade;
    }

    public void setIpiTributadoQuantidade(Ipi ipiTributadoQuantidade) {
        this.ipiTributadoQuantidade = ipiTributadoQuantidade;
    }

    public Pis getPisCofinsTributadoQuantidade() {
        return pisCofinsTributadoQuantidade;
    }

    public void setPisCofinsTributadoQuantidade(Pis pisCofinsTributadoQuantidade) {
        this.pisCofinsTributadoQuantidade = pisCofinsTributadoQuantidade;
    }

    public Double getAliquotaCofinsQtde() {
        return aliquotaCofinsQtde;
    }

    public void setAliquotaCofinsQtde(Double aliquotaCofinsQtde) {
        this.aliquotaCofinsQtde = aliquotaCofinsQtde;
    }

    public Double getAliquotaPisQtde() {
        return aliquotaPisQtde;
    }

    public void setAliquotaPisQtde(Double aliquotaPisQtde) {
        this.aliquotaPisQtde = aliquotaPisQtde;
    }

    /**
     * Returns the list itself, so changes made through it alter what is persisted.
     */
    public List<ModeloFiscalProduto> getModelosFiscais() {
        return modelosFiscais;
    }

    /**
     * Replaces the whole list reference. The join-table rows follow the new contents when the
     * entity is flushed.
     */
    public void setModelosFiscais(List<ModeloFiscalProduto> modelosFiscais) {
        this.modelosFiscais = modelosFiscais;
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
        if (!(obj instanceof CaracteristicasGrupoProdutos)) {
            return false;
        }
        // Uses the other object's getter. Ids 40 and 40 give true. A null id here gives false even
        // when every other field matches.
        return identificador != null && identificador.equals(((CaracteristicasGrupoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // All unsaved instances hash to 0. The hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, and prints null before insert.
        return String.valueOf(identificador);
    }
}
