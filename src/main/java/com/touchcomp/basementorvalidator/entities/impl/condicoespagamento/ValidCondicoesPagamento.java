package com.touchcomp.basementorvalidator.entities.impl.condicoespagamento;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a payment condition: a name, use on entries or on exits, and its installments (typed
 * days for a changing condition, a number of installments otherwise). The screen calls
 * isValidData(vo) and then reads hasErrors() and getContainer() of the last check.
 */
@Component
public class ValidCondicoesPagamento extends ValidGenericEntitiesImpl<CondicoesPagamento> {

    private ValidResult<CondicoesPagamento> ultimo;

    public void isValidData(CondicoesPagamento vo) {
        ultimo = isValid(vo);
    }

    public boolean hasErrors() {
        return ultimo != null && ultimo.hasErrors();
    }

    public ValidResult.Messages getContainer() {
        return ultimo == null ? new ValidResult.Messages() : ultimo.getErrors();
    }

    @Override
    protected void isValidData(CondicoesPagamento vo, ValidResult<CondicoesPagamento> result) {
        if (vo.getNome() == null || vo.getNome().trim().isEmpty()) {
            result.getErrors().add("Informe o nome da condição de pagamento.");
        }
        if (!sim(vo.getTipoCondEntrada()) && !sim(vo.getTipoCondSaida())) {
            result.getErrors().add("Informe se a condição de pagamento é de entrada, de saída ou ambas.");
        }
        if (sim(vo.getCondMutante())) {
            if (vo.getParcelasMutante() == null || vo.getParcelasMutante().trim().isEmpty()) {
                result.getErrors().add("Informe as parcelas da condição mutante.");
            }
        } else if (vo.getNumeroParcelas() == null || vo.getNumeroParcelas() <= 0) {
            result.getErrors().add("Informe o número de parcelas.");
        }
    }

    private static boolean sim(Short flag) {
        return flag != null && flag == 1;
    }
}
