/*
 * Checks the line-production helpers on plain objects, with no database. The stock centres linked
 * to a cell are split into requisition centres and communication centres by each link's
 * utilizarReq flag. The latest and earliest dates are taken from suborders and from occupation
 * forecasts, and entries with no date are skipped.
 */
package mentor.utilities.ordemservproducaolinhaprod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The stock centres and dates that the production-line screens take from a cell and suborders.
 */
class OrdemServicoProdLinhaProdUtilitiesTest {

    /**
     * Builds one link between a stock centre and a cell. utilizarReq may be null, and the test
     * uses null as a third case beside 1 and 0.
     */
    private static CelulaProdCentroEstoque centro(CentroEstoque c, Short utilizarReq) {
        CelulaProdCentroEstoque cc = new CelulaProdCentroEstoque();
        cc.setCentroEstoque(c);
        cc.setUtilizarReq(utilizarReq);
        return cc;
    }

    @Test
    void separaOsCentrosDeRequisicaoDosDeProducao() {
        CentroEstoque almox = new CentroEstoque();
        almox.setIdentificador(1L);
        CentroEstoque acabado = new CentroEstoque();
        acabado.setIdentificador(2L);
        CelulaProdutiva celula = new CelulaProdutiva();
        // Flag 1 puts almox on the requisition side. acabado is linked twice, once with 0 and once
        // with null, yet the communication list below holds it only once.
        celula.setCentroEstoque(Arrays.asList(centro(almox, (short) 1), centro(acabado, (short) 0), centro(acabado, null)));

        assertEquals(Arrays.asList(almox), OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(celula));
        assertEquals(Arrays.asList(acabado), OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(celula));
        // A cell with no links gives an empty list rather than null, so size() can be called on
        // the result.
        assertEquals(0, OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(new CelulaProdutiva()).size());
    }

    @Test
    void datasExtremasIgnoramAsVazias() {
        SubdivisaoOSProdLinhaProd s1 = new SubdivisaoOSProdLinhaProd();
        s1.setDataPrevisao(new Date(2000));
        SubdivisaoOSProdLinhaProd s2 = new SubdivisaoOSProdLinhaProd();
        SubdivisaoOSProdLinhaProd s3 = new SubdivisaoOSProdLinhaProd();
        s3.setDataPrevisao(new Date(1000));

        // The suborder with no forecast date is skipped, so the result is 2000 ms for the maximum
        // and 1000 ms for the minimum.
        assertEquals(new Date(2000), OrdemServicoProdLinhaProdUtilities.getMaxDate(Arrays.asList(s1, s2, s3)));
        assertEquals(new Date(1000), OrdemServicoProdLinhaProdUtilities.getMinDate(Arrays.asList(s1, s2, s3)));
        // When the only suborder in the list has no date, there is no extreme and the result is
        // null.
        assertNull(OrdemServicoProdLinhaProdUtilities.getMaxDate(Arrays.asList(s2)));

        PrevOcupCelulaProdutiva p1 = new PrevOcupCelulaProdutiva();
        p1.setDataFinal(new Date(5000));
        PrevOcupCelulaProdutiva p2 = new PrevOcupCelulaProdutiva();
        p2.setDataFinal(new Date(9000));
        // The forecast with no final date is skipped, and 9000 ms is later than 5000 ms.
        assertEquals(new Date(9000), OrdemServicoProdLinhaProdUtilities.getMaxDatePrev(Arrays.asList(p1, p2, new PrevOcupCelulaProdutiva())));
        // A null list gives null rather than throwing.
        assertNull(OrdemServicoProdLinhaProdUtilities.getMaxDatePrev(null));
    }
}
