package com.touchcomp.basementorvalidator.entities.impl.prospeccaopessoas;

import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a prospection of people: the person prospected, with its name (a new one is saved with
 * the prospection), and an opening date no later than the closing one.
 */
@Component
public class ValidProspeccaoPessoas extends ValidGenericEntitiesImpl<ProspeccaoPessoas> {

    @Override
    protected void isValidData(ProspeccaoPessoas vo, ValidResult<ProspeccaoPessoas> result) {
        if (vo.getPessoa() == null || vo.getPessoa().getNome() == null || vo.getPessoa().getNome().trim().isEmpty()) {
            result.getErrors().add("Informe a Pessoa.");
        }
        if (vo.getDataAberturaProspeccao() != null && vo.getDataEncerramentoProspeccao() != null
                && vo.getDataEncerramentoProspeccao().before(vo.getDataAberturaProspeccao())) {
            result.getErrors().add("A data de encerramento deve ser igual ou posterior à data de abertura.");
        }
    }
}
