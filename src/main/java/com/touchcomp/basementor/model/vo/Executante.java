/*
 * Maps one executor entry attached to a FechamentoOrdemServico. It pairs a Colaborador and a
 * Pessoa with start and end date-times, an elapsed time, an hourly value and a total value, plus
 * the Empresa and the registration time. All numbers are stored as given, since no method here
 * computes valorTotal or tempo or checks the time window. Equality, hashing and toString use only
 * the generated identificador.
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
@Table(name = "executante")
public class Executante implements Serializable {

    /**
     * This link to the closing record is lazy and does not cascade, so saving an Executante does
     * not save that record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TIMESTAMP keeps both date and time, so the start and end can fall on the same day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_inicio")
    private Date dataHoraInicio;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_final")
    private Date dataHoraFinal;

    /**
     * valorTotal, valorHora and tempo are nullable Double wrappers, so a missing value reads as
     * null rather than 0.
     */
    @Column(name = "valor_total")
    private Double valorTotal;

    @Column(name = "valor_hora")
    private Double valorHora;

    /**
     * Both a Colaborador and a Pessoa are linked, and this class neither requires either one nor
     * ties one to the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "tempo")
    private Double tempo;

    /**
     * Generated on persist and null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_executante")
    private Long identificador;

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataHoraInicio() {
        return dataHoraInicio;
    }

    public void setDataHoraInicio(Date dataHoraInicio) {
        this.dataHoraInicio = dataHoraInicio;
    }

    public Date getDataHoraFinal() {
        return dataHoraFinal;
    }

    public void setDataHoraFinal(Date dataHoraFinal) {
        this.dataHoraFinal = dataHoraFinal;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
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

    public Double getTempo() {
        return tempo;
    }

    public void setTempo(Double tempo) {
        this.tempo = tempo;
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
        // instanceof admits subclass instances such as lazy proxies, whose id is read through
        // getIdentificador().
        if (!(obj instanceof Executante)) {
            return false;
        }
        // With a null id, only the same reference is equal.
        return identificador != null && identificador.equals(((Executante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id exists, so the hash changes once the entity is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or null when unsaved.
        return String.valueOf(identificador);
    }
}
