/*
 * Maps bloqueio_lancamento_contabil_em rows to a JPA entity linking one BloqueioLancamentoContabil
 * to one CentroResultadoContFin. The rows are owned by the parent's list, which cascades to them
 * and deletes orphans, and equality uses the generated key.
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
@Table(name = "bloqueio_lancamento_contabil_em")
public class BloqueioLancamentoContabilEmpresa implements Serializable {

    /**
     * This is the owning side of the parent relation: this field, not the parent's list, decides
     * the id_bloqueio value written, so it must point at the list's owner.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bloqueio")
    private BloqueioLancamentoContabil bloqueio;

    /**
     * LAZY, so the CentroResultadoContFin row is read only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    @Id
    @GeneratedValue
    @Column(name = "id_bloqueio_lancamento_contabil")
    private Long identificador;

    public BloqueioLancamentoContabil getBloqueio() {
        return bloqueio;
    }

    public void setBloqueio(BloqueioLancamentoContabil bloqueio) {
        this.bloqueio = bloqueio;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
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
        if (!(obj instanceof BloqueioLancamentoContabilEmpresa)) {
            return false;
        }
        // Compares by key only, so two unsaved entries with the same parent and
        // CentroResultadoContFin are still two unequal objects.
        return identificador != null && identificador.equals(((BloqueioLancamentoContabilEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null".
        return String.valueOf(identificador);
    }
}
