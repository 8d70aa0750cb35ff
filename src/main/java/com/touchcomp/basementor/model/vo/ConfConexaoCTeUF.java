/*
 * Maps a row of conf_conexao_c_te_uf that pairs a TipoEmissaoCTe with a UnidadeFederativa and
 * stores the service URLs for that pair as plain strings. Most operations have two columns, one
 * with the _hom suffix and one with _prod, and the class leaves the choice between them to its
 * callers. url_qr_code is the exception, with a single column. Both links load lazily, the URLs
 * are kept as given without any format check, and equals and hashCode use only the generated
 * identificador.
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
@Table(name = "conf_conexao_c_te_uf")
public class ConfConexaoCTeUF implements Serializable {

    /**
     * This link and unidadeFederativa together identify what a row describes. No unique constraint
     * on the pair is declared in this mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_emissao_c_te")
    private TipoEmissaoCTe tipoEmissaoCTe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Each URL is a nullable String. A null is returned as null, and the class never falls back to
     * the URL with the other suffix.
     */
    @Column(name = "url_cancelamento_hom")
    private String urlCancelamentoHom;

    @Column(name = "url_cancelamento_prod")
    private String urlCancelamentoProd;

    @Column(name = "url_cons_protocolo_hom")
    private String urlConsProtocoloHom;

    @Column(name = "url_cons_protocolo_prod")
    private String urlConsProtocoloProd;

    @Column(name = "url_ret_recepcao_hom")
    private String urlRetRecepcaoHom;

    @Column(name = "url_ret_recepcao_prod")
    private String urlRetRecepcaoProd;

    @Column(name = "url_status_serv_hom")
    private String urlStatusServHom;

    @Column(name = "url_status_serv_prod")
    private String urlStatusServProd;

    /**
     * This URL has no _hom/_prod counterpart, so the same value is returned whichever suffix a
     * caller is working with.
     */
    @Column(name = "url_qr_code")
    private String urlQrCode;

    @Column(name = "url_recepcao_hom")
    private String urlRecepcaoHom;

    @Column(name = "url_recepcao_prod")
    private String urlRecepcaoProd;

    @Column(name = "url_inutilizacao_hom")
    private String urlInutilizacaoHom;

    @Column(name = "url_inutilizacao_prod")
    private String urlInutilizacaoProd;

    /**
     * The key is declared last, but field order has no effect on the mapping. The key is generated
     * the same way as in CondicoesPagamento and stays null until persist.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_conf_conexao_c_te_uf")
    private Long identificador;

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

    public String getUrlCancelamentoHom() {
        return urlCancelamentoHom;
    }

    public void setUrlCancelamentoHom(String urlCancelamentoHom) {
        this.urlCancelamentoHom = urlCancelamentoHom;
    }

    public String getUrlCancelamentoProd() {
        return urlCancelamentoProd;
    }

    public void setUrlCancelamentoProd(String urlCancelamentoProd) {
        this.urlCancelamentoProd = urlCancelamentoProd;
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

    public String getUrlStatusServHom() {
        return urlStatusServHom;
    }

    public void setUrlStatusServHom(String urlStatusServHom) {
        this.urlStatusServHom = urlStatusServHom;
    }

    public String getUrlStatusServProd() {
        return urlStatusServProd;
    }

    public void setUrlStatusServProd(String urlStatusServProd) {
        this.urlStatusServProd = urlStatusServProd;
    }

    public String getUrlQrCode() {
        return urlQrCode;
    }

    public void setUrlQrCode(String urlQrCode) {
        this.urlQrCode = urlQrCode;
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

    public String getUrlInutilizacaoHom() {
        return urlInutilizacaoHom;
    }

    public void setUrlInutilizacaoHom(String urlInutilizacaoHom) {
        this.urlInutilizacaoHom = urlInutilizacaoHom;
    }

    public String getUrlInutilizacaoProd() {
        return urlInutilizacaoProd;
    }

    public void setUrlInutilizacaoProd(String urlInutilizacaoProd) {
        this.urlInutilizacaoProd = urlInutilizacaoProd;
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
        // An instanceof test rejects null and any other type, and it still accepts subclasses of
        // this entity.
        if (!(obj instanceof ConfConexaoCTeUF)) {
            return false;
        }
        // An unsaved instance, whose id is null, equals only itself. Saved instances compare by
        // id, so two copies loaded with id 3 are equal.
        return identificador != null && identificador.equals(((ConfConexaoCTeUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the id is set and the id's hash afterwards, so it shifts when the
        // row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null", so an unsaved row prints as "null"
        // and a saved one with id 42 prints "42".
        return String.valueOf(identificador);
    }
}
