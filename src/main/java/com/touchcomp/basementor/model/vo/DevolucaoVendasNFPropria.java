/*
 * Maps devolucao_vendas_nf_propria through JPA, joining one DevolucaoVendas to one
 * NotaFiscalPropria through lazy foreign keys on this row. The generated identificador is the sole
 * basis of equals, hashCode and toString, so instances are told apart by id rather than by which
 * return and invoice they join.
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
@Table(name = "devolucao_vendas_nf_propria")
public class DevolucaoVendasNFPropria implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_devolucao_vendas")
    private DevolucaoVendas devolucaoVendas;

    /**
     * Only the foreign key id_nota_fiscal_propria is stored here; the invoice itself is fetched
     * lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_vendas_nf_propria")
    private Long identificador;

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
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
        if (!(obj instanceof DevolucaoVendasNFPropria)) {
            return false;
        }
        // Two instances that point at the same return and invoice but have different ids are not
        // equal.
        return identificador != null && identificador.equals(((DevolucaoVendasNFPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
