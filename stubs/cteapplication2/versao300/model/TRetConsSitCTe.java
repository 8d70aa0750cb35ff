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

@XmlRootElement(name = "retConsSitCTe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TRetConsSitCTe {

    private String cStat;
    private String xMotivo;
    private String cUF;
    private TProtCTe protCTe;
    private List<TProcEvento> procEventoCTe = new ArrayList<>();

    public String getCStat() {
        return cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public String getCUF() {
        return cUF;
    }

    public TProtCTe getProtCTe() {
        return protCTe;
    }

    public List<TProcEvento> getProcEventoCTe() {
        return procEventoCTe;
    }
}
