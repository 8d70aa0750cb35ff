/*
 * Entity pairing a generated key with one lazily loaded LancamentoCtbGerencial. Its table uses the
 * same key column name as the IntegracaoCustoProdVendido table, but the two tables are separate
 * and nothing here joins them.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "integracao_custo_prod_vendido_l")
public class IntegracaoCustoProdVendidoLancCtbGerencial implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_custo_prod_vendid")
    private Long identificador;

    /**
     * Cascade ALL means persisting this row also persists a new LancamentoCtbGerencial, and
     * deleting this row deletes the referenced entry as well.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntegracaoCustoProdVendidoLancCtbGerencial)) {
            return false;
        }
        // The cast follows the instanceof check. With a null identificador on this side, the
        // result is false for every object but this one.
        return identificador != null && identificador.equals(((IntegracaoCustoProdVendidoLancCtbGerencial) obj).getIdentificador());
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
