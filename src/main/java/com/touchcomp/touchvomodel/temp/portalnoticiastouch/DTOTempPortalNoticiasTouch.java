/*
 * Maps the portal news XML through JAXB. The root element portalNoticias holds the noticias list,
 * and each entry is a DTONoticia that wraps one DTONoticiaInfo with an id, two dates, texts and a
 * link. No field carries a JAXB annotation, so JAXB binds the public getter/setter pairs by
 * default and property names become element names; renaming a getter changes the XML this class
 * reads and writes.
 */
package com.touchcomp.touchvomodel.temp.portalnoticiastouch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The news file that the news portal publishes on the vendor's server.
 */
@XmlRootElement(name = "portalNoticias")
public class DTOTempPortalNoticiasTouch {

    /**
     * A new object starts with an empty list; setNoticias may replace it, null included.
     */
    private List<DTONoticia> noticias = new ArrayList<>();

    public List<DTONoticia> getNoticias() {
        return noticias;
    }

    public void setNoticias(List<DTONoticia> noticias) {
        this.noticias = noticias;
    }

    public static class DTONoticia {

        /**
         * Each list entry wraps exactly one info object, which adds a noticia element level inside
         * each entry of the XML.
         */
        private DTONoticiaInfo noticia;

        public DTONoticiaInfo getNoticia() {
            return noticia;
        }

        public void setNoticia(DTONoticiaInfo noticia) {
            this.noticia = noticia;
        }
    }

    public static class DTONoticiaInfo {

        /**
         * Plain data with no checks: nothing here compares dataExpiracao with dataCadastro, and
         * any field may be left null.
         */
        private Long identificador;
        /**
         * java.util.Date fields bind to xs:dateTime by JAXB default, so the file's dates must use
         * that form to be read.
         */
        private Date dataCadastro;
        private Date dataExpiracao;
        private String descricao;
        private String resumo;
        private String url;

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
    }
}
