/*
 * Lists a company's eSocial events of one type and environment that were generated but not yet
 * sent.
 */
package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.IdentificacaoAmbienteEsocial;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import java.util.List;

/**
 * The eSocial events generated from the pre-events.
 */
public interface ServiceEsocEvento {

    List<EsocEvento> findEventosGeradosNaoEnviados(Empresa empresa, TipoEventoEsocial tipoEvento, IdentificacaoAmbienteEsocial ambiente);
}
