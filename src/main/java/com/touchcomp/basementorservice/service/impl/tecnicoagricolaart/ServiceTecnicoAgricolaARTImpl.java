/*
 * Spring service for TecnicoAgricolaART entities that adds, to the generic base's operations, a
 * query for a CREA's active ARTs.
 */
package com.touchcomp.basementorservice.service.impl.tecnicoagricolaart;

import com.touchcomp.basementor.model.vo.TecnicoAgricolaART;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceTecnicoAgricolaARTImpl extends ServiceGenericEntityImpl<TecnicoAgricolaART, Long> {

    public ServiceTecnicoAgricolaARTImpl() {
        super(TecnicoAgricolaART.class);
    }

    /**
     * The active ARTs of the CREA.
     */
    public List<TecnicoAgricolaART> getARTsAtivas(TecnicoAgricolaCREA crea) {
        // Only rows whose ativo equals (short) 1 are returned, so a null or 0 flag leaves an ART
        // out. Results come in identifier order, and an empty list means none.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from TecnicoAgricolaART a where a.tecnicoAgricolaCREA = :crea and a.ativo = :ativo order by a.identificador");
        q.setParameter("crea", crea);
        q.setParameter("ativo", (short) 1);
        return q.list();
    }
}
