/*
 * JPA entity for table lead_time_fornecedor_aval, linked lazily to one UnidadeFatFornecedor, with
 * a day-precision date, a Double efficiency and a note of up to 500 characters. Equality and
 * hashing use only the generated key, and unlike the sibling entities it keeps Object's default
 * toString.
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

/**
 * An evaluation of a supplier's lead time: the efficiency (in percent) found on a date.
 */
@Entity
@Table(name = "lead_time_fornecedor_aval")
public class LeadTimeFornecedorAval implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_lead_time_fornecedor_aval")
    private Long identificador;

    /**
     * Lazy link; its fields can be read only while the persistence session that loaded this row is
     * still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_avaliacao")
    private Date dataAvaliacao;

    /**
     * A Double wrapper, so an evaluation without a figure stays null; nothing in this class limits
     * its range.
     */
    @Column(name = "eficiencia")
    private Double eficiencia;

    /**
     * length = 500 only shapes the column in generated schema; the entity itself never truncates
     * or checks the text.
     */
    @Column(name = "observacao", length = 500)
    private String observacao;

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

    public Date getDataAvaliacao() {
        return dataAvaliacao;
    }

    public void setDataAvaliacao(Date dataAvaliacao) {
        this.dataAvaliacao = dataAvaliacao;
    }

    public Double getEficiencia() {
        return eficiencia;
    }

    public void setEficiencia(Double eficiencia) {
        this.eficiencia = eficiencia;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeadTimeFornecedorAval)) {
            return false;
        }
        // A null key makes two distinct instances unequal even when their evaluation data are
        // identical.
        return identificador != null && identificador.equals(((LeadTimeFornecedorAval) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
