/*
 * Runs the desktop app's report windows end to end under JUnit: each test saves its records
 * through the DAO layer, a service call or a screen's own fields, opens a screen from the menu
 * tree, then opens the report window from the main window and picks a tab by title. The shared
 * imprimir step clicks the tab's print button twice, first expecting a message that a daemon
 * watcher thread records and closes, then after filling the filters, reading the new output files
 * in the temp directory. Each Swing call runs on the event thread through naTela, while the test
 * thread polls windows and files. The message list and the random suffix are static, so all tests
 * share them.
 */
package mentor.gui.frame.rh;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.calculodecimoterceiro.ApuracaoValorDecimoTerceiroFrame;
import mentor.gui.frame.rh.geracaoreciborpa.GeracaoReciboRPAFrame;
import mentor.gui.frame.rh.provisao.ProvisaoDecFrame;
import mentor.service.StaticObjects;
import mentor.utilities.salario13.Salario13oConstants;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * The named report panels that the payroll and client screens put in their report window, each
 * opened from its screen's Relatórios: with nothing chosen it says what to choose, and with two
 * records it prints both, with their values.
 */
class RelatoriosFolhaEClientesTest {

    /**
     * Written by the watcher thread and read or cleared by the test thread; the copy-on-write list
     * lets both iterate and add without locking.
     */
    private static final List<String> mensagens = new CopyOnWriteArrayList<>();
    /**
     * A number from 0 to 999999 appended to every name the tests create, so that a printed name
     * such as "Autonomo 1 123456" matches only records made in this run of the class.
     */
    private static final String SUFIXO = String.valueOf(new Random().nextInt(1000000));
    /**
     * Started at most once by vigiarMensagens and then kept for the rest of the JVM.
     */
    private static Thread vigia;

    /**
     * Two autonomous receipts typed in the RPA screen (the value and the service), printed by the
     * period of the payroll.
     */
    @Test
    void recibosRpaDoPeriodoDigitadosNaTela() throws Exception {
        TestStart.logar();
        // The event's generated code is what is typed into txtCodEvento below.
        TipoCalculoEvento evento = tipoCalculo("Servico Autonomo " + SUFIXO);
        GeracaoReciboRPAFrame tela = (GeracaoReciboRPAFrame) abrir(GeracaoReciboRPAFrame.class.getName());
        for (int i = 1; i <= 2; i++) {
            Colaborador c = colaborador("Autonomo " + i + " " + SUFIXO, 10L);
            naTela(() -> {
                // New on the main window starts a blank record; each pass of the loop types and
                // confirms one receipt.
                MainFrame.getInstance().getBtnNew().doClick();
                // sair queues the screen's focus-lost handling with invokeLater, so it runs only
                // after this whole block returns, when period, date and description are already
                // set.
                sair(tela, ((ContatoTextField) campo(tela, "txtIdColaborador"))).setText(c.getNumeroRegistro());
                sair(tela, ((ContatoLongTextField) campo(tela, "txtCodEvento"))).setLong(evento.getEvento().getCodigo());
                ((ContatoPeriodTextField) campo(tela, "txtPeriodoFolha")).setPeriod(new Date());
                ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setCurrentDate(new Date());
                ((ContatoTextArea) campo(tela, "txtDescricaoServico")).setText("Frete " + SUFIXO);
                return null;
            });
            // The values 1000.25 and 2000.25; the .25 keeps both amounts distinct in the printed
            // text.
            double valor = 1000.0 * i + 0.25;
            // A second event-thread block: invokeAndWait queues it behind the focus-lost events
            // from the first block, so the screen has handled the collaborator and event code
            // before the value is set and Confirm is clicked.
            naTela(() -> {
                ((ContatoDoubleTextField) campo(tela, "txtValorPagamento")).setDouble(valor);
                MainFrame.getInstance().getBtnConfirm().doClick();
                return null;
            });
        }
        Component painel = relatorio("Recibo Pagamento Autônomo");
        // The file that holds the second receipt is the one returned; the assertions then require
        // the first receipt in that same file.
        String impresso = imprimir(painel, "Primeiro, informe o período da folha.",
                () -> ((ContatoPeriodTextField) campo(painel, "txtPeriodo")).setPeriod(new Date()), "Autonomo 2 " + SUFIXO);
        assertTrue(impresso.contains("Autonomo 1 " + SUFIXO) && impresso.contains("Frete " + SUFIXO), impresso);
        assertTrue(impresso.contains(valor(1000.25)) && impresso.contains(valor(2000.25)), impresso);
    }

    /**
     * The payroll check of an opening with two payrolls (all of them, the first filter) lists both
     * collaborators with their net salaries.
     */
    @Test
    void conferenciaDaFolhaListaAsFolhasDaAbertura() throws Exception {
        TestStart.logar();
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha Conferencia");
        folha.setTipoFolha((short) 0);
        // saveOrUpdate returns the stored calculation type, and that returned object is what the
        // opening refers to.
        abertura.setTipoCalculo((TipoCalculo) new CoreBaseDAO(TipoCalculo.class).saveOrUpdate(folha));
        // GregorianCalendar months start at zero, so 6 is July and the span is 1 to 31 July 2034.
        abertura.setDataInicio(new GregorianCalendar(2034, 6, 1).getTime());
        abertura.setDataFinal(new GregorianCalendar(2034, 6, 31).getTime());
        abertura.setDataPagamento(abertura.getDataFinal());
        abertura.setPeriodoApuracao(abertura.getDataInicio());
        new CoreBaseDAO(AberturaPeriodo.class).saveOrUpdate(abertura);
        for (int i = 1; i <= 2; i++) {
            MovimentoFolha mov = new MovimentoFolha();
            mov.setAberturaPeriodo(abertura);
            mov.setColaborador(colaborador("Conferido " + i + " " + SUFIXO, 0L));
            mov.setEmpresa(StaticObjects.getLogedEmpresa());
            // Net salaries 1500.5 and 3000.5, checked in the printout through valor.
            mov.setVrSalarioLiquido(1500.0 * i + 0.5);
            // The payroll status is looked up by its codigo of 1; the same status goes on both
            // payrolls.
            mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(
                    new CoreBaseDAO(StatusFolhaPagamento.class), "codigo", (short) 1, 0));
            new CoreBaseDAO(MovimentoFolha.class).saveOrUpdate(mov);
        }
        abrir(AberturaPeriodoFrame.class.getName());
        Component painel = relatorio("RELATORIO CONFERENCIA DE FOLHA");
        String impresso = imprimir(painel, "Primeiro, informe a Abertura de Período.",
                () -> ((SearchEntityFrame) campo(painel, "pnlAberturaPeriodo")).setAndShowCurrentObject(abertura), "Conferido 2 " + SUFIXO);
        assertTrue(impresso.contains("Conferido 1 " + SUFIXO) && impresso.contains(valor(1500.5)) && impresso.contains(valor(3000.5)), impresso);
    }

    /**
     * The averages of two collaborators' 13th salary of a year, saved as the assessment screen
     * saves them, listed for the year with their events and values.
     */
    @Test
    void mediasDoDecimoTerceiroDoAno() throws Exception {
        TestStart.logar();
        // A Sindicato row is created only when the table is empty, so the row count stays the same
        // on later runs.
        if (new CoreBaseDAO(Sindicato.class).findAll().isEmpty()) {
            Sindicato s = new Sindicato();
            s.setPessoa(pessoa("Sindicato " + SUFIXO));
            new CoreBaseDAO(Sindicato.class).saveOrUpdate(s);
        }
        Ano13oSalario ano = new Ano13oSalario();
        ano.setEmpresa(StaticObjects.getLogedEmpresa());
        ano.setAno(2029);
        ano.setTipoCalculo(Salario13oConstants.SALARIO13o);
        // Month 11 is December, so payment is 15 December 2029.
        ano.setDataPagamento(new GregorianCalendar(2029, 11, 15).getTime());
        ano.setDataCadastro(new Date());
        ano.setPercentualCalculo(100.0);
        ano.setSalario13oColaborador(new ArrayList<>());
        for (int i = 1; i <= 2; i++) {
            Salario13oColaborador s = new Salario13oColaborador();
            s.setAno13Salario(ano);
            s.setColaborador(colaborador("Media " + i + " " + SUFIXO, 0L));
            s.setNrAvos(12);
            Media13oSalarioColaborador m = new Media13oSalarioColaborador();
            m.setSalario13Colaborador(s);
            // Each average gets its own new event, so "Horas Extras 2" in the print identifies the
            // second collaborator's average.
            m.setTpCalculo(tipoCalculo("Horas Extras " + i + " " + SUFIXO));
            m.setInformarValor((short) 0);
            m.setTipoEvento((short) 2);
            m.setTipoRemuneracao((short) 2);
            m.setReferencia(10.0 * i);
            // Values 200.75 and 400.75.
            m.setValor(200.0 * i + 0.75);
            s.setMedia13salario(new ArrayList<>(Arrays.asList(m)));
            ano.getSalario13oColaborador().add(s);
        }
        // The year, with its collaborators and averages attached, is saved through the service's
        // salvarFolhaDecimoTerceiro with the object under the attribute "vo", not through the DAO.
        CoreServiceFactory.getServiceApuracaoValorDecimoTerceiro().execute(CoreRequestContext.newInstance().setAttribute("vo", ano), "salvarFolhaDecimoTerceiro");
        abrir(ApuracaoValorDecimoTerceiroFrame.class.getName());
        Component painel = relatorio("Relatorio Media de Pagamento de Dec. Terceiro");
        String impresso = imprimir(painel, "Primeiro, informe o ano.",
                () -> ((ContatoIntegerTextField) campo(painel, "txtAno")).setInteger(2029), "Media 2 " + SUFIXO);
        assertTrue(impresso.contains("Media 1 " + SUFIXO) && impresso.contains("Horas Extras 2 " + SUFIXO), impresso);
        assertTrue(impresso.contains(valor(200.75)) && impresso.contains(valor(400.75)), impresso);
    }

    /**
     * Two collaborators' 13th salary provisions of December 2026, the month stored as the
     * provision screen stores it (its last instant), listed by the screen's accumulated listing
     * for 01/12/2026 to 31/12/2026.
     */
    @Test
    void provisaoAcumuladaDoMes() throws Exception {
        TestStart.logar();
        // A period field that is never shown, used only to work out the stored period the way the
        // screen works it out.
        ContatoPeriodTextField mes = new ContatoPeriodTextField();
        // Month 11 is December 2026; getFinalDate below gives the period value that is stored.
        mes.setPeriod(new GregorianCalendar(2026, 11, 1).getTime());
        ProvisaoDec provisao = new ProvisaoDec();
        provisao.setEmpresa(StaticObjects.getLogedEmpresa());
        provisao.setDataCadastro(new Date());
        provisao.setPeriodo(mes.getFinalDate());
        provisao.setItensProvisoes(new ArrayList<>());
        for (int i = 1; i <= 2; i++) {
            ItemProvisaoDec item = new ItemProvisaoDec();
            item.setProvisao(provisao);
            item.setColaborador(colaborador("Provisionado " + i + " " + SUFIXO, 0L));
            // Provision values 250.5 and 500.5.
            item.setVlrDec(250.0 * i + 0.5);
            provisao.getItensProvisoes().add(item);
        }
        new CoreBaseDAO(ProvisaoDec.class).saveOrUpdate(provisao);
        abrir(ProvisaoDecFrame.class.getName());
        Component painel = relatorio("Listagem Provisão Acumulada");
        // This panel's empty-filter message has a different wording from the others, and both
        // dates must be set before the second print.
        String impresso = imprimir(painel, "Informe o período.", () -> {
            ((ContatoDateTextField) campo(painel, "txtDataInicial")).setCurrentDate(new GregorianCalendar(2026, 11, 1).getTime());
            ((ContatoDateTextField) campo(painel, "txtDataFinal")).setCurrentDate(new GregorianCalendar(2026, 11, 31).getTime());
        }, "Provisionado 2 " + SUFIXO);
        assertTrue(impresso.contains("Provisionado 1 " + SUFIXO) && impresso.contains(valor(250.5)) && impresso.contains(valor(500.5)), impresso);
    }

    /**
     * The client screen's own listings: the clients registered in a span of dates, and the
     * clients of a representative, each with both of two clients.
     */
    @Test
    void listagensDeClientesPorCadastroEPorRepresentante() throws Exception {
        TestStart.logar();
        Representante r = new Representante();
        r.setPessoa(pessoa("Representante " + SUFIXO));
        r = (Representante) new CoreBaseDAO(Representante.class).saveOrUpdate(r);
        // Month 1 is February, so the registration date is 3 February 2001, which the printout
        // shows as "03/02/2001".
        Date cadastro = new GregorianCalendar(2001, 1, 3).getTime();
        for (int i = 1; i <= 2; i++) {
            ClienteFaturamento f = new ClienteFaturamento();
            f.setRepresentante(r);
            Cliente c = new Cliente();
            c.setPessoa(pessoa("Cliente " + i + " " + SUFIXO));
            // Each client gets its own billing record, and both records point to the same
            // representative.
            c.setFaturamento((ClienteFaturamento) new CoreBaseDAO(ClienteFaturamento.class).saveOrUpdate(f));
            c.setDataCadastro(cadastro);
            new CoreBaseDAO(Cliente.class).saveOrUpdate(c);
        }
        abrir(ClienteFrame.class.getName());
        Component clientes = relatorio("Listagem de Clientes");
        String impresso = imprimir(clientes, "Primeiro, informe as datas de cadastro inicial e final.", () -> {
            ((ContatoDateTextField) campo(clientes, "txtDataInicial")).setCurrentDate(cadastro);
            ((ContatoDateTextField) campo(clientes, "txtDataFinal")).setCurrentDate(cadastro);
        }, "Cliente 2 " + SUFIXO);
        assertTrue(impresso.contains("Cliente 1 " + SUFIXO) && impresso.contains("03/02/2001"), impresso);

        // r was reassigned after it was declared, so a lambda cannot capture it; this final copy
        // is captured instead.
        Representante representante = r;
        // imprimir disposed the report window, so relatorio clicks Print again to open a fresh one
        // before this tab is read.
        Component porRepresentante = relatorio("Listagem Por Representante");
        impresso = imprimir(porRepresentante, "Primeiro, informe o representante.",
                () -> ((SearchEntityFrame) campo(porRepresentante, "pnlRepresentante")).setAndShowCurrentObject(representante), "Cliente 2 " + SUFIXO);
        assertTrue(impresso.contains("Cliente 1 " + SUFIXO) && impresso.contains("Representante " + SUFIXO), impresso);
    }

    private static String valor(double v) {
        // Two decimals with grouping, using the default locale's symbols: 1000.25 becomes
        // "1,000.25" under an English locale and "1.000,25" under a Portuguese one, matching a
        // report printed under the same locale.
        return new DecimalFormat("#,##0.00").format(v);
    }

    /**
     * The screen shown from its menu node, in the main window.
     */
    private static Object abrir(String classe) throws Exception {
        // Started before the screen opens, so any message box shown while it loads is recorded and
        // closed rather than left waiting.
        vigiarMensagens();
        Object aberta = naTela(() -> {
            // Only leaves are visited, in tree order; the first leaf whose frame class equals the
            // name is shown, and the main window's body content is returned as the screen.
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree tela = (NodoMenuTree) n.getUserObject();
                if (classe.equals(tela.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(tela);
                    return MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
            // Thrown on the event thread; naTela hands it back to the test thread.
            throw new IllegalStateException("Sem nó no menu: " + classe);
        });
        TestStart.aguardarMensagens();
        return aberta;
    }

    /**
     * The main window's Relatórios: the tab of that title in the report window that it opens
     * (which stays open until the print).
     */
    private static Component relatorio(String aba) throws Exception {
        // Queued rather than waited on, so this thread can go straight on to polling for the
        // window that the click opens.
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnPrint()::doClick);
        // Up to 100 checks 100 ms apart, about 10 seconds in all.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    // The first showing report window is used, and its private "tabs" field is
                    // read by reflection.
                    JTabbedPane abas = (JTabbedPane) campo(w, "tabs");
                    // indexOfTab returns -1 for an unknown title, and getComponentAt then throws;
                    // naTela rethrows that on the test thread.
                    return naTela(() -> abas.getComponentAt(abas.indexOfTab(aba)));
                }
            }
            Thread.sleep(100);
        }
        // The recorded messages are included so a dialog that showed instead of the window can be
        // seen.
        throw new AssertionError("janela de relatórios não aberta; mensagens: " + mensagens);
    }

    /**
     * Imprimir with nothing chosen gives the message; then, the fields filled, the HTML output: the
     * text of the file it wrote that holds the expected text. The report window is closed.
     */
    private static String imprimir(Component painel, String mensagem, Passo preencher, String esperado) throws Exception {
        Object print = painelImpressao((Container) painel);
        AbstractButton imprimir = (AbstractButton) campo(print, "btnImprimir");
        // Cleared so that only messages from the click below count.
        mensagens.clear();
        naTela(() -> {
            imprimir.doClick();
            return null;
        });
        // The watcher adds a dialog's text before it queues the close, so any message box it has
        // already closed has its text in the list.
        assertTrue(mensagens.contains(mensagem), mensagens.toString());
        // Files already in the temp directory are noted so that output from earlier prints is
        // skipped.
        List<File> antes = Arrays.asList(paginas());
        naTela(() -> {
            preencher.executar();
            ((ContatoComboBox) campo(print, "cmbOpcoes")).setSelectedIndex(5);
            imprimir.doClick();
            // The report window is disposed in the same event-thread task, right after the click
            // returns, so each report needs a new relatorio call.
            SwingUtilities.getWindowAncestor(painel).dispose();
            return null;
        });
        String impresso = null;
        // New files are read as UTF-8. Of those that contain the expected text, the last one
        // listed wins, and files without it leave impresso unchanged.
        for (File f : paginas()) {
            String texto = antes.contains(f) ? "" : new String(Files.readAllBytes(f.toPath()), "UTF-8");
            impresso = texto.contains(esperado) ? texto : impresso;
        }
        // Null here means no new file held the expected text.
        assertNotNull(impresso, "nada impresso; mensagens: " + mensagens);
        return impresso;
    }

    /** The panel's print part (a field of most panels, a bare child of some). */
    private static PrintReportPanel painelImpressao(Container painel) {
        // Depth-first over child components in order: a PrintReportPanel is returned as soon as it
        // is found, otherwise its children are searched, and null means none at any depth.
        for (Component c : painel.getComponents()) {
            PrintReportPanel p = c instanceof PrintReportPanel ? (PrintReportPanel) c
                    : c instanceof Container ? painelImpressao((Container) c) : null;
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    private static File[] paginas() {
        // Output files are matched only by name, the "Mentordoc" prefix and the ".html" suffix, in
        // the directory named by java.io.tmpdir.
        return new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("Mentordoc") && n.endsWith(".html"));
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions; it runs inside naTela, on the event
     * thread.
     */
    private interface Passo {
        void executar() throws Exception;
    }

    /**
     * Closes each message box that shows, keeping its text.
     */
    private static synchronized void vigiarMensagens() {
        // Synchronized together with this null check, so at most one watcher thread is ever
        // started.
        if (vigia != null) {
            return;
        }
        vigia = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    // Only a dialog whose content pane directly holds a JOptionPane is handled. A
                    // dialog still showing on the next 200 ms pass is recorded again, which the
                    // contains check in imprimir allows for.
                    if (w instanceof JDialog && w.isShowing()) {
                        for (Component c : ((JDialog) w).getContentPane().getComponents()) {
                            if (c instanceof JOptionPane) {
                                // String.valueOf turns a message that is not a String into its
                                // toString text.
                                mensagens.add(String.valueOf(((JOptionPane) c).getMessage()));
                                SwingUtilities.invokeLater(w::dispose);
                            }
                        }
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        // As a daemon, the endless loop does not keep the JVM alive once the tests end.
        vigia.setDaemon(true);
        vigia.start();
    }

    // The field, whose leaving the screen is told after it is typed.
    private static <T extends Component> T sair(Object tela, T campo) {
        // No real focus change takes place; a FOCUS_LOST event with the field as its source is
        // passed directly to the screen's focusLost, which requires the screen to implement
        // FocusListener.
        SwingUtilities.invokeLater(() -> ((FocusListener) tela).focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST)));
        return campo;
    }

    /**
     * Runs the call on the event thread and waits for it. A lambda cannot assign locals, so the
     * result and any exception come back through one-element arrays. invokeAndWait cannot be
     * called from the event thread itself, so neither can this.
     */
    private static <T> T naTela(Callable<T> c) throws Exception {
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                ret[0] = c.call();
            } catch (Exception ex) {
                // Only Exception is caught; an Error raised on the event thread reaches the caller
                // wrapped by invokeAndWait.
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        return (T) ret[0];
    }

    private static Object campo(Object o, String nome) throws Exception {
        // The class and then each superclass are searched, so a field declared in a subclass hides
        // a superclass field of the same name; setAccessible allows private fields to be read.
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nome);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(nome);
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        // Every person is saved with an empty Complemento attached, and the stored copy is
        // returned.
        p.setComplemento(new Complemento());
        return (Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(p);
    }

    private static Colaborador colaborador(String nome, Long tipo) throws Exception {
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa(nome));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        // A registration number of up to eight digits from the nanosecond clock: nanoTime
        // 123456789012 gives "56789012". The RPA test types this text into txtIdColaborador.
        c.setNumeroRegistro(String.valueOf(System.nanoTime() % 100000000L));
        // The collaborator type is found by primary key: 10 for the autonomous receipts, 0 in the
        // other tests.
        c.setTipoColaborador((TipoColaborador) new CoreBaseDAO(TipoColaborador.class).findByPrimaryKey(tipo));
        // Month 0 is January, so admission is 2 January 2026.
        c.setDataAdmissao(new GregorianCalendar(2026, 0, 2).getTime());
        c.setAtivo((short) 1);
        c.setValorSalario(1000.0);
        return (Colaborador) new CoreBaseDAO(Colaborador.class).saveOrUpdate(c);
    }

    private static TipoCalculoEvento tipoCalculo(String descricao) throws Exception {
        Evento evento = new Evento();
        evento.setDescricao(descricao);
        // A code from 1,000,000,000 to 1,999,999,999 taken from the clock: nanoTime 123456789012
        // gives 456789012 + 1,000,000,000 = 1,456,789,012.
        evento.setCodigo(System.nanoTime() % 1_000_000_000L + 1_000_000_000L);
        evento.setTipoEvento((short) 0);
        new CoreBaseDAO(Evento.class).saveOrUpdate(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        // The stored link between the calculation type and the event is returned, and callers
        // reach the event through it.
        return (TipoCalculoEvento) new CoreBaseDAO(TipoCalculoEvento.class).saveOrUpdate(tipo);
    }
}
