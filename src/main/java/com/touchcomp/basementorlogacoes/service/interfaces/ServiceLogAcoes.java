package com.touchcomp.basementorlogacoes.service.interfaces;

/**
 * Writes the log of a user's action.
 */
public interface ServiceLogAcoes {

    void gravarLog(String usuario, String descricao, String acao);
}
