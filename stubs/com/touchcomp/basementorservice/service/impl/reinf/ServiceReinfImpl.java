/*
 * Stand-in for the client of the tax authority's EFD-Reinf web service, which can't be had here:
 * sending or consulting a lot says that the service is not available.
 */
package com.touchcomp.basementorservice.service.impl.reinf;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;

import org.springframework.stereotype.Service;

@Service
public class ServiceReinfImpl implements ServiceReinf {

    @Override
    public ReinfLoteEventos sendLoteEventosEsocial(ReinfLoteEventos lote, R1000 r1000) throws ExceptionReinf {
        throw new ExceptionReinf("O serviço do EFD-Reinf não está disponível.");
    }

    @Override
    public ReinfLoteEventos consultarLoteEventos(ReinfLoteEventos lote, R1000 r1000) throws ExceptionReinf {
        throw new ExceptionReinf("O serviço do EFD-Reinf não está disponível.");
    }
}
