/*
 * Checks the fiscal release of a third-party note for the note behind its release link and for a
 * user, adding one message for each that is missing.
 */
package com.touchcomp.basementorvalidator.entities.impl.liberacaonfterceirosfiscal;

import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of the fiscal release of a third-party note: the note and the releasing user.
 */
@Component
public class ValidLiberacaoNFTerceirosFiscal extends ValidGenericEntitiesImpl<LiberacaoNFTerceirosFiscal> {

    @Override
    protected void isValidData(LiberacaoNFTerceirosFiscal vo, ValidResult<LiberacaoNFTerceirosFiscal> result) {
        // The short-circuit OR tests the link before reading its note, so a null link adds the
        // message instead of throwing.
        if (vo.getLiberacaoNota() == null || vo.getLiberacaoNota().getNotaTerceiros() == null) {
            result.getErrors().add("Informe uma Nota Fiscal de Terceiros!");
        }
        if (vo.getUsuario() == null) {
            result.getErrors().add("Informe um Usuário valido!");
        }
    }
}
