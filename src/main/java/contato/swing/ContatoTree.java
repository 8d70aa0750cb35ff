package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree of the program's screens.
 */
public class ContatoTree extends JTree implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoTree() {
        super(new DefaultTreeModel(new DefaultMutableTreeNode()));
        putClientProperty(ACCESS, DONT_CONTROLLER);
    }

    /**
     * Opens the tree down to the given node and every node below it.
     */
    public void expandSelectedNodosTree(DefaultMutableTreeNode node) {
        if (node == null) {
            return;
        }
        java.util.Enumeration e = node.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            expandPath(new TreePath(n.getPath()));
        }
    }

    /**
     * Turns dragging nodes out of the tree on or off.
     */
    public void setEnableAndDrop(boolean enable) {
        setDragEnabled(enable);
    }

    @Override
    public void clear() {
        setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
    }
}
