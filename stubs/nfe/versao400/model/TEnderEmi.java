/*
 * Stand-in for the NF-e schema bindings (the tax authority's invoice documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The issuer's address (element enderEmit).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TEnderEmi {

    private String xLgr;

    private String nro;

    private String xCpl;

    private String xBairro;

    private String cMun;

    private String CEP;

    private String fone;

    public String getXLgr() {
        return xLgr;
    }

    public String getNro() {
        return nro;
    }

    public String getXCpl() {
        return xCpl;
    }

    public String getXBairro() {
        return xBairro;
    }

    public String getCMun() {
        return cMun;
    }

    public String getCEP() {
        return CEP;
    }

    public String getFone() {
        return fone;
    }
}
