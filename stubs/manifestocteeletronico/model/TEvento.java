/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;

/**
 * An MDF-e event sent to the tax authority (element eventoMDFe).
 */
@XmlRootElement(name = "eventoMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TEvento {

    /**
     * The generated binding also holds the event's XML signature after infEvento; this stub has no
     * field for it.
     */
    private InfEvento infEvento;

    @XmlAttribute(name = "versao")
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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfEvento {

        private String cOrgao;

        private String tpAmb;

        private String CNPJ;

        private String chMDFe;

        private String dhEvento;

        private String tpEvento;

        private String nSeqEvento;

        private DetEvento detEvento;

        @XmlAttribute(name = "Id")
        private String Id;

        public void setCOrgao(String cOrgao) {
            this.cOrgao = cOrgao;
        }

        public void setTpAmb(String tpAmb) {
            this.tpAmb = tpAmb;
        }

        public void setCNPJ(String CNPJ) {
            this.CNPJ = CNPJ;
        }

        public String getChMDFe() {
            return chMDFe;
        }

        public void setChMDFe(String chMDFe) {
            this.chMDFe = chMDFe;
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

        public String getNSeqEvento() {
            return nSeqEvento;
        }

        public void setNSeqEvento(String nSeqEvento) {
            this.nSeqEvento = nSeqEvento;
        }

        public void setDetEvento(DetEvento detEvento) {
            this.detEvento = detEvento;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DetEvento {

            @XmlAnyElement
            private Element any;

            @XmlAttribute(name = "versaoEvento")
            private String versaoEvento;

            public void setAny(Element any) {
                this.any = any;
            }

            public void setVersaoEvento(String versaoEvento) {
                this.versaoEvento = versaoEvento;
            }
        }
    }
}
