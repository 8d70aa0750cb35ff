/*
 * Maps log_pedido to a small entity linking a Pedido with a long free-text note, keyed by a
 * generated identifier that also drives equality, hash and text.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "log_pedido")
public class LogPedido implements Serializable {

    @Lob
    @Column(name = "observacao_usuario")
    private String observacaoUsuario;

    /**
     * Many log rows may reference one Pedido, which is loaded lazily on first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pedido")
    private Pedido pedido;

    /**
     * Null on new instances until the provider assigns it on persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_log_pedido")
    private Long identificador;

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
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
        if (!(obj instanceof LogPedido)) {
            return false;
        }
        // Matches only when this record has a key equal to the other's, read through its getter,
        // so unsaved records equal only themselves.
        return identificador != null && identificador.equals(((LogPedido) obj).getIdentificador());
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
