/*
 * Maps devolucao_vendas_lanc_comissao through JPA as a row that links one DevolucaoVendas to one
 * LancamentoComissaoRepresentante through two lazy foreign keys. The generated identificador alone
 * decides equality, hash and text form.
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
@Table(name = "devolucao_vendas_lanc_comissao")
public class DevolucaoVendasLancComissao implements Serializable {

    /**
     * The join column name is used exactly as written; it must match the database column, not the
     * field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_lancamento_comissao_represen")
    private LancamentoComissaoRepresentante lancamentoComissaoRepresentante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_devolucao_vendas")
    private DevolucaoVendas devolucaoVendas;

    /**
     * Null until the provider assigns it on persist; equals treats an instance with a null id as
     * equal only to itself.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_devolucao_vendas_lanc_comiss")
    private Long identificador;

    public LancamentoComissaoRepresentante getLancamentoComissaoRepresentante() {
        return lancamentoComissaoRepresentante;
    }

    public void setLancamentoComissaoRepresentante(LancamentoComissaoRepresentante lancamentoComissaoRepresentante) {
        this.lancamentoComissaoRepresentante = lancamentoComissaoRepresentante;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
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
        if (!(obj instanceof DevolucaoVendasLancComissao)) {
            return false;
        }
        return identificador != null && identificador.equals(((DevolucaoVendasLancComissao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for a null id, so hash and equality both follow
        // identificador, and the hash shifts once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" when none is set.
        return String.valueOf(identificador);
    }
}
