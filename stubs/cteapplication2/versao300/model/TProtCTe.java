/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TProtCTe {

    private InfProt infProt;

    public InfProt getInfProt() {
        return infProt;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class InfProt {

        private String chCTe;
        private String nProt;
        private String cStat;
        private String xMotivo;

        public String getChCTe() {
            return chCTe;
        }

        public String getNProt() {
            return nProt;
        }

        public String getCStat() {
            return cStat;
        }

        public String getXMotivo() {
            return xMotivo;
        }
    }
}
