/*
 * Stand-in for the NF-e schema bindings (the tax authority's invoice documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * An address (element enderDest).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TEndereco {

    private String xLgr;

    private String nro;

    private String xCpl;

    private String xBairro;

    private String cMun;

    private String xMun;

    private String UF;

    private String CEP;

    private String cPais;

    private String xPais;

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

    public String getXMun() {
        return xMun;
    }

    public void setXMun(String xMun) {
        this.xMun = xMun;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String UF) {
        this.UF = UF;
    }

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public String getCPais() {
        return cPais;
    }

    public void setCPais(String cPais) {
        this.cPais = cPais;
    }

    public String getXPais() {
        return xPais;
    }

    public void setXPais(String xPais) {
        this.xPais = xPais;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }
}
