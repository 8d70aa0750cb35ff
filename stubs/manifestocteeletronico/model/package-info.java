/*
 * Stand-in for the MDF-e schema bindings (the tax authority's cargo manifest documents), which no registry serves: the elements
 * of the namespace below that the program's files use.
 */
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/mdfe", elementFormDefault = XmlNsForm.QUALIFIED)
package manifestocteeletronico.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
