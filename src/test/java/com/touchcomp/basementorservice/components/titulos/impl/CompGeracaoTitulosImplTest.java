package com.touchcomp.basementorservice.components.titulos.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The installments of a title generation: equal values with the rest on the last one, due dates
 * every n days or on the same day of each month, the competence date moving only when asked.
 */
class CompGeracaoTitulosImplTest {

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static GeracaoTitulos geracao() {
        GeracaoTitulos g = new GeracaoTitulos();
        g.setValorTitulo(100.0);
        g.setNrParcelas(3);
        g.setDiasEntreParcelas(30);
        g.setDataEmissao(data(2024, 1, 31));
        g.setDataCompetencia(data(2024, 1, 31));
        g.setDataVencimentoInicial(data(2024, 1, 31));
        g.setPagRec((short) 0);
        return g;
    }

    @Test
    void parcelasPorDias() {
        GeracaoTitulos g = geracao();
        List<Titulo> titulos = new CompGeracaoTitulosImpl().criaTituloPessoa(g, null);
        assertEquals(3, titulos.size());
        assertEquals(33.33, titulos.get(0).getValor());
        assertEquals(33.34, titulos.get(2).getValor());
        assertEquals(33.34, titulos.get(2).getValorSaldo());
        assertEquals(data(2024, 3, 1), titulos.get(1).getDataVencimento());
        assertEquals(data(2024, 1, 31), titulos.get(1).getDataCompetencia());
        assertEquals(Short.valueOf((short) 3), titulos.get(2).getNumParcTituloEstnota());
    }

    @Test
    void datasFixasEVariarCompetencia() {
        GeracaoTitulos g = geracao();
        g.setGerarDatasFixas((short) 1);
        g.setVariarDataCompetencia((short) 1);
        List<Titulo> titulos = new CompGeracaoTitulosImpl().criaTituloPessoa(g, null);
        // the month after January 31 is the end of February
        assertEquals(data(2024, 2, 29), titulos.get(1).getDataVencimento());
        assertEquals(data(2024, 3, 31), titulos.get(2).getDataVencimento());
        assertEquals(data(2024, 2, 29), titulos.get(1).getDataCompetencia());
    }
}
