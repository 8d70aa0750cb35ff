/*
 * Maps each row of table servico_rps to an entity that describes a service line. It holds a
 * description and a discrimination text, lazy links to ItemServicoRPS and Nbs, federal, municipal
 * and state rates, and municipal and national service codes. The rates start at 0.0 on new
 * instances. Equality and hashing use only the generated key, while toString shows the
 * description.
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
@Table(name = "servico_rps")
public class ServicoRPS implements Serializable {

    /**
     * The text that toString returns, with null shown as empty.
     */
    @Column(name = "descricao_servico")
    private String descricaoServico;

    /**
     * Lazy many-to-one through id_item_servico_rps, which may be a proxy until first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_servico_rps")
    private ItemServicoRPS itemServicoRPS;

    @Column(name = "discriminacao")
    private String discriminacao;

    /**
     * Lazy reference through the id_nbs column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nbs")
    private Nbs nbs;

    /**
     * Starts at 0.0 instead of null on instances built with new. A row loaded from the database,
     * or a later setter call, can still leave it null.
     */
    @Column(name = "taxa_federal")
    private Double taxaFederal = 0.0;

    @Column(name = "taxa_municipal")
    private Double taxaMunicipal = 0.0;

    @Column(name = "taxa_estadual")
    private Double taxaEstadual = 0.0;

    /**
     * The municipal and national codes are plain strings, so their format is neither checked nor
     * normalised here.
     */
    @Column(name = "codigo_servico_municipio")
    private String codigoServicoMunicipio;

    @Column(name = "codigo_servico_nacional")
    private String codigoServicoNacional;

    /**
     * Generated on persist, and it alone decides equality.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_servico_rps")
    private Long identificador;

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public ItemServicoRPS getItemServicoRPS() {
        return itemServicoRPS;
    }

    public void setItemServicoRPS(ItemServicoRPS itemServicoRPS) {
        this.itemServicoRPS = itemServicoRPS;
    }

    public String getDiscriminacao() {
        return discriminacao;
    }

    public void setDiscriminacao(String discriminacao) {
        this.discriminacao = discriminacao;
    }

    public Nbs getNbs() {
        return nbs;
    }

    public void setNbs(Nbs nbs) {
        this.nbs = nbs;
    }

    public Double getTaxaFederal() {
        return taxaFederal;
    }

    public void setTaxaFederal(Double taxaFederal) {
        this.taxaFederal = taxaFederal;
    }

    public Double getTaxaMunicipal() {
        return taxaMunicipal;
    }

    public void setTaxaMunicipal(Double taxaMunicipal) {
        this.taxaMunicipal = taxaMunicipal;
    }

    public Double getTaxaEstadual() {
        return taxaEstadual;
    }

    public void setTaxaEstadual(Double taxaEstadual) {
        this.taxaEstadual = taxaEstadual;
    }

    public String getCodigoServicoMunicipio() {
        return codigoServicoMunicipio;
    }

    public void setCodigoServicoMunicipio(String codigoServicoMunicipio) {
        this.codigoServicoMunicipio = codigoServicoMunicipio;
    }

    public String getCodigoServicoNacional() {
        return codigoServicoNacional;
    }

    public void setCodigoServicoNacional(String codigoServicoNacional) {
        this.codigoServicoNacional = codigoServicoNacional;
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
        if (!(obj instanceof ServicoRPS)) {
            return false;
        }
        // Two services with identical rates and codes but different keys are not equal.
        return identificador != null && identificador.equals(((ServicoRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Only the description is shown. Rates and codes never appear in the output.
        return descricaoServico == null ? "" : descricaoServico;
    }
}
