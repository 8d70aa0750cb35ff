/*
 * Checks how the main menu tree is built for the logged-in user's group. The test takes the tree's
 * root and finds the child labelled "Configurações". Under that area it finds the node whose
 * screen class is the user-group frame. It then checks the node's label and that its parent group
 * is the area's own node.
 */
package mentor.gui.frame.framework.main;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.frame.framework.main.model.NodoMenuTree;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class ImagePanelTest {

    /**
     * The seed group's menu: its areas under the root, each screen under its area.
     */
    @Test
    void menuDoGrupoDoUsuario() throws Exception {
        TestStart.logar();
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
        DefaultMutableTreeNode area = null;
        // The loop does not stop at a match, so the last child with that label is the one kept.
        for (int i = 0; i < raiz.getChildCount(); i++) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) raiz.getChildAt(i);
            if (n.getUserObject().toString().equals("Configurações")) {
                area = n;
            }
        }
        assertNotNull(area);
        NodoMenuTree tela = null;
        for (int i = 0; i < area.getChildCount(); i++) {
            NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) area.getChildAt(i)).getUserObject();
            // Each child holds a NodoMenuTree, and the screen's class name is reached through two
            // nested getNodo calls.
            if ("mentor.gui.frame.configuracoes.group.GroupFrame".equals(n.getNodo().getNodo().getFrameClass())) {
                tela = n;
            }
        }
        assertEquals("Grupo de Usuários", tela.toString());
        // The area node and the screen node share a model: the screen's parent group must equal
        // the node wrapped by the area.
        assertEquals(((NodoMenuTree) area.getUserObject()).getNodo(), tela.getNodo().getNodoGrupoPai());
    }
}
