package mentor.auxmain;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Arrays;
import javax.swing.SwingUtilities;

import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;

import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

/**
 * The program as the start leaves it, on the database that db/create-db.sh makes: Spring up, and
 * the seed user logged in to the seed company (behind the licence check, which is not run).
 */
public class TestStart {

    public static void iniciarSpring() {
        if (ConfApplicationContext.getApplicationContext() == null) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProvider());
        }
    }

    public static void logar() throws Exception {
        iniciarSpring();
        if (StaticObjects.getUsuario() == null) {
            String erro = LoginFrame.login(ServiceLoginOtimizado.getEmpresas().get(0), "mentor", "mentor");
            if (erro != null) {
                throw new IllegalStateException(erro);
            }
        }
    }

    /**
     * Waits, off the event thread, until the messages that the last step queued (a screen's opening
     * runs its afterShow later) are answered by the test's watcher, as a user answers a message
     * before the next click: a finder opened behind one takes it as owner and closes with it.
     */
    public static void aguardarMensagens() throws Exception {
        boolean[] aberta = {true};
        for (int i = 0; i < 600 && aberta[0]; i++) {
            Thread.sleep(i == 0 ? 0 : 100);
            SwingUtilities.invokeAndWait(() -> aberta[0] = Arrays.stream(Window.getWindows())
                    .anyMatch(w -> w instanceof Dialog && ((Dialog) w).isModal() && w.isVisible()));
        }
        if (aberta[0]) {
            throw new IllegalStateException("A modal message was left unanswered.");
        }
    }
}
