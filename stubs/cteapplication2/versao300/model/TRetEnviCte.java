/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retEnviCte")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetEnviCte {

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
    public static class InfRec {

        private String nRec;

        public String getNRec() {
            return nRec;
        }
    }
}
