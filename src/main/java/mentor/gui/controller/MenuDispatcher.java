/*
 * Opens menu resources in the main window's body area and answers permission questions about them.
 * changeResource sends a picked tree entry to showForm, which builds a desktop frame by
 * reflection, or to showFormBI. The link methods go to another resource by selecting its menu
 * entry, then load the linked record or list into the panel shown and put it in edit or new mode.
 * The permission checks search either the loaded menu tree, where presence and the group flags
 * decide, or the group permissions stored for a user in a company.
 */
package mentor.gui.controller;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.UsuarioEmpresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.usuarioempresa.ServiceUsuarioEmpresaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.NotEmptyBodyPanelException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenUserPanel2Frame;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.BodyScroolWebPanel;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.web.WebERPInstructionsDialogFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class MenuDispatcher {

    /**
     * Created on the first getInstance call. The private constructor keeps every other caller from
     * building its own copy.
     */
    private static MenuDispatcher instance = null;

    public static MenuDispatcher getInstance() {
        if (instance == null) {
            instance = new MenuDispatcher();
        }
        return instance;
    }

    /**
     * The menu tree lives in the ImagePanel singleton. Every search below starts from its model
     * root.
     */
    private static JTree getMenuTree() {
        return ImagePanel.getInstance().getMenuTree();
    }

    private MenuDispatcher() {

    }

    /**
     * Returns null while no body scroll panel is open. Otherwise it returns the Nodo of the group
     * attached to the panel now shown.
     */
    public static Nodo getSelectedNodo() {
        return (MainFrame.getInstance().getBodyScroolPanel() != null) ? MainFrame.getInstance().getBodyScroolPanel().getNodoGrupo().getNodo() : null;
    }

    public static NodoGrupo getSelectedNodoGrupo() {
        return (MainFrame.getInstance().getBodyScroolPanel() != null) ? MainFrame.getInstance().getBodyScroolPanel().getNodoGrupo() : null;
    }

    /**
     * Shared by the static helpers to log failures that are also shown to the user, or only
     * logged.
     */
    private final static TLogger logger = TLogger.get(MenuDispatcher.class);

    /**
     * Only group and BI entries open anything, and entries of any other kind are ignored. A
     * failure while opening is logged and its message shown as an info dialog, so no exception
     * reaches the tree's caller.
     */
    public void changeResource(NodoMenuTree selectedResource) {

        if (selectedResource.isNodoGrupo()) {
            try {
                showForm(selectedResource.getNodo());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        } else if (selectedResource.isNodoBI()) {
            try {
                showFormBI(selectedResource.getBusinessIntelligenceTemp());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Titles the tab with recurso.toString() and passes no NodoGrupo, so this panel is not tied to
     * a menu permission entry.
     */
    private static void showFormBI(BusinessIntelligenceTemp recurso) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NotEmptyBodyPanelException {
        BodyScroolPanel bod = MainFrame.getInstance().newBodyScroolPanel(recurso.toString(), null);
        BIPlayBuildOpenUserPanel2Frame frame = new BIPlayBuildOpenUserPanel2Frame();
        // The forward focus keys are copied into a new set and Enter is added, so Enter moves
        // focus to the next field just as Tab does.
        HashSet conj = new HashSet(frame.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        frame.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        // The frame is placed, the links refreshed and the buttons reset to state 0 before
        // afterShow runs. This way the BI frame gets its data only once it is on screen.
        bod.getBodyPanel().putPanel(frame, recurso);
        bod.updateLinks();
        ManageComponents.manageButtonsState(0, bod);
        frame.afterShow(recurso);
    }

    public static void showFormWeb(Nodo recurso, String url) {

        BodyScroolWebPanel bod = new BodyScroolWebPanel();
        // The tab title takes the form "identificador - descricao", for example "42 - Clientes".
        MainFrame.getInstance().showbodyScrollWeb(bod, recurso.getIdentificador() + " - " + recurso.getDescricao(), url);

    }

    /**
     * A node with a web path is first offered through the web dialog. Desktop opening stops when
     * the dialog returns AC_OPEN_URL, when the system options set the web-only flag to 1, or when
     * the node is blocked for desktop use.
     */
    private static void showForm(NodoGrupo recurso) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NotEmptyBodyPanelException {
        boolean possuiWeb = false;
        if (TMethods.isStrWithData(recurso.getNodo().getPathWeb())) {
            possuiWeb = true;
            int res = WebERPInstructionsDialogFrame.show(StaticObjects.getOpcoesSistema(), recurso.getNodo());
            if (ToolMethods.isEqualsNumber(WebERPInstructionsDialogFrame.AC_OPEN_URL, res)) {
                return;
            } else if (StaticObjects.getOpcoesSistema() != null) {
                if (TMethods.isEquals(StaticObjects.getOpcoesSistema().getUtilizarApenasWebRecDisp(), (short) 1)) {
                    return;
                }
            }
            if (TMethods.isAffirmative(recurso.getNodo().getBloqueadoDesktop())) {
                DialogsHelper.showInfo("Somente é permitido o uso deste recurso em ambiente WEB.");
                return;
            }
        }

        // Three guards end the call quietly when no frame class is recorded: a null value, the
        // literal text "null", or a string with no data.
        if (recurso.getNodo().getFrameClass() == null) {
            return;
        }
        if (TMethods.isEquals("null", recurso.getNodo().getFrameClass())) {
            return;
        }
        if (!TMethods.isStrWithData(recurso.getNodo().getFrameClass())) {
            return;
        }

        // The flag tells the catch below where the ClassNotFoundException came from. Before it is
        // set, the failure came from the bare lookup. After it is set, the failure came from
        // createFrameWithClass.
        boolean classeEncontrada = false;
        try {
            // The class is looked up before any tab is created. A missing class therefore fails
            // before an empty body panel is added.
            Class.forName(recurso.getNodo().getFrameClass());
            classeEncontrada = true;
            BodyScroolPanel bod = MainFrame.getInstance().newBodyScroolPanel(recurso.getNodo().getIdentificador() + " - " + recurso.getNodo().getDescricao(), recurso);
            Container frame = createFrameWithClass((recurso.getNodo().getFrameClass()));

            bod.getBodyPanel().putPanel(frame, recurso);
            bod.updateLinks();
            ManageComponents.manageButtonsState(0, bod);

            // Clears the screen only after the panel is placed and the buttons are set, so the
            // form starts empty.
            if (frame instanceof BasePanel) {
                ((BasePanel) frame).clearScreen();
            }
            // Counted only after the frame opened without an exception. A failed open leaves the
            // usage count unchanged.
            processUserAcessCount(recurso);
        } catch (ClassNotFoundException ex) {
            // A lookup failure is swallowed only for nodes that also have a web path. For example,
            // a node with a web path whose frame class is absent from the classpath just returns.
            // The same node without a web path passes the exception up to changeResource.
            if (!possuiWeb || classeEncontrada) {
                throw ex;
            }
        }

    }

    /**
     * Moves from the current panel to the link's target class and loads the link's list or single
     * object there. The old content is captured first, so it can be told about the new panel
     * through processLink.
     */
    public static void processLinkGoToResource(LinkClass link) {
        try {
            Component old = (MainFrame.getInstance().getBodyPanel() != null) ? MainFrame.getInstance().getBodyPanel().getContent() : null;
            // The link state maps to a component operation as getOperation does: 1 gives 1, 2
            // gives 0, 3 gives 1, and anything else gives 4.
            int state = link.getState();
            int op = 0;
            if (state == 1) {
                op = 1;
            } else if (state == 2) {
                op = 0;
            } else if (state == 3) {
                op = 1;
            } else if (state == 4) {
                op = 4;
            } else {
                op = 4;
            }
            // openNewTabComponent returns whatever content is shown after the selection. The class
            // comparison below is what decides whether the target actually opened.
            Component cer = openNewTabComponent(link.getClassGoTo(), link.getState());
            if (MainFrame.getInstance().getBodyPanel().getContent().getClass().equals(link.getClassGoTo())) {
                cer = MainFrame.getInstance().getBodyPanel().getContent();
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), state, op);
                if (cer instanceof AfterShow) {
                    ((AfterShow) cer).afterShow();
                }
                if (cer instanceof BasePanel) {
                    BasePanel bp = (BasePanel) cer;
                    if (link.getCurrentList() != null) {
                        bp.setList(link.getCurrentList());
                    } else {
                        // Without a list, the single current object is wrapped in a one-element
                        // list, so the panel can still navigate to it with first().
                        List list = new ArrayList();
                        list.add(link.getCurrentObject());
                        ((BasePanel) cer).setList(list);
                    }

                    // For state 2, newAction runs before first(). For states 1 and 3, first() runs
                    // before editAction, so the record edited is the first in the list that was
                    // loaded.
                    if (((state == 2) && (bp instanceof New))) {
                        ((New) bp).newAction();
                    }
                    bp.first();
                    if (((state == 1) || (state == 3)) && (bp instanceof Edit)) {
                        ((Edit) bp).editAction();
                    }
                }
                ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());

                if (old != null && (old instanceof LinkedClass)) {
                    ((LinkedClass) old).processLink(link, cer);
                }

            } else {
                // When the content shown is not the target class, the target is treated as not
                // reachable. The components are reset to state 0, which uses operation 4.
                DialogsHelper.showError("Não foi possível ir ao recurso, talvez não tenha permissão para acessá-lo.");
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, getOperation(0));
            }

        } catch (FrameDependenceException ex) {
            // A missing frame dependency clears the body and shows the exception's own message.
            MainFrame.getInstance().getBodyPanel().clear();
            DialogsHelper.showInfo(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            // The body panel may be absent here, so it is checked before clear(). Any other
            // failure ends with a generic message.
            if (MainFrame.getInstance().getBodyPanel() != null) {
                MainFrame.getInstance().getBodyPanel().clear();
            }
            ContatoDialogsHelper.showInfo("Não foi possível ir ao recurso selecionado.");
        }
    }

    /**
     * Maps a state to an operation. For example, state 3 gives 1, state 2 gives 0, and state 0 or
     * 7 gives 4.
     */
    private static int getOperation(int state) {
        int op = 0;
        if (state == 1) {
            op = 1;
        } else if (state == 2) {
            op = 0;
        } else if (state == 3) {
            op = 1;
        } else if (state == 4) {
            op = 4;
        } else {
            op = 4;
        }
        return op;

    }

    /**
     * Like processLinkGoToResource, but success is decided by whether the menu search found the
     * target class. Both newAction and editAction run after first(), and the component state is
     * applied after the panel's actions.
     */
    public static void gotToResource(LinkClass link) {
        try {
            int state = link.getState();
            int op = getOperation(state);
            Component cer = null;
            if (setSelectInTreeMenu(link.getClassGoTo().getCanonicalName())) {
                cer = MainFrame.getInstance().getBodyPanel().getContent();
                if (cer instanceof AfterShow) {
                    ((AfterShow) cer).afterShow();
                }
                if (cer instanceof BasePanel) {
                    BasePanel bp = (BasePanel) cer;
                    if (link.getCurrentList() != null) {
                        bp.setList(link.getCurrentList());
                        bp.first();
                    } else {
                        List list = new ArrayList();
                        list.add(link.getCurrentObject());
                        ((BasePanel) cer).setList(list);
                        bp.first();

                    }
                    if ((state == 1) || (state == 3)) {
                        if (bp instanceof Edit) {
                            ((Edit) bp).editAction();
                        }
                    } else if (state == 2) {
                        if (bp instanceof New) {
                            ((New) bp).newAction();
                        }
                    }

                }
                // The navigator buttons are refreshed both before and after manageComponentsState,
                // so their final state follows the component state that was just applied.
                ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), state, op);
                ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());

            } else {
                DialogsHelper.showError("Não foi possível ir ao recurso, talvez não tenha permissão para acessá-lo.");
            }
        } catch (FrameDependenceException ex) {
            MainFrame.getInstance().getBodyPanel().clear();
            DialogsHelper.showInfo(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            MainFrame.getInstance().getBodyPanel().clear();
            ContatoDialogsHelper.showInfo("Não foi possível ir ao recurso selecionado.");
        }
    }

    /**
     * Selects the menu entry for the class without checking whether it was found. It then returns
     * the content now shown, which may still be the previous panel.
     */
    public static Component openNewTabComponent(Class classe, int state) throws FrameDependenceException {
        Component cer = null;
        setSelectInTreeMenu(classe.getCanonicalName());
        cer = MainFrame.getInstance().getBodyPanel().getContent();
        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), state, getOperation(state));
        ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());
        if (cer instanceof AfterShow) {
            ((AfterShow) cer).afterShow();
        }
        return cer;
    }

    /**
     * The search starts from the root's children, so the root's own entry is never compared. The
     * selection is cleared afterward, so the tree keeps no highlighted entry, and only the
     * returned flag reports the match.
     */
    private static boolean setSelectInTreeMenu(String pathResourse) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) getMenuTree().getModel().getRoot();
        boolean b = selectPath(Collections.list(node.children()), pathResourse);
        getMenuTree().clearSelection();
        return b;
    }

    /**
     * Depth-first search, where the first group node whose frame class matches wins. The
     * comparison here ignores case, unlike the exact matches used by the permission checks.
     */
    private static boolean selectPath(ArrayList<TreeNode> nodes, String pathClass) {
        if ((nodes == null) || (nodes.isEmpty())) {
            return false;
        }
        for (TreeNode temp : nodes) {
            DefaultMutableTreeNode d = (DefaultMutableTreeNode) temp;

            NodoMenuTree aux = (NodoMenuTree) d.getUserObject();
            if (aux.isNodoGrupo()) {
                NodoGrupo au = aux.getNodo();
                if ((pathClass != null) && (au.getNodo() != null)) {
                    if ((au.getNodo().getFrameClass() != null) && (pathClass.equalsIgnoreCase(au.getNodo().getFrameClass()))) {
                        // Selecting the full path of the matching node is what this search does to
                        // the tree before setSelectInTreeMenu clears the selection.
                        getMenuTree().setSelectionPath(new TreePath(d.getPath()));
                        return true;
                    }
                }
            }
            if (selectPath(Collections.list(d.children()), pathClass)) {
                return true;
            }
        }
        return false;
    }

    ////ACESSOS ESPECIAIS
    public static boolean canAcess(Class toAcess) {
        // A class counts as accessible when any group node in the loaded menu tree names its
        // canonical class name. No permission flag is checked here.
        return canAcess((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess.getCanonicalName());
    }

    public static boolean canAcess(Long idNodo) {
        return canAcess((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), idNodo);
    }

    public static boolean canAcess(String toAcess) {
        return canAcess((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess);
    }

    public static NodoGrupo getNodoGrupo(Class toAcess) {
        return getNodoGrupo((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess.getCanonicalName());
    }

    public static NodoGrupo getNodoGrupo(String toAcess) {
        return getNodoGrupo((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), toAcess);
    }

    public static boolean canEdit(String pathClass) {
        return canEdit((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), pathClass);
    }

    /**
     * Searches depth-first for a group node whose frame class equals pathClass exactly and whose
     * edit flag is 1. A matching node without the flag does not stop the search, so another node
     * with the same class can still grant edit. A node with no user object returns false before
     * its children are visited.
     */
    public static boolean canEdit(DefaultMutableTreeNode node, String pathClass) {
        if ((pathClass == null) || (node.getUserObject() == null)) {
            return false;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                if ((pathClass.equals(au.getNodo().getFrameClass())) && (ToolMethods.isEquals(au.getEditar(), (short) 1))) {
                    return true;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (canEdit((DefaultMutableTreeNode) node.getChildAt(i), pathClass)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canDelete(String pathClass) {
        return canDelete((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), pathClass);
    }

    /**
     * Same search as canEdit, but the delete flag (getExcluir) must be 1.
     */
    public static boolean canDelete(DefaultMutableTreeNode node, String pathClass) {
        if ((pathClass == null) || (node.getUserObject() == null)) {
            return false;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                if ((pathClass.equals(au.getNodo().getFrameClass())) && (ToolMethods.isEquals(au.getExcluir(), (short) 1))) {
                    return true;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (canDelete((DefaultMutableTreeNode) node.getChildAt(i), pathClass)) {
                return true;
            }
        }
        return false;
    }

    public static boolean canInsert(String pathClass) {
        return canInsert((DefaultMutableTreeNode) getMenuTree().getModel().getRoot(), pathClass);
    }

    /**
     * Same search as canEdit, but the insert flag (getInserir) must be 1.
     */
    public static boolean canInsert(DefaultMutableTreeNode node, String pathClass) {
        if ((pathClass == null) || (node.getUserObject() == null)) {
            return false;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                if ((pathClass.equals(au.getNodo().getFrameClass())) && (ToolMethods.isEquals(au.getInserir(), (short) 1))) {
                    return true;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (canInsert((DefaultMutableTreeNode) node.getChildAt(i), pathClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Access here means only that the class appears on some group node in the tree. A node with no
     * user object ends the search at that node.
     */
    private static boolean canAcess(DefaultMutableTreeNode node, String pathClass) {
        if ((pathClass == null) || (node.getUserObject() == null)) {
            return false;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                if (pathClass.equals(au.getNodo().getFrameClass())) {
                    return true;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (canAcess((DefaultMutableTreeNode) node.getChildAt(i), pathClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on the Nodo's identificador instead of the frame class. Long.equals is true only for
     * another Long with the same value.
     */
    private static boolean canAcess(DefaultMutableTreeNode node, Long idNodo) {
        if ((idNodo == null) || (node.getUserObject() == null)) {
            return false;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null)) {
                if (idNodo.equals(au.getNodo().getIdentificador())) {
                    return true;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (canAcess((DefaultMutableTreeNode) node.getChildAt(i), idNodo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first group node found depth-first with an exactly equal frame class, or null
     * when none matches or pathClass is null.
     */
    private static NodoGrupo getNodoGrupo(DefaultMutableTreeNode node, String pathClass) {
        if ((pathClass == null) || (node.getUserObject() == null)) {
            return null;
        }
        NodoMenuTree aux = (NodoMenuTree) node.getUserObject();
        if (aux.isNodoGrupo()) {
            NodoGrupo au = aux.getNodo();
            if ((au.getNodo() != null) && (au.getNodo().getFrameClass() != null)) {
                if (pathClass.equals(au.getNodo().getFrameClass())) {
                    return au;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            NodoGrupo n = null;
            if ((n = getNodoGrupo((DefaultMutableTreeNode) node.getChildAt(i), pathClass)) != null) {
                return n;
            }
        }
        return null;
    }

    /**
     * Skipped when no user is logged in or the user has no identificador. A service failure is
     * only logged, so opening the form is never undone by the counter.
     */
    private static void processUserAcessCount(NodoGrupo recurso) {
        if ((StaticObjects.getUsuario() != null) && (StaticObjects.getUsuario().getIdentificador() != null)) {
            try {
                NodoUsuario nodoUsuario = getNodoUsuario(recurso, StaticObjects.getUsuario());
                // A count loaded as 5 is saved as 6. A new record starts at 0, so the first open
                // saves 1.
                nodoUsuario.setAccessCount(nodoUsuario.getAccessCount() + 1L);
                Service.simpleSave(DAOFactory.getInstance().getDAONodoUsuario(), nodoUsuario);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }

        }
    }

    private static NodoUsuario getNodoUsuario(NodoGrupo recurso, Usuario user) throws ExceptionService {
        // Looks up the usage record by both user and Nodo. When more than one matches, the first
        // one the iterator returns is used.
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAONodoUsuario().getVOClass());
        b.and().equal("usuario", user);
        b.and().equal("nodo", recurso.getNodo());
        Collection c = Service.executeSearch(b);
        if (c.isEmpty()) {
            // The new record is returned unsaved. processUserAcessCount saves it after
            // incrementing.
            NodoUsuario nodoUsuario = new NodoUsuario();
            nodoUsuario.setAccessCount(0L);
            nodoUsuario.setNodo(recurso.getNodo());
            nodoUsuario.setUsuario(user);
            return nodoUsuario;
        } else {
            return (NodoUsuario) c.iterator().next();
        }
    }

    /**
     * Every failure, including instantiation errors and a class that is not a Container, is
     * rethrown as ClassNotFoundException, so callers handle only that type. Note that showForm's
     * catch passes these failures on to changeResource even for nodes with a web path.
     */
    public static Container createFrameWithClass(final String frameName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        try {
            Class frameClass = Class.forName(frameName);
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // Container fails at the cast and lands in the generic catch.
            Container container = (Container) frameClass.newInstance();
            return container;
        } catch (ClassNotFoundException ex) {
            System.out.println(frameName);
            throw new ClassNotFoundException("O recurso selecionado não existe, ou o seu cadastro está errado!");
        } catch (Exception ex) {
            System.out.println(frameName);
            logger.error(ex.getClass(), ex);
            throw new ClassNotFoundException(ex.getMessage());
        }

    }

    /////CONTROLE DE ACESSO DO GRUPO DE USUARIOS////////////////////////////////
    /**
     * ACESSO BY USER
     *
     * @throws java.lang.ClassNotFoundException
     */
    public static Boolean canAcessByUser(Usuario user, Empresa emp, Class toAcess) throws ClassNotFoundException {
        return canAcessByUserInternal(getNodosUsuarioEmpresa(user, emp), user, toAcess.getCanonicalName());
    }

    private static boolean canAcessByUserInternal(List<NodoGrupo> nodo, Usuario user, String classPatch) {
        // Any group entry with an equal frame class and an access flag of 1 grants access. An
        // empty list gives false.
        for (NodoGrupo n : nodo) {
            if (ToolMethods.isEquals(n.getNodo().getFrameClass(), classPatch) && ToolMethods.isEquals(n.getAcessar(), (short) 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * EDITAR BY USER
     *
     * @throws java.lang.ClassNotFoundException
     */
    public static Boolean canEditByUser(Usuario user, Class toAcess, Empresa emp) throws ClassNotFoundException {
        return canEditByUserInternal(getNodosUsuarioEmpresa(user, emp), user, toAcess.getCanonicalName());
    }

    private static boolean canEditByUserInternal(List<NodoGrupo> nodo, Usuario user, String classPatch) {
        // Any group entry with an equal frame class and an edit flag of 1 grants edit. An empty
        // list gives false.
        for (NodoGrupo n : nodo) {
            if (ToolMethods.isEquals(n.getNodo().getFrameClass(), classPatch) && ToolMethods.isEquals(n.getEditar(), (short) 1)) {
                return true;
            }
        }
        return false;
    }

    private static List<NodoGrupo> getNodosUsuarioEmpresa(Usuario user, Empresa emp) throws ClassNotFoundException {
        // The user-company service comes from the Spring context instead of the DAOFactory used
        // elsewhere in this class.
        ServiceUsuarioEmpresaImpl serviceGroup = (ServiceUsuarioEmpresaImpl) Context.get(ServiceUsuarioEmpresaImpl.class);
        UsuarioEmpresa userComp = serviceGroup.getByUserEmpresa(user, emp);
        // A user with no link to the company is reported as a ClassNotFoundException carrying a
        // message. Both public by-user checks therefore surface it through the exception type they
        // already declare.
        if (ToolMethods.isNull(userComp)) {
            throw new ClassNotFoundException("Nenhuma permissão encontrada para o usúario nesta empresa!");
        }
        return userComp.getGrupo().getNodosGrupo();
    }

}
