/*
 * Maps a row of manifesto_cte_contratante: a link between one Pessoa and one
 * ManifestoCteEletronico. It is the child side of the manifest's manifestoCteContratante list,
 * which cascades all operations and removes orphans. Equality and hashing rely only on the
 * generated id.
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
@Table(name = "manifesto_cte_contratante")
public class ManifestoCteContratante implements Serializable {

    /**
     * Lazy proxy reference. The Pessoa itself is not cascaded from here, so it must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Holds the foreign key that ManifestoCteEletronico.manifestoCteContratante reads through
     * mappedBy. It must point at the manifest for the row to be linked on save.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    @Id
    @GeneratedValue
    @Column(name = "id_manifesto_cte_contratante")
    private Long identificador;

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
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
        if (!(obj instanceof ManifestoCteContratante)) {
            return false;
        }
        // Reads the other side's id via its getter so that proxies compare by id. Instances
        // without an id are equal only to themselves.
        return identificador != null && identificador.equals(((ManifestoCteContratante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id and changes to the Long hash once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
