/*
 * Reads and saves the XML of NF-e events: get finds the newest row for an event id,
 * getOrCreateXMLEventoNFe falls back to a new unsaved object carrying that id, and saveOrUpdate
 * stores it, turning database errors into IllegalStateException with the same message and cause.
 */
package com.touchcomp.basementorxml.service.impl.xmleventonfe;

import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceXMLEventoNFeImpl implements ServiceXMLEventoNFe {

    @Override
    public Object get(Long idEvento) {
        if (idEvento == null) {
            return null;
        }
        // The result is typed Object, so callers cast; with several rows for one event the highest
        // key wins, and with none the result is null.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLEventoNFe x where x.idEvento = :id order by x.identificador desc")
                .setParameter("id", idEvento)
                .setMaxResults(1)
                .uniqueResult();
    }

    @Override
    public XMLEventoNFe getOrCreateXMLEventoNFe(Long idEvento) {
        XMLEventoNFe x = (XMLEventoNFe) get(idEvento);
        if (x == null) {
            x = new XMLEventoNFe();
            // The new object is not saved here; the caller must pass it to saveOrUpdate.
            x.setIdEvento(idEvento);
        }
        return x;
    }

    @Override
    public XMLEventoNFe saveOrUpdate(XMLEventoNFe xml) {
        try {
            // A new CoreBaseDAO is built on each save rather than held in a field.
            return (XMLEventoNFe) new CoreBaseDAO(XMLEventoNFe.class).saveOrUpdate(xml);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
