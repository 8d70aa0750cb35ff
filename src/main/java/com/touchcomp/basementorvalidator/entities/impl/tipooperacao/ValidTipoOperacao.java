package com.touchcomp.basementorvalidator.entities.impl.tipooperacao;

import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a freight operation type: a description and the company it belongs to. The screen
 * calls isValidData(vo) and then reads hasErrors()/toString() of the last check.
 */
@Component
public class ValidTipoOperacao extends ValidGenericEntitiesImpl<TipoOperacao> {

    private ValidResult<TipoOperacao> ultimo;

    public void isValidData(TipoOperacao vo) {
        ultimo = isValid(vo);
    }

    public boolean hasErrors() {
        return ultimo != null && ultimo.hasErrors();
    }

    @Override
    protected void isValidData(TipoOperacao vo, ValidResult<TipoOperacao> result) {
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a descrição do tipo de operação.");
        }
        if (vo.getEmpresa() == null) {
            result.getErrors().add("Informe a empresa do tipo de operação.");
        }
    }

    @Override
    public String toString() {
        return ultimo == null ? "" : ultimo.getErrors().asString();
    }
}
