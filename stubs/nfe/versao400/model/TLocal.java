/*
 * Stand-in for the NF-e schema bindings (the tax authority's invoice documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A pick-up or delivery place (element entrega).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TLocal {

    private String cMun;

    public String getCMun() {
        return cMun;
    }
}
