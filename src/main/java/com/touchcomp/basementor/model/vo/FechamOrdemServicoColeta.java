/*
 * Stores one reading collected while closing a service order: when it was taken, its integer
 * value, the control-point type it belongs to and the closing that owns it. This side holds the
 * id_fechamento_ordem_servico column. FechamentoOrdemServico's fechamOrdemServicoColeta list is
 * mapped by the field below, so a reading is linked only once that field is set.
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
@Table(name = "fecham_ordem_servico_coleta")
public class FechamOrdemServicoColeta implements Serializable {

    /**
     * This is the owning side of the link. setFechamentoOrdemServico must be called on each
     * reading added to the closing's list, or the foreign key is written as null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    /**
     * TIMESTAMP keeps both the date and the time of day, so two readings on the same day stay
     * distinct by their hour.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_hora_coleta")
    private Date dataHoraColeta;

    /**
     * A whole-number value, so a fraction can't be stored here. Null is allowed.
     */
    @Column(name = "valor_coleta")
    private Integer valorColeta;

    @Id
    @GeneratedValue
    @Column(name = "id_fecham_ordem_servico_coleta")
    private Long identificador;

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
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
        if (!(obj instanceof FechamOrdemServicoColeta)) {
            return false;
        }
        // A null id makes this false for any other instance, so unsaved readings compare equal
        // only to themselves.
        return identificador != null && identificador.equals(((FechamOrdemServicoColeta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is generated, then becomes the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an unsaved reading.
        return String.valueOf(identificador);
    }
}
