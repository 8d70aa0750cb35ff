/*
 * Checks that a 13th salary calculation has its year, calculation type, payment date and at least
 * one collaborator. One error is added for each that is missing, so every gap is reported in a
 * single pass.
 */
package com.touchcomp.basementorvalidator.entities.impl.ano13osalario;

import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a 13th salary calculation: its year, type, payment date and collaborators.
 */
@Component
public class ValidAno13oSalario extends ValidGenericEntitiesImpl<Ano13oSalario> {

    @Override
    protected void isValidData(Ano13oSalario vo, ValidResult<Ano13oSalario> result) {
        if (vo.getAno() == null) {
            result.getErrors().add("Informe o Ano.");
        }
        if (vo.getTipoCalculo() == null) {
            result.getErrors().add("Informe o Tipo de Cálculo.");
        }
        if (vo.getDataPagamento() == null) {
            result.getErrors().add("Informe a Data de Pagamento.");
        }
        // A null list and an empty one are refused alike; the null test runs first, so isEmpty is
        // never called on null.
        if (vo.getSalario13oColaborador() == null || vo.getSalario13oColaborador().isEmpty()) {
            result.getErrors().add("Informe os Colaboradores.");
        }
    }
}
