/*
 * Maps the grupo table, which holds a group with a unique description, an update timestamp, its
 * owned NodoGrupo children, a cascaded GrupoUsuarioConfiguracoes and the vo_classes text and
 * grupo_usuario_class entries. The child list and the configuration follow the group through
 * persist, merge and delete by cascade. Equality and hashing use the generated key, and toString
 * shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The UNQ1_GRUPO constraint makes the database reject a second group with the same descricao when
 * the insert or update is flushed.
 */
@Entity
@Table(name = "grupo", uniqueConstraints = @UniqueConstraint(name = "UNQ1_GRUPO", columnNames = {"descricao"}))
public class Grupo implements Serializable {

    // NodoGrupo owns the foreign key through its grupo field, so a node is linked only if that
    // field points here, and removing a node from this list deletes its row because of
    // orphanRemoval.
    @OneToMany(mappedBy = "grupo", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<NodoGrupo> nodosGrupo;

    @Column(name = "descricao")
    private String descricao;

    // A Timestamp keeps the time of day as well as the date.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo")
    private Long identificador;

    // Read by the login's own SQL (ServiceLoginOtimizado.getVoClasses).
    @Column(name = "vo_classes")
    private String voClasses;

    // CascadeType.ALL on this many-to-one means persisting, merging or removing the group does the
    // same to its configuration, so deleting a group also deletes the configuration it references.
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_grupo_usuario_configuracoes")
    private GrupoUsuarioConfiguracoes grupoUsuarioConfiguracoes;

    // Read by the login's own SQL (ServiceLoginOtimizado.getClassesMapeadasViaBanco).
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "grupo_usuario_class", joinColumns = @JoinColumn(name = "id_grupo"))
    @Column(name = "path_class")
    private List<String> classesMapeadas;

    public List<NodoGrupo> getNodosGrupo() {
        return nodosGrupo;
    }

    public void setNodosGrupo(List<NodoGrupo> nodosGrupo) {
        this.nodosGrupo = nodosGrupo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoUsuarioConfiguracoes getGrupoUsuarioConfiguracoes() {
        return grupoUsuarioConfiguracoes;
    }

    public void setGrupoUsuarioConfiguracoes(GrupoUsuarioConfiguracoes grupoUsuarioConfiguracoes) {
        this.grupoUsuarioConfiguracoes = grupoUsuarioConfiguracoes;
    }

    // Equal only to the same object or to a group with the same non-null key, which leaves unsaved
    // groups distinct even if their descriptions match.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Grupo)) {
            return false;
        }
        return identificador != null && identificador.equals(((Grupo) obj).getIdentificador());
    }

    // The hash is 0 until the key is assigned.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns the description, or an empty string when it is null.
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}
