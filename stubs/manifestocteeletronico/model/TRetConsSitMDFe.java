/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The answer to an MDF-e situation query (element retConsSitMDFe).
 */
@XmlRootElement(name = "retConsSitMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetConsSitMDFe {

    private String cStat;

    private String xMotivo;

    private String cUF;

    private TProtMDFe protMDFe;

    private List<TProcEvento> procEventoMDFe = new ArrayList<TProcEvento>();

    public String getCStat() {
        return cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public String getCUF() {
        return cUF;
    }

    public TProtMDFe getProtMDFe() {
        return protMDFe;
    }

    public List<TProcEvento> getProcEventoMDFe() {
        return procEventoMDFe;
    }
}
