/*
 * Lists the message-sending models marked active (ativo = 1), ordered by description, through the
 * shared Hibernate session.
 */
package com.touchcomp.basementorservice.service.impl.modeloenviomensagens;

import com.touchcomp.basementor.model.vo.ModeloEnvioMensagens;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceModeloEnvioMensagensImpl {

    public List<ModeloEnvioMensagens> getModelosAtivos() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloEnvioMensagens m where m.ativo = :ativo order by m.descricao")
                .setParameter("ativo", (short) 1)
                .list();
    }
}
