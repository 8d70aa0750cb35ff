/*
 * Checks average-days handling for a payment condition's instalment string. 30;60;90 averages 60
 * and is accepted at a maximum of 60, while 30;60;120 averages 70 and is refused. A non-numeric
 * part, an empty string or a null condition are refused, and a null maximum accepts anything.
 */
package com.touchcomp.basementorservice.helpers.impl.condicoespagamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import org.junit.jupiter.api.Test;

/**
 * The instalments typed for a changing payment condition ("30;60;90;") against its maximum
 * average of days.
 */
class HelperCondicoesPagamentoTest {

    private final HelperCondicoesPagamento helper = new HelperCondicoesPagamento();

    @Test
    void mediaDeDiasDentroDoMaximoDaCondicao() {
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNrMaximoDiasMedios((short) 60);

        // (30 + 60 + 90) / 3 = 60, which equals the maximum and still passes, so the limit is
        // inclusive.
        assertEquals(60, helper.calcularNrDiasMedios(cond, "30;60;90;"));
        assertTrue(helper.validaNrDiasMedios(cond, "30;60;90;"));
        assertFalse(helper.validaNrDiasMedios(cond, "30;60;120;"));
        assertFalse(helper.validaNrDiasMedios(cond, "30;x;"));
        assertFalse(helper.validaNrDiasMedios(cond, ""));
        assertFalse(helper.validaNrDiasMedios(null, "30;"));

        // With no maximum set, even the 70-day average is accepted.
        cond.setNrMaximoDiasMedios(null);
        assertTrue(helper.validaNrDiasMedios(cond, "30;60;120;"));
    }
}
