/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Unlike the schema-generated class, this stub fixes no element order (no propOrder) and has no
 * getters for xMun and UF.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TEndeEmi {

    private String xLgr;

    private String nro;

    private String xCpl;

    private String xBairro;

    private String cMun;

    private String xMun;

    private String CEP;

    private TUFSemEX UF;

    private String fone;

    public String getXLgr() {
        return xLgr;
    }

    public void setXLgr(String xLgr) {
        this.xLgr = xLgr;
    }

    public String getNro() {
        return nro;
    }

    public void setNro(String nro) {
        this.nro = nro;
    }

    public String getXCpl() {
        return xCpl;
    }

    public void setXCpl(String xCpl) {
        this.xCpl = xCpl;
    }

    public String getXBairro() {
        return xBairro;
    }

    public void setXBairro(String xBairro) {
        this.xBairro = xBairro;
    }

    public String getCMun() {
        return cMun;
    }

    public void setCMun(String cMun) {
        this.cMun = cMun;
    }

    public void setXMun(String xMun) {
        this.xMun = xMun;
    }

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public void setUF(TUFSemEX UF) {
        this.UF = UF;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }
}
