/*
 * Lists the withdrawal reasons that are still offered, ordered by description.
 */
package com.touchcomp.basementorservice.service.impl.motivodesistencia;

import com.touchcomp.basementor.model.vo.MotivoDesistencia;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceMotivoDesistenciaImpl {

    /**
     * The withdrawal reasons marked active, by description.
     */
    public List<MotivoDesistencia> getMotivosAtivos() {
        // The flag is bound as a short 1, matching how the column stores active.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from MotivoDesistencia m where m.ativo = :ativo order by m.descricao")
                .setParameter("ativo", (short) 1)
                .list();
    }
}
