/*
 * Joins a GrupoUsuarioConfiguracoes row to a TipoDoc. It is the element type of that settings
 * class's tiposDoc list and holds the foreign key for it. Both references load lazily, and
 * identity rests only on the generated key.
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
@Table(name = "grupo_usuarios_tipo_doc")
public class GrupoUsuariosTipoDoc implements Serializable {

    /**
     * Owning side of the tiposDoc mapping: this field, not the parent's list, decides
     * id_grupo_usuario_configuracoes when the row is written, so it must be set whenever the link
     * is added to a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_usuario_configuracoes")
    private GrupoUsuarioConfiguracoes grupoUsuarioConfiguracoes;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_doc")
    private TipoDoc tipoDoc;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_usuarios_tipo_doc")
    private Long identificador;

    public GrupoUsuarioConfiguracoes getGrupoUsuarioConfiguracoes() {
        return grupoUsuarioConfiguracoes;
    }

    public void setGrupoUsuarioConfiguracoes(GrupoUsuarioConfiguracoes grupoUsuarioConfiguracoes) {
        this.grupoUsuarioConfiguracoes = grupoUsuarioConfiguracoes;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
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
        if (!(obj instanceof GrupoUsuariosTipoDoc)) {
            return false;
        }
        // Two links to the same settings and TipoDoc are still unequal when their ids differ.
        return identificador != null && identificador.equals(((GrupoUsuariosTipoDoc) obj).getIdentificador());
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
