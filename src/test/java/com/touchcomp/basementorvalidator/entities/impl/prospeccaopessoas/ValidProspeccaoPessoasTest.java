/*
 * Calls ValidProspeccaoPessoas.isValid three times on one ProspeccaoPessoas, changing it between
 * calls, and counts the errors returned. There are two with no person and the close before the
 * opening, one with an unnamed person and equal dates, and none once the person has a name. So
 * equal dates pass, and the date rule rejects only a close strictly before the opening.
 */
package com.touchcomp.basementorvalidator.entities.impl.prospeccaopessoas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;

import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The rules that the prospection screen checks before it saves.
 */
class ValidProspeccaoPessoasTest {

    @Test
    void exigePessoaEEncerramentoNaoAnteriorAAbertura() {
        ValidProspeccaoPessoas valid = new ValidProspeccaoPessoas();
        ProspeccaoPessoas vo = new ProspeccaoPessoas();
        vo.setDataAberturaProspeccao(new Date(2000000000000L));
        vo.setDataEncerramentoProspeccao(new Date(1000000000000L));
        assertEquals(2, valid.isValid(vo).getErrors().size());

        vo.setPessoa(new Pessoa());
        vo.setDataEncerramentoProspeccao(vo.getDataAberturaProspeccao());
        assertEquals(1, valid.isValid(vo).getErrors().size());

        vo.getPessoa().setNome("Ana");
        assertTrue(valid.isValid(vo).getErrors().isEmpty());
    }
}
