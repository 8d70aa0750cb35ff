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
 * The query of an MDF-e's situation (element consSitMDFe).
 */
@XmlRootElement(name = "consSitMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TConsSitMDFe {

    private String tpAmb;

    private String xServ;

    private String chMDFe;

    @XmlAttribute(name = "versao")
    private String versao;

    public void setTpAmb(String tpAmb) {
        this.tpAmb = tpAmb;
    }

    public void setXServ(String xServ) {
        this.xServ = xServ;
    }

    public void setChMDFe(String chMDFe) {
        this.chMDFe = chMDFe;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }
}
