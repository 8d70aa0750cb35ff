/*
 * Reads the stored preferences of a business intelligence record, on top of the generic entity
 * service for BusinessIntelligencePref. Both queries filter by the record and by a preference kind
 * taken from the enum constant. Both also sort by identifier, so callers get a stable order.
 */
package com.touchcomp.basementorservice.service.impl.businessintelligencepref;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceBusinessIntelligencePrefImpl extends ServiceGenericEntityImpl<BusinessIntelligencePref, Long>
        implements ServiceBusinessIntelligencePref {

    /**
     * Binds the generic service to the BusinessIntelligencePref entity class.
     */
    public ServiceBusinessIntelligencePrefImpl() {
        super(BusinessIntelligencePref.class);
    }

    @Override
    public List<BusinessIntelligencePref> getAllByBIPrefGlobal(BusinessIntelligence businessIntelligence) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from BusinessIntelligencePref p where p.businessIntelligence = :bi and p.tipo = :tipo"
                + " order by p.identificador");
        q.setParameter("bi", businessIntelligence);
        // Only rows of the global kind match, and no user filter applies, so any caller sees the
        // same list for a record.
        q.setParameter("tipo", EnumConstBusinessIntelligencePref.PREF_GLOBAL.getValue());
        return q.list();
    }

    @Override
    public List<BusinessIntelligencePref> getAllByBIAndUser(BusinessIntelligence businessIntelligence, Usuario usuario) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from BusinessIntelligencePref p where p.businessIntelligence = :bi and p.tipo = :tipo"
                + " and p.usuario = :usuario order by p.identificador");
        q.setParameter("bi", businessIntelligence);
        // Both the per-user kind and the given user must match, so another user's preferences for
        // the same record never come back.
        q.setParameter("tipo", EnumConstBusinessIntelligencePref.PREF_POR_USUARIO.getValue());
        q.setParameter("usuario", usuario);
        return q.list();
    }
}
