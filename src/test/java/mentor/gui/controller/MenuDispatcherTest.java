package mentor.gui.controller;

import java.time.Duration;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import mentor.auxmain.TestStart;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class MenuDispatcherTest {

    /**
     * Choosing a screen's node in the menu opens the screen in a new tab.
     */
    @Test
    void nodoAbreSuaTela() throws Exception {
        TestStart.logar();
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
        NodoMenuTree tela = (NodoMenuTree) raiz.getFirstLeaf().getUserObject();
        // A screen that fails to open shows a modal message, which would hold the test.
        assertTimeoutPreemptively(Duration.ofMinutes(1), () -> MenuDispatcher.getInstance().changeResource(tela));
        assertEquals(tela.getNodo().getNodo().getFrameClass(), MainFrame.getInstance().getBodyPanel().getContent().getClass().getName());
        assertEquals(tela.getNodo(), MenuDispatcher.getSelectedNodoGrupo());
    }

    /**
     * A screen that reads its node's permissions while it is built (the base price table) finds
     * the node that opened it.
     */
    @Test
    void nodoVistoEnquantoATelaEConstruida() throws Exception {
        TestStart.logar();
        String classe = "mentor.gui.frame.vendas.tabelaprecobase.TabelaPrecoBaseFrame";
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
        NodoMenuTree tela = null;
        for (Enumeration e = raiz.depthFirstEnumeration(); e.hasMoreElements();) {
            Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (o instanceof NodoMenuTree && ((NodoMenuTree) o).isNodoGrupo()
                    && classe.equals(((NodoMenuTree) o).getNodo().getNodo().getFrameClass())) {
                tela = (NodoMenuTree) o;
            }
        }
        assertNotNull(tela);
        // The steps of MenuDispatcher.showForm up to the screen's construction.
        MainFrame.getInstance().newBodyScroolPanel(tela.toString(), tela.getNodo());
        assertEquals(tela.getNodo(), MenuDispatcher.getSelectedNodoGrupo());
        assertEquals(classe, MenuDispatcher.createFrameWithClass(classe).getClass().getName());
    }
}
