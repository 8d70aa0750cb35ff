package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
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
    private static ImagePanel instance;
    private final JTree menuTree = new JTree(new DefaultMutableTreeNode());

    private ImagePanel() {
        setLayout(new BorderLayout());
        menuTree.setRootVisible(false);
        menuTree.setShowsRootHandles(true);
        menuTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Choosing a node opens its screen; MenuDispatcher selects a path for the same effect.
        menuTree.addTreeSelectionListener(e -> {
            if (e.getNewLeadSelectionPath() == null) {
                return;
            }
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getNewLeadSelectionPath().getLastPathComponent();
            MenuDispatcher.getInstance().changeResource((NodoMenuTree) node.getUserObject());
        });
        add(new JScrollPane(menuTree), BorderLayout.CENTER);
        carregarMenu();
    }

    public static ImagePanel getInstance() {
        if (instance == null) {
            instance = new ImagePanel();
        }
        return instance;
    }

    public JTree getMenuTree() {
        return menuTree;
    }

    /**
     * Builds the tree again from the logged user's group.
     */
    public void carregarMenu() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        Grupo grupo = StaticObjects.getUsuario() != null ? StaticObjects.getGrupoUsuario() : null;
        if (grupo != null) {
            try {
                root = toNodoMenuTree(new UtilMontaNodosNodoGrupo().montaNodoGrupo(grupo));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        menuTree.setModel(new DefaultTreeModel(root));
    }

    private DefaultMutableTreeNode toNodoMenuTree(DefaultMutableTreeNode nodo) {
        DefaultMutableTreeNode menu = new DefaultMutableTreeNode(new NodoMenuTree((NodoGrupo) nodo.getUserObject()));
        for (int i = 0; i < nodo.getChildCount(); i++) {
            menu.add(toNodoMenuTree((DefaultMutableTreeNode) nodo.getChildAt(i)));
        }
        return menu;
    }
}
