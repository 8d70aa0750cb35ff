/*
 * Maps one row of opcoes_faturamento_manifesto_co: a Short value, a lazy Pessoa reference and the
 * lazy back-reference to the parent OpcoesFaturamentoManifestoCte. The parent's contratantes list
 * is mapped by that back-reference, so setting it here is what writes
 * id_opcoes_faturamento_manifesto.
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
@Table(name = "opcoes_faturamento_manifesto_co")
public class OpcoesFaturamentoManifestoContratante implements Serializable {

    /**
     * A raw Short column, unlike the parent's field of the same name, which references a
     * TipoTransportadorMDFe entity.
     */
    @Column(name = "tipo_transportador_md_fe")
    private Short tipoTransportadorMDFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_contratante")
    private Pessoa contratante;

    /**
     * Owning side of the parent's contratantes list; leaving it null stores the row with no parent
     * even if the object sits in that list, and the parent's orphan removal deletes this row once
     * it leaves the list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_faturamento_manifesto")
    private OpcoesFaturamentoManifestoCte opcoesFaturamentoManifestoCte;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_faturam_manife_contra")
    private Long identificador;

    public Short getTipoTransportadorMDFe() {
        return tipoTransportadorMDFe;
    }

    public void setTipoTransportadorMDFe(Short tipoTransportadorMDFe) {
        this.tipoTransportadorMDFe = tipoTransportadorMDFe;
    }

    public Pessoa getContratante() {
        return contratante;
    }

    public void setContratante(Pessoa contratante) {
        this.contratante = contratante;
    }

    public OpcoesFaturamentoManifestoCte getOpcoesFaturamentoManifestoCte() {
        return opcoesFaturamentoManifestoCte;
    }

    public void setOpcoesFaturamentoManifestoCte(OpcoesFaturamentoManifestoCte opcoesFaturamentoManifestoCte) {
        this.opcoesFaturamentoManifestoCte = opcoesFaturamentoManifestoCte;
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
        if (!(obj instanceof OpcoesFaturamentoManifestoContratante)) {
            return false;
        }
        // A null key matches only the same instance; the other key is read through its getter so a
        // lazy proxy still compares by key.
        return identificador != null && identificador.equals(((OpcoesFaturamentoManifestoContratante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes the key alone, 0 while it is null, so the hash of an instance changes on its
        // first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, e.g. 7 gives "7" and an unsaved row gives "null".
        return String.valueOf(identificador);
    }
}
