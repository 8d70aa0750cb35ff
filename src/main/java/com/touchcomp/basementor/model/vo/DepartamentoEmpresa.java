/*
 * Persists one departamento_empresa row linking an Empresa to a DepartamentoColaborador, and is
 * the owning side of DepartamentoColaborador.empresas; equality, hash and text form use only the
 * generated key.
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
@Table(name = "departamento_empresa")
public class DepartamentoEmpresa implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_departamento_empresa")
    private Long identificador;

    /**
     * Foreign key id_empresa, lazily fetched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Owning side: this field, not the parent's list, decides the value written to
     * id_departamento_colaborador, so it must be set on every child placed in that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_departamento_colaborador")
    private DepartamentoColaborador departamentoColaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public DepartamentoColaborador getDepartamentoColaborador() {
        return departamentoColaborador;
    }

    public void setDepartamentoColaborador(DepartamentoColaborador departamentoColaborador) {
        this.departamentoColaborador = departamentoColaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DepartamentoEmpresa)) {
            return false;
        }
        // Rows match only on a shared non-null key, not on the Empresa or parent they reference.
        return identificador != null && identificador.equals(((DepartamentoEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the key is generated and the key's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or null for an unsaved row.
        return String.valueOf(identificador);
    }
}
