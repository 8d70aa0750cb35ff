/*
 * Maps one row of duplicata_transporte to a JPA entity holding nrDuplicata, the values
 * valorTotDupInf and valorDescIcmsSt, creation and update stamps, and lazy many-to-one links to
 * UnidadeFatFornecedor, Titulo, Empresa, PlanoContaGerencial and CentroCusto. Identity rests only
 * on the generated identificador, which drives equals, hashCode and toString alike, so two unsaved
 * instances never compare equal. The link to Titulo is the only relationship here with a cascade,
 * so saving or deleting the duplicate carries through to it.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "duplicata_transporte")
public class DuplicataTransporte implements Serializable {

    /**
     * Stays null until the persistence provider assigns a value on persist; while it is null,
     * equals treats the instance as equal only to itself and hashCode yields 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_duplicata_transporte")
    private Long identificador;

    /**
     * Loaded lazily, so the UnidadeFatFornecedor row is fetched only when first accessed, which
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    @Column(name = "nr_duplicata")
    private String nrDuplicata;

    @Column(name = "valor_tot_dup_inf")
    private Double valorTotDupInf;

    @Column(name = "valor_desc_icms_st")
    private Double valorDescIcmsSt;

    /**
     * CascadeType.ALL repeats persist, merge, remove, refresh and detach on the Titulo, so
     * removing a DuplicataTransporte also removes the Titulo it points to.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the DATE-only columns in the
     * packaging entities.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public String getNrDuplicata() {
        return nrDuplicata;
    }

    public void setNrDuplicata(String nrDuplicata) {
        this.nrDuplicata = nrDuplicata;
    }

    public Double getValorTotDupInf() {
        return valorTotDupInf;
    }

    public void setValorTotDupInf(Double valorTotDupInf) {
        this.valorTotDupInf = valorTotDupInf;
    }

    public Double getValorDescIcmsSt() {
        return valorDescIcmsSt;
    }

    public void setValorDescIcmsSt(Double valorDescIcmsSt) {
        this.valorDescIcmsSt = valorDescIcmsSt;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Compares by identificador only, reading the other side through its getter; two instances
     * with null ids are equal only when they are the same object, so fresh entities never collapse
     * together in a set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DuplicataTransporte)) {
            return false;
        }
        return identificador != null && identificador.equals(((DuplicataTransporte) obj).getIdentificador());
    }

    /**
     * Objects.hashCode returns 0 for a null id, which stays consistent with equals; two instances
     * with id 7 both hash to Long.hashCode(7), which is 7.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, so an unsaved instance shows as the text null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
