/*
 * Maps one row of periodo_producao: two pairs of date-only bounds, an integer search-type code, a
 * short active flag and a lazy link to Empresa. The accessors copy values in and out without
 * validating or converting them. Only the generated identificador takes part in equals, hashCode
 * and toString, so two unsaved instances count as distinct even when every column matches.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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
@Table(name = "periodo_producao")
public class PeriodoProducao implements Serializable {

    /**
     * Stored as a raw integer. The class gives the value no meaning and accepts any number,
     * including null.
     */
    @Column(name = "tipo_pesquisa_data_ped")
    private Integer tipoPesquisaDataPed;

    /**
     * TemporalType.DATE keeps only the calendar day. A time of day set on this Date is dropped
     * when the row is written and is absent after a reload. The same holds for the other three
     * date fields.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial_pesq_ped")
    private Date dataInicialPesqPed;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final_pesq_ped")
    private Date dataFinalPesqPed;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicial")
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    @Id
    @GeneratedValue
    @Column(name = "id_periodo_producao")
    private Long identificador;

    /**
     * Lazy link to the company through id_empresa with no cascade, so the Empresa must already be
     * persistent when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * There is no default in the class, so this stays null until a setter assigns it.
     */
    @Column(name = "ativo")
    private Short ativo;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Integer getTipoPesquisaDataPed() {
        return tipoPesquisaDataPed;
    }

    public void setTipoPesquisaDataPed(Integer tipoPesquisaDataPed) {
        this.tipoPesquisaDataPed = tipoPesquisaDataPed;
    }

    public Date getDataInicialPesqPed() {
        return dataInicialPesqPed;
    }

    public void setDataInicialPesqPed(Date dataInicialPesqPed) {
        this.dataInicialPesqPed = dataInicialPesqPed;
    }

    public Date getDataFinalPesqPed() {
        return dataFinalPesqPed;
    }

    public void setDataFinalPesqPed(Date dataFinalPesqPed) {
        this.dataFinalPesqPed = dataFinalPesqPed;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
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
        if (!(obj instanceof PeriodoProducao)) {
            return false;
        }
        // Equality holds only for the same object or for a matching non-null identifier read
        // through the other instance's getter.
        return identificador != null && identificador.equals(((PeriodoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the id is generated and the Long's hash afterwards, so the hash of an
        // instance moves when it is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
