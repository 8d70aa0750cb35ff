/*
 * Tests the CIAP and depreciation service through execute, and three asset screens through their
 * private fields, against the database. The period tests save one depreciation and ask the two
 * period checks about later months. The ICMS test saves two assets and picks their records out of
 * the company's whole result. The depreciation tests build an asset type, accounts, a depreciation
 * type and an asset link before calculating a month. Dates are month ends from fimMes, and helpers
 * save accounts and assets and call the period checks.
 */
package mentor.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.DeprBemMovBemSpedPisCofins;
import com.touchcomp.basementor.model.vo.DocFiscalBem;
import com.touchcomp.basementor.model.vo.DocFiscalBemProduto;
import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoBem;
import com.touchcomp.basementor.model.vo.TipoDepreciacao;

import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoValueTextField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.gui.frame.patrimonio.bem.DocFiscaisBemFrame;
import mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoPisCofinsFrame;
import mentor.gui.frame.patrimonio.tipobem.TipoBemFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * CIAP: the period checks of the depreciation screen (a month already made, and only the month
 * right after the last one, December to January included) and the month's ICMS instalments of the
 * assets, the last instalment closing the asset's cycle; and what the asset screens save.
 */
class DepreciacaoCiapServiceTest {

    /**
     * With a December saved, verificarDeprPeriodo rejects that December as already done and
     * accepts the January after it. verificarUltDeprPeriodo accepts that January, the month right
     * after the last across the year change, and rejects February, which would skip January.
     */
    @Test
    void periodoDeveSerOSeguinteAoUltimo() throws Exception {
        TestStart.logar();
        DepreciacaoCiap d = new DepreciacaoCiap();
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        d.setPeriodo(fimMes(2030, Calendar.DECEMBER));
        d.setDataCadastro(new Date());
        CoreService.simpleSave(new CoreBaseDAO(DepreciacaoCiap.class), d);

        assertFalse(verificar("verificarDeprPeriodo", fimMes(2030, Calendar.DECEMBER)));
        assertTrue(verificar("verificarDeprPeriodo", fimMes(2031, Calendar.JANUARY)));
        assertTrue(verificar("verificarUltDeprPeriodo", fimMes(2031, Calendar.JANUARY)));
        assertFalse(verificar("verificarUltDeprPeriodo", fimMes(2031, Calendar.FEBRUARY)));
    }

    /**
     * A January a whole year after the last December depreciated skips the year between: it is not
     * the period that follows.
     */
    @Test
    void janeiroDeUmAnoDepoisDoUltimoDezembroNaoEOSeguinte() throws Exception {
        TestStart.logar();
        DepreciacaoCiap d = new DepreciacaoCiap();
        d.setEmpresa(StaticObjects.getLogedEmpresa());
        d.setPeriodo(fimMes(2040, Calendar.DECEMBER));
        d.setDataCadastro(new Date());
        CoreService.simpleSave(new CoreBaseDAO(DepreciacaoCiap.class), d);

        // January follows December by month alone, but here its year is two after the December's,
        // so the check has to compare years as well as months.
        assertFalse(verificar("verificarUltDeprPeriodo", fimMes(2042, Calendar.JANUARY)));
    }

    @Test
    void parcelasIcmsDoMesEEncerramento() throws Exception {
        TestStart.logar();
        // Torno has 48 instalments of 4800.00 ICMS in all; Prensa has a single instalment of
        // 300.00.
        Bem emAndamento = bem("Torno", (short) 48, 4800.0);
        Bem ultimaParcela = bem("Prensa", (short) 1, 300.0);
        CoreRequestContext r = new CoreRequestContext();
        // The coefficient 0.75 applies to each instalment.
        r.setAttribute("coefCreditamento", 0.75);
        r.setAttribute("periodo", fimMes(2026, Calendar.JANUARY));
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        List<CiapBem> doTorno = new ArrayList<>();
        List<CiapBem> daPrensa = new ArrayList<>();
        // The result covers every asset of the company, so only this test's two assets are
        // collected, matched by identifier.
        for (Object o : (List) ServiceFactory.getDepreciacaoCiapService().execute(r, "calcularCiapBem")) {
            CiapBem c = (CiapBem) o;
            if (c.getBem().getIdentificador().equals(emAndamento.getIdentificador())) {
                doTorno.add(c);
            } else if (c.getBem().getIdentificador().equals(ultimaParcela.getIdentificador())) {
                daPrensa.add(c);
            }
        }
        // 4800 / 48 = 100 an instalment, 75% of it credited.
        assertEquals(1, doTorno.size());
        assertEquals(75.0, doTorno.get(0).getVrIcms(), 0.001);
        // 100.00 − 75.00 = 25.00 of the instalment is not appropriated.
        assertEquals(25.0, doTorno.get(0).getVrIcmsNaoApropriado(), 0.001);
        // The first instalment, since each asset is bought at the month end before the period.
        assertEquals(Short.valueOf((short) 1), doTorno.get(0).getNumeroParcela());
        // One instalment out of one makes this the last, so a second record closes the cycle. The
        // first holds 300.00 × 0.75 = 225.00 and the closing one holds zero; the checks rely on
        // the order in which the service returns them.
        assertEquals(2, daPrensa.size());
        assertEquals(225.0, daPrensa.get(0).getVrIcms(), 0.001);
        assertEquals(0.0, daPrensa.get(1).getVrIcms(), 0.001);
    }

    /**
     * An asset of 12000.00 whose type, typed on the Tipo Bem screen, depreciates 10 % a year: the
     * month's depreciation is 100.00, posted to the managerial account that its depreciation type
     * keeps for that asset type.
     */
    @Test
    void depreciacaoDoMesPelaTaxaDoTipoBem() throws Exception {
        TestStart.logar();
        // The rate is typed on the screen as 10, a yearly percentage, and reaches the TipoBem only
        // through screenToCurrentObject.
        TipoBemFrame tela = new TipoBemFrame();
        ((ContatoTextField) campo(tela, "txtDescricao")).setText("Maquinas Depreciacao");
        ((ContatoValueTextField) campo(tela, "txtTaxaAnualDepreciacao")).setValue(10);
        tela.screenToCurrentObject();
        // Saved through the screen's own DAO, as the screen's save would be.
        TipoBem tipoBem = (TipoBem) CoreService.simpleSave(tela.getDAO(), tela.getCurrentObject());
        PlanoContaBemDepreciacao contas = new PlanoContaBemDepreciacao();
        contas.setTipoBem(tipoBem);
        contas.setPlanoContaDepreciacao(conta("1.2.95", "Depreciacao acumulada"));
        contas.setPlanoContaDespesa(conta("3.1.95", "Despesa de depreciacao"));
        // Any managerial account will do: the first one found.
        contas.setPlanoContaGerencial((PlanoContaGerencial) CoreService.simpleFindAll(new CoreBaseDAO(PlanoContaGerencial.class)).get(0));
        TipoDepreciacao tipo = new TipoDepreciacao();
        tipo.setDescricao("Normal");
        tipo.setDepreciacaoNormal((short) 1);
        tipo.setPlanoContaBemDepr(new ArrayList<>(Arrays.asList(contas)));
        tipo = (TipoDepreciacao) CoreService.simpleSave(new CoreBaseDAO(TipoDepreciacao.class), tipo);
        // Zero ICMS instalments, so this asset only depreciates.
        Bem bem = bem("Fresadora", (short) 0, 0.0);
        bem.setTipoBem(tipoBem);
        bem.setBemUsadoPisCofins((short) 0);
        bem = (Bem) CoreService.simpleSave(new CoreBaseDAO(Bem.class), bem);
        BemTipoDepreciacao btd = new BemTipoDepreciacao();
        btd.setBem(bem);
        btd.setTipoDepreciacao(tipo);
        btd.setValor(12000.0);
        btd = (BemTipoDepreciacao) CoreService.simpleSave(new CoreBaseDAO(BemTipoDepreciacao.class), btd);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodo", fimMes(2026, Calendar.DECEMBER));
        r.setAttribute("nrTurnos", (short) 1);
        r.setAttribute("ciap", new ArrayList<>());
        r.setAttribute("opcoesPatrimonio", StaticObjects.getOpcoesPatrimonio());
        DepreciacaoBem doBem = null;
        // Only the record of this test's asset-to-type link is kept, matched with equals.
        for (Object o : (List) ServiceFactory.getDepreciacaoCiapService().execute(r, "calcularDepreciacaoBem")) {
            if (((DepreciacaoBem) o).getBemTipoDepreciacao().equals(btd)) {
                doBem = (DepreciacaoBem) o;
            }
        }
        // 12000.00 × 10 % ÷ 12 months = 100.00.
        assertEquals(100.0, doBem.getValorDepreciacao(), 0.001);
        // The managerial entry uses the account the depreciation type keeps for this asset type.
        assertEquals(contas.getPlanoContaGerencial(), doBem.getLancamentoCtbGerencial().getPlanoContaGerencial());
    }

    /**
     * An asset not used for PIS/COFINS, while the options hold no PIS accounts: its month's
     * depreciation of 100.00 keeps its accounting batch.
     */
    @Test
    void bemSemPisCofinsMantemOLoteDaDepreciacao() throws Exception {
        TestStart.logar();
        TipoBem tipoBem = new TipoBem();
        tipoBem.setDescricao("Moveis Sem Pis Cofins");
        tipoBem.setTaxaAnualDepreciacao(10.0);
        // The asset type is saved directly, without the screen, and does not work in shifts.
        tipoBem.setTrabalhaTurnos((short) 0);
        tipoBem = (TipoBem) CoreService.simpleSave(new CoreBaseDAO(TipoBem.class), tipoBem);
        PlanoContaBemDepreciacao contas = new PlanoContaBemDepreciacao();
        contas.setTipoBem(tipoBem);
        contas.setPlanoContaDepreciacao(conta("1.2.96", "Depreciacao acumulada de moveis"));
        contas.setPlanoContaDespesa(conta("3.1.96", "Despesa de depreciacao de moveis"));
        contas.setPlanoContaGerencial((PlanoContaGerencial) CoreService.simpleFindAll(new CoreBaseDAO(PlanoContaGerencial.class)).get(0));
        TipoDepreciacao tipo = new TipoDepreciacao();
        tipo.setDescricao("Normal Moveis");
        tipo.setDepreciacaoNormal((short) 1);
        tipo.setPlanoContaBemDepr(new ArrayList<>(Arrays.asList(contas)));
        tipo = (TipoDepreciacao) CoreService.simpleSave(new CoreBaseDAO(TipoDepreciacao.class), tipo);
        Bem bem = bem("Armario", (short) 0, 0.0);
        bem.setTipoBem(tipoBem);
        bem.setBemUsadoPisCofins((short) 0);
        bem = (Bem) CoreService.simpleSave(new CoreBaseDAO(Bem.class), bem);
        BemTipoDepreciacao btd = new BemTipoDepreciacao();
        btd.setBem(bem);
        btd.setTipoDepreciacao(tipo);
        btd.setValor(12000.0);
        btd = (BemTipoDepreciacao) CoreService.simpleSave(new CoreBaseDAO(BemTipoDepreciacao.class), btd);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodo", fimMes(2026, Calendar.DECEMBER));
        r.setAttribute("nrTurnos", (short) 1);
        r.setAttribute("ciap", new ArrayList<>());
        r.setAttribute("opcoesPatrimonio", StaticObjects.getOpcoesPatrimonio());
        DepreciacaoBem doBem = null;
        for (Object o : (List) ServiceFactory.getDepreciacaoCiapService().execute(r, "calcularDepreciacaoBem")) {
            if (((DepreciacaoBem) o).getBemTipoDepreciacao().equals(btd)) {
                doBem = (DepreciacaoBem) o;
            }
        }
        // The batch exists and its first entry holds the month's 100.00.
        assertNotNull(doBem.getLoteContabil());
        assertEquals(100.0, doBem.getLoteContabil().getLancamentos().get(0).getValor(), 0.001);
    }

    @Test
    void produtosDoDocumentoFiscalDoBemSalvosLigadosAoDocumento() throws Exception {
        TestStart.logar();
        // One empty product row is enough to test the link to the document.
        DocFiscaisBemFrame tela = new DocFiscaisBemFrame();
        ((ContatoTable) campo(tela, "tblProdutos")).addRow(new DocFiscalBemProduto());
        tela.screenToCurrentObject();
        DocFiscalBem doc = (DocFiscalBem) CoreService.simpleSave(tela.getDAO(), tela.getCurrentObject());
        // Read back from the database by the identifier the save gave, so the link checked is the
        // stored one.
        DocFiscalBemProduto produto = (DocFiscalBemProduto) CoreService.simpleFindByPrimaryKey(
                new CoreBaseDAO(DocFiscalBemProduto.class), doc.getProdutos().get(0).getIdentificador());
        assertNotNull(produto.getDocFiscalBem());
    }

    @Test
    void parcelaDoMovimentoPisCofinsSalvaPelaTela() throws Exception {
        TestStart.logar();
        DepreciacaoPisCofinsFrame tela = new DepreciacaoPisCofinsFrame();
        // A fresh object; screenToCurrentObject writes the typed instalments into its
        // MovBemSpedPisCofins.
        tela.setCurrentObject(new DeprBemMovBemSpedPisCofins());
        ((ContatoShortTextField) campo(tela, "txtNrParcelas")).setShort((short) 3);
        tela.screenToCurrentObject();
        MovBemSpedPisCofins mov = ((DeprBemMovBemSpedPisCofins) tela.getCurrentObject()).getMovBemSpedPisCofins();
        // The movement, not its wrapper, is saved through the screen's DAO and then read back.
        mov = (MovBemSpedPisCofins) CoreService.simpleSave(tela.getDAO(), mov);
        mov = (MovBemSpedPisCofins) CoreService.simpleFindByPrimaryKey(tela.getDAO(), mov.getIdentificador());
        assertEquals(Short.valueOf((short) 3), mov.getParcela());
    }

    /**
     * Saves an active account with the given code and description.
     */
    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao(descricao);
        p.setAtivo((short) 1);
        return (PlanoConta) CoreService.simpleSave(new CoreBaseDAO(PlanoConta.class), p);
    }

    /**
     * Reads a private field declared on the screen's runtime class itself; superclass fields are
     * not found.
     */
    private static Object campo(Object tela, String nome) throws Exception {
        Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(tela);
    }

    /**
     * Both period checks take the same request: the period, the logged company and a null
     * identificador.
     */
    private static Boolean verificar(String metodo, Date periodo) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodo", periodo);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("identificador", null);
        return (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, metodo);
    }

    /**
     * Each asset is bought at the month end just before the tested periods. The other ICMS parts
     * are zeroed, so the instalments come from valorIcms alone, as 4800 / 48 = 100 shows.
     */
    private static Bem bem(String descricao, short parcelas, double icms) throws Exception {
        Bem b = new Bem();
        b.setDescricao(descricao);
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setDataCompra(fimMes(2025, Calendar.DECEMBER));
        b.setNrParcelasIcms(parcelas);
        b.setValorIcms(icms);
        b.setValorIcmsDifAliquota(0.0);
        b.setValorIcmsFrete(0.0);
        b.setValorIcmsSt(0.0);
        return (Bem) CoreService.simpleSave(new CoreBaseDAO(Bem.class), b);
    }

    /**
     * clear() zeroes the time, then the date is set to day 1 and moved to the month's last day
     * from getActualMaximum: 31 for December and January, 28 or 29 for February.
     */
    private static Date fimMes(int ano, int mes) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ano, mes, 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }
}
