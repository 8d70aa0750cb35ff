/*
 * Maps grupo_empresas_rel with a generated key and a list of GrupoEmpresasRelEmp rows joined
 * through the grupo_empresas__empresas table. This side owns the join table and cascades nothing,
 * so the linked rows must already be saved.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "grupo_empresas_rel")
public class GrupoEmpresasRel implements Serializable {

    /**
     * Changing the list only adds or removes rows in grupo_empresas__empresas, keyed by
     * id_grupo_empresas_rel and id_grupo_empresas_rel_emp_r; the GrupoEmpresasRelEmp rows
     * themselves are untouched.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "grupo_empresas__empresas", joinColumns = @JoinColumn(name = "id_grupo_empresas_rel"), inverseJoinColumns = @JoinColumn(name = "id_grupo_empresas_rel_emp_r"))
    private List<GrupoEmpresasRelEmp> empresas;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_empresas_rel")
    private Long identificador;

    public List<GrupoEmpresasRelEmp> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<GrupoEmpresasRelEmp> empresas) {
        this.empresas = empresas;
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
        if (!(obj instanceof GrupoEmpresasRel)) {
            return false;
        }
        // Equal only when both share a non-null generated id.
        return identificador != null && identificador.equals(((GrupoEmpresasRel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before the id is generated, so the hash shifts on the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
