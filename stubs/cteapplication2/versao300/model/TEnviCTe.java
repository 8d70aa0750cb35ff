/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "enviCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TEnviCTe {

    private String idLote;

    private List<TCTe> CTe = new ArrayList<>();

    @XmlAttribute(name = "versao")
    private String versao;

    public void setIdLote(String idLote) {
        this.idLote = idLote;
    }

    public List<TCTe> getCTe() {
        return CTe;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }
}
