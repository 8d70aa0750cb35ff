/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: declared with what the program's
 * files use of it.
 */
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An event with its answer (element procEventoMDFe).
 */
@XmlRootElement(name = "procEventoMDFe")
@XmlAccessorType(XmlAccessType.FIELD)
public class TProcEvento {

    private TEvento eventoMDFe;

    private TRetEvento retEventoMDFe;

    public TEvento getEventoMDFe() {
        return eventoMDFe;
    }

    public TRetEvento getRetEventoMDFe() {
        return retEventoMDFe;
    }
}
