package mentor.auxmain;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;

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
}
