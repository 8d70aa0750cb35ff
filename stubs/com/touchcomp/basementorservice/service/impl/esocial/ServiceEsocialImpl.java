/*
 * Stand-in for the eSocial client (the government's event layouts and web services), which can't
 * be had here: each call says that the eSocial is not available, so the screens show it and go on.
 */
package com.touchcomp.basementorservice.service.impl.esocial;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocial;

import org.springframework.stereotype.Service;

@Service
public class ServiceEsocialImpl implements ServiceEsocial {

    static final String INDISPONIVEL = "O serviço do eSocial não está disponível.";

    @Override
    public String salvarXml(EsocEvento evento, OpcoesESocial opcoes) throws ExceptionEsocial {
        throw new ExceptionEsocial(INDISPONIVEL);
    }

    @Override
    public void validarXMLLoteEventos(EsocLoteEventos lote, OpcoesESocial opcoes) throws ExceptionEsocial {
        throw new ExceptionEsocial(INDISPONIVEL);
    }

    @Override
    public EsocLoteEventos sendLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado) throws ExceptionEsocial {
        throw new ExceptionEsocial(INDISPONIVEL);
    }

    @Override
    public EsocLoteEventos consultarLoteEventosEsocial(EsocLoteEventos lote, OpcoesESocial opcoes, ConfiguracaoCertificado certificado) throws ExceptionEsocial {
        throw new ExceptionEsocial(INDISPONIVEL);
    }
}
