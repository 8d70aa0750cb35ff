/*
 * Stand-in for the NF-e schema bindings (the tax authority's invoice documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An authorized NF-e as the tax authority hands it back: the document and its protocol (element nfeProc).
 */
@XmlRootElement(name = "nfeProc")
@XmlAccessorType(XmlAccessType.FIELD)
public class TNfeProc {

    private TNFe NFe;

    public TNFe getNFe() {
        return NFe;
    }
}
