/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The detail of a closing event (element evEncMDFe).
 */
@XmlRootElement(name = "evEncMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class EvEncMDFe {

    private String descEvento;

    private String nProt;

    private String dtEnc;

    private String cUF;

    private String cMun;

    public void setDescEvento(String descEvento) {
        this.descEvento = descEvento;
    }

    public void setNProt(String nProt) {
        this.nProt = nProt;
    }

    public void setDtEnc(String dtEnc) {
        this.dtEnc = dtEnc;
    }

    public void setCUF(String cUF) {
        this.cUF = cUF;
    }

    public void setCMun(String cMun) {
        this.cMun = cMun;
    }
}
