package com.touchcomp.basementorvalidator.entities.impl.naturezaoperacao;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a nature of operation: a description, whether it is an entry or an exit, and its type
 * of movement where its kind of stock takes one.
 */
@Component
public class ValidNaturezaOperacao extends ValidGenericEntitiesImpl<NaturezaOperacao> {

    @Override
    protected void isValidData(NaturezaOperacao vo, ValidResult<NaturezaOperacao> result) {
        if (vo.getDescricao() == null || vo.getDescricao().trim().isEmpty()) {
            result.getErrors().add("Informe a descrição da natureza de operação.");
        }
        if (vo.getEntradaSaida() == null) {
            result.getErrors().add("Informe se a natureza de operação é de entrada ou de saída.");
        }
        // The screen offers the type of movement only for third-party stock kinds, not for
        // conventional movements (0) nor for sending on another's account (3).
        if (vo.getTipoMovimento() == null && vo.getTipoEstoque() != null && vo.getTipoEstoque() != 0 && vo.getTipoEstoque() != 3) {
            result.getErrors().add("Informe o tipo de movimento.");
        }
    }
}
