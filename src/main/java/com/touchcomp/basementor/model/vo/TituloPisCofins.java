/*
 * Maps one row of titulo_pis_cofins, a child of Titulo holding PIS and COFINS rates, bases and
 * amounts, stored as given, along with lazy links to fiscal lookup entities. It owns the id_titulo
 * foreign key that Titulo's tituloPisCofins list is mapped by, so the link is stored from this
 * side. Titulo cascades saves and removals to these rows and deletes any row dropped from its
 * list.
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
@Table(name = "titulo_pis_cofins")
public class TituloPisCofins implements Serializable {

    /**
     * The owning side of Titulo.tituloPisCofins: the stored id_titulo comes from this field. A row
     * added only to the parent's list, without setTitulo, is saved with no title.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    @Column(name = "aliquota_cofins")
    private Double aliquotaCofins;

    @Column(name = "aliquota_pis")
    private Double aliquotaPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    /**
     * The bases, rates and amounts are independent columns. No method here multiplies a base by a
     * rate, so valorPis is not checked against valorBCPis times aliquotaPis, nor COFINS likewise.
     */
    @Column(name = "valor_bc_pis")
    private Double valorBCPis;

    @Column(name = "valor_bc_cofins")
    private Double valorBCCofins;

    @Column(name = "valor_pis")
    private Double valorPis;

    @Column(name = "valor_cofins")
    private Double valorCofins;

    @Column(name = "valor_produto")
    private Double valorProduto;

    @Column(name = "valor_icms_st")
    private Double valorIcmsST;

    @Column(name = "valor_icms")
    private Double valorIcms;

    @Column(name = "valor_ipi")
    private Double valorIpi;

    /**
     * The primary key, though declared after the other fields. It is null until insert, and
     * equals, hashCode and toString all read it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_titulo_pis_cofins")
    private Long identificador;

    public Titulo getTitulo() {
        return titulo;
    }

    /**
     * Pair this with adding the row to the title's tituloPisCofins list, so the in-memory list
     * matches what will be stored.
     */
    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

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

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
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

    public Double getValorIcmsST() {
        return valorIcmsST;
    }

    public void setValorIcmsST(Double valorIcmsST) {
        this.valorIcmsST = valorIcmsST;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public Double getValorIpi() {
        return valorIpi;
    }

    public void setValorIpi(Double valorIpi) {
        this.valorIpi = valorIpi;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to another row with the same non-null id; unsaved rows never match
     * each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TituloPisCofins)) {
            return false;
        }
        return identificador != null && identificador.equals(((TituloPisCofins) obj).getIdentificador());
    }

    /**
     * Follows equals: 0 while the id is null, then the Long's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, or null before insert, without reading the lazy links.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
