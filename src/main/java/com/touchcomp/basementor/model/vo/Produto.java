/*
 * Maps table produto as a JPA entity that gathers a product's registration data. This covers its
 * name and codes, a unit of measure with linked ItemUnidadeMedida rows, weights and dimensions,
 * and a long run of rate and reduction percentages. It also holds lot and stock settings, plus
 * lazy links to classification, fiscal and account records. Three child collections (grades,
 * barcodes and per-UF rates) are owned by their children through a produto field and are saved and
 * deleted with the product. Accessors read and write fields directly, with no checks or derived
 * values. Equality and hashing use the generated key, and the text form uses the name.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "produto")
public class Produto implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedida unidadeMedida;

    /**
     * Short flag with no default, so it is null until set or loaded. Callers must handle null
     * apart from 0, unlike qtdeNaoFracionada, which starts at 0.
     */
    @Column(name = "lote_unico")
    private Short loteUnico;

    /**
     * Generated key; it is null until persist, and equals, hashCode and every child's foreign key
     * depend on it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_produto")
    private Long identificador;

    @Column(name = "emitir_receita_agro")
    private Short emitirReceitaAgro;

    /**
     * nome is the value toString returns.
     */
    @Column(name = "nome")
    private String nome;

    @Column(name = "codigo_auxiliar")
    private String codigoAuxiliar;

    /**
     * Owning side of a many-to-many: the join table produto_item_unidade_medida holds id_produto
     * and id_item_unidade_medida_r pairs, rewritten from this list on flush. There is no cascade,
     * so each ItemUnidadeMedida must already be persisted before it is linked. The field is not
     * initialized, so it is null on a new instance.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "produto_item_unidade_medida", joinColumns = @JoinColumn(name = "id_produto"), inverseJoinColumns = @JoinColumn(name = "id_item_unidade_medida_r"))
    private List<ItemUnidadeMedida> itemUnidadeMedida;

    /**
     * The column name id_conversor_expressoes_dinamic is cut short; native SQL must spell it this
     * way, while JPQL uses conversorExpressoesDinamico.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conversor_expressoes_dinamic")
    private ConversorExpressoesDinamico conversorExpressoesDinamico;

    /**
     * Starts at 0.0 on a new instance, so arithmetic does not unbox null when nothing was set. A
     * loaded row with a null column still writes null here, because mapping is by field.
     */
    @Column(name = "peso_unitario")
    private Double pesoUnitario = 0.0;

    /**
     * No default, unlike pesoUnitario; it is null until set.
     */
    @Column(name = "peso_embalagem")
    private Double pesoEmbalagem;

    /**
     * Inverse side: each ProdutoGrade's produto field owns the key, so a grade is linked only when
     * that field points to this product. Cascade ALL persists, merges and removes grades with the
     * product, and orphanRemoval deletes a grade dropped from the list on flush. The field is null
     * on a new instance until a list is set or loaded.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProdutoGrade> gradesProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_status_lote_fabricacao")
    private StatusLoteFabricacao statusLoteFabricacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Starts at 0 on a new instance, which lets callers compare it without a null check until a
     * null column is loaded over it.
     */
    @Column(name = "qtde_nao_fracionada")
    private Short qtdeNaoFracionada = 0;

    /**
     * Stored as free text; this class does not parse it.
     */
    @Column(name = "config_gerar_lote_auto")
    private String configGerarLoteAuto;

    @Column(name = "periodo_val_lote_fab")
    private Long periodoValLoteFab;

    /**
     * altura, comprimento and largura are independent nullable Doubles. Nothing here derives
     * volume or qtdVolume from them.
     */
    @Column(name = "altura")
    private Double altura;

    @Column(name = "comprimento")
    private Double comprimento;

    @Column(name = "largura")
    private Double largura;

    /**
     * Lazy links to Ncm, Cest and PlanoConta follow; each one loads only when read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cest")
    private Cest cest;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * Nullable Double, like every rate field below; unboxing a null value in arithmetic throws
     * NullPointerException.
     */
    @Column(name = "reducao_base_calc_icms")
    private Double reducaoBaseCalcIcms;

    /**
     * Typed ClasseEnquadramentoIPI and joined on id_classe_enq_ipi; JPQL refers to it as
     * classeEnqIpi.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classe_enq_ipi")
    private ClasseEnquadramentoIPI classeEnqIpi;

    /**
     * Start of a run of rate columns, all boxed Double with no default. Several aliquota fields
     * are followed by a matching percRed field, for example aliquotaIrrf with percRedIrrf, and
     * this class stores both without applying one to the other.
     */
    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_irrf")
    private Double aliquotaIrrf;

    @Column(name = "perc_red_irrf")
    private Double percRedIrrf;

    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    @Column(name = "perc_red_bcinss")
    private Double percRedBCINSS;

    @Column(name = "aliquota_funrural")
    private Double aliquotaFunrural;

    @Column(name = "perc_red_funrural")
    private Double percRedFunrural;

    @Column(name = "aliquota_rat")
    private Double aliquotaRat;

    @Column(name = "aliquota_senar")
    private Double aliquotaSenar;

    /**
     * taxaSanidadeAnimal and fatorTaxaSanidadeAnimal are stored separately and never combined in
     * this class.
     */
    @Column(name = "taxa_sanidade_animal")
    private Double taxaSanidadeAnimal;

    @Column(name = "fator_taxa_sanidade_animal")
    private Double fatorTaxaSanidadeAnimal;

    @Column(name = "aliquota_lei10833")
    private Double aliquotaLei10833;

    @Column(name = "perc_red_lei10833")
    private Double percRedLei10833;

    @Column(name = "aliquota_cide")
    private Double aliquotaCide;

    @Column(name = "aliquota_outros")
    private Double aliquotaOutros;

    @Column(name = "perc_red_outros")
    private Double percRedOutros;

    @Column(name = "aliquota_cont_soc")
    private Double aliquotaContSoc;

    @Column(name = "perc_red_cont_soc")
    private Double percRedContSoc;

    @Column(name = "aliquota_iss")
    private Double aliquotaIss;

    @Column(name = "aliquota_pis_st")
    private Double aliquotaPisSt;

    @Column(name = "aliquota_cofins_st")
    private Double aliquotaCofinsSt;

    /**
     * length 3 sets the column size for schema generation and validation. The setter does not trim
     * or check the value, so a longer string is passed to the database unchanged.
     */
    @Column(name = "nat_receita_pis_cofins", length = 3)
    private String natReceitaPisCofins;

    /**
     * Short with no default; null, 0 and other values are all accepted as set.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Integer rather than Short like the other coded fields, so mixing it into Short comparisons
     * needs a conversion.
     */
    @Column(name = "entrada_saida")
    private Integer entradaSaida;

    /**
     * volume is a column of its own, kept separate from qtdVolume and the three dimensions.
     */
    @Column(name = "volume")
    private Double volume;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * Same rules as gradesProduto: CodigoBarras.produto owns the key, the cascade covers all
     * operations, orphans are deleted on flush, and the field is null until set.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<CodigoBarras> codigoBarras;

    /**
     * The column id_tipo_conf_nf_terceiros_produ is truncated; native SQL must use it exactly.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_conf_nf_terceiros_produ")
    private TipoConfNFTerceirosProduto tipoConfNFTerceirosProduto;

    @Column(name = "liberar_conferencia_manual")
    private Short liberarConferenciaManual;

    /**
     * Free text, stored and returned unchanged.
     */
    @Column(name = "cod_sincronizacao")
    private String codSincronizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_info_ecommerce")
    private InfoEcommerce infoEcommerce;

    /**
     * TIMESTAMP keeps date and time; no code here fills it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_genero")
    private Genero genero;

    /**
     * aliquotaIcms and aliquotaIpi sit apart from the earlier rate run but share its null rules.
     */
    @Column(name = "aliquota_icms")
    private Double aliquotaIcms;

    @Column(name = "aliquota_ipi")
    private Double aliquotaIpi;

    /**
     * The field name categoriaSutr and the type CategoriaSt differ; JPQL uses categoriaSutr and
     * native SQL uses id_categoria_sutr.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_categoria_sutr")
    private CategoriaSt categoriaSutr;

    @Column(name = "perc_sest_senat")
    private Double percSestSenat;

    @Column(name = "perc_red_sest_senat")
    private Double percRedSestSenat;

    /**
     * Short code accepted without any range check, like tipoIemSped and tipoMedicamento.
     */
    @Column(name = "tipo_produto")
    private Short tipoProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_especie")
    private SubEspecie subEspecie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fabricante")
    private Fabricante fabricante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_especie")
    private Especie especie;

    @Transient
    private List caracteristicasProdutos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_localizacao")
    private Localizacao localizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_classificacao_produtos")
    private ClassificacaoProdutos classificacaoProdutos;

    /**
     * Separate from volume, and not computed from it or from any other field.
     */
    @Column(name = "qtd_volume")
    private Double qtdVolume;

    @Column(name = "classificacao_produto_anp")
    private String classificacaoProdutoANP;

    @Column(name = "regra_excecao_ncm")
    private String regraExcecaoNCM;

    @Column(name = "codigo_servico")
    private String codigoServico;

    @Column(name = "material_utilizado")
    private String materialUtilizado;

    /**
     * qtdMin and qtdMax are stored independently; nothing here requires qtdMin to be no greater
     * than qtdMax.
     */
    @Column(name = "qtd_min")
    private Double qtdMin;

    @Column(name = "qtd_max")
    private Double qtdMax;

    /**
     * valorTabICMSST and valorTabICMS are plain nullable Doubles with no link to aliquotaIcms.
     */
    @Column(name = "valor_tab_icmsst")
    private Double valorTabICMSST;

    @Column(name = "valor_tab_icms")
    private Double valorTabICMS;

    @Column(name = "tipo_iem_sped")
    private Short tipoIemSped;

    @Column(name = "tipo_medicamento")
    private Short tipoMedicamento;

    @Column(name = "valor_maximo_consumo")
    private Double valorMaximoConsumo;

    /**
     * Stored as text, so any numeric use needs parsing by the caller, which must also expect null.
     */
    @Column(name = "ponto_ressup_estoque")
    private String pontoRessupEstoque;

    /**
     * Also a String, with the same parsing and null handling left to callers.
     */
    @Column(name = "aliq_imp_estimada_fed")
    private String aliqImpEstimadaFed;

    /**
     * Lazy link typed Ipi on id_ipi_tributado_quantidade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ipi_tributado_quantidade")
    private Ipi ipiTributadoQuantidade;

    /**
     * Lazy link typed Pis; the column name id_pis_cofins_tributado_quantid is truncated and must
     * be spelled this way in native SQL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pis_cofins_tributado_quantid")
    private Pis pisCofinsTributadoQuantidade;

    /**
     * aliquotaCofinsQtde and aliquotaPisQtde are kept apart from aliquotaCofins and aliquotaPis;
     * nothing here picks one pair over the other.
     */
    @Column(name = "aliquota_cofins_qtde")
    private Double aliquotaCofinsQtde;

    @Column(name = "aliquota_pis_qtde")
    private Double aliquotaPisQtde;

    /**
     * Short flag with no default, null until set.
     */
    @Column(name = "gerar_lote_fabricacao_bloqueado")
    private Short gerarLoteFabricacaoBloqueado;

    /**
     * Owned by ProdutoAliquotaUF.produto, with the same cascade and orphan removal as the other
     * child lists; null on a new instance.
     */
    @OneToMany(mappedBy = "produto", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ProdutoAliquotaUF> aliquotasUF;

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Short getLoteUnico() {
        return loteUnico;
    }

    public void setLoteUnico(Short loteUnico) {
        this.loteUnico = loteUnico;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getEmitirReceitaAgro() {
        return emitirReceitaAgro;
    }

    public void setEmitirReceitaAgro(Short emitirReceitaAgro) {
        this.emitirReceitaAgro = emitirReceitaAgro;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    /**
     * Returns the tracked list itself, or null. Edits to it rewrite the join table on flush but
     * never save the ItemUnidadeMedida rows themselves.
     */
    public List<ItemUnidadeMedida> getItemUnidadeMedida() {
        return itemUnidadeMedida;
    }

    /**
     * Replaces the list the provider will compare against the join table on the next flush.
     */
    public void setItemUnidadeMedida(List<ItemUnidadeMedida> itemUnidadeMedida) {
        this.itemUnidadeMedida = itemUnidadeMedida;
    }

    public ConversorExpressoesDinamico getConversorExpressoesDinamico() {
        return conversorExpressoesDinamico;
    }

    public void setConversorExpressoesDinamico(ConversorExpressoesDinamico conversorExpressoesDinamico) {
        this.conversorExpressoesDinamico = conversorExpressoesDinamico;
    }

    /**
     * On a new instance this returns 0.0 unless set; after a load it may return null.
     */
    public Double getPesoUnitario() {
        return pesoUnitario;
    }

    public void setPesoUnitario(Double pesoUnitario) {
        this.pesoUnitario = pesoUnitario;
    }

    public Double getPesoEmbalagem() {
        return pesoEmbalagem;
    }

    public void setPesoEmbalagem(Double pesoEmbalagem) {
        this.pesoEmbalagem = pesoEmbalagem;
    }

    /**
     * Returns the live child list, or null when none was set or loaded; changes to it are cascaded
     * on flush.
     */
    public List<ProdutoGrade> getGradesProduto() {
        return gradesProduto;
    }

    /**
     * The stored list is what cascade and orphan removal act on; each ProdutoGrade in it still
     * needs produto set to this product.
     */
    public void setGradesProduto(List<ProdutoGrade> gradesProduto) {
        this.gradesProduto = gradesProduto;
    }

    public StatusLoteFabricacao getStatusLoteFabricacao() {
        return statusLoteFabricacao;
    }

    public void setStatusLoteFabricacao(StatusLoteFabricacao statusLoteFabricacao) {
        this.statusLoteFabricacao = statusLoteFabricacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns 0 on a new instance until changed.
     */
    public Short getQtdeNaoFracionada() {
        return qtdeNaoFracionada;
    }

    public void setQtdeNaoFracionada(Short qtdeNaoFracionada) {
        this.qtdeNaoFracionada = qtdeNaoFracionada;
    }

    public String getConfigGerarLoteAuto() {
        return configGerarLoteAuto;
    }

    public void setConfigGerarLoteAuto(String configGerarLoteAuto) {
        this.configGerarLoteAuto = configGerarLoteAuto;
    }

    public Long getPeriodoValLoteFab() {
        return periodoValLoteFab;
    }

    public void setPeriodoValLoteFab(Long periodoValLoteFab) {
        this.periodoValLoteFab = periodoValLoteFab;
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public Cest getCest() {
        return cest;
    }

    public void setCest(Cest cest) {
        this.cest = cest;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Double getReducaoBaseCalcIcms() {
        return reducaoBaseCalcIcms;
    }

    public void setReducaoBaseCalcIcms(Double reducaoBaseCalcIcms) {
        this.reducaoBaseCalcIcms = reducaoBaseCalcIcms;
    }

    public ClasseEnquadramentoIPI getClasseEnqIpi() {
        return classeEnqIpi;
    }

    public void setClasseEnqIpi(ClasseEnquadramentoIPI classeEnqIpi) {
        this.classeEnqIpi = classeEnqIpi;
    }

    /**
     * Returns the boxed value as stored, null included; the same holds for each rate getter below.
     */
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

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Double getPercRedIrrf() {
        return percRedIrrf;
    }

    public void setPercRedIrrf(Double percRedIrrf) {
        this.percRedIrrf = percRedIrrf;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getPercRedBCINSS() {
        return percRedBCINSS;
    }

    public void setPercRedBCINSS(Double percRedBCINSS) {
        this.percRedBCINSS = percRedBCINSS;
    }

    public Double getAliquotaFunrural() {
        return aliquotaFunrural;
    }

    public void setAliquotaFunrural(Double aliquotaFunrural) {
        this.aliquotaFunrural = aliquotaFunrural;
    }

    public Double getPercRedFunrural() {
        return percRedFunrural;
    }

    public void setPercRedFunrural(Double percRedFunrural) {
        this.percRedFunrural = percRedFunrural;
    }

    public Double getAliquotaRat() {
        return aliquotaRat;
    }

    public void setAliquotaRat(Double aliquotaRat) {
        this.aliquotaRat = aliquotaRat;
    }

    public Double getAliquotaSenar() {
        return aliquotaSenar;
    }

    public void setAliquotaSenar(Double aliquotaSenar) {
        this.aliquotaSenar = aliquotaSenar;
    }

    public Double getTaxaSanidadeAnimal() {
        return taxaSanidadeAnimal;
    }

    public void setTaxaSanidadeAnimal(Double taxaSanidadeAnimal) {
        this.taxaSanidadeAnimal = taxaSanidadeAnimal;
    }

    public Double getFatorTaxaSanidadeAnimal() {
        return fatorTaxaSanidadeAnimal;
    }

    public void setFatorTaxaSanidadeAnimal(Double fatorTaxaSanidadeAnimal) {
        this.fatorTaxaSanidadeAnimal = fatorTaxaSanidadeAnimal;
    }

    public Double getAliquotaLei10833() {
        return aliquotaLei10833;
    }

    public void setAliquotaLei10833(Double aliquotaLei10833) {
        this.aliquotaLei10833 = aliquotaLei10833;
    }

    public Double getPercRedLei10833() {
        return percRedLei10833;
    }

    public void setPercRedLei10833(Double percRedLei10833) {
        this.percRedLei10833 = percRedLei10833;
    }

    public Double getAliquotaCide() {
        return aliquotaCide;
    }

    public void setAliquotaCide(Double aliquotaCide) {
        this.aliquotaCide = aliquotaCide;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getPercRedOutros() {
        return percRedOutros;
    }

    public void setPercRedOutros(Double percRedOutros) {
        this.percRedOutros = percRedOutros;
    }

    public Double getAliquotaContSoc() {
        return aliquotaContSoc;
    }

    public void setAliquotaContSoc(Double aliquotaContSoc) {
        this.aliquotaContSoc = aliquotaContSoc;
    }

    public Double getPercRedContSoc() {
        return percRedContSoc;
    }

    public void setPercRedContSoc(Double percRedContSoc) {
        this.percRedContSoc = percRedContSoc;
    }

    public Double getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Double aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaPisSt() {
        return aliquotaPisSt;
    }

    public void setAliquotaPisSt(Double aliquotaPisSt) {
        this.aliquotaPisSt = aliquotaPisSt;
    }

    public Double getAliquotaCofinsSt() {
        return aliquotaCofinsSt;
    }

    public void setAliquotaCofinsSt(Double aliquotaCofinsSt) {
        this.aliquotaCofinsSt = aliquotaCofinsSt;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    /**
     * Returns the live barcode list or null; additions must point back through
     * CodigoBarras.produto to be linked.
     */
    public List<CodigoBarras> getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(List<CodigoBarras> codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public TipoConfNFTerceirosProduto getTipoConfNFTerceirosProduto() {
        return tipoConfNFTerceirosProduto;
    }

    public void setTipoConfNFTerceirosProduto(TipoConfNFTerceirosProduto tipoConfNFTerceirosProduto) {
        this.tipoConfNFTerceirosProduto = tipoConfNFTerceirosProduto;
    }

    public Short getLiberarConferenciaManual() {
        return liberarConferenciaManual;
    }

    public void setLiberarConferenciaManual(Short liberarConferenciaManual) {
        this.liberarConferenciaManual = liberarConferenciaManual;
    }

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
    }

    public InfoEcommerce getInfoEcommerce() {
        return infoEcommerce;
    }

    public void setInfoEcommerce(InfoEcommerce infoEcommerce) {
        this.infoEcommerce = infoEcommerce;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Genero getGenero() {
        return genero;
    }

    public void setGenero(Genero genero) {
        this.genero = genero;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public CategoriaSt getCategoriaSutr() {
        return categoriaSutr;
    }

    public void setCategoriaSutr(CategoriaSt categoriaSutr) {
        this.categoriaSutr = categoriaSutr;
    }

    public Double getPercSestSenat() {
        return percSestSenat;
    }

    public void setPercSestSenat(Double percSestSenat) {
        this.percSestSenat = percSestSenat;
    }

    public Double getPercRedSestSenat() {
        return percRedSestSenat;
    }

    public void setPercRedSestSenat(Double percRedSestSenat) {
        this.percRedSestSenat = percRedSestSenat;
    }

    public Short getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(Short tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    /**
     * Returns only what a caller set, since the field is never loaded from the database.
     */
    public List getCaracteristicasProdutos() {
        return caracteristicasProdutos;
    }

    public void setCaracteristicasProdutos(List caracteristicasProdutos) {
        this.caracteristicasProdutos = caracteristicasProdutos;
    }

    public Localizacao getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(Localizacao localizacao) {
        this.localizacao = localizacao;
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

    public String getClassificacaoProdutoANP() {
        return classificacaoProdutoANP;
    }

    public void setClassificacaoProdutoANP(String classificacaoProdutoANP) {
        this.classificacaoProdutoANP = classificacaoProdutoANP;
    }

    public String getRegraExcecaoNCM() {
        return regraExcecaoNCM;
    }

    public void setRegraExcecaoNCM(String regraExcecaoNCM) {
        this.regraExcecaoNCM = regraExcecaoNCM;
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

    public String getPontoRessupEstoque() {
        return pontoRessupEstoque;
    }

    public void setPontoRessupEstoque(String pontoRessupEstoque) {
        this.pontoRessupEstoque = pontoRessupEstoque;
    }

    public String getAliqImpEstimadaFed() {
        return aliqImpEstimadaFed;
    }

    public void setAliqImpEstimadaFed(String aliqImpEstimadaFed) {
        this.aliqImpEstimadaFed = aliqImpEstimadaFed;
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

    public Short getGerarLoteFabricacaoBloqueado() {
        return gerarLoteFabricacaoBloqueado;
    }

    public void setGerarLoteFabricacaoBloqueado(Short gerarLoteFabricacaoBloqueado) {
        this.gerarLoteFabricacaoBloqueado = gerarLoteFabricacaoBloqueado;
    }

    /**
     * Returns the live per-UF list or null; removing an element deletes its row on flush.
     */
    public List<ProdutoAliquotaUF> getAliquotasUF() {
        return aliquotasUF;
    }

    public void setAliquotasUF(List<ProdutoAliquotaUF> aliquotasUF) {
        this.aliquotasUF = aliquotasUF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Produto)) {
            return false;
        }
        // A match needs this key to be non-null and equal to the other's key, read through its
        // getter; two new products with the same nome are unequal.
        return identificador != null && identificador.equals(((Produto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before persist and the key's hash after, so a product placed in a hash set while
        // unsaved is not found there once saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome, or "" when it is null.
        return nome == null ? "" : nome;
    }

    /**
     * Returns the value as stored; its length is not checked here.
     */
    public String getNatReceitaPisCofins() {
        return natReceitaPisCofins;
    }

    /**
     * Stores the value unchanged; the length 3 limit applies only when the database receives it.
     */
    public void setNatReceitaPisCofins(String natReceitaPisCofins) {
        this.natReceitaPisCofins = natReceitaPisCofins;
    }
}
