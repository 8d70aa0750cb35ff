/*
 * Maps table ciotmd_fe, which ties a code string to a Pessoa and to a ManifestoCteEletronico
 * through two lazily fetched foreign keys, id_pessoa_responsavel_ciot and
 * id_manifesto_cte_eletronico. Equality and hashing use only the generated identificador.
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
@Table(name = "ciotmd_fe")
public class CIOTMDFe implements Serializable {

    @Column(name = "codigo_ciot")
    private String codigoCIOT;

    /**
     * Lazy many-to-one, so the Pessoa row is fetched on first access rather than with this entity.
     * Reading it therefore needs the persistence context to be open, unless the row was already
     * loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_responsavel_ciot")
    private Pessoa pessoaResponsavelCIOT;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    @Id
    @GeneratedValue
    @Column(name = "id_ciotmd_fe")
    private Long identificador;

    public String getCodigoCIOT() {
        return codigoCIOT;
    }

    public void setCodigoCIOT(String codigoCIOT) {
        this.codigoCIOT = codigoCIOT;
    }

    public Pessoa getPessoaResponsavelCIOT() {
        return pessoaResponsavelCIOT;
    }

    public void setPessoaResponsavelCIOT(Pessoa pessoaResponsavelCIOT) {
        this.pessoaResponsavelCIOT = pessoaResponsavelCIOT;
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
        if (!(obj instanceof CIOTMDFe)) {
            return false;
        }
        // Both sides must carry the same non-null key. An instance not yet saved equals only
        // itself, even when compared with another unsaved instance that has identical fields.
        return identificador != null && identificador.equals(((CIOTMDFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null identifier yields the text "null", so an unsaved record prints
        // as that word.
        return String.valueOf(identificador);
    }
}
