/*
 * JPA entity for table trans_ferencia_cc_pre_evento that joins a TransferenciaCentroEstoque to a
 * PreEventoOsLinhaProducao. It is the child side of the parent's preEventos collection, so the
 * parent's cascade saves and deletes it.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "trans_ferencia_cc_pre_evento")
public class TransFerenciaCCPreEvento implements Serializable {

    /**
     * This is the owning side of the parent's preEventos mapping. Adding an instance to that list
     * without also setting this field leaves id_transferencia_centro_estoque empty in the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_transferencia_centro_estoque")
    private TransferenciaCentroEstoque transferenciaCentroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pre_evento")
    private PreEventoOsLinhaProducao preEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_trans_ferencia_cc_pre_evento")
    private Long identificador;

    /**
     * JPA requires this no-argument constructor to instantiate rows read from the database.
     */
    public TransFerenciaCCPreEvento() {
    }

    /**
     * Sets only preEvento; the transfer link and the id stay null until they are set or the row is
     * persisted.
     */
    public TransFerenciaCCPreEvento(PreEventoOsLinhaProducao preEvento) {
        this.preEvento = preEvento;
    }

    public TransferenciaCentroEstoque getTransferenciaCentroEstoque() {
        return transferenciaCentroEstoque;
    }

    public void setTransferenciaCentroEstoque(TransferenciaCentroEstoque transferenciaCentroEstoque) {
        this.transferenciaCentroEstoque = transferenciaCentroEstoque;
    }

    public PreEventoOsLinhaProducao getPreEvento() {
        return preEvento;
    }

    public void setPreEvento(PreEventoOsLinhaProducao preEvento) {
        this.preEvento = preEvento;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equality uses the non-null id, so several new instances built from the same preEvento remain
     * distinct in a list.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransFerenciaCCPreEvento)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransFerenciaCCPreEvento) obj).getIdentificador());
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
