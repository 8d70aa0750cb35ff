/*
 * Runs an order's title generation at three levels. The titles utility is called directly, the
 * generation is saved and deleted through its DAO and service, and the GeracaoTituloPedidoFrame
 * screen is driven on the Swing event thread through its private fields. Each test saves its own
 * person, billing unit, payment condition and order. Titles are read back with a query that goes
 * from title to payment row to order. The screen tests create the company's financial options only
 * when none exist; in a finally block they remove those options and inactivate their condition.
 * Dates come from dia, so expected maturities can be written as day counts.
 */
package mentor.gui.frame.vendas.pedido_1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GeracaoTituloPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.geracaotitulopedido.ServiceGeracaoTituloPedidoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The title generation of an order as its screen runs it: the titles of the payment row counted
 * from the financial date, saved with the generation (the screen's save), and deleted with it.
 */
class GeracaoTituloPedidoFrameTest {

    /**
     * The data is built by hand rather than through the screen. The order is saved with no items,
     * and its single payment row of 200.00 is attached in memory only. The utility, the DAO save
     * and the service delete then run in that order, each checked before the next.
     */
    @Test
    void geraSalvaEExcluiTitulosDoPedido() throws Exception {
        // Called before any StaticObjects lookup, since the order below takes its company from
        // getLogedEmpresa.
        TestStart.logar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente do pedido");
        pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(pessoa);
        unidade = (UnidadeFatCliente) CoreService.simpleSave(new CoreBaseDAO(UnidadeFatCliente.class), unidade);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("30/60");
        cond.setNumeroParcelas(2);
        cond.setNumeroDiasVencimento(30);
        cond.setEntrada(0);
        // Two instalments, the first 30 days out, with no down payment; the assertions below show
        // the second falls 30 days after the first.
        cond = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUnidadeFatCliente(unidade);
        pedido.setDataEmissao(dia(1));
        pedido.setDataCadastro(new Date());
        pedido.setItemPedido(new ArrayList<>());
        // Saved before the generation so that it has the identifier titulosDoPedido filters on.
        pedido = (Pedido) CoreService.simpleSave(new CoreBaseDAO(Pedido.class), pedido);

        // As screenToCurrentObject: the table's payment rows become the order's.
        GeracaoTituloPedido geracao = new GeracaoTituloPedido();
        geracao.setPedido(pedido);
        geracao.setDataFinanceira(dia(11));
        InfPagamentoPedido inf = new InfPagamentoPedido();
        inf.setPedido(pedido);
        inf.setValor(200.0);
        inf.setCondicoesPagamento(cond);
        // Starts empty; the utility call fills this same list, which is why the assertions read
        // the titles from inf.
        inf.setTitulos(new ArrayList<>());
        List<InfPagamentoPedido> infs = new ArrayList<>();
        infs.add(inf);
        // This is the only link from geracao to inf, so the utility reaches the payment row
        // through the order set on the generation.
        pedido.setInfPagamentoPedido(infs);

        // The three trailing arguments are passed as null. Worked: 200.00 over 2 instalments gives
        // 100.00 each; the financial date dia(11) plus 30 days is dia(41), and 30 more is dia(71).
        CoreUtilityFactory.getUtilityTitulos().criarTitulosGeracaoTituloPedido(geracao, null, null, null);
        assertEquals(2, inf.getTitulos().size());
        assertEquals(100.0, inf.getTitulos().get(0).getValor(), 0.001);
        assertEquals(dia(41), inf.getTitulos().get(0).getDataVencimento());
        assertEquals(dia(71), inf.getTitulos().get(1).getDataVencimento());
        // Maturities count from the financial date dia(11), not from the emission date dia(1), and
        // generating the titles leaves the emission date as it was.
        assertEquals(dia(1), pedido.getDataEmissao());

        // Saving through the generation's own DAO is what stores the titles: the query below finds
        // both of them only after this call.
        geracao = (GeracaoTituloPedido) CoreService.simpleSave(DAOFactory.getInstance().getDAOGeracaoTituloPedido(), geracao);
        assertEquals(2, titulosDoPedido(pedido).size());

        // The service returns null here. The two assertions that follow read the database to show
        // that the titles and the generation are both gone.
        assertNull(Context.get(ServiceGeracaoTituloPedidoImpl.class).deleteGeracaoTituloPedido(geracao));
        assertEquals(0, titulosDoPedido(pedido).size());
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(GeracaoTituloPedido.class), geracao.getIdentificador()));
    }

    /**
     * The screen's "Prever Pagamentos" on an order with no payment row (a row of the order's
     * condition, with the NF-e payment type of its payment method), Salvar; on another order, the
     * payment method chosen again in the row's cell (the titles made again), Salvar.
     */
    @Test
    @Timeout(120)
    void preverPagamentosTrocarMeioNaCelulaESalvar() throws Exception {
        TestStart.logar();
        // Uses the session directly, so it runs inside a transaction. setMaxResults(1) keeps
        // uniqueResult from failing when several methods share NF-e payment type code 01, and the
        // result is null if none has it.
        MeioPagamento meio = CoreBdUtil.getInstance().executeInTransaction(() -> (MeioPagamento) CoreBdUtil.getInstance().getSession()
                .createQuery("from MeioPagamento m where m.tipoPagamentoNFe.codigo = :codigo").setParameter("codigo", "01")
                .setMaxResults(1).uniqueResult());
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista no pedido");
        cond.setNumeroParcelas(1);
        cond.setNumeroDiasVencimento(0);
        cond.setEntrada(0);
        // The condition carries the payment method, so the row that Prever Pagamentos builds takes
        // its method, and through it the NF-e payment type, from here.
        cond.setMeioPagamento(meio);
        cond = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        // The financial options, which their menu screen registers, where the database has none.
        OpcoesFinanceiras financeiras = null;
        // financeiras stays null when the company already has options, so the finally block
        // deletes only options this test created.
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras = (OpcoesFinanceiras) CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
            // StaticObjects is cleared right after each change to the options, here and after the
            // delete in the finally block.
            StaticObjects.clear();
        }
        // preverESalvar runs both rounds; whatever it throws, the finally block still restores the
        // database.
        try {
            preverESalvar(cond, meio);
        } finally {
            if (financeiras != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
                StaticObjects.clear();
            }
            // left inactive, so that other screens do not list it
            cond.setAtivo((short) 0);
            CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        }
    }

    /**
     * "Prever Pagamentos" on an order of one payment row, its title then marked as advanced, and
     * "Prever Pagamentos" again: the title stays as it was (the screen says why), since it may
     * already be settled.
     */
    @Test
    @Timeout(120)
    void tituloAntecipadoDaLinhaUnicaNaoGeradoDeNovo() throws Exception {
        TestStart.logar();
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista antecipado");
        cond.setNumeroParcelas(1);
        cond.setNumeroDiasVencimento(0);
        cond.setEntrada(0);
        cond = (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        OpcoesFinanceiras financeiras = null;
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            financeiras = (OpcoesFinanceiras) CoreService.simpleSave(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
            StaticObjects.clear();
        }
        // the screen's message is closed as the user closes it
        Thread respostas = new Thread(() -> {
            // Polls every 200 ms until interrupted, disposing every visible JDialog on the event
            // thread. An interrupt, during the sleep or during invokeAndWait, ends the thread; any
            // other exception is printed and polling goes on.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(200);
                    SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows())
                            .filter(w -> w instanceof JDialog && w.isVisible()).forEach(Window::dispose));
                } catch (InterruptedException ex) {
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM running if the interrupt in the finally
        // block is never reached.
        respostas.setDaemon(true);
        respostas.start();
        try {
            Pedido pedido = pedidoDe250(cond);
            // The whole screen sequence is one event-thread task, so the closer's invokeAndWait
            // calls queue behind it.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    GeracaoTituloPedidoFrame tela = new GeracaoTituloPedidoFrame();
                    tela.newAction();
                    // Together with newAction, this leaves the screen in the new-record state the
                    // toolbar's Novo gives before an order is picked.
                    ContatoManageComponents.manageComponentsState(tela, 2, true, ContatoManageComponents.OP_NOVO);
                    ((SearchEntityFrame) campo(tela, "pnlPedido")).setCurrentObject(pedido);
                    // The Prever Pagamentos button; the same button object is clicked twice.
                    AbstractButton prever = (AbstractButton) campo(tela, "btnGerarTitulos");
                    prever.doClick();
                    // The first click built one row for the order's single-instalment condition;
                    // that row's first title is the one marked below.
                    InfPagamentoPedido inf = (InfPagamentoPedido) ((ContatoTable) campo(tela, "tblInfPagamento")).getObjects().get(0);
                    Titulo antecipado = inf.getTitulos().get(0);
                    // This flag is the only thing changed between the two clicks.
                    antecipado.setAntecipado((short) 1);
                    prever.doClick();
                    // assertSame rather than assertEquals: the second click must keep the very
                    // object in the row, not build an equal replacement.
                    assertSame(antecipado, inf.getTitulos().get(0));
                    assertEquals((short) 1, (short) inf.getTitulos().get(0).getAntecipado());
                } catch (Exception ex) {
                    // A Runnable cannot throw checked exceptions. Wrapped this way, the exception
                    // makes invokeAndWait throw InvocationTargetException, which fails the test.
                    throw new IllegalStateException(ex);
                }
            });
        } finally {
            // Stops the closer before cleanup so that it does not outlive the test.
            respostas.interrupt();
            if (financeiras != null) {
                CoreService.simpleDelete(new CoreBaseDAO(OpcoesFinanceiras.class), financeiras);
                StaticObjects.clear();
            }
            // left inactive, so that other screens do not list it
            cond.setAtivo((short) 0);
            CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), cond);
        }
    }

    /**
     * In round false the row is saved exactly as Prever Pagamentos predicted it. In round true the
     * same payment method is first chosen again in column 2, so the titles are made again. Both
     * rounds must end with one saved title of 250.00.
     */
    private static void preverESalvar(CondicoesPagamento cond, MeioPagamento meio) throws Exception {
        for (boolean trocarMeio : new boolean[]{false, true}) {
            // A fresh order each round, so the second round's title count is not mixed with the
            // first's.
            Pedido pedido = pedidoDe250(cond);
            // A one-element array, because the lambda must assign the screen but can only capture
            // an effectively final variable.
            GeracaoTituloPedidoFrame[] tela = new GeracaoTituloPedidoFrame[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    tela[0] = new GeracaoTituloPedidoFrame();
                    // the toolbar's Novo
                    tela[0].newAction();
                    ContatoManageComponents.manageComponentsState(tela[0], 2, true, ContatoManageComponents.OP_NOVO);
                    ((SearchEntityFrame) campo(tela[0], "pnlPedido")).setCurrentObject(pedido);
                    ((AbstractButton) campo(tela[0], "btnGerarTitulos")).doClick();
                    if (trocarMeio) {
                        ContatoTable pagamentos = (ContatoTable) campo(tela[0], "tblInfPagamento");
                        // chosen in the cell's list, which ends the editing
                        pagamentos.editCellAt(0, 2);
                        ((JComboBox) pagamentos.getEditorComponent()).setSelectedItem(meio);
                        assertTrue(!pagamentos.isEditing());
                    }
                    // Copies the screen into its current object before validating and confirming,
                    // the same order of steps the screen's save follows.
                    tela[0].screenToCurrentObject();
                    assertTrue(tela[0].isValidBeforeSave());
                    tela[0].confirmAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // Read only after invokeAndWait has returned, so confirmAction has finished.
            List<Titulo> titulos = titulosDoPedido(pedido);
            assertEquals(1, titulos.size());
            // One instalment at 0 days with no down payment puts the whole 250.00 in a single
            // title.
            assertEquals(250.0, titulos.get(0).getValor(), 0.001);
        }
    }

    /**
     * Each call saves a new person, billing unit, product and order, so callers never share rows.
     * The order's totals agree with its single item (1 × 250.00), and the product's managerial
     * account is looked up by code.
     */
    private static Pedido pedidoDe250(CondicoesPagamento cond) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente da previsao");
        pessoa = (Pessoa) CoreService.simpleSave(new CoreBaseDAO(Pessoa.class), pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(pessoa);
        unidade = (UnidadeFatCliente) CoreService.simpleSave(new CoreBaseDAO(UnidadeFatCliente.class), unidade);
        Produto produto = new Produto();
        produto.setNome("Produto da previsao");
        produto.setPlanoContaGerencial((PlanoContaGerencial) CoreService.simpleFindByCriteriaUniqueResult(
                new CoreBaseDAO(PlanoContaGerencial.class), "codigo", "0100000000000000", 0));
        produto = (Produto) CoreService.simpleSave(new CoreBaseDAO(Produto.class), produto);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUnidadeFatCliente(unidade);
        pedido.setCondicoesPagamento(cond);
        pedido.setDataEmissao(dia(1));
        pedido.setDataCadastro(new Date());
        pedido.setValorTotal(250.0);
        pedido.setValorTotalComImpostos(250.0);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(1.0);
        item.setValorUnitario(250.0);
        item.setValorTotal(250.0);
        // Wrapped in an ArrayList because Arrays.asList returns a fixed-size list.
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        return (Pedido) CoreService.simpleSave(new CoreBaseDAO(Pedido.class), pedido);
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException; setAccessible lets private fields be read.
     */
    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Goes from title to payment row to order, so it counts the titles of every payment row of the
     * order.
     */
    private static List<Titulo> titulosDoPedido(Pedido pedido) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.infPagamentoPedido.pedido.identificador = :id", Titulo.class)
                .setParameter("id", pedido.getIdentificador())
                .list());
    }

    /**
     * clear() zeroes every field first, so two calls with the same day are equal to the
     * millisecond, as assertEquals on Date needs. add rolls over into the next month: dia(41) is
     * the base day plus 40 days, the same as dia(11) plus 30.
     */
    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.JANUARY, 1);
        c.add(Calendar.DAY_OF_MONTH, dia - 1);
        return c.getTime();
    }
}
