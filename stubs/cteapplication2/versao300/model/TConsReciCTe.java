/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "consReciCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TConsReciCTe {

    private String tpAmb;
    private String nRec;
    @XmlAttribute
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
