/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "consSitCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TConsSitCTe {

    private String tpAmb;
    private String xServ;
    private String chCTe;
    @XmlAttribute
    private String versao;

    public void setTpAmb(String tpAmb) {
        this.tpAmb = tpAmb;
    }

    public void setXServ(String xServ) {
        this.xServ = xServ;
    }

    public void setChCTe(String chCTe) {
        this.chCTe = chCTe;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }
}
