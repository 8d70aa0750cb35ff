/*
 * Maps one row of produto_aliquota_uf_cst, which ties a ProdutoAliquotaUF to an IncidenciaIcms
 * with an end date. This side owns the id_produto_aliquota_uf column, so setProdutoAliquotaUF is
 * what stores the link to the parent. The parent's cstPrincipal list is the mapped mirror of that
 * link, and equality rests on the generated identifier.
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
@Table(name = "produto_aliquota_uf_cst")
public class ProdutoAliquotaUFCST implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_produto_aliquota_uf_cst")
    private Long identificador;

    /**
     * Lazy, so the getter may return an uninitialized proxy whose fields load only while a
     * persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_produto_aliquota_uf")
    private ProdutoAliquotaUF produtoAliquotaUF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is not stored
     * in the column.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_final")
    private Date dataFinal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ProdutoAliquotaUF getProdutoAliquotaUF() {
        return produtoAliquotaUF;
    }

    public void setProdutoAliquotaUF(ProdutoAliquotaUF produtoAliquotaUF) {
        this.produtoAliquotaUF = produtoAliquotaUF;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutoAliquotaUFCST)) {
            return false;
        }
        // An unsaved instance with a null identifier equals only itself; saved instances match by
        // identifier value, e.g. two copies loaded with identifier 5 are equal.
        return identificador != null && identificador.equals(((ProdutoAliquotaUFCST) obj).getIdentificador());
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
