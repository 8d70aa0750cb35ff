package com.touchcomp.basementorservice.service.impl.bloqueionotafiscalpropria;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBloqueioNotaFiscalPropriaImpl extends ServiceGenericEntityImpl<BloqueioNotaFiscalPropria, Long> {

    public ServiceBloqueioNotaFiscalPropriaImpl() {
        super(BloqueioNotaFiscalPropria.class);
    }

    /**
     * The company's locks of own invoices that reach the date (their final date is on or
     * after it); empty when the date is free.
     */
    public List<BloqueioNotaFiscalPropria> verificaBloqueios(Date data, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from BloqueioNotaFiscalPropria b where b.empresa = :empresa and b.dataFinal >= :data")
                .setParameter("empresa", empresa)
                .setParameter("data", data)
                .list();
    }
}
