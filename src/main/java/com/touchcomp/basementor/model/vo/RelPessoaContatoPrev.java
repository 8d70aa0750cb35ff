/*
 * Maps rel_pessoa_contato_prev to an entity holding a user, a user sector, a rescheduling reason,
 * two day-only dates and an optional text note. Unlike RelPessoaContatoLog, it has no mapped link
 * to RelPessoaContato, so no row of this table is tied to a record or cascaded from one by this
 * class. Equality and hashing rest only on the generated identificador, and toString prints it.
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
@Table(name = "rel_pessoa_contato_prev")
public class RelPessoaContatoPrev implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @Id
    @GeneratedValue
    @Column(name = "id_rel_pessoa_contato_prev")
    private Long identificador;

    /**
     * Both dates use TemporalType.DATE, so only the day survives a save. The class keeps the
     * internal date and the other date independent and compares neither.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_prevista_interna")
    private Date dataPrevistaInterna;

    @Temporal(TemporalType.DATE)
    @Column(name = "data_prevista")
    private Date dataPrevista;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_usuario")
    private SetorUsuario setorUsuario;

    /**
     * Held in column id_motivo even though the field is named motivo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_motivo")
    private MotivoReagendamento motivo;

    @Column(name = "info_adicional")
    private String infoAdicional;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataPrevistaInterna() {
        return dataPrevistaInterna;
    }

    public void setDataPrevistaInterna(Date dataPrevistaInterna) {
        this.dataPrevistaInterna = dataPrevistaInterna;
    }

    public Date getDataPrevista() {
        return dataPrevista;
    }

    public void setDataPrevista(Date dataPrevista) {
        this.dataPrevista = dataPrevista;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public MotivoReagendamento getMotivo() {
        return motivo;
    }

    public void setMotivo(MotivoReagendamento motivo) {
        this.motivo = motivo;
    }

    public String getInfoAdicional() {
        return infoAdicional;
    }

    public void setInfoAdicional(String infoAdicional) {
        this.infoAdicional = infoAdicional;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelPessoaContatoPrev)) {
            return false;
        }
        // A null id on this instance makes the result false for any object but this same
        // reference.
        return identificador != null && identificador.equals(((RelPessoaContatoPrev) obj).getIdentificador());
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
