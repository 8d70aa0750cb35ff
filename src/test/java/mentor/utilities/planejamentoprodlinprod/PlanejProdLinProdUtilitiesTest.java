/*
 * Runs the planning of one planned item against the database after login. It first makes sure the
 * company has a PCP options row with naoGerarSubOS at 0. It then saves a route with one active
 * phase and the grade of a single-lot product, and calls criarOSProducao twice. With no stock the
 * call must make an order with two suborders, 200 units and 4 hours. With a balance of 250 and the
 * fourth argument at 1, it must make no order and leave a note that stock is available.
 */
package mentor.utilities.planejamentoprodlinprod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProducao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

/**
 * The production order that the line production planning makes for a planned item, or the note
 * that the stock covers it, on the database.
 */
class PlanejProdLinProdUtilitiesTest {

    @Test
    void geraAOSDoItemOuAnotaQueOEstoqueCobre() throws Exception {
        TestStart.logar();
        CoreBaseDAO daoOpcoes = new CoreBaseDAO(OpcoesPCP.class);
        // Looks the options row up by company. A null result means none exists, and novas records
        // this so that only a row made here is deleted at the end. An existing row is reused and
        // saved with naoGerarSubOS at 0.
        OpcoesPCP opcoes = (OpcoesPCP) daoOpcoes.findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0);
        boolean novas = opcoes == null;
        opcoes = novas ? new OpcoesPCP() : opcoes;
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        opcoes.setNaoGerarSubOS((short) 0);
        daoOpcoes.saveOrUpdate(opcoes);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setAtivo((short) 1);
        roteiro = (RoteiroProducao) new CoreBaseDAO(RoteiroProducao.class).saveOrUpdate(roteiro);
        FaseProdutiva f = new FaseProdutiva();
        f.setRoteiroProducao(roteiro);
        f.setNumeroOrdem(1);
        f.setQtdePorHora(50.0);
        f.setAtivo((short) 1);
        new CoreBaseDAO(FaseProdutiva.class).saveOrUpdate(f);
        // the grade of a product of a single lot, which its SubOS take
        Produto produto = new Produto();
        produto.setLoteUnico((short) 1);
        // Takes the first lot status found, so the database must already hold at least one.
        produto.setStatusLoteFabricacao((StatusLoteFabricacao) new CoreBaseDAO(StatusLoteFabricacao.class).findAll().get(0));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto((Produto) new CoreBaseDAO(Produto.class).saveOrUpdate(produto));
        GradeCor nova = new GradeCor();
        nova.setProdutoGrade((ProdutoGrade) new CoreBaseDAO(ProdutoGrade.class).saveOrUpdate(produtoGrade));
        GradeCor grade = (GradeCor) new CoreBaseDAO(GradeCor.class).saveOrUpdate(nova);
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setDataFinal(new Date());

        ItemPlanProducaoOSLinProd it = item(roteiro, grade);
        // Runs with an empty balance list and with the fourth and fifth arguments at 0. The order
        // made is set on the item itself.
        PlanejProdLinProdUtilities.criarOSProducao(it, periodo, new ArrayList<>(), (short) 0, (short) 0, null);
        OrdemServicoProdLinhaProd os = it.getOrdemServicoProdLinProd();
        assertEquals(2, os.getSubDivisoesOS().size());
        // 200 is the item quantity 2 times the formula's reference quantity 100. At the phase's
        // rate of 50 per hour, that takes 200 / 50 = 4 hours.
        assertEquals(200.0, os.getQuantidadePrevProd(), 1e-9);
        assertEquals(4.0, os.getTotalHoras(), 1e-9);
        // When an order is made, the note is left as an empty string, not null.
        assertEquals("", it.getObservacao());

        ItemPlanProducaoOSLinProd coberto = item(roteiro, grade);
        SaldoEstoqueGeral saldo = new SaldoEstoqueGeral();
        saldo.setGradeCor(grade);
        saldo.setQuantidade(250.0);
        // The balance of 250 for the same grade is above the 200 the item needs, and the fourth
        // argument is 1 here. The call makes no order and writes the note instead.
        PlanejProdLinProdUtilities.criarOSProducao(coberto, periodo, Arrays.asList(saldo), (short) 1, (short) 0, null);
        assertNull(coberto.getOrdemServicoProdLinProd());
        assertTrue(coberto.getObservacao().contains("há estoque disponível"));
        // the options row is the company's only one: the screens' tests make their own
        if (novas) {
            daoOpcoes.delete(opcoes);
        }
    }

    /**
     * Builds an unsaved planned item of quantity 2 on the given route, with a formula whose
     * reference quantity is 100. Each call gives a fresh item, so the two runs above do not share
     * the order set on it.
     */
    private static ItemPlanProducaoOSLinProd item(RoteiroProducao roteiro, GradeCor grade) {
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setQuantidadeReferenciaProd(100.0);
        formula.setGradeCor(grade);
        ItemPlanProducaoOSLinProd it = new ItemPlanProducaoOSLinProd();
        it.setQuantidade(2);
        it.setGradeFormulaProduto(formula);
        it.setRoteiroProducao(roteiro);
        it.setDataInicioProd(new Date(1767225600000L));
        it.setItemPlanejamentoProducao(new ItemPlanejamentoProducao());
        // The formula and the planned item both point at the same grade, which is also the grade
        // of the stock balance.
        it.getItemPlanejamentoProducao().setGradeCor(grade);
        return it;
    }
}
