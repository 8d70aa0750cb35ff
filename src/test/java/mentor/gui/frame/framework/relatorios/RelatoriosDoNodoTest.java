/*
 * Drives the main window as a user would, to check the Individual and Listagem report tabs of
 * several screens. Screens are opened through the menu dispatcher, records are typed in or shown,
 * then Relatórios and the tab's Imprimir button are clicked, and the text of every showing
 * JasperViewer is read. Most records are first saved straight through DAOs (cliente, implantacao,
 * nota). The search window is driven by escolherNaPesquisa. Swing work goes through edt, which
 * runs a Callable on the event thread and rethrows its exception. esperar polls through edt, and
 * campo reads private fields by reflection. fecharMensagens starts a daemon that closes message
 * boxes and records their text in MENSAGENS.
 */
package mentor.gui.frame.framework.relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FinalidadeEmNFe;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.saidanotas.SaidaNotasFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * The screens that print through their menu node's own report (Relatórios › Individual, the
 * generic panel or an empty subclass of it; Relatórios › Listagem between two identifiers).
 */
class RelatoriosDoNodoTest {

    // the texts of the message boxes closed by fecharMensagens
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();

    // the question answered yes: the exit's notes taken although not yet approved
    private static final String SIM = "Mesmo com esses erros";

    /**
     * Individual with no record shown gives its message; a technical sheet model typed on its
     * screen, a balance entry (the panel's empty subclass) and a client shown on theirs print
     * their node's design holding their values.
     */
    @Test
    void individualImprimeORegistroMostrado() throws Exception {
        TestStart.logar();
        // Started before any screen opens so that a message box cannot block the helpers that wait
        // on the event thread. Each call starts one more daemon, and MENSAGENS is static, so texts
        // collect across tests.
        fecharMensagens();
        MainFrame main = MainFrame.getInstance();
        BasePanel ficha = abrirDoMenu(ModeloFichaTecnicaFrame.class.getName());
        // A freshly opened screen shows no record, so printing gives a message and no viewer, and
        // imprimir returns "".
        assertEquals("", imprimir("Individual", null, null));
        assertTrue(MENSAGENS.contains("Nenhum registro para imprimir."), "mensagens: " + MENSAGENS);

        // nanoTime modulo 100000 gives a suffix from 0 to 99999, for example "Ficha relatorio
        // 48213", so repeated runs rarely type the same description.
        String descricao = "Ficha relatorio " + System.nanoTime() % 100000;
        clicar(main.getBtnNew());
        // Types the description and adds one item through the items panel's own toolbar, with New,
        // the item text and Confirm, all on the event thread.
        edt(() -> {
            ((JTextComponent) campo(ficha, "txtDescricao")).setText(descricao);
            Object itens = campo(ficha, "pnlItens");
            ((AbstractButton) campo(campo(itens, "toolbarItens"), "btnNew")).doClick();
            ((JTextComponent) campo(itens, "txtDescricao")).setText("Comprimento");
            ((AbstractButton) campo(campo(itens, "toolbarItens"), "btnConfirm")).doClick();
            return null;
        });
        clicar(main.getBtnConfirm());
        // The current object's type is not known here, so its identifier is read through its
        // getter by reflection.
        Long id = (Long) ficha.getCurrentObject().getClass().getMethod("getIdentificador").invoke(ficha.getCurrentObject());
        String texto = imprimir("Individual", null, null);
        // The individual report prints the record as "Identificador <id>" together with the typed
        // description.
        assertTrue(texto.contains("Identificador " + id) && texto.contains(descricao), texto + "; mensagens: " + MENSAGENS);

        ImplantacaoSaldos saldo = implantacao("Saldo inicial do relatorio");
        // This record is saved directly and put on the screen by mostrar, not typed, so only the
        // printing path is exercised.
        mostrar(abrirDoMenu(ImplantacaoSaldoFrame.class.getName()), saldo);
        texto = imprimir("Individual", null, null);
        assertTrue(texto.contains("Identificador " + saldo.getIdentificador()) && texto.contains("Saldo inicial do relatorio"), texto);

        Cliente cliente = cliente("Cliente do relatorio");
        mostrar(abrirDoMenu(ClienteFrame.class.getName()), cliente);
        texto = imprimir("Individual", null, null);
        assertTrue(texto.contains("Identificador " + cliente.getIdentificador()) && texto.contains("Cliente do relatorio"), texto);
    }

    /**
     * Listagem between the identifiers of two clients (the screen's query builds each from its
     * identifier and person) and of two balance entries lists both; letters in an identifier
     * give the message.
     */
    @Test
    void listagemListaOsRegistrosEntreOsIdentificadores() throws Exception {
        TestStart.logar();
        fecharMensagens();
        Cliente c1 = cliente("Primeiro cliente listado");
        Cliente c2 = cliente("Segundo cliente listado");
        abrirDoMenu(ClienteFrame.class.getName());
        // The two identifiers are typed as text into the listing's initial and final fields.
        String texto = imprimir("Listagem", c1.getIdentificador().toString(), c2.getIdentificador().toString());
        assertTrue(texto.contains("Primeiro cliente listado") && texto.contains("Segundo cliente listado"), texto + "; mensagens: " + MENSAGENS);

        ImplantacaoSaldos s1 = implantacao("Primeira implantacao listada");
        ImplantacaoSaldos s2 = implantacao("Segunda implantacao listada");
        abrirDoMenu(ImplantacaoSaldoFrame.class.getName());
        texto = imprimir("Listagem", s1.getIdentificador().toString(), s2.getIdentificador().toString());
        // imprimir follows each text element with a space, so checking "<id> " matches the
        // identifier as a whole element. For example, 12 does not match inside 123.
        assertTrue(texto.contains(s1.getIdentificador() + " ") && texto.contains("Segunda implantacao listada"), texto);

        // "1a" is not a number, so the listing gives its message and no report.
        assertEquals("", imprimir("Listagem", "1a", s2.getIdentificador().toString()));
        assertTrue(MENSAGENS.contains("Informe os identificadores inicial e final."), "mensagens: " + MENSAGENS);
    }

    /**
     * Own notes completed and saved on their screen go, each found by the search, into an
     * invoicing lot typed on its screen, and the first into an exit of notes typed on its screen:
     * the lot's individual report and its listing between the two lots, and the exit's individual
     * report, hold their values; an exit with no record shown gives the message.
     */
    @Test
    void notasDaTelaNoLoteENaSaidaImpressos() throws Exception {
        TestStart.logar();
        fecharMensagens();
        MainFrame main = MainFrame.getInstance();
        List<Long> lotes = new ArrayList<>();
        List<NotaFiscalPropria> notas = new ArrayList<>();
        // One pass per note: each note is completed on its screen and put into a new lot of its
        // own, so two lots exist for the listing.
        for (String nome : new String[]{"Cliente do primeiro lote", "Cliente do segundo lote"}) {
            NotaFiscalPropria nota = nota(nome);
            notas.add(nota);
            abrirDoMenu(NotaFiscalPropriaFrame.class.getName());
            // The note is found through the main Find button. Edit followed by Confirm makes its
            // screen complete and save it.
            escolherNaPesquisa(nota.getIdentificador(), main.getBtnFind());
            clicar(main.getBtnEdit());
            clicar(main.getBtnConfirm());
            BasePanel lote = abrirDoMenu(LoteFaturamentoNFeFrame.class.getName());
            clicar(main.getBtnNew());
            // The lot's own search button adds the note to the new lot.
            escolherNaPesquisa(nota.getIdentificador(), campo(lote, "btnPesquisarNotasFiscais"));
            clicar(main.getBtnConfirm());
            lotes.add((Long) lote.getCurrentObject().getClass().getMethod("getIdentificador").invoke(lote.getCurrentObject()));
            String texto = imprimir("Individual", null, null);
            // A lot that has just been created prints as not yet sent.
            assertTrue(texto.contains("Identificador " + lotes.get(lotes.size() - 1)) && texto.contains("ainda não enviado"), texto + "; mensagens: " + MENSAGENS);
        }
        String texto = imprimir("Listagem", lotes.get(0).toString(), lotes.get(1).toString());
        assertTrue(texto.contains(lotes.get(0) + " ") && texto.contains(lotes.get(1) + " "), texto);
        // Cleared so that the check below sees only messages from the invalid listing that
        // follows.
        MENSAGENS.clear();
        assertEquals("", imprimir("Listagem", "l1", lotes.get(1).toString()));
        assertTrue(MENSAGENS.contains("Informe os identificadores inicial e final."), "mensagens: " + MENSAGENS);

        BasePanel saida = abrirDoMenu(SaidaNotasFrame.class.getName());
        assertEquals("", imprimir("Individual", null, null));
        assertTrue(MENSAGENS.contains("Nenhum registro para imprimir."), "mensagens: " + MENSAGENS);
        clicar(main.getBtnNew());
        edt(() -> {
            ((JTextComponent) campo(saida, "txtDescricaoMotorista")).setText("Motorista da saida");
            ((JTextComponent) campo(saida, "txtPlaca")).setText("SAI1N23");
            ((JComboBox) campo(saida, "cmbUnidadeFederativa")).setSelectedIndex(0);
            return null;
        });
        // The first saved note is added to the exit through its Adicionar search.
        escolherNaPesquisa(notas.get(0).getIdentificador(), campo(saida, "btnAdicionar"));
        // Confirming waits until the notes table shows the added note as a row.
        esperar(() -> ((JTable) campo(saida, "tblNotas")).getRowCount() > 0 ? Boolean.TRUE : null);
        clicar(main.getBtnConfirm());
        texto = imprimir("Individual", null, null);
        assertTrue(texto.contains("Motorista da saida") && texto.contains("SAI1N23"), texto + "; mensagens: " + MENSAGENS);
    }

    /**
     * Set only when nota had to create the company's financial options, so apagarOpcoes deletes
     * only what this class created.
     */
    private static OpcoesFinanceiras opcoesCriadas;

    /**
     * Runs once after all tests of the class.
     */
    @AfterAll
    static void apagarOpcoes() throws Exception {
        // the other classes' tests run on a company without financial options
        if (opcoesCriadas != null) {
            new CoreBaseDAO(OpcoesFinanceiras.class).delete(opcoesCriadas);
        }
    }

    /**
     * A sale note of a client whose billing gives its carrier and payment condition, with one
     * item, as it stands before its screen completes it.
     */
    private static NotaFiscalPropria nota(String nome) throws Exception {
        // Looks up the logged company's financial options and creates them only when absent. After
        // the first creation later calls find them, so at most one row is created per run.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFinanceiras.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            // the financial options, which their screen registers first
            OpcoesFinanceiras opcoes = new OpcoesFinanceiras();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAnaliseCreditoCliente((short) 0);
            opcoes.setVerificaLimiteFaturamento((short) 0);
            opcoesCriadas = (OpcoesFinanceiras) new CoreBaseDAO(OpcoesFinanceiras.class).saveOrUpdate(opcoes);
        }
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Transportador de " + nome);
        Transportador transportador = new Transportador();
        // Each related record is saved first, and the saved instance is what the next record
        // refers to.
        transportador.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa));
        transportador.setAtivo((short) 1);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A vista " + nome);
        Cliente cliente = cliente(nome);
        // The billing is linked to the client both ways before the client is saved again with it.
        cliente.setFaturamento(new ClienteFaturamento());
        cliente.getFaturamento().setCliente(cliente);
        cliente.getFaturamento().setTransportadora((Transportador) new CoreBaseDAO(Transportador.class).saveOrUpdate(transportador));
        cliente.getFaturamento().setCondicaoPagamento((CondicoesPagamento) new CoreBaseDAO(CondicoesPagamento.class).saveOrUpdate(condicao));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente((Cliente) new CoreBaseDAO(Cliente.class).saveOrUpdate(cliente));
        unidade.setPessoa(cliente.getPessoa());
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("Venda a " + nome);
        natureza.setEntradaSaida((short) 1);
        // The document model with code "55" is looked up, not created, so it must already exist in
        // the database.
        natureza.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(ModeloDocFiscal.class), "codigo", "55", 0));
        natureza.setFinalidadeEmNFe((FinalidadeEmNFe) new CoreBaseDAO(FinalidadeEmNFe.class).saveOrUpdate(new FinalidadeEmNFe()));
        Produto produto = new Produto();
        produto.setNome("Produto de " + nome);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("Modelo de " + nome);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEmissaoNota(new Date());
        nota.setDataEntradaSaida(new Date());
        nota.setSerie("1");
        nota.setNaturezaOperacao((NaturezaOperacao) new CoreBaseDAO(NaturezaOperacao.class).saveOrUpdate(natureza));
        nota.setUnidadeFatCliente((UnidadeFatCliente) new CoreBaseDAO(UnidadeFatCliente.class).saveOrUpdate(unidade));
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setNumeroItem(1);
        item.setProduto((Produto) new CoreBaseDAO(Produto.class).saveOrUpdate(produto));
        item.setModeloFiscal((ModeloFiscal) new CoreBaseDAO(ModeloFiscal.class).saveOrUpdate(modelo));
        // Quantity 2 at 10.0 each gives a single item worth 20.0.
        item.setQuantidadeTotal(2.0);
        item.setValorUnitario(10.0);
        // The item and its fiscal-book item point at each other.
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        item.getItemNotaLivroFiscal().setItemNotaFiscalPropria(item);
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        // The note is saved together with its item list, and the returned instance carries the
        // identifier that the searches use.
        return (NotaFiscalPropria) new CoreBaseDAO(NotaFiscalPropria.class).saveOrUpdate(nota);
    }

    /**
     * Clicks the button, and in the search that it opens, the record of that identifier is
     * looked up and all found are taken.
     */
    private static void escolherNaPesquisa(Long id, AbstractButton botao) throws Exception {
        // The click is queued so this thread is not held by it and can poll for the search window.
        SwingUtilities.invokeLater(botao::doClick);
        // Takes the first showing FinderFrame that Window.getWindows lists.
        Window pesquisa = esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    return w;
                }
            }
            return null;
        });
        edt(() -> {
            JComboBox campos = campo(pesquisa, "cmbCampos");
            // Selects the search field whose path is "identificador". The loop does not stop, so
            // the last such field wins.
            for (int i = 0; i < campos.getItemCount(); i++) {
                Object f = campos.getItemAt(i);
                if ("identificador".equals(f.getClass().getMethod("getPathField").invoke(f))) {
                    campos.setSelectedIndex(i);
                }
            }
            JComboBox op = campo(pesquisa, "cmbOp");
            for (int i = 0; i < op.getItemCount(); i++) {
                Object o = op.getItemAt(i);
                // Selects the operator whose restriction prints as EQUAL.
                if ("EQUAL".equals(String.valueOf(o.getClass().getMethod("getRestriction").invoke(o)))) {
                    op.setSelectedIndex(i);
                }
            }
            Object valor = campo(pesquisa, "txtValor");
            // The value field is set through its setValue(Object) method, found by reflection,
            // with the Long identifier.
            valor.getClass().getMethod("setValue", Object.class).invoke(valor, id);
            ((AbstractButton) campo(pesquisa, "btnExecuteQuery")).doClick();
            return null;
        });
        // Select All is queued. If the button's field cannot be read, the search is disposed, so
        // the wait below still ends.
        SwingUtilities.invokeLater(() -> {
            try {
                ((AbstractButton) campo(pesquisa, "btnSelectAll")).doClick();
            } catch (ReflectiveOperationException ex) {
                pesquisa.dispose();
            }
        });
        // Returns only after the search window has closed, followed by a fixed half-second pause.
        esperar(() -> pesquisa.isShowing() ? null : Boolean.TRUE);
        Thread.sleep(500);
    }

    /**
     * A balance entry for the logged company with the given note and an empty item list, saved
     * directly.
     */
    private static ImplantacaoSaldos implantacao(String observacao) throws Exception {
        ImplantacaoSaldos vo = new ImplantacaoSaldos();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDataEntradaSaida(new Date());
        vo.setObservacao(observacao);
        vo.setItemImplantaSaldo(new ArrayList<>());
        return (ImplantacaoSaldos) new CoreBaseDAO(ImplantacaoSaldos.class).saveOrUpdate(vo);
    }

    /**
     * A client for the logged company whose person, holding the name, is saved first.
     */
    private static Cliente cliente(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Cliente vo = new Cliente();
        vo.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa));
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        return (Cliente) new CoreBaseDAO(Cliente.class).saveOrUpdate(vo);
    }

    /**
     * Sets the record as the screen's current object and copies it into the fields, both on the
     * event thread.
     */
    private static void mostrar(BasePanel tela, Object vo) throws Exception {
        edt(() -> {
            tela.setCurrentObject(vo);
            tela.currentObjectToScreen();
            return null;
        });
    }

    /**
     * Relatórios on the main window, the tab chosen, the identifiers typed (a listing) and
     * Imprimir clicked; returns the text of the report shown, or "" where none showed.
     */
    private static String imprimir(String aba, String idInicial, String idFinal) throws Exception {
        // Queued like the search click, so this thread can wait for the Relatórios dialog.
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnPrint()::doClick);
        JDialog caixa = esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        // The tab is found by its title, and its panel is selected before the identifiers are
        // typed.
        JTabbedPane abas = campo(caixa, "tabs");
        Object painel = edt(() -> abas.getComponentAt(abas.indexOfTab(aba)));
        edt(() -> {
            abas.setSelectedComponent((java.awt.Component) painel);
            // Identifiers are typed only for a listing; Individual passes null.
            if (idInicial != null) {
                ((JTextComponent) campo(painel, "txtIdInicial")).setText(idInicial);
                ((JTextComponent) campo(painel, "txtIdFinal")).setText(idFinal);
            }
            return null;
        });
        // Only the panel's direct children are searched for the Imprimir button.
        for (java.awt.Component botao : ((java.awt.Container) painel).getComponents()) {
            if (botao instanceof AbstractButton && "Imprimir".equals(((AbstractButton) botao).getText())) {
                clicar((AbstractButton) botao);
            }
        }
        StringBuilder texto = new StringBuilder();
        // Reads every showing JasperViewer through its private viewer and viewerContext fields to
        // reach the JasperPrint. It joins the full text of each text element across all pages,
        // adding a space after each, then disposes the viewer.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JasperViewer && w.isShowing()) {
                    Object controle = campo(campo(w, "viewer"), "viewerContext");
                    JasperPrint jp = (JasperPrint) controle.getClass().getMethod("getJasperPrint").invoke(controle);
                    for (JRPrintPage pagina : jp.getPages()) {
                        for (JRPrintElement e : pagina.getElements()) {
                            texto.append(e instanceof JRPrintText ? ((JRPrintText) e).getFullText() + " " : "");
                        }
                    }
                    w.dispose();
                }
            }
            // The Relatórios dialog is closed whether or not a report showed, so the next call
            // finds a new one.
            caixa.dispose();
            return null;
        });
        return texto.toString();
    }

    /**
     * The screen opened as a click on its menu node opens it, in the main window.
     */
    private static BasePanel abrirDoMenu(String classe) throws Exception {
        BasePanel aberta = edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            // Walks the menu tree's leaves in order and opens the first whose screen class
            // matches, as a click on it would.
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree tela = (NodoMenuTree) n.getUserObject();
                if (classe.equals(tela.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(tela);
                    // The opened screen is the content of the main window's body panel once the
                    // dispatcher has run.
                    return (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
            // Thrown on the event thread and rethrown to the caller by edt.
            throw new IllegalStateException("Sem nó no menu: " + classe);
        });
        // Returns only after TestStart.aguardarMensagens, so the screen's opening work has
        // finished before the caller goes on.
        TestStart.aguardarMensagens();
        return aberta;
    }

    private static void clicar(AbstractButton botao) throws Exception {
        // A disabled button fails the test with its text, instead of a click that would do
        // nothing.
        assertTrue(edt(botao::isEnabled), "botão desabilitado: " + botao.getText());
        edt(() -> {
            botao.doClick();
            return null;
        });
    }

    /**
     * Closes each message box that shows, keeping its text.
     */
    private static void fecharMensagens() {
        // Every 200 ms this thread scans the windows on the event thread. It ends only when an
        // exception reaches the catch, such as an interruption or a failure inside edt.
        Thread respondedor = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(200);
                    edt(() -> {
                        for (Window w : Window.getWindows()) {
                            // Only dialogs whose first content component is a JOptionPane count as
                            // message boxes.
                            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                                JOptionPane caixa = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                                MENSAGENS.add(String.valueOf(caixa.getMessage()));
                                if (String.valueOf(caixa.getMessage()).startsWith(SIM)) {
                                    // Answers yes before disposing, only for the question that
                                    // begins with SIM; every other box is just closed.
                                    caixa.setValue(JOptionPane.YES_OPTION);
                                }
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
        respondedor.setDaemon(true);
        respondedor.start();
    }

    /**
     * Tries 300 times with 100 ms sleeps between tries, about 30 seconds plus the time spent on
     * the event thread, until the Callable returns non-null.
     */
    private static <T> T esperar(Callable<T> c) throws Exception {
        for (int i = 0; i < 300; i++) {
            T t = edt(c);
            if (t != null) {
                return t;
            }
            Thread.sleep(100);
        }
        // The failure lists the messages seen, which often explain why the window never appeared.
        throw new AssertionError("não apareceu; mensagens: " + MENSAGENS);
    }

    private static <T> T edt(Callable<T> c) throws Exception {
        // One-element arrays carry the result and the exception out of the lambda, whose captured
        // variables must be effectively final.
        Object[] ret = new Object[1];
        Exception[] erro = new Exception[1];
        // invokeAndWait throws when called on the event thread itself, so edt and esperar must be
        // called from the test thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ret[0] = c.call();
            } catch (Exception ex) {
                erro[0] = ex;
            }
        });
        if (erro[0] != null) {
            // The Callable's own exception is rethrown unwrapped on the calling thread.
            throw erro[0];
        }
        return (T) ret[0];
    }

    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        // Walks up the superclasses so private fields declared in a parent class are found. A
        // field in a subclass hides one of the same name further up.
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(nome);
    }
}
