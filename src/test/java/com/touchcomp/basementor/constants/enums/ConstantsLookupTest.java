/*
 * Checks the static look-ups of several constant enums, with no database or Spring. Stored short
 * or int codes and string codes map to their constants, while null or unknown input gives null or
 * false. The numeric codes that queries compare against must stay fixed. Each test only calls
 * static methods and getters, so the tests share no state and may run in any order.
 */
package com.touchcomp.basementor.constants.enums;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.constants.enums.mdfe.EnumConstMDFeStatus;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeTipoPagNFe;
import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFatResEstoquePed;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The look-ups that map a stored value to its constant, and the values that the given SQL relies on.
 */
class ConstantsLookupTest {

    @Test
    void simNaoMapsTheStoredFlagBothWays() {
        assertEquals(1, EnumConstantsMentorSimNao.SIM.getValue());
        assertEquals(0, EnumConstantsMentorSimNao.NAO.getValue());
        // get takes both a short and an int argument. A code with no constant, such as 7, and null
        // both give null rather than an exception.
        assertSame(EnumConstantsMentorSimNao.SIM, EnumConstantsMentorSimNao.get((short) 1));
        assertSame(EnumConstantsMentorSimNao.NAO, EnumConstantsMentorSimNao.get(0));
        assertNull(EnumConstantsMentorSimNao.get((short) 7));
        assertNull(EnumConstantsMentorSimNao.get(null));
    }

    @Test
    void payrollKindsHaveTheCodesOfTheGivenQueries() {
        // The given HQL reads tipoFolha 0 as the monthly payroll, 1 as holidays, 2 as the 13th
        // salary and 3 as the termination.
        assertEquals(0, EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        assertEquals(1, EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue());
        assertEquals(2, EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        assertEquals(3, EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
    }

    @Test
    void nfeStatusGroupsAcceptAnyNumberType() {
        // 100 as an int and 150 as an Integer both count as authorised, so the group check takes
        // any numeric type. Null gives false instead of throwing.
        assertTrue(EnumConstNFeStatus.isStatusAutorizada(100));
        assertTrue(EnumConstNFeStatus.isStatusAutorizada(Integer.valueOf(150)));
        assertFalse(EnumConstNFeStatus.isStatusAutorizada(null));
        assertTrue(EnumConstNFeStatus.isStatusCancelada((short) 101));
        // 100 is in the authorised group yet not in the cancelled one, so the group checks are
        // told apart here.
        assertFalse(EnumConstNFeStatus.isStatusCancelada(100));
        assertTrue(EnumConstNFeStatus.isStatusDenegada((short) 302));
        // getStatusAutorizadaShort gives the authorised group as Short values. The string form of
        // the Inutilizada group has "102" as its first element, so this assertion also depends on
        // the order of that list.
        assertTrue(EnumConstNFeStatus.getStatusAutorizadaShort().contains((short) 100));
        assertEquals("102", EnumConstNFeStatus.getStatusInutilizadaString().get(0));
    }

    @Test
    void codesOfTheTaxAuthorityMapToTheirConstants() {
        // These codes are looked up as strings: "100" maps to AUTORIZADA, "999" to NAO_AUTORIZADA
        // and "17" to PIX.
        assertSame(EnumConstMDFeStatus.AUTORIZADA, EnumConstMDFeStatus.getByCodigo("100"));
        assertSame(EnumConstMDFeStatus.NAO_AUTORIZADA, EnumConstMDFeStatus.getByCodigo("999"));
        assertSame(EnumConstNFeTipoPagNFe.PIX, EnumConstNFeTipoPagNFe.valueOfCodigo("17"));
        // isCartaoDebCred is true for "04" and false for "01", so it tests a string payment code
        // against the card kinds.
        assertTrue(EnumConstNFeTipoPagNFe.isCartaoDebCred("04"));
        assertFalse(EnumConstNFeTipoPagNFe.isCartaoDebCred("01"));
    }

    @Test
    void stockReservationOptionGivesTheOrderFlag() {
        // Option 0 gives flag 0, but option 2 gives flag 1, so the option code is not passed
        // through as the flag. A null option means no reservation.
        assertEquals(Short.valueOf((short) 0), EnumConstOpFatResEstoquePed.getReservarEstoque((short) 0));
        assertEquals(Short.valueOf((short) 1), EnumConstOpFatResEstoquePed.getReservarEstoque((short) 2));
        assertFalse(EnumConstOpFatResEstoquePed.isReservarEstoque(null));
    }

    @Test
    void groupTitleKindTellsWhatTheGroupMayHandle() {
        assertTrue(EnumConstTituloPagRecRel.get((short) 1).isRecebimento());
        assertTrue(EnumConstTituloPagRecRel.get((short) 0).isPagamento());
        // Code 2 answers false to both isPagamento and isRecebimento, so a caller that needs
        // either kind must handle this case on its own.
        EnumConstTituloPagRecRel ambos = EnumConstTituloPagRecRel.get((short) 2);
        assertFalse(ambos.isPagamento() || ambos.isRecebimento());
    }
}
