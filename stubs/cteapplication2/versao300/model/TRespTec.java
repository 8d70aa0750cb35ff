/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TRespTec {

    private String CNPJ;

    private String xContato;

    private String email;

    private String fone;

    public void setCNPJ(String CNPJ) {
        this.CNPJ = CNPJ;
    }

    public void setXContato(String xContato) {
        this.xContato = xContato;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }
}
