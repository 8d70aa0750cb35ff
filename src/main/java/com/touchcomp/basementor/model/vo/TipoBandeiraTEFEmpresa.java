/*
 * Maps tipo_bandeira_tef_empresa rows to an entity linking one TipoBandeiraTEF to one Empresa
 * under a generated key. Its tipoBandeiraTEF field is the owning side of the parent's empresas
 * list, so it alone writes id_tipo_bandeira_tef, and the parent's cascade and orphan removal
 * govern when rows are saved or deleted.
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
@Table(name = "tipo_bandeira_tef_empresa")
public class TipoBandeiraTEFEmpresa implements Serializable {

    /**
     * Must point at the parent whose empresas list holds this row; adding the row only to that
     * list leaves the column null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_bandeira_tef")
    private TipoBandeiraTEF tipoBandeiraTEF;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_bandeira_tef_empresa")
    private Long identificador;

    public TipoBandeiraTEF getTipoBandeiraTEF() {
        return tipoBandeiraTEF;
    }

    public void setTipoBandeiraTEF(TipoBandeiraTEF tipoBandeiraTEF) {
        this.tipoBandeiraTEF = tipoBandeiraTEF;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Two links are equal only when they share a non-null id, so two unsaved links to the same
     * pair of rows are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoBandeiraTEFEmpresa)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoBandeiraTEFEmpresa) obj).getIdentificador());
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
