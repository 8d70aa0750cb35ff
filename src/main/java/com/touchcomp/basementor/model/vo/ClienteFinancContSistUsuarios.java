/*
 * JPA entity tying a ModuloSistema to a ClienteFinancContSistemas and owning the list of
 * sub-modules enabled under it, stored in cliente_financ_cont_sist_usuari. It sits between two
 * entities. ClienteFinancContSistemas maps its usuariosModulo collection onto the
 * clienteFinancContSistemas field here. ClienteFinancUsuSubModulos rows are cascaded from this
 * entity. Identity rests solely on identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "cliente_financ_cont_sist_usuari")
public class ClienteFinancContSistUsuarios implements Serializable {

    /**
     * mappedBy names the child's field clienteFinancContSistemas, which holds a
     * ClienteFinancContSistUsuarios despite its name. Cascade ALL persists and removes sub-modules
     * together with this row, and orphanRemoval deletes a sub-module's row when it is taken out of
     * this list. The list is null until set.
     */
    @OneToMany(mappedBy = "clienteFinancContSistemas", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ClienteFinancUsuSubModulos> submodulos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modulo_sistema")
    private ModuloSistema moduloSistema;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_financ_cont_sist_usu")
    private Long identificador;

    /**
     * The owning side of the parent's usuariosModulo collection; the join column is written from
     * this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financ_cont_sistemas")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    public List<ClienteFinancUsuSubModulos> getSubmodulos() {
        return submodulos;
    }

    public void setSubmodulos(List<ClienteFinancUsuSubModulos> submodulos) {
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

    public ClienteFinancContSistemas getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFinancContSistUsuarios)) {
            return false;
        }
        // A null identificador makes this false for every other instance, so two unsaved objects
        // with the same module never compare equal.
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
