/*
 * Spring service that builds a Log stamped with the current time, the user, the description and
 * the action. It stores the log through CoreBaseDAO and turns a database failure into an unchecked
 * IllegalStateException that keeps the original as cause.
 */
package com.touchcomp.basementorlogacoes.service.impl;

import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementorlogacoes.service.interfaces.ServiceLogAcoes;

import java.util.Date;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.stereotype.Service;

@Service
public class ServiceLogAcoesImpl implements ServiceLogAcoes {

    @Override
    public void gravarLog(String usuario, String descricao, String acao) {
        Log log = new Log();
        log.setDataLog(new Date());
        log.setUsuario(usuario);
        log.setDescricao(descricao);
        log.setAcao(acao);
        try {
            // Only the date, user, description and action are filled, so the user id, class and
            // record id stay null in the saved row.
            new CoreBaseDAO(Log.class).saveOrUpdate(log);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
