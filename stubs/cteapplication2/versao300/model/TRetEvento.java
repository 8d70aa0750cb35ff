/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retEventoCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetEvento {

    private InfEvento infEvento;

    public InfEvento getInfEvento() {
        return infEvento;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfEvento {

        private String tpAmb;
        private String cStat;
        private String xMotivo;
        private String chCTe;
        private String nSeqEvento;
        private String nProt;

        public String getTpAmb() {
            return tpAmb;
        }

        public String getCStat() {
            return cStat;
        }

        public String getXMotivo() {
            return xMotivo;
        }

        public String getChCTe() {
            return chCTe;
        }

        public String getNSeqEvento() {
            return nSeqEvento;
        }

        public String getNProt() {
            return nProt;
        }
    }
}
