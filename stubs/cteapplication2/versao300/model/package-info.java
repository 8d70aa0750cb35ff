/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
@XmlSchema(namespace = "http://www.portalfiscal.inf.br/cte", elementFormDefault = XmlNsForm.QUALIFIED)
package cteapplication2.versao300.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
