/*
 * Finds the BI generation-format record for a format type by matching the stored tipo against the
 * enum's value.
 */
package com.touchcomp.basementorservice.service.impl.formatogeracaobi;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceFormatoGeracaoBIImpl {

    /**
     * The generation format of the type given, or null.
     */
    public FormatoGeracaoBI getPorTipo(ConstEnumFormImprBI formato) {
        // A null type returns null without touching the session.
        if (formato == null) {
            return null;
        }
        // setMaxResults(1) keeps uniqueResult from failing when several records share the type.
        // The query has no ordering, so which of them comes back is not fixed.
        return (FormatoGeracaoBI) CoreBdUtil.getInstance().getSession()
                .createQuery("from FormatoGeracaoBI f where f.tipo = :tipo")
                .setParameter("tipo", formato.getValue())
                .setMaxResults(1)
                .uniqueResult();
    }
}
