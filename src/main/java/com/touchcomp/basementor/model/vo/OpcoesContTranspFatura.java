/*
 * Maps opcoes_cont_transp_fatura as a JPA entity holding a contabilizarFatura flag, a debit and a
 * credit PlanoConta, and a lazy link back to an OpcoesContTransp. The back link is stored in its
 * own column, id_opcoes_cont_transp, apart from the id_opcoes_cont_transp_fatura column on
 * OpcoesContTransp. Each side is therefore written only through its own setter. Equality, hashing
 * and toString rest on the generated identificador alone.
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
@Table(name = "opcoes_cont_transp_fatura")
public class OpcoesContTranspFatura implements Serializable {

    /**
     * No cascade is declared on this side, so saving or removing a fatura does nothing to the
     * linked OpcoesContTransp.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_cont_transp")
    private OpcoesContTransp opcoesContTransp;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_cont_transp_fatura")
    private Long identificador;

    /**
     * Nullable boxed Short. A null read from the column throws NullPointerException if it is
     * unboxed into a short or compared with == against a primitive, so test for null first.
     */
    @Column(name = "contabilizar_fatura")
    private Short contabilizarFatura;

    /**
     * The debit and credit accounts are independent nullable columns. Nothing in this class stops
     * either from being null or both from pointing at the same PlanoConta.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_debito")
    private PlanoConta planoContaDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_credito")
    private PlanoConta planoContaCredito;

    public OpcoesContTransp getOpcoesContTransp() {
        return opcoesContTransp;
    }

    public void setOpcoesContTransp(OpcoesContTransp opcoesContTransp) {
        this.opcoesContTransp = opcoesContTransp;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getContabilizarFatura() {
        return contabilizarFatura;
    }

    public void setContabilizarFatura(Short contabilizarFatura) {
        this.contabilizarFatura = contabilizarFatura;
    }

    public PlanoConta getPlanoContaDebito() {
        return planoContaDebito;
    }

    public void setPlanoContaDebito(PlanoConta planoContaDebito) {
        this.planoContaDebito = planoContaDebito;
    }

    public PlanoConta getPlanoContaCredito() {
        return planoContaCredito;
    }

    public void setPlanoContaCredito(PlanoConta planoContaCredito) {
        this.planoContaCredito = planoContaCredito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesContTranspFatura)) {
            return false;
        }
        // Equality uses the id only. Two instances with id 5 are equal whatever their accounts
        // hold, and an unsaved instance equals only itself.
        return identificador != null && identificador.equals(((OpcoesContTranspFatura) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash changes after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
