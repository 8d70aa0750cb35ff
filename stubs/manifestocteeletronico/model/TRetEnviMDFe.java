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
 * The receipt of a batch sent (element retEnviMDFe).
 */
@XmlRootElement(name = "retEnviMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetEnviMDFe {

    private String tpAmb;

    private String cUF;

    private String cStat;

    private String xMotivo;

    private InfRec infRec;

    public String getTpAmb() {
        return tpAmb;
    }

    public String getCUF() {
        return cUF;
    }

    public String getCStat() {
        return cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public InfRec getInfRec() {
        return infRec;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfRec {

        private String nRec;

        public String getNRec() {
            return nRec;
        }
    }
}
