/*
 * Reads and writes the closing-event XML of manifests through the shared Hibernate session from
 * CoreBdUtil and a CoreBaseDAO bound to the entity. Callers fetch with getOrCreate, fill the XML
 * fields and pass the object to saveOrUpdate, because getOrCreate does not persist a new object
 * itself.
 */
package com.touchcomp.basementorxml.service.impl.xmleventoencerramentomanifestocte;

import com.touchcomp.basementorxml.model.XMLEventoEncerramentoManifestoCte;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoEncerramentoManifestoCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceXMLEventoEncerramentoManifestoCteImpl implements ServiceXMLEventoEncerramentoManifestoCte {

    private final CoreBaseDAO dao = new CoreBaseDAO(XMLEventoEncerramentoManifestoCte.class);

    @Override
    public XMLEventoEncerramentoManifestoCte getXMLEventoEncerramentoMDFe(Long idEvento) {
        if (idEvento == null) {
            return null;
        }
        // Ordering by key descending with one result gives the newest row when an event has
        // several, e.g. keys 4 and 7 for event 2 yield the row with key 7, and null when it has
        // none.
        return (XMLEventoEncerramentoManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLEventoEncerramentoManifestoCte x where x.idEvento = :id order by x.identificador desc")
                .setParameter("id", idEvento)
                .setMaxResults(1)
                .uniqueResult();
    }

    @Override
    public XMLEventoEncerramentoManifestoCte getOrCreateXMLEventoEncerramentoMDFe(Long idEvento) {
        XMLEventoEncerramentoManifestoCte ret = getXMLEventoEncerramentoMDFe(idEvento);
        // A new object carries only the event id, even a null one, and stays unsaved until
        // saveOrUpdate.
        if (ret == null) {
            ret = new XMLEventoEncerramentoManifestoCte();
            ret.setIdEvento(idEvento);
        }
        return ret;
    }

    @Override
    public XMLEventoEncerramentoManifestoCte saveOrUpdate(XMLEventoEncerramentoManifestoCte xml) {
        try {
            return (XMLEventoEncerramentoManifestoCte) dao.saveOrUpdate(xml);
        } catch (ExceptionDatabase ex) {
            // The checked database error becomes an unchecked one that keeps its message and
            // cause, so callers need no throws clause.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
