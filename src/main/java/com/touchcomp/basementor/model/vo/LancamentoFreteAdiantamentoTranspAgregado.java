/*
 * Maps one row of lancamento_frete_adiantamento_t that links a LancamentoFrete to an
 * AdiantamentoTransportadorAgregado through two lazy foreign keys. The lancamentoFrete field owns
 * id_lancamento_frete, the column behind
 * LancamentoFrete.lancamentoFreteAdiantamentoTranspAgregado. That parent's cascade and orphan
 * removal therefore decide when these rows are saved and deleted. Equality, hash and text use the
 * generated id alone.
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
@Table(name = "lancamento_frete_adiantamento_t")
public class LancamentoFreteAdiantamentoTranspAgregado implements Serializable {

    /**
     * Owning side of the parent link. This field, not the parent's list, decides what goes into
     * id_lancamento_frete, so it must be set to the parent before the flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_frete")
    private LancamentoFrete lancamentoFrete;

    /**
     * Lazy: the referenced AdiantamentoTransportadorAgregado loads only on first use inside an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_adiantamento_transportador_a")
    private AdiantamentoTransportadorAgregado adiantamentoTransportadorAgregado;

    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_frete_adiantament")
    private Long identificador;

    public LancamentoFrete getLancamentoFrete() {
        return lancamentoFrete;
    }

    public void setLancamentoFrete(LancamentoFrete lancamentoFrete) {
        this.lancamentoFrete = lancamentoFrete;
    }

    public AdiantamentoTransportadorAgregado getAdiantamentoTransportadorAgregado() {
        return adiantamentoTransportadorAgregado;
    }

    public void setAdiantamentoTransportadorAgregado(AdiantamentoTransportadorAgregado adiantamentoTransportadorAgregado) {
        this.adiantamentoTransportadorAgregado = adiantamentoTransportadorAgregado;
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
        if (!(obj instanceof LancamentoFreteAdiantamentoTranspAgregado)) {
            return false;
        }
        // A null id matches only the same instance, so unsaved link rows never compare equal to
        // each other.
        return identificador != null && identificador.equals(((LancamentoFreteAdiantamentoTranspAgregado) obj).getIdentificador());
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
