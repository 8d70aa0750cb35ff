/*
 * Maps one row of table portal_noticias_touch to an object holding two dates, text fields, a URL
 * and a Short flag, read and written through plain getters and setters. Identity follows the
 * generated key, which both equals and hashCode use, while toString shows descricao.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "portal_noticias_touch")
public class PortalNoticiasTouch implements Serializable {

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set here is lost on a
     * round trip through the database; dataCadastro above, mapped as TIMESTAMP, keeps date and
     * time.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_expiracao")
    private Date dataExpiracao;

    @Column(name = "descricao")
    private String descricao;

    /**
     * The key comes from the provider's default generation strategy (AUTO) when the entity is
     * persisted, and it stays null on a new instance until then; equals and hashCode below depend
     * on that.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_portal_noticias_touch")
    private Long identificador;

    @Column(name = "resumo")
    private String resumo;

    @Column(name = "url")
    private String url;

    /**
     * Boxed Short with no default, so a new instance holds null here until the setter is called.
     */
    @Column(name = "publicado")
    private Short publicado;

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataExpiracao() {
        return dataExpiracao;
    }

    public void setDataExpiracao(Date dataExpiracao) {
        this.dataExpiracao = dataExpiracao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getResumo() {
        return resumo;
    }

    public void setResumo(String resumo) {
        this.resumo = resumo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Short getPublicado() {
        return publicado;
    }

    public void setPublicado(Short publicado) {
        this.publicado = publicado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortalNoticiasTouch)) {
            return false;
        }
        // True only when the identifier is non-null and matches the other object's
        // getIdentificador(), so two unsaved instances with null ids are unequal unless they are
        // the same reference.
        return identificador != null && identificador.equals(((PortalNoticiasTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // A null descricao yields an empty string instead of the text "null".
        return descricao == null ? "" : descricao;
    }
}
