/*
 * Maps a row of log_alt_vr_frete_ped_transp that records a valorFrete together with a
 * PedidosTransportes, a Usuario and a date, under a generated identifier. Both references are lazy
 * many-to-one joins, so many rows can point at the same PedidosTransportes or Usuario. The class
 * computes nothing: values go in and out unchanged, and equality, hashing and toString use only
 * the identifier.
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
@Table(name = "log_alt_vr_frete_ped_transp")
public class LogAltVrFretePedTransp implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedidos_transportes")
    private PedidosTransportes pedidosTransportes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * TemporalType.DATE keeps only the calendar date, so a value set at 14:30 is read back at
     * midnight of that day, and rows from the same day cannot be ordered by this column.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_alteracao")
    private Date dataAlteracao;

    @Column(name = "valor_frete")
    private Double valorFrete;

    @Id
    @GeneratedValue
    @Column(name = "id_log_alt_vr_frete_ped_transp")
    private Long identificador;

    public PedidosTransportes getPedidosTransportes() {
        return pedidosTransportes;
    }

    public void setPedidosTransportes(PedidosTransportes pedidosTransportes) {
        this.pedidosTransportes = pedidosTransportes;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * A null identifier on this side makes the result false for any object other than this very
     * instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogAltVrFretePedTransp)) {
            return false;
        }
        return identificador != null && identificador.equals(((LogAltVrFretePedTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the identifier as text.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
