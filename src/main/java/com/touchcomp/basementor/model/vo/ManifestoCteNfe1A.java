/*
 * Maps table manifesto_cte_nfe1_a with the same three lazily fetched references as ManifestoCteNfe
 * (a NotaFiscalPropria, unloading state and unloading city), under its own generated key column
 * id_manifesto_cte_nfe1_a. The two classes are unrelated types, so rows of one never equal rows of
 * the other even when their keys match. Equality, hashing and toString use only the key.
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
@Table(name = "manifesto_cte_nfe1_a")
public class ManifestoCteNfe1A implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    /**
     * Only the foreign key in id_nfe is read with this row; the NotaFiscalPropria itself loads on
     * first access, and a null here means no note is linked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nfe")
    private NotaFiscalPropria nfe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_descarregamento")
    private Cidade cidadeDescarregamento;

    @Id
    @GeneratedValue
    @Column(name = "id_manifesto_cte_nfe1_a")
    private Long identificador;

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
    }

    public NotaFiscalPropria getNfe() {
        return nfe;
    }

    public void setNfe(NotaFiscalPropria nfe) {
        this.nfe = nfe;
    }

    public Cidade getCidadeDescarregamento() {
        return cidadeDescarregamento;
    }

    public void setCidadeDescarregamento(Cidade cidadeDescarregamento) {
        this.cidadeDescarregamento = cidadeDescarregamento;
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
        if (!(obj instanceof ManifestoCteNfe1A)) {
            return false;
        }
        return identificador != null && identificador.equals(((ManifestoCteNfe1A) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the key is null, and the value changes once the key is
        // generated. Keep unsaved instances out of hashed collections until they are saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
