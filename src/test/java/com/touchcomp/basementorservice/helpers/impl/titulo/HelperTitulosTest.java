/*
 * Checks that HelperTitulos copies a title's competence date into each management entry's
 * registration date, and its due date into each entry's expected date.
 */
package com.touchcomp.basementorservice.helpers.impl.titulo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The management entries of a title follow its dates when the title tables edit them.
 */
class HelperTitulosTest {

    @Test
    void lancamentosGerenciaisSeguemAsDatasDoTitulo() {
        LancamentoCtbGerencial l1 = new LancamentoCtbGerencial();
        LancamentoCtbGerencial l2 = new LancamentoCtbGerencial();
        Titulo titulo = new Titulo();
        // Distinct millisecond values let each assert tell which of the title's two dates landed
        // in which field.
        titulo.setDataCompetencia(new Date(1000));
        titulo.setDataVencimento(new Date(5000));
        titulo.setLancCtbGerencial(Arrays.asList(l1, l2));

        new HelperTitulos().atualizaDatadasLancGerencial(titulo);

        // Both entries are checked, so the update is shown to cover the whole list and not just
        // the first entry.
        for (LancamentoCtbGerencial l : Arrays.asList(l1, l2)) {
            assertEquals(new Date(1000), l.getDataCadastro());
            assertEquals(new Date(5000), l.getDataPrevista());
        }
    }
}
