/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "retConsReciCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetConsReciCTe {

    private String tpAmb;
    private String nRec;
    private String cStat;
    private String xMotivo;
    private List<TProtCTe> protCTe = new ArrayList<>();

    public String getTpAmb() {
        return tpAmb;
    }

    public String getNRec() {
        return nRec;
    }

    public String getCStat() {
        return cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public List<TProtCTe> getProtCTe() {
        return protCTe;
    }
}
