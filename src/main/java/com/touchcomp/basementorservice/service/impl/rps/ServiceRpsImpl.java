package com.touchcomp.basementorservice.service.impl.rps;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceRpsImpl extends ServiceGenericEntityImpl<Rps, Long> {

    public ServiceRpsImpl() {
        super(Rps.class);
    }

    /**
     * Saves the RPS; one without a number takes the one after the last of its company's series,
     * as the notes take theirs when saved (the RPS made from an order are all made before the
     * first is saved).
     */
    @Override
    public Rps saveOrUpdate(Rps vo) {
        if (vo.getNumero() == null) {
            Integer ultimo = (Integer) CoreBdUtil.getInstance().getSession()
                    .createQuery("select max(r.numero) from Rps r where r.empresa = :empresa and r.serie = :serie")
                    .setParameter("empresa", vo.getEmpresa())
                    .setParameter("serie", vo.getSerie())
                    .uniqueResult();
            vo.setNumero(ultimo != null ? ultimo + 1 : 1);
        }
        return super.saveOrUpdate(vo);
    }
}
