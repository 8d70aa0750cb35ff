/*
 * Maps one row of baixa_titulo_pis_cofins, which stores PIS and COFINS rates, amounts and bases
 * for a BaixaTitulo, along with references to IncidenciaPisCofins, Cfop, ModeloDocFiscal and
 * TituloPisCofins. The class only carries data. Each accessor reads or writes its field directly,
 * and nothing is calculated, rounded or checked, so values come back exactly as callers set them.
 * All five references load lazily. Equality, hashing and the text form depend only on the
 * generated identificador.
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
@Table(name = "baixa_titulo_pis_cofins")
public class BaixaTituloPisCofins implements Serializable {

    /**
     * Lazy many-to-one: the related row may be fetched only on first access, which can require the
     * persistence context that loaded this entity to still be open. The other references in this
     * class behave the same way.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * The rates and amounts are Double wrappers, so an unset column reads back as null. Unboxing
     * that null into a primitive double throws NullPointerException.
     */
    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "valor_produto")
    private Double valorProduto;

    @Column(name = "valor_bc_pis")
    private Double valorBCPis;

    @Column(name = "valor_bc_cofins")
    private Double valorBCCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo_pis_cofins")
    private TituloPisCofins tituloPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_baixa_titulo")
    private BaixaTitulo baixaTitulo;

    @Id
    @GeneratedValue
    @Column(name = "id_baixa_titulo_pis_cofins")
    private Long identificador;

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorProduto() {
        return valorProduto;
    }

    public void setValorProduto(Double valorProduto) {
        this.valorProduto = valorProduto;
    }

    public Double getValorBCPis() {
        return valorBCPis;
    }

    public void setValorBCPis(Double valorBCPis) {
        this.valorBCPis = valorBCPis;
    }

    public Double getValorBCCofins() {
        return valorBCCofins;
    }

    public void setValorBCCofins(Double valorBCCofins) {
        this.valorBCCofins = valorBCCofins;
    }

    public TituloPisCofins getTituloPisCofins() {
        return tituloPisCofins;
    }

    public void setTituloPisCofins(TituloPisCofins tituloPisCofins) {
        this.tituloPisCofins = tituloPisCofins;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    /**
     * Returns true for the same reference, or when both instances hold the same non-null
     * identificador. Two new instances with null keys are therefore never equal. The other side is
     * read through getIdentificador() after an instanceof test, so a subclass instance, such as a
     * lazy-loading proxy, also compares by its key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaixaTituloPisCofins)) {
            return false;
        }
        return identificador != null && identificador.equals(((BaixaTituloPisCofins) obj).getIdentificador());
    }

    /**
     * Matches equals. A null key hashes to 0 and a saved key to its Long hash (id 42 gives 42), so
     * an instance placed in a hash-based set before saving sits under the wrong hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the key. An unsaved instance prints as the text "null", because String.valueOf
     * turns a null reference into that word.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
