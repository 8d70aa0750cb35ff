package mentor.gui.frame.framework.web;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesSistema;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

import mentor.gui.controller.MenuDispatcher;

/**
 * Tells the user that a resource of the menu also runs on the web version, and asks whether to
 * stay on the desktop or open it in a tab of the web version.
 */
public class WebERPInstructionsDialogFrame {

    public static final int AC_OPEN_URL = 1;
    public static final int AC_CONTINUAR = 0;

    /**
     * Returns AC_OPEN_URL when the user goes to the web version, AC_CONTINUAR otherwise.
     */
    public static int show(OpcoesSistema opcoes, Nodo nodo) {
        if (GraphicsEnvironment.isHeadless()) {
            return AC_CONTINUAR;
        }
        Object[] options = {"Continuar no desktop", "Usar a versão WEB"};
        int op = JOptionPane.showOptionDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                "O recurso " + nodo.getDescricao() + " está disponível na versão WEB do sistema, no caminho:\n" + nodo.getPathWeb(),
                "Versão WEB", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
        if (op != 1) {
            return AC_CONTINUAR;
        }
        MenuDispatcher.showFormWeb(nodo, nodo.getPathWeb());
        return AC_OPEN_URL;
    }
}
