/*
 * Stores one vacation grant for a collaborator: the PeriodoAqFeriasColab it draws on, the gozo and
 * abono date ranges, notice, payment and return dates, day counts, salary values, several Short
 * flags, and IRRF and INSS amounts. Two child lists, MediaFeriasColaborador and
 * ItemMovimentoFerias, are mapped by fields on the children and cascade every operation with
 * orphan removal. rubricasFerias lives only in memory and is never written to the table. Lazy
 * links tie the grant to its TipoFerias, cost center, establishment and AberturaPeriodo.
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
import javax.persistence.Transient;

@Entity
@Table(name = "ferias_colaborador")
public class FeriasColaborador implements Serializable {

    /**
     * Lazy link to the PeriodoAqFeriasColab this grant draws on. Its fields load on first access
     * inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_aq_ferias_colab")
    private PeriodoAqFeriasColab periodoAqFeriasColab;

    /**
     * Start of the gozo range. Only the date part is stored, as for every Date field of this
     * class.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_gozo_inicial")
    private Date dataGozoInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_gozo_final")
    private Date dataGozoFinal;

    @Transient
    private List rubricasFerias;

    /**
     * Short flags whose values carry no meaning in this class. Null is allowed, and pgtFeriasDobro
     * below works the same way.
     */
    @Column(name = "pgt_adiant13_sal")
    private Short pgtAdiant13Sal;

    @Column(name = "pgt_ferias_dobro")
    private Short pgtFeriasDobro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ferias")
    private TipoFerias tipoFerias;

    /**
     * Whole days held as a Long, whereas the other day counts below are Double and may hold
     * fractions.
     */
    @Column(name = "dias_faltosos")
    private Long diasFaltosos;

    /**
     * diasDireitoFerias, diasJaGozadosFerias and diasGozoFerias are set independently. Nothing
     * here checks one against another.
     */
    @Column(name = "dias_direito_ferias")
    private Double diasDireitoFerias;

    @Column(name = "dias_ja_gozados_ferias")
    private Double diasJaGozadosFerias;

    @Column(name = "dias_gozo_ferias")
    private Double diasGozoFerias;

    /**
     * Lazy link that may be null, like the establishment link below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_estabelecimento")
    private EsocCadastroEstabelcimento estabelecimento;

    /**
     * Stored values, not computed by this class from the salary or the averages list. This applies
     * to avosDec and salarioNominal too.
     */
    @Column(name = "maior_salario")
    private Double maiorSalario;

    @Column(name = "avos_dec")
    private Double avosDec;

    @Column(name = "salario_nominal")
    private Double salarioNominal;

    /**
     * Mapped by MediaFeriasColaborador.feriasColaborador, so each average must point back to this
     * grant. An average removed from the list is deleted. The list is null on a new instance until
     * it is set.
     */
    @OneToMany(mappedBy = "feriasColaborador", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<MediaFeriasColaborador> mediaFeriasColaborador;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_aviso")
    private Date dataAviso;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_pagamento")
    private Date dataPagamento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_retorno")
    private Date dataRetorno;

    /**
     * Start of the abono range, independent of the gozo range. Nothing here checks that a start
     * precedes its end in either range.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_abono_pec_inicial")
    private Date dataAbonoPecInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_abono_pec_final")
    private Date dataAbonoPecFinal;

    /**
     * Mapped by the child's field named ferias, unlike the averages list. Removing an item deletes
     * its row, and on a managed grant the list should be edited in place rather than replaced.
     */
    @OneToMany(mappedBy = "ferias", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemMovimentoFerias> itemMovimentoFerias;

    /**
     * A Short code with no meaning given here. Null is allowed.
     */
    @Column(name = "descartar_um_terco_ferias")
    private Short descartarUmTercoFerias;

    @Column(name = "diaslicenca_remunerada")
    private Double diaslicencaRemunerada;

    /**
     * Generated on save. Until then it is null, and equals treats the grant as matching only
     * itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ferias_colaborador")
    private Long identificador;

    /**
     * The tax amounts and the INSS base are stored values. This class performs no tax calculation.
     */
    @Column(name = "vr_irrf_ferias")
    private Double vrIrrfFerias;

    @Column(name = "vr_inss_ferias")
    private Double vrInssFerias;

    @Column(name = "bc_inss_ferias")
    private Double bcInssFerias;

    /**
     * Lazy link to the AberturaPeriodo this grant falls in. It may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_periodo_ferias")
    private AberturaPeriodo periodoFerias;

    public PeriodoAqFeriasColab getPeriodoAqFeriasColab() {
        return periodoAqFeriasColab;
    }

    public void setPeriodoAqFeriasColab(PeriodoAqFeriasColab periodoAqFeriasColab) {
        this.periodoAqFeriasColab = periodoAqFeriasColab;
    }

    public Date getDataGozoInicial() {
        return dataGozoInicial;
    }

    public void setDataGozoInicial(Date dataGozoInicial) {
        this.dataGozoInicial = dataGozoInicial;
    }

    public Date getDataGozoFinal() {
        return dataGozoFinal;
    }

    public void setDataGozoFinal(Date dataGozoFinal) {
        this.dataGozoFinal = dataGozoFinal;
    }

    public List getRubricasFerias() {
        return rubricasFerias;
    }

    public void setRubricasFerias(List rubricasFerias) {
        this.rubricasFerias = rubricasFerias;
    }

    public Short getPgtAdiant13Sal() {
        return pgtAdiant13Sal;
    }

    public void setPgtAdiant13Sal(Short pgtAdiant13Sal) {
        this.pgtAdiant13Sal = pgtAdiant13Sal;
    }

    public Short getPgtFeriasDobro() {
        return pgtFeriasDobro;
    }

    public void setPgtFeriasDobro(Short pgtFeriasDobro) {
        this.pgtFeriasDobro = pgtFeriasDobro;
    }

    public TipoFerias getTipoFerias() {
        return tipoFerias;
    }

    public void setTipoFerias(TipoFerias tipoFerias) {
        this.tipoFerias = tipoFerias;
    }

    public Long getDiasFaltosos() {
        return diasFaltosos;
    }

    public void setDiasFaltosos(Long diasFaltosos) {
        this.diasFaltosos = diasFaltosos;
    }

    public Double getDiasDireitoFerias() {
        return diasDireitoFerias;
    }

    public void setDiasDireitoFerias(Double diasDireitoFerias) {
        this.diasDireitoFerias = diasDireitoFerias;
    }

    public Double getDiasJaGozadosFerias() {
        return diasJaGozadosFerias;
    }

    public void setDiasJaGozadosFerias(Double diasJaGozadosFerias) {
        this.diasJaGozadosFerias = diasJaGozadosFerias;
    }

    public Double getDiasGozoFerias() {
        return diasGozoFerias;
    }

    public void setDiasGozoFerias(Double diasGozoFerias) {
        this.diasGozoFerias = diasGozoFerias;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public EsocCadastroEstabelcimento getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EsocCadastroEstabelcimento estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public Double getMaiorSalario() {
        return maiorSalario;
    }

    public void setMaiorSalario(Double maiorSalario) {
        this.maiorSalario = maiorSalario;
    }

    public Double getAvosDec() {
        return avosDec;
    }

    public void setAvosDec(Double avosDec) {
        this.avosDec = avosDec;
    }

    public Double getSalarioNominal() {
        return salarioNominal;
    }

    public void setSalarioNominal(Double salarioNominal) {
        this.salarioNominal = salarioNominal;
    }

    public List<MediaFeriasColaborador> getMediaFeriasColaborador() {
        return mediaFeriasColaborador;
    }

    public void setMediaFeriasColaborador(List<MediaFeriasColaborador> mediaFeriasColaborador) {
        this.mediaFeriasColaborador = mediaFeriasColaborador;
    }

    public Date getDataAviso() {
        return dataAviso;
    }

    public void setDataAviso(Date dataAviso) {
        this.dataAviso = dataAviso;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Date getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Date dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public Date getDataAbonoPecInicial() {
        return dataAbonoPecInicial;
    }

    public void setDataAbonoPecInicial(Date dataAbonoPecInicial) {
        this.dataAbonoPecInicial = dataAbonoPecInicial;
    }

    public Date getDataAbonoPecFinal() {
        return dataAbonoPecFinal;
    }

    public void setDataAbonoPecFinal(Date dataAbonoPecFinal) {
        this.dataAbonoPecFinal = dataAbonoPecFinal;
    }

    public List<ItemMovimentoFerias> getItemMovimentoFerias() {
        return itemMovimentoFerias;
    }

    public void setItemMovimentoFerias(List<ItemMovimentoFerias> itemMovimentoFerias) {
        this.itemMovimentoFerias = itemMovimentoFerias;
    }

    public Short getDescartarUmTercoFerias() {
        return descartarUmTercoFerias;
    }

    public void setDescartarUmTercoFerias(Short descartarUmTercoFerias) {
        this.descartarUmTercoFerias = descartarUmTercoFerias;
    }

    public Double getDiaslicencaRemunerada() {
        return diaslicencaRemunerada;
    }

    public void setDiaslicencaRemunerada(Double diaslicencaRemunerada) {
        this.diaslicencaRemunerada = diaslicencaRemunerada;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getVrIrrfFerias() {
        return vrIrrfFerias;
    }

    public void setVrIrrfFerias(Double vrIrrfFerias) {
        this.vrIrrfFerias = vrIrrfFerias;
    }

    public Double getVrInssFerias() {
        return vrInssFerias;
    }

    public void setVrInssFerias(Double vrInssFerias) {
        this.vrInssFerias = vrInssFerias;
    }

    public Double getBcInssFerias() {
        return bcInssFerias;
    }

    public void setBcInssFerias(Double bcInssFerias) {
        this.bcInssFerias = bcInssFerias;
    }

    public AberturaPeriodo getPeriodoFerias() {
        return periodoFerias;
    }

    public void setPeriodoFerias(AberturaPeriodo periodoFerias) {
        this.periodoFerias = periodoFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeriasColaborador)) {
            return false;
        }
        // A null id makes this false, so two grants can match only once both are saved.
        return identificador != null && identificador.equals(((FeriasColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before save and the id's hash after it, so add grants to hash-based sets only once
        // saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Uses only the id, so printing a grant never touches its lazy links. Gives "null" before
        // save.
        return String.valueOf(identificador);
    }
}
