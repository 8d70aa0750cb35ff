package com.touchcomp.basementorservice.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceConsumoAtivoImpl extends ServiceGenericEntityImpl<ConsumoAtivo, Long> {

    public ServiceConsumoAtivoImpl() {
        super(ConsumoAtivo.class);
    }

    /**
     * The highest odometer reading consumed by the asset of that code; 0 when it has none.
     */
    public Double getUltimoHodometro(String codigoEquipamento) {
        Double ret = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(c.hodometro) from ConsumoAtivo c where c.equipamento.codigo = :codigo")
                .setParameter("codigo", codigoEquipamento)
                .uniqueResult();
        return ret == null ? 0.0 : ret;
    }
}
