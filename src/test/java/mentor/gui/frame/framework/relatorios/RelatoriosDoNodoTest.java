package mentor.gui.frame.framework.relatorios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.implantacaosaldos.ImplantacaoSaldoFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Test;

/**
 * The screens that print through their menu node's own report (Relatórios › Individual, the
 * generic panel or an empty subclass of it; Relatórios › Listagem between two identifiers).
 */
class RelatoriosDoNodoTest {

    // the texts of the message boxes closed by fecharMensagens
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();

    /**
     * Individual with no record shown gives its message; a technical sheet model typed on its
     * screen, a balance entry (the panel's empty subclass) and a client shown on theirs print
     * their node's design holding their values.
     */
    @Test
    void individualImprimeORegistroMostrado() throws Exception {
        TestStart.logar();
        fecharMensagens();
        MainFrame main = MainFrame.getInstance();
        BasePanel ficha = abrirDoMenu(ModeloFichaTecnicaFrame.class.getName());
        assertEquals("", imprimir("Individual", null, null));
        assertTrue(MENSAGENS.contains("Nenhum registro para imprimir."), "mensagens: " + MENSAGENS);

        String descricao = "Ficha relatorio " + System.nanoTime() % 100000;
        clicar(main.getBtnNew());
        edt(() -> {
            ((JTextComponent) campo(ficha, "txtDescricao")).setText(descricao);
            Object itens = campo(ficha, "pnlItens");
            ((AbstractButton) campo(campo(itens, "toolbarItens"), "btnNew")).doClick();
            ((JTextComponent) campo(itens, "txtDescricao")).setText("Comprimento");
            ((AbstractButton) campo(campo(itens, "toolbarItens"), "btnConfirm")).doClick();
            return null;
        });
        clicar(main.getBtnConfirm());
        Long id = (Long) ficha.getCurrentObject().getClass().getMethod("getIdentificador").invoke(ficha.getCurrentObject());
        String texto = imprimir("Individual", null, null);
        assertTrue(texto.contains("Identificador " + id) && texto.contains(descricao), texto + "; mensagens: " + MENSAGENS);

        ImplantacaoSaldos saldo = implantacao("Saldo inicial do relatorio");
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
        String texto = imprimir("Listagem", c1.getIdentificador().toString(), c2.getIdentificador().toString());
        assertTrue(texto.contains("Primeiro cliente listado") && texto.contains("Segundo cliente listado"), texto + "; mensagens: " + MENSAGENS);

        ImplantacaoSaldos s1 = implantacao("Primeira implantacao listada");
        ImplantacaoSaldos s2 = implantacao("Segunda implantacao listada");
        abrirDoMenu(ImplantacaoSaldoFrame.class.getName());
        texto = imprimir("Listagem", s1.getIdentificador().toString(), s2.getIdentificador().toString());
        assertTrue(texto.contains(s1.getIdentificador() + " ") && texto.contains("Segunda implantacao listada"), texto);

        assertEquals("", imprimir("Listagem", "1a", s2.getIdentificador().toString()));
        assertTrue(MENSAGENS.contains("Informe os identificadores inicial e final."), "mensagens: " + MENSAGENS);
    }

    private static ImplantacaoSaldos implantacao(String observacao) throws Exception {
        ImplantacaoSaldos vo = new ImplantacaoSaldos();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDataEntradaSaida(new Date());
        vo.setObservacao(observacao);
        vo.setItemImplantaSaldo(new ArrayList<>());
        return (ImplantacaoSaldos) new CoreBaseDAO(ImplantacaoSaldos.class).saveOrUpdate(vo);
    }

    private static Cliente cliente(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Cliente vo = new Cliente();
        vo.setPessoa((Pessoa) new CoreBaseDAO(Pessoa.class).saveOrUpdate(pessoa));
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        return (Cliente) new CoreBaseDAO(Cliente.class).saveOrUpdate(vo);
    }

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
        SwingUtilities.invokeLater(MainFrame.getInstance().getBtnPrint()::doClick);
        JDialog caixa = esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        JTabbedPane abas = campo(caixa, "tabs");
        Object painel = edt(() -> abas.getComponentAt(abas.indexOfTab(aba)));
        edt(() -> {
            abas.setSelectedComponent((java.awt.Component) painel);
            if (idInicial != null) {
                ((JTextComponent) campo(painel, "txtIdInicial")).setText(idInicial);
                ((JTextComponent) campo(painel, "txtIdFinal")).setText(idFinal);
            }
            return null;
        });
        for (java.awt.Component botao : ((java.awt.Container) painel).getComponents()) {
            if (botao instanceof AbstractButton && "Imprimir".equals(((AbstractButton) botao).getText())) {
                clicar((AbstractButton) botao);
            }
        }
        StringBuilder texto = new StringBuilder();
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
            caixa.dispose();
            return null;
        });
        return texto.toString();
    }

    /**
     * The screen opened as a click on its menu node opens it, in the main window.
     */
    private static BasePanel abrirDoMenu(String classe) throws Exception {
        return edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree tela = (NodoMenuTree) n.getUserObject();
                if (classe.equals(tela.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(tela);
                    return (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
            throw new IllegalStateException("Sem nó no menu: " + classe);
        });
    }

    private static void clicar(AbstractButton botao) throws Exception {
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
        Thread respondedor = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(200);
                    edt(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                                MENSAGENS.add(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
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

    private static <T> T esperar(Callable<T> c) throws Exception {
        for (int i = 0; i < 300; i++) {
            T t = edt(c);
            if (t != null) {
                return t;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("não apareceu; mensagens: " + MENSAGENS);
    }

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

    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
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
