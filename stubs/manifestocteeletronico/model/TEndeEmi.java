/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The issuer's address (element enderEmit).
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

    private TUf UF;

    private String fone;

    private String email;

    public void setXLgr(String xLgr) {
        this.xLgr = xLgr;
    }

    public void setNro(String nro) {
        this.nro = nro;
    }

    public void setXCpl(String xCpl) {
        this.xCpl = xCpl;
    }

    public void setXBairro(String xBairro) {
        this.xBairro = xBairro;
    }

    public void setCMun(String cMun) {
        this.cMun = cMun;
    }

    public void setXMun(String xMun) {
        this.xMun = xMun;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public void setUF(TUf UF) {
        this.UF = UF;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
