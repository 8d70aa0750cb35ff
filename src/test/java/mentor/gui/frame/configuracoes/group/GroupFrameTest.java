/*
 * Runs end-to-end checks of GroupFrame through the paths a user takes: the menu tree, the toolbar
 * buttons, the finder window and the screen's option menu. The test code stays on the JUnit thread
 * and sends each Swing read or action through edt. It polls with esperar because saves, finder
 * queries and selections can finish after a click returns. A daemon thread started in iniciar
 * answers every message box or error window and records its text in mensagens, which tests clear
 * and then search for the expected text. Several tests remove what they created in finally blocks.
 */
package mentor.gui.frame.configuracoes.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorservice.service.impl.usuarioempresa.ServiceUsuarioEmpresaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.converter.impl.RestrictionOption;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The group of users screen opened from the main window's menu and driven by the toolbar's
 * buttons on the Firebird database (needs a display: the tests run under Xvfb). The messages that
 * the screen shows are answered "yes" and kept.
 */
@Timeout(300)
class GroupFrameTest {

    /**
     * Filled by the answering thread and read or cleared by the tests; as a copy-on-write list, it
     * can be searched with contains or a stream while the other thread adds to it.
     */
    private static final List<String> mensagens = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void iniciar() throws Exception {
        TestStart.logar();
        // The screen opens only where the modules' classifications exist.
        if (Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoModulo()).isEmpty()) {
            // A classification is saved only when the table is empty, and the shown code never
            // removes it.
            ClassificacaoModulo c = new ClassificacaoModulo();
            c.setDescricao("Gerencial");
            Service.simpleSave(DAOFactory.getInstance().getDAOClassificacaoModulo(), c);
        }
        // The thread is not stored anywhere, so nothing here stops it; being a daemon, it lasts
        // until the JVM exits.
        Thread t = new Thread(GroupFrameTest::responderMensagens);
        t.setDaemon(true);
        t.start();
    }

    @Test
    void criaPesquisaEditaExcluiGrupo() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        // The nanoTime suffix keeps each run's description distinct, so leftovers of earlier runs
        // do not clash with it.
        String descricao = "Grupo teste " + System.nanoTime();

        // New, fill, save.
        clicar(main.getBtnNew());
        // In these tests the body panel state is 2 right after New, 1 after Edit and 0 after a
        // save.
        assertEquals(2, body.getCurrentState());
        // setText returns nothing, so this lambda matches the Runnable overload of edt, not the
        // Callable one.
        edt(() -> descricao(frame).setText(descricao));
        clicar(main.getBtnConfirm());
        esperar(() -> body.getCurrentState() == 0);
        Long id = ((Grupo) frame.getCurrentObject()).getIdentificador();
        assertNotNull(id);

        // Find it again through the finder, by its description.
        edt(() -> frame.setList(null));
        // The click is queued without waiting, which leaves the test thread free to poll for the
        // finder window even if the click does not return while the finder is open.
        SwingUtilities.invokeLater(() -> main.getBtnFind().doClick());
        FinderFrame finder = (FinderFrame) esperarJanela(FinderFrame.class);
        // An EQUAL search on the run's unique description should list exactly one row.
        pesquisar(finder, "descricao", EnumConstantsCriteria.EQUAL, descricao);
        esperar(() -> ((ContatoTable) campo(finder, "tblResultados")).getObjects().size() == 1);
        edt(() -> {
            ((ContatoButton) campo(finder, "btnSelecionarMarcados")).doClick();
            return null;
        });
        // Polled instead of read at once, since the selection may reach the frame after the click
        // returns.
        esperar(() -> frame.getCurrentObject() != null);
        assertEquals(id, ((Grupo) frame.getCurrentObject()).getIdentificador());
        // The text field is read back to show that the found record was also put on screen, not
        // only set as the current object.
        assertEquals(descricao, edt(() -> descricao(frame).getText()));

        // Edit and save: the same record changes.
        clicar(main.getBtnEdit());
        assertEquals(1, body.getCurrentState());
        edt(() -> descricao(frame).setText(descricao + " editado"));
        clicar(main.getBtnConfirm());
        esperar(() -> body.getCurrentState() == 0);
        assertEquals(id, ((Grupo) frame.getCurrentObject()).getIdentificador());
        // Read by primary key, so the check is made on the stored row and not on the object the
        // screen holds.
        Grupo lido = (Grupo) Service.simpleFindByPrimaryKey(frame.getDAO(), id);
        assertEquals(descricao + " editado", lido.getDescricao());

        // Delete, after the question: the record leaves the database and the screen.
        clicar(main.getBtnDelete());
        // Delete asks for confirmation, which the answering thread answers yes while recording the
        // exact question; clicar returns only after that dialog has closed, because doClick runs
        // inside invokeAndWait.
        assertTrue(mensagens.contains("Deseja realmente excluir o registro?"));
        assertNull(frame.getCurrentObject());
        // A lookup with the old id must return null once the record is gone.
        assertNull(Service.simpleFindByPrimaryKey(frame.getDAO(), id));
    }

    /**
     * A group with two financial document types, picked through the table's search
     * button, is saved with them (two rows) and lists both when it is shown again.
     */
    @Test
    void grupoSalvaSeusTiposDeDocumento() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        String nome = "Doc do grupo " + System.nanoTime();
        // Two TipoDoc rows named nome plus " A" and nome plus " B" are saved first, so that the
        // finder search on nome in escolherTiposDoc lists just these two.
        List<Object> tipos = new ArrayList<>();
        for (String letra : new String[]{" A", " B"}) {
            TipoDoc t = new TipoDoc();
            t.setNome(nome + letra);
            // The object returned by simpleSave is kept, since it is the one deleted in finally.
            tipos.add(Service.simpleSave(CoreDAOFactory.getInstance().getDAOTipoDoc(), t));
        }
        // id stays null until a save has succeeded, so the finally block deletes a group only when
        // one was stored.
        Long id = null;
        try {
            clicar(main.getBtnNew());
            edt(() -> descricao(frame).setText(nome));
            escolherTiposDoc(frame, nome);
            clicar(main.getBtnConfirm());
            esperar(() -> body.getCurrentState() == 0);
            id = ((Grupo) frame.getCurrentObject()).getIdentificador();
            // An effectively final copy of id, for use in the lambda below.
            Long grupo = id;
            // Counts, in HQL, the GrupoUsuariosTipoDoc rows that share this group's
            // grupoUsuarioConfiguracoes; executeInTransaction returns the lambda's value.
            Long linhas = CoreBdUtil.getInstance().executeInTransaction(() -> (Long) CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(t) from GrupoUsuariosTipoDoc t, Grupo g where g.identificador = :id and t.grupoUsuarioConfiguracoes = g.grupoUsuarioConfiguracoes")
                    .setParameter("id", grupo).uniqueResult());
            assertEquals(2L, linhas);
            // A fresh copy from the database is put on the screen on the event thread, to check
            // that reloading the group also lists both types.
            Object lido = Service.simpleFindByPrimaryKey(frame.getDAO(), id);
            edt(() -> {
                frame.setCurrentObject(lido);
                frame.callCurrentObjectToScreen();
            });
            assertEquals(2, (int) edt(() -> ((ContatoTable) campo(frame, "tblTipoDocFinanceiro")).getObjects().size()));
        } finally {
            if (id != null) {
                // A fresh copy of the group is deleted first, then each document type saved above.
                Service.simpleDelete(frame.getDAO(), Service.simpleFindByPrimaryKey(frame.getDAO(), id));
            }
            for (Object t : tipos) {
                Service.simpleDelete(CoreDAOFactory.getInstance().getDAOTipoDoc(), t);
            }
        }
    }

    /**
     * Of a saved group's two document types, one removed on Editar (Yes), then
     * Cancelar: the screen shows both again, as saved, and Editar, Salvar keeps both rows.
     */
    @Test
    void tipoDeDocumentoRemovidoECanceladoVolta() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        String nome = "Doc cancelado " + System.nanoTime();
        List<Object> tipos = new ArrayList<>();
        for (String letra : new String[]{" A", " B"}) {
            TipoDoc t = new TipoDoc();
            t.setNome(nome + letra);
            tipos.add(Service.simpleSave(CoreDAOFactory.getInstance().getDAOTipoDoc(), t));
        }
        Long id = null;
        try {
            clicar(main.getBtnNew());
            edt(() -> descricao(frame).setText(nome));
            escolherTiposDoc(frame, nome);
            // The table component is fetched once and used across the edit, the cancel and the
            // second edit.
            ContatoTable tabela = campo(frame, "tblTipoDocFinanceiro");
            clicar(main.getBtnConfirm());
            esperar(() -> body.getCurrentState() == 0);
            id = ((Grupo) frame.getCurrentObject()).getIdentificador();

            clicar(main.getBtnEdit());
            // Selects the first row; the screen's remove button then deletes it from the table,
            // with its question answered yes by the thread.
            edt(() -> tabela.setRowSelectionInterval(0, 0));
            clicar(campo(frame, "btnDeleteTipoDoc"));
            // One row is left on screen, and nothing has been saved yet.
            assertEquals(1, (int) edt(() -> tabela.getObjects().size()));
            clicar(main.getBtnCancel());
            assertEquals(2, (int) edt(() -> tabela.getObjects().size()));
            // Editing and saving again with nothing changed must keep both stored links, counted
            // the same way as in the test above.
            clicar(main.getBtnEdit());
            clicar(main.getBtnConfirm());
            esperar(() -> body.getCurrentState() == 0);
            Long grupo = id;
            assertEquals(2L, (long) CoreBdUtil.getInstance().executeInTransaction(() -> (Long) CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(t) from GrupoUsuariosTipoDoc t, Grupo g where g.identificador = :id and t.grupoUsuarioConfiguracoes = g.grupoUsuarioConfiguracoes")
                    .setParameter("id", grupo).uniqueResult()));
        } finally {
            if (id != null) {
                Service.simpleDelete(frame.getDAO(), Service.simpleFindByPrimaryKey(frame.getDAO(), id));
            }
            for (Object t : tipos) {
                Service.simpleDelete(CoreDAOFactory.getInstance().getDAOTipoDoc(), t);
            }
        }
    }

    /**
     * A group without a description is refused by the screen's validation: the message is shown,
     * the screen stays in the new record and nothing is saved.
     */
    @Test
    void grupoSemDescricaoNaoSalva() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        // Counted through simpleFindAll, so the comparison holds whatever other groups the
        // database already has.
        int antes = Service.simpleFindAll(frame.getDAO()).size();
        mensagens.clear();

        clicar(main.getBtnNew());
        clicar(main.getBtnConfirm());
        // contains on the list needs the exact message text, not a substring.
        esperar(() -> mensagens.contains("Informe a descrição do grupo."));
        assertEquals(2, body.getCurrentState());
        assertEquals(antes, Service.simpleFindAll(frame.getDAO()).size());
        clicar(main.getBtnCancel());
        // Cancel takes the body panel back to state 0.
        assertEquals(0, body.getCurrentState());
    }

    /**
     * A second group with the description of a saved one is refused by the unique key UNQ1_GRUPO
     * with the screen's message, and only the first is stored.
     */
    @Test
    void grupoComDescricaoRepetidaNaoSalva() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        String descricao = "Grupo repetido " + System.nanoTime();
        clicar(main.getBtnNew());
        edt(() -> descricao(frame).setText(descricao));
        clicar(main.getBtnConfirm());
        esperar(() -> body.getCurrentState() == 0);
        // Cleared after the first save, so the expected message can only come from the second
        // attempt.
        mensagens.clear();

        clicar(main.getBtnNew());
        edt(() -> descricao(frame).setText(descricao));
        clicar(main.getBtnConfirm());
        // The answering thread records this whether it comes as a message box or as a
        // ShowErrorMsgLogFrame with its html tags stripped.
        esperar(() -> mensagens.contains("Já existe uma Grupo de Usuários com esta descrição!"));
        // All groups are filtered by the description; exactly one match shows that the second was
        // not stored.
        assertEquals(1, Service.simpleFindAll(frame.getDAO()).stream()
                .filter(g -> descricao.equals(((Grupo) g).getDescricao())).count());
        clicar(main.getBtnCancel());
    }

    /**
     * On a new group the final tree is still the placeholder root; the first permission
     * ticked on a node of the available tree builds it from that node.
     */
    @Test
    void primeiraPermissaoDeNovoGrupoMontaOMenuFinal() throws Exception {
        MainFrame main = MainFrame.getInstance();
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        clicar(main.getBtnNew());
        // Both trees are private fields of the frame, read through campo.
        ContatoTree disponivel = campo(frame, "treeMenu");
        ContatoTree menuFinal = campo(frame, "treeMenuFinal");
        edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) disponivel.getModel().getRoot();
            // Selects the first child of the available tree's root and ticks chcAcessar for it,
            // both on the event thread.
            disponivel.setSelectionPath(new TreePath(((DefaultMutableTreeNode) raiz.getFirstChild()).getPath()));
            ((ContatoCheckBox) campo(frame, "chcAcessar")).doClick();
            return null;
        });
        DefaultMutableTreeNode raizFinal = edt(() -> (DefaultMutableTreeNode) menuFinal.getModel().getRoot());
        // The final tree's root must now hold a NodoGrupo user object, with one child under it.
        assertTrue(raizFinal.getUserObject() instanceof NodoGrupo);
        assertEquals(1, raizFinal.getChildCount());
        clicar(main.getBtnCancel());
    }

    /**
     * "Pesquisar por usuário" opens the logged user's group, picked in the finder, with its
     * permissions in the available tree.
     */
    @Test
    void pesquisarPorUsuarioAbreOGrupoComSuasPermissoes() throws Exception {
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        // The logged user's id, and the group found for that user and company through the service,
        // are taken before the finder opens, for the comparison afterwards.
        Long idUsuario = StaticObjects.getUsuario().getIdentificador();
        Grupo grupo = ((ServiceUsuarioEmpresaImpl) Context.get(ServiceUsuarioEmpresaImpl.class))
                .getByUserEmpresa(StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa()).getGrupo();
        // Option 1 is queued without waiting, because it opens a finder that the test must fill
        // in.
        SwingUtilities.invokeLater(() -> frame.processOption(new OptionMenu().setIdOption(1)));
        FinderFrame finder = (FinderFrame) esperarJanela(FinderFrame.class);
        pesquisar(finder, "identificador", EnumConstantsCriteria.EQUAL, idUsuario);
        esperar(() -> ((ContatoTable) campo(finder, "tblResultados")).getObjects().size() == 1);
        edt(() -> {
            ((ContatoButton) campo(finder, "btnSelecionarMarcados")).doClick();
            return null;
        });
        esperar(() -> frame.getCurrentObject() != null);
        assertEquals(grupo.getIdentificador(), ((Grupo) frame.getCurrentObject()).getIdentificador());
        ContatoTree disponivel = campo(frame, "treeMenu");
        // Counts the leaves of the available tree whose NodoGrupo has acessar equal to 1; leaves
        // holding other objects are skipped.
        int acessiveis = edt(() -> {
            int n = 0;
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) disponivel.getModel().getRoot();
            for (DefaultMutableTreeNode f = raiz.getFirstLeaf(); f != null; f = f.getNextLeaf()) {
                if (f.getUserObject() instanceof NodoGrupo && ((NodoGrupo) f.getUserObject()).getAcessar() == 1) {
                    n++;
                }
            }
            return n;
        });
        // On failure, the assertion message shows the recorded messages.
        assertTrue(acessiveis > 0, mensagens.toString());
    }

    /**
     * "Definir Acessos Generalizados" links the user picked to the group and company picked.
     */
    @Test
    void acessoGeneralizadoLigaUsuarioAoGrupo() throws Exception {
        BodyPanel body = abrirTela();
        GroupFrame frame = (GroupFrame) body.getContent();
        Grupo grupo = new Grupo();
        grupo.setDescricao("Grupo generalizado " + System.nanoTime());
        // The group is saved directly through the DAO rather than the screen, and deleted in
        // finally.
        grupo = (Grupo) Service.simpleSave(DAOFactory.getInstance().getDAOGrupo(), grupo);
        Long idGrupo = grupo.getIdentificador();
        // One HQL body serves both as the query for the check and, prefixed with delete, as the
        // cleanup.
        String hql = "from UsuarioEmpresa ue where ue.grupo.identificador = :g and ue.usuarioBasico.identificador = :u";
        // The link is looked up by the user's usuarioBasico id, not by the user's own id.
        Long idBasico = StaticObjects.getUsuario().getUsuarioBasico().getIdentificador();
        try {
            // Option 3 opens finders that are answered in this order: group, company, then user.
            SwingUtilities.invokeLater(() -> frame.processOption(new OptionMenu().setIdOption(3)));
            escolher(idGrupo, "btnSelecionarMarcados");
            escolher(StaticObjects.getLogedEmpresa().getIdentificador(), "btnSelecionarMarcados");
            // The user is picked with btnSelectAll, while the group and company use
            // btnSelecionarMarcados.
            escolher(StaticObjects.getUsuario().getIdentificador(), "btnSelectAll");
            // Either the success text or any message starting with Erro ends the wait, so a
            // failure stops it early and the assertion below shows what was said.
            esperar(() -> mensagens.contains("Operação finalizada.") || mensagens.stream().anyMatch(m -> m.startsWith("Erro")));
            List ligados = CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery(hql).setParameter("g", idGrupo).setParameter("u", idBasico).list());
            assertEquals(1, ligados.size(), mensagens.toString());
        } finally {
            // The link rows refer to the group through ue.grupo, so they are deleted before the
            // group itself.
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("delete " + hql).setParameter("g", idGrupo).setParameter("u", idBasico).executeUpdate());
            Service.simpleDelete(DAOFactory.getInstance().getDAOGrupo(), grupo);
        }
    }

    /**
     * In the finder that the screen opens, finds the record of that identifier and picks it with
     * that button.
     */
    private static void escolher(Long id, String botao) throws Exception {
        // Waits for a showing FinderFrame, runs an EQUAL search on identificador, expects one row
        // and clicks the given button. It returns only once that finder has stopped showing, so
        // the next call does not pick up the same window.
        FinderFrame finder = (FinderFrame) esperarJanela(FinderFrame.class);
        pesquisar(finder, "identificador", EnumConstantsCriteria.EQUAL, id);
        esperar(() -> ((ContatoTable) campo(finder, "tblResultados")).getObjects().size() == 1);
        edt(() -> {
            ((ContatoButton) campo(finder, botao)).doClick();
            return null;
        });
        esperar(() -> !finder.isShowing());
    }

    /**
     * Picks the two document types of that name through the table's search button, all of those
     * that the finder lists.
     */
    private static void escolherTiposDoc(GroupFrame frame, String nome) throws Exception {
        ContatoButton procurar = campo(frame, "btnProcurarTipoDoc");
        // Queued without waiting; esperarJanela then finds the finder that the click opens.
        SwingUtilities.invokeLater(procurar::doClick);
        FinderFrame finder = (FinderFrame) esperarJanela(FinderFrame.class);
        pesquisar(finder, "nome", EnumConstantsCriteria.LIKE, nome);
        // Exactly two rows are expected: the types saved with this run's unique prefix.
        esperar(() -> ((ContatoTable) campo(finder, "tblResultados")).getObjects().size() == 2);
        edt(() -> {
            ((ContatoButton) campo(finder, "btnSelectAll")).doClick();
            return null;
        });
        // Waits until both picked types have reached the screen's table.
        esperar(() -> ((ContatoTable) campo(frame, "tblTipoDocFinanceiro")).getObjects().size() == 2);
    }

    /**
     * Opens the screen through its node of the menu tree, in a new tab of the main window.
     */
    private static BodyPanel abrirTela() throws Exception {
        // On the event thread, opens the first menu leaf whose node's frame class is GroupFrame
        // through MenuDispatcher, then returns the main window's body panel.
        BodyPanel aberta = edt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            for (DefaultMutableTreeNode n = raiz.getFirstLeaf(); n != null; n = n.getNextLeaf()) {
                NodoMenuTree tela = (NodoMenuTree) n.getUserObject();
                if (GroupFrame.class.getName().equals(tela.getNodo().getNodo().getFrameClass())) {
                    MenuDispatcher.getInstance().changeResource(tela);
                    return MainFrame.getInstance().getBodyPanel();
                }
            }
            // Thrown when no leaf matches; edt rethrows it on the test thread.
            throw new IllegalStateException("A tela de grupos não está no menu.");
        });
        // Called on the test thread, after the opening call has returned.
        TestStart.aguardarMensagens();
        return aberta;
    }

    private static void clicar(JButton botao) throws Exception {
        // A disabled button fails the test here, with its tooltip in the message.
        assertTrue(edt(botao::isEnabled), "botão desabilitado: " + botao.getToolTipText());
        edt(() -> {
            // The listeners run inside invokeAndWait, so a modal dialog they raise holds this call
            // until the answering thread closes it.
            botao.doClick();
            return null;
        });
    }

    /**
     * Runs the callable on the event thread and waits. The result is passed back in ret, and any
     * Exception thrown is kept in erro and rethrown on the caller's thread.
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
     * Overload for lambdas that yield nothing; if r throws, invokeAndWait reports it as an
     * InvocationTargetException.
     */
    private static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    private static void esperar(Callable<Boolean> condicao) throws Exception {
        // Up to 600 tries, 100 ms apart, so about one minute before the failure below.
        for (int i = 0; i < 600; i++) {
            if (edt(condicao)) {
                return;
            }
            Thread.sleep(100);
        }
        // The failure lists every message recorded so far.
        throw new AssertionError("condição não atingida; mensagens: " + mensagens);
    }

    /**
     * Keeps the last showing window of that type in getWindows order, and returns it once one is
     * found; if none appears, the esperar failure is thrown after about a minute.
     */
    private static Window esperarJanela(Class tipo) throws Exception {
        Window[] found = new Window[1];
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Types a search into the finder (the field of that path, the operator, the value) and runs it.
     */
    private static void pesquisar(FinderFrame finder, String path, EnumConstantsCriteria criterio, Object valor) throws Exception {
        // On the event thread, selects the field whose path matches and the operator whose
        // restriction equals criterio, sets the value and runs the query. When several items
        // match, the last one stays selected; when none does, the combo keeps its current item.
        edt(() -> {
            ContatoComboBox campos = campo(finder, "cmbCampos");
            for (int i = 0; i < campos.getItemCount(); i++) {
                if (path.equals(((SearchClassField) campos.getItemAt(i)).getPathField())) {
                    campos.setSelectedIndex(i);
                }
            }
            ContatoComboBox op = campo(finder, "cmbOp");
            for (int i = 0; i < op.getItemCount(); i++) {
                if (((RestrictionOption) op.getItemAt(i)).getRestriction() == criterio) {
                    op.setSelectedIndex(i);
                }
            }
            ((MutableComponent) campo(finder, "txtValor")).setValue(valor);
            ((ContatoButton) campo(finder, "btnExecuteQuery")).doClick();
            return null;
        });
    }

    /**
     * Only fields declared on the object's own class are found, private ones included; a field
     * inherited from a superclass throws NoSuchFieldException.
     */
    private static <T> T campo(Object o, String nome) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /**
     * Turns the checked reflection exception into an unchecked one, so this can be called inside
     * Runnable lambdas such as the one given to edt for setText.
     */
    private static ContatoTextField descricao(GroupFrame frame) {
        try {
            return campo(frame, "txtDescricaoGrupo");
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Answers each message box "yes" (or OK, with the choice offered first), and keeps its text.
     */
    private static void responderMensagens() {
        // Every 100 ms, on the event thread: a showing ShowErrorMsgLogFrame has the text of its
        // first content-pane component recorded and is disposed. Any other showing JDialog that
        // holds a JOptionPane is recorded and answered.
        while (true) {
            try {
                Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof ShowErrorMsgLogFrame && w.isShowing()) {
                            // an error of the save: its message kept, closed
                            String t = ((JLabel) ((JDialog) w).getContentPane().getComponent(0)).getText();
                            // The html wrapper is removed so that tests can compare the plain text
                            // with contains.
                            mensagens.add(t.replace("<html>", "").replace("</html>", ""));
                            w.dispose();
                        } else if (w instanceof JDialog && w.isShowing()) {
                            JOptionPane pane = optionPane((JDialog) w);
                            if (pane != null) {
                                // texto returns null for a component message without a text field,
                                // and that null is added to the list as it is.
                                mensagens.add(texto(pane.getMessage()));
                                // a choice: the one offered first
                                pane.setInputValue(pane.getInitialSelectionValue());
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
     * Searches depth-first for the first JOptionPane and returns null when the dialog holds none,
     * so such dialogs stay open.
     */
    private static JOptionPane optionPane(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                JOptionPane p = optionPane((Container) child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * For a component message, returns the text of the first text component found depth-first, or
     * null; any other message goes through String.valueOf.
     */
    private static String texto(Object message) {
        if (message instanceof Container) {
            for (Component c : ((Container) message).getComponents()) {
                String t = c instanceof javax.swing.text.JTextComponent ? ((javax.swing.text.JTextComponent) c).getText() : c instanceof Container ? texto(c) : null;
                if (t != null) {
                    return t;
                }
            }
            return null;
        }
        return String.valueOf(message);
    }
}
