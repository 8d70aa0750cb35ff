/*
 * Maps one row of evento_colaborador, linking a Colaborador to a TipoCalculoEvento and optionally
 * to a CadastroEventoConsignado. Each row carries an amount, a reference value, a month, a date
 * range and several Short flags. Every association loads lazily, so the related row is fetched
 * only when its getter is first used inside an open persistence context. Identity rests on the
 * generated identificador alone: equals, hashCode and toString read nothing else.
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
@Table(name = "evento_colaborador")
public class EventoColaborador implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_evento_colaborador")
    private Long identificador;

    @Column(name = "valor")
    private Double valor;

    @Column(name = "tipo_ocorrencia")
    private Short tipoOcorrencia;

    @Column(name = "mes")
    private Short mes;

    /**
     * TemporalType.DATE keeps only the calendar day, so a time such as 14:30 set on dataInicial or
     * dataFinal is dropped when the row is written and comes back without its time part.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_consignado")
    private CadastroEventoConsignado eventoConsignado;

    @Column(name = "evento_fixo")
    private Short eventoFixo;

    /**
     * A newly constructed instance starts with ativo set to 1. Because the mapping annotations sit
     * on the fields, loading an existing row overwrites the field with the column value, null
     * included.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    /**
     * informarReferencia and referencia are stored side by side, but nothing in this class checks
     * one against the other.
     */
    @Column(name = "informar_referencia")
    private Short informarReferencia;

    @Column(name = "referencia")
    private Double referencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getTipoOcorrencia() {
        return tipoOcorrencia;
    }

    public void setTipoOcorrencia(Short tipoOcorrencia) {
        this.tipoOcorrencia = tipoOcorrencia;
    }

    public Short getMes() {
        return mes;
    }

    public void setMes(Short mes) {
        this.mes = mes;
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

    public CadastroEventoConsignado getEventoConsignado() {
        return eventoConsignado;
    }

    public void setEventoConsignado(CadastroEventoConsignado eventoConsignado) {
        this.eventoConsignado = eventoConsignado;
    }

    public Short getEventoFixo() {
        return eventoFixo;
    }

    public void setEventoFixo(Short eventoFixo) {
        this.eventoFixo = eventoFixo;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getInformarReferencia() {
        return informarReferencia;
    }

    public void setInformarReferencia(Short informarReferencia) {
        this.informarReferencia = informarReferencia;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * True for the same reference, or for another EventoColaborador whose identificador equals
     * this non-null one. Two unsaved instances, both with a null id, are never equal unless they
     * are the same object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoColaborador)) {
            return false;
        }
        return identificador != null && identificador.equals(((EventoColaborador) obj).getIdentificador());
    }

    /**
     * Objects.hashCode yields 0 while identificador is null and the Long's hash afterwards, so the
     * value changes when the generated id is assigned. Objects that are equal still hash alike,
     * since both methods depend only on the id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, or the string "null" before one is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
