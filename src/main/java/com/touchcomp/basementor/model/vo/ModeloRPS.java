/*
 * Maps table modelo_rps, a settings model tied to an Empresa with a serie, codes, flags and lazy
 * links to several lookup entities. Across its tax groups it keeps parallel columns: seven tipo
 * codes and seven aliquota rates. It also has seven valorMinimo values and seven incidirDesc
 * flags, plus percRed values for CSLL, INSS and ISS only. Two cascaded child lists,
 * ModeloRpsCidade and ModeloRpsEmpresa, hang off it and are both owned by the children's modeloRps
 * field. Nothing here computes with these values; it only stores them. Equality and hashing use
 * the generated key, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
@Table(name = "modelo_rps")
public class ModeloRPS implements Serializable {

    /**
     * Generated by the provider on persist and null before that. While it is null, equals matches
     * only the same instance and hashCode is 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_modelo_rps")
    private Long identificador;

    /**
     * Lazy link through id_empresa. The getter may return an uninitialised proxy that needs an
     * open persistence context on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Also the text toString returns. A null value is allowed and prints as an empty string.
     */
    @Column(name = "descricao")
    private String descricao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The three lazy many-to-one links incidenciaPisCofins, naturezaOperacaoRps and tipoRps are
     * each owned here through their own join column. Each one is null when its column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_rps")
    private NaturezaOperacaoRps naturezaOperacaoRps;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_rps")
    private TipoRps tipoRps;

    /**
     * Free text; no format or length check is made here.
     */
    @Column(name = "serie")
    private String serie;

    /**
     * Stored as text, so leading zeros survive; no check is made on its content.
     */
    @Column(name = "codigo_tributacao_serv")
    private String codigoTributacaoServ;

    /**
     * Short code with no default, unlike gerarFinanceiro and contabilizar below, so a new model
     * holds null here.
     */
    @Column(name = "entrada_saida")
    private Short entradaSaida;

    /**
     * The 0 is a Java-side default that applies to newly constructed instances only. A loaded row
     * replaces it with the column value, null included.
     */
    @Column(name = "gerar_financeiro")
    private Short gerarFinanceiro = 0;

    /**
     * Same Java-side default of 0 as gerarFinanceiro, and it is likewise replaced by the column
     * value on load.
     */
    @Column(name = "contabilizar")
    private Short contabilizar = 0;

    /**
     * One of seven tipo* Short codes in this class. The class stores each as given and reads none
     * of them.
     */
    @Column(name = "tipo_iss")
    private Short tipoIss;

    @Column(name = "tipo_pis")
    private Short tipoPis;

    @Column(name = "tipo_cofins")
    private Short tipoCofins;

    @Column(name = "tipo_cont_soc")
    private Short tipoContSoc;

    @Column(name = "tipo_outros")
    private Short tipoOutros;

    @Column(name = "tipo_irrf")
    private Short tipoIRRF;

    @Column(name = "tipo_inss")
    private Short tipoINSS;

    /**
     * Inverse side owned by ModeloRpsCidade.modeloRps. It starts as an empty ArrayList so the
     * getter is non-null for new instances. With orphanRemoval, an element taken out of the
     * managed list is deleted on flush.
     */
    @OneToMany(mappedBy = "modeloRps", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ModeloRpsCidade> modeloRpsCidade = new ArrayList<>();

    /**
     * Same mapping pattern for ModeloRpsEmpresa. Persist, merge and remove on this model cascade
     * to both lists.
     */
    @OneToMany(mappedBy = "modeloRps", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ModeloRpsEmpresa> modeloRpsEmpresas = new ArrayList<>();

    /**
     * Short code with no default; stored as given.
     */
    @Column(name = "tipo_insc_municipal")
    private Short tipoInscMunicipal;

    /**
     * No default here, so a new instance holds null until set.
     */
    @Column(name = "ativo")
    private Short ativo;

    /**
     * Only ISS has a separate rate-type code beside its rate; none of the other groups has such a
     * column.
     */
    @Column(name = "tipo_aliquota_iss")
    private Short tipoAliquotaISS;

    /**
     * Boxed Double, so it is null when unset and unboxing it without a check throws
     * NullPointerException. No range is enforced.
     */
    @Column(name = "aliquota_iss")
    private Double aliquotaISS;

    /**
     * Lazy link through id_cnae, owned here and null when the column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    /**
     * Each rate is an independent nullable column, and nothing in code ties it to its tipo or
     * incidirDesc field.
     */
    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_irrf")
    private Double aliquotaIRRF;

    @Column(name = "aliquota_csll")
    private Double aliquotaCSLL;

    @Column(name = "aliquota_inss")
    private Double aliquotaINSS;

    @Column(name = "aliquota_outros")
    private Double aliquotaOutros;

    /**
     * percRed* columns exist only for CSLL, INSS and ISS. PIS, COFINS, IRRF and the outros group
     * have none.
     */
    @Column(name = "perc_red_csll")
    private Double percRedCSLL;

    @Column(name = "perc_red_inss")
    private Double percRedInss;

    @Column(name = "perc_red_iss")
    private Double percRedIss;

    /**
     * There are seven valorMinimo* columns, one per group, and their names use IR rather than
     * IRRF. All are nullable Doubles with no check against the matching rate.
     */
    @Column(name = "valor_minimo_csll")
    private Double valorMinimoCSLL;

    @Column(name = "valor_minimo_cofins")
    private Double valorMinimoCofins;

    @Column(name = "valor_minimo_ir")
    private Double valorMinimoIR;

    @Column(name = "valor_minimo_iss")
    private Double valorMinimoISS;

    @Column(name = "valor_minimo_inss")
    private Double valorMinimoInss;

    @Column(name = "valor_minimo_outros")
    private Double valorMinimoOutros;

    @Column(name = "valor_minimo_pis")
    private Double valorMinimoPis;

    /**
     * The seven incidirDesc* Short flags match the valorMinimo* set group for group, including the
     * IR naming. None has a default, so new instances hold null.
     */
    @Column(name = "incidir_desc_csll")
    private Short incidirDescCSLL;

    @Column(name = "incidir_desc_cofins")
    private Short incidirDescCofins;

    @Column(name = "incidir_desc_ir")
    private Short incidirDescIR;

    @Column(name = "incidir_desc_iss")
    private Short incidirDescISS;

    @Column(name = "incidir_desc_inss")
    private Short incidirDescInss;

    @Column(name = "incidir_desc_outros")
    private Short incidirDescOutros;

    @Column(name = "incidir_desc_pis")
    private Short incidirDescPis;

    /**
     * observacaoDinamica, reinfTipoServico and modeloFiscalCbsIbs are lazy links owned by this
     * table, and each may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_observacao_dinamica")
    private ObjectObsDinamica observacaoDinamica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_tipo_servico")
    private ReinfTipoServico reinfTipoServico;

    /**
     * Short flag with no default; stored as given.
     */
    @Column(name = "compoem_fluxo_venda")
    private Short compoemFluxoVenda;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal_cbs_ibs")
    private ModeloFiscalCbsIbs modeloFiscalCbsIbs;

    /**
     * Short code with no default; no method here reads it.
     */
    @Column(name = "finalidade_emissao")
    private Short finalidadeEmissao;

    /**
     * Boxed Long with no default or range check, so null and zero are both storable. Nothing here
     * advances it.
     */
    @Column(name = "numero_inicial_rps_dps")
    private Long numeroInicialRpsDps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRps() {
        return naturezaOperacaoRps;
    }

    public void setNaturezaOperacaoRps(NaturezaOperacaoRps naturezaOperacaoRps) {
        this.naturezaOperacaoRps = naturezaOperacaoRps;
    }

    public TipoRps getTipoRps() {
        return tipoRps;
    }

    public void setTipoRps(TipoRps tipoRps) {
        this.tipoRps = tipoRps;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getCodigoTributacaoServ() {
        return codigoTributacaoServ;
    }

    public void setCodigoTributacaoServ(String codigoTributacaoServ) {
        this.codigoTributacaoServ = codigoTributacaoServ;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public Short getContabilizar() {
        return contabilizar;
    }

    public void setContabilizar(Short contabilizar) {
        this.contabilizar = contabilizar;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public Short getTipoPis() {
        return tipoPis;
    }

    public void setTipoPis(Short tipoPis) {
        this.tipoPis = tipoPis;
    }

    public Short getTipoCofins() {
        return tipoCofins;
    }

    public void setTipoCofins(Short tipoCofins) {
        this.tipoCofins = tipoCofins;
    }

    public Short getTipoContSoc() {
        return tipoContSoc;
    }

    public void setTipoContSoc(Short tipoContSoc) {
        this.tipoContSoc = tipoContSoc;
    }

    public Short getTipoOutros() {
        return tipoOutros;
    }

    public void setTipoOutros(Short tipoOutros) {
        this.tipoOutros = tipoOutros;
    }

    public Short getTipoIRRF() {
        return tipoIRRF;
    }

    public void setTipoIRRF(Short tipoIRRF) {
        this.tipoIRRF = tipoIRRF;
    }

    public Short getTipoINSS() {
        return tipoINSS;
    }

    public void setTipoINSS(Short tipoINSS) {
        this.tipoINSS = tipoINSS;
    }

    public List<ModeloRpsCidade> getModeloRpsCidade() {
        return modeloRpsCidade;
    }

    /**
     * Replaces the reference outright. Passing null makes the getter return null, losing the
     * empty-list default.
     */
    public void setModeloRpsCidade(List<ModeloRpsCidade> modeloRpsCidade) {
        this.modeloRpsCidade = modeloRpsCidade;
    }

    public List<ModeloRpsEmpresa> getModeloRpsEmpresas() {
        return modeloRpsEmpresas;
    }

    /**
     * Same replacement behaviour as setModeloRpsCidade: a null argument leaves the getter
     * returning null.
     */
    public void setModeloRpsEmpresas(List<ModeloRpsEmpresa> modeloRpsEmpresas) {
        this.modeloRpsEmpresas = modeloRpsEmpresas;
    }

    public Short getTipoInscMunicipal() {
        return tipoInscMunicipal;
    }

    public void setTipoInscMunicipal(Short tipoInscMunicipal) {
        this.tipoInscMunicipal = tipoInscMunicipal;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getTipoAliquotaISS() {
        return tipoAliquotaISS;
    }

    public void setTipoAliquotaISS(Short tipoAliquotaISS) {
        this.tipoAliquotaISS = tipoAliquotaISS;
    }

    public Double getAliquotaISS() {
        return aliquotaISS;
    }

    public void setAliquotaISS(Double aliquotaISS) {
        this.aliquotaISS = aliquotaISS;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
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

    public Double getAliquotaIRRF() {
        return aliquotaIRRF;
    }

    public void setAliquotaIRRF(Double aliquotaIRRF) {
        this.aliquotaIRRF = aliquotaIRRF;
    }

    public Double getAliquotaCSLL() {
        return aliquotaCSLL;
    }

    public void setAliquotaCSLL(Double aliquotaCSLL) {
        this.aliquotaCSLL = aliquotaCSLL;
    }

    public Double getAliquotaINSS() {
        return aliquotaINSS;
    }

    public void setAliquotaINSS(Double aliquotaINSS) {
        this.aliquotaINSS = aliquotaINSS;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getPercRedCSLL() {
        return percRedCSLL;
    }

    public void setPercRedCSLL(Double percRedCSLL) {
        this.percRedCSLL = percRedCSLL;
    }

    public Double getPercRedInss() {
        return percRedInss;
    }

    public void setPercRedInss(Double percRedInss) {
        this.percRedInss = percRedInss;
    }

    public Double getPercRedIss() {
        return percRedIss;
    }

    public void setPercRedIss(Double percRedIss) {
        this.percRedIss = percRedIss;
    }

    public Double getValorMinimoCSLL() {
        return valorMinimoCSLL;
    }

    public void setValorMinimoCSLL(Double valorMinimoCSLL) {
        this.valorMinimoCSLL = valorMinimoCSLL;
    }

    public Double getValorMinimoCofins() {
        return valorMinimoCofins;
    }

    public void setValorMinimoCofins(Double valorMinimoCofins) {
        this.valorMinimoCofins = valorMinimoCofins;
    }

    public Double getValorMinimoIR() {
        return valorMinimoIR;
    }

    public void setValorMinimoIR(Double valorMinimoIR) {
        this.valorMinimoIR = valorMinimoIR;
    }

    public Double getValorMinimoISS() {
        return valorMinimoISS;
    }

    public void setValorMinimoISS(Double valorMinimoISS) {
        this.valorMinimoISS = valorMinimoISS;
    }

    public Double getValorMinimoInss() {
        return valorMinimoInss;
    }

    public void setValorMinimoInss(Double valorMinimoInss) {
        this.valorMinimoInss = valorMinimoInss;
    }

    public Double getValorMinimoOutros() {
        return valorMinimoOutros;
    }

    public void setValorMinimoOutros(Double valorMinimoOutros) {
        this.valorMinimoOutros = valorMinimoOutros;
    }

    public Double getValorMinimoPis() {
        return valorMinimoPis;
    }

    public void setValorMinimoPis(Double valorMinimoPis) {
        this.valorMinimoPis = valorMinimoPis;
    }

    public Short getIncidirDescCSLL() {
        return incidirDescCSLL;
    }

    public void setIncidirDescCSLL(Short incidirDescCSLL) {
        this.incidirDescCSLL = incidirDescCSLL;
    }

    public Short getIncidirDescCofins() {
        return incidirDescCofins;
    }

    public void setIncidirDescCofins(Short incidirDescCofins) {
        this.incidirDescCofins = incidirDescCofins;
    }

    public Short getIncidirDescIR() {
        return incidirDescIR;
    }

    public void setIncidirDescIR(Short incidirDescIR) {
        this.incidirDescIR = incidirDescIR;
    }

    public Short getIncidirDescISS() {
        return incidirDescISS;
    }

    public void setIncidirDescISS(Short incidirDescISS) {
        this.incidirDescISS = incidirDescISS;
    }

    public Short getIncidirDescInss() {
        return incidirDescInss;
    }

    public void setIncidirDescInss(Short incidirDescInss) {
        this.incidirDescInss = incidirDescInss;
    }

    public Short getIncidirDescOutros() {
        return incidirDescOutros;
    }

    public void setIncidirDescOutros(Short incidirDescOutros) {
        this.incidirDescOutros = incidirDescOutros;
    }

    public Short getIncidirDescPis() {
        return incidirDescPis;
    }

    public void setIncidirDescPis(Short incidirDescPis) {
        this.incidirDescPis = incidirDescPis;
    }

    public ObjectObsDinamica getObservacaoDinamica() {
        return observacaoDinamica;
    }

    public void setObservacaoDinamica(ObjectObsDinamica observacaoDinamica) {
        this.observacaoDinamica = observacaoDinamica;
    }

    public ReinfTipoServico getReinfTipoServico() {
        return reinfTipoServico;
    }

    public void setReinfTipoServico(ReinfTipoServico reinfTipoServico) {
        this.reinfTipoServico = reinfTipoServico;
    }

    public Short getCompoemFluxoVenda() {
        return compoemFluxoVenda;
    }

    public void setCompoemFluxoVenda(Short compoemFluxoVenda) {
        this.compoemFluxoVenda = compoemFluxoVenda;
    }

    public ModeloFiscalCbsIbs getModeloFiscalCbsIbs() {
        return modeloFiscalCbsIbs;
    }

    public void setModeloFiscalCbsIbs(ModeloFiscalCbsIbs modeloFiscalCbsIbs) {
        this.modeloFiscalCbsIbs = modeloFiscalCbsIbs;
    }

    public Short getFinalidadeEmissao() {
        return finalidadeEmissao;
    }

    public void setFinalidadeEmissao(Short finalidadeEmissao) {
        this.finalidadeEmissao = finalidadeEmissao;
    }

    public Long getNumeroInicialRpsDps() {
        return numeroInicialRpsDps;
    }

    public void setNumeroInicialRpsDps(Long numeroInicialRpsDps) {
        this.numeroInicialRpsDps = numeroInicialRpsDps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloRPS)) {
            return false;
        }
        // Two models with the same descricao and empresa but different keys are unequal; only the
        // key counts.
        return identificador != null && identificador.equals(((ModeloRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so all unsaved models share one hash value
        // until their keys are assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or an empty string if there is none. The key is not used, so
        // distinct models with the same descricao print alike.
        return descricao == null ? "" : descricao;
    }
}
