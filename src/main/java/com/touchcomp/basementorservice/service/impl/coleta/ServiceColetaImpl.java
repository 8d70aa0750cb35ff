package com.touchcomp.basementorservice.service.impl.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServiceColetaImpl {

    /**
     * The last reading taken of the equipment at this control point, or null when there is none.
     */
    public Coleta findColetaAnterior(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionService {
        return (Coleta) CoreBdUtil.getInstance().getSession()
                .createQuery("from Coleta c where c.equipamento = :equipamento and c.tipoPontoControle = :tipo order by c.identificador desc")
                .setParameter("equipamento", equipamento)
                .setParameter("tipo", tipoPontoControle)
                .setMaxResults(1)
                .uniqueResult();
    }
}
