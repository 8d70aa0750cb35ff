/*
 * Drives the application's Swing screens end to end and checks both the database and the HTML the
 * report panels print. The tests log in once, open screens through the main menu tree, fill
 * private fields found by reflection on the event dispatch thread, and press the main window's
 * New, Confirm, Find, Edit and Print buttons. A daemon thread started before the tests polls the
 * windows every 150 ms: it answers any finder with the record held in the shared `procurado` field
 * and answers every message dialog. Every message it sees is kept in MENSAGENS for the assertions.
 * `imprimir` works on whichever screen `abrir` showed last, so a screen must be opened before its
 * report is printed. Billing and financial options changed by a test are put back in `finally`
 * blocks.
 */
package mentor.gui.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame;
import mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria.ExclusaoNotaPropriaFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.vendas.expedicao.ExpedicaoFrame;
import mentor.gui.frame.vendas.pedido_1.ItemPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The report panels of the own-note exclusion, shipment, service-order closing and production-order
 * screens, from the main window's Relatórios on the screen opened from the menu: nothing typed is
 * refused with the panel's message, and the two records of the interval typed are printed.
 */
@Timeout(150)
class RelatoriosExclusaoExpedicaoOSTest {

    /**
     * Shared by the responder thread, which adds to it, and the test thread, which reads it; a
     * CopyOnWriteArrayList allows that without locking. It is never cleared, so tests either check
     * that a message is present or, as the refused-order test does, count only the entries added
     * after a size they noted.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    /**
     * The record that the responder places in any finder window that shows. It is volatile because
     * it is written by the test thread or on the EDT and read by the responder thread. It stays
     * set after a test, and `tipoDeExpedicao` saves and restores it around its own search.
     */
    private static volatile Object procurado;
    /**
     * Kept so that the AfterAll method can interrupt the thread.
     */
    private static Thread respondedor;

    /**
     * Runs once for the whole class, before any test. It logs in and then starts the responder
     * that every test relies on.
     */
    @BeforeAll
    static void logar() throws Exception {
        TestStart.logar();
        // The loop sleeps off the EDT and does all of its window inspection inside `naTela`. This
        // keeps Swing access on the EDT and leaves the EDT free between polls for the tests' own
        // blocks.
        respondedor = new Thread(() -> {
            while (true) {
                try {
                    // Sleeping comes first, so an interrupt from the AfterAll method ends in an
                    // exception here or in `naTela`'s wait, and the catch below returns.
                    Thread.sleep(150);
                    naTela(() -> {
                        // `Window.getWindows` also lists windows that were disposed, so every
                        // branch also checks `isShowing`.
                        for (Window w : Window.getWindows()) {
                            if (w.isShowing() && w instanceof FinderFrame) {
                                // the record looked for is the one chosen
                                Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                                // `selectedRecords` is private, so it is written by reflection. It
                                // is set to a one-element list before the dispose, so the finder
                                // ends as if that single record had been picked.
                                f.setAccessible(true);
                                f.set(w, new ArrayList<>(Arrays.asList(procurado)));
                                w.dispose();
                            }
                            if (w.isShowing() && w instanceof ShowErrorMsgLogFrame) {
                                // an error box: its message kept, closed
                                MENSAGENS.add(((JLabel) ((JDialog) w).getContentPane().getComponent(0)).getText());
                                w.dispose();
                            }
                            // Only dialogs are searched for an option pane, depth first, through
                            // `mensagem`.
                            JOptionPane p = w.isShowing() && w instanceof JDialog ? mensagem((JDialog) w) : null;
                            // While a pane still holds UNINITIALIZED_VALUE it has not been
                            // answered. Once `setValue` runs it no longer does, so a pane that is
                            // still showing on the next poll is not recorded or answered twice.
                            if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                                MENSAGENS.add(String.valueOf(p.getMessage()));
                                // Input dialogs get "1" as their typed value before the button
                                // value is set.
                                if (p.getWantsInput()) {
                                    p.setInputValue("1");
                                }
                                // the exclusion asks whether to give up: No goes on
                                p.setValue(String.valueOf(p.getMessage()).startsWith("Deseja cancelar") ? JOptionPane.NO_OPTION : JOptionPane.YES_OPTION);
                            }
                        }
                        // The Callable needs a return value, and the result is not used.
                        return null;
                    });
                } catch (Exception ex) {
                    // Any exception ends the thread, whether it is the InterruptedException from
                    // `pararRespondedor` or a failure in the scan. In either case no dialog is
                    // answered after that for the rest of the class.
                    return;
                }
            }
        });
        // A daemon thread, so it never keeps the JVM alive after the tests finish.
        respondedor.setDaemon(true);
        respondedor.start();
    }

    /**
     * The interrupt wakes either the sleep or the `invokeAndWait` wait with InterruptedException,
     * and the loop's catch then returns.
     */
    @AfterAll
    static void pararRespondedor() {
        // the classes after this one in the JVM answer their own dialogs
        respondedor.interrupt();
    }

    /**
     * Two exclusions of own notes typed on their screen (the numbers, series, version and model that
     * the note searches fill): Impressão prints the numbers voided by each, with its reason.
     */
    @Test
    void impressaoDasExclusoesDeNotas() throws Exception {
        // The document model is looked up by its codigo "01", and the first NFe version found is
        // used. The test needs at least one version in the database, or `get(0)` throws.
        ModeloDocFiscal modelo = (ModeloDocFiscal) new CoreBaseDAO(ModeloDocFiscal.class).findByCriteriaUniqueResult("codigo", "01", 0);
        VersaoNFe versao = (VersaoNFe) new CoreBaseDAO(VersaoNFe.class).findAll().get(0);
        // the company's financial firm, which its menu screen registers
        EmpresaFinanceiro firma = null;
        // A firm is created only when the logged company has none, so `firma` stays null otherwise
        // and only a firm made here is deleted after the exclusions are saved.
        if (new CoreBaseDAO(EmpresaFinanceiro.class).findByCriteria("empresa", StaticObjects.getLogedEmpresa(), 0, "identificador", true).isEmpty()) {
            firma = new EmpresaFinanceiro();
            firma.setEmpresa(StaticObjects.getLogedEmpresa());
            firma = salvar(firma);
        }
        ExclusaoNotaPropriaFrame tela = (ExclusaoNotaPropriaFrame) abrir(ExclusaoNotaPropriaFrame.class);
        // `currentTimeMillis % 100000` lies between 0 and 99999, so nr falls between 700000 and
        // 799999. For example, a time ending in 12345 gives 712345, and the two exclusions then
        // cover 712345–712348 and 712355–712358.
        long nr = 700000 + System.currentTimeMillis() % 100000;
        Long[] ids = new Long[2];
        for (int i = 0; i < 2; i++) {
            // A fresh local for each pass, so the lambda captures an effectively final value.
            long inicial = nr + 10 * i;
            naTela(() -> {
                // Novo first clears the screen for a new record; the fields are filled next, and
                // Confirm saves them, all inside one EDT block.
                MainFrame.getInstance().getBtnNew().doClick();
                ((ContatoDateTextField) campo(tela, "txtData")).setCurrentDate(new Date());
                ((ContatoLongTextField) campo(tela, "txtNrInicial")).setLong(inicial);
                ((ContatoLongTextField) campo(tela, "txtNrFinal")).setLong(inicial + 3);
                ((JTextComponent) campo(tela, "txtSerie")).setText("7");
                ((SearchEntityFrame) campo(tela, "pnlVersaoNFe")).setAndShowCurrentObject(versao);
                ((SearchEntityFrame) campo(tela, "pnlModeloDocFiscal")).setAndShowCurrentObject(modelo);
                ((JTextComponent) campo(tela, "txtMotivo")).setText("Numeracao pulada no lote " + inicial);
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
            // After Confirm the screen's current object is the saved exclusion. A null identifier
            // means the save did not happen, and the failure message then lists the dialogs that
            // were collected.
            ids[i] = ((ExclusaoNotaPropria) tela.getCurrentObject()).getIdentificador();
            assertNotNull(ids[i], "mensagens: " + MENSAGENS);
        }
        // The firm is removed only if this test created it. StaticObjects is then cleared, as is
        // done here after each change to a company's option records.
        if (firma != null) {
            new CoreBaseDAO(EmpresaFinanceiro.class).delete(firma);
            StaticObjects.clear();
        }

        // `imprimir` first presses Imprimir with nothing typed and expects this exact message,
        // then prints the range from the first id to the second.
        String impresso = imprimir("Impressão", "Informe a exclusão inicial e a final.", "txtIdInicial", ids[0], "txtIdFinal", ids[1]);
        // The first and last number of each range must each appear as a whole cell text between
        // `>` and `<`. For nr = 712345, those are 712345, 712348, 712355 and 712358.
        for (long n : new long[]{nr, nr + 3, nr + 10, nr + 13}) {
            assertTrue(impresso.contains(">" + n + "<"), impresso);
        }
        // The second exclusion's reason carries nr + 10, so its text shows that both records were
        // printed.
        assertTrue(impresso.contains("Numeracao pulada no lote " + (nr + 10)), impresso);
    }

    /**
     * Exclusao Nota Propria from its menu node over the number of an own note of a nature whose
     * numbers are typed in (sent to no authority), made of a counter order and a fiscal ticket: the
     * note is deleted, the order and the ticket are kept, free of it.
     */
    @Test
    void exclusaoDaNotaDeixaPedidoETicket() throws Exception {
        ModeloDocFiscal modelo = (ModeloDocFiscal) new CoreBaseDAO(ModeloDocFiscal.class).findByCriteriaUniqueResult("codigo", "01", 0);
        VersaoNFe versao = (VersaoNFe) new CoreBaseDAO(VersaoNFe.class).findAll().get(0);
        EmpresaFinanceiro firma = null;
        if (new CoreBaseDAO(EmpresaFinanceiro.class).findByCriteria("empresa", StaticObjects.getLogedEmpresa(), 0, "identificador", true).isEmpty()) {
            firma = new EmpresaFinanceiro();
            firma.setEmpresa(StaticObjects.getLogedEmpresa());
            firma = salvar(firma);
        }
        // The nature's description gets a nanoTime suffix so that each run saves a new nature.
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Numero digitado " + System.nanoTime());
        natureza.setPermitirInfSerieNota((short) 1);
        // nr falls between 800000 and 899999, well within int range, so the cast below keeps the
        // value.
        long nr = 800000 + System.currentTimeMillis() % 100000;
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setSerie("7");
        nota.setNumeroNota((int) nr);
        nota.setModeloDocFiscal(modelo);
        // The nature is saved first, and the saved instance is set on the note, which is saved
        // next.
        nota.setNaturezaOperacao(salvar(natureza));
        nota = salvar(nota);
        // The counter order and the fiscal ticket both point to the saved note. After the
        // exclusion, the test expects those references to be emptied while both records remain.
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setNotaFiscalPropria(nota);
        pedido = salvar(pedido);
        TicketFiscal ticket = new TicketFiscal();
        ticket.setNotaFiscalPropria(nota);
        ticket = salvar(ticket);
        ExclusaoNotaPropriaFrame tela = (ExclusaoNotaPropriaFrame) abrir(ExclusaoNotaPropriaFrame.class);
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((ContatoDateTextField) campo(tela, "txtData")).setCurrentDate(new Date());
            ((ContatoLongTextField) campo(tela, "txtNrInicial")).setLong(nr);
            ((ContatoLongTextField) campo(tela, "txtNrFinal")).setLong(nr);
            ((JTextComponent) campo(tela, "txtSerie")).setText("7");
            ((SearchEntityFrame) campo(tela, "pnlVersaoNFe")).setAndShowCurrentObject(versao);
            ((SearchEntityFrame) campo(tela, "pnlModeloDocFiscal")).setAndShowCurrentObject(modelo);
            ((JTextComponent) campo(tela, "txtMotivo")).setText("Nota digitada excluida");
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        if (firma != null) {
            new CoreBaseDAO(EmpresaFinanceiro.class).delete(firma);
            StaticObjects.clear();
        }
        // The note must be gone by primary key. If the order or ticket had been deleted too, the
        // two lines below would fail with a NullPointerException rather than an assertion.
        assertNull(new CoreBaseDAO(NotaFiscalPropria.class).findByPrimaryKey(nota.getIdentificador()), "mensagens: " + MENSAGENS);
        assertNull(((PedidoComercio) new CoreBaseDAO(PedidoComercio.class).findByPrimaryKey(pedido.getIdentificador())).getNotaFiscalPropria());
        assertNull(((TicketFiscal) new CoreBaseDAO(TicketFiscal.class).findByPrimaryKey(ticket.getIdentificador())).getNotaFiscalPropria());
    }

    /**
     * Two orders typed on their screen (a client whose billing data names its carrier, an item of
     * a weighed product) and a shipment of each typed on its screen (the order typed in, a box of
     * Criar Embalagens), with shipments checked chosen on Opções de Faturamento: Liberação da
     * Expedição lists the order that each released, with its client. Back to direct invoicing, the
     * shipment screen refuses Novo.
     */
    @Test
    void liberacaoDaExpedicaoListaAsExpedicoesDoPeriodo() throws Exception {
        // Index 2 of the billing-type combo turns shipments on. The value is read back from the
        // table, which proves that the screen saved it.
        assertEquals(2, tipoDeExpedicao(2).intValue(), "mensagens: " + MENSAGENS);
        // A suffix of 0 to 99999 from the clock, added to descriptions so that records from
        // earlier runs are told apart most of the time.
        String s = String.valueOf(System.currentTimeMillis() % 100000);
        // the financial options, which their menu screen registers, analysing the client's credit
        OpcoesFinanceiras financeiras = null;
        // Financial options are created only if the company has none. StaticObjects is cleared so
        // that the reads just below load the new record.
        if (new CoreBaseDAO(OpcoesFinanceiras.class).findByCriteria("empresa", StaticObjects.getLogedEmpresa(), 0, "identificador", true).isEmpty()) {
            financeiras = new OpcoesFinanceiras();
            financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(financeiras);
            StaticObjects.clear();
        }
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        OpcoesFinanceiras opcoesFin = StaticObjects.getOpcaoFinanceira();
        // A snapshot of the three option values that this test changes in memory. The casts in
        // `finally` rely on this order: Integer, then SituacaoPedidos, then Short.
        Object[] antes = {opcoes.getRatearPesoVolumesExp(), opcoes.getSituacaoPedidos(), opcoesFin.getTipoAnaliseCreditoCliente()};
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("Liberado expedicao " + s);
        situacao.setCancelarTitulos((short) 0);
        NaturezaOperacao nat = new NaturezaOperacao();
        nat.setDescricao("Venda expedida " + s);
        nat.setEntradaSaida((short) 1);
        nat.setAtivo((short) 1);
        nat.setEmpresa(StaticObjects.getLogedEmpresa());
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNome("A vista expedida " + s);
        cond.setNumeroParcelas(1);
        cond.setTipoCondSaida((short) 1);
        cond.setAtivo((short) 1);
        // The nature and the payment condition are saved active so the order screen's combos can
        // show them; `finally` saves them inactive again.
        salvar(nat);
        salvar(cond);
        Representante rep = new Representante();
        rep.setPessoa(pessoa("Representante expedido"));
        rep.setAtivo((short) 1);
        salvar(rep);
        Transportador transportador = new Transportador();
        transportador.setPessoa(pessoa("Transportadora expedida " + s));
        transportador.setAtivo((short) 1);
        salvar(transportador);
        // `grade` returns the grid colour of a new product; the test walks back to that product to
        // give it a unit weight of 2.0, and the product is saved when it is set on the product
        // model.
        Produto produto = grade("Parafuso expedido").getProdutoGrade().getProduto();
        produto.setPesoUnitario(2.0);
        // The fiscal model, its company link and its product model are linked on both sides before
        // a single save of the model.
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Venda expedida");
        modelo.setAtivo((short) 1);
        ModeloFiscalEmpresa me = new ModeloFiscalEmpresa();
        me.setEmpresa(StaticObjects.getLogedEmpresa());
        me.setAtivo((short) 1);
        me.setModeloFiscal(modelo);
        modelo.setEmpresas(new ArrayList<>(Arrays.asList(me)));
        ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
        pm.setProduto(salvar(produto));
        pm.setModeloFiscalProduto(new ModeloFiscalProduto());
        pm.getModeloFiscalProduto().setProduto(new ArrayList<>(Arrays.asList(pm)));
        modelo.setModeloFiscalProduto(pm.getModeloFiscalProduto());
        salvar(modelo);
        // the shipment screen opens only with a packaging registered; its box weighs 0.5
        Embalagem caixa = new Embalagem();
        caixa.setDescricao("Caixa expedicao " + s);
        caixa.setPeso(0.5);
        caixa.setVolume(1.0);
        // The saved box becomes the record that the responder hands to any finder the following
        // screens open.
        procurado = salvar(caixa);
        // options that no screen shows: the boxes weighed by the order; the credit analysed by client
        opcoes.setRatearPesoVolumesExp(1);
        opcoesFin.setTipoAnaliseCreditoCliente((short) 0);
        // A new order situation is set on the options. Its description is expected later in the
        // printed release report.
        opcoes.setSituacaoPedidos(salvar(situacao));
        List<Long> pedidos = new ArrayList<>();
        // Whatever fails inside, `finally` restores the options, deactivates the nature and
        // condition, and returns the billing type to 0.
        try {
            PedidoFrame tela = (PedidoFrame) abrir(PedidoFrame.class);
            // Each client gets billing data naming the carrier, saved first, and one billing unit
            // that points back to the client and its person. The unit used on the screen is taken
            // from the saved client.
            for (String nome : new String[]{"Cliente Expedido A", "Cliente Expedido B"}) {
                Cliente cliente = new Cliente();
                cliente.setPessoa(pessoa(nome));
                cliente.setAtivo((short) 1);
                cliente.setFaturamento(new ClienteFaturamento());
                cliente.getFaturamento().setTransportadora(transportador);
                salvar(cliente.getFaturamento());
                UnidadeFatCliente unidade = new UnidadeFatCliente();
                unidade.setCliente(cliente);
                unidade.setPessoa(cliente.getPessoa());
                cliente.setUnidadeFatClientes(new ArrayList<>(Arrays.asList(unidade)));
                UnidadeFatCliente u = salvar(cliente).getUnidadeFatClientes().get(0);
                // The order's id is read from the screen after Confirm. A failed save would give
                // null here, and that shows up only when the shipment screen is given the id.
                pedidos.add(naTela(() -> {
                    MainFrame.getInstance().getBtnNew().doClick();
                    ((JComboBox) campo(tela, "cmbNaturezaOperacao")).setSelectedItem(nat);
                    ((JComboBox) campo(tela, "cmbCondicoesPagamento")).setSelectedItem(cond);
                    ((SearchEntityFrame) campo(tela, "pnlUnidadeFatCliente")).setAndShowCurrentObject(u);
                    ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setAndShowCurrentObject(rep);
                    // The item is added and confirmed on the item panel's own toolbar before the
                    // order's Confirm, so the order is saved with it.
                    ItemPedidoFrame itens = tela.getPnlItensPedidos();
                    itens.getContatoToolbarItens1().getBtnNew().doClick();
                    ((SearchEntityFrame) campo(itens, "pnlProduto")).setCurrentObject(produto);
                    ((ContatoDoubleTextField) campo(itens, "txtQuantidade")).setDouble(3.0);
                    ((ContatoDoubleTextField) campo(itens, "txtValorUnitario")).setDouble(10.0);
                    itens.getContatoToolbarItens1().getBtnConfirm().doClick();
                    MainFrame.getInstance().getBtnConfirm().doClick();
                    return ((Pedido) tela.getCurrentObject()).getIdentificador();
                }));
            }
            ExpedicaoFrame expedicao = (ExpedicaoFrame) abrir(ExpedicaoFrame.class);
            for (Long pedido : pedidos) {
                Expedicao salva = naTela(() -> {
                    MainFrame.getInstance().getBtnNew().doClick();
                    // `setText` fires no focus event, so focusLost is called by hand, only on
                    // listeners whose class is under `mentor.`. That runs the screen's own lookup
                    // of the typed order and no other listener.
                    JTextComponent txtPedido = campo(expedicao, "txtPedido");
                    txtPedido.setText(pedido.toString());
                    for (FocusListener l : txtPedido.getFocusListeners()) {
                        if (l.getClass().getName().startsWith("mentor.")) {
                            l.focusLost(new FocusEvent(txtPedido, FocusEvent.FOCUS_LOST));
                        }
                    }
                    ((AbstractButton) campo(expedicao, "btnCriarEmbalagens")).doClick();
                    MainFrame.getInstance().getBtnConfirm().doClick();
                    return (Expedicao) expedicao.getCurrentObject();
                });
                assertNotNull(salva.getIdentificador(), "mensagens: " + MENSAGENS);
                // The order must carry the client's carrier. The first package's gross weight must
                // be 6.5, which is the item's 3 units at 2.0 each plus the box's 0.5. That sum is
                // exact in binary, so `==` holds.
                assertTrue(salva.getPedido().getTransportador().equals(transportador) && salva.getEmbalagemExpedicao().get(0).getPesoBruto() == 6.5);
            }
        } finally {
            // Restored in the snapshot's order. None of these objects is saved in this test, so
            // only the in-memory options change back.
            opcoes.setRatearPesoVolumesExp((Integer) antes[0]);
            opcoes.setSituacaoPedidos((SituacaoPedidos) antes[1]);
            opcoesFin.setTipoAnaliseCreditoCliente((Short) antes[2]);
            // Left inactive, so other tests' screens do not list them.
            nat.setAtivo((short) 0);
            cond.setAtivo((short) 0);
            salvar(nat);
            salvar(cond);
            // Only financial options that this test created are deleted, and StaticObjects is
            // cleared after the deletion.
            if (financeiras != null) {
                new CoreBaseDAO(OpcoesFinanceiras.class).delete(financeiras);
                StaticObjects.clear();
            }
            // direct invoicing, the seed's
            assertEquals(0, tipoDeExpedicao(0).intValue(), "mensagens: " + MENSAGENS);
        }
        // With direct invoicing back in place, Novo on the shipment screen must be refused. The
        // responder records the refusal message for the assertion below.
        abrir(ExpedicaoFrame.class);
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            return null;
        });
        assertTrue(MENSAGENS.contains("Não é possível realizar expedições, uma vez que opção selecionada é Faturamento Direto."), "mensagens: " + MENSAGENS);

        Date hoje = new Date();
        // Both dates are today, so the report covers the shipments saved in this run.
        String impresso = imprimir("Liberação da Expedição", "Informe a data inicial e a final das expedições.", "txtDataInicial", hoje, "txtDataFinal", hoje);
        // Each order id must appear as a whole cell, along with both client names and the new
        // situation's description.
        for (Long pedido : pedidos) {
            assertTrue(impresso.contains(">" + pedido + "<"), impresso);
        }
        assertTrue(impresso.contains("Cliente Expedido A") && impresso.contains("Cliente Expedido B"), impresso);
        assertTrue(impresso.contains("Liberado expedicao " + s), impresso);
    }

    /**
     * On the shipment screen (shipments checked), Novo and the number of an order of an
     * inactive client typed in: "Cliente inativo." once, and the screen holds no order, so no
     * packages can be made for it.
     */
    @Test
    void pedidoRecusadoNaoFicaNaExpedicao() throws Exception {
        // Shipments are turned on first, as the shipment screen needs. `finally` turns them off
        // again.
        assertEquals(2, tipoDeExpedicao(2).intValue(), "mensagens: " + MENSAGENS);
        try {
            String s = String.valueOf(System.currentTimeMillis() % 100000);
            // the shipment screen opens only with a packaging registered
            Embalagem caixa = new Embalagem();
            caixa.setDescricao("Caixa recusada " + s);
            caixa.setPeso(0.5);
            caixa.setVolume(1.0);
            salvar(caixa);
            SituacaoPedidos situacao = new SituacaoPedidos();
            situacao.setDescricao("Recusado expedicao " + s);
            situacao.setCancelarTitulos((short) 0);
            // The person is saved already inactive, and its client is built on it.
            Pessoa inativa = pessoa("Cliente inativo expedido");
            inativa.setAtivo((short) 0);
            Cliente cliente = new Cliente();
            cliente.setPessoa(salvar(inativa));
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            // The client is saved before the unit that points to it, and the unit is saved before
            // the order that uses it.
            unidade.setCliente(salvar(cliente));
            unidade.setPessoa(inativa);
            Pedido pedido = new Pedido();
            pedido.setEmpresa(StaticObjects.getLogedEmpresa());
            pedido.setSituacaoPedido(salvar(situacao));
            pedido.setUnidadeFatCliente(salvar(unidade));
            Long id = salvar(pedido).getIdentificador();
            ExpedicaoFrame expedicao = (ExpedicaoFrame) abrir(ExpedicaoFrame.class);
            // MENSAGENS keeps messages from earlier tests, so only those added after this size are
            // counted.
            int antes = MENSAGENS.size();
            naTela(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                JTextComponent txtPedido = campo(expedicao, "txtPedido");
                txtPedido.setText(id.toString());
                for (FocusListener l : txtPedido.getFocusListeners()) {
                    if (l.getClass().getName().startsWith("mentor.")) {
                        l.focusLost(new FocusEvent(txtPedido, FocusEvent.FOCUS_LOST));
                    }
                }
                return null;
            });
            // The refusal must appear exactly once among the new messages: a second copy, or none,
            // fails.
            assertEquals(1, MENSAGENS.subList(antes, MENSAGENS.size()).stream().filter("Cliente inativo."::equals).count(), "mensagens: " + MENSAGENS);
            // The screen must not keep the refused order.
            assertNull(expedicao.getPedido());
        } finally {
            // Cancel takes the shipment screen out of its Novo state before the billing type is
            // switched back to 0.
            naTela(() -> {
                MainFrame.getInstance().getBtnCancel().doClick();
                return null;
            });
            assertEquals(0, tipoDeExpedicao(0).intValue(), "mensagens: " + MENSAGENS);
        }
    }

    /**
     * Two closings of maintenance orders typed on their screen, each with a service of the services
     * table's search and a procedure typed in: saved with both, and Individual Simples prints each
     * order with its closing.
     */
    @Test
    void individualSimplesDosFechamentosDeOS() throws Exception {
        Long[] ids = new Long[2];
        String s = String.valueOf(System.currentTimeMillis() % 100000);
        // the maintenance service, which no screen registers
        ServicoManutencao servico = salvar(new ServicoManutencao());
        FechamentoOrdemServicoFrame tela = (FechamentoOrdemServicoFrame) abrir(FechamentoOrdemServicoFrame.class);
        for (int i = 0; i < 2; i++) {
            OrdemServico os = new OrdemServico();
            // Codes such as "OSF-12345-0" and "OSF-12345-1" tie the printed orders to this run.
            os.setCodigo("OSF-" + s + "-" + i);
            os.setDescricaoServico("Troca de rolamento " + i);
            os.setStatus((short) 0);
            os.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(os);
            String procedimento = "Rolamento trocado " + s + "-" + i;
            FechamentoOrdemServico salvo = naTela(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                ((SearchEntityFrame) campo(tela, "pnlOs")).setAndShowCurrentObject(os);
                ((ContatoDateTextField) campo(tela, "txtDataFechamento")).setCurrentDate(new Date());
                // Set before the click, since the responder reads `procurado` when the finder
                // shows.
                procurado = servico;
                ((AbstractButton) campo(tela, "btnAddServico")).doClick();
                ((JTable) campo(tela, "tblServicos")).setRowSelectionInterval(0, 0);
                ((AbstractButton) campo(tela, "btnAddProcedimentos")).doClick();
                ((JTable) campo(tela, "tblProcedimentos")).setValueAt(procedimento, 0, 1);
                MainFrame.getInstance().getBtnConfirm().doClick();
                return (FechamentoOrdemServico) tela.getCurrentObject();
            });
            assertNotNull(salvo, "mensagens: " + MENSAGENS);
            ids[i] = salvo.getIdentificador();
            // An HQL query checks that the procedure text is stored under this closing and this
            // service. `uniqueResult` throws if more than one row matches.
            assertEquals(procedimento, CoreBdUtil.getInstance().getSession().createQuery("select p.descricao from Procedimento p"
                    + " where p.servicoProcedimento.fechamentoOrdemServico.identificador = :id and p.servicoProcedimento.servico = :servico")
                    .setParameter("id", ids[i]).setParameter("servico", servico).uniqueResult());
        }

        // The range covers the two closings' ids. The second order's service description shows
        // that both were printed.
        String impresso = imprimir("Individual Simples", "Informe o fechamento inicial e o final.", "txtIdInicial", ids[0], "txtIdFinal", ids[1]);
        assertTrue(impresso.contains("OSF-" + s + "-0") && impresso.contains("OSF-" + s + "-1"), impresso);
        assertTrue(impresso.contains("Troca de rolamento 1"), impresso);
    }

    /**
     * Two production-line orders and two made-to-order ones, each of a product made with a
     * formula: Individual c/ Formulação of each screen prints its orders with the formula's items.
     */
    @Test
    void individualComFormulacaoDasOSDeProducao() throws Exception {
        // Codes lie between 800000000 and 899999999. The same pair, codigo and codigo + 1, is used
        // for both kinds of production order.
        long codigo = 800000000L + System.currentTimeMillis() % 100000000L;
        GradeCor materia = grade("Resina formulada");
        for (int i = 0; i < 2; i++) {
            ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
            item.setGradeCor(materia);
            // Quantities are 2.5 and 3.5. The report check looks for 3.5 printed as "3.50" or
            // "3,50", with either decimal separator.
            item.setQuantidade(2.5 + i);
            GradeFormulaProduto formula = new GradeFormulaProduto();
            formula.setDescricao("Formula linha " + i);
            formula.setItemGradeFormulaProduto(new ArrayList<>(Arrays.asList(salvar(item))));
            OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
            os.setCodigo(codigo + i);
            os.setEmpresa(StaticObjects.getLogedEmpresa());
            os.setGradeCor(grade("Pote linha " + i));
            os.setQuantidadePrevProd(40.0);
            os.setGradeFormulaProduto(salvar(formula));
            salvar(os);

            ItemFormFasesProdutivas itemFase = new ItemFormFasesProdutivas();
            itemFase.setGradeCor(materia);
            // Phase item quantities are 7.5 and 8.5; the check expects 8.50 or 8,50 from the
            // second order.
            itemFase.setQuantidade(7.5 + i);
            FaseProdutiva fase = new FaseProdutiva();
            fase.setNumeroOrdem(1);
            fase.setDescricaoAuxiliar("Injecao " + i);
            ItemFormulacaoFases itemFormulacao = new ItemFormulacaoFases();
            itemFormulacao.setFaseProdutiva(salvar(fase));
            itemFormulacao.setItensFormFasesProdutivas(new ArrayList<>(Arrays.asList(salvar(itemFase))));
            // The formulation and its item are linked on both sides, and the phase and phase item
            // are saved, before the formulation is saved with the order.
            FormulacaoFases formulacao = new FormulacaoFases();
            itemFormulacao.setFormulacaoFases(formulacao);
            formulacao.setItemFormulacaoFases(new ArrayList<>(Arrays.asList(itemFormulacao)));
            OrdemServicoProdSobEnc sobEnc = new OrdemServicoProdSobEnc();
            sobEnc.setCodigo(codigo + i);
            sobEnc.setEmpresa(StaticObjects.getLogedEmpresa());
            sobEnc.setGradeCor(grade("Molde encomenda " + i));
            sobEnc.setFormulacaoFases(salvar(formulacao));
            salvar(sobEnc);
        }

        // `imprimir` prints from the screen on show, so each kind of order's screen is opened
        // before its report.
        abrir(OrdemServicoProdLinhaProdFrame.class);
        String impresso = imprimir("Individual c/ Formulação", "Informe o código da OS inicial e da final.", "txtCodigoInicial", codigo, "txtCodigoFinal", codigo + 1);
        // Each order's heading must read "OS <code> - <product name>". Items from the second
        // formula must also appear.
        assertTrue(impresso.contains("OS " + codigo + " - Pote linha 0") && impresso.contains("OS " + (codigo + 1) + " - Pote linha 1"), impresso);
        assertTrue(impresso.contains("Formula linha 1") && impresso.contains("Resina formulada") && impresso.matches("(?s).*>3[.,]50<.*"), impresso);

        abrir(OrdemServicoProdSobEncFrame.class);
        impresso = imprimir("Individual c/ Formulação", "Informe o código da OS inicial e da final.", "txtCodigoInicial", codigo, "txtCodigoFinal", codigo + 1);
        assertTrue(impresso.contains("OS " + codigo + " - Molde encomenda 0") && impresso.contains("OS " + (codigo + 1) + " - Molde encomenda 1"), impresso);
        assertTrue(impresso.contains("1 - Injecao 1") && impresso.contains("Resina formulada") && impresso.matches("(?s).*>8[.,]50<.*"), impresso);
    }

    /**
     * The main window's Relatórios on the screen shown: the tab of that title printed with nothing
     * typed (its message checked), then with the fields given (name, value pairs) as HTML, whose
     * text is returned.
     */
    private static String imprimir(String aba, String mensagem, Object... campos) throws Exception {
        // `invokeLater` is used instead of `naTela`, so the test thread does not wait for the
        // click to return. It polls for the Relatórios window instead.
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnPrint()::doClick);
        Window[] caixa = new Window[1];
        // Up to 300 polls of 100 ms each, about 30 seconds. The last showing RelatoriosBaseFrame
        // found is the one used.
        for (int i = 0; i < 300 && caixa[0] == null; i++) {
            Thread.sleep(100);
            naTela(() -> {
                for (Window w : Window.getWindows()) {
                    caixa[0] = w instanceof RelatoriosBaseFrame && w.isShowing() ? w : caixa[0];
                }
                return null;
            });
        }
        assertNotNull(caixa[0], "Relatórios não abriu; mensagens: " + MENSAGENS);
        try {
            JTabbedPane abas = campo(caixa[0], "tabs");
            // `indexOfTab` returns -1 for an unknown title, and `getComponentAt(-1)` then throws.
            Component painel = naTela(() -> abas.getComponentAt(abas.indexOfTab(aba)));
            Object imprimir = campo(campo(painel, "printReportPanel"), "btnImprimir");
            // The first press has every field empty, so the panel's refusal message must then be
            // in MENSAGENS.
            naTela(() -> {
                ((AbstractButton) imprimir).doClick();
                return null;
            });
            assertTrue(MENSAGENS.contains(mensagem), "mensagens: " + MENSAGENS);
            // Files changed from one second before the print onward count as this print's output.
            // The second of slack covers file times that are rounded down.
            long antes = System.currentTimeMillis() - 1000;
            naTela(() -> {
                // `campos` alternates field name and value. Any field that is not a
                // ContatoLongTextField is treated as a date field.
                for (int i = 0; i < campos.length; i += 2) {
                    Object c = campo(painel, (String) campos[i]);
                    if (c instanceof ContatoLongTextField) {
                        ((ContatoLongTextField) c).setLong((Number) campos[i + 1]);
                    } else {
                        ((ContatoDateTextField) c).setCurrentDate((Date) campos[i + 1]);
                    }
                }
                // HTML, a file that the test reads
                ((ContatoComboBox) campo(campo(painel, "printReportPanel"), "cmbOpcoes")).setSelectedIndex(5);
                ((AbstractButton) imprimir).doClick();
                return null;
            });
            File ultimo = null;
            // The newest file in the temp directory named Mentordoc…html with a change time after
            // `antes` is taken as the output.
            for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("Mentordoc") && n.endsWith(".html"))) {
                ultimo = f.lastModified() >= antes && (ultimo == null || f.lastModified() > ultimo.lastModified()) ? f : ultimo;
            }
            assertNotNull(ultimo, "nada impresso; mensagens: " + MENSAGENS);
            // The HTML is read as UTF-8 so that the accented texts in the assertions match.
            return new String(Files.readAllBytes(ultimo.toPath()), "UTF-8");
        } finally {
            // The Relatórios window is closed even when a check fails, so the next call finds only
            // its own window showing.
            naTela(() -> {
                caixa[0].dispose();
                return null;
            });
        }
    }

    /**
     * Opções de Faturamento from the menu: the company's options found, Editar, the shipment type
     * chosen, Salvar. Returns the type that the database holds.
     */
    private static Number tipoDeExpedicao(int tipo) throws Exception {
        Container tela = abrir(OpcoesFaturamentoFrame.class);
        // The current `procurado` is saved and replaced with the company's billing options, so
        // that Find's finder returns them. It is put back afterwards.
        Object antes = procurado;
        procurado = new CoreBaseDAO(OpcoesFaturamento.class).findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0);
        naTela(() -> {
            // Find loads the options, and Edit makes them editable before the combo index is set
            // and Confirm saves.
            MainFrame.getInstance().getBtnFind().doClick();
            MainFrame.getInstance().getBtnEdit().doClick();
            ((JComboBox) campo(tela, "cmbTipoFaturamento")).setSelectedIndex(tipo);
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        procurado = antes;
        // the screen asks to leave the program: the options read afresh, as a new login does
        StaticObjects.clear();
        // A native query reads the saved value straight from the table, bypassing any options
        // already loaded in memory. Callers compare it through `intValue`.
        return CoreBdUtil.getInstance().executeInTransaction(() -> (Number) CoreBdUtil.getInstance().getSession()
                .createNativeQuery("select tipo_faturamento from opcoes_faturamento where id_empresa = :empresa")
                .setParameter("empresa", StaticObjects.getLogedEmpresa().getIdentificador()).uniqueResult());
    }

    /**
     * Walks the leaves of the menu tree in order and opens the first one whose frame class name
     * matches. The content of the main window's body panel is returned as the open screen.
     */
    private static Container abrir(Class<?> classe) throws Exception {
        Container aberta = naTela(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree tela = (NodoMenuTree) n.getUserObject();
                if (classe.getName().equals(tela.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(tela);
                    return (Container) MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
            // Thrown inside `naTela`, so it reaches the caller as the same exception.
            throw new IllegalStateException("Sem nó no menu: " + classe);
        });
        // Called after the EDT block returns, on the test thread.
        TestStart.aguardarMensagens();
        return aberta;
    }

    /**
     * Each call saves a new colour "Unica" and a new active product with one grid and one grid
     * colour, linked on both sides. The grid colour is taken from the saved product's graph.
     */
    private static GradeCor grade(String nome) throws Exception {
        Cor cor = new Cor();
        cor.setNome("Unica");
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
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
     * An active person, saved, so that clients, carriers and representatives can point to it.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        return salvar(p);
    }

    /**
     * A depth-first search of the component tree that returns the first JOptionPane found, or null
     * if none is found.
     */
    private static JOptionPane mensagem(Container c) {
        for (Component filho : c.getComponents()) {
            JOptionPane p = filho instanceof JOptionPane ? (JOptionPane) filho
                    : filho instanceof Container ? mensagem((Container) filho) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /**
     * The DAO is chosen by the object's runtime class. Callers use the returned object in place of
     * the argument.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Runs the block on the EDT and waits for it. A checked or runtime exception from the block is
     * rethrown unwrapped on the caller's thread. Must not be called from the EDT, where
     * `invokeAndWait` throws an Error.
     */
    private static <T> T naTela(Callable<T> c) throws Exception {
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
     * Searches the declared fields from the runtime class up through its superclasses, so a field
     * in a subclass hides one of the same name higher up. The unchecked cast means a wrong type
     * fails at the caller.
     */
    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                // a field of the superclass
            }
        }
        throw new NoSuchFieldException(nome);
    }
}
