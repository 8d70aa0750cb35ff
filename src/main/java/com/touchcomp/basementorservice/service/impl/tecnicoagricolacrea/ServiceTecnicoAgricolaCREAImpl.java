/*
 * Spring service for TecnicoAgricolaCREA entities that adds, to the generic base's operations, a
 * query for a technician's active CREAs.
 */
package com.touchcomp.basementorservice.service.impl.tecnicoagricolacrea;

import com.touchcomp.basementor.model.vo.TecnicoAgricola;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceTecnicoAgricolaCREAImpl extends ServiceGenericEntityImpl<TecnicoAgricolaCREA, Long> {

    public ServiceTecnicoAgricolaCREAImpl() {
        super(TecnicoAgricolaCREA.class);
    }

    /**
     * The technician's active CREAs.
     */
    public List<TecnicoAgricolaCREA> getCREAsAtivos(TecnicoAgricola tecnicoAgricola) {
        // Only rows whose ativo equals (short) 1 are returned, so a CREA with a null or 0 flag is
        // left out. Results come in identifier order, and an empty list means none.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from TecnicoAgricolaCREA c where c.tecnicoAgricola = :tecnico and c.ativo = :ativo order by c.identificador");
        q.setParameter("tecnico", tecnicoAgricola);
        q.setParameter("ativo", (short) 1);
        return q.list();
    }
}
