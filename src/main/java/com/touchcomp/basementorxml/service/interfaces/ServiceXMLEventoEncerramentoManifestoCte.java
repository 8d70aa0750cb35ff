/*
 * Declares three operations on XMLEventoEncerramentoManifestoCte, keyed by event id: a plain read,
 * a read that may create a new object, and a save.
 */
package com.touchcomp.basementorxml.service.interfaces;

import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;

public interface ServiceXMLEventoEncerramentoManifestoCte {

    XMLEventoEncerramentoManifestoCte getXMLEventoEncerramentoMDFe(Long idEvento);

    XMLEventoEncerramentoManifestoCte getOrCreateXMLEventoEncerramentoMDFe(Long idEvento);

    XMLEventoEncerramentoManifestoCte saveOrUpdate(XMLEventoEncerramentoManifestoCte xml);
}
