/*
 * Maps coleta, a dated value taken for an Equipamento at a TipoPontoControle within an Empresa,
 * holding the collected value and an accumulated value. Each row may point to a later Coleta
 * through a lazy self-reference, so rows can form a forward chain. Both values are stored as
 * given, and no accumulation is computed in this class. Identity comes solely from the generated
 * id.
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
@Table(name = "coleta")
public class Coleta implements Serializable {

    /**
     * Stored independently of valorColeta, so whatever total it holds is set by the caller.
     */
    @Column(name = "valor_acumulado")
    private Double valorAcumulado;

    @Id
    @GeneratedValue
    @Column(name = "id_coleta")
    private Long identificador;

    /**
     * A self-referencing many-to-one, so several Coleta rows may name the same later one, and a
     * null link ends the chain. Walking the chain triggers one lazy load per step and needs an
     * open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_coleta_posterior")
    private Coleta coletaPosterior;

    @Column(name = "valor_coleta")
    private Double valorColeta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    /**
     * TIMESTAMP keeps both the date and the time of the collection, so two collections on the same
     * day keep their order.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_coleta")
    private Date dataHoraColeta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Double getValorAcumulado() {
        return valorAcumulado;
    }

    public void setValorAcumulado(Double valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Coleta getColetaPosterior() {
        return coletaPosterior;
    }

    public void setColetaPosterior(Coleta coletaPosterior) {
        this.coletaPosterior = coletaPosterior;
    }

    public Double getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Double valorColeta) {
        this.valorColeta = valorColeta;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * A null id never equals another instance, so unsaved rows are told apart only by reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coleta)) {
            return false;
        }
        return identificador != null && identificador.equals(((Coleta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
    /**
     * These equipment and control-point accessors sit after toString but work like the others:
     * plain reads and writes of lazy references.
     */
    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }
}
