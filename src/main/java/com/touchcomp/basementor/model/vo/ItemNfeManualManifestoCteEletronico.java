/*
 * Maps one row of item_nfe_manual_manifesto_cte_e through JPA field annotations. Each row holds
 * the chaveNfe and chaveNfeAux strings plus origin, destination and descarregamento places, each
 * given as a lazily loaded UnidadeFederativa and Cidade. The class only stores these references.
 * It does not check that a Cidade lies in the matching UnidadeFederativa, or that the key strings
 * follow any format. Equality and hashing follow only the generated identificador.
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

/**
 * The table name is 31 characters long and differs from the class name, so native SQL uses
 * item_nfe_manual_manifesto_cte_e as written, while JPQL uses the class name.
 */
@Entity
@Table(name = "item_nfe_manual_manifesto_cte_e")
public class ItemNfeManualManifestoCteEletronico implements Serializable {

    /**
     * Each place is split into a UF reference and a Cidade reference held in separate columns, so
     * changing ufOrigem leaves cidadeOrigem as it was.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_origem")
    private UnidadeFederativa ufOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_destino")
    private UnidadeFederativa ufDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_uf_descarregamento")
    private UnidadeFederativa ufDescarregamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_origem")
    private Cidade cidadeOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_destino")
    private Cidade cidadeDestino;

    /**
     * Stored as given: no length, pattern or uniqueness rule is mapped for either key column.
     */
    @Column(name = "chave_nfe")
    private String chaveNfe;

    @Column(name = "chave_nfe_aux")
    private String chaveNfeAux;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cidade_descarregamento")
    private Cidade cidadeDescarregamento;

    /**
     * The id column name is also 31 characters, ending in _ct, and differs from the field name;
     * native queries use the column name.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_item_nfe_manual_manifesto_ct")
    private Long identificador;

    public UnidadeFederativa getUfOrigem() {
        return ufOrigem;
    }

    public void setUfOrigem(UnidadeFederativa ufOrigem) {
        this.ufOrigem = ufOrigem;
    }

    public UnidadeFederativa getUfDestino() {
        return ufDestino;
    }

    public void setUfDestino(UnidadeFederativa ufDestino) {
        this.ufDestino = ufDestino;
    }

    public UnidadeFederativa getUfDescarregamento() {
        return ufDescarregamento;
    }

    public void setUfDescarregamento(UnidadeFederativa ufDescarregamento) {
        this.ufDescarregamento = ufDescarregamento;
    }

    public Cidade getCidadeOrigem() {
        return cidadeOrigem;
    }

    public void setCidadeOrigem(Cidade cidadeOrigem) {
        this.cidadeOrigem = cidadeOrigem;
    }

    public Cidade getCidadeDestino() {
        return cidadeDestino;
    }

    public void setCidadeDestino(Cidade cidadeDestino) {
        this.cidadeDestino = cidadeDestino;
    }

    public String getChaveNfe() {
        return chaveNfe;
    }

    public void setChaveNfe(String chaveNfe) {
        this.chaveNfe = chaveNfe;
    }

    public String getChaveNfeAux() {
        return chaveNfeAux;
    }

    public void setChaveNfeAux(String chaveNfeAux) {
        this.chaveNfeAux = chaveNfeAux;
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

    /**
     * An unsaved item (null id) equals only itself. Saved items match on equal ids, including
     * through lazy proxies, because the getter is used.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemNfeManualManifestoCteEletronico)) {
            return false;
        }
        return identificador != null && identificador.equals(((ItemNfeManualManifestoCteEletronico) obj).getIdentificador());
    }

    /**
     * Returns 0 for a null id, so the hash changes when persist assigns one.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
