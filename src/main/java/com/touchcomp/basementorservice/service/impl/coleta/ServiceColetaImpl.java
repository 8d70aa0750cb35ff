package com.touchcomp.basementorservice.service.impl.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.Date;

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

    /**
     * The value of the last reading up to the date of the asset whose code or vehicle plate is the
     * given text; 0 when it has none.
     */
    public Double getColetaAnterior(String placa, Date data) {
        Double ret = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select c.valorColeta from Coleta c join c.equipamento e left join e.veiculo v"
                        + " where (upper(e.codigo) = :placa or upper(v.placa) = :placa) and c.dataHoraColeta <= :data"
                        + " order by c.dataHoraColeta desc, c.identificador desc")
                .setParameter("placa", placa == null ? null : placa.trim().toUpperCase())
                .setParameter("data", data)
                .setMaxResults(1)
                .uniqueResult();
        return ret == null ? 0.0 : ret;
    }
}
