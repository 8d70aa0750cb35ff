/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The technical responsible for the issuing system (element infRespTec).
 */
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
