/*
 * Maps one row of geracao_conta_pessoa to an object that links a Pessoa with three PlanoConta
 * references, held in the liability, asset and advance-asset columns. All four associations load
 * lazily, so reading any of them needs the entity to still be attached to an open persistence
 * context. Equality, hash and text form depend only on the generated identifier.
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
@Table(name = "geracao_conta_pessoa")
public class GeracaoContaPessoa implements Serializable {

    /**
     * Three separate foreign keys point at the PlanoConta table, each in its own column, so
     * setting one of them never changes the others.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_passivo")
    private PlanoConta planoContaPassivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pc_ativo")
    private PlanoConta planoContaAtivo;

    @Id
    @GeneratedValue
    @Column(name = "id_geracao_conta_pessoa")
    private Long identificador;

    // Read by the given SQL of LivroFiscalDAO.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_antec_ativo")
    private PlanoConta planoContaAntecAtivo;

    public PlanoConta getPlanoContaPassivo() {
        return planoContaPassivo;
    }

    public void setPlanoContaPassivo(PlanoConta planoContaPassivo) {
        this.planoContaPassivo = planoContaPassivo;
    }

    public PlanoConta getPlanoContaAtivo() {
        return planoContaAtivo;
    }

    public void setPlanoContaAtivo(PlanoConta planoContaAtivo) {
        this.planoContaAtivo = planoContaAtivo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlanoConta getPlanoContaAntecAtivo() {
        return planoContaAntecAtivo;
    }

    public void setPlanoContaAntecAtivo(PlanoConta planoContaAntecAtivo) {
        this.planoContaAntecAtivo = planoContaAntecAtivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeracaoContaPessoa)) {
            return false;
        }
        // Two instances that both lack an identifier are unequal unless they are the same object.
        // The other side's identifier is read through its getter, so a lazy proxy subclass, which
        // passes the instanceof test, can still report its identifier.
        return identificador != null && identificador.equals(((GeracaoContaPessoa) obj).getIdentificador());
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
