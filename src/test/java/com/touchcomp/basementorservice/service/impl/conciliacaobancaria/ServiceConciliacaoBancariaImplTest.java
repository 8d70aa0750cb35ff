/*
 * Feeds ServiceConciliacaoBancariaImpl.lerExtrato an inline OFX text and checks the items it
 * builds, one per STMTTRN block. The first block has each tag on its own line, a comma decimal and
 * a zone suffix on the date. The second has all its tags on one line, a dot decimal, a date with
 * no time, and NAME instead of MEMO.
 */
package com.touchcomp.basementorservice.service.impl.conciliacaobancaria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The entries read from an OFX bank statement: a negative amount is a debit, the date is the day
 * posted, the memo describes it.
 */
class ServiceConciliacaoBancariaImplTest {

    @Test
    void lerExtratoOfx() throws Exception {
        String ofx = "OFXHEADER:100\n<OFX><BANKTRANLIST>\n"
                + "<STMTTRN>\n<TRNTYPE>DEBIT\n<DTPOSTED>20240305120000[-3:BRT]\n<TRNAMT>-150,25\n<MEMO>TARIFA\n</STMTTRN>\n"
                + "<STMTTRN><TRNTYPE>CREDIT<DTPOSTED>20240306<TRNAMT>1000.00<NAME>DEPOSITO</STMTTRN>\n"
                + "</BANKTRANLIST></OFX>";
        List<ItemConciliacaoExtrato> itens = ServiceConciliacaoBancariaImpl.lerExtrato(ofx);
        assertEquals(2, itens.size());
        // debCred is 0 for the negative amount and 1 for the positive one, and the value is stored
        // as the absolute amount, 150.25.
        assertEquals(Short.valueOf((short) 0), itens.get(0).getDebCred());
        assertEquals(150.25, itens.get(0).getValor());
        // Month 2 is March in GregorianCalendar; the expected value is midnight in the default
        // zone, so the time and zone given in DTPOSTED are dropped.
        assertEquals(new GregorianCalendar(2024, 2, 5).getTime(), itens.get(0).getDataMovimento());
        assertEquals("TARIFA", itens.get(0).getDescricao());
        assertEquals(Short.valueOf((short) 1), itens.get(1).getDebCred());
        assertEquals(1000.0, itens.get(1).getValor());
        // With no MEMO in the block, NAME becomes the description.
        assertEquals("DEPOSITO", itens.get(1).getDescricao());
    }
}
