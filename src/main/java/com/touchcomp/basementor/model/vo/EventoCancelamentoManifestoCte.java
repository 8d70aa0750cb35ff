/*
 * JPA entity for evento_cancelamento_manifesto_c recording a cancellation motive and event date
 * for a ManifestoCteEletronico within an Empresa. Both related entities are lazy many-to-one
 * links. Equality and hashing use the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "evento_cancelamento_manifesto_c")
public class EventoCancelamentoManifestoCte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_evento_cancelamento_manifest")
    private Long identificador;

    /**
     * Lazy link; several cancellation rows may reference the same manifest, since nothing here
     * makes the column unique.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    @Column(name = "motivo_cancelamento")
    private String motivoCancelamento;

    /**
     * TemporalType.DATE stores the day only, dropping any time of day.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    /**
     * Returns the stored Date object itself, so changes a caller makes to it alter this entity's
     * state.
     */
    public Date getDataEvento() {
        return dataEvento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoCancelamentoManifestoCte)) {
            return false;
        }
        // Unsaved instances equal only themselves.
        return identificador != null && identificador.equals(((EventoCancelamentoManifestoCte) obj).getIdentificador());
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
