package com.touchcomp.basementorservice.helpers.impl.baixatitulos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * The values of a settlement: late interest and fine after the due date, the share of the embedded
 * interest, and the total of the operation.
 */
class HelperBaixaTitulosTest {

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static Titulo titulo() {
        Titulo t = new Titulo();
        t.setValor(1000.0);
        t.setValorSaldo(1000.0);
        t.setDataVencimento(data(2024, 3, 10));
        t.setPercJurosMes(3.0);
        t.setPercMulta(2.0);
        t.setValorJurosEmbutido(50.0);
        return t;
    }

    @Test
    void baixaComAtrasoCobraJurosEMulta() {
        Titulo t = titulo();
        BaixaTitulo b = new HelperBaixaTitulos().novaBaixaTitulosCalcValores(t, data(2024, 3, 20),
                EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, 500.0, null, null, null);
        // 10 days late: 500 * 3% / 30 * 10 = 5.00; fine 2% of 500 = 10.00
        assertEquals(500.0, b.getValor());
        assertEquals(5.0, b.getVrJuros());
        assertEquals(10.0, b.getVrMulta());
        assertEquals(515.0, b.getTotalOperacao());
        // half of the title settled: half of its embedded interest
        assertEquals(25.0, b.getVrJurosEmbutido());
        assertNotNull(b.getContasBaixa());
    }

    @Test
    void baixaEmDiaSemJurosNemMultaEPeloSaldo() {
        Titulo t = titulo();
        t.setVrJurosDia(1.5);
        BaixaTitulo b = new HelperBaixaTitulos().novaBaixaTitulosCalcValores(t, data(2024, 3, 10),
                EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, null, null, null, null);
        assertEquals(1000.0, b.getValor());
        assertEquals(0.0, b.getVrJuros());
        assertEquals(0.0, b.getVrMulta());
        assertEquals(1000.0, b.getTotalOperacao());
        // a daily interest value wins over the monthly rate
        BaixaTitulo atrasada = new HelperBaixaTitulos().novaBaixaTitulosCalcValores(t, data(2024, 3, 14),
                EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, null, null, null, null);
        assertEquals(6.0, atrasada.getVrJuros());
    }
}
