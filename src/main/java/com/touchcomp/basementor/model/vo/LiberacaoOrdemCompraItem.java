/*
 * JPA entity for table liberacao_ordem_compra_item. Each row points to one LiberacaoOrdemCompra
 * through id_liberacao_ordem_compra and carries its own liberado flag and release date. Identity,
 * equality and hashing rest on the generated id.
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
@Table(name = "liberacao_ordem_compra_item")
public class LiberacaoOrdemCompraItem implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_liberacao_ordem_compra_item")
    private Long identificador;

    /**
     * This is the owning side of the link, so this field alone writes id_liberacao_ordem_compra.
     * It and the two fields below have no accessors and are reachable only through Hibernate's
     * field access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_liberacao_ordem_compra")
    private LiberacaoOrdemCompra liberacaoOrdemCompra;

    @Column(name = "liberado")
    private Short liberado;

    /**
     * DATE drops the time of day, so two releases on the same day store the same value.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_liberacao")
    private Date dataLiberacao;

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
        if (!(obj instanceof LiberacaoOrdemCompraItem)) {
            return false;
        }
        return identificador != null && identificador.equals(((LiberacaoOrdemCompraItem) obj).getIdentificador());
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
