package com.touchcomp.basementorservice.service.impl.conjuntotransportador;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceConjuntoTransportadorImpl implements ServiceConjuntoTransportador {

    /**
     * The vehicle set in force on the date (begun and not ended) that holds the plate; the latest
     * when more than one; or null.
     */
    @Override
    public ConjuntoTransportador getConjuntoTranspPorPlaca(Date data, String placa) {
        return (ConjuntoTransportador) CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from ConjuntoTransportador c join c.conjuntoTranspVeiculo cv"
                        + " where cv.veiculo.placa = :placa and (c.dataInicial is null or c.dataInicial <= :data)"
                        + " and (c.dataFinal is null or c.dataFinal >= :data) order by c.identificador desc")
                .setParameter("placa", placa)
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
    }
}
