/*
 * Reads and writes the cancellation-event XML of manifests through the shared Hibernate session
 * from CoreBdUtil and a CoreBaseDAO bound to the entity. Callers fetch with getOrCreate, fill the
 * XML fields and pass the object to saveOrUpdate, because getOrCreate does not persist a new
 * object itself.
 */
package com.touchcomp.basementorxml.service.impl.xmleventocancelamentomanifestocte;

import com.touchcomp.basementorxml.model.XMLEventoCancelamentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCancelamentoManifestoCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceXMLEventoCancelamentoManifestoCteImpl implements ServiceXMLEventoCancelamentoManifestoCte {

    private final CoreBaseDAO dao = new CoreBaseDAO(XMLEventoCancelamentoManifestoCte.class);

    @Override
    public XMLEventoCancelamentoManifestoCte getXMLEventoCancelamentoMDFe(Long idEvento) {
        if (idEvento == null) {
            return null;
        }
        // Ordering by key descending with one result gives the newest row when an event has
        // several, e.g. keys 5 and 9 for event 3 yield the row with key 9, and null when it has
        // none.
        return (XMLEventoCancelamentoManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLEventoCancelamentoManifestoCte x where x.idEvento = :id order by x.identificador desc")
                .setParameter("id", idEvento)
                .setMaxResults(1)
                .uniqueResult();
    }

    @Override
    public XMLEventoCancelamentoManifestoCte getOrCreateXMLEventoCancelamentoMDFe(Long idEvento) {
        XMLEventoCancelamentoManifestoCte ret = getXMLEventoCancelamentoMDFe(idEvento);
        // A new object carries only the event id, even a null one, and stays unsaved until
        // saveOrUpdate.
        if (ret == null) {
            ret = new XMLEventoCancelamentoManifestoCte();
            ret.setIdEvento(idEvento);
        }
        return ret;
    }

    @Override
    public XMLEventoCancelamentoManifestoCte saveOrUpdate(XMLEventoCancelamentoManifestoCte xml) {
        try {
            return (XMLEventoCancelamentoManifestoCte) dao.saveOrUpdate(xml);
        } catch (ExceptionDatabase ex) {
            // The checked database error becomes an unchecked one that keeps its message and
            // cause, so callers need no throws clause.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
