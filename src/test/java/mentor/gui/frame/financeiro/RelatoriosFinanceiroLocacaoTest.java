/*
 * Creates financial and lease records through the DAO or by typing on the screens, then opens each
 * screen from the main menu and its report window with the tool bar's print button. Each test
 * checks two things: the refusal message of a print with nothing chosen, and the HTML page that a
 * real print writes to the temporary folder. A daemon thread started once closes message dialogs
 * and collects their text in MENSAGENS. All Swing access goes through naTela and private fields
 * are read through campo. Report windows are disposed after each test, so tab lookup finds only
 * the current test's window.
 */
package mentor.gui.frame.financeiro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.borderotituloscobranca.BorderoTitulosCobrancaFrame;
import mentor.gui.frame.financeiro.chequeproprio.ChequeProprioFrame;
import mentor.gui.frame.financeiro.transferenciacontavalor.TransferenciaContaValorFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.locacao.notacontratolocacao.NotaContratoLocacaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The report panels that the cheque, value transfer, bordereau, commission assessment and lease
 * note screens put in their Relatórios: each refuses a print with nothing chosen and prints the
 * records of the screen (as HTML, a file that the test reads).
 */
class RelatoriosFinanceiroLocacaoTest {

    /**
     * Messages of every message dialog that the watcher closed, in order. Cleared before each
     * expected message and added to failure texts.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    /**
     * A suffix for this run of up to five digits, 0 to 99999. It is added to names and used as
     * cheque numbers, so the marks searched for in the printed HTML belong to this run.
     */
    private static final String S = String.valueOf(System.nanoTime() % 100000);
    /**
     * Values are searched for in the HTML in this format: two decimals, with grouping in the
     * default locale's symbols.
     */
    private static final DecimalFormat VALOR = new DecimalFormat("#,##0.00");

    @BeforeAll
    static void iniciar() throws Exception {
        // Logs in once, then starts a daemon watcher. Every 150 ms it closes each showing dialog
        // whose first content component is a JOptionPane and keeps that dialog's message.
        TestStart.logar();
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(150);
                    naTela(() -> {
                        for (Window w : Window.getWindows()) {
                            Component c = w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                                    ? ((JDialog) w).getContentPane().getComponent(0) : null;
                            if (c instanceof JOptionPane) {
                                MENSAGENS.add(String.valueOf(((JOptionPane) c).getMessage()));
                                w.dispose();
                            }
                        }
                        return null;
                    });
                } catch (Exception ex) {
                    // Any exception ends the watcher.
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    @AfterEach
    void fecharRelatorios() throws Exception {
        // Disposing every report window after each test keeps aba from finding a tab left open by
        // an earlier test. The commission test also calls this midway.
        naTela(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame) {
                    w.dispose();
                }
            }
            return null;
        });
    }

    @Test
    void chequesPropriosDoPeriodo() throws Exception {
        // The account is read by this key from the database, so the record must exist there.
        ContaValores conta = (ContaValores) new CoreBaseDAO(ContaValores.class).findByPrimaryKey(35002L);
        // Cheque numbers are S and S + 1, and both payees carry the S mark.
        Cheque a = salvar(cheque(Integer.parseInt(S), "MARIA " + S, 150.25, conta));
        Cheque b = salvar(cheque(Integer.parseInt(S) + 1, "JOAO " + S, 320.4, conta));
        Component painel = relatorios(ChequeProprioFrame.class, "Impressão Cheques");
        // Printing with an empty period is refused with this message, which the watcher catches.
        assertEquals("Primeiro informe a Data de Emissão Inicial e Final!", mensagemAoImprimir(painel));
        periodo(campo(painel, "pnlPeriodo"), new Date(), new Date());
        // The printed page is found by the first payee. The second payee, both numbers, both
        // values and the account description must all be on that same page.
        String html = imprimir(painel, "MARIA " + S);
        assertTrue(html.contains("JOAO " + S) && html.contains(a.getNumero().toString()) && html.contains(b.getNumero().toString()), html);
        assertTrue(html.contains(VALOR.format(150.25)) && html.contains(VALOR.format(320.4)) && html.contains(conta.getDescricao()), html);
    }

    /**
     * Two cheques typed on the transfer screen's cheque tab, the transfer saved with them and shown.
     */
    @Test
    void chequesDaTransferenciaMostrada() throws Exception {
        abrir(TransferenciaContaValorFrame.class);
        // The cheque panel is taken after the tool bar's New, so it belongs to the record being
        // typed.
        BasePanel cheques = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            return campo(tela(), "pnlChequeProprio");
        });
        // Each row holds a number, a payee prefix and a value. The values 200 + 300 make the 500
        // that the transfer carries and the report shows.
        for (Object[] c : new Object[][]{{1894, "BANCO ", 200.0}, {1899, "AGENCIA ", 300.0}}) {
            naTela(() -> {
                // The panel's own tool bar adds each cheque to the panel list, which the transfer
                // takes below.
                ContatoToolbarItens barra = campo(cheques, "contatoToolbarItens1");
                barra.getBtnNew().doClick();
                ((ContatoIntegerTextField) campo(cheques, "txtNumero")).setInteger((Integer) c[0]);
                ((ContatoDateTextField) campo(cheques, "txtDataEmissao")).setCurrentDate(new Date());
                ((ContatoDoubleTextField) campo(cheques, "txtValor")).setDouble((Double) c[2]);
                ((ContatoTextField) campo(cheques, "txtFavorecido")).setText(c[1] + S);
                barra.getBtnConfirm().doClick();
                return null;
            });
        }
        // The transfer is built and saved through the DAO rather than the screen, carrying the
        // cheques typed on the panel.
        TransferenciaContaValor t = new TransferenciaContaValor();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.setDataTransferencia(new Date());
        t.setContaOrigem((ContaValores) new CoreBaseDAO(ContaValores.class).findByPrimaryKey(35002L));
        t.setValor(500.0);
        t.setHistorico("Transferencia " + S);
        t.setNaoContabilizarTransf((short) 1);
        t.setCheque(new ArrayList<>(cheques.getList()));
        TransferenciaContaValor salva = salvar(t);
        naTela(() -> {
            // Cancelling leaves no record on the screen, so the report's first print is refused.
            MainFrame.getInstance().getBtnCancel().doClick();
            return null;
        });
        // This tab title has no accent, unlike the tab title on the cheque screen.
        Component painel = relatorios("Impressao Cheques");
        assertEquals("Primeiro, selecione uma transferência.", mensagemAoImprimir(painel));
        // With the saved transfer shown, the report has a record to print.
        mostrar(salva);
        String html = imprimir(painel, "BANCO " + S);
        assertTrue(html.contains("AGENCIA " + S) && html.contains("1894") && html.contains("1899") && html.contains(VALOR.format(500.0)), html);
    }

    @Test
    void borderosDoPeriodoComSeusTitulos() throws Exception {
        Pessoa p = new Pessoa();
        p.setNome("SACADO " + S);
        // The saved object returned is used from here on, as after every salvar call.
        p = salvar(p);
        BorderoTitulos bordero = new BorderoTitulos();
        bordero.setEmpresa(StaticObjects.getLogedEmpresa());
        bordero.setDataCadastro(new Date());
        bordero.setDataBordero(new Date());
        bordero.setItemBorderoCobranca(new ArrayList<>());
        for (double valor : new double[]{70.5, 80.25}) {
            Titulo t = new Titulo();
            t.setPagRec((short) 1);
            t.setValor(valor);
            t.setDataEmissao(new Date());
            t.setDataVencimento(new Date());
            t.setDataCadastro(new Date());
            t.setEmpresa(StaticObjects.getLogedEmpresa());
            t.setPessoa(p);
            ItemBorderoCobranca item = new ItemBorderoCobranca();
            // Each title is saved before it goes into its item, and each item points back to the
            // bordereau. The bordereau is saved last, with its item list.
            item.setTitulo(salvar(t));
            item.setValorCobrado(valor);
            item.setBorderoCobranca(bordero);
            bordero.getItemBorderoCobranca().add(item);
        }
        bordero = salvar(bordero);
        Component painel = relatorios(BorderoTitulosCobrancaFrame.class, "Listagem");
        assertEquals("Primeiro informe a Data do Borderô Inicial e Final!", mensagemAoImprimir(painel));
        periodo(campo(painel, "pnlPeriodo"), new Date(), new Date());
        String html = imprimir(painel, "SACADO " + S);
        // Every item of the saved bordereau must appear on the page, by its title identifier and
        // its charged value: 70.50 and 80.25.
        for (ItemBorderoCobranca item : bordero.getItemBorderoCobranca()) {
            assertTrue(html.contains(item.getTitulo().getIdentificador().toString()) && html.contains(VALOR.format(item.getValorCobrado())), html);
        }
    }

    /**
     * Two assessments typed on the screen (Gerar Apuração, Salvar), of representatives with manual
     * entries: the one shown with its two entries, and the assessments and receipts of the period.
     */
    @Test
    void apuracoesDeComissaoIndividualListagemERecibos() throws Exception {
        // January 2001 (month 0 in GregorianCalendar); the entries are dated on its first day.
        Date inicio = new GregorianCalendar(2001, 0, 1).getTime();
        Date fim = new GregorianCalendar(2001, 0, 31).getTime();
        // B gets one entry of 40.0; A gets two entries totalling 120.0 + 35.5 = 155.5.
        Representante b = representante("REP B " + S, inicio, 40.0);
        Representante a = representante("REP A " + S, inicio, 120.0, 35.5);
        // the company's financial options, which the calculation reads, where no other class left them
        CoreBaseDAO daoOpcoes = new CoreBaseDAO(OpcoesFinanceiras.class);
        // Options are created only when the company has none, and in that case they are deleted at
        // the end. An existing record is left untouched.
        OpcoesFinanceiras opcoes = daoOpcoes.findByCriteriaUniqueResult("empresa", StaticObjects.getLogedEmpresa(), 0) != null ? null : new OpcoesFinanceiras();
        if (opcoes != null) {
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes = salvar(opcoes);
        }
        Component individual = relatorios(ApuracaoComissaoRepresentanteFrame.class, "Individual");
        // With no assessment on the screen, the Individual tab refuses to print.
        assertEquals("Primeiro, selecione uma apuração de comissão.", mensagemAoImprimir(individual));
        // Closes the report window so that the later relatorios call opens a fresh one.
        fecharRelatorios();
        // B is generated first and A last, so A's saved assessment is the one left on the screen
        // for the Individual print.
        for (Representante rep : new Representante[]{b, a}) {
            // Cleared so that the wait below stops only on this assessment's own message.
            MENSAGENS.clear();
            naTela(() -> {
                MainFrame.getInstance().getBtnNew().doClick();
                ((ContatoDateTextField) campo(tela(), "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) campo(tela(), "txtDataFinal")).setCurrentDate(fim);
                ((SearchEntityFrame) campo(tela(), "pnlRepresentante")).setAndShowCurrentObject(rep);
                ((AbstractButton) campo(tela(), "chcGerarTitulo")).setSelected(false);
                ((AbstractButton) campo(tela(), "btnGerarApuracao")).doClick();
                return null;
            });
            // the calculation runs on its own thread and tells when it ends
            for (int i = 0; i < 100 && MENSAGENS.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("[Comissão do representante apurada com sucesso.]", MENSAGENS.toString());
            naTela(() -> {
                // Confirm saves the assessment just generated.
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
        }
        // The identifier of A's assessment, which is the current record after the last confirm.
        String id = ((ApuracaoComissaoRepresentante) tela().getCurrentObject()).getIdentificador().toString();
        // Double's text form writes 120.0, so the observation mark is ENTRADA 120.0 followed by S.
        String html = imprimir(relatorios("Individual"), "ENTRADA 120.0 " + S);
        assertTrue(html.contains("ENTRADA 35.5 " + S) && html.contains("REP A " + S) && html.contains(id) && html.contains(VALOR.format(155.5)), html);
        // Both tabs are in the window that relatorios("Individual") opened, so aba finds them
        // without pressing print again. Each tab needs the period and must list both
        // representatives.
        for (String aba : new String[]{"Listagem", "Listagem Apuração Recibo de Comissão"}) {
            Component painel = aba(aba);
            assertEquals("Primeiro informe a Data Inicial e Final do período!", mensagemAoImprimir(painel));
            periodo(campo(painel, "pnlPeriodo"), inicio, fim);
            html = imprimir(painel, "REP A " + S);
            assertTrue(html.contains("REP B " + S) && html.contains(VALOR.format(155.5)) && html.contains(VALOR.format(40.0)), html);
        }
        // html now holds the receipt listing, the last tab printed, which names the company as
        // payer.
        assertTrue(html.contains("Recebi de " + StaticObjects.getLogedEmpresa().getPessoa().getNome()), html);
        if (opcoes != null) {
            daoOpcoes.delete(opcoes);
        }
    }

    /**
     * The note service's listing of the lease notes issued in the period.
     */
    @Test
    void notasDeLocacaoDoPeriodo() throws Exception {
        // February 3, 2002 (month 1 in GregorianCalendar).
        Date emissao = new GregorianCalendar(2002, 1, 3).getTime();
        // Note numbers are 900000 plus S. After the loop, numero is two past the first number, so
        // numero - 2 and numero - 1 are the two notes.
        long numero = Long.parseLong(S) + 900000;
        for (double valor : new double[]{1000.0, 250.75}) {
            NotaContratoLocacao n = new NotaContratoLocacao();
            n.setEmpresa(StaticObjects.getLogedEmpresa());
            n.setNumero(numero++);
            n.setDataCadastro(new Date());
            n.setDataEmissao(emissao);
            n.setValorTotal(valor);
            n.setValorDesconto(0.0);
            n.setValorTotalLiquido(valor);
            n.setCancelada((short) 0);
            n.setGerarContabil((short) 0);
            salvar(n);
        }
        Component painel = relatorios(NotaContratoLocacaoFrame.class, "Impressão Nota");
        naTela(() -> {
            ((AbstractButton) campo(painel, "chcFiltrarDataEmissao")).setSelected(true);
            return null;
        });
        assertEquals("Primeiro informe a Data de Emissão Inicial e Final!", mensagemAoImprimir(painel));
        periodo(campo(painel, "pnlDataEmissao"), emissao, emissao);
        String html = imprimir(painel, String.valueOf(numero - 2));
        assertTrue(html.contains(String.valueOf(numero - 1)) && html.contains(VALOR.format(1000.0)) && html.contains(VALOR.format(250.75)), html);
    }

    private static Cheque cheque(int numero, String favorecido, double valor, ContaValores conta) {
        // An unsaved own cheque of the logged company, issued and registered today and not
        // cancelled.
        Cheque c = new Cheque();
        c.setNumero(numero);
        c.setFavorecido(favorecido);
        c.setValor(valor);
        c.setConta(conta);
        c.setDataEmissao(new Date());
        c.setDataCadastro(new Date());
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setCancelado((short) 0);
        return c;
    }

    /**
     * A new representative with a credit entry of each value on the date.
     */
    private static Representante representante(String nome, Date data, double... creditos) throws Exception {
        // The person is saved before the representative, and the representative before its
        // entries, so each entry points to the saved one.
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Representante rep = new Representante();
        rep.setPessoa(salvar(p));
        rep.setAtivo((short) 1);
        rep = salvar(rep);
        for (double v : creditos) {
            LancamentoComissaoRepresentante l = new LancamentoComissaoRepresentante();
            l.setRepresentante(rep);
            l.setEmpresa(StaticObjects.getLogedEmpresa());
            l.setDebCred((short) 1);
            l.setValor(v);
            l.setDataLancamento(data);
            // The observation holds the value and S, so a printed page can be found by it.
            l.setObservacao("ENTRADA " + v + " " + S);
            salvar(l);
        }
        return rep;
    }

    /**
     * The screen opened from its menu node, then the tool bar's Relatórios; the tab of that title.
     */
    private static Component relatorios(Class tela, String aba) throws Exception {
        abrir(tela);
        return relatorios(aba);
    }

    private static void abrir(Class tela) throws Exception {
        naTela(() -> {
            // Walks every leaf of the menu tree and dispatches each node whose frame class name
            // matches the screen class. The assertion then requires the body panel to show that
            // screen.
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree nodo = (NodoMenuTree) n.getUserObject();
                if (tela.getName().equals(nodo.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(nodo);
                }
            }
            assertEquals(tela, tela().getClass(), "mensagens: " + MENSAGENS);
            return null;
        });
        TestStart.aguardarMensagens();
    }

    private static Component relatorios(String aba) throws Exception {
        // the box is modal: it shows while the test goes on
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnPrint()::doClick);
        // Polls for up to about 10 seconds until a showing report window has the tab.
        for (int i = 0; i < 100 && aba(aba) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(aba(aba), "mensagens: " + MENSAGENS);
        return aba(aba);
    }

    private static BasePanel tela() {
        // The screen currently in the main window's body, which the tool bar's New, Confirm and
        // Cancel act on.
        return (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
    }

    private static Component aba(String titulo) throws Exception {
        return naTela(() -> {
            for (Window w : Window.getWindows()) {
                // Reads tabs from each showing report window. Titles must match exactly, and null
                // is returned when no window has the tab.
                JTabbedPane abas = w instanceof RelatoriosBaseFrame && w.isShowing() ? campo(w, "tabs") : null;
                for (int i = 0; abas != null && i < abas.getTabCount(); i++) {
                    if (titulo.equals(abas.getTitleAt(i))) {
                        return abas.getComponentAt(i);
                    }
                }
            }
            return null;
        });
    }

    /**
     * The record shown on the screen, as the find shows it.
     */
    private static void mostrar(Object vo) throws Exception {
        naTela(() -> {
            tela().setCurrentObject(vo);
            return null;
        });
    }

    /**
     * The period panel must hold the two date fields under these names.
     */
    private static void periodo(Object periodo, Date inicio, Date fim) throws Exception {
        naTela(() -> {
            ((ContatoDateTextField) campo(periodo, "txtDataInicial")).setCurrentDate(inicio);
            ((ContatoDateTextField) campo(periodo, "txtDataFinal")).setCurrentDate(fim);
            return null;
        });
    }

    private static String mensagemAoImprimir(Component painel) throws Exception {
        // Cleared first so only this print's message counts. The method waits up to about 5
        // seconds and returns the first message, or null if none came.
        MENSAGENS.clear();
        clicarImprimir(painel);
        for (int i = 0; i < 50 && MENSAGENS.isEmpty(); i++) {
            Thread.sleep(100);
        }
        return MENSAGENS.isEmpty() ? null : MENSAGENS.get(0);
    }

    /**
     * Prints as HTML; the text of the page written that holds the mark.
     */
    private static String imprimir(Component painel, String marca) throws Exception {
        // Files already in the temporary folder are ignored, so an older page holding the same
        // mark is not taken.
        List<File> antes = Arrays.asList(paginas());
        naTela(() -> {
            ((JComboBox) campo(campo(painel, "printReportPanel1"), "cmbOpcoes")).setSelectedIndex(5);
            return null;
        });
        // The folder is read as soon as the click returns, with no wait, so the page must be
        // written during the click's own work on the Swing thread.
        clicarImprimir(painel);
        for (File f : paginas()) {
            // Only new files are read, as UTF-8, and the first one whose text has the mark is
            // returned.
            String texto = antes.contains(f) ? "" : new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (texto.contains(marca)) {
                return texto;
            }
        }
        throw new AssertionError("nada impresso com " + marca + "; mensagens: " + MENSAGENS);
    }

    private static File[] paginas() {
        // Pages are the files in the temporary folder whose names start with Mentordoc and end
        // with .html.
        return new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("Mentordoc") && n.endsWith(".html"));
    }

    private static void clicarImprimir(Component painel) throws Exception {
        naTela(() -> {
            ((AbstractButton) campo(campo(painel, "printReportPanel1"), "btnImprimir")).doClick();
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // Returns the object that saveOrUpdate gives back, which callers keep in place of the one
        // they passed.
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Runs the callable on the Swing thread, waits for it and returns its value. A checked
     * exception reaches the caller as it was, not wrapped, while errors such as failed assertions
     * are not caught here and come out wrapped by invokeAndWait. Must be called from another
     * thread, because invokeAndWait refuses to run on the Swing thread.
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

    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        // Searches the object's class and then each superclass, because getDeclaredField sees only
        // one class. The nearest declaration wins, and when no class has the field, the
        // NoSuchFieldException names it.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(nome);
    }
}
