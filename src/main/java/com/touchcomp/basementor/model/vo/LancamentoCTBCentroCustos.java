/*
 * Links a Lancamento to a CentroCusto and holds the Double amount assigned to that cost center.
 * Both links load lazily and neither is cascaded, so both targets must already be persisted when
 * this row is flushed. Equality and hashing follow only the generated identifier.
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
@Table(name = "lancamento_ctb_centro_custos")
public class LancamentoCTBCentroCustos implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_contabil")
    private Lancamento lancamentoContabil;

    /**
     * A Double, so sums carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * Null until the row is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_lancamento_ctb_centro_custos")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    public Lancamento getLancamentoContabil() {
        return lancamentoContabil;
    }

    public void setLancamentoContabil(Lancamento lancamentoContabil) {
        this.lancamentoContabil = lancamentoContabil;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoCTBCentroCustos)) {
            return false;
        }
        // Unsaved instances, whose identifier is null, equal only themselves. The other side is
        // read through its getter so a proxy still yields its value.
        return identificador != null && identificador.equals(((LancamentoCTBCentroCustos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the identifier is null, then the identifier's own hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
