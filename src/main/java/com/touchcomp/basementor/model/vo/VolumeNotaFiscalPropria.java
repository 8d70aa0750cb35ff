/*
 * Maps table volume_nota_fiscal_propria; each row belongs to one NotaFiscalPropria through a lazy
 * many-to-one that this side owns, so an invoice's volumes are the rows whose
 * id_nota_fiscal_propria points at it. All values are nullable wrappers and none is validated
 * here. Identity comes from the generated key alone.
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

/**
 * A group of transported volumes of an own invoice (the NF-e's vol): quantity, kind, brand,
 * numbering and weights.
 */
@Entity
@Table(name = "volume_nota_fiscal_propria")
public class VolumeNotaFiscalPropria implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_volume_nota_fiscal_propria")
    private Long identificador;

    /**
     * Owning side of the link: the foreign key is written from this field, so a volume not given
     * its invoice is saved without one. Loaded lazily on first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Integer wrapper: null means not filled, which is distinct from 0.
     */
    @Column(name = "quantidade")
    private Integer quantidade;

    @Column(name = "especie")
    private String especie;

    @Column(name = "marca")
    private String marca;

    /**
     * Kept as free text rather than a number; no format is enforced here.
     */
    @Column(name = "numeracao")
    private String numeracao;

    /**
     * Both weights are Double wrappers; nothing here ties pesoLiquido to pesoBruto, so a net
     * weight above the gross one is not rejected.
     */
    @Column(name = "peso_liquido")
    private Double pesoLiquido;

    @Column(name = "peso_bruto")
    private Double pesoBruto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getNumeracao() {
        return numeracao;
    }

    public void setNumeracao(String numeracao) {
        this.numeracao = numeracao;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    /**
     * Volumes with the same figures but different or missing keys are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VolumeNotaFiscalPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((VolumeNotaFiscalPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or null before persist.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
