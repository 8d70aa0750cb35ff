/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The authorization protocol of an MDF-e (element protMDFe).
 */
@XmlRootElement(name = "protMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TProtMDFe {

    private InfProt infProt;

    public InfProt getInfProt() {
        return infProt;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfProt {

        private String chMDFe;

        private String nProt;

        private String cStat;

        private String xMotivo;

        public String getChMDFe() {
            return chMDFe;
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
