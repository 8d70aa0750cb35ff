/*
 * Pairs one ModeloFiscal with one UnidadeFederativa in table modelo_fiscal_uf through lazy
 * many-to-one foreign keys, plus an ativo flag. Both links are owned here, so setting these fields
 * is what writes the join columns. Equality, hashing and toString depend only on the generated
 * key.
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
@Table(name = "modelo_fiscal_uf")
public class ModeloFiscalUF implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * The value 1 is a Java-side initialiser, so only a freshly constructed instance carries it.
     * When the provider loads a row, it overwrites the field with the column value, which may be
     * null.
     */
    @Column(name = "ativo")
    private Short ativo = 1;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_uf")
    private Long identificador;

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalUF)) {
            return false;
        }
        // Two new instances with identical state but null keys are unequal. Their hash is 0 while
        // the key is null.
        return identificador != null && identificador.equals(((ModeloFiscalUF) obj).getIdentificador());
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
