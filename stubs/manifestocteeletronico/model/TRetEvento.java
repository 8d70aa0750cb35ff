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
 * The tax authority's answer to an event (element retEventoMDFe).
 */
@XmlRootElement(name = "retEventoMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetEvento {

    private InfEvento infEvento;

    public InfEvento getInfEvento() {
        return infEvento;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfEvento {

        private String tpAmb;

        private String cStat;

        private String xMotivo;

        private String chMDFe;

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

        public String getChMDFe() {
            return chMDFe;
        }

        public String getNProt() {
            return nProt;
        }
    }
}
