package com.touchcomp.basementorvalidator.entities.impl.modelorps;

import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a service invoice (RPS) model: a description, the nature of the operation, the type
 * of RPS and its series. The screen calls isValidData(vo) and then reads hasErrors() and
 * getContainer() of the last check.
 */
@Component
public class ValidModeloRPS extends ValidGenericEntitiesImpl<ModeloRPS> {

    private ValidResult<ModeloRPS> ultimo;

    public void isValidData(ModeloRPS vo) {
        ultimo = isValid(vo);
    }

    public boolean hasErrors() {
        return ultimo != null && ultimo.hasErrors();
    }

    public ValidResult.Messages getContainer() {
        return ultimo == null ? new ValidResult.Messages() : ultimo.getErrors();
    }

    @Override
    protected void isValidData(ModeloRPS vo, ValidResult<ModeloRPS> result) {
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a descrição do modelo de RPS.");
        }
        if (vo.getNaturezaOperacaoRps() == null) {
            result.getErrors().add("Informe a natureza de operação do RPS.");
        }
        if (vo.getTipoRps() == null) {
            result.getErrors().add("Informe o tipo do RPS.");
        }
        if (vo.getSerie() == null || vo.getSerie().trim().isEmpty()) {
            result.getErrors().add("Informe a série do RPS.");
        }
    }
}
