package com.touchcomp.basementorservice.service.impl.bloqueiobaixatitulos;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBloqueioBaixaTitulosImpl {

    /**
     * The block of settlements of the company that covers the date (settlements up to its final
     * date are closed), or null.
     */
    public BloqueioBaixaTitulos verificaBloqueio(Date data, Empresa empresa) {
        if (data == null) {
            return null;
        }
        return (BloqueioBaixaTitulos) CoreBdUtil.getInstance().getSession()
                .createQuery("from BloqueioBaixaTitulos b where b.empresa = :empresa and b.dataFinal >= :data order by b.dataFinal")
                .setParameter("empresa", empresa)
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
    }
}
