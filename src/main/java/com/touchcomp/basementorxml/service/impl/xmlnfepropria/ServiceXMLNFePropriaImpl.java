/*
 * Reads and deletes XMLNfePropria rows matched on idNotaPropria, using HQL on the session from
 * CoreBdUtil. A read returns at most one row. A delete loads all rows for the id and passes them
 * to a CoreBaseDAO made for that call, rethrowing its ExceptionDatabase as an
 * IllegalStateException with the same message and cause.
 */
package com.touchcomp.basementorxml.service.impl.xmlnfepropria;

import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceXMLNFePropriaImpl implements ServiceXMLNFePropria {

    @Override
    public XMLNfePropria getXMlNfePropria(Long idNotaPropria) {
        if (idNotaPropria == null) {
            return null;
        }
        // setMaxResults(1) makes uniqueResult return the row with the highest identificador, or
        // null when no row matches.
        return (XMLNfePropria) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLNfePropria x where x.idNotaPropria = :id order by x.identificador desc")
                .setParameter("id", idNotaPropria)
                .setMaxResults(1)
                .uniqueResult();
    }

    @Override
    public void deleteXMlNfePropriaByIdNota(Long idNotaPropria) {
        try {
            new CoreBaseDAO(XMLNfePropria.class).deleteCollection(CoreBdUtil.getInstance().getSession()
                    .createQuery("from XMLNfePropria x where x.idNotaPropria = :id")
                    .setParameter("id", idNotaPropria).list());
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
