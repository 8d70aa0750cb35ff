/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Unlike the schema-generated class, this stub fixes no element order (no propOrder) and has no
 * getter for versao.
 */
@XmlRootElement(name = "eventoCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TEvento {

    private InfEvento infEvento;
    @XmlAttribute
    private String versao;

    public InfEvento getInfEvento() {
        return infEvento;
    }

    public void setInfEvento(InfEvento infEvento) {
        this.infEvento = infEvento;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    /**
     * Only tpEvento can be read back in this stub's InfEvento; its other fields, and those of
     * DetEvento, have setters but no getters, unlike the schema-generated class.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfEvento {

        private String cOrgao;
        private String tpAmb;
        @XmlElement(name = "CNPJ")
        private String cnpj;
        private String chCTe;
        private String dhEvento;
        private String tpEvento;
        private String nSeqEvento;
        private DetEvento detEvento;
        @XmlAttribute(name = "Id")
        private String id;

        public void setCOrgao(String cOrgao) {
            this.cOrgao = cOrgao;
        }

        public void setTpAmb(String tpAmb) {
            this.tpAmb = tpAmb;
        }

        public void setCNPJ(String cnpj) {
            this.cnpj = cnpj;
        }

        public void setChCTe(String chCTe) {
            this.chCTe = chCTe;
        }

        public void setDhEvento(String dhEvento) {
            this.dhEvento = dhEvento;
        }

        public String getTpEvento() {
            return tpEvento;
        }

        public void setTpEvento(String tpEvento) {
            this.tpEvento = tpEvento;
        }

        public void setNSeqEvento(String nSeqEvento) {
            this.nSeqEvento = nSeqEvento;
        }

        public void setDetEvento(DetEvento detEvento) {
            this.detEvento = detEvento;
        }

        public void setId(String id) {
            this.id = id;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        public static class DetEvento {

            @XmlAnyElement
            private org.w3c.dom.Element any;
            @XmlAttribute
            private String versaoEvento;

            public void setAny(org.w3c.dom.Element any) {
                this.any = any;
            }

            public void setVersaoEvento(String versaoEvento) {
                this.versaoEvento = versaoEvento;
            }
        }
    }
}
