/*
 * Persists a child row of OpcoesRelacionamento in table opcoes_relacionamento_op. It holds only
 * its own generated id and the link to its parent, and uses the same id-based equality as the
 * parent.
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
@Table(name = "opcoes_relacionamento_op")
public class OpcoesRelacionamentoOp implements Serializable {

    /**
     * Owning side of the parent's list. This field's id_opcoes_relacionamento column is what the
     * database stores, so it must point at the parent for the row to belong to it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_relacionamento")
    private OpcoesRelacionamento opcoesRelacionamento;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_relacionamento_op")
    private Long identificador;

    public OpcoesRelacionamento getOpcoesRelacionamento() {
        return opcoesRelacionamento;
    }

    public void setOpcoesRelacionamento(OpcoesRelacionamento opcoesRelacionamento) {
        this.opcoesRelacionamento = opcoesRelacionamento;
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
        if (!(obj instanceof OpcoesRelacionamentoOp)) {
            return false;
        }
        // A null id never matches, so unsaved children compare equal only to themselves.
        return identificador != null && identificador.equals(((OpcoesRelacionamentoOp) obj).getIdentificador());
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
