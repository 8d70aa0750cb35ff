/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The detail of a cancellation event (element evCancMDFe).
 */
@XmlRootElement(name = "evCancMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class EvCancMDFe {

    private String descEvento;

    private String nProt;

    private String xJust;

    public void setDescEvento(String descEvento) {
        this.descEvento = descEvento;
    }

    public void setNProt(String nProt) {
        this.nProt = nProt;
    }

    public void setXJust(String xJust) {
        this.xJust = xJust;
    }
}
