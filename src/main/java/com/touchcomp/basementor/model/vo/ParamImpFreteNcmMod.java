/*
 * Maps one row of param_imp_frete_ncm_mod, pairing an Ncm with a ModeloFiscal under a generated
 * key. Both are lazy many-to-one links. Nothing in this class stops two rows from holding the same
 * pair, and since equality compares only keys, such rows stay distinct.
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
@Table(name = "param_imp_frete_ncm_mod")
public class ParamImpFreteNcmMod implements Serializable {

    /**
     * The Ncm is loaded lazily, on first access, within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    /**
     * The ModeloFiscal is loaded lazily through id_modelo_fiscal. It is set independently of ncm.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @Id
    @GeneratedValue
    @Column(name = "id_param_imp_frete_ncm_mod")
    private Long identificador;

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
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
        if (!(obj instanceof ParamImpFreteNcmMod)) {
            return false;
        }
        // An unsaved instance equals only itself. Saved instances are equal only when their keys
        // match, whatever Ncm and ModeloFiscal they hold.
        return identificador != null && identificador.equals(((ParamImpFreteNcmMod) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until the key is assigned.
        return String.valueOf(identificador);
    }
}
