/*
 * Maps recisao to a wide entity that holds, for one Colaborador and Empresa, the dates, day
 * counts, bases, rates and amounts stored per row. It also links to CadastroRecisao,
 * RecisaoComplementar and PreEventosEsocial. It owns a cascaded, orphan-removing list of
 * ItemMovimentoRescisao and a many-to-many list of MediaRecisaoColaborador kept in a join table. A
 * transient rubricas list is carried but never stored. The class computes nothing, and nothing
 * here ties vlrLiquido to vlrProventos or vlrDescontos; every value is kept exactly as set.
 * Identity rests on identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "recisao")
public class Recisao implements Serializable {

    /**
     * A lazy link to the Colaborador; only id_colaborador is stored in this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * dataAfastamento, dataDemissao and dataPagamento are DATE columns, so any time of day on the
     * java.util.Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_afastamento")
    private Date dataAfastamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_demissao")
    private Date dataDemissao;

    /**
     * A boxed Short code. The class gives no meaning to its values and stores null as null.
     */
    @Column(name = "aviso_indenizado")
    private Short avisoIndenizado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cadastro_recisao")
    private CadastroRecisao cadastroRecisao;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    /**
     * recisaoComplementar is a Short column separate from the recisaoComplementarAc link below.
     * Nothing here keeps the two in step, so a row can hold either one, both or neither.
     */
    @Column(name = "recisao_complementar")
    private Short recisaoComplementar;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_recisao_complementar_ac")
    private RecisaoComplementar recisaoComplementarAc;

    /**
     * A lazy link that, like every link in this class, declares no cascade, so the referenced row
     * must already be managed when this entity is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_eventos_esocial")
    private PreEventosEsocial preEventosEsocial;

    /**
     * The INSS values and bases each come in three variants: a general one, a _salario one and a
     * 13 one. Each is an independent nullable Double, with no sum or check tying them together.
     */
    @Column(name = "vlr_inss")
    private Double vlrInss;

    @Column(name = "vlr_inss_salario")
    private Double vlrInssSalario;

    @Column(name = "vlr_inss13")
    private Double vlrInss13;

    @Column(name = "bc_inss")
    private Double bcInss;

    @Column(name = "bc_inss_salario")
    private Double bcInssSalario;

    @Column(name = "bc_inss13")
    private Double bcInss13;

    /**
     * These are the IRRF bases for the general and 13 cases. The ferias base, bcIrrfFerias, is
     * declared further down after the key.
     */
    @Column(name = "bc_irrf")
    private Double bcIrrf;

    @Column(name = "bc_irrf13")
    private Double bcIrrf13;

    /**
     * Date and time of creation. dataAtualizacao below is also TIMESTAMP but is declared as
     * java.util.Date, whereas the other entities here use java.sql.Timestamp.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "nr_dependentes")
    private Short nrDependentes;

    /**
     * This is the inverse side: ItemMovimentoRescisao rows hold the foreign key through their
     * recisao field, so each item must reference this instance. All operations cascade to the
     * items, and an item dropped from the list is deleted.
     */
    @OneToMany(mappedBy = "recisao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemMovimentoRescisao> itemRescisao;

    @Column(name = "vrl_irrf")
    private Double vrlIrrf;

    /**
     * vlrIrrfAnterior, vlrIrrf13 and vrlIrrf above are three separate columns, and none is derived
     * from another.
     */
    @Column(name = "vlr_irrf_anterior")
    private Double vlrIrrfAnterior;

    @Column(name = "vlr_irrf13")
    private Double vlrIrrf13;

    @Transient
    private ArrayList<Object> rubricas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_atualizacao")
    private Date dataAtualizacao;

    /**
     * nrRecibo is stored as given, and no unique constraint is declared on nr_recibo.
     */
    @Column(name = "nr_recibo")
    private Integer nrRecibo;

    @Column(name = "tipo_contrato")
    private Short tipoContrato;

    /**
     * The start and end of the aviso period are DATE values. diasAviso is stored separately and is
     * not derived from them.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio_aviso")
    private Date dataInicioAviso;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_fim_aviso")
    private Date dataFimAviso;

    /**
     * The day counts here are Doubles, so fractional days such as 0.5 can be held, while nrFaltas
     * and diasAviso are Integers.
     */
    @Column(name = "dias_uteis")
    private Double diasUteis;

    @Column(name = "nr_dias_folgas")
    private Double nrDiasFolgas;

    @Column(name = "nr_dias_trabalhados")
    private Double nrDiasTrabalhados;

    @Column(name = "nr_desconto_dsr")
    private Double nrDescontoDSR;

    @Column(name = "nr_diasferiados")
    private Double nrDiasferiados;

    /**
     * nrAvosDec is an Integer while nrAvosFerias is a Double, so only the latter can hold a
     * fraction such as 7.5.
     */
    @Column(name = "nr_avos_dec")
    private Integer nrAvosDec;

    @Column(name = "nr_avos_ferias")
    private Double nrAvosFerias;

    /**
     * An owned many-to-many through recisao_media_recisao, linking id_recisao to
     * id_media_recisao_colaborador. With no cascade the MediaRecisaoColaborador rows must already
     * exist, and edits to this list change only join-table rows.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "recisao_media_recisao", joinColumns = @JoinColumn(name = "id_recisao"), inverseJoinColumns = @JoinColumn(name = "id_media_recisao_colaborador"))
    private List<MediaRecisaoColaborador> mediaRecisao;

    @Column(name = "complementar_com_dissidio")
    private Short complementarComDissidio;

    @Column(name = "maior_salario")
    private Double maiorSalario;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_vencimento_grrf")
    private Date dataVencimentoGrrf;

    @Column(name = "bc_fgts_grrf")
    private Double bcFgtsGrrf;

    /**
     * cumprimentoAviso and indicativoPensao are free Strings. No length or allowed values are
     * declared here, so the column definition decides what fits.
     */
    @Column(name = "cumprimento_aviso")
    private String cumprimentoAviso;

    @Column(name = "indicativo_pensao")
    private String indicativoPensao;

    /**
     * vlrProventos, vlrDescontos and vlrLiquido are separate stored values. For example, setting
     * proventos to 3000.0 and descontos to 500.0 leaves vlrLiquido unchanged until it is set
     * itself, such as to 2500.0.
     */
    @Column(name = "vlr_proventos")
    private Double vlrProventos;

    @Column(name = "vlr_descontos")
    private Double vlrDescontos;

    @Column(name = "vlr_irrf_ferias")
    private Double vlrIrrfFerias;

    @Column(name = "vlr_irrf_ferias_gozadas")
    private Double vlrIrrfFeriasGozadas;

    @Column(name = "vlr_liquido")
    private Double vlrLiquido;

    /**
     * The rates are plain Doubles, and nothing here fixes whether a rate is held as a fraction
     * like 0.075 or as a percentage like 7.5.
     */
    @Column(name = "aliquota_inss")
    private Double aliquotaInss;

    @Column(name = "aliquota_irrf")
    private Double aliquotaIrrf;

    @Column(name = "nr_faltas")
    private Integer nrFaltas;

    /**
     * These are totals of averages for 13, aviso and ferias, each stored independently of the
     * mediaRecisao list, so editing that list does not change them.
     */
    @Column(name = "total_media13")
    private Double totalMedia13;

    @Column(name = "total_media_aviso")
    private Double totalMediaAviso;

    @Column(name = "aliquota_inss13")
    private Double aliquotaInss13;

    @Column(name = "total_media_ferias")
    private Double totalMediaFerias;

    /**
     * The bounds of the ferias vencidas period, both stored as DATE. The class does not check that
     * the start precedes the end.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_ferias_vencidas")
    private Date dataInicialFeriasVencidas;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_ferias_vencidas")
    private Date dataFinalFeriasVencidas;

    @Column(name = "dias_aviso")
    private Integer diasAviso;

    @Id
    @GeneratedValue
    @Column(name = "id_recisao")
    private Long identificador;

    @Column(name = "bc_irrf_ferias")
    private Double bcIrrfFerias;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
    }

    public Date getDataDemissao() {
        return dataDemissao;
    }

    public void setDataDemissao(Date dataDemissao) {
        this.dataDemissao = dataDemissao;
    }

    public Short getAvisoIndenizado() {
        return avisoIndenizado;
    }

    public void setAvisoIndenizado(Short avisoIndenizado) {
        this.avisoIndenizado = avisoIndenizado;
    }

    public CadastroRecisao getCadastroRecisao() {
        return cadastroRecisao;
    }

    public void setCadastroRecisao(CadastroRecisao cadastroRecisao) {
        this.cadastroRecisao = cadastroRecisao;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Short getRecisaoComplementar() {
        return recisaoComplementar;
    }

    public void setRecisaoComplementar(Short recisaoComplementar) {
        this.recisaoComplementar = recisaoComplementar;
    }

    public RecisaoComplementar getRecisaoComplementarAc() {
        return recisaoComplementarAc;
    }

    public void setRecisaoComplementarAc(RecisaoComplementar recisaoComplementarAc) {
        this.recisaoComplementarAc = recisaoComplementarAc;
    }

    public PreEventosEsocial getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(PreEventosEsocial preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Double getVlrInss() {
        return vlrInss;
    }

    public void setVlrInss(Double vlrInss) {
        this.vlrInss = vlrInss;
    }

    public Double getVlrInssSalario() {
        return vlrInssSalario;
    }

    public void setVlrInssSalario(Double vlrInssSalario) {
        this.vlrInssSalario = vlrInssSalario;
    }

    public Double getVlrInss13() {
        return vlrInss13;
    }

    public void setVlrInss13(Double vlrInss13) {
        this.vlrInss13 = vlrInss13;
    }

    public Double getBcInss() {
        return bcInss;
    }

    public void setBcInss(Double bcInss) {
        this.bcInss = bcInss;
    }

    public Double getBcInssSalario() {
        return bcInssSalario;
    }

    public void setBcInssSalario(Double bcInssSalario) {
        this.bcInssSalario = bcInssSalario;
    }

    public Double getBcInss13() {
        return bcInss13;
    }

    public void setBcInss13(Double bcInss13) {
        this.bcInss13 = bcInss13;
    }

    public Double getBcIrrf() {
        return bcIrrf;
    }

    public void setBcIrrf(Double bcIrrf) {
        this.bcIrrf = bcIrrf;
    }

    public Double getBcIrrf13() {
        return bcIrrf13;
    }

    public void setBcIrrf13(Double bcIrrf13) {
        this.bcIrrf13 = bcIrrf13;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getNrDependentes() {
        return nrDependentes;
    }

    public void setNrDependentes(Short nrDependentes) {
        this.nrDependentes = nrDependentes;
    }

    /**
     * Returns the list itself. On a new instance it is null until setItemRescisao runs, so adding
     * items needs a list to be set first.
     */
    public List<ItemMovimentoRescisao> getItemRescisao() {
        return itemRescisao;
    }

    public void setItemRescisao(List<ItemMovimentoRescisao> itemRescisao) {
        this.itemRescisao = itemRescisao;
    }

    public Double getVrlIrrf() {
        return vrlIrrf;
    }

    public void setVrlIrrf(Double vrlIrrf) {
        this.vrlIrrf = vrlIrrf;
    }

    public Double getVlrIrrfAnterior() {
        return vlrIrrfAnterior;
    }

    public void setVlrIrrfAnterior(Double vlrIrrfAnterior) {
        this.vlrIrrfAnterior = vlrIrrfAnterior;
    }

    public Double getVlrIrrf13() {
        return vlrIrrf13;
    }

    public void setVlrIrrf13(Double vlrIrrf13) {
        this.vlrIrrf13 = vlrIrrf13;
    }

    /**
     * Returns the same transient list that was set, or null, and its contents never reach the
     * database.
     */
    public ArrayList<Object> getRubricas() {
        return rubricas;
    }

    public void setRubricas(ArrayList<Object> rubricas) {
        this.rubricas = rubricas;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Integer getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(Integer nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public Short getTipoContrato() {
        return tipoContrato;
    }

    public void setTipoContrato(Short tipoContrato) {
        this.tipoContrato = tipoContrato;
    }

    public Date getDataInicioAviso() {
        return dataInicioAviso;
    }

    public void setDataInicioAviso(Date dataInicioAviso) {
        this.dataInicioAviso = dataInicioAviso;
    }

    public Date getDataFimAviso() {
        return dataFimAviso;
    }

    public void setDataFimAviso(Date dataFimAviso) {
        this.dataFimAviso = dataFimAviso;
    }

    public Double getDiasUteis() {
        return diasUteis;
    }

    public void setDiasUteis(Double diasUteis) {
        this.diasUteis = diasUteis;
    }

    public Double getNrDiasFolgas() {
        return nrDiasFolgas;
    }

    public void setNrDiasFolgas(Double nrDiasFolgas) {
        this.nrDiasFolgas = nrDiasFolgas;
    }

    public Double getNrDiasTrabalhados() {
        return nrDiasTrabalhados;
    }

    public void setNrDiasTrabalhados(Double nrDiasTrabalhados) {
        this.nrDiasTrabalhados = nrDiasTrabalhados;
    }

    public Double getNrDescontoDSR() {
        return nrDescontoDSR;
    }

    public void setNrDescontoDSR(Double nrDescontoDSR) {
        this.nrDescontoDSR = nrDescontoDSR;
    }

    public Double getNrDiasferiados() {
        return nrDiasferiados;
    }

    public void setNrDiasferiados(Double nrDiasferiados) {
        this.nrDiasferiados = nrDiasferiados;
    }

    public Integer getNrAvosDec() {
        return nrAvosDec;
    }

    public void setNrAvosDec(Integer nrAvosDec) {
        this.nrAvosDec = nrAvosDec;
    }

    public Double getNrAvosFerias() {
        return nrAvosFerias;
    }

    public void setNrAvosFerias(Double nrAvosFerias) {
        this.nrAvosFerias = nrAvosFerias;
    }

    public List<MediaRecisaoColaborador> getMediaRecisao() {
        return mediaRecisao;
    }

    public void setMediaRecisao(List<MediaRecisaoColaborador> mediaRecisao) {
        this.mediaRecisao = mediaRecisao;
    }

    public Short getComplementarComDissidio() {
        return complementarComDissidio;
    }

    public void setComplementarComDissidio(Short complementarComDissidio) {
        this.complementarComDissidio = complementarComDissidio;
    }

    public Double getMaiorSalario() {
        return maiorSalario;
    }

    public void setMaiorSalario(Double maiorSalario) {
        this.maiorSalario = maiorSalario;
    }

    public Double getBcFgtsGrrf() {
        return bcFgtsGrrf;
    }

    public void setBcFgtsGrrf(Double bcFgtsGrrf) {
        this.bcFgtsGrrf = bcFgtsGrrf;
    }

    public Date getDataVencimentoGrrf() {
        return dataVencimentoGrrf;
    }

    public void setDataVencimentoGrrf(Date dataVencimentoGrrf) {
        this.dataVencimentoGrrf = dataVencimentoGrrf;
    }

    public String getCumprimentoAviso() {
        return cumprimentoAviso;
    }

    public void setCumprimentoAviso(String cumprimentoAviso) {
        this.cumprimentoAviso = cumprimentoAviso;
    }

    public String getIndicativoPensao() {
        return indicativoPensao;
    }

    public void setIndicativoPensao(String indicativoPensao) {
        this.indicativoPensao = indicativoPensao;
    }

    public Double getVlrProventos() {
        return vlrProventos;
    }

    public void setVlrProventos(Double vlrProventos) {
        this.vlrProventos = vlrProventos;
    }

    public Double getVlrDescontos() {
        return vlrDescontos;
    }

    public void setVlrDescontos(Double vlrDescontos) {
        this.vlrDescontos = vlrDescontos;
    }

    public Double getVlrIrrfFerias() {
        return vlrIrrfFerias;
    }

    public void setVlrIrrfFerias(Double vlrIrrfFerias) {
        this.vlrIrrfFerias = vlrIrrfFerias;
    }

    public Double getVlrIrrfFeriasGozadas() {
        return vlrIrrfFeriasGozadas;
    }

    public void setVlrIrrfFeriasGozadas(Double vlrIrrfFeriasGozadas) {
        this.vlrIrrfFeriasGozadas = vlrIrrfFeriasGozadas;
    }

    public Double getVlrLiquido() {
        return vlrLiquido;
    }

    public void setVlrLiquido(Double vlrLiquido) {
        this.vlrLiquido = vlrLiquido;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaIrrf() {
        return aliquotaIrrf;
    }

    public void setAliquotaIrrf(Double aliquotaIrrf) {
        this.aliquotaIrrf = aliquotaIrrf;
    }

    public Integer getNrFaltas() {
        return nrFaltas;
    }

    public void setNrFaltas(Integer nrFaltas) {
        this.nrFaltas = nrFaltas;
    }

    public Double getTotalMedia13() {
        return totalMedia13;
    }

    public void setTotalMedia13(Double totalMedia13) {
        this.totalMedia13 = totalMedia13;
    }

    public Double getTotalMediaAviso() {
        return totalMediaAviso;
    }

    public void setTotalMediaAviso(Double totalMediaAviso) {
        this.totalMediaAviso = totalMediaAviso;
    }

    public Double getAliquotaInss13() {
        return aliquotaInss13;
    }

    public void setAliquotaInss13(Double aliquotaInss13) {
        this.aliquotaInss13 = aliquotaInss13;
    }

    public Double getTotalMediaFerias() {
        return totalMediaFerias;
    }

    public void setTotalMediaFerias(Double totalMediaFerias) {
        this.totalMediaFerias = totalMediaFerias;
    }

    public Date getDataInicialFeriasVencidas() {
        return dataInicialFeriasVencidas;
    }

    public void setDataInicialFeriasVencidas(Date dataInicialFeriasVencidas) {
        this.dataInicialFeriasVencidas = dataInicialFeriasVencidas;
    }

    public Date getDataFinalFeriasVencidas() {
        return dataFinalFeriasVencidas;
    }

    public void setDataFinalFeriasVencidas(Date dataFinalFeriasVencidas) {
        this.dataFinalFeriasVencidas = dataFinalFeriasVencidas;
    }

    public Integer getDiasAviso() {
        return diasAviso;
    }

    public void setDiasAviso(Integer diasAviso) {
        this.diasAviso = diasAviso;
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
        if (!(obj instanceof Recisao)) {
            return false;
        }
        // Two unsaved Recisao instances with identical fields but null keys compare unequal.
        // Instances keyed 42 compare equal whatever their other fields hold.
        return identificador != null && identificador.equals(((Recisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key and otherwise the Long's hash, for example 42 for key 42, so the
        // value changes when the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is only the key, such as "42", or "null" before the key is assigned.
        return String.valueOf(identificador);
    }
}
