/*
 * Drives production-line and made-to-order PCP screens end to end against the database of the
 * logged session. Tests build saved records with helpers (grade, lote, fase, centro, opcoesPCP,
 * colaborador, linhaParaEventos, osLinha, gradeDaTela), then fill screens on the event thread
 * through edt(). They reach private fields with campo() and fire focus-lost listeners with sair(),
 * as leaving a field would. Modal dialogs are met in two ways: dialogo() polls for a showing
 * window of a given class after the action that opens it was queued with invokeLater, and
 * fecharMensagens() starts a responder that records and closes option panes and answers
 * access-code prompts with CODIGO. Results are checked by HQL over saved rows or through the
 * objects the screens return.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.BalancaRodoviario;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ControleQualLinProd;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdTpSpedProd;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreEventoOsLinhaProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoTpProdSped;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoControleQualidade;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaResultado;
import com.touchcomp.basementorservice.service.impl.comunicadoproducao.ServiceComunicadoProducaoImpl;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod.ServiceOrdemServicoProdLinhaProdImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.contatoleitorbalanca.ContatoLeitorBalanca;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.EmbalagemProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.LoteEmbalagensProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.CentroEstoqueItemEmbalagemOSPanel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.EmbalagemProducaoOSFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.PackingEmbalagemProducaoOSFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.ControleQualLinProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EventoOsProdLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EvtOSProdSimpLinhaProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.InformarItensProdFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.IntegrarBalancaOsLinhaProducacaoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.TempGradeItemRequisicao;
import mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.subdivisaoosprod.SubdivisaoOSProdSobEncFrame;
import mentor.gui.frame.pcp.preeventooslinhaproducao.PreEventoOsLinhaProducaoFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The suborders that the production-line order screen generates, with their hours over the
 * route's active phases, on the database.
 */
public class OrdemServicoProdLinhaProdFrameTest {

    /**
     * Texts of the dialogs the responders closed, kept for the whole class. Tests look for a
     * message with contains or count it, and add the list to assertion messages so a failure shows
     * what the screens said. Only the access-code test clears it.
     */
    private static final List<String> MENSAGENS = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Every responder that fecharMensagens started. Each test that calls it adds one more, so
     * several poll at once, and all are interrupted after the class.
     */
    private static final List<Thread> RESPONDEDORES = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * The access code the responders type when a screen asks for one. It is volatile because
     * eventoSimples writes it on the test thread and responders read it on the event thread.
     */
    private static volatile String CODIGO;

    @Test
    void umaSubOSPorReferenciaComAsHorasDasFasesAtivas() throws Exception {
        TestStart.logar();
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro teste");
        roteiro.setAtivo((short) 1);
        roteiro = (RoteiroProducao) new CoreBaseDAO(RoteiroProducao.class).saveOrUpdate(roteiro);
        // Three phases: 40 an hour with no efficiency set, 20 an hour at 50%, and an inactive one
        // at 1 an hour.
        fase(roteiro, 1, 40.0, null, (short) 1);
        fase(roteiro, 2, 20.0, 50.0, (short) 1);
        fase(roteiro, 3, 1.0, null, (short) 0);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        // 100 produced per reference.
        formula.setQuantidadeReferenciaProd(100.0);
        // the SubOS take the lot of the formula's product, as the PCP options say
        formula.setGradeCor(grade("FORMULA " + System.nanoTime()));
        // The utilities read the company's PCP options, so this makes sure they exist with their
        // 0/1 flags.
        opcoesPCP();
        // A fixed start instant, so the forecast date below can be checked to the millisecond.
        Date inicio = new Date(1767225600000L);

        // 2.5 references of 100 with both flags 0 give one SubOS per reference, the last one
        // partial: 100, 100 and 50. The third is numbered 3.
        List<SubdivisaoOSProdLinhaProd> subs = OrdemServicoProdLinhaProdUtilities.getSubdivisoesOSLinhaProducao(null, null, roteiro,
                2.5, formula, inicio, new Date(), (short) 0, (short) 0, new ArrayList<>(), null, null);

        assertEquals(3, subs.size());
        assertEquals(Short.valueOf((short) 3), subs.get(2).getNrOrdem());
        assertEquals(100.0, subs.get(0).getQuantidadePrevista(), 1e-9);
        assertEquals(50.0, subs.get(2).getQuantidadePrevista(), 1e-9);
        // 100 / 40 + 100 / (20 * 50%) hours; the inactive phase counts nothing.
        assertEquals(12.5, subs.get(0).getHorasPrevistas(), 1e-9);
        // The last SubOS, of 50: 50 / 40 + 50 / (20 × 50%) = 1.25 + 5 = 6.25 hours.
        assertEquals(6.25, subs.get(2).getHorasPrevistas(), 1e-9);
        // One occupation per active phase, so two of the three phases.
        assertEquals(2, subs.get(0).getOcupacoesCelulaProd().size());
        // 12.5 hours is 12.5 × 3,600,000 = 45,000,000 ms after the start.
        assertEquals(inicio.getTime() + 45_000_000L, subs.get(0).getDataPrevisao().getTime());

        // With the first flag set to 1, the 2.5 references stay in one SubOS of 2.5 × 100 = 250.
        subs = OrdemServicoProdLinhaProdUtilities.getSubdivisoesOSLinhaProducao(null, null, roteiro,
                2.5, formula, inicio, new Date(), (short) 1, (short) 0, new ArrayList<>(), null, null);
        assertEquals(1, subs.size());
        assertEquals(250.0, subs.get(0).getQuantidadePrevista(), 1e-9);

        // Evaluating the stock, the whole references that the grade's balance holds are not made.
        SaldoEstoqueGeral saldo = new SaldoEstoqueGeral();
        saldo.setGradeCor(formula.getGradeCor());
        // A balance of 150 for the formula's grade.
        saldo.setQuantidade(150.0);
        // With the second flag set to 1 and that balance, 150 holds one whole reference of 100.
        // That leaves 1.5 references to make, as 100 and 50, and takes 100 off the balance,
        // leaving 50.
        subs = OrdemServicoProdLinhaProdUtilities.getSubdivisoesOSLinhaProducao(null, null, roteiro,
                2.5, formula, inicio, new Date(), (short) 0, (short) 1, Arrays.asList(saldo), null, null);
        assertEquals(2, subs.size());
        assertEquals(50.0, subs.get(1).getQuantidadePrevista(), 1e-9);
        assertEquals(50.0, saldo.getQuantidade(), 1e-9);

        // The suborder screen refuses hours that end after the production period.
        RoteiroProducao r = roteiro;
        // 100 units need 100 / 40 + 100 / 10 = 12.5 hours, far past the one hour between the two
        // dates given, so the hours are refused.
        assertThrows(ExceptionService.class, () -> OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(100.0, r, null,
                new SubdivisaoOSProdLinhaProd(), inicio, new Date(inicio.getTime() + 3600000L)));
    }

    /**
     * The OS typed on its screen makes its SubOS; the event screen of that sub-OS: two items produced typed on their dialog make the communiqué
     * and each its requisition of the formula's material; the weight typed on the weighing dialog
     * becomes the requisition's quantity, and the save keeps the event with them.
     */
    @Test
    @Timeout(200)
    void eventoSalvoComComunicadoDeDoisItensEARequisicaoPesada() throws Exception {
        TestStart.logar();
        // A nanoTime suffix keeps this run's names and codes apart from earlier runs.
        String s = String.valueOf(System.nanoTime());
        // Starts a responder for this test's dialogs; responders from earlier tests keep polling
        // too.
        fecharMensagens();
        OpcoesPCP pcp = (OpcoesPCP) new CoreBaseDAO(OpcoesPCP.class).findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0);
        if (pcp == null) {
            pcp = new OpcoesPCP();
            pcp.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // the options screen saves the route filter as 0 or 1
        if (pcp.getFiltrarRoteiroProducaoPorEmpresa() == null) {
            pcp.setFiltrarRoteiroProducaoPorEmpresa((short) 0);
        }
        // Saved even when unchanged, so the options exist before any screen reads them.
        salvar(pcp);
        // The company's first ticket options by identifier, or new ones if it has none.
        List<OpcoesTicketFiscal> tickets = new CoreBaseDAO(OpcoesTicketFiscal.class).findByCriteria("empresa", StaticObjects.getLogedEmpresa(), 0, "identificador", true);
        OpcoesTicketFiscal ticket = tickets.isEmpty() ? new OpcoesTicketFiscal() : tickets.get(0);
        // The current balance, put back after the event is saved.
        BalancaRodoviario balancaAnterior = ticket.getBalancaRodoviario();
        BalancaRodoviario balanca = new BalancaRodoviario();
        // A new balance with manual weight entry set to 1, the setting this test's weighing dialog
        // works under.
        balanca.setLiberarInfPesoManual((short) 1);
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setBalancaRodoviario(salvar(balanca));
        ticket = salvar(ticket);
        // Cleared once the settings are saved, before any screen is built here.
        StaticObjects.clear();
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("Producao " + s);
        // Event type and shift are saved under this run's suffix; the combos are later set to the
        // returned instances.
        TipoEvento tipoSalvo = salvar(tipo);
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Turno " + s);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        TurnoDeTrabalho turnoSalvo = salvar(turno);
        // An active stock centre of the company, with centre type 1 and own/third-party type 0.
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setAtivo((short) 1);
        centro.setTipoCentroEstoque((short) 1);
        centro.setTipoEstProprioTerceiros((short) 0);
        centro = salvar(centro);
        // The finished product and the material, each its own saved product with one grade.
        GradeCor acabado = grade("ACABADO " + s);
        GradeCor materia = grade("MATERIA " + s);
        // the material's stock in the cell's centre, from a communiqué of it
        ItemComunicadoProducao estoque = new ItemComunicadoProducao();
        estoque.setProduto(materia.getProdutoGrade().getProduto());
        estoque.setCentroEstoque(centro);
        // 100 of the material, in the lot named M plus the suffix, coming into the centre.
        estoque.setQuantidadeTotal(100.0);
        GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
        g.setItemComunicadoProducao(estoque);
        g.setGradeCor(materia);
        g.setQuantidade(100.0);
        g.setLoteFabricacao(lote(materia, "M" + s));
        estoque.setGradeItemComunicadoProducao(new ArrayList<>(Arrays.asList(g)));
        ComunicadoProducao c = new ComunicadoProducao();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        // Dated one day (86,400,000 ms) back, so the stock entry comes before the event.
        c.setDataEntradaSaida(new Date(System.currentTimeMillis() - 86400000L));
        c.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(estoque)));
        // Saved through the communiqué service rather than through the DAO used elsewhere.
        Context.get(ServiceComunicadoProducaoImpl.class).saveOrUpdate(c);
        CelulaProdutiva celula = new CelulaProdutiva();
        // Both of the cell's links point at the same stock centre, one with requisition use 1 and
        // one with 0.
        celula.setCentroEstoque(Arrays.asList(salvar(centro(centro, (short) 1)), salvar(centro(centro, (short) 0))));
        // The SPED production type of code 0, looked up rather than created.
        TipoProducaoSped tipoSped = (TipoProducaoSped) new CoreBaseDAO(TipoProducaoSped.class).findByCriteriaUniqueResult("codigo", (short) 0, 0);
        // An active period from now to one day ahead, which the OS screen's combo offers.
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date(System.currentTimeMillis() + 86400000L));
        salvar(periodo);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + s);
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        // The route lists the finished grade, which lets the grade typed on the OS screen find it.
        roteiro.setRoteiroProducaoGrCor(new ArrayList<>(Arrays.asList(acabado)));
        roteiro = salvar(roteiro);
        // The route and the formula are each tied to the SPED type picked on the OS screen.
        RoteiroProducaoTpProdSped rt = new RoteiroProducaoTpProdSped();
        rt.setRoteiroProducao(roteiro);
        rt.setTipoProducaoSped(tipoSped);
        salvar(rt);
        // One active phase of 10 an hour at 100% efficiency, placed in the cell.
        FaseProdutiva fase = fase(roteiro, 1, 10.0, 100.0, (short) 1);
        fase.setCelulaProdutiva(salvar(celula));
        salvar(fase);
        NaturezaRequisicao nat = new NaturezaRequisicao();
        nat.setContabilizavel((short) 0);
        // 2 of the material per reference, weighed (no-weighing flag 0), under a non-accounting
        // requisition nature.
        ItemGradeFormulaProduto ig = new ItemGradeFormulaProduto();
        ig.setGradeCor(materia);
        ig.setQuantidade(2.0);
        ig.setNaoUtilizarPesagem((short) 0);
        ig.setNaturezaRequisicao(salvar(nat));
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setAtivo((short) 1);
        formula.setGradeCor(acabado);
        // A reference here is one unit of the finished product.
        formula.setQuantidadeReferenciaProd(1.0);
        formula.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(salvar(ig))));
        formula.setItemPerda(new ArrayList<>());
        formula.setItemSobra(new ArrayList<>());
        formula = salvar(formula);
        GradeFormProdTpSpedProd ft = new GradeFormProdTpSpedProd();
        ft.setGradeFormulaProduto(formula);
        ft.setTipoProducaoSped(tipoSped);
        salvar(ft);
        // the OS typed on its screen: the grade finds the route and formula, one SubOS generated
        OrdemServicoProdLinhaProd os = edt(() -> {
            OrdemServicoProdLinhaProdFrame f = new OrdemServicoProdLinhaProdFrame();
            f.afterShow();
            f.clearScreen();
            f.newAction();
            ((JComboBox) campo(f, "cmbPeriodoProducao")).setSelectedItem(periodo);
            ((JComboBox) campo(f, "cmbTipoProducaoSped")).setSelectedItem(tipoSped);
            ((ContatoDateTimeTextField) campo(f, "txtDataInicioProducao")).setCurrentDate(new Date());
            ((ContatoDateTimeTextField) campo(f, "txtDataPrevisao")).setCurrentDate(new Date(System.currentTimeMillis() + 86400000L));
            ((ContatoLongTextField) campo(f, "txtIdGradeCor")).setLong(acabado.getIdentificador());
            sair(campo(f, "txtIdGradeCor"));
            ((ContatoDoubleTextField) campo(f, "txtQtdReferenciaPrevProd")).setDouble(15.0);
            sair(campo(f, "txtQtdReferenciaPrevProd"));
            ((ContatoCheckBox) campo(f, "chcNaoGerarSubOS")).setSelected(true);
            // With chcNaoGerarSubOS selected, the 15 references become one SubOS. Creating it
            // before screenToCurrentObject puts it into the object that is saved.
            f.criarSubdivisoesOS();
            f.screenToCurrentObject();
            // Validation runs before the save, as the tool bar's save would, and the messages show
            // why if it fails.
            assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            f.confirmAction();
            return (OrdemServicoProdLinhaProd) f.getCurrentObject();
        });
        // A single SubOS, which the event screen asks for below as number 1.
        assertEquals(1, os.getSubDivisoesOS().size(), "mensagens: " + MENSAGENS);

        // The event screen for that OS and SubOS 1; leaving the SubOS field loads it. The frame is
        // returned so later steps can queue clicks on it.
        EventoOsProdLinhaProdFrame frame = edt(() -> {
            EventoOsProdLinhaProdFrame f = new EventoOsProdLinhaProdFrame();
            f.afterShow();
            f.clearScreen();
            f.newAction();
            ((JComboBox) campo(f, "cmbTipoEvento")).setSelectedItem(tipoSalvo);
            ((JComboBox) campo(f, "cmbTurnoTrabalho")).setSelectedItem(turnoSalvo);
            ((ContatoLongTextField) campo(f, "txtCodOS")).setLong(os.getCodigo());
            ((ContatoShortTextField) campo(f, "txtSubCodOS")).setShort((short) 1);
            sair(campo(f, "txtSubCodOS"));
            return f;
        });
        // the items dialog: 10 and then 5 of the product, confirmed
        SwingUtilities.invokeLater(() -> ((AbstractButton) campoSemErro(frame, "btnInformarItens")).doClick());
        // The items dialog is modal. Its button click was queued with invokeLater and this thread
        // polls for the dialog, because a click inside edt() would block until the dialog closed.
        JDialog itens = dialogo(InformarItensProdFrame.class);
        edt(() -> {
            // Two lines, 10 and then 5, each with the first product grade and the first stock
            // centre, added one at a time before confirming.
            for (double q : new double[]{10.0, 5.0}) {
                ((JComboBox) campo(itens, "cmbProdutoGrade")).setSelectedIndex(0);
                ((JComboBox) campo(itens, "cmbCentroEstocagem")).setSelectedIndex(0);
                ((ContatoDoubleTextField) campo(itens, "txtProducao")).setDouble(q);
                ((ContatoDoubleTextField) campo(itens, "txtProducaoReferencia")).setDouble(q);
                ((AbstractButton) campo(itens, "btnAdicionarProducao")).doClick();
            }
            ((AbstractButton) campo(itens, "btnConfirmar")).doClick();
            return null;
        });
        // the weighing dialog: 18.5 typed for the material, whose requisition asked 20
        SwingUtilities.invokeLater(() -> ((AbstractButton) campoSemErro(frame, "btnPesarItens")).doClick());
        // The weighing dialog, opened the same way as the items dialog.
        JDialog pesagem = dialogo(IntegrarBalancaOsLinhaProducacaoFrame.class);
        edt(() -> {
            ((ContatoLeitorBalanca) campo(pesagem, "txtPesagem")).setPeso(18.5);
            // The private check that takes the weight given for the current material.
            Method m = IntegrarBalancaOsLinhaProducacaoFrame.class.getDeclaredMethod("verificarPesagemItem");
            m.setAccessible(true);
            m.invoke(pesagem);
            ((AbstractButton) campo(pesagem, "btnConfirmar")).doClick();
            return null;
        });
        EventoOsProducaoLinhaProd evento = edt(() -> {
            // By now the OS code field must be disabled; the save is then validated and confirmed
            // on the same frame.
            assertTrue(!((java.awt.Component) campo(frame, "txtCodOS")).isEnabled(), "mensagens: " + MENSAGENS);
            frame.screenToCurrentObject();
            assertTrue(frame.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            frame.confirmAction();
            return (EventoOsProducaoLinhaProd) frame.getCurrentObject();
        });
        // The test's balance is replaced by the earlier one before the assertions run.
        ticket.setBalancaRodoviario(balancaAnterior);
        salvar(ticket);
        StaticObjects.clear();

        // A null identifier would mean the save did not go through.
        assertNotNull(evento.getIdentificador(), "mensagens: " + MENSAGENS);
        java.util.Map<String, Object> id = java.util.Collections.singletonMap("id", evento.getIdentificador());
        // The HQL base from the event to its communiqué and on to its items, keyed by the event's
        // identifier.
        String hql = "from EventoOsProducaoLinhaProd e join e.comunicadoProducao c join c.itemComunicadoProducao i where e.identificador = :id";
        // The two items produced, largest first. Their requisitions ask 2 per unit: 10 × 2 = 20,
        // weighed as 18.5, and 5 × 2 = 10 taken as asked. The replace below inserts the
        // requisition joins before the where clause.
        assertEquals(Arrays.asList(10.0, 5.0), new CoreBaseDAO(EventoOsProducaoLinhaProd.class).executeHQL(id,
                "select i.quantidadeTotal " + hql + " order by i.quantidadeTotal desc"), "mensagens: " + MENSAGENS);
        // the first item's requisition weighed (20 asked), the second's as the formula asked
        assertEquals(Arrays.asList(18.5, 10.0), new CoreBaseDAO(EventoOsProducaoLinhaProd.class).executeHQL(id,
                "select ir.quantidadeTotal " + hql.replace(" where", " join i.requisicoes r join r.itensRequisicao ir where")
                + " order by ir.quantidadeTotal desc"));
    }

    /**
     * The items dialog: the specification filled for the first item produced stays with that item; the second, added
     * with none filled, has none.
     */
    @Test
    @Timeout(120)
    void especificacoesFicamComOItemEmQueForamInformadas() throws Exception {
        TestStart.logar();
        fecharMensagens();
        // The PCP options the dialog reads are made present.
        opcoesPCP();
        GradeCor acabado = grade("ACABADO " + System.nanoTime());
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setAtivo((short) 1);
        CelulaProdutiva celula = new CelulaProdutiva();
        // A cell with one saved stock centre, linked with requisition use 0. The cell, phase,
        // formula, OS and SubOS themselves stay unsaved.
        celula.setCentroEstoque(Arrays.asList(centro(salvar(centro), (short) 0)));
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(celula);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setGradeCor(acabado);
        formula.setItemPerda(new ArrayList<>());
        formula.setItemSobra(new ArrayList<>());
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        // The dialog needs only the SPED type of the OS, code 0.
        os.setTipoProducaoSped((TipoProducaoSped) new CoreBaseDAO(TipoProducaoSped.class).findByCriteriaUniqueResult("codigo", (short) 0, 0));
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setGradeCor(acabado);
        sub.setGradeFormulaProduto(formula);
        FichaTecItemComProducao ficha = new FichaTecItemComProducao();
        // A specification with no values; the assertion identifies it by the instance itself.
        ficha.setValoresFichaTec(new ArrayList<>());
        AtomicReference<TempOSLinhaResultado> resultado = new AtomicReference<>();
        // showDialog blocks until its modal closes, so it runs from invokeLater and hands its
        // result over through the AtomicReference. An ExceptionService message goes to MENSAGENS
        // so it appears in the failure text.
        SwingUtilities.invokeLater(() -> {
            try {
                resultado.set(InformarItensProdFrame.showDialog(sub, fase, new Date()));
            } catch (ExceptionService ex) {
                MENSAGENS.add(ex.getMessage());
            }
        });
        JDialog itens = dialogo(InformarItensProdFrame.class);
        edt(() -> {
            ((BasePanel) campo(itens, "pnlEspecificacoes")).setList(new LinkedList<>(Arrays.asList(ficha)));
            // The specifications are set once, before the first line is added; the second add
            // follows with nothing set in between.
            for (double q : new double[]{10.0, 5.0}) {
                ((JComboBox) campo(itens, "cmbProdutoGrade")).setSelectedIndex(0);
                ((JComboBox) campo(itens, "cmbCentroEstocagem")).setSelectedIndex(0);
                ((ContatoDoubleTextField) campo(itens, "txtProducao")).setDouble(q);
                ((ContatoDoubleTextField) campo(itens, "txtProducaoReferencia")).setDouble(q);
                ((AbstractButton) campo(itens, "btnAdicionarProducao")).doClick();
            }
            ((AbstractButton) campo(itens, "btnConfirmar")).doClick();
            return null;
        });
        // Polls up to 100 × 100 ms, about 10 seconds, for showDialog to return after the confirm.
        for (int i = 0; i < 100 && resultado.get() == null; i++) {
            Thread.sleep(100);
        }

        assertNotNull(resultado.get(), "mensagens: " + MENSAGENS);
        // The first line holds exactly the specification given; the second holds an empty list.
        assertEquals(Arrays.asList(ficha), resultado.get().getProducao().get(0).getEspecificacoes());
        assertEquals(Collections.emptyList(), resultado.get().getProducao().get(1).getEspecificacoes());
    }

    /**
     * The weighing dialog confirmed while its second material is still unweighed says so; cancelled then, it leaves
     * the requisition's quantities as they were.
     */
    @Test
    @Timeout(120)
    void pesagemRecusadaDeixaARequisicaoComoEstava() throws Exception {
        TestStart.logar();
        String s = String.valueOf(System.nanoTime());
        fecharMensagens();
        // The same balance setup as the event test, with manual weight entry 1. The earlier
        // balance is restored in the finally block below.
        List<OpcoesTicketFiscal> tickets = new CoreBaseDAO(OpcoesTicketFiscal.class).findByCriteria("empresa", StaticObjects.getLogedEmpresa(), 0, "identificador", true);
        OpcoesTicketFiscal ticket = tickets.isEmpty() ? new OpcoesTicketFiscal() : tickets.get(0);
        BalancaRodoviario balancaAnterior = ticket.getBalancaRodoviario();
        BalancaRodoviario balanca = new BalancaRodoviario();
        balanca.setLiberarInfPesoManual((short) 1);
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setBalancaRodoviario(salvar(balanca));
        ticket = salvar(ticket);
        StaticObjects.clear();
        // the requisition of an item produced: 20 of one material and 10 of another, both weighed
        GradeFormulaProduto formula = new GradeFormulaProduto();
        // The formula's items are the two materials, each weighed (no-weighing flag 0).
        formula.setItemGradeFormulaProduto(new ArrayList<>());
        ItemComunicadoProducao produzido = new ItemComunicadoProducao();
        produzido.setGradeFormulaProduto(formula);
        Requisicao requisicao = new Requisicao();
        requisicao.setItemComunicadoProducao(produzido);
        List<TempGradeItemRequisicao> grades = new ArrayList<>();
        // For 20 and then 10: a formula item of a fresh material, and a requisition line of that
        // grade and quantity under one requisition of the produced item. Each line is wrapped in
        // the TempGradeItemRequisicao the dialog lists, with the same reference quantity.
        for (double q : new double[]{20.0, 10.0}) {
            ItemGradeFormulaProduto ig = new ItemGradeFormulaProduto();
            ig.setGradeCor(grade("MATERIA " + q + " " + s));
            ig.setNaoUtilizarPesagem((short) 0);
            formula.getItemGradeFormulaProduto().add(ig);
            ItemRequisicao item = new ItemRequisicao();
            item.setRequisicao(requisicao);
            GradeItemRequisicao g = new GradeItemRequisicao();
            g.setItemRequisicao(item);
            g.setGradeCor(ig.getGradeCor());
            g.setQuantidade(q);
            TempGradeItemRequisicao t = new TempGradeItemRequisicao();
            t.setGradeItemRequisicao(g);
            t.setQtdeReferencia(q);
            grades.add(t);
        }
        try {
            // The dialog is modal, so it is shown from invokeLater and found by polling.
            SwingUtilities.invokeLater(() -> new IntegrarBalancaOsLinhaProducacaoFrame().showDialog(grades));
            JDialog pesagem = dialogo(IntegrarBalancaOsLinhaProducacaoFrame.class);
            edt(() -> {
                ((ContatoLeitorBalanca) campo(pesagem, "txtPesagem")).setPeso(18.5);
                // 18.5 is checked for the first material only, so the second stays unweighed. The
                // confirm then meets that unweighed material and is refused with a message, and
                // the cancel closes the dialog.
                Method m = IntegrarBalancaOsLinhaProducacaoFrame.class.getDeclaredMethod("verificarPesagemItem");
                m.setAccessible(true);
                m.invoke(pesagem);
                ((AbstractButton) campo(pesagem, "btnConfirmar")).doClick();
                ((AbstractButton) campo(pesagem, "btnCancelar")).doClick();
                return null;
            });
        } finally {
            // The earlier balance is restored even when the dialog steps fail.
            ticket.setBalancaRodoviario(balancaAnterior);
            salvar(ticket);
            StaticObjects.clear();
        }

        // The refusal message the confirm raised, recorded by a responder.
        assertTrue(MENSAGENS.contains("Existem produtos que não foram pesados!"), "mensagens: " + MENSAGENS);
        // The first line still asks for 20: cancelling drops the 18.5 instead of writing it into
        // the requisition.
        assertEquals(20.0, grades.get(0).getGradeItemRequisicao().getQuantidade(), 1e-9);
    }

    /**
     * A lot of two packagings typed on the lot screen, a label BI in the PCP options: the tool bar's Relatórios
     * prints on the BI's printer the label of each packaging of the lot.
     */
    @Test
    @Timeout(200)
    void relatoriosDoLoteImprimeAEtiquetaDeCadaEmbalagem() throws Exception {
        TestStart.logar();
        fecharMensagens();
        String s = String.valueOf(System.nanoTime());
        // The page texts the registered printer collects, one per printed page.
        List<String> etiquetas = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The print service from impressora() is registered under this run's unique name, so a
        // lookup by the BI's printer name finds it.
        PrintServiceLookup.registerService(impressora("ETIQUETAS " + s, etiquetas));
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setNome("ETIQUETA_EMBALAGEM");
        arquivo.setArquivoPrincipal((short) 1);
        // The label report's source is read from the jrxml on the test classpath.
        arquivo.setSourceJrxml(getClass().getResourceAsStream("/bi/ETIQUETA_EMBALAGEM.jrxml").readAllBytes());
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("Etiqueta " + s);
        // The BI prints to that same printer name.
        bi.setNomeImpressora("ETIQUETAS " + s);
        bi.getBusinessIntelligenceFiles().add(arquivo);
        Embalagem caixa = new Embalagem();
        caixa.setDescricao("Caixa " + s);
        // A box of volume 10 and weight 1, chosen on the packaging panel.
        caixa.setVolume(10.0);
        caixa.setPeso(1.0);
        Embalagem caixaSalva = salvar(caixa);
        CentroCusto centro = new CentroCusto();
        centro.setNome("Centro " + s);
        CentroCusto centroSalvo = salvar(centro);
        GradeCor grade = grade("EMBALADO " + s);
        // Marked as the main grade before its product is saved, and then given a lot.
        grade.setGradePrincipal((short) 1);
        LoteFabricacao lote = lote(salvar(grade), "E" + s);
        OpcoesPCP pcp = (OpcoesPCP) new CoreBaseDAO(OpcoesPCP.class).findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0);
        // The options' current BI, or null when there are no options, restored in the finally
        // block.
        BusinessIntelligence anterior = pcp != null ? pcp.getBusinessIntelligence() : null;
        if (pcp == null) {
            pcp = new OpcoesPCP();
            pcp.setEmpresa(StaticObjects.getLogedEmpresa());
            // New options get 0 for the route filter, as the options screen would save it.
            pcp.setFiltrarRoteiroProducaoPorEmpresa((short) 0);
        }
        pcp.setBusinessIntelligence(salvar(bi));
        pcp = salvar(pcp);
        try {
            StaticObjects.clear();
            // The lot screen asks for 2 packagings, a box, lot mode, a cost centre and the lot
            // code, whose focus-lost loads the items. Column 8 of the first item row is set to 5
            // before validating, saving and printing.
            LoteEmbalagemProducao salvo = edt(() -> {
                LoteEmbalagensProducaoFrame f = new LoteEmbalagensProducaoFrame();
                f.afterShow();
                f.clearScreen();
                f.newAction();
                ((ContatoIntegerTextField) campo(f, "txtNrEmbalagens")).setInteger(2);
                EmbalagemProducaoFrame emb = campo(f, "pnlEmbalagemProducaoFrame");
                ((JComboBox) campo(emb, "cmbCaixa")).setSelectedItem(caixaSalva);
                ((AbstractButton) campo(emb, "rdbLote")).doClick();
                ((SearchEntityFrame) campo(emb, "pnlCentroCusto")).setCurrentObject(centroSalvo);
                ((ContatoTextField) campo(emb, "txtCodLoteFab")).setText(lote.getLoteFabricacao());
                sair(campo(emb, "txtCodLoteFab"));
                ((ContatoTable) campo(emb, "tblItensExpedicao")).setValueAt(5.0, 0, 8);
                f.screenToCurrentObject();
                assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
                f.confirmAction();
                // what the tool bar's Relatórios calls on the screen
                f.print();
                return (LoteEmbalagemProducao) f.getCurrentObject();
            });
            // Two packagings saved for the lot.
            assertEquals(2, salvo.getEmbalagens().size());
            // One page per packaging, in the lot's order, each reading "Embalagem" followed by the
            // packaging's identifier.
            assertEquals(Arrays.asList("Embalagem " + salvo.getEmbalagens().get(0).getIdentificador(),
                    "Embalagem " + salvo.getEmbalagens().get(1).getIdentificador()), etiquetas, "mensagens: " + MENSAGENS);
        } finally {
            pcp.setBusinessIntelligence(anterior);
            salvar(pcp);
            StaticObjects.clear();
        }
    }

    /**
     * An event typed on its screen from 08:00 to 10:30 of a made-to-order SubOS is found again
     * with those times and its 2.5 hours.
     */
    @Test
    @Timeout(200)
    void eventoSobEncomendaGuardaAsHorasDigitadas() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        String s = String.valueOf(System.nanoTime());
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Turno " + s);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(turno);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + s);
        roteiro.setAtivo((short) 1);
        // One active phase on a saved route that has no company.
        FaseProdutiva fase = fase(salvar(roteiro), 1, 10.0, 100.0, (short) 1);
        OrdemServicoProdSobEnc os = new OrdemServicoProdSobEnc();
        // The OS code is the last 7 digits of the nanoTime text, so each run types its own code.
        os.setCodigo(Long.valueOf(s.substring(s.length() - 7)));
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(salvar(os));
        sub.setNrOrdem((short) 1);
        sub.setFaseProdutiva(fase);
        // SubOS 1 of that OS in that phase, the one the event screen looks up.
        salvar(sub);
        // 08:00 and 10:30 of the same day, 2.5 hours apart.
        Date abertura = new GregorianCalendar(2026, 11, 16, 8, 0).getTime();
        Date fechamento = new GregorianCalendar(2026, 11, 16, 10, 30).getTime();

        // The OS and SubOS are typed, with focus-lost on the SubOS field to load it, then the
        // opening and closing times; the event is validated and saved.
        EventoOsProdSobEnc salvo = edt(() -> {
            EventoOsProdSobEncFrame f = new EventoOsProdSobEncFrame();
            f.afterShow();
            f.clearScreen();
            f.newAction();
            ((ContatoLongTextField) campo(f, "txtCodOS")).setLong(os.getCodigo());
            ((ContatoShortTextField) campo(f, "txtSubCodOS")).setShort((short) 1);
            sair(campo(f, "txtSubCodOS"));
            ((ContatoDateTimeTextField) campo(f, "txtDataAbertura")).setCurrentDate(abertura);
            ((ContatoDateTimeTextField) campo(f, "txtDataFechamento")).setCurrentDate(fechamento);
            f.screenToCurrentObject();
            assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            f.confirmAction();
            return (EventoOsProdSobEnc) f.getCurrentObject();
        });

        // Read back by HQL, so the check is on what the database holds.
        List<Object[]> lido = new CoreBaseDAO(EventoOsProdSobEnc.class).executeHQL(Collections.singletonMap("id", salvo.getIdentificador()),
                "select e.dataAbertura, e.dataFechamento, e.horaEvento from EventoOsProdSobEnc e where e.identificador = :id");
        assertEquals(abertura.getTime(), ((Date) lido.get(0)[0]).getTime());
        assertEquals(fechamento.getTime(), ((Date) lido.get(0)[1]).getTime());
        // 10:30 − 08:00 = 2.5 hours, worked out on the save.
        assertEquals(2.5, (Double) lido.get(0)[2], 1e-9);
    }

    /**
     * On Ordem Servico Prod Sob Enc, the cell occupation forecast of a SubOS takes the production period
     * chosen on the screen.
     */
    @Test
    @Timeout(200)
    void ocupacaoDaSubOSSobEncomendaRecebeOPeriodo() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date(System.currentTimeMillis() + 86400000L));
        // An active period from now to one day ahead; the combo is set to its saved instance.
        PeriodoProducao salvo = salvar(periodo);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setNrOrdem((short) 1);
        sub.setHorasPrevistas(2.0);
        // An unsaved SubOS of 2 forecast hours with one occupation that has no period yet.
        sub.setPrevOcupCelProdutiva(new ArrayList<>(Arrays.asList(new PrevOcupCelulaProdutiva())));

        // Only screenToCurrentObject runs after the period and the SubOS list are set, so the
        // period comes from the screen and nothing is saved.
        OrdemServicoProdSobEnc os = edt(() -> {
            OrdemServicoProdSobEncFrame f = new OrdemServicoProdSobEncFrame();
            f.afterShow();
            f.clearScreen();
            f.newAction();
            ((JComboBox) campo(f, "cmbPeriodoPRoducao")).setSelectedItem(salvo);
            ((SubdivisaoOSProdSobEncFrame) campo(f, "pnlSubdivisaoOSProdSobEncFrame")).setList(new ArrayList<>(Arrays.asList(sub)));
            f.screenToCurrentObject();
            return (OrdemServicoProdSobEnc) f.getCurrentObject();
        });

        // The occupation now holds the chosen period.
        assertEquals(salvo, os.getSubDivisoesOS().get(0).getPrevOcupCelProdutiva().get(0).getPeriodoProducao(), "mensagens: " + MENSAGENS);
    }

    /**
     * On the pre-event screen, the OS and SubOS codes typed find the production-line SubOS of the
     * grade, and the pre-event is saved with it and its times.
     */
    @Test
    @Timeout(200)
    void preEventoAchaASubOSPelosCodigosDigitados() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        String s = String.valueOf(System.nanoTime());
        GradeCor grade = grade("PRE " + s);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setGradeCor(grade);
        os.setDataCadastro(new Date());
        // Saved through the OS service; the code typed later is read from the object it returns.
        os = Context.get(ServiceOrdemServicoProdLinhaProdImpl.class).saveOrUpdate(os);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(os);
        sub.setNrOrdem((short) 1);
        sub.setGradeCor(grade);
        // SubOS 1 of that OS and grade, whose identifier the pre-event must hold.
        sub = salvar(sub);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Operador " + s);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(salvar(pessoa));
        colaborador.setAtivo((short) 1);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        Equipamento ativo = new Equipamento();
        ativo.setNome("Serra " + s);
        ativo.setAtivo((short) 1);
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Turno " + s);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto centroCusto = new CentroCusto();
        centroCusto.setNome("Centro " + s);
        // Saved together and kept in a list the event-thread lambda can read.
        List<Object> cadastros = Arrays.asList(salvar(colaborador), salvar(ativo), salvar(turno), salvar(centroCusto));
        Long codigoOS = os.getCodigo();
        // 08:00 to 09:30 of the same day.
        Date inicio = new GregorianCalendar(2026, 11, 16, 8, 0).getTime();
        Date fim = new GregorianCalendar(2026, 11, 16, 9, 30).getTime();

        // Each search panel gets its saved record, and the stock centre is simply the first one
        // found. The product is set and objectFindChanged fills the grade combo before the grade
        // is chosen. Then come the OS and SubOS codes with focus-lost, the first event type,
        // quantity 5, weight 10 and the times.
        PreEventoOsLinhaProducao salvo = edt(() -> {
            PreEventoOsLinhaProducaoFrame f = new PreEventoOsLinhaProducaoFrame();
            f.afterShow();
            f.clearScreen();
            f.newAction();
            ((AutoCompleteSearchColaboradorEntityFrame) campo(f, "pnlColaborador")).setAndShowCurrentObject(cadastros.get(0));
            ((SearchEntityFrame) campo(f, "pnlAtivo")).setAndShowCurrentObject(cadastros.get(1));
            ((SearchEntityFrame) campo(f, "pnlTurnoTrabalho")).setAndShowCurrentObject(cadastros.get(2));
            ((SearchEntityFrame) campo(f, "pnlCentroCusto")).setAndShowCurrentObject(cadastros.get(3));
            ((SearchEntityFrame) campo(f, "pnlCentroEstoque")).setAndShowCurrentObject(new CoreBaseDAO(CentroEstoque.class).findAll().get(0));
            // the product found by its panel, then its grade chosen
            SearchEntityFrame produto = campo(f, "pnlProduto");
            produto.setAndShowCurrentObject(grade.getProdutoGrade().getProduto());
            f.objectFindChanged(produto.getCurrentObject(), produto);
            ((JComboBox) campo(f, "cmbGradeCor")).setSelectedItem(grade);
            ((ContatoLongTextField) campo(f, "txtCodOs")).setLong(codigoOS);
            ((ContatoShortTextField) campo(f, "txtCodSubOs")).setShort((short) 1);
            sair(campo(f, "txtCodSubOs"));
            ((JComboBox) campo(f, "cmbTipoEvento")).setSelectedIndex(0);
            ((ContatoDoubleTextField) campo(f, "txtQuantidade")).setDouble(5.0);
            ((ContatoDoubleTextField) campo(f, "txtPeso")).setDouble(10.0);
            ((ContatoDateTimeTextField) campo(f, "txtDataInicio")).setCurrentDate(inicio);
            ((ContatoDateTimeTextField) campo(f, "txtDataFinal")).setCurrentDate(fim);
            f.screenToCurrentObject();
            assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            f.confirmAction();
            return (PreEventoOsLinhaProducao) f.getCurrentObject();
        });

        List<Object[]> lido = new CoreBaseDAO(PreEventoOsLinhaProducao.class).executeHQL(Collections.singletonMap("id", salvo.getIdentificador()),
                "select p.subdivisaoOSProdLinhaProd.identificador, p.dataInicio, p.dataFinal from PreEventoOsLinhaProducao p where p.identificador = :id");
        // The pre-event points at the SubOS the typed codes named.
        assertEquals(sub.getIdentificador(), lido.get(0)[0]);
        assertEquals(inicio.getTime(), ((Date) lido.get(0)[1]).getTime());
        assertEquals(fim.getTime(), ((Date) lido.get(0)[2]).getTime());
    }

    /**
     * Two events typed on Evt OSProd Simp Linha Prod for a line SubOS, 08:00 to 10:30 and 13:00
     * to 14:30, are found again with those times and their 2.5 and 1.5 hours.
     */
    @Test
    @Timeout(200)
    void eventosSimplesDaLinhaGuardamAsHoras() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        String s = String.valueOf(System.nanoTime());
        // An employee with access code 54321, which each save below gives at the prompt.
        Colaborador montador = colaborador("Montador", s);
        Object[] linha = linhaParaEventos(s);
        // Two opening and closing pairs: 08:00 to 10:30 and 13:00 to 14:30.
        Date[] horas = {new GregorianCalendar(2026, 11, 16, 8, 0).getTime(), new GregorianCalendar(2026, 11, 16, 10, 30).getTime(),
            new GregorianCalendar(2026, 11, 16, 13, 0).getTime(), new GregorianCalendar(2026, 11, 16, 14, 30).getTime()};
        List<Long> ids = new ArrayList<>();
        // Steps by two, one event per pair.
        for (int i = 0; i < horas.length; i += 2) {
            ids.add(((EventoOsProducaoLinhaProd) eventoSimples(linha, montador.getNumeroRegistro(), horas[i], horas[i + 1], "54321")).getIdentificador());
        }

        // Ordered by opening time, so row i matches pair i.
        List<Object[]> lidos = new CoreBaseDAO(EventoOsProducaoLinhaProd.class).executeHQL(Collections.singletonMap("ids", ids),
                "select e.dataAbertura, e.dataFechamento, e.horaEvento from EventoOsProducaoLinhaProd e where e.identificador in (:ids) order by e.dataAbertura");
        assertEquals(2, lidos.size(), "mensagens: " + MENSAGENS);
        for (int i = 0; i < 2; i++) {
            // 10:30 − 08:00 = 2.5 hours and 14:30 − 13:00 = 1.5 hours.
            assertEquals(Arrays.asList(horas[2 * i].getTime(), horas[2 * i + 1].getTime(), i == 0 ? 2.5 : 1.5),
                    Arrays.asList(((Date) lidos.get(i)[0]).getTime(), ((Date) lidos.get(i)[1]).getTime(), lidos.get(i)[2]));
        }
    }

    /**
     * An employee given the access code 12345 on Colaborador is found again with it; a simple
     * line event of hers is refused with another code and saved with hers.
     */
    @Test
    @Timeout(200)
    void codigoDeAcessoDadoNoColaboradorLiberaOEventoSimples() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        String s = String.valueOf(System.nanoTime());
        // the union and the marital status that the employee screen offers, which their screens register first
        if (new CoreBaseDAO(Sindicato.class).findAll().isEmpty()) {
            Pessoa p = new Pessoa();
            p.setNome("Sindicato " + s);
            Sindicato sindicato = new Sindicato();
            sindicato.setPessoa(salvar(p));
            salvar(sindicato);
        }
        // A marital status likewise, only when none exists.
        if (new CoreBaseDAO(EstadoCivil.class).findAll().isEmpty()) {
            EstadoCivil e = new EstadoCivil();
            e.setNome("Solteiro(a)");
            salvar(e);
        }
        Pessoa p = new Pessoa();
        p.setNome("Operadora " + s);
        p.setComplemento(new Complemento());
        // The last 11 digits of the suffix serve as the person's CNPJ, different on each run.
        p.getComplemento().setCnpj(s.substring(s.length() - 11));
        Pessoa operadora = salvar(p);
        // The registration is the last 8 digits, the number the event screen is typed with.
        String registro = s.substring(s.length() - 8);
        // The employee screen fills from the person, then takes the registration, admission date
        // and access code 12345 before validating and saving.
        Colaborador salvo = edt(() -> {
            ColaboradorFrame f = new ColaboradorFrame();
            f.afterShow();
            f.clearScreen();
            f.newAction();
            f.preencherPessoa(operadora);
            f.setTxtNumeroRegistro(registro);
            ((ContatoDateTextField) campo(f, "txtDataAdmissao")).setCurrentDate(new GregorianCalendar(2026, 0, 5).getTime());
            ((JPasswordField) campo(f, "txtCodigoAcesso")).setText("12345");
            f.screenToCurrentObject();
            assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            f.confirmAction();
            return (Colaborador) f.getCurrentObject();
        });
        // The code is stored as typed.
        assertEquals(Arrays.asList("12345"), new CoreBaseDAO(Colaborador.class).executeHQL(Collections.singletonMap("id", salvo.getIdentificador()),
                "select c.senhaAcessoColab from Colaborador c where c.identificador = :id"));
        // A line OS and SubOS for the simple events below.
        Object[] linha = linhaParaEventos(s);
        Date abertura = new GregorianCalendar(2026, 11, 16, 8, 0).getTime();
        Date fechamento = new GregorianCalendar(2026, 11, 16, 9, 0).getTime();

        // Cleared so the refusal message found next comes from this attempt.
        MENSAGENS.clear();
        // Answered with 99999, the event stays unsaved and has no identifier.
        assertEquals(null, ((EventoOsProducaoLinhaProd) eventoSimples(linha, registro, abertura, fechamento, "99999")).getIdentificador());
        assertTrue(MENSAGENS.contains("Os códigos de acesso não conferem."), "mensagens: " + MENSAGENS);
        // Answered with 12345, the event is saved and holds the employee just registered.
        EventoOsProducaoLinhaProd evento = (EventoOsProducaoLinhaProd) eventoSimples(linha, registro, abertura, fechamento, "12345");
        assertEquals(Arrays.asList(salvo.getIdentificador()), new CoreBaseDAO(EventoOsProducaoLinhaProd.class).executeHQL(
                Collections.singletonMap("id", evento.getIdentificador()),
                "select c.colaborador.identificador from EventoOsProducaoLinhaProd e join e.colaboradoresEvtProd c where e.identificador = :id"));
    }

    /**
     * A simple line event of an employee, 13:00 to 14:30, found on Evento OS Prod Linha Prod from
     * its menu node, Editar, closing 15:00, Salvar: the event closes at 15:00 and keeps its employee.
     */
    @Test
    @Timeout(200)
    void eventoSimplesEditadoGuardaOColaborador() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        String s = String.valueOf(System.nanoTime());
        Colaborador soldador = colaborador("Soldador", s);
        // An event from 13:00 to 14:30, saved through the simple screen with the employee's code
        // 54321.
        Long id = ((EventoOsProducaoLinhaProd) eventoSimples(linhaParaEventos(s), soldador.getNumeroRegistro(),
                new GregorianCalendar(2026, 11, 16, 13, 0).getTime(), new GregorianCalendar(2026, 11, 16, 14, 30).getTime(), "54321")).getIdentificador();
        Date fechamento = new GregorianCalendar(2026, 11, 16, 15, 0).getTime();

        // The event screen is opened from its menu node in the main window, so the main tool bar's
        // buttons act on it.
        EventoOsProdLinhaProdFrame f = tela(EventoOsProdLinhaProdFrame.class);
        // Pesquisar, the event chosen on the finder
        SwingUtilities.invokeLater(() -> MainFrame.getInstance().getBtnFind().doClick());
        // Pesquisar is queued with invokeLater because the finder is modal; the finder is then
        // given the saved event as the choice.
        escolherNoFinder(new CoreBaseDAO(EventoOsProducaoLinhaProd.class).findByPrimaryKey(id));
        edt(() -> {
            // Editar, a closing time of 15:00, and a check that the body panel's state reads 1
            // before Confirmar.
            MainFrame.getInstance().getBtnEdit().doClick();
            ((ContatoDateTimeTextField) campo(f, "txtDataFechamento")).setCurrentDate(fechamento);
            assertEquals(1, MainFrame.getInstance().getBodyPanel().getCurrentState());
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        // the save runs on its wait thread, and the screen goes back to browsing after it
        for (int i = 0; i < 300 && edt(MainFrame.getInstance().getBodyPanel()::getCurrentState) != 0; i++) {
            Thread.sleep(100);
        }

        List<Object[]> lido = new CoreBaseDAO(EventoOsProducaoLinhaProd.class).executeHQL(Collections.singletonMap("id", id),
                "select e.dataFechamento, c.colaborador.identificador from EventoOsProducaoLinhaProd e join e.colaboradoresEvtProd c where e.identificador = :id");
        // One employee row is joined, so the employee link was neither lost nor doubled.
        assertEquals(1, lido.size(), "mensagens: " + MENSAGENS);
        // The closing moved to 15:00 and the employee is the same.
        assertEquals(Arrays.asList(fechamento.getTime(), soldador.getIdentificador()), Arrays.asList(((Date) lido.get(0)[0]).getTime(), lido.get(0)[1]));
    }

    /**
     * A simple line event saved on Evt OSProd Simp Linha Prod, loaded on Evento OS Prod Linha Prod and
     * saved again keeps the registration date of its first save.
     */
    @Test
    @Timeout(200)
    void eventoSalvoDeNovoGuardaADataDeCadastro() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        String s = String.valueOf(System.nanoTime());
        Colaborador pintor = colaborador("Pintor", s);
        // Saved from 08:00 to 09:00 through the simple screen.
        Long id = ((EventoOsProducaoLinhaProd) eventoSimples(linhaParaEventos(s), pintor.getNumeroRegistro(),
                new GregorianCalendar(2026, 11, 16, 8, 0).getTime(), new GregorianCalendar(2026, 11, 16, 9, 0).getTime(), "54321")).getIdentificador();
        String hql = "select e.dataCadastro from EventoOsProducaoLinhaProd e where e.identificador = :id";
        // The registration date stored by that first save.
        Date cadastro = (Date) new CoreBaseDAO(EventoOsProducaoLinhaProd.class).executeHQL(Collections.singletonMap("id", id), hql).get(0);
        // A one-second wait, so a save that wrote the current time would differ from the stored
        // date.
        Thread.sleep(1000);

        // Loaded by primary key into a new event screen, sent through the screen and back, and
        // saved again.
        edt(() -> {
            EventoOsProdLinhaProdFrame f = new EventoOsProdLinhaProdFrame();
            f.afterShow();
            f.setCurrentObject(new CoreBaseDAO(EventoOsProducaoLinhaProd.class).findByPrimaryKey(id));
            f.currentObjectToScreen();
            f.screenToCurrentObject();
            assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            f.confirmAction();
            return null;
        });

        Date lida = (Date) new CoreBaseDAO(EventoOsProducaoLinhaProd.class).executeHQL(Collections.singletonMap("id", id), hql).get(0);
        // The stored date must be unchanged to the millisecond.
        assertEquals(cadastro.getTime(), lida.getTime());
    }

    /**
     * The quality controls generated for two closed SubOS and saved on their screen each hold
     * their SubOS, which the SubOS reads back, and the search no longer offers them.
     */
    @Test
    @Timeout(200)
    void controleDeQualidadeLigaCadaSubOSAoSeuControle() throws Exception {
        TestStart.logar();
        fecharMensagens();
        // the search makes one control a SubOS
        OpcoesPCP pcp = opcoesPCP();
        // Search type 1 is saved and StaticObjects is cleared before the screen reads the option.
        pcp.setTipoPesqSubosQualLP((short) 1);
        salvar(pcp);
        StaticObjects.clear();
        String s = String.valueOf(System.nanoTime());
        GradeCor grade = grade("QUALIDADE " + s);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + s);
        roteiro.setAtivo((short) 1);
        roteiro = salvar(roteiro);
        fase(roteiro, 1, 10.0, 100.0, (short) 1);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setGradeCor(grade);
        formula = salvar(formula);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setGradeCor(grade);
        os = Context.get(ServiceOrdemServicoProdLinhaProdImpl.class).saveOrUpdate(os);
        // A fixed closing date, inside the search window set below.
        Date fechamento = new GregorianCalendar(1997, 6, 10).getTime();
        List<Long> subOS = new ArrayList<>();
        // Two closed SubOS, numbers 1 and 2, of 10 each, with the grade's route and formula.
        for (short nr = 1; nr <= 2; nr++) {
            SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
            sub.setOrdemServicoProdLinhaProd(os);
            sub.setNrOrdem(nr);
            sub.setGradeCor(grade);
            sub.setGradeFormulaProduto(formula);
            sub.setRoteiroProducao(roteiro);
            sub.setQuantidadePrevista(10.0);
            sub.setDataFechamento(fechamento);
            subOS.add(salvar(sub).getIdentificador());
        }
        TipoControleQualidade tipo = new TipoControleQualidade();
        // A quality control type of status 10, later set in the first column of the event table.
        tipo.setStatus((short) 10);
        TipoControleQualidade tipoSalvo = salvar(tipo);

        // The screen is made and put into a new record on the event thread; its table is taken out
        // for later steps.
        ControleQualLinProdFrame f = edt(() -> {
            ControleQualLinProdFrame t = new ControleQualLinProdFrame();
            t.afterShow();
            t.clearScreen();
            t.newAction();
            return t;
        });
        ContatoTable controles = campo(f, "tblControleQualidade");
        // each search offers the SubOS still without a control: one is picked, given its event and saved
        List<Long> salvos = new ArrayList<>();
        // Two rounds. Each searches the window, waits for one more "Processo realizado." than
        // before, and picks the first row of this grade. It then adds an event of 10 of the saved
        // type on the first phase and saves.
        for (int n = 1; n <= 2; n++) {
            int antes = Collections.frequency(MENSAGENS, "Processo realizado.");
            edt(() -> {
                ((ContatoDateTextField) campo(f, "txtDataInicial")).setCurrentDate(new GregorianCalendar(1997, 6, 1).getTime());
                ((ContatoDateTextField) campo(f, "txtDataFinal")).setCurrentDate(new GregorianCalendar(1997, 6, 31).getTime());
                ((AbstractButton) campo(f, "btnPesquisarSubOS")).doClick();
                return null;
            });
            // Up to 100 × 100 ms for the search to end with its message.
            for (int i = 0; i < 100 && Collections.frequency(MENSAGENS, "Processo realizado.") <= antes; i++) {
                Thread.sleep(100);
            }
            salvos.add(edt(() -> {
                // The first row of this grade. A SubOS given a control in an earlier round is not
                // offered again, so each round takes the next SubOS.
                int linha = doGrade(controles, grade).get(0);
                controles.setRowSelectionInterval(linha, linha);
                ((AbstractButton) campo(f, "btnAdicionarEvento")).doClick();
                ContatoTable eventos = campo(f, "tblEventos");
                eventos.setValueAt(10.0, 0, 2);
                eventos.setValueAt(tipoSalvo, 0, 0);
                ((JComboBox) campo(f, "cmbFaseProdutiva")).setSelectedIndex(0);
                f.screenToCurrentObject();
                assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
                f.confirmAction();
                return ((ControleQualLinProd) f.getCurrentObject()).getIdentificador();
            }));
        }

        // SubOS i must hold the control saved in round i.
        for (int i = 0; i < 2; i++) {
            assertEquals(Arrays.asList(salvos.get(i)), new CoreBaseDAO(SubdivisaoOSProdLinhaProd.class).executeHQL(
                    Collections.singletonMap("id", subOS.get(i)),
                    "select s.contQualidadeProdSubOS.controleQualLinProd.identificador from SubdivisaoOSProdLinhaProd s where s.identificador = :id"));
        }
        // The same window and company asked of the service directly, with agruparOSProdutos set to
        // 1.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataInicial", new GregorianCalendar(1997, 6, 1).getTime());
        cq.setAttribute("dataFinal", new GregorianCalendar(1997, 6, 31).getTime());
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("agruparOSProdutos", (short) 1);
        // None of the controls it returns belongs to this grade any more.
        for (Object c : (List) CoreServiceFactory.getServiceControleQualLinProd().execute(cq, "pesquisarSubosContQualidade")) {
            assertTrue(!grade.equals(((ControleQualLinProd) c).getGradeCor()));
        }
    }

    /**
     * A type from Tipo Evento, a product with its volume typed on Produto and a line OS whose two
     * SubOS come from Gerar SubOS: Embalagem Producao OS seals and saves a packaging of one item of each SubOS,
     * with their lot.
     */
    @Test
    @Timeout(300)
    void embalagemDeDoisItensSalvaLacrada() throws Exception {
        TestStart.logar();
        fecharMensagens();
        String s = String.valueOf(System.nanoTime());
        opcoesPCP();
        // The event type is made on its own screen, so its tiposFixos value is the one that screen
        // saves.
        TipoEvento tipo = edt(() -> {
            TipoEventoFrame f = new TipoEventoFrame();
            f.newAction();
            ((ContatoTextField) campo(f, "txtDescricao")).setText("Embalagem " + s);
            f.screenToCurrentObject();
            f.confirmAction();
            return (TipoEvento) f.getCurrentObject();
        });
        // A line OS of 2 references of the grade saved on the product screen, which gives SubOS 1
        // and 2.
        OrdemServicoProdLinhaProd os = osLinha(gradeDaTela(s), s, 2.0);
        Embalagem caixa = new Embalagem();
        caixa.setDescricao("Caixa " + s);
        caixa.setVolume(10.0);
        caixa.setPeso(1.0);
        Embalagem caixaSalva = salvar(caixa);

        // the screen from its menu node; Novo's dialog gives the first item, nothing packed yet, the add button the
        // second with 5, which seals and saves the packaging and starts the next (its dialog cancelled)
        EmbalagemProducaoOSFrame f = tela(EmbalagemProducaoOSFrame.class);
        // Novo opens the item dialog modally, so it is queued; item() then fills it with SubOS 1
        // and quantity 0.
        SwingUtilities.invokeLater(() -> MainFrame.getInstance().getBtnNew().doClick());
        item(os, (short) 1, 0.0);
        ContatoTable tabela = campo(f, "tblItensExpedicao");
        // Up to 10 seconds for the item's row to show in the table.
        for (int i = 0; i < 100 && edt(tabela::getRowCount) < 1; i++) {
            Thread.sleep(100);
        }
        TestStart.aguardarMensagens();
        edt(() -> {
            ((JComboBox) campo(f, "cmbCaixa")).setSelectedItem(caixaSalva);
            // The box is chosen and 5 is typed into column 8 of the first row.
            tabela.setValueAt(5.0, 0, 8);
            return null;
        });
        // The add button is queued because it opens the next item dialog; item() fills that with
        // SubOS 2 and 5.
        SwingUtilities.invokeLater(() -> ((AbstractButton) campoSemErro(f, "btnAdicionarOS")).doClick());
        item(os, (short) 2, 5.0);
        // After the packaging is sealed and saved, an item dialog for the next packaging opens and
        // is cancelled through the button found by its text.
        JDialog proximo = dialogo(CentroEstoqueItemEmbalagemOSPanel.class);
        SwingUtilities.invokeLater(() -> botao(proximo, "Cancelar").doClick());
        TestStart.aguardarMensagens();

        // Every packaging item of the OS's SubOS, with its packaging, seal flag, quantity, lot and
        // the packaging's event type.
        List<Object[]> itens = new CoreBaseDAO(EmbalagemProducaoOS.class).executeHQL(Collections.singletonMap("os", os),
                "select i.embalagemProducaoOS.identificador, i.embalagemProducaoOS.lacraEmbalagem, i.quantidade, i.loteFabricacao.identificador,"
                + " i.embalagemProducaoOS.tipoEvento from ItemEmbalagemProducaoOS i where i.subOS.ordemServicoProdLinhaProd = :os");
        assertEquals(2, itens.size(), "mensagens: " + MENSAGENS);
        // Both items sit in the same packaging.
        assertEquals(itens.get(0)[0], itens.get(1)[0]);
        assertEquals(Short.valueOf((short) 1), itens.get(0)[1]);
        assertEquals(os.getSubDivisoesOS().get(0).getLoteFabricacao().getIdentificador(), itens.get(0)[3]);
        // the packaging's event type is one of those typed on Tipo Evento, as the type saved there
        assertEquals(Integer.valueOf(0), ((TipoEvento) itens.get(0)[4]).getTiposFixos());
        // The type saved on Tipo Evento also has tiposFixos 0.
        assertEquals(Integer.valueOf(0), tipo.getTiposFixos());
    }

    /**
     * Embalagem Producao OS saves the quantity and net weight of the items in its table (3 of 0.2 kg),
     * though nothing recomputed its totals after the item came in.
     */
    @Test
    void embalagemGuardaOsTotaisDosItensDaTabela() throws Exception {
        TestStart.logar();
        // Nothing is saved: the item is added straight to the table, and only the screen's
        // conversion to an object runs.
        EmbalagemProducaoOS vo = edt(() -> {
            EmbalagemProducaoOSFrame f = new EmbalagemProducaoOSFrame();
            Produto produto = new Produto();
            produto.setVolume(0.5);
            produto.setPesoUnitario(0.2);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            ItemEmbalagemProducaoOS it = new ItemEmbalagemProducaoOS();
            it.setGradeCor(grade);
            it.setQuantidade(3.0);
            ((ContatoTable) campo(f, "tblItensExpedicao")).addRow(it);
            f.screenToCurrentObject();
            return (EmbalagemProducaoOS) f.getCurrentObject();
        });
        // 3 units in total, and 3 × 0.2 = 0.6 kg net, taken from the table rows.
        assertEquals(Double.valueOf(3.0), vo.getQtdTotalItens());
        assertEquals(0.6, vo.getPesoLiquido(), 0.001);
    }

    /**
     * Gerar SubOS on a line OS of a product typed on Produto with the screen's defaults (no lot
     * status chosen) saves the OS with its SubOS and their lot.
     */
    @Test
    @Timeout(200)
    void gerarSubOSDeProdutoComOsPadroesDaTela() throws Exception {
        TestStart.logar();
        fecharMensagens();
        opcoesPCP();
        String s = String.valueOf(System.nanoTime());
        // 2 references give two SubOS.
        OrdemServicoProdLinhaProd os = osLinha(gradeDaTela(s), s, 2.0);
        // Both SubOS carry a lot named UNICO.
        assertEquals(Arrays.asList("UNICO", "UNICO"), new CoreBaseDAO(SubdivisaoOSProdLinhaProd.class).executeHQL(
                Collections.singletonMap("os", os.getIdentificador()), "select s.loteFabricacao.loteFabricacao from SubdivisaoOSProdLinhaProd s"
                + " where s.ordemServicoProdLinhaProd.identificador = :os"), "mensagens: " + MENSAGENS);
    }

    /**
     * On Packing Embalagem Producao OS from its menu node, a sealed packaging picked on the
     * finder is saved in a packing; the next packing leaves it out, with the screen's message.
     */
    @Test
    @Timeout(200)
    void embalagemDeUmPackingNaoEntraEmOutro() throws Exception {
        TestStart.logar();
        fecharMensagens();
        EmbalagemProducaoOS embalagem = new EmbalagemProducaoOS();
        embalagem.setEmpresa(StaticObjects.getLogedEmpresa());
        // Sealed and not inactive for dispatch, so the packing's search can offer it.
        embalagem.setLacraEmbalagem((short) 1);
        embalagem.setInativaExpedicao((short) 0);
        Long id = salvar(embalagem).getIdentificador();
        PackingEmbalagemProducaoOSFrame f = tela(PackingEmbalagemProducaoOSFrame.class);
        // Two rounds of Novo, then the add button queued because it opens the finder, the
        // packaging chosen there, and Confirmar.
        for (int n = 0; n < 2; n++) {
            edt(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                return null;
            });
            SwingUtilities.invokeLater(() -> ((AbstractButton) campoSemErro(f, "btnAddEmbProdOS")).doClick());
            // the packaging searched for is the one chosen, as the finder reads it now
            escolherNoFinder(new CoreBaseDAO(EmbalagemProducaoOS.class).findByPrimaryKey(id));
            edt(() -> {
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
        }
        // Only one packing item points at the packaging, so the second packing left it out.
        assertEquals(Arrays.asList(1L), new CoreBaseDAO(EmbalagemProducaoOS.class).executeHQL(Collections.singletonMap("id", id),
                "select count(i) from ItemPackingEmbalagemProducaoOS i where i.embalagemProducaoOS.identificador = :id"), "mensagens: " + MENSAGENS);
        // The screen's message about the packaging it left out.
        assertTrue(MENSAGENS.contains("Algumas Embalagens não foram adicionadas pois já estão contidas em outro Packing ou já foram expedidas!"));
    }

    /**
     * Types OS and SubOS on the packaging's item dialog, its last phase and the quantity, and confirms it.
     */
    private static void item(OrdemServicoProdLinhaProd os, short nrSubOS, double quantidade) throws Exception {
        // Waits for the item dialog, types the OS and SubOS, and searches with the button labelled
        // Pesquisar OS. It picks the last phase in the combo and sets the quantity, then queues
        // Confirmar because the confirm may open further modals. Afterwards it polls up to 300 ×
        // 100 ms until the dialog is gone.
        JDialog d = dialogo(CentroEstoqueItemEmbalagemOSPanel.class);
        edt(() -> {
            ((ContatoLongTextField) campo(d, "txtCodOS")).setLong(os.getCodigo());
            ((ContatoShortTextField) campo(d, "txtSubOS")).setShort(nrSubOS);
            botao(d, "Pesquisar OS").doClick();
            JComboBox fases = campo(d, "cmbFaseProdutiva");
            fases.setSelectedIndex(fases.getItemCount() - 1);
            ((ContatoDoubleTextField) campo(d, "txtQuantidade")).setDouble(quantidade);
            SwingUtilities.invokeLater(() -> botao(d, "Confirmar").doClick());
            return null;
        });
        for (int i = 0; i < 300 && edt(d::isShowing); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Depth-first search of the container tree for a button whose text equals texto exactly. The
     * first one found in component order wins, and the result is null when none matches.
     */
    private static AbstractButton botao(java.awt.Container c, String texto) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof AbstractButton && texto.equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
            AbstractButton b = k instanceof java.awt.Container ? botao((java.awt.Container) k, texto) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /**
     * The production-line OS of the grade typed on its screen, refs references of a route of one phase (its cell
     * takes the production into a stock centre) and a formula of 10 a reference, one SubOS a reference from Gerar
     * SubOS.
     */
    private static OrdemServicoProdLinhaProd osLinha(GradeCor grade, String s, double refs) throws Exception {
        // A stock centre of type 1, own stock, linked to the cell with requisition use 0. The
        // period, route, SPED links and phase are set up as in the event test, but the formula
        // makes 10 a reference and has no items.
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setAtivo((short) 1);
        centro.setTipoCentroEstoque((short) 1);
        centro.setTipoEstProprioTerceiros((short) 0);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setCentroEstoque(Arrays.asList(salvar(centro(salvar(centro), (short) 0))));
        TipoProducaoSped tipoSped = (TipoProducaoSped) new CoreBaseDAO(TipoProducaoSped.class).findByCriteriaUniqueResult("codigo", (short) 0, 0);
        PeriodoProducao periodo = new PeriodoProducao();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        periodo.setDataInicial(new Date());
        periodo.setDataFinal(new Date(System.currentTimeMillis() + 86400000L));
        salvar(periodo);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + s);
        roteiro.setAtivo((short) 1);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setRoteiroProducaoGrCor(new ArrayList<>(Arrays.asList(grade)));
        roteiro = salvar(roteiro);
        RoteiroProducaoTpProdSped rt = new RoteiroProducaoTpProdSped();
        rt.setRoteiroProducao(roteiro);
        rt.setTipoProducaoSped(tipoSped);
        salvar(rt);
        FaseProdutiva fase = fase(roteiro, 1, 10.0, 100.0, (short) 1);
        fase.setCelulaProdutiva(salvar(celula));
        salvar(fase);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setAtivo((short) 1);
        formula.setGradeCor(grade);
        formula.setQuantidadeReferenciaProd(10.0);
        formula.setItemGradeFormulaProduto(new ArrayList<>());
        formula.setItemPerda(new ArrayList<>());
        formula.setItemSobra(new ArrayList<>());
        formula = salvar(formula);
        GradeFormProdTpSpedProd ft = new GradeFormProdTpSpedProd();
        ft.setGradeFormulaProduto(formula);
        ft.setTipoProducaoSped(tipoSped);
        salvar(ft);
        // The OS screen with chcNaoGerarSubOS cleared, so criarSubdivisoesOS makes one SubOS per
        // reference before the save.
        return edt(() -> {
            OrdemServicoProdLinhaProdFrame f = new OrdemServicoProdLinhaProdFrame();
            f.afterShow();
            f.clearScreen();
            f.newAction();
            ((JComboBox) campo(f, "cmbPeriodoProducao")).setSelectedItem(periodo);
            ((JComboBox) campo(f, "cmbTipoProducaoSped")).setSelectedItem(tipoSped);
            ((ContatoDateTimeTextField) campo(f, "txtDataInicioProducao")).setCurrentDate(new Date());
            ((ContatoDateTimeTextField) campo(f, "txtDataPrevisao")).setCurrentDate(new Date(System.currentTimeMillis() + 86400000L));
            ((ContatoLongTextField) campo(f, "txtIdGradeCor")).setLong(grade.getIdentificador());
            sair(campo(f, "txtIdGradeCor"));
            ((ContatoDoubleTextField) campo(f, "txtQtdReferenciaPrevProd")).setDouble(refs);
            sair(campo(f, "txtQtdReferenciaPrevProd"));
            ((ContatoCheckBox) campo(f, "chcNaoGerarSubOS")).setSelected(false);
            f.criarSubdivisoesOS();
            f.screenToCurrentObject();
            assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            f.confirmAction();
            return (OrdemServicoProdLinhaProd) f.getCurrentObject();
        });
    }

    /**
     * The grade of a product typed on Produto with what its Novo leaves (a single lot and its lot status), a weight,
     * a volume and one colour.
     */
    private static GradeCor gradeDaTela(String s) throws Exception {
        // The product screen is put into the Novo state with ContatoManageComponents before
        // newAction. It gets a name, the first unit found, unit weight 2, volume 0.5 and one
        // colour added, and is then validated and saved.
        Produto produto = edt(() -> {
            ProdutoFrame f = new ProdutoFrame();
            f.afterShow();
            f.clearScreen();
            ContatoManageComponents.manageComponentsState(f, 2, true, ContatoManageComponents.OP_NOVO);
            f.newAction();
            ((ContatoTextField) campo(f, "txtNome")).setText("Mesa " + s);
            ((SearchEntityFrame) campo(f, "pnlUnidadeMedida")).setAndShowCurrentObject(new CoreBaseDAO(UnidadeMedida.class).findAll().get(0));
            ((ContatoDoubleTextField) campo(f, "txtPesoUnitario")).setDouble(2.0);
            ((ContatoDoubleTextField) campo(f, "txtVolume")).setDouble(0.5);
            ((ContatoTextField) campo(f, "txtCor")).setText("Natural " + s);
            ((AbstractButton) campo(f, "btnAdicionarCor")).doClick();
            f.screenToCurrentObject();
            assertTrue(f.isValidBeforeSave(), "mensagens: " + MENSAGENS);
            f.confirmAction();
            return (Produto) f.getCurrentObject();
        });
        // Exactly one colour grade, which is the one returned.
        assertEquals(1, produto.getGradesProduto().get(0).getGradesCores().size(), "mensagens: " + MENSAGENS);
        return produto.getGradesProduto().get(0).getGradesCores().get(0);
    }

    /**
     * The screen opened from its menu node, once its opening messages are answered.
     */
    private static <T> T tela(Class<T> classe) throws Exception {
        // Walks every leaf of the main menu tree and dispatches each node whose frame class name
        // matches. The body panel's content afterwards is returned, cast unchecked.
        T t = edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree no = (NodoMenuTree) n.getUserObject();
                if (classe.getName().equals(no.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(no);
                }
            }
            return (T) MainFrame.getInstance().getBodyPanel().getContent();
        });
        // Called outside the event thread, after the screen is open.
        TestStart.aguardarMensagens();
        return t;
    }

    /**
     * What the simple line event screen asks for: the code of a line OS, its SubOS 1 of a route of one active phase in
     * a cell, an event type and a shift.
     */
    private static Object[] linhaParaEventos(String s) throws Exception {
        // A route with one active phase in a new cell, an OS coded from the last 7 digits of s
        // with SubOS 1, an event type and a shift, all saved.
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + s);
        roteiro.setAtivo((short) 1);
        roteiro = salvar(roteiro);
        FaseProdutiva fase = fase(roteiro, 1, 10.0, 100.0, (short) 1);
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("Celula " + s);
        fase.setCelulaProdutiva(salvar(celula));
        salvar(fase);
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(Long.valueOf(s.substring(s.length() - 7)));
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setOrdemServicoProdLinhaProd(salvar(os));
        sub.setNrOrdem((short) 1);
        sub.setRoteiroProducao(roteiro);
        salvar(sub);
        TipoEvento tipo = new TipoEvento();
        tipo.setDescricao("Montagem " + s);
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("Turno " + s);
        turno.setEmpresa(StaticObjects.getLogedEmpresa());
        // The order eventoSimples reads: OS code, event type identifier, saved shift, cell
        // identifier.
        return new Object[]{os.getCodigo(), salvar(tipo).getIdentificador(), salvar(turno), fase.getCelulaProdutiva().getIdentificador()};
    }

    /**
     * An employee of the company, its registration the last 8 digits of s, its access code 54321.
     */
    private static Colaborador colaborador(String nome, String s) throws Exception {
        // The person is saved first; the registration is the last 8 digits of s.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome + " " + s);
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(pessoa));
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setNumeroRegistro(s.substring(s.length() - 8));
        c.setSenhaAcessoColab("54321");
        return salvar(c);
    }

    /**
     * Evt OSProd Simp Linha Prod: the employee's registration, the OS and SubOS, the event type and the cell typed by
     * their codes, the times, and its Salvar, the access code asked answered with "codigo"; what the screen holds.
     */
    private static Object eventoSimples(Object[] linha, String registro, Date abertura, Date fechamento, String codigo) throws Exception {
        // Set before the screen runs, so the responder types this code into the access prompt the
        // save raises.
        CODIGO = codigo;
        // Each code field is followed by sair so its lookup runs. btnConfirmar is clicked inside
        // edt, and a responder answers the modal access prompt in the meantime.
        return edt(() -> {
            EvtOSProdSimpLinhaProdFrame f = new EvtOSProdSimpLinhaProdFrame();
            // as the menu shows it
            f.clearScreen();
            f.afterShow();
            ((JComboBox) campo(f, "cmbTurnoTrabalho")).setSelectedItem(linha[2]);
            ((ContatoTextField) campo(f, "txtRegistro")).setText(registro);
            sair(campo(f, "txtRegistro"));
            ((ContatoLongTextField) campo(f, "txtCodOS")).setLong((Long) linha[0]);
            ((ContatoShortTextField) campo(f, "txtSubCodOS")).setShort((short) 1);
            sair(campo(f, "txtSubCodOS"));
            ((ContatoLongTextField) campo(f, "txtCodigoEvento")).setLong((Long) linha[1]);
            sair(campo(f, "txtCodigoEvento"));
            ((ContatoLongTextField) campo(f, "txtCodigoCelula")).setLong((Long) linha[3]);
            sair(campo(f, "txtCodigoCelula"));
            ((ContatoDateTimeTextField) campo(f, "txtDataAbertura")).setCurrentDate(abertura);
            ((ContatoDateTimeTextField) campo(f, "txtDataFechamento")).setCurrentDate(fechamento);
            sair(campo(f, "txtDataFechamento"));
            ((AbstractButton) campo(f, "btnConfirmar")).doClick();
            // The screen's current object; its identifier is null when the save was refused.
            return f.getCurrentObject();
        });
    }

    /**
     * The company's PCP options, made when there are none, with the flags that the screens read as numbers.
     */
    private static OpcoesPCP opcoesPCP() throws Exception {
        // The options are found for the company or made new. Null flags are set to 0; the last two
        // are set only together with the employee flag, when that one is null. The options are
        // saved every time and StaticObjects is cleared.
        OpcoesPCP pcp = (OpcoesPCP) new CoreBaseDAO(OpcoesPCP.class).findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0);
        if (pcp == null) {
            pcp = new OpcoesPCP();
            pcp.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // as the options screen saves its boxes, 0 or 1
        if (pcp.getFiltrarRoteiroProducaoPorEmpresa() == null) {
            pcp.setFiltrarRoteiroProducaoPorEmpresa((short) 0);
        }
        if (pcp.getDataAutomatica() == null) {
            pcp.setDataAutomatica((short) 0);
        }
        if (pcp.getNaoSalvarEmbOSQtdeDiferenteComunicado() == null) {
            pcp.setNaoSalvarEmbOSQtdeDiferenteComunicado((short) 0);
        }
        if (pcp.getSalvarEvtLinhaProdSimplesSemColaborador() == null) {
            pcp.setSalvarEvtLinhaProdSimplesSemColaborador((short) 0);
            pcp.setManterDadosUltEvtSimpLinhaProd((short) 0);
            pcp.setUtlizarColaboradorEmpresasDiferentes((short) 0);
        }
        pcp = salvar(pcp);
        StaticObjects.clear();
        return pcp;
    }

    /**
     * Row indexes of the table's controls of the given grade, in table order.
     */
    private static List<Integer> doGrade(ContatoTable controles, GradeCor grade) {
        List<Integer> linhas = new ArrayList<>();
        for (int i = 0; i < controles.getRowCount(); i++) {
            if (grade.equals(((ControleQualLinProd) controles.getObjects().get(i)).getGradeCor())) {
                linhas.add(i);
            }
        }
        return linhas;
    }

    /**
     * A printer of the test's own, by that name: it prints the pages of each job it gets and keeps the text of
     * each page printed.
     */
    public static PrintService impressora(String nome, List<String> paginas) {
        // The job proxy handles only print. It takes the Doc's Pageable and gets the JasperPrint
        // from page 0's Printable, cast to JRAbstractExporter. It then prints pages onto a 400 ×
        // 200 image until PAGE_EXISTS stops, collecting the text of each page's JRPrintText
        // elements into paginas.
        ClassLoader cl = OrdemServicoProdLinhaProdFrameTest.class.getClassLoader();
        InvocationHandler trabalho = (p, m, a) -> {
            if (m.getName().equals("print")) {
                Pageable doc = (Pageable) ((Doc) a[0]).getPrintData();
                Printable printable = doc.getPrintable(0);
                JasperPrint relatorio = ((JRAbstractExporter) printable).getCurrentJasperPrint();
                Graphics2D g = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB).createGraphics();
                for (int i = 0; printable.print(g, doc.getPageFormat(i), i) == Printable.PAGE_EXISTS; i++) {
                    StringBuilder texto = new StringBuilder();
                    for (JRPrintElement e : relatorio.getPages().get(i).getElements()) {
                        texto.append(e instanceof JRPrintText ? ((JRPrintText) e).getFullText() : "");
                    }
                    paginas.add(texto.toString());
                }
            }
            return null;
        };
        // The service proxy answers its name for getName and toString, a new job proxy for
        // createPrintJob, and the Pageable and Printable flavours. It also gives an empty
        // attribute set and identity equals and hash code. Any other boolean method answers true
        // only for isDocFlavorSupported, and anything else returns null.
        return (PrintService) Proxy.newProxyInstance(cl, new Class[]{PrintService.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getName":
                case "toString":
                    return nome;
                case "createPrintJob":
                    return Proxy.newProxyInstance(cl, new Class[]{DocPrintJob.class}, trabalho);
                case "getSupportedDocFlavors":
                    return new DocFlavor[]{DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};
                case "getAttributes":
                    return new HashPrintServiceAttributeSet();
                case "equals":
                    return p == a[0];
                case "hashCode":
                    return System.identityHashCode(p);
                default:
                    return m.getReturnType() == boolean.class ? m.getName().equals("isDocFlavorSupported") : null;
            }
        });
    }

    /**
     * A saved product named nome: active, single lot, with the first unblocked lot status by
     * identifier, zero weights, and one grade of one colour. The grade is read back from the saved
     * product so it carries its identifier.
     */
    private static GradeCor grade(String nome) throws Exception {
        Cor cor = new Cor();
        cor.setNome(nome);
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        // the product screen's defaults: a single lot, of the free lot status
        produto.setLoteUnico((short) 1);
        produto.setStatusLoteFabricacao((StatusLoteFabricacao) new CoreBaseDAO(StatusLoteFabricacao.class)
                .findByCriteria("loteBloqueado", (short) 0, 0, "identificador", true).get(0));
        produto.setPesoUnitario(0.0);
        produto.setPesoEmbalagem(0.0);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setCor(salvar(cor));
        grade.setAtivo((short) 1);
        pg.setGradesCores(new ArrayList<>(Arrays.asList(grade)));
        produto.setGradesProduto(new ArrayList<>(Arrays.asList(pg)));
        return salvar(produto).getGradesProduto().get(0).getGradesCores().get(0);
    }

    /**
     * A saved, non-unique lot of the grade's product, named nome.
     */
    private static LoteFabricacao lote(GradeCor grade, String nome) throws Exception {
        LoteFabricacao lote = new LoteFabricacao();
        lote.setLoteFabricacao(nome);
        lote.setProduto(grade.getProdutoGrade().getProduto());
        lote.setUnico((short) 0);
        return salvar(lote);
    }

    /**
     * The link from a cell to a stock centre with its requisition use flag; it is not saved here.
     */
    private static CelulaProdCentroEstoque centro(CentroEstoque c, short requisicao) {
        CelulaProdCentroEstoque cc = new CelulaProdCentroEstoque();
        cc.setCentroEstoque(c);
        cc.setUtilizarReq(requisicao);
        return cc;
    }

    /**
     * Calls each focus listener's focusLost with a new FOCUS_LOST event, without moving focus, as
     * leaving the field would.
     */
    private static void sair(java.awt.Component c) {
        for (FocusListener l : c.getFocusListeners()) {
            l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
        }
    }

    /**
     * Polls every 100 ms, up to 300 times (about 30 seconds), for a showing window that is an
     * instance of tipo, cast to JDialog. It fails with the messages collected so far.
     */
    private static JDialog dialogo(Class<?> tipo) throws Exception {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            JDialog d = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (tipo.isInstance(w) && w.isShowing()) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            if (d != null) {
                return d;
            }
        }
        throw new AssertionError(tipo.getSimpleName() + " não abriu; mensagens: " + MENSAGENS);
    }

    /**
     * The record chosen on the finder that shows, as the user's choice.
     */
    private static void escolherNoFinder(Object registro) throws Exception {
        // Sets the finder's private selectedRecords to the record and disposes the finder; the
        // code that opened it then reads this as the user's choice.
        JDialog finder = dialogo(FinderFrame.class);
        edt(() -> {
            Field escolhidos = FinderFrame.class.getDeclaredField("selectedRecords");
            escolhidos.setAccessible(true);
            escolhidos.set(finder, new ArrayList<>(Arrays.asList(registro)));
            finder.dispose();
            return null;
        });
        TestStart.aguardarMensagens();
    }

    /**
     * Closes each message dialog that shows, keeping its text in MENSAGENS.
     */
    private static void fecharMensagens() {
        // Every 200 ms on the event thread it checks option panes. A pane whose message is an
        // array with a JPasswordField second is the access-code prompt, answered with CODIGO and
        // OK. Any other pane's message is recorded and its dialog disposed; the list's add always
        // returns true, so recording and disposing go together.
        Thread respondedor = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(200);
                    edt(() -> {
                        for (Window w : Window.getWindows()) {
                            JOptionPane pane = w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                                    ? (JOptionPane) ((JDialog) w).getContentPane().getComponent(0) : null;
                            Object[] senha = pane != null && pane.getMessage() instanceof Object[] ? (Object[]) pane.getMessage() : null;
                            if (senha != null && senha[1] instanceof JPasswordField) {
                                // the access code asked by the simple event screens
                                ((JPasswordField) senha[1]).setText(CODIGO);
                                pane.setValue(JOptionPane.OK_OPTION);
                            } else if (pane != null && MENSAGENS.add(String.valueOf(pane.getMessage()))) {
                                w.dispose();
                            }
                        }
                        return null;
                    });
                } catch (Exception ex) {
                    return;
                }
            }
        });
        // Daemon and kept in RESPONDEDORES, so it neither holds the JVM open nor outlives the
        // class.
        respondedor.setDaemon(true);
        respondedor.start();
        RESPONDEDORES.add(respondedor);
    }

    @AfterAll
    static void pararRespondedores() {
        // the classes after this one in the JVM answer their own dialogs
        RESPONDEDORES.forEach(Thread::interrupt);
    }

    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Runs c on the event thread with invokeAndWait, carrying its result or exception back to the
     * caller. It is used for all screen work and for reads that must see the screen's current
     * state.
     */
    private static <T> T edt(Callable<T> c) throws Exception {
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ret[0] = c.call();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        return (T) ret[0];
    }

    /**
     * Reads the named field, walking up from the object's class through its superclasses, so
     * fields declared in a superclass are found too. The NoSuchFieldException is rethrown once no
     * superclass is left.
     */
    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        Class<?> k = o.getClass();
        while (true) {
            try {
                Field f = k.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                k = k.getSuperclass();
                if (k == null) {
                    throw ex;
                }
            }
        }
    }

    /**
     * For Runnable lambdas passed to invokeLater, which cannot throw checked exceptions: a
     * reflection failure becomes an IllegalStateException.
     */
    private static Object campoSemErro(Object o, String nome) {
        try {
            return campo(o, nome);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Saves one phase of the route with its order number, quantity per hour, expected efficiency
     * (null when none is set) and active flag.
     */
    private static FaseProdutiva fase(RoteiroProducao roteiro, int ordem, Double porHora, Double eficiencia, short ativo) throws Exception {
        FaseProdutiva f = new FaseProdutiva();
        f.setRoteiroProducao(roteiro);
        f.setNumeroOrdem(ordem);
        f.setQtdePorHora(porHora);
        f.setEficienciaEsperada(eficiencia);
        f.setAtivo(ativo);
        return (FaseProdutiva) new CoreBaseDAO(FaseProdutiva.class).saveOrUpdate(f);
    }
}
