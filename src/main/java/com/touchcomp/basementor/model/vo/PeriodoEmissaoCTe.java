/*
 * Maps one row of periodo_emissao_c_te, linking a company to a TipoEmissaoCTe with a Short ativo
 * flag. It holds values only, and its equality and hashing follow the generated id.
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
@Table(name = "periodo_emissao_c_te")
public class PeriodoEmissaoCTe implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_periodo_emissao_c_te")
    private Long identificador;

    /**
     * Both associations are lazy and do not cascade, so the referenced type and company must
     * already be persistent when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_emissao_c_te")
    private TipoEmissaoCTe tipoEmissaoCTe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as a Short code with no default; null until set or loaded.
     */
    @Column(name = "ativo")
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeriodoEmissaoCTe)) {
            return false;
        }
        // The other id is read through its getter so that a lazy proxy supplies it. A null id on
        // this side always yields false.
        return identificador != null && identificador.equals(((PeriodoEmissaoCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Unsaved rows all hash to 0, and the hash changes once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
