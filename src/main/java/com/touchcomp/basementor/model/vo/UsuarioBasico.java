/*
 * Maps the usuario_basico table, gathering one Pessoa, one Login and a list of UsuarioEmpresa rows
 * around a generated id. The list and the Login are owned by the other side through their
 * usuarioBasico fields. Equality, hashing and text follow the same id-based rules as Usuario,
 * whose toString relays this one.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "usuario_basico")
public class UsuarioBasico implements Serializable {

    /**
     * Inverse side, because the join column lives in UsuarioEmpresa.usuarioBasico. Adding to this
     * list alone stores no link, so each element must point back here. Cascade ALL persists and
     * removes the elements together with this row.
     */
    @OneToMany(mappedBy = "usuarioBasico", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private List<UsuarioEmpresa> empresas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Also owned by the Login side and cascades all operations to it. It is not marked LAZY,
     * unlike the other references.
     */
    @OneToOne(mappedBy = "usuarioBasico", cascade = CascadeType.ALL)
    private Login login;

    @Id
    @GeneratedValue
    @Column(name = "id_usuario_basico")
    private Long identificador;

    public List<UsuarioEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<UsuarioEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same object or for matching non-null ids, so unsaved instances never
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsuarioBasico)) {
            return false;
        }
        return identificador != null && identificador.equals(((UsuarioBasico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Empty string when no Pessoa is set, otherwise the Pessoa's own text.
     */
    @Override
    public String toString() {
        return pessoa == null ? "" : pessoa.toString();
    }
}
