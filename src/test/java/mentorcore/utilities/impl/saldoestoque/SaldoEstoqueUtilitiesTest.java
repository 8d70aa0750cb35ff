/*
 * Saves a colour, a product with one colour grade, a lot and three stock centres, then posts a
 * balance entry, a requisition and a transfer through the same services their screens use, once
 * for the whole class. The tests then read the lot, centre and product balances on chosen days and
 * compare them with the movements, check the sale price from the resulting average cost, the
 * filter that drops zero balances, the open-lot query per centre and the requisition validator's
 * balance check. All tests share the static objects set up once, and none of them saves new
 * movements. So each expected number follows from the three movements alone.
 */
package mentorcore.utilities.impl.saldoestoque;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorservice.service.impl.implantacaosaldos.ServiceImplantacaoSaldosImpl;
import com.touchcomp.basementorservice.service.impl.transferenciacentroestoque.ServiceTransferenciaCentroEstoqueImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.impl.requisicao.ValidRequisicao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Stock balances on the Firebird database after a balance entry (10 at 5.00 in centre A on the
 * 10th), a requisition (3 out of A on the 20th) and a transfer (2 from A to B on the 25th), each
 * saved the way its screen saves it.
 */
@Timeout(300)
class SaldoEstoqueUtilitiesTest {

    /**
     * Set once by the setup and read by every test; the tests rely on the objects returned by the
     * saves.
     */
    private static Empresa empresa;
    private static Produto produto;
    private static GradeCor grade;
    private static LoteFabricacao lote;
    private static CentroEstoque centroA;
    private static CentroEstoque centroB;
    /**
     * A centre that no movement touches, used to check what the queries return when there is no
     * balance.
     */
    private static CentroEstoque centroVazio;

    /**
     * Runs once before all tests; each assertion on a balance depends on the three movements saved
     * here.
     */
    @BeforeAll
    static void movimentar() throws Exception {
        TestStart.logar();
        empresa = StaticObjects.getLogedEmpresa();
        // A suffix from the nano clock makes the colour, product and lot names differ from those
        // of earlier runs on the same database.
        String sufixo = String.valueOf(System.nanoTime());

        Cor cor = salvar(novaCor("AZUL " + sufixo));
        produto = new Produto();
        produto.setNome("PARAFUSO " + sufixo);
        produto.setLoteUnico((short) 0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(cor);
        grade.setAtivo((short) 1);
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        // The saved product is kept and the grade is read back from it, so later movements point
        // at the persisted grade and not the unsaved one.
        produto = salvar(produto);
        grade = produto.getGradesProduto().get(0).getGradesCores().get(0);

        lote = new LoteFabricacao();
        lote.setLoteFabricacao("L" + sufixo);
        lote.setProduto(produto);
        lote.setUnico((short) 0);
        lote = salvar(lote);
        centroA = salvar(novoCentro());
        centroB = salvar(novoCentro());
        centroVazio = salvar(novoCentro());

        // balance entry, as ItemImplantaSaldoFrame builds its item
        ServiceImplantacaoSaldosImpl serviceImplantacao = Context.get(ServiceImplantacaoSaldosImpl.class);
        // Builds the entry item as its screen does, for 10 units at 5.00; the centre and lot are
        // then set on the item and on each of its grade lines.
        ItemImplantaSaldo item = serviceImplantacao.criarItem(produto, empresa, StaticObjects.getUsuario(), null, 10.0, 5.0, 5.0);
        item.setCentroEstoque(centroA);
        item.getGradeItem().forEach(g -> {
            g.setCentroEstoque(centroA);
            g.setLoteFabricacao(lote);
        });
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(empresa);
        implantacao.setDataEntradaSaida(dia(10));
        implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
        serviceImplantacao.saveOrUpdate(implantacao);

        // The requisition takes 3 out of centre A on the 20th.
        salvar(requisicao(3.0, dia(20)));

        TransferenciaCentroEstoque transf = new TransferenciaCentroEstoque();
        transf.setEmpresa(empresa);
        transf.setDataTransferencia(dia(25));
        transf.setOrigem(centroA);
        transf.setDestino(centroB);
        ItemTransfCentroEstoque it = new ItemTransfCentroEstoque();
        it.setProduto(produto);
        GradeItemTransfCentroEstoque gt = new GradeItemTransfCentroEstoque();
        gt.setGradeCor(grade);
        gt.setLoteFabricacao(lote);
        gt.setQuantidade(2.0);
        it.setGradeItemTransCentroEst(new ArrayList<>(Arrays.asList(gt)));
        transf.setItemTransfCentroEstoque(new ArrayList<>(Arrays.asList(it)));
        // The transfer is saved through its service, which moves 2 of the lot from A to B on the
        // 25th.
        Context.get(ServiceTransferenciaCentroEstoqueImpl.class).saveOrUpdate(transf);
    }

    @Test
    void entradaRequisicaoETransferenciaMovemOSaldoDoLote() throws Exception {
        // Traced: 10 after the entry on the 15th; 7 on the 20th, so the day's own requisition
        // counts; 10 - 3 - 2 = 5 in A and 2 in B on the 26th; 0 on the 9th, before any entry.
        assertEquals(10.0, saldo(centroA, dia(15)).getQuantidade(), 1e-9);
        assertEquals(7.0, saldo(centroA, dia(20)).getQuantidade(), 1e-9);
        assertEquals(5.0, saldo(centroA, dia(26)).getQuantidade(), 1e-9);
        assertEquals(2.0, saldo(centroB, dia(26)).getQuantidade(), 1e-9);
        assertEquals(0.0, saldo(centroA, dia(9)).getQuantidade(), 1e-9);

        // Only the entry at 5.00 brought cost into A, so its average stays 5.00 and 5 units are
        // worth 25.00.
        SaldoEstoqueGeral a = saldo(centroA, dia(26));
        assertEquals(5.0, a.getValorMedio(), 1e-9);
        assertEquals(25.0, a.getValor(), 1e-9);

        // the product in every centre: the transfer moves stock, it adds none
        assertEquals(7.0, SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, dia(26), empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getQuantidade(), 1e-9);

        // the transfer screen's grade table shows the lot's balance in its centre
        GradeItemTransfCentroEstoque linha = new GradeItemTransfCentroEstoque();
        linha.setGradeCor(grade);
        linha.setLoteFabricacao(lote);
        linha.setQuantidade(0.0);
        // The table model is built with the transfer date so that its balance column is read on
        // the 26th for the centre set next.
        GradeItemTransfEstTableModel model = new GradeItemTransfEstTableModel(new ArrayList<>(Arrays.asList(linha)), dia(26));
        model.setCentroEstoque(centroB);
        // Column 6 of the grade table is expected to show B's 2 units of the lot.
        assertEquals(2.0, ((Number) model.getValueAt(0, 6)).doubleValue(), 1e-9);
    }

    @Test
    void transferenciaLevaOCustoMedioDasEntradas() throws Exception {
        // centre B holds only the 2 that came from A, at the 5.00 of the entry
        SaldoEstoqueGeral b = saldo(centroB, dia(26));
        // Two units at 5.00 give B a value of 10.00, and the product average across centres is the
        // same 5.00.
        assertEquals(5.0, b.getValorMedio(), 1e-9);
        assertEquals(10.0, b.getValor(), 1e-9);
        assertEquals(5.0, SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, dia(26), empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null).getValorMedio(), 1e-9);
    }

    /**
     * The sale price from the product's average cost of 5.00: with 40% of profit it is
     * 5.00 / 0.60, with the IPI of 10% on top.
     */
    @Test
    void valorVendaPartindoDoCustoMedio() throws Exception {
        // The rates are set on the shared product in memory only; both price tests set all four
        // themselves so neither depends on the order they run in.
        produto.setAliquotaIpi(10.0);
        produto.setAliquotaIrrf(0.0);
        produto.setAliquotaIss(0.0);
        produto.setAliquotaInss(0.0);
        // Worked: 5.00 / 0.60 is about 8.3333, and the 10% IPI on top gives about 9.1667.
        assertEquals(5.0 / 0.6 * 1.1, ProdutoUtilities.calcularValorVenda(produto, 0.0, 0.0, 0, 0.0, 40.0, 0.0, 0.0), 1e-9);
    }

    /**
     * The sale price with a financial charge of 2% a month over 30 days: the charge is 2%, so
     * the average cost of 5.00 becomes 5.00 / 0.98.
     */
    @Test
    void valorVendaComEncargoFinanceiroDosDias() throws Exception {
        produto.setAliquotaIpi(0.0);
        produto.setAliquotaIrrf(0.0);
        produto.setAliquotaIss(0.0);
        produto.setAliquotaInss(0.0);
        // Worked: 5.00 / 0.98 is about 5.1020.
        assertEquals(5.0 / 0.98, ProdutoUtilities.calcularValorVenda(produto, 0.0, 0.0, 30, 0.0, 0.0, 0.0, 2.0), 1e-9);
    }

    @Test
    void filtroDeQuantidadeDoSaldo() throws Exception {
        // With the greater-than-zero filter the empty centre gives no record at all, while the
        // unfiltered read on the next assertion gives a record with 0.
        assertNull(SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, grade, dia(26), lote, centroVazio, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 0, (short) 0, null));
        assertEquals(0.0, saldo(centroVazio, dia(26)).getQuantidade(), 1e-9);

        // With the product and grade as both ends of the range and the greater-than-zero filter,
        // only A with 5 and B with 2 remain, so two records.
        List<SaldoEstoqueGeral> porCentro = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, grade, grade, dia(26),
                null, null, null, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, (short) 0, null);
        assertEquals(2, porCentro.size());
    }

    @Test
    void lotesComSaldoSoNoCentroQueOsTem() throws Exception {
        // B holds a balance only of the one lot from the transfer, and the empty centre holds
        // none.
        assertEquals(Arrays.asList(lote), lotes(centroB));
        assertTrue(lotes(centroVazio).isEmpty());
    }

    @Test
    void requisicaoNaoTiraMaisQueOSaldo() {
        ValidRequisicao valid = new ValidRequisicao();
        // On the 26th A holds 5, so 6 must be rejected with the insufficient-balance message,
        // while 5 passes; the same validator instance is reused, so each call is expected to judge
        // its own input.
        valid.isValid(requisicaoCompleta(6.0));
        assertTrue(valid.hasErrors());
        assertTrue(valid.toString().contains("Saldo insuficiente"), valid.toString());

        valid.isValid(requisicaoCompleta(5.0));
        assertFalse(valid.hasErrors(), valid.toString());

        // With quantity validation off, the same 6 units no longer raise an error.
        valid.setValidarQuantidade(false);
        valid.isValid(requisicaoCompleta(6.0));
        assertFalse(valid.hasErrors(), valid.toString());
    }

    /**
     * Calls the stock-balance service by method name, passing grade, company and centre as named
     * request attributes; the type 0 matches what each test centre is saved with.
     */
    private static List lotes(CentroEstoque centro) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grade", grade);
        r.setAttribute("empresa", empresa);
        r.setAttribute("centroEstoque", centro);
        r.setAttribute("tipoCentroEstPropTerc", (short) 0);
        return (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesAbertosPorCentroEstoque");
    }

    /**
     * Reads at lot level with no quantity filter, so a centre without movement still gives a
     * record with 0, and both quantity and value are loaded.
     */
    private static SaldoEstoqueGeral saldo(CentroEstoque centro, Date data) throws Exception {
        return SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, grade, data, lote, centro, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 0, (short) 0, null);
    }

    /**
     * Builds an unsaved requisition with one item and one grade line in centre A, each linked back
     * to its parent, with the date set on the requisition and the grade's movement.
     */
    private static Requisicao requisicao(double quantidade, Date data) {
        Requisicao req = new Requisicao();
        req.setEmpresa(empresa);
        req.setDataRequisicao(data);
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(req);
        item.setProduto(produto);
        item.setCentroEstoque(centroA);
        item.setQuantidadeTotal(quantidade);
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setItemRequisicao(item);
        g.setGradeCor(grade);
        g.setLoteFabricacao(lote);
        g.setCentroEstoque(centroA);
        g.setEmpresa(empresa);
        g.setDataMovimentacao(data);
        g.setQuantidade(quantidade);
        item.setGradeItemRequisicao(new ArrayList<>(Arrays.asList(g)));
        req.setItensRequisicao(new ArrayList<>(Arrays.asList(item)));
        return req;
    }

    /**
     * A requisition on the 26th with the nature and cost centre that the screen asks for.
     */
    private static Requisicao requisicaoCompleta(double quantidade) {
        // Used only for the validator, never saved, so it does not change the balances the other
        // tests read.
        Requisicao req = requisicao(quantidade, dia(26));
        req.getItensRequisicao().get(0).setNaturezaRequisicao(new NaturezaRequisicao());
        req.getItensRequisicao().get(0).setCentroCusto(new CentroCusto());
        return req;
    }

    private static Cor novaCor(String nome) {
        Cor c = new Cor();
        c.setNome(nome);
        return c;
    }

    /**
     * An active centre of the logged company, typed with the same own-or-third-party value that
     * the lot query passes.
     */
    private static CentroEstoque novoCentro() {
        CentroEstoque c = new CentroEstoque();
        c.setEmpresa(empresa);
        c.setAtivo((short) 1);
        c.setTipoCentroEstoque((short) 1);
        c.setTipoEstProprioTerceiros((short) 0);
        return c;
    }

    /**
     * Returns the object that the DAO's saveOrUpdate gives back, cast to the caller's type, so
     * callers reassign their variable to it.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Clearing the calendar zeroes the time fields, so every day is taken at midnight of a fixed
     * month and year in the default time zone.
     */
    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.JANUARY, dia);
        return c.getTime();
    }
}
