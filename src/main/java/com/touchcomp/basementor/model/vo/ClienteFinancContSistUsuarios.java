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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "cliente_financ_cont_sist_usuari")
public class ClienteFinancContSistUsuarios implements Serializable {

    @Transient
    private List submodulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modulo_sistema")
    private ModuloSistema moduloSistema;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_financ_cont_sist_usu")
    private Long identificador;

    public List getSubmodulos() {
        return submodulos;
    }

    public void setSubmodulos(List submodulos) {
        this.submodulos = submodulos;
    }

    public ModuloSistema getModuloSistema() {
        return moduloSistema;
    }

    public void setModuloSistema(ModuloSistema moduloSistema) {
        this.moduloSistema = moduloSistema;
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
        if (!(obj instanceof ClienteFinancContSistUsuarios)) {
            return false;
        }
        return identificador != null && identificador.equals(((ClienteFinancContSistUsuarios) obj).getIdentificador());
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
