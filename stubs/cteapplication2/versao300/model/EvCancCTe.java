/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "evCancCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class EvCancCTe {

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
