/*
 * Single shared panel whose tree mirrors the NodoGrupo hierarchy built by UtilMontaNodosNodoGrupo,
 * with each node wrapped in a NodoMenuTree. A node is handed to MenuDispatcher.changeResource in
 * three ways: a single left click, Enter on the selection, or a selection made by code outside the
 * tree's own input. carregarMenu replaces the whole model and can be called again whenever the
 * group changes.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.service.StaticObjects;
import mentor.service.impl.grupousuarios.UtilMontaNodosNodoGrupo;

import mentorcore.exceptions.ExceptionService;

/**
 * Left side of the main window: the menu tree of the nodes that the logged user's group may open.
 */
public class ImagePanel extends JPanel {

    private static final TLogger logger = TLogger.get(ImagePanel.class);
    /**
     * Created on the first call to getInstance; its constructor also loads the menu for whoever is
     * logged in at that moment.
     */
    private static ImagePanel instance;
    private final JTree menuTree = new JTree(new DefaultMutableTreeNode());

    private ImagePanel() {
        setLayout(new BorderLayout());
        menuTree.setRootVisible(false);
        menuTree.setShowsRootHandles(true);
        menuTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Clicking a node or pressing Enter opens its screen; MenuDispatcher selects a path for the same effect.
        menuTree.addTreeSelectionListener(e -> {
            // Selections caused by the tree's own mouse or key events are skipped, because the
            // mouse and key listeners open those. This keeps a click from opening a node twice,
            // and lets the arrow keys move through the tree without opening anything. A null lead
            // path, as when setModel clears the selection, is ignored too.
            if (e.getNewLeadSelectionPath() == null || isTreeInputEvent()) {
                return;
            }
            abrirNodo(e.getNewLeadSelectionPath());
        });
        menuTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                TreePath path = menuTree.getPathForLocation(e.getX(), e.getY());
                // Only a single left press on a node opens it. A press on empty space gives a null
                // path, and the second press of a double click has a click count of 2, so it is
                // ignored.
                if (path != null && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
                    abrirNodo(path);
                }
            }
        });
        menuTree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter opens the current selection again each time it is pressed.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && menuTree.getSelectionPath() != null) {
                    abrirNodo(menuTree.getSelectionPath());
                }
            }
        });
        add(new JScrollPane(menuTree), BorderLayout.CENTER);
        // Runs after the listeners are attached, so the tree is filled only once it is fully
        // wired.
        carregarMenu();
    }

    public static ImagePanel getInstance() {
        if (instance == null) {
            // Lazily built on the first call; every later call returns the same panel.
            instance = new ImagePanel();
        }
        return instance;
    }

    public JTree getMenuTree() {
        return menuTree;
    }

    private boolean isTreeInputEvent() {
        AWTEvent evento = EventQueue.getCurrentEvent();
        // Only events whose source is this tree count. A selection set by other code while an
        // unrelated event is handled still opens the node.
        return evento instanceof InputEvent && evento.getSource() == menuTree;
    }

    private void abrirNodo(TreePath path) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        // Every node that toNodoMenuTree builds carries a NodoMenuTree, and this cast relies on
        // that.
        MenuDispatcher.getInstance().changeResource((NodoMenuTree) node.getUserObject());
    }

    /**
     * Builds the tree again from the logged user's group.
     */
    public void carregarMenu() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        // The group is looked up only when a user is logged in; without one, the tree is left
        // empty.
        Grupo grupo = StaticObjects.getUsuario() != null ? StaticObjects.getGrupoUsuario() : null;
        if (grupo != null) {
            try {
                root = toNodoMenuTree(new UtilMontaNodosNodoGrupo().montaNodoGrupo(grupo));
            } catch (ExceptionService ex) {
                // If building the nodes fails, the error is logged and shown, and the tree keeps
                // the empty root.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        // setModel discards the old expansion and selection; the null check in the selection
        // listener keeps that from opening anything.
        menuTree.setModel(new DefaultTreeModel(root));
    }

    private DefaultMutableTreeNode toNodoMenuTree(DefaultMutableTreeNode nodo) {
        // Copies the tree depth-first and keeps the child order. Each source node's user object
        // must be a NodoGrupo.
        DefaultMutableTreeNode menu = new DefaultMutableTreeNode(new NodoMenuTree((NodoGrupo) nodo.getUserObject()));
        for (int i = 0; i < nodo.getChildCount(); i++) {
            menu.add(toNodoMenuTree((DefaultMutableTreeNode) nodo.getChildAt(i)));
        }
        return menu;
    }
}
