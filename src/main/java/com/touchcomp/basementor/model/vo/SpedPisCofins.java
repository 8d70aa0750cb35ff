/*
 * Maps one sped_pis_cofins row, the parent record of one file per company and period. It holds
 * lookup references, Short option flags, date bounds and the registros child lists. Each
 * one-to-many list is mappedBy the child's spedPisCofins field, so the child row writes the
 * foreign key. Every such list except the two F600 lists cascades all operations and deletes
 * orphans; the F600 lists only cascade save and update. The many-to-many list of excluded
 * incidences is owned here and has no cascade. Identity rests only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Cascade;

/**
 * The database rejects a row whose non-null periodo, recibo_anterior and id_empresa all match
 * those of a stored row. The violation surfaces at flush or commit, not when a setter is called.
 */
@Entity
@Table(name = "sped_pis_cofins", uniqueConstraints = @UniqueConstraint(name = "UNQ1_SPED_PIS_COFINS", columnNames = {"periodo", "recibo_anterior", "id_empresa"}))
public class SpedPisCofins implements Serializable {

    // Null until generated on persist. equals, hashCode and toString depend only on it.
    @Id
    @GeneratedValue
    @Column(name = "id_sped_pis_cofins")
    private Long identificador;

    // Lookup references like this one, and the other indicador, empresa, grupoEmpresa, versao and
    // planoConta fields, carry no cascade. Each referenced row must already be persisted when this
    // one is flushed, and its fields load lazily inside an open session.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_metodo_apr_credito")
    private IndicadorMetodoAprCredito indicadorMetodoAprCredito;

    // CascadeType.ALL on a many-to-one means persisting, merging, refreshing, detaching or
    // removing this row repeats that operation on the referenced rateio. Removing this row
    // therefore also removes the rateio row.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_sped_pis_cofins_receita_brut")
    private SpedPisCofinsReceitaBrutaRateio spedPisCofinsReceitaBrutaRateio;

    // TIMESTAMP keeps the time of day, unlike periodo, dataInicial and dataFinal.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // TemporalType.DATE drops the time of day when stored, so a value set with a time reads back
    // without it after reload. Two Dates that differ only in time become the same periodo for the
    // unique constraint.
    @Temporal(TemporalType.DATE)
    @Column(name = "periodo")
    private Date periodo;

    @Column(name = "tipo_escrituracao")
    private Short tipoEscrituracao;

    // This field is part of the unique key. With no length given, @Column's default of 255 applies
    // if the schema is generated from these mappings.
    @Column(name = "recibo_anterior")
    private String reciboAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_situacao_especial")
    private IndicadorSituacaoEspecial indicadorSituacaoEspecial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_natureza_pessoa_ju")
    private IndicadorNaturezaPessoaJuridica indicadorNaturezaPessoaJuridica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_incidencia_tributa")
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_tipo_contrib_apura")
    private IndicadorTipoContribApurada indicadorTipoContribApurada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_indicador_regime_cumulativo")
    private IndicadorRegimeCumulativo indicadorRegimeCumulativo;

    // The foreign key is written from each child's spedPisCofins field, not from this list. A row
    // added here must also have setSpedPisCofins called with this instance. Through orphanRemoval,
    // taking a row out of the list deletes it at flush.
    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EstoqueAberturaSpedPisCofins> registrosF150;

    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<DeducoesDiversasSpedPisCofins> registrosF700;

    // The F600 rows belong to the title settlements: saved with the file, never deleted with it
    @OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY)
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<BaixaTituloSpedPis> registrosF600Pis;

    // As with registrosF600Pis, removing an element from this list neither deletes the row nor
    // clears its link, because the link lives in the element's own spedPisCofins field.
    @OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY)
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<BaixaTituloSpedCofins> registrosF600Cofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    // java.sql.Timestamp needs no @Temporal. It can carry nanoseconds, which the column may round.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_versao_pis_cofins")
    private VersaoLayoutSpedPisConfins versaoPisCofins;

    // Option flags here are nullable Short objects. Readers must handle null and compare them by
    // value, because == on two Short objects is reliable only for the cached range -128 to 127.
    @Column(name = "gerar_bloco_p")
    private Short gerarBlocoP;

    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<AjusteContribuicaoPrevidenciaPisCofins> registrosP210;

    // The column name is 31 characters long, trailing underscore included, as are
    // id_sped_pis_cofins_receita_brut and id_indicador_natureza_pessoa_ju. Mapping names must
    // match the table's columns exactly as spelled.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_codigo_receita_contribuicao_")
    private CodigoReceitaContribuicaoPrevidenciaria codigoReceitaContribuicaoPrevidenciaria;

    @Column(name = "incidencia_trib_contr_prev")
    private Short incidenciaTribContrPrev;

    @Column(name = "tipo_pesq_nota_servico_ent")
    private Short tipoPesqNotaServicoEnt;

    @Column(name = "tipo_pesq_nota_servico_sai")
    private Short tipoPesqNotaServicoSai;

    @Column(name = "gerar_bloco_m")
    private Short gerarBlocoM;

    // This side owns the join table, so changing this list inserts or deletes only join rows. With
    // no cascade, each IncidenciaPisCofins must already be persisted.
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "sped_pis_cofi_inci_pis_cofi_exc", joinColumns = @JoinColumn(name = "id_sped_pis_cofins"), inverseJoinColumns = @JoinColumn(name = "id_incidencia_pis_cofins"))
    private List<IncidenciaPisCofins> incidenciaPisCofinsExcluidas;

    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<OperacoesRegimeCaixaSpedPisCofins> registrosF500;

    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ReceitaRegimeCaixaSpedPisCofins> registrosF525;

    @Column(name = "utilizar_cod_aux_produto")
    private Short utilizarCodAuxProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @Column(name = "gerar_bloco_m400_m800")
    private Short gerarBlocoM400M800;

    // Holds SpedPisCofinsControleCreditoPis rows, while registros1500 holds
    // SpedPisCofinsControleCreditoCofins rows. Both child tables link back through
    // id_sped_pis_cofins.
    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedPisCofinsControleCreditoPis> registros1100;

    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedPisCofinsControleCreditoCofins> registros1500;

    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedPisCofinsIncMonofasico> incidenciasMonofasico;

    @OneToMany(mappedBy = "spedPisCofins", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<SpedPisCofinsSCP> registros0035;

    // Free text, with the 255 default length when the schema is generated from these mappings.
    @Column(name = "motivo_escrituracao_sem_dados")
    private String motivoEscrituracaoSemDados;

    // The column name omits the ZeroBlocoC100 part of the field name. JPQL uses the field name,
    // while native SQL uses incluir_nota_entrada_pis_cofins.
    @Column(name = "incluir_nota_entrada_pis_cofins")
    private Short incluirNotaEntradaPisCofinsZeroBlocoC100;

    // Stored without time, like periodo. The setters accept any value, so no ordering between
    // dataInicial and dataFinal is kept by this class.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IndicadorMetodoAprCredito getIndicadorMetodoAprCredito() {
        return indicadorMetodoAprCredito;
    }

    public void setIndicadorMetodoAprCredito(IndicadorMetodoAprCredito indicadorMetodoAprCredito) {
        this.indicadorMetodoAprCredito = indicadorMetodoAprCredito;
    }

    public SpedPisCofinsReceitaBrutaRateio getSpedPisCofinsReceitaBrutaRateio() {
        return spedPisCofinsReceitaBrutaRateio;
    }

    public void setSpedPisCofinsReceitaBrutaRateio(SpedPisCofinsReceitaBrutaRateio spedPisCofinsReceitaBrutaRateio) {
        this.spedPisCofinsReceitaBrutaRateio = spedPisCofinsReceitaBrutaRateio;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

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

    public Short getTipoEscrituracao() {
        return tipoEscrituracao;
    }

    public void setTipoEscrituracao(Short tipoEscrituracao) {
        this.tipoEscrituracao = tipoEscrituracao;
    }

    public String getReciboAnterior() {
        return reciboAnterior;
    }

    public void setReciboAnterior(String reciboAnterior) {
        this.reciboAnterior = reciboAnterior;
    }

    public IndicadorSituacaoEspecial getIndicadorSituacaoEspecial() {
        return indicadorSituacaoEspecial;
    }

    public void setIndicadorSituacaoEspecial(IndicadorSituacaoEspecial indicadorSituacaoEspecial) {
        this.indicadorSituacaoEspecial = indicadorSituacaoEspecial;
    }

    public IndicadorNaturezaPessoaJuridica getIndicadorNaturezaPessoaJuridica() {
        return indicadorNaturezaPessoaJuridica;
    }

    public void setIndicadorNaturezaPessoaJuridica(IndicadorNaturezaPessoaJuridica indicadorNaturezaPessoaJuridica) {
        this.indicadorNaturezaPessoaJuridica = indicadorNaturezaPessoaJuridica;
    }

    public IndicadorIncidenciaTributaria getIndicadorIncidenciaTributaria() {
        return indicadorIncidenciaTributaria;
    }

    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }

    public IndicadorTipoContribApurada getIndicadorTipoContribApurada() {
        return indicadorTipoContribApurada;
    }

    public void setIndicadorTipoContribApurada(IndicadorTipoContribApurada indicadorTipoContribApurada) {
        this.indicadorTipoContribApurada = indicadorTipoContribApurada;
    }

    public IndicadorRegimeCumulativo getIndicadorRegimeCumulativo() {
        return indicadorRegimeCumulativo;
    }

    public void setIndicadorRegimeCumulativo(IndicadorRegimeCumulativo indicadorRegimeCumulativo) {
        this.indicadorRegimeCumulativo = indicadorRegimeCumulativo;
    }

    public List<EstoqueAberturaSpedPisCofins> getRegistrosF150() {
        // Returns the live list, which is null on a new instance until a list is set. On a loaded
        // instance it can be a lazy wrapper that needs an open session to iterate.
        return registrosF150;
    }

    public void setRegistrosF150(List<EstoqueAberturaSpedPisCofins> registrosF150) {
        // On a managed instance, Hibernate tracks the loaded list object for orphan removal.
        // Swapping in a new list instead of clearing and refilling the current one makes Hibernate
        // raise an error at flush, and the same applies to every orphanRemoval list in this class.
        this.registrosF150 = registrosF150;
    }

    public List<DeducoesDiversasSpedPisCofins> getRegistrosF700() {
        return registrosF700;
    }

    public void setRegistrosF700(List<DeducoesDiversasSpedPisCofins> registrosF700) {
        this.registrosF700 = registrosF700;
    }

    public List<BaixaTituloSpedPis> getRegistrosF600Pis() {
        return registrosF600Pis;
    }

    public void setRegistrosF600Pis(List<BaixaTituloSpedPis> registrosF600Pis) {
        // Setting a new list leaves the old elements pointing at this instance, because each row's
        // link changes only through its own setSpedPisCofins.
        this.registrosF600Pis = registrosF600Pis;
    }

    public List<BaixaTituloSpedCofins> getRegistrosF600Cofins() {
        return registrosF600Cofins;
    }

    public void setRegistrosF600Cofins(List<BaixaTituloSpedCofins> registrosF600Cofins) {
        this.registrosF600Cofins = registrosF600Cofins;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public VersaoLayoutSpedPisConfins getVersaoPisCofins() {
        return versaoPisCofins;
    }

    public void setVersaoPisCofins(VersaoLayoutSpedPisConfins versaoPisCofins) {
        this.versaoPisCofins = versaoPisCofins;
    }

    public Short getGerarBlocoP() {
        return gerarBlocoP;
    }

    public void setGerarBlocoP(Short gerarBlocoP) {
        this.gerarBlocoP = gerarBlocoP;
    }

    public List<AjusteContribuicaoPrevidenciaPisCofins> getRegistrosP210() {
        return registrosP210;
    }

    public void setRegistrosP210(List<AjusteContribuicaoPrevidenciaPisCofins> registrosP210) {
        this.registrosP210 = registrosP210;
    }

    public CodigoReceitaContribuicaoPrevidenciaria getCodigoReceitaContribuicaoPrevidenciaria() {
        return codigoReceitaContribuicaoPrevidenciaria;
    }

    public void setCodigoReceitaContribuicaoPrevidenciaria(CodigoReceitaContribuicaoPrevidenciaria codigoReceitaContribuicaoPrevidenciaria) {
        this.codigoReceitaContribuicaoPrevidenciaria = codigoReceitaContribuicaoPrevidenciaria;
    }

    public Short getIncidenciaTribContrPrev() {
        return incidenciaTribContrPrev;
    }

    public void setIncidenciaTribContrPrev(Short incidenciaTribContrPrev) {
        this.incidenciaTribContrPrev = incidenciaTribContrPrev;
    }

    public Short getTipoPesqNotaServicoEnt() {
        return tipoPesqNotaServicoEnt;
    }

    public void setTipoPesqNotaServicoEnt(Short tipoPesqNotaServicoEnt) {
        this.tipoPesqNotaServicoEnt = tipoPesqNotaServicoEnt;
    }

    public Short getTipoPesqNotaServicoSai() {
        return tipoPesqNotaServicoSai;
    }

    public void setTipoPesqNotaServicoSai(Short tipoPesqNotaServicoSai) {
        this.tipoPesqNotaServicoSai = tipoPesqNotaServicoSai;
    }

    public Short getGerarBlocoM() {
        return gerarBlocoM;
    }

    public void setGerarBlocoM(Short gerarBlocoM) {
        this.gerarBlocoM = gerarBlocoM;
    }

    public List<IncidenciaPisCofins> getIncidenciaPisCofinsExcluidas() {
        return incidenciaPisCofinsExcluidas;
    }

    public void setIncidenciaPisCofinsExcluidas(List<IncidenciaPisCofins> incidenciaPisCofinsExcluidas) {
        // At flush, the join-table rows are rewritten to match the new list's contents.
        this.incidenciaPisCofinsExcluidas = incidenciaPisCofinsExcluidas;
    }

    public List<OperacoesRegimeCaixaSpedPisCofins> getRegistrosF500() {
        return registrosF500;
    }

    public void setRegistrosF500(List<OperacoesRegimeCaixaSpedPisCofins> registrosF500) {
        this.registrosF500 = registrosF500;
    }

    public List<ReceitaRegimeCaixaSpedPisCofins> getRegistrosF525() {
        return registrosF525;
    }

    public void setRegistrosF525(List<ReceitaRegimeCaixaSpedPisCofins> registrosF525) {
        this.registrosF525 = registrosF525;
    }

    public Short getUtilizarCodAuxProduto() {
        return utilizarCodAuxProduto;
    }

    public void setUtilizarCodAuxProduto(Short utilizarCodAuxProduto) {
        this.utilizarCodAuxProduto = utilizarCodAuxProduto;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Short getGerarBlocoM400M800() {
        return gerarBlocoM400M800;
    }

    public void setGerarBlocoM400M800(Short gerarBlocoM400M800) {
        this.gerarBlocoM400M800 = gerarBlocoM400M800;
    }

    public List<SpedPisCofinsControleCreditoPis> getRegistros1100() {
        return registros1100;
    }

    public void setRegistros1100(List<SpedPisCofinsControleCreditoPis> registros1100) {
        this.registros1100 = registros1100;
    }

    public List<SpedPisCofinsControleCreditoCofins> getRegistros1500() {
        return registros1500;
    }

    public void setRegistros1500(List<SpedPisCofinsControleCreditoCofins> registros1500) {
        this.registros1500 = registros1500;
    }

    public List<SpedPisCofinsIncMonofasico> getIncidenciasMonofasico() {
        return incidenciasMonofasico;
    }

    public void setIncidenciasMonofasico(List<SpedPisCofinsIncMonofasico> incidenciasMonofasico) {
        this.incidenciasMonofasico = incidenciasMonofasico;
    }

    public List<SpedPisCofinsSCP> getRegistros0035() {
        return registros0035;
    }

    public void setRegistros0035(List<SpedPisCofinsSCP> registros0035) {
        this.registros0035 = registros0035;
    }

    public String getMotivoEscrituracaoSemDados() {
        return motivoEscrituracaoSemDados;
    }

    public void setMotivoEscrituracaoSemDados(String motivoEscrituracaoSemDados) {
        this.motivoEscrituracaoSemDados = motivoEscrituracaoSemDados;
    }

    public Short getIncluirNotaEntradaPisCofinsZeroBlocoC100() {
        return incluirNotaEntradaPisCofinsZeroBlocoC100;
    }

    public void setIncluirNotaEntradaPisCofinsZeroBlocoC100(Short incluirNotaEntradaPisCofinsZeroBlocoC100) {
        this.incluirNotaEntradaPisCofinsZeroBlocoC100 = incluirNotaEntradaPisCofinsZeroBlocoC100;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofins)) {
            return false;
        }
        // Compares through the other object's getter so a lazy proxy yields its id. Two unsaved
        // instances are equal only when they are the same object.
        return identificador != null && identificador.equals(((SpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id exists and a new value afterwards, so an instance held in a hash
        // set across persist is filed under its old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" before persisting, so logging never triggers loading of
        // the many lazy associations.
        return String.valueOf(identificador);
    }
}
