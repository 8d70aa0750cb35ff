package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.junit.jupiter.api.Test;

/**
 * The suborders that the production-line order screen generates, with their hours over the
 * route's active phases, on the database.
 */
class OrdemServicoProdLinhaProdFrameTest {

    @Test
    void umaSubOSPorReferenciaComAsHorasDasFasesAtivas() throws Exception {
        TestStart.logar();
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro teste");
        roteiro.setAtivo((short) 1);
        roteiro = (RoteiroProducao) new CoreBaseDAO(RoteiroProducao.class).saveOrUpdate(roteiro);
        fase(roteiro, 1, 40.0, null, (short) 1);
        fase(roteiro, 2, 20.0, 50.0, (short) 1);
        fase(roteiro, 3, 1.0, null, (short) 0);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setQuantidadeReferenciaProd(100.0);
        Date inicio = new Date(1767225600000L);

        List<SubdivisaoOSProdLinhaProd> subs = OrdemServicoProdLinhaProdUtilities.getSubdivisoesOSLinhaProducao(null, null, roteiro,
                2.5, formula, inicio, new Date(), (short) 0, (short) 0, new ArrayList<>(), null, null);

        assertEquals(3, subs.size());
        assertEquals(Short.valueOf((short) 3), subs.get(2).getNrOrdem());
        assertEquals(100.0, subs.get(0).getQuantidadePrevista(), 1e-9);
        assertEquals(50.0, subs.get(2).getQuantidadePrevista(), 1e-9);
        // 100 / 40 + 100 / (20 * 50%) hours; the inactive phase counts nothing.
        assertEquals(12.5, subs.get(0).getHorasPrevistas(), 1e-9);
        assertEquals(6.25, subs.get(2).getHorasPrevistas(), 1e-9);
        assertEquals(2, subs.get(0).getOcupacoesCelulaProd().size());
        assertEquals(inicio.getTime() + 45_000_000L, subs.get(0).getDataPrevisao().getTime());

        subs = OrdemServicoProdLinhaProdUtilities.getSubdivisoesOSLinhaProducao(null, null, roteiro,
                2.5, formula, inicio, new Date(), (short) 1, (short) 0, new ArrayList<>(), null, null);
        assertEquals(1, subs.size());
        assertEquals(250.0, subs.get(0).getQuantidadePrevista(), 1e-9);

        // Evaluating the stock, the whole references that the grade's balance holds are not made.
        formula.setGradeCor((GradeCor) new CoreBaseDAO(GradeCor.class).saveOrUpdate(new GradeCor()));
        SaldoEstoqueGeral saldo = new SaldoEstoqueGeral();
        saldo.setGradeCor(formula.getGradeCor());
        saldo.setQuantidade(150.0);
        subs = OrdemServicoProdLinhaProdUtilities.getSubdivisoesOSLinhaProducao(null, null, roteiro,
                2.5, formula, inicio, new Date(), (short) 0, (short) 1, Arrays.asList(saldo), null, null);
        assertEquals(2, subs.size());
        assertEquals(50.0, subs.get(1).getQuantidadePrevista(), 1e-9);
        assertEquals(50.0, saldo.getQuantidade(), 1e-9);

        // The suborder screen refuses hours that end after the production period.
        RoteiroProducao r = roteiro;
        assertThrows(ExceptionService.class, () -> OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(100.0, r, null,
                new SubdivisaoOSProdLinhaProd(), inicio, new Date(inicio.getTime() + 3600000L)));
    }

    private static void fase(RoteiroProducao roteiro, int ordem, Double porHora, Double eficiencia, short ativo) throws Exception {
        FaseProdutiva f = new FaseProdutiva();
        f.setRoteiroProducao(roteiro);
        f.setNumeroOrdem(ordem);
        f.setQtdePorHora(porHora);
        f.setEficienciaEsperada(eficiencia);
        f.setAtivo(ativo);
        new CoreBaseDAO(FaseProdutiva.class).saveOrUpdate(f);
    }
}
