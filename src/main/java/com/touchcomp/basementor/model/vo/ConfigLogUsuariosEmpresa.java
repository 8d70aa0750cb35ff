/*
 * Maps config_log_usuarios_empresa, a link row that puts one Empresa into a ConfigLogUsuarios. It
 * holds a lazy reference to each, and the parent reference is the owning side of that parent's
 * empresas list.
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
@Table(name = "config_log_usuarios_empresa")
public class ConfigLogUsuariosEmpresa implements Serializable {

    /**
     * Lazy and without cascade, so the company must already be saved when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_config_log_usuarios_empresa")
    private Long identificador;

    /**
     * Only this field's value fills id_config_log_usuarios, because ConfigLogUsuarios.empresas is
     * mapped by it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_config_log_usuarios")
    private ConfigLogUsuarios configLogUsuarios;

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
     * Must be called with the parent before saving, or the entry is stored without a link to it.
     */
    public void setConfigLogUsuarios(ConfigLogUsuarios configLogUsuarios) {
        this.configLogUsuarios = configLogUsuarios;
    }

    /**
     * Same object or same non-null identifier; the company is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigLogUsuariosEmpresa)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConfigLogUsuariosEmpresa) obj).getIdentificador());
    }

    /**
     * Hash is 0 while unsaved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
