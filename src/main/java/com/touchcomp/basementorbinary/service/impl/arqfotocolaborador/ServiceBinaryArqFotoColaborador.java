/*
 * Spring service for ArqFotoColaborador rows. The constructor hands the entity class to the
 * generic base, and getFotoColaborador runs its own HQL query on the session from CoreBdUtil.
 */
package com.touchcomp.basementorbinary.service.impl.arqfotocolaborador;

import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceBinaryArqFotoColaborador extends ServiceGenericEntityImpl<ArqFotoColaborador, Long> {

    public ServiceBinaryArqFotoColaborador() {
        super(ArqFotoColaborador.class);
    }

    /**
     * The photo of the collaborator of that identifier; null when none.
     */
    public ArqFotoColaborador getFotoColaborador(Long idColaborador) {
        // Sorting by identificador descending and keeping one row picks the highest id when
        // several photos share idColaborador. For example, ids 3 and 8 give 8.
        List<ArqFotoColaborador> fotos = CoreBdUtil.getInstance().getSession()
                .createQuery("from ArqFotoColaborador a where a.idColaborador = :id order by a.identificador desc")
                .setParameter("id", idColaborador)
                .setMaxResults(1)
                .list();
        return fotos.isEmpty() ? null : fotos.get(0);
    }
}
