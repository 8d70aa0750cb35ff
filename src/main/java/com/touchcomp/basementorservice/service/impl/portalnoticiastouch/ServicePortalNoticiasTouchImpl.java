/*
 * Spring service for PortalNoticiasTouch entities that adds, on top of the generic entity service,
 * one HQL query for the news items still waiting to be published.
 */
package com.touchcomp.basementorservice.service.impl.portalnoticiastouch;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServicePortalNoticiasTouchImpl extends ServiceGenericEntityImpl<PortalNoticiasTouch, Long> {

    public ServicePortalNoticiasTouchImpl() {
        super(PortalNoticiasTouch.class);
    }

    /**
     * The news items not marked as published, oldest first.
     */
    public List<PortalNoticiasTouch> getNaoPublicadas() {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from PortalNoticiasTouch p where p.publicado is null or p.publicado <> :sim order by p.identificador");
        // Items whose publicado is null are listed too. The explicit is-null test is needed
        // because a null never satisfies <> in SQL.
        q.setParameter("sim", (short) 1);
        return q.list();
    }
}
