/*
 * Stand-in for the NF-e schema bindings (the tax authority's invoice documents), which no registry serves: the elements
 * of the namespace below that the program's files read.
 */
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/nfe", elementFormDefault = XmlNsForm.QUALIFIED)
package nfe.versao400.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
