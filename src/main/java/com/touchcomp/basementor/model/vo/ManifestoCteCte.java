/*
 * Maps a row of manifesto_cte_cte: one Cte placed on a ManifestoCteEletronico, with its own Cidade
 * and UnidadeFederativa of descarregamento. It is the child side of the manifest's cte list, which
 * cascades all operations and deletes rows removed from the list. Identity is only the generated
 * id.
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
@Table(name = "manifesto_cte_cte")
public class ManifestoCteCte implements Serializable {

    /**
     * Lazy reference to an existing Cte. No cascade is declared here, so the Cte is neither saved
     * nor deleted with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cte")
    private Cte cte;

    /**
     * The owning side of ManifestoCteEletronico.cte (mappedBy = "manifestoCteEletronico"). An
     * element added to that list without this field set is saved with a null foreign key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    /**
     * This per-row city and the UF below are stored separately from the manifest's own
     * ufDescarregamento, and no code here keeps them consistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_descarregamento")
    private Cidade cidadeDescarregamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    @Id
    @GeneratedValue
    @Column(name = "id_manifesto_cte_cte")
    private Long identificador;

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
    }

    public Cidade getCidadeDescarregamento() {
        return cidadeDescarregamento;
    }

    public void setCidadeDescarregamento(Cidade cidadeDescarregamento) {
        this.cidadeDescarregamento = cidadeDescarregamento;
    }

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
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
        if (!(obj instanceof ManifestoCteCte)) {
            return false;
        }
        // Uses the getter on the other object so that proxies work. With a null id, two rows for
        // the same Cte are still different objects for equality.
        return identificador != null && identificador.equals(((ManifestoCteCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until persist assigns the id and then becomes the Long hash, so rows held in a
        // HashSet before saving may be misplaced.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" when unsaved.
        return String.valueOf(identificador);
    }
}
