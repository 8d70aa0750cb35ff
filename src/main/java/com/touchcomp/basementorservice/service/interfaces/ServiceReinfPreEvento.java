/*
 * Creates EFD-Reinf pre-events from a record on inclusion, on alteration or rectification, and on
 * exclusion. The last two take an environment and a validity window. It also lists a group's
 * pre-events for an environment and deletes a batch of them.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.List;

/**
 * The pre-events of the EFD-Reinf: the events that a record generates, kept until they are sent.
 */
public interface ServiceReinfPreEvento {

    /**
     * The record is typed Object, so its kind is checked only at run time.
     */
    Object criarPreEventos(Object vo, Usuario usuario, Empresa empresa);

    Object criarPreEventosAlteracaoRetificacao(Object vo, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade);

    Object criarPreEventosExclusao(Object vo, Usuario usuario, String ambiente, Date inicioValidade, Date fimValidade);

    List<ReinfPreEvento> findTodosEventosProducaoRestrita(GrupoEmpresa grupoEmpresa, Long identificacaoAmbiente);

    void deleteCollection(List<ReinfPreEvento> preEventos);
}
