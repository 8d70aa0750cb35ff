/*
 * maps one row of the login table to a login name and password pair, tied one to one to a
 * UsuarioBasico, with equality, hash and text form all resting on the generated id.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "login")
public class Login implements Serializable {

    @Column(name = "senha")
    private String senha;

    @Column(name = "login")
    private String login;

    @Id
    @GeneratedValue
    @Column(name = "id_login")
    private Long identificador;

    /**
     * this side holds the foreign key id_usuario_basico; the user row is read only on first access
     * to the field, which needs an open persistence context.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_basico")
    private UsuarioBasico usuarioBasico;

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public UsuarioBasico getUsuarioBasico() {
        return usuarioBasico;
    }

    public void setUsuarioBasico(UsuarioBasico usuarioBasico) {
        this.usuarioBasico = usuarioBasico;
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
        if (!(obj instanceof Login)) {
            return false;
        }
        // a login whose id is still null equals only itself; the other id is read through its
        // getter, so a lazy proxy whose own fields stay unset still compares by id.
        return identificador != null && identificador.equals(((Login) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, then the hash of the id once it is generated on persist, so a
        // hash-based set filled before the save no longer finds the entry.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // gives the text null for an unsaved login.
        return String.valueOf(identificador);
    }
}
