/*
 * Maps natureza_operacao_empresa_manif as a JPA entity that pairs a NaturezaOperacaoManifestoCte
 * with an Empresa and holds a serie for that pair. Unlike the Integer serie in
 * NaturezaOperacaoEmpresa, this serie is a String, so compare it with equals rather than
 * numerically. Both links are lazy foreign keys, and equality, hash and text form depend only on
 * the generated identificador.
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
@Table(name = "natureza_operacao_empresa_manif")
public class NaturezaOperacaoEmpresaManifesto implements Serializable {

    @Column(name = "serie")
    private String serie;

    /**
     * The foreign key column is id_natureza_operacao_manif_cte, and the linked row is fetched only
     * when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_natureza_operacao_manif_cte")
    private NaturezaOperacaoManifestoCte naturezaOperacaoManifestoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The provider fills this in when the entity is persisted, so it stays null on a new instance
     * until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_natureza_operacao_empresa_ma")
    private Long identificador;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public NaturezaOperacaoManifestoCte getNaturezaOperacaoManifestoCte() {
        return naturezaOperacaoManifestoCte;
    }

    public void setNaturezaOperacaoManifestoCte(NaturezaOperacaoManifestoCte naturezaOperacaoManifestoCte) {
        this.naturezaOperacaoManifestoCte = naturezaOperacaoManifestoCte;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        if (!(obj instanceof NaturezaOperacaoEmpresaManifesto)) {
            return false;
        }
        return identificador != null && identificador.equals(((NaturezaOperacaoEmpresaManifesto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the id is null and the Long's hash once it is set, so
        // persist before adding an instance to a HashSet or HashMap, or it stays filed under the
        // old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
