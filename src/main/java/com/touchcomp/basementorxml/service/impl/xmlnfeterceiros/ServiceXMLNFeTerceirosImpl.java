/*
 * Reads, builds, saves and deletes XMLNfeTerceiros rows, either by idNotaTerceiros or by NFe key,
 * using HQL on the session from CoreBdUtil and a CoreBaseDAO kept by the service. Reads load every
 * match ordered by identificador descending and keep the first, so the highest identificador wins
 * among duplicates. The getOrCreate methods fall back to a new, unsaved object that carries the
 * requested id or key; it is stored only if a caller passes it to saveOrUpdate. DAO errors surface
 * as IllegalStateException with the same message and cause.
 */
package com.touchcomp.basementorxml.service.impl.xmlnfeterceiros;

import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Session;
import org.springframework.stereotype.Service;

@Service
public class ServiceXMLNFeTerceirosImpl implements ServiceXMLNFeTerceiros {

    /**
     * Made once with the service and bound to XMLNfeTerceiros; saveOrUpdate and the delete both
     * use it.
     */
    private final CoreBaseDAO dao = new CoreBaseDAO(XMLNfeTerceiros.class);

    @Override
    public XMLNfeTerceiros getXMlNfeTerceiros(Long idNotaTerceiros) {
        if (idNotaTerceiros == null) {
            return null;
        }
        return first(session().createQuery("from XMLNfeTerceiros x where x.idNotaTerceiros = :id order by x.identificador desc")
                .setParameter("id", idNotaTerceiros).list());
    }

    @Override
    public XMLNfeTerceiros getByChave(String chaveNFe) {
        // A null or blank key returns null without running a query. Otherwise the trimmed key is
        // matched, so " K1 " finds a row stored as "K1".
        if (chaveNFe == null || chaveNFe.trim().isEmpty()) {
            return null;
        }
        return first(session().createQuery("from XMLNfeTerceiros x where x.chaveNFe = :chave order by x.identificador desc")
                .setParameter("chave", chaveNFe.trim()).list());
    }

    @Override
    public XMLNfeTerceiros getOrCreateXMLNFeTerceiros(Long idNotaTerceiros) {
        XMLNfeTerceiros ret = getXMlNfeTerceiros(idNotaTerceiros);
        // This branch is also taken for a null id, because the lookup returns null for it.
        if (ret == null) {
            ret = new XMLNfeTerceiros();
            ret.setIdNotaTerceiros(idNotaTerceiros);
        }
        return ret;
    }

    @Override
    public XMLNfeTerceiros getOrCreateXMLNFeTerceirosChave(String chaveNFe) {
        XMLNfeTerceiros ret = getByChave(chaveNFe);
        if (ret == null) {
            ret = new XMLNfeTerceiros();
            ret.setChaveNFe(chaveNFe == null ? null : chaveNFe.trim());
        }
        return ret;
    }

    @Override
    public XMLNfeTerceiros saveOrUpdate(XMLNfeTerceiros xml) {
        try {
            return (XMLNfeTerceiros) dao.saveOrUpdate(xml);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    @Override
    public void deleteXMlNfeTerceirosByIdNota(Long idNotaTerceiros) {
        try {
            dao.deleteCollection(session().createQuery("from XMLNfeTerceiros x where x.idNotaTerceiros = :id")
                    .setParameter("id", idNotaTerceiros).list());
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private static Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * Takes the raw list from Query.list(): an empty list gives null, otherwise element 0.
     */
    private static XMLNfeTerceiros first(List list) {
        return list.isEmpty() ? null : (XMLNfeTerceiros) list.get(0);
    }
}
