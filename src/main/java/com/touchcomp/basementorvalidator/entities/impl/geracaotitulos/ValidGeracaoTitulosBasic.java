/*
 * Checks the fields of a title generation that must be set before its titles can be created,
 * adding one message for each field that is missing or out of range. ValidGeracaoTitulosConfig
 * also runs it first in its save check, so these messages come before that check's own.
 */
package com.touchcomp.basementorvalidator.entities.impl.geracaotitulos;

import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * The data a title generation needs before its titles are created: person, kind (payable or
 * receivable), value, installments, document type and the emission and first due dates.
 */
@Component
public class ValidGeracaoTitulosBasic extends ValidGenericEntitiesImpl<GeracaoTitulos> {

    @Override
    protected void isValidData(GeracaoTitulos vo, ValidResult<GeracaoTitulos> result) {
        if (vo.getPessoa() == null) {
            result.getErrors().add("Informe a pessoa.");
        }
        if (vo.getPagRec() == null) {
            result.getErrors().add("Informe se os títulos são a pagar ou a receber.");
        }
        // The value and, below, the number of installments must both be above zero. A value of 0
        // or -10 fails just like null.
        if (vo.getValorTitulo() == null || vo.getValorTitulo() <= 0) {
            result.getErrors().add("Informe o valor dos títulos.");
        }
        if (vo.getNrParcelas() == null || vo.getNrParcelas() <= 0) {
            result.getErrors().add("Informe o número de parcelas.");
        }
        if (vo.getTipoDoc() == null) {
            result.getErrors().add("Informe o tipo de documento.");
        }
        if (vo.getDataEmissao() == null) {
            result.getErrors().add("Informe a data de emissão.");
        }
        if (vo.getDataVencimentoInicial() == null) {
            result.getErrors().add("Informe a data do primeiro vencimento.");
        }
    }
}
