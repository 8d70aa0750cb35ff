/*
 * Maps ncm_mod_fiscal as a JPA entity that links an Ncm to a ModeloFiscal through two lazy foreign
 * keys and has a generated id. Nothing in the class stops two rows from pairing the same Ncm and
 * ModeloFiscal. Because equals and hashCode compare only identificador, such rows stay distinct in
 * sets.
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
@Table(name = "ncm_mod_fiscal")
public class NcmModFiscal implements Serializable {

    /**
     * Both links are read from their tables only when first accessed, and each is null when its
     * foreign key column is empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ncm")
    private Ncm ncm;

    @Id
    @GeneratedValue
    @Column(name = "id_ncm_mod_fiscal")
    private Long identificador;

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

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NcmModFiscal)) {
            return false;
        }
        return identificador != null && identificador.equals(((NcmModFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This prints the id rather than the linked codes, so a loaded link with id 12 shows as
        // "12" and an unsaved one shows as "null".
        return String.valueOf(identificador);
    }
}
