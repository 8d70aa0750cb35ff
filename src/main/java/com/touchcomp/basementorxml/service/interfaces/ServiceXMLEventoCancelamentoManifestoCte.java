/*
 * Declares three operations on XMLEventoCancelamentoManifestoCte, keyed by event id: a plain read,
 * a read that may create a new object, and a save.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;

public interface ServiceXMLEventoCancelamentoManifestoCte {

    XMLEventoCancelamentoManifestoCte getXMLEventoCancelamentoMDFe(Long idEvento);

    XMLEventoCancelamentoManifestoCte getOrCreateXMLEventoCancelamentoMDFe(Long idEvento);

    XMLEventoCancelamentoManifestoCte saveOrUpdate(XMLEventoCancelamentoManifestoCte xml);
}
