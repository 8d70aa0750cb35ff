/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The query of a batch's processing by its receipt (element consReciMDFe).
 */
@XmlRootElement(name = "consReciMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TConsReciMDFe {

    private String tpAmb;

    private String nRec;

    @XmlAttribute(name = "versao")
    private String versao;

    public void setTpAmb(String tpAmb) {
        this.tpAmb = tpAmb;
    }

    public void setNRec(String nRec) {
        this.nRec = nRec;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }
}
