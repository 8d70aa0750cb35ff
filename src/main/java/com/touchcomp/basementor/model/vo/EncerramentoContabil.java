/*
 * Maps a row of encerramento_contabil. It holds a period given both as a date range and as
 * separate year and month values, a type code, a blocking flag, the result, credit and debit
 * accounts, two pairs of standard history plus free text, and links to company, company group and
 * a general block. Its items and accounting lots are child collections that cascade every
 * operation and drop orphans, so saving or deleting the closing does the same to them. The items'
 * foreign key is owned by ItemEncerramentoContabil, while the lots' id_encerramento_contabil
 * column is written from this side through a join column. Identity rests only on the generated
 * key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "encerramento_contabil")
public class EncerramentoContabil implements Serializable {

    /**
     * DATE keeps only the calendar day, so any time of day on the given Date is lost when stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Id
    @GeneratedValue
    @Column(name = "id_encerramento_contabil")
    private Long identificador;

    /**
     * Raw Short code, not an enum, and nothing here checks its range.
     */
    @Column(name = "tipo_encerramento")
    private Short tipoEncerramento;

    /**
     * Year and month are stored apart from dataInicial and dataFinal; this class does not keep the
     * two in step.
     */
    @Column(name = "ano")
    private Long ano;

    @Column(name = "mes")
    private Long mes;

    /**
     * One of three separate PlanoConta links, each in its own column; the others are contaCredora
     * and contaDevedora.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_resultado")
    private PlanoConta contaResultado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao")
    private HistoricoPadrao historicoPadrao;

    @Column(name = "historico")
    private String historico;

    /**
     * A Short flag rather than a Boolean, with no validation of its values here.
     */
    @Column(name = "bloquear_periodo")
    private Short bloquearPeriodo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_credora")
    private PlanoConta contaCredora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conta_devedora")
    private PlanoConta contaDevedora;

    /**
     * Separate from historicoPadrao, with its own column; together with historicoLanc it forms a
     * second history pair.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_historico_padrao_lanc")
    private HistoricoPadrao historicoPadraoLanc;

    @Column(name = "historico_lanc")
    private String historicoLanc;

    /**
     * Because of mappedBy, the link is written from each item's encerramentoContabil field, so an
     * item added here without that field set gets no foreign key. Unlike lotesContabeis, this list
     * starts null on a new instance until it is set or loaded.
     */
    @OneToMany(mappedBy = "encerramentoContabil", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemEncerramentoContabil> itensEncerramentoContabil;

    // the lots that the closing posted, deleted with it
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_encerramento_contabil")
    private List<LoteContabil> lotesContabeis = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bloqueio_geral")
    private BloqueioGeral bloqueioGeral;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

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

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoEncerramento() {
        return tipoEncerramento;
    }

    public void setTipoEncerramento(Short tipoEncerramento) {
        this.tipoEncerramento = tipoEncerramento;
    }

    public Long getAno() {
        return ano;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    public Long getMes() {
        return mes;
    }

    public void setMes(Long mes) {
        this.mes = mes;
    }

    public PlanoConta getContaResultado() {
        return contaResultado;
    }

    public void setContaResultado(PlanoConta contaResultado) {
        this.contaResultado = contaResultado;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public Short getBloquearPeriodo() {
        return bloquearPeriodo;
    }

    public void setBloquearPeriodo(Short bloquearPeriodo) {
        this.bloquearPeriodo = bloquearPeriodo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public PlanoConta getContaCredora() {
        return contaCredora;
    }

    public void setContaCredora(PlanoConta contaCredora) {
        this.contaCredora = contaCredora;
    }

    public PlanoConta getContaDevedora() {
        return contaDevedora;
    }

    public void setContaDevedora(PlanoConta contaDevedora) {
        this.contaDevedora = contaDevedora;
    }

    public HistoricoPadrao getHistoricoPadraoLanc() {
        return historicoPadraoLanc;
    }

    public void setHistoricoPadraoLanc(HistoricoPadrao historicoPadraoLanc) {
        this.historicoPadraoLanc = historicoPadraoLanc;
    }

    public String getHistoricoLanc() {
        return historicoLanc;
    }

    public void setHistoricoLanc(String historicoLanc) {
        this.historicoLanc = historicoLanc;
    }

    public List<ItemEncerramentoContabil> getItensEncerramentoContabil() {
        return itensEncerramentoContabil;
    }

    /**
     * Keeps the given list reference as is; each item in it still needs its back-reference to this
     * closing.
     */
    public void setItensEncerramentoContabil(List<ItemEncerramentoContabil> itensEncerramentoContabil) {
        this.itensEncerramentoContabil = itensEncerramentoContabil;
    }

    /**
     * Returns the live list: elements added are saved with the closing through the cascade, and
     * elements removed are deleted as orphans.
     */
    public List<LoteContabil> getLotesContabeis() {
        return lotesContabeis;
    }

    public void setLotesContabeis(List<LoteContabil> lotesContabeis) {
        this.lotesContabeis = lotesContabeis;
    }

    public BloqueioGeral getBloqueioGeral() {
        return bloqueioGeral;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncerramentoContabil)) {
            return false;
        }
        // Equal only on the same non-null key; an unsaved closing equals only itself.
        return identificador != null && identificador.equals(((EncerramentoContabil) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then changes once the key is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Key only, or "null" before saving.
        return String.valueOf(identificador);
    }
}
