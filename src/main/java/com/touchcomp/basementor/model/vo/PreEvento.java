/*
 * Maps table pre_evento to a generated key, lazy links to a ReinfR2099 and an EsocEvento, and a
 * desativarEnvio flag with a text reason. Equality, hashing and the text form come from the key.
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
@Table(name = "pre_evento")
public class PreEvento implements Serializable {

    /**
     * r2099 and esocEvento are optional many-to-one links kept in separate columns. Nothing in
     * this class requires exactly one of them to be set, so either, both or neither may be filled.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_r2099")
    private ReinfR2099 r2099;

    /**
     * Short flag paired with motivoDesativarEnvio. The reason is a plain String set on its own, so
     * it may be present or null whatever value the flag holds.
     */
    @Column(name = "desativar_envio")
    private Short desativarEnvio;

    @Column(name = "motivo_desativar_envio")
    private String motivoDesativarEnvio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_evento")
    private EsocEvento esocEvento;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_evento")
    private Long identificador;

    public ReinfR2099 getR2099() {
        return r2099;
    }

    public void setR2099(ReinfR2099 r2099) {
        this.r2099 = r2099;
    }

    public Short getDesativarEnvio() {
        return desativarEnvio;
    }

    public void setDesativarEnvio(Short desativarEnvio) {
        this.desativarEnvio = desativarEnvio;
    }

    public String getMotivoDesativarEnvio() {
        return motivoDesativarEnvio;
    }

    public void setMotivoDesativarEnvio(String motivoDesativarEnvio) {
        this.motivoDesativarEnvio = motivoDesativarEnvio;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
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
        if (!(obj instanceof PreEvento)) {
            return false;
        }
        // Equal only to itself or to another instance with the same non-null key.
        return identificador != null && identificador.equals(((PreEvento) obj).getIdentificador());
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
