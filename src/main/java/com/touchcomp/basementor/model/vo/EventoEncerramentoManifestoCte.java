/*
 * Records the closing of a ManifestoCteEletronico for an Empresa: the reason text, the event's
 * calendar date, and creation and update timestamps. The table's unique constraint on
 * id_manifesto_cte_eletronico allows at most one such row per manifest, even though the link is
 * mapped as many-to-one. Equality, hashing and text form depend only on the generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "evento_encerramento_manifesto_c", uniqueConstraints = @UniqueConstraint(name = "UNQ1_EVT_ENC_MANIFESTO", columnNames = {"id_manifesto_cte_eletronico"}))
public class EventoEncerramentoManifestoCte implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_evento_encerramento_manifest")
    private Long identificador;

    // dataCadastro keeps both date and time, while dataEvento below keeps only the day.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // A java.sql.Timestamp field needs no @Temporal annotation because it maps straight to a
    // timestamp column.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Because of UNQ1_EVT_ENC_MANIFESTO, the database rejects a second row pointing at a manifest
    // already used here. The rejection surfaces when the insert is flushed, not when the setter is
    // called.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    @Column(name = "motivo_encerramento")
    private String motivoEncerramento;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_evento")
    private Date dataEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
    }

    public String getMotivoEncerramento() {
        return motivoEncerramento;
    }

    public void setMotivoEncerramento(String motivoEncerramento) {
        this.motivoEncerramento = motivoEncerramento;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    // Matches only the same reference, or another EventoEncerramentoManifestoCte with an equal
    // non-null identificador. The manifest, company and dates are ignored, so two unsaved records
    // for the same manifest are not equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventoEncerramentoManifestoCte)) {
            return false;
        }
        return identificador != null && identificador.equals(((EventoEncerramentoManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Prints the id, or "null" before it is generated.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
