/*
 * JPA entity recording one enabled ModulosSistemaSub for a ClienteFinancContSistUsuarios row,
 * stored in cliente_financ_usu_sub_modulos. It is the owning side of that parent's submodulos
 * collection, reached through the field clienteFinancContSistemas. Through the parent's cascade it
 * is saved or deleted along with the parent. Identity is the generated identificador.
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
@Table(name = "cliente_financ_usu_sub_modulos")
public class ClienteFinancUsuSubModulos implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sub_modulo_sistema")
    private ModulosSistemaSub subModuloSistema;

    /**
     * Despite its name, this field references ClienteFinancContSistUsuarios, and its column
     * id_cliente_financ_cont_sistemas holds that entity's key. The parent's mappedBy depends on
     * this exact field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente_financ_cont_sistemas")
    private ClienteFinancContSistUsuarios clienteFinancContSistemas;

    @Id
    @GeneratedValue
    @Column(name = "id_cliente_financ_usu_sub_modul")
    private Long identificador;

    public ModulosSistemaSub getSubModuloSistema() {
        return subModuloSistema;
    }

    public void setSubModuloSistema(ModulosSistemaSub subModuloSistema) {
        this.subModuloSistema = subModuloSistema;
    }

    public ClienteFinancContSistUsuarios getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistUsuarios clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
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
        if (!(obj instanceof ClienteFinancUsuSubModulos)) {
            return false;
        }
        // Reads the other side through getIdentificador, so a subclass instance with the same
        // non-null key also compares equal.
        return identificador != null && identificador.equals(((ClienteFinancUsuSubModulos) obj).getIdentificador());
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
