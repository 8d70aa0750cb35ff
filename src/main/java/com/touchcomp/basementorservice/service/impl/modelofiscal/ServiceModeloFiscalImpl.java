package com.touchcomp.basementorservice.service.impl.modelofiscal;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceModeloFiscalImpl extends ServiceGenericEntityImpl<ModeloFiscal, Long> {

    public ServiceModeloFiscalImpl() {
        super(ModeloFiscal.class);
    }

    /**
     * Whether an active fiscal model uses this ICMS model.
     */
    public boolean existeModeloFiscalAtivoComModFiscalICMS(ModeloFiscalIcms modeloFiscalIcms) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "select count(m) from ModeloFiscal m where m.modeloFiscalIcms = :icms and m.ativo = :sim");
        q.setParameter("icms", modeloFiscalIcms);
        q.setParameter("sim", (short) 1);
        return ((Number) q.uniqueResult()).longValue() > 0;
    }
}
