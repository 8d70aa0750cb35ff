/*
 * Maps a row of conf_conexao_manifesto_cte_uf, linking a UnidadeFederativa and a
 * TipoManifestoEmissaoCTe to a set of service URLs stored as strings. Every operation here has a
 * _hom column and a _prod column, and nothing in the class picks between them. Compared with
 * ConfConexaoCTeUF, it adds a recepcao evento pair and has no cancelamento, status, inutilizacao
 * or QR code columns. Identity for equals and hashCode is the generated identificador alone.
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
@Table(name = "conf_conexao_manifesto_cte_uf")
public class ConfConexaoManifestoCteUF implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * This link is loaded lazily, like unidadeFederativa, so reading it needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_manifesto_emissao_c_te")
    private TipoManifestoEmissaoCTe tipoManifestoEmissaoCTe;

    @Column(name = "url_cons_protocolo_hom")
    private String urlConsProtocoloHom;

    @Column(name = "url_cons_protocolo_prod")
    private String urlConsProtocoloProd;

    @Column(name = "url_ret_recepcao_hom")
    private String urlRetRecepcaoHom;

    @Column(name = "url_ret_recepcao_prod")
    private String urlRetRecepcaoProd;

    /**
     * The evento URLs are plain nullable strings that are stored as set, with no check that they
     * are well formed.
     */
    @Column(name = "url_recepcao_evento_hom")
    private String urlRecepcaoEventoHom;

    @Column(name = "url_recepcao_evento_prod")
    private String urlRecepcaoEventoProd;

    @Column(name = "url_recepcao_hom")
    private String urlRecepcaoHom;

    @Column(name = "url_recepcao_prod")
    private String urlRecepcaoProd;

    @Id
    @GeneratedValue
    @Column(name = "id_conf_conexao_manifesto_cte_u")
    private Long identificador;

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public TipoManifestoEmissaoCTe getTipoManifestoEmissaoCTe() {
        return tipoManifestoEmissaoCTe;
    }

    public void setTipoManifestoEmissaoCTe(TipoManifestoEmissaoCTe tipoManifestoEmissaoCTe) {
        this.tipoManifestoEmissaoCTe = tipoManifestoEmissaoCTe;
    }

    public String getUrlConsProtocoloHom() {
        return urlConsProtocoloHom;
    }

    public void setUrlConsProtocoloHom(String urlConsProtocoloHom) {
        this.urlConsProtocoloHom = urlConsProtocoloHom;
    }

    public String getUrlConsProtocoloProd() {
        return urlConsProtocoloProd;
    }

    public void setUrlConsProtocoloProd(String urlConsProtocoloProd) {
        this.urlConsProtocoloProd = urlConsProtocoloProd;
    }

    public String getUrlRetRecepcaoHom() {
        return urlRetRecepcaoHom;
    }

    public void setUrlRetRecepcaoHom(String urlRetRecepcaoHom) {
        this.urlRetRecepcaoHom = urlRetRecepcaoHom;
    }

    public String getUrlRetRecepcaoProd() {
        return urlRetRecepcaoProd;
    }

    public void setUrlRetRecepcaoProd(String urlRetRecepcaoProd) {
        this.urlRetRecepcaoProd = urlRetRecepcaoProd;
    }

    public String getUrlRecepcaoEventoHom() {
        return urlRecepcaoEventoHom;
    }

    public void setUrlRecepcaoEventoHom(String urlRecepcaoEventoHom) {
        this.urlRecepcaoEventoHom = urlRecepcaoEventoHom;
    }

    public String getUrlRecepcaoEventoProd() {
        return urlRecepcaoEventoProd;
    }

    public void setUrlRecepcaoEventoProd(String urlRecepcaoEventoProd) {
        this.urlRecepcaoEventoProd = urlRecepcaoEventoProd;
    }

    public String getUrlRecepcaoHom() {
        return urlRecepcaoHom;
    }

    public void setUrlRecepcaoHom(String urlRecepcaoHom) {
        this.urlRecepcaoHom = urlRecepcaoHom;
    }

    public String getUrlRecepcaoProd() {
        return urlRecepcaoProd;
    }

    public void setUrlRecepcaoProd(String urlRecepcaoProd) {
        this.urlRecepcaoProd = urlRecepcaoProd;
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
        if (!(obj instanceof ConfConexaoManifestoCteUF)) {
            return false;
        }
        // Two instances match only when the ids are equal and non-null. A new instance therefore
        // equals nothing but itself.
        return identificador != null && identificador.equals(((ConfConexaoManifestoCteUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and the id's hash after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints as the text "null", and a saved one prints its id.
        return String.valueOf(identificador);
    }
}
