/*
 * Maps codigo_receita_obrig_fiscal_uf, linking one CodigoReceitaObrigacaoFiscal to one
 * UnidadeFederativa. The row is the owning side of the parent's unidadeFederativas list, and its
 * text form is the federative unit's own toString.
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
@Table(name = "codigo_receita_obrig_fiscal_uf")
public class CodigoReceitaObrigFiscalUf implements Serializable {

    /**
     * Writes id_codigo_receita. The parent's list maps to this field by name, so it must be set
     * for the row to appear in that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_codigo_receita")
    private CodigoReceitaObrigacaoFiscal codigoReceita;

    /**
     * Lazily fetched link written to id_unidade_federativa.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    @Id
    @GeneratedValue
    @Column(name = "id_codigo_receita_obrig_fiscal_")
    private Long identificador;

    public CodigoReceitaObrigacaoFiscal getCodigoReceita() {
        return codigoReceita;
    }

    public void setCodigoReceita(CodigoReceitaObrigacaoFiscal codigoReceita) {
        this.codigoReceita = codigoReceita;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Compares keys only, so two rows linking the same unit to the same code are still distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodigoReceitaObrigFiscalUf)) {
            return false;
        }
        return identificador != null && identificador.equals(((CodigoReceitaObrigFiscalUf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns an empty string when no unit is set; otherwise it delegates to the unit's toString.
     */
    @Override
    public String toString() {
        return unidadeFederativa == null ? "" : unidadeFederativa.toString();
    }
}
