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
 * A batch of MDF-e sent for authorization (element enviMDFe).
 */
@XmlRootElement(name = "enviMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TEnviMDFe {

    private String idLote;

    private TMDFe MDFe;

    @XmlAttribute(name = "versao")
    private String versao;

    public void setIdLote(String idLote) {
        this.idLote = idLote;
    }

    public void setMDFe(TMDFe MDFe) {
        this.MDFe = MDFe;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }
}
