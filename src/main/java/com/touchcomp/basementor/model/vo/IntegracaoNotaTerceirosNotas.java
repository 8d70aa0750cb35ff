/*
 * Links one third-party invoice to its accounting batch, held as a child row of
 * IntegracaoNotaFiscalTerceiros. The parent's list is mapped by this entity's
 * integracaoNotaFiscalTerceiros field, so that field writes the foreign key that places the row in
 * the list. The batch is cascaded for save and merge only; the invoice and the parent are plain
 * references.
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

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "integracao_nota_terceiros_notas")
public class IntegracaoNotaTerceirosNotas implements Serializable {

    /**
     * Lazy and not cascaded, so the NotaFiscalTerceiros must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * Hibernate's SAVE_UPDATE and MERGE cascades mean that saving or merging this row also saves
     * or merges a new or changed LoteContabil. Deleting this row never deletes the batch.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lote_contabil")
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    private LoteContabil loteContabil;

    /**
     * Must be set to the owning IntegracaoNotaFiscalTerceiros, because the parent's own list is
     * not consulted when the foreign key is written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_nota_fiscal_terce")
    private IntegracaoNotaFiscalTerceiros integracaoNotaFiscalTerceiros;

    @Id
    @GeneratedValue
    @Column(name = "id_integracao_nota_terceiros_no")
    private Long identificador;

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public IntegracaoNotaFiscalTerceiros getIntegracaoNotaFiscalTerceiros() {
        return integracaoNotaFiscalTerceiros;
    }

    public void setIntegracaoNotaFiscalTerceiros(IntegracaoNotaFiscalTerceiros integracaoNotaFiscalTerceiros) {
        this.integracaoNotaFiscalTerceiros = integracaoNotaFiscalTerceiros;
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
        if (!(obj instanceof IntegracaoNotaTerceirosNotas)) {
            return false;
        }
        return identificador != null && identificador.equals(((IntegracaoNotaTerceirosNotas) obj).getIdentificador());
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
