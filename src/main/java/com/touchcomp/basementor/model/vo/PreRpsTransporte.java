/*
 * JPA entity for table pre_rps_transporte recording a TransportadorAgregado, an emission date and
 * a service value. The carrier is a lazy many-to-one, the date is stored without time of day, and
 * identity, hashing and toString come only from the generated key.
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
@Table(name = "pre_rps_transporte")
public class PreRpsTransporte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_pre_rps_transporte")
    private Long identificador;

    /**
     * Lazy link, so the TransportadorAgregado may be loaded only when first accessed, which needs
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    /**
     * DATE mapping: a value set at 14:30 on some day is stored as that day alone, so reading it
     * back yields midnight.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissao;

    /**
     * A Double, so amounts carry binary rounding; nothing here checks sign or range.
     */
    @Column(name = "valor_servico")
    private Double valorServico;

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Double getValorServico() {
        return valorServico;
    }

    public void setValorServico(Double valorServico) {
        this.valorServico = valorServico;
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
        if (!(obj instanceof PreRpsTransporte)) {
            return false;
        }
        return identificador != null && identificador.equals(((PreRpsTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
