/*
 * Opens screens through the main menu tree and drives them on the event thread. Before the tests,
 * a daemon thread polls every 150 ms on the event thread. Each showing finder window gets the
 * object in the shared volatile field as its selection and is closed. Each showing JOptionPane
 * dialog has its message added to MENSAGENS and is answered yes. The test registers a collaborator
 * with an hourly value of 50 on its screen, creates a service and an order, and fills the simple
 * closing screen with a two-hour window. HQL queries then check the saved executor and procedure,
 * and assertion texts include the recorded messages.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.Sindicato;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The simple closing of a maintenance order, from the menu: the executor typed with its hours and
 * the hourly value typed on the collaborator screen, a service of the search and a procedure typed.
 */
@Timeout(120)
class FechamentoOrdemServicoSimplesFrameTest {

    /**
     * A copy-on-write list, because the event thread appends while the test thread reads.
     */
    private static final List<String> MENSAGENS = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a value set by the test thread is seen by the responder thread; it must be
     * set before the click that opens a finder.
     */
    private static volatile Object procurado;
    private static Thread respondedor;

    @BeforeAll
    static void logar() throws Exception {
        TestStart.logar();
        // The loop ends when the thread is interrupted: sleep then throws InterruptedException,
        // which reaches the catch and returns. Any other exception from the event-thread task also
        // stops the responder for good.
        respondedor = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(150);
                    naTela(() -> {
                        for (Window w : Window.getWindows()) {
                            if (w.isShowing() && w instanceof FinderFrame) {
                                // the record looked for is the one chosen
                                Field f = FinderFrame.class.getDeclaredField("selectedRecords");
                                f.setAccessible(true);
                                f.set(w, new ArrayList<>(Arrays.asList(procurado)));
                                w.dispose();
                            } else if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
                                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                                JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                                MENSAGENS.add(String.valueOf(p.getMessage()));
                                // Setting the value answers the pane, and a dialog built by
                                // JOptionPane closes when its value changes.
                                p.setValue(JOptionPane.YES_OPTION);
                            }
                        }
                        return null;
                    });
                } catch (Exception ex) {
                    return;
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM running if the interrupt never arrives.
        respondedor.setDaemon(true);
        respondedor.start();
    }

    @AfterAll
    static void pararRespondedor() {
        respondedor.interrupt();
    }

    @Test
    void fechamentoSimplesSalvoComExecutanteServicoEProcedimento() throws Exception {
        // The last five digits of the clock. For example, millis ending in 12345 give the CNPJ
        // "52998224712", the registration "912345" and the order code "6712345".
        String s = String.valueOf(System.currentTimeMillis() % 100000);
        // the union and marital status that the collaborator screen asks for on opening
        if (new CoreBaseDAO(Sindicato.class).findAll().isEmpty()) {
            Sindicato sindicato = new Sindicato();
            sindicato.setPessoa(salvar(new Pessoa()));
            salvar(sindicato);
        }
        if (new CoreBaseDAO(EstadoCivil.class).findAll().isEmpty()) {
            EstadoCivil estadoCivil = new EstadoCivil();
            estadoCivil.setNome("Solteiro(a)");
            salvar(estadoCivil);
        }
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tecnico OS " + s);
        pessoa.setComplemento(new Complemento());
        pessoa.getComplemento().setCnpj("529982247" + s.substring(0, 2));
        salvar(pessoa);
        // The screen is opened from its menu node, so the main frame's New and Confirm buttons act
        // on it.
        ColaboradorFrame cadastro = (ColaboradorFrame) abrir(ColaboradorFrame.class);
        Colaborador colaborador = naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ((SearchEntityFrame) campo(cadastro, "pnlPessoa")).setAndShowCurrentObject(pessoa);
            ((ContatoTextField) campo(cadastro, "txtNumeroRegistro")).setText("9" + s);
            ((ContatoDateTextField) campo(cadastro, "txtDataAdmissao")).setCurrentDate(new GregorianCalendar(2026, 0, 2).getTime());
            ((ContatoDoubleTextField) campo(cadastro, "txtValorPorHora")).setDouble(50.0);
            MainFrame.getInstance().getBtnConfirm().doClick();
            return (Colaborador) cadastro.getCurrentObject();
        });
        // A null identifier means the collaborator screen did not save; the messages tell why.
        assertNotNull(colaborador.getIdentificador(), "mensagens: " + MENSAGENS);

        ServicoManutencao servico = salvar(new ServicoManutencao());
        OrdemServico os = new OrdemServico();
        os.setCodigo("67" + s);
        os.setDescricaoServico("Troca de vedacao " + s);
        os.setStatus((short) 0);
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(os);
        // Yesterday at 08:00:00. The set call does not reset milliseconds, which do not change the
        // two-hour difference.
        GregorianCalendar ontem = new GregorianCalendar();
        ontem.add(GregorianCalendar.DAY_OF_MONTH, -1);
        ontem.set(ontem.get(GregorianCalendar.YEAR), ontem.get(GregorianCalendar.MONTH), ontem.get(GregorianCalendar.DAY_OF_MONTH), 8, 0, 0);
        Date abertura = ontem.getTime();
        // 2 × 3,600,000 ms is two hours; at 50 per hour the executor should get time 2.0 and total
        // 100.0.
        Date encerramento = new Date(abertura.getTime() + 2 * 3600000L);
        FechamentoOrdemServicoSimplesFrame tela = (FechamentoOrdemServicoSimplesFrame) abrir(FechamentoOrdemServicoSimplesFrame.class);
        procurado = servico;
        naTela(() -> {
            MainFrame.getInstance().getBtnNew().doClick();
            ContatoLongTextField codigo = (ContatoLongTextField) campo(tela, "txtCodigoOS");
            codigo.setLong(Long.valueOf(os.getCodigo()));
            // The screen's own focusLost is called with an event from the code field, so it loads
            // the order whose code was just set.
            tela.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            ((ContatoDateTimeTextField) campo(tela, "txtAbertura")).setCurrentDate(abertura);
            ((ContatoDateTimeTextField) campo(tela, "txtEncerramento")).setCurrentDate(encerramento);
            ((SearchEntityFrame) campo(tela, "pnlColaborador")).setAndShowCurrentObject(colaborador);
            ((AbstractButton) campo(tela, "btnAddProcedimentos")).doClick();
            ((AbstractButton) campo(tela, "btnAddServico")).doClick();
            ((JTable) campo(tela, "tblServicos")).setRowSelectionInterval(0, 0);
            ((AbstractButton) campo(tela, "btnAddProcedimentos")).doClick();
            ((JTable) campo(tela, "tblProcedimentos")).setValueAt("Vedacao trocada " + s, 0, 1);
            MainFrame.getInstance().getBtnConfirm().doClick();
            return null;
        });
        // The first click on the procedures button runs before any service row exists, and this
        // message shows it. The service is added through the finder that the responder answers
        // with procurado, and only then is row 0 selected for the second click.
        assertTrue(MENSAGENS.contains("Primeiramente selecione um Serviço!"), "mensagens: " + MENSAGENS);
        // uniqueResult expects at most one executor for this order and collaborator, and throws if
        // there are more.
        Object[] executante = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select e.tempo, e.valorTotal from Executante e"
                + " where e.fechamentoOrdemServico.ordemServico = :os and e.colaborador = :c")
                .setParameter("os", os).setParameter("c", colaborador).uniqueResult();
        assertNotNull(executante, "mensagens: " + MENSAGENS);
        assertEquals(2.0, (Double) executante[0], 0.001);
        assertEquals(100.0, (Double) executante[1], 0.001);
        // The description must equal the text typed into column 1 of the first procedure row.
        assertEquals("Vedacao trocada " + s, CoreBdUtil.getInstance().getSession().createQuery("select p.descricao from Procedimento p"
                + " where p.servicoProcedimento.fechamentoOrdemServico.ordemServico = :os and p.servicoProcedimento.servico = :servico")
                .setParameter("os", os).setParameter("servico", servico).uniqueResult());
    }

    /**
     * Walks the leaves of the menu tree depth-first, activates the first node whose frame class
     * name matches, and returns the body panel's content. It throws if no leaf matches.
     */
    private static Object abrir(Class<?> classe) throws Exception {
        Object aberta = naTela(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree no = (NodoMenuTree) n.getUserObject();
                if (classe.getName().equals(no.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(no);
                    return MainFrame.getInstance().getBodyPanel().getContent();
                }
            }
            throw new IllegalStateException("Sem nó no menu: " + classe);
        });
        // Called after leaving the event thread, once the screen has been switched.
        TestStart.aguardarMensagens();
        return aberta;
    }

    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }

    /**
     * Runs the task on the event thread and waits for it, then rethrows any Exception on the
     * calling thread. invokeAndWait throws an Error if it is called from the event thread itself,
     * so this must be called from other threads only, such as the test thread and the responder.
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
     * Same reflective field read as in the other screen tests, limited to the component's own
     * class.
     */
    private static Object campo(Component o, String nome) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }
}
