/*
 * Maps table item_leitura_arquivo_ponto to an entity holding two date-only fields, four
 * entrada/saida timestamp pairs, Double hour totals, Short markers, free-text fields and lazy
 * links to a HorarioTrabalho, an InfoHorarioTrabalho, a TipoOcorrenciaPonto and a
 * PontoColaborador. Every accessor stores or returns the field as given: totals and markers are
 * never computed or validated here, so consistency between them rests on the code that sets them.
 * Equality, hashing and the text form depend only on the generated identificador.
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
@Table(name = "item_leitura_arquivo_ponto")
public class ItemLeituraArquivoPonto implements Serializable {

    /**
     * Lazy: the HorarioTrabalho is loaded on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_horario")
    private HorarioTrabalho horario;

    /**
     * TemporalType.DATE keeps only the calendar day; any time of day in the Date set here is
     * dropped when the row is stored.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_resumo")
    private Date dataResumo;

    /**
     * Lazily loaded like the other links; on a managed instance, setting it to null clears the
     * foreign key on the next flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ocorrencia_ponto")
    private TipoOcorrenciaPonto tipoOcorrenciaPonto;

    /**
     * TIMESTAMP keeps date and time, so each punch carries its own day and a saida can fall on a
     * later date than its entrada, such as 22:00 to 06:00 of the next day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "entrada1")
    private Date entrada1;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "saida1")
    private Date saida1;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "entrada2")
    private Date entrada2;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "saida2")
    private Date saida2;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "entrada3")
    private Date entrada3;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "saida3")
    private Date saida3;

    /**
     * The fourth pair is the last; the entity has no room for a fifth entrada/saida.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "entrada4")
    private Date entrada4;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "saida4")
    private Date saida4;

    /**
     * Short wrapper with no range checked here; null is allowed, as for abonarDia, diaFolga and
     * diaUtil.
     */
    @Column(name = "informar_manual")
    private Short informarManual;

    @Column(name = "motivo_abono")
    private String motivoAbono;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_info_horario")
    private InfoHorarioTrabalho infoHorario;

    /**
     * Stored as set, like the other totals; no code here recomputes saldoHoras, so changing
     * totalHorasTrabalhadas from 8.0 to 7.5 leaves saldoHoras at its old value.
     */
    @Column(name = "total_horas_a_trabalhar")
    private Double totalHorasATrabalhar;

    @Column(name = "total_horas_noturnas")
    private Double totalHorasNoturnas;

    @Column(name = "total_horas_trabalhadas")
    private Double totalHorasTrabalhadas;

    @Column(name = "saldo_horas")
    private Double saldoHoras;

    @Column(name = "abonar_dia")
    private Short abonarDia;

    @Column(name = "dia_folga")
    private Short diaFolga;

    @Column(name = "dia_util")
    private Short diaUtil;

    /**
     * Plain text with no format imposed here; whatever string the caller writes is stored
     * unchanged.
     */
    @Column(name = "dados_item_antes_alteracao")
    private String dadosItemAntesAlteracao;

    /**
     * Generated by the provider on persist; null before.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_leitura_arquivo_ponto")
    private Long identificador;

    /**
     * Date-only like dataResumo, so the time part is lost on storage.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_marcacao")
    private Date dataMarcacao;

    /**
     * No cascade is declared on any link, so a linked PontoColaborador must already be persistent
     * when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ponto_colaborador")
    private PontoColaborador pontoColaborador;

    public HorarioTrabalho getHorario() {
        return horario;
    }

    public void setHorario(HorarioTrabalho horario) {
        this.horario = horario;
    }

    public Date getDataResumo() {
        return dataResumo;
    }

    public void setDataResumo(Date dataResumo) {
        this.dataResumo = dataResumo;
    }

    public TipoOcorrenciaPonto getTipoOcorrenciaPonto() {
        return tipoOcorrenciaPonto;
    }

    public void setTipoOcorrenciaPonto(TipoOcorrenciaPonto tipoOcorrenciaPonto) {
        this.tipoOcorrenciaPonto = tipoOcorrenciaPonto;
    }

    public Date getEntrada1() {
        return entrada1;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so mutating that Date later changes this
     * entity; the getters likewise hand out the stored object.
     */
    public void setEntrada1(Date entrada1) {
        this.entrada1 = entrada1;
    }

    public Date getSaida1() {
        return saida1;
    }

    public void setSaida1(Date saida1) {
        this.saida1 = saida1;
    }

    public Date getEntrada2() {
        return entrada2;
    }

    public void setEntrada2(Date entrada2) {
        this.entrada2 = entrada2;
    }

    public Date getSaida2() {
        return saida2;
    }

    public void setSaida2(Date saida2) {
        this.saida2 = saida2;
    }

    public Date getEntrada3() {
        return entrada3;
    }

    public void setEntrada3(Date entrada3) {
        this.entrada3 = entrada3;
    }

    public Date getSaida3() {
        return saida3;
    }

    public void setSaida3(Date saida3) {
        this.saida3 = saida3;
    }

    public Date getEntrada4() {
        return entrada4;
    }

    public void setEntrada4(Date entrada4) {
        this.entrada4 = entrada4;
    }

    public Date getSaida4() {
        return saida4;
    }

    public void setSaida4(Date saida4) {
        this.saida4 = saida4;
    }

    public Short getInformarManual() {
        return informarManual;
    }

    public void setInformarManual(Short informarManual) {
        this.informarManual = informarManual;
    }

    public String getMotivoAbono() {
        return motivoAbono;
    }

    public void setMotivoAbono(String motivoAbono) {
        this.motivoAbono = motivoAbono;
    }

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public Double getTotalHorasATrabalhar() {
        return totalHorasATrabalhar;
    }

    public void setTotalHorasATrabalhar(Double totalHorasATrabalhar) {
        this.totalHorasATrabalhar = totalHorasATrabalhar;
    }

    public Double getTotalHorasNoturnas() {
        return totalHorasNoturnas;
    }

    public void setTotalHorasNoturnas(Double totalHorasNoturnas) {
        this.totalHorasNoturnas = totalHorasNoturnas;
    }

    public Double getTotalHorasTrabalhadas() {
        return totalHorasTrabalhadas;
    }

    public void setTotalHorasTrabalhadas(Double totalHorasTrabalhadas) {
        this.totalHorasTrabalhadas = totalHorasTrabalhadas;
    }

    public Double getSaldoHoras() {
        return saldoHoras;
    }

    public void setSaldoHoras(Double saldoHoras) {
        this.saldoHoras = saldoHoras;
    }

    public Short getAbonarDia() {
        return abonarDia;
    }

    public void setAbonarDia(Short abonarDia) {
        this.abonarDia = abonarDia;
    }

    public Short getDiaFolga() {
        return diaFolga;
    }

    public void setDiaFolga(Short diaFolga) {
        this.diaFolga = diaFolga;
    }

    public Short getDiaUtil() {
        return diaUtil;
    }

    public void setDiaUtil(Short diaUtil) {
        this.diaUtil = diaUtil;
    }

    public String getDadosItemAntesAlteracao() {
        return dadosItemAntesAlteracao;
    }

    public void setDadosItemAntesAlteracao(String dadosItemAntesAlteracao) {
        this.dadosItemAntesAlteracao = dadosItemAntesAlteracao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataMarcacao() {
        return dataMarcacao;
    }

    public void setDataMarcacao(Date dataMarcacao) {
        this.dataMarcacao = dataMarcacao;
    }

    public PontoColaborador getPontoColaborador() {
        return pontoColaborador;
    }

    public void setPontoColaborador(PontoColaborador pontoColaborador) {
        this.pontoColaborador = pontoColaborador;
    }

    /**
     * Equal only to itself or to a row with the same non-null id; two unsaved rows with identical
     * punches are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemLeituraArquivoPonto)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemLeituraArquivoPonto) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null; the hash changes after persist, so hash-based collections
     * should receive instances once saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id only, e.g. "1024", or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
