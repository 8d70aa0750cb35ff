/*
 * Builds the validator used before saving a title generation as an anonymous subclass. It runs the
 * basic field rules into the same result, then requires that titles exist and that their values
 * add up to the stated value.
 */
package com.touchcomp.basementorvalidator.entities.impl.geracaotitulos;

import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * The validators of the title generation screen.
 */
@Component
public class ValidGeracaoTitulosConfig {

    /**
     * Before saving: the basic data, and titles created whose values add up to the generation's
     * value.
     */
    public ValidGenericEntitiesImpl<GeracaoTitulos> validCrud() {
        return new ValidGenericEntitiesImpl<GeracaoTitulos>() {
            @Override
            protected void isValidData(GeracaoTitulos vo, ValidResult<GeracaoTitulos> result) {
                new ValidGeracaoTitulosBasic().isValidData(vo, result);
                if (vo.getTitulos() == null || vo.getTitulos().isEmpty()) {
                    result.getErrors().add("Gere os títulos antes de salvar.");
                    // Stops before summing when there are no titles. Any basic messages already
                    // added stay in the result.
                    return;
                }
                double soma = 0.0;
                for (Titulo t : vo.getTitulos()) {
                    soma += t.getValor() != null ? t.getValor() : 0.0;
                }
                // A tolerance of half a cent absorbs floating-point error: 33.33, 33.33 and 33.34
                // sum to about 100.00 against 100.00 and pass, while a gap of 0.01 fails. The
                // check is skipped when the stated value is null, since the basic rules already
                // report it.
                if (vo.getValorTitulo() != null && Math.abs(soma - vo.getValorTitulo()) > 0.005) {
                    result.getErrors().add("A soma dos títulos (" + String.format("%.2f", soma)
                            + ") difere do valor informado (" + String.format("%.2f", vo.getValorTitulo()) + ").");
                }
            }
        };
    }
}
