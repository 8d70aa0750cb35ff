/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TProcEvento {

    private TEvento eventoCTe;
    private TRetEvento retEventoCTe;

    public TEvento getEventoCTe() {
        return eventoCTe;
    }

    public TRetEvento getRetEventoCTe() {
        return retEventoCTe;
    }
}
