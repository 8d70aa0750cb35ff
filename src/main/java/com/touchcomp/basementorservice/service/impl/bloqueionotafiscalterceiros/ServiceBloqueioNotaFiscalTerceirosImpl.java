package com.touchcomp.basementorservice.service.impl.bloqueionotafiscalterceiros;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBloqueioNotaFiscalTerceirosImpl extends ServiceGenericEntityImpl<BloqueioNotaFiscalTerceiros, Long> {

    public ServiceBloqueioNotaFiscalTerceirosImpl() {
        super(BloqueioNotaFiscalTerceiros.class);
    }

    /**
     * The company's locks of third-party invoices that reach the date (their final date is on or
     * after it); empty when the date is free.
     */
    public List<BloqueioNotaFiscalTerceiros> verificaBloqueio(Date data, Empresa empresa) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from BloqueioNotaFiscalTerceiros b where b.empresa = :empresa and b.dataFinal >= :data")
                .setParameter("empresa", empresa)
                .setParameter("data", data)
                .list();
    }
}
