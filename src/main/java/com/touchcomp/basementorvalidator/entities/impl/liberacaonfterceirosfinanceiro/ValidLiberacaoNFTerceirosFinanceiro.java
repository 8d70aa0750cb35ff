/*
 * Checks the financial release of a third-party note for the note behind its release link and for
 * a user.
 */
package com.touchcomp.basementorvalidator.entities.impl.liberacaonfterceirosfinanceiro;

import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of the financial release of a third-party note: the note and the releasing user.
 */
@Component
public class ValidLiberacaoNFTerceirosFinanceiro extends ValidGenericEntitiesImpl<LiberacaoNFTerceirosFinanceiro> {

    @Override
    protected void isValidData(LiberacaoNFTerceirosFinanceiro vo, ValidResult<LiberacaoNFTerceirosFinanceiro> result) {
        // The link is tested before its note is read, so getNotaTerceiros never runs on null. A
        // missing link and a missing note give the same message.
        if (vo.getLiberacaoNota() == null || vo.getLiberacaoNota().getNotaTerceiros() == null) {
            result.getErrors().add("Informe uma Nota Fiscal de Terceiros!");
        }
        if (vo.getUsuario() == null) {
            result.getErrors().add("Informe um Usuário valido!");
        }
    }
}
