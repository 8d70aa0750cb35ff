/*
 * Maps usuario_empresa as a JPA entity that joins a UsuarioBasico to an Empresa and a Grupo, with
 * its own activity flag, under a generated id. It is the owning side of UsuarioBasico.empresas, so
 * the id_usuario_basico column written here is what places a row in that list. Equality and
 * hashing use the id alone.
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
@Table(name = "usuario_empresa")
public class UsuarioEmpresa implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Owning side of the relation: set this field, not only the list in UsuarioBasico, or the link
     * is stored as null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario_basico")
    private UsuarioBasico usuarioBasico;

    @Id
    @GeneratedValue
    @Column(name = "id_usuario_empresa")
    private Long identificador;

    /**
     * A Short column separate from Usuario.ativo, and nothing in this class reads or checks it.
     */
    @Column(name = "ativo")
    private Short ativo;

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public UsuarioBasico getUsuarioBasico() {
        return usuarioBasico;
    }

    public void setUsuarioBasico(UsuarioBasico usuarioBasico) {
        this.usuarioBasico = usuarioBasico;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only to itself or to an instance with the same non-null id, so new rows compared
     * before saving are all distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsuarioEmpresa)) {
            return false;
        }
        return identificador != null && identificador.equals(((UsuarioEmpresa) obj).getIdentificador());
    }

    /**
     * Stays 0 until the id is generated, so sets holding unsaved instances see a different hash
     * after persisting.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or null for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
