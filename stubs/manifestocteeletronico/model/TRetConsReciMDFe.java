/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The answer to a batch processing query (element retConsReciMDFe).
 */
@XmlRootElement(name = "retConsReciMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetConsReciMDFe {

    private String tpAmb;

    private String nRec;

    private String cStat;

    private String xMotivo;

    private TProtMDFe protMDFe;

    public String getTpAmb() {
        return tpAmb;
    }

    public String getNRec() {
        return nRec;
    }

    public String getCStat() {
        return cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public TProtMDFe getProtMDFe() {
        return protMDFe;
    }
}
