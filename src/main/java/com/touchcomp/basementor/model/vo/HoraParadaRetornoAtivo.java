/*
 * Records two dates for a FechamentoOrdemServico, dataParadaAtivo and dataRetornoAtivo, both
 * stored without time of day. The class checks no order between them, so a return date before the
 * stop date, or a missing return date, is stored as given. Identity, hash and text form come from
 * the generated key.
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
@Table(name = "hora_parada_retorno_ativo")
public class HoraParadaRetornoAtivo implements Serializable {

    /**
     * Lazy link whose Java name fechamentoOS differs from its column id_fechamento_os.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_fechamento_os")
    private FechamentoOrdemServico fechamentoOS;

    /**
     * TemporalType.DATE drops the time of day, so 10:30 and 18:00 on the same day are stored as
     * the same value.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_parada_ativo")
    private Date dataParadaAtivo;

    /**
     * Both dates are mutable Date objects that are kept and returned by reference, so changing a
     * returned Date changes this entity too.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_retorno_ativo")
    private Date dataRetornoAtivo;

    @Id
    @GeneratedValue
    @Column(name = "id_hora_parada_retorno_ativo")
    private Long identificador;

    public FechamentoOrdemServico getFechamentoOS() {
        return fechamentoOS;
    }

    public void setFechamentoOS(FechamentoOrdemServico fechamentoOS) {
        this.fechamentoOS = fechamentoOS;
    }

    public Date getDataParadaAtivo() {
        return dataParadaAtivo;
    }

    public void setDataParadaAtivo(Date dataParadaAtivo) {
        this.dataParadaAtivo = dataParadaAtivo;
    }

    public Date getDataRetornoAtivo() {
        return dataRetornoAtivo;
    }

    public void setDataRetornoAtivo(Date dataRetornoAtivo) {
        this.dataRetornoAtivo = dataRetornoAtivo;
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
        if (!(obj instanceof HoraParadaRetornoAtivo)) {
            return false;
        }
        return identificador != null && identificador.equals(((HoraParadaRetornoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
