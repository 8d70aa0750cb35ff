/*
 * Holds a user group's settings: a title type, a list of document-type links and a list of
 * class-module links, both owned by this row, and a list of options that is not persisted. Saving
 * or deleting the settings carries through to both owned lists, and a link removed from either
 * list is deleted. Identity rests only on the generated key.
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
import javax.persistence.Transient;

@Entity
@Table(name = "grupo_usuario_configuracoes")
public class GrupoUsuarioConfiguracoes implements Serializable {

    /**
     * Raw List, so targetEntity names the element type for the mapping. Each child's
     * grupoUsuarioConfiguracoes field owns the foreign key, so a child added here must also have
     * that field set to this object to be linked.
     */
    @OneToMany(mappedBy = "grupoUsuarioConfiguracoes", targetEntity = GrupoUsuariosTipoDoc.class, cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List tiposDoc;

    @Column(name = "tipo_titulo")
    private Short tipoTitulo;

    /**
     * Transient, so this list is never read from or written to the table and lasts only as long as
     * this object.
     */
    @Transient
    private List opcoesGrupo;

    /**
     * Owned in the same way as tiposDoc: removing an element deletes that child row on flush, and
     * each child must point back to this object.
     */
    @OneToMany(mappedBy = "grupoUsuarioConfiguracoes", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<GrupoClassModulo> grupoClassModulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_usuario_configuracoes")
    private Long identificador;

    public List getTiposDoc() {
        return tiposDoc;
    }

    public void setTiposDoc(List tiposDoc) {
        this.tiposDoc = tiposDoc;
    }

    public Short getTipoTitulo() {
        return tipoTitulo;
    }

    public void setTipoTitulo(Short tipoTitulo) {
        this.tipoTitulo = tipoTitulo;
    }

    public List getOpcoesGrupo() {
        return opcoesGrupo;
    }

    public void setOpcoesGrupo(List opcoesGrupo) {
        this.opcoesGrupo = opcoesGrupo;
    }

    public List<GrupoClassModulo> getGrupoClassModulo() {
        return grupoClassModulo;
    }

    public void setGrupoClassModulo(List<GrupoClassModulo> grupoClassModulo) {
        this.grupoClassModulo = grupoClassModulo;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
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
        if (!(obj instanceof GrupoUsuarioConfiguracoes)) {
            return false;
        }
        return identificador != null && identificador.equals(((GrupoUsuarioConfiguracoes) obj).getIdentificador());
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
