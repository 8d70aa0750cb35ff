/*
 * Runs a stock accuracy through the real saldo tables and checks both resulting movements and one
 * refusal. The test first saves a colour, a product with one grade, a stock centre and two lots.
 * The helpers then build accuracy headers and items from those shared fields, and the balance
 * helper reads quantities per lot at a given day. The fields must be set before any helper is
 * called.
 */
package mentorcore.utilities.impl.acuracidadeestoque;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.jupiter.api.Test;

/**
 * An accuracy effected as ApuracidadeEstoqueFrame does it: the lot counted short leaves the stock
 * by a requisition, the lot counted over comes in by a balance entry, both on the accuracy's date;
 * with own notes asked and no nature of operation it refuses.
 */
class UtilityAcuracidadeEstoqueTest {

    /**
     * empresa, grade and centro are set at the start of the test and read by acuracidade, item and
     * saldo, so those helpers only work after that setup.
     */
    private Empresa empresa;
    private GradeCor grade;
    private CentroEstoque centro;

    @Test
    void faltaViraRequisicaoESobraViraEntrada() throws Exception {
        TestStart.logar();
        empresa = StaticObjects.getLogedEmpresa();
        // The nanoTime suffix keeps colour, product and lot names unique across runs against the
        // same database.
        String sufixo = String.valueOf(System.nanoTime());
        Cor cor = new Cor();
        cor.setNome("VERDE " + sufixo);
        cor = salvar(cor);
        Produto produto = new Produto();
        produto.setNome("PORCA " + sufixo);
        produto.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        grade.setAtivo((short) 1);
        // The product, grade and colour graph is linked both ways and saved as one through the
        // product.
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        produto = salvar(produto);
        // The grade is taken from the saved product, so items and balance queries use the
        // persisted instance.
        grade = produto.getGradesProduto().get(0).getGradesCores().get(0);
        centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro.setAtivo((short) 1);
        centro.setTipoCentroEstoque((short) 1);
        centro.setTipoEstProprioTerceiros((short) 0);
        centro = salvar(centro);
        // Separate lots keep the shortage and the surplus on their own balances, so each movement
        // can be read alone.
        LoteFabricacao loteFalta = lote(produto, "F" + sufixo);
        LoteFabricacao loteSobra = lote(produto, "S" + sufixo);

        ApuracidadeEstoque ap = acuracidade((short) 1, (short) 1);
        // 10 expected and 7 counted is a shortage of 3, which should leave the stock through the
        // requisition.
        ap.getItensApuracidadeEstoque().add(item(ap, loteFalta, 10.0, 7.0));
        // 0 expected and 4 counted is a surplus of 4, which should come in through the balance
        // entry.
        ap.getItensApuracidadeEstoque().add(item(ap, loteSobra, 0.0, 4.0));
        ap = salvar(ap);
        // The accuracy is saved first so that its items have identifiers when processing creates
        // the requisition and the balance entry.
        CoreUtilityFactory.getUtilityAcuracidadeEstoque().processarAcuracidade(ap, null, null, null, null, null, null);

        assertNotNull(ap.getRequisicao().getIdentificador());
        assertNotNull(ap.getImplantacaoSaldo().getIdentificador());
        // On the day after the accuracy date, the shortage lot shows the net -3, since it had no
        // earlier stock.
        assertEquals(-3.0, saldo(produto, loteFalta, dia(16)), 1e-9);
        assertEquals(4.0, saldo(produto, loteSobra, dia(16)), 1e-9);
        // On the day before the accuracy date, the surplus lot is still 0, which shows the entry
        // is dated on the accuracy's day rather than earlier.
        assertEquals(0.0, saldo(produto, loteSobra, dia(14)), 1e-9);

        // This header is never saved; the refusal is expected during processing, before any stock
        // moves.
        ApuracidadeEstoque semNatureza = acuracidade((short) 0, (short) 2);
        semNatureza.getItensApuracidadeEstoque().add(item(semNatureza, loteFalta, 5.0, 4.0));
        ExceptionService ex = assertThrows(ExceptionService.class, () -> CoreUtilityFactory.getUtilityAcuracidadeEstoque()
                .processarAcuracidade(semNatureza, null, null, null, null, null, null));
        // The message is also passed as the failure text, so a different error shows what was
        // thrown.
        assertTrue(ex.getMessage().contains("Natureza de Operação"), ex.getMessage());
    }

    /**
     * Every header is dated day 15 of the fixed month used by dia and gets a freshly saved cost
     * centre. The item list starts empty so callers can add lines to it.
     */
    private ApuracidadeEstoque acuracidade(short tipoBaixa, short tipoEntrada) throws Exception {
        ApuracidadeEstoque ap = new ApuracidadeEstoque();
        ap.setEmpresa(empresa);
        ap.setDataCadastro(new Date());
        ap.setDataApuracidadeEstoque(dia(15));
        ap.setCentroEstoque(centro);
        ap.setCentroCusto(salvar(new CentroCusto()));
        ap.setTipoBaixaEstoque(tipoBaixa);
        ap.setTipoEntradaEstoque(tipoEntrada);
        ap.setItensApuracidadeEstoque(new ArrayList<>());
        return ap;
    }

    /**
     * Both average prices are 2.0, so only the quantities differ between the expected and counted
     * states. Each item gets its own newly saved requisition nature.
     */
    private ItemApuracidadeEstoque item(ApuracidadeEstoque ap, LoteFabricacao lote, double inicial, double contado) throws Exception {
        ItemApuracidadeEstoque i = new ItemApuracidadeEstoque();
        i.setApuracidadeEstoque(ap);
        i.setGradeCor(grade);
        i.setLoteFabricacao(lote);
        i.setQuantidadeInicial(inicial);
        i.setQuantidadeFinal(contado);
        i.setPrecoMedioInicial(2.0);
        i.setPrecoMedioFinal(2.0);
        i.setNaturezaRequisicao(salvar(new NaturezaRequisicao()));
        return i;
    }

    /**
     * Quantity of one lot at a date for the shared grade, centre and company, with every quantity
     * and value type included.
     */
    private double saldo(Produto produto, LoteFabricacao lote, Date data) throws Exception {
        return SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, grade, data, lote, centro, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade();
    }

    private static LoteFabricacao lote(Produto produto, String numero) throws Exception {
        LoteFabricacao l = new LoteFabricacao();
        l.setLoteFabricacao(numero);
        l.setProduto(produto);
        l.setUnico((short) 0);
        return salvar(l);
    }

    /**
     * The unchecked cast returns whatever saveOrUpdate returns, typed like the argument.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    private static Date dia(int dia) {
        // clear() zeroes the time fields, so every call gives local midnight, and two calls for
        // the same day compare equal.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, dia);
        return c.getTime();
    }
}
