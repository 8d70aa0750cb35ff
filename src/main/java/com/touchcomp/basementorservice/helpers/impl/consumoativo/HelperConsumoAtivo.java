package com.touchcomp.basementorservice.helpers.impl.consumoativo;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Component;

/**
 * Saves the consumption of an asset.
 */
@Component
public class HelperConsumoAtivo {

    /**
     * Saves the consumption with its items; the items' requisition is booked with the accounting
     * parametrization of requisitions, so one must be registered.
     */
    public ConsumoAtivo onSave(ConsumoAtivo consumo) throws ExceptionParamCtbRequisicao, ExceptionService {
        Number params = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(p) from ParametrizacaoCtbRequisicao p")
                .uniqueResult();
        if (params.longValue() == 0) {
            throw new ExceptionParamCtbRequisicao("Cadastre a parametrização contábil de requisições.");
        }
        try {
            return (ConsumoAtivo) new CoreBaseDAO(ConsumoAtivo.class).saveOrUpdate(consumo);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
