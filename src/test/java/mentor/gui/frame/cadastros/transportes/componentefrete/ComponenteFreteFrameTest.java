/*
 * Drives ComponenteFreteFrame through MainFrame's toolbar buttons from the JUnit thread, and every
 * Swing read or click goes through edt so that the event thread does the work while the test
 * waits. Before the tests, iniciar makes sure a menu node exists for the screen, then starts a
 * daemon thread. That thread keeps answering option panes and records their text in the shared
 * mensagens list. Each test opens the screen with abrirTela, clicks New and then Confirm. It then
 * polls with esperar for the body panel's state or for a recorded message, and checks the stored
 * rows through Service.
 */
package mentor.gui.frame.cadastros.transportes.componentefrete;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.componentefrete.EnumConstComponenteFreteTipoComponente;
import com.touchcomp.basementor.model.vo.ComponenteFrete;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The freight component screen opened from the main window's menu and driven by the toolbar on
 * the Firebird database (needs a display). Message boxes are answered and their text kept.
 */
@Timeout(300)
class ComponenteFreteFrameTest {

    /**
     * The answering thread adds to this list and the test thread reads and clears it; a
     * CopyOnWriteArrayList lets both do so without locks, and streams over it see a snapshot.
     */
    private static final List<String> mensagens = new CopyOnWriteArrayList<>();
    /**
     * Kept so that pararRespondedor can interrupt it; an interrupt during its sleep or
     * invokeAndWait throws, and the catch then ends the loop.
     */
    private static Thread respondedor;

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.iniciarSpring();
        // Runs before TestStart.logar, and abrirTela later looks the screen up among the menu
        // tree's leaves by this class name, so the node has to be in the database first.
        garantirNoMenu("Cadastros", "Componente Frete", ComponenteFreteFrame.class.getName());
        TestStart.logar();
        respondedor = new Thread(ComponenteFreteFrameTest::responderMensagens);
        // Daemon, so a thread still looping never keeps the JVM alive once the tests end.
        respondedor.setDaemon(true);
        respondedor.start();
    }

    @AfterAll
    static void pararRespondedor() {
        // the classes after this one in the JVM answer their own dialogs
        respondedor.interrupt();
    }

    @Test
    void salvaComponenteEmMaiusculas() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        ComponenteFreteFrame frame = (ComponenteFreteFrame) body.getContent();

        clicar(main.getBtnNew());
        // The private description field and type combo are reached by reflection through campo and
        // set on the event thread.
        edt(() -> {
            ((ContatoTextField) campo(frame, "txtDescricao")).setText("pedágio rodovia");
            ((ContatoComboBox) campo(frame, "cmbTipoComponente")).setSelectedItem(EnumConstComponenteFreteTipoComponente.PEDAGIO);
            return null;
        });
        clicar(main.getBtnConfirm());
        // Polls until the body panel's state is 0, the value it takes after the save, whereas the
        // other test sees 2 while it is still on the new record.
        esperar(() -> body.getCurrentState() == 0);

        Long id = ((ComponenteFrete) frame.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        ComponenteFrete lido = (ComponenteFrete) Service.simpleFindByPrimaryKey(frame.getDAO(), id);
        // The description is read from the database, not from the screen, and the test expects the
        // typed text in capitals with its accent kept.
        assertEquals("PEDÁGIO RODOVIA", lido.getDescricao());
        // The stored tipoComponente is compared as a short with the enum's id.
        assertEquals(EnumConstComponenteFreteTipoComponente.PEDAGIO.getEnumId(), lido.getTipoComponente().shortValue());
        // The active flag is expected to be 1 even though the test never set it on the screen.
        assertEquals((short) 1, lido.getAtivo().shortValue());
        // an active component goes into every later CT-e's freight calculation
        frame.getDAO().delete(lido);
    }

    @Test
    void semDescricaoNaoSalva() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        ComponenteFreteFrame frame = (ComponenteFreteFrame) body.getContent();
        // The count is taken before the attempt, so the check afterwards does not depend on how
        // many components the database already holds.
        int antes = Service.simpleFindAll(frame.getDAO()).size();
        // Cleared so that only messages raised by this attempt can satisfy the wait below.
        mensagens.clear();

        clicar(main.getBtnNew());
        clicar(main.getBtnConfirm());
        // Any recorded message that contains the validation text ends the wait; by then the
        // answering thread has already dismissed its box.
        esperar(() -> mensagens.stream().anyMatch(m -> m.contains("Informe a descrição do componente de frete.")));
        // The state is still 2, the value right after New, so the screen stayed on the unsaved
        // record.
        assertEquals(2, body.getCurrentState());
        assertEquals(antes, Service.simpleFindAll(frame.getDAO()).size());
        clicar(main.getBtnCancel());
    }

    /**
     * Puts the screen under its area in the administrators' menu, as the seed does for the screens
     * in the build, when the database does not have it yet.
     */
    private static void garantirNoMenu(String area, String descricao, String classe) throws Exception {
        // All queries run inside the callback given to executeInTransaction, on the session that
        // CoreBdUtil returns.
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            // If any node already names this class, the method ends with nothing added, so
            // repeated runs add no second menu entry.
            Number existe = (Number) s.createSQLQuery("select count(*) from nodo where frame_class = :c")
                    .setParameter("c", classe).uniqueResult();
            if (existe.intValue() > 0) {
                return null;
            }
            // This is the Administradores group's root node-group, the one with no parent. raiz[0]
            // is the group id and raiz[1] is the root node-group id. get(0) throws when there is
            // no such row.
            Object[] raiz = (Object[]) s.createSQLQuery("select ng.id_grupo, ng.id_nodo_grupo from nodo_grupo ng"
                    + " inner join grupo g on g.id_grupo = ng.id_grupo"
                    + " where g.descricao = 'Administradores' and ng.id_nodo_grupo_pai is null").list().get(0);
            // Finds the area node-groups directly under that root whose node description equals
            // area, for example Cadastros.
            List areas = s.createSQLQuery("select ng.id_nodo_grupo from nodo_grupo ng inner join nodo n on n.id_nodo = ng.id_nodo"
                    + " where ng.id_nodo_grupo_pai = :raiz and n.descricao = :area")
                    .setParameter("raiz", raiz[1]).setParameter("area", area).list();
            Object idArea;
            // When there is no such area, a node for it is inserted, together with a node-group
            // under the root that has only acessar set.
            if (areas.isEmpty()) {
                Object idNodo = proximo(s);
                s.createSQLQuery("insert into nodo (id_nodo, descricao, bloqueado) values (:id, :d, 0)")
                        .setParameter("id", idNodo).setParameter("d", area).executeUpdate();
                idArea = proximo(s);
                s.createSQLQuery("insert into nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar)"
                        + " values (:id, :nodo, :grupo, :pai, 1)")
                        .setParameter("id", idArea).setParameter("nodo", idNodo).setParameter("grupo", raiz[0])
                        .setParameter("pai", raiz[1]).executeUpdate();
            } else {
                // When several areas match, the first one returned is used.
                idArea = areas.get(0);
            }
            // The screen's own node carries the frame_class that abrirTela matches, and its
            // node-group under the area has all seven permission flags set to 1.
            Object idNodo = proximo(s);
            s.createSQLQuery("insert into nodo (id_nodo, descricao, frame_class, bloqueado) values (:id, :d, :c, 0)")
                    .setParameter("id", idNodo).setParameter("d", descricao).setParameter("c", classe).executeUpdate();
            s.createSQLQuery("insert into nodo_grupo (id_nodo_grupo, id_nodo, id_grupo, id_nodo_grupo_pai, acessar, inserir,"
                    + " editar, excluir, excluir_multiplos, clonar, pesquisar) values (:id, :nodo, :grupo, :pai, 1, 1, 1, 1, 1, 1, 1)")
                    .setParameter("id", proximo(s)).setParameter("nodo", idNodo).setParameter("grupo", raiz[0])
                    .setParameter("pai", idArea).executeUpdate();
            return null;
        });
    }

    private static Object proximo(Session s) {
        // Each call takes the next value of hibernate_sequence, selected from Firebird's one-row
        // rdb$database table, so every inserted id is a new one.
        return s.createSQLQuery("select next value for hibernate_sequence from rdb$database").uniqueResult();
    }

    private static BodyPanel abrirTela() throws Exception {
        // On the event thread, walks the menu tree's leaves and has MenuDispatcher open the first
        // one whose node names ComponenteFreteFrame; the body panel is read right after that call.
        BodyPanel aberta = edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree tela = (NodoMenuTree) n.getUserObject();
                if (ComponenteFreteFrame.class.getName().equals(tela.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(tela);
                    return MainFrame.getInstance().getBodyPanel();
                }
            }
            // Thrown when no leaf matches; edt rethrows it on the test thread.
            throw new IllegalStateException("A tela de componentes de frete não está no menu.");
        });
        TestStart.aguardarMensagens();
        return aberta;
    }

    private static void clicar(JButton botao) throws Exception {
        // isEnabled is read on the event thread, so a button that cannot be used fails the test
        // here with its tooltip, not at a later check.
        assertTrue(edt(botao::isEnabled), "botão desabilitado: " + botao.getToolTipText());
        edt(() -> {
            // doClick runs the listeners at once on the event thread, so a modal dialog they open
            // keeps this invokeAndWait waiting until the answering thread closes it.
            botao.doClick();
            return null;
        });
    }

    /**
     * Runs the callable on the event thread and waits for it. Its result comes back through ret,
     * and any Exception it throws is stored in erro and rethrown on the caller's thread.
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
        // Unchecked cast to the caller's T; a wrong type shows up as a ClassCastException where
        // the result is used.
        return (T) ret[0];
    }

    private static void esperar(Callable<Boolean> condicao) throws Exception {
        // 600 tries with a 100 ms sleep between them come to about 60 seconds; each check of the
        // condition runs on the event thread.
        for (int i = 0; i < 600; i++) {
            if (edt(condicao)) {
                return;
            }
            Thread.sleep(100);
        }
        // The failure text lists every message recorded so far.
        throw new AssertionError("condição não atingida; mensagens: " + mensagens);
    }

    /**
     * Reads a field declared on the object's own class, private ones included; getDeclaredField
     * does not search superclasses, so an inherited field throws NoSuchFieldException.
     */
    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    private static void responderMensagens() {
        // Every 100 ms, scans all windows on the event thread. Each showing JDialog that holds a
        // JOptionPane has its message recorded and is answered YES_OPTION, which closes the dialog
        // shown for that pane.
        while (true) {
            try {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            JOptionPane pane = optionPane((JDialog) w);
                            if (pane != null) {
                                mensagens.add(String.valueOf(texto(pane.getMessage())));
                                pane.setValue(JOptionPane.YES_OPTION);
                            }
                        }
                    }
                });
            } catch (Exception ex) {
                // An interrupt, or any failure inside the scan reported by invokeAndWait, ends the
                // thread.
                return;
            }
        }
    }

    /**
     * Searches the dialog's components depth-first for the first JOptionPane and returns null when
     * there is none, so dialogs of other kinds are left open.
     */
    private static JOptionPane optionPane(Container c) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JOptionPane) {
                return (JOptionPane) filho;
            }
            if (filho instanceof Container) {
                JOptionPane p = optionPane((Container) filho);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * A message that is itself a component tree yields the text of the first text component found
     * depth-first, or null if there is none; any other message becomes its String.valueOf.
     */
    private static String texto(Object message) {
        if (message instanceof Container) {
            for (Component c : ((Container) message).getComponents()) {
                String t = c instanceof javax.swing.text.JTextComponent ? ((javax.swing.text.JTextComponent) c).getText()
                        : c instanceof Container ? texto(c) : null;
                if (t != null) {
                    return t;
                }
            }
            return null;
        }
        return String.valueOf(message);
    }
}
