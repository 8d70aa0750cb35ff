/*
 * Looks up types of hour by the code held in an EnumConstTipoHoraRelTouch constant, using the
 * current session from CoreBdUtil.
 */
package com.touchcomp.basementorservice.service.impl.tipohorareltouch;

import com.touchcomp.basementor.constants.enums.touch.EnumConstTipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoHoraRelTouchImpl extends ServiceGenericEntityImpl<TipoHoraRelTouch, Long> {

    public ServiceTipoHoraRelTouchImpl() {
        super(TipoHoraRelTouch.class);
    }

    /**
     * The type of hour registered under the constant's code; null when none is.
     */
    public TipoHoraRelTouch get(EnumConstTipoHoraRelTouch tipo) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TipoHoraRelTouch t where t.codigo = :codigo");
        q.setParameter("codigo", tipo.getValue());
        q.setMaxResults(1);
        // setMaxResults(1) keeps uniqueResult to one row. With no order by, the database decides
        // which row comes back when several share the code.
        return (TipoHoraRelTouch) q.uniqueResult();
    }
}
