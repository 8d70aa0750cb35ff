/*
 * Maps table item_integracao_taxa_cambial: each row ties an IntegracaoTaxaCambial and a Titulo to
 * a LoteContabil and stores a Double valorVariacao. All three links load lazily; only the
 * LoteContabil link cascades, so persisting, merging or removing this row carries the same
 * operation to its lot. Identity rests on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "item_integracao_taxa_cambial")
public class ItemIntegracaoTaxaCambial implements Serializable {

    /**
     * CascadeType.ALL includes REMOVE: deleting this item also deletes the linked LoteContabil,
     * and persisting it persists a new lot along with it.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * This link and titulo have no cascade, so their targets must already be persistent when this
     * row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_integracao_taxa_cambial")
    private IntegracaoTaxaCambial integracaoTaxaCambial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * Wrapper type, so the column may be null and unboxing a null value in arithmetic throws
     * NullPointerException.
     */
    @Column(name = "valor_variacao")
    private Double valorVariacao;

    @Id
    @GeneratedValue
    @Column(name = "id_item_integracao_taxa_cambial")
    private Long identificador;

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public IntegracaoTaxaCambial getIntegracaoTaxaCambial() {
        return integracaoTaxaCambial;
    }

    public void setIntegracaoTaxaCambial(IntegracaoTaxaCambial integracaoTaxaCambial) {
        this.integracaoTaxaCambial = integracaoTaxaCambial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorVariacao() {
        return valorVariacao;
    }

    public void setValorVariacao(Double valorVariacao) {
        this.valorVariacao = valorVariacao;
    }

    /**
     * Equal only by same non-null id; valorVariacao and the links are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemIntegracaoTaxaCambial)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemIntegracaoTaxaCambial) obj).getIdentificador());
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
