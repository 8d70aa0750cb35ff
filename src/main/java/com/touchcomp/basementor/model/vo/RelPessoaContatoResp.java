/*
 * Maps rel_pessoa_contato_resp, an entity that records a user, that user's sector, a day-only
 * movement date and a Short flag. No mapped link to RelPessoaContato is shown on either side, so
 * nothing here cascades these rows. Equality, hashing and toString rely only on the generated
 * identificador.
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
@Table(name = "rel_pessoa_contato_resp")
public class RelPessoaContatoResp implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_setor_usuario")
    private SetorUsuario setorUsuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * TemporalType.DATE keeps only the day, so two movements on the same day cannot be ordered by
     * this value.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_movimentacao")
    private Date dataMovimentacao;

    /**
     * Nullable Short stored as given; this class attaches no behaviour to it.
     */
    @Column(name = "forcar_usuario")
    private Short forcarUsuario;

    @Id
    @GeneratedValue
    @Column(name = "id_rel_pessoa_contato_resp")
    private Long identificador;

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public Short getForcarUsuario() {
        return forcarUsuario;
    }

    public void setForcarUsuario(Short forcarUsuario) {
        this.forcarUsuario = forcarUsuario;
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
        if (!(obj instanceof RelPessoaContatoResp)) {
            return false;
        }
        // Ids decide equality; an unsaved instance matches only itself.
        return identificador != null && identificador.equals(((RelPessoaContatoResp) obj).getIdentificador());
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
