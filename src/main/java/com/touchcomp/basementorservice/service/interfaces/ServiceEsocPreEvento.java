package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.IdentificacaoAmbienteEsocial;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import java.util.List;

/**
 * The eSocial pre-events: the events that the records generate, kept until they are sent.
 */
public interface ServiceEsocPreEvento {

    List<EsocPreEvento> findPreEventosNaoVinculados(Empresa empresa, TipoEventoEsocial tipoEvento, IdentificacaoAmbienteEsocial ambiente);
}
