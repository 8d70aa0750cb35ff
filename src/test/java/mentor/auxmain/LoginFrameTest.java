/*
 * Starts Spring on the program's database through TestStart and logs in to the first company that
 * ServiceLoginOtimizado lists. LoginFrame.login returns the error text on failure and null on
 * success. Only a success fills StaticObjects with the user and the logged company, so the wrong
 * password is tried while no user is set yet.
 */
package mentor.auxmain;

import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class LoginFrameTest {

    @Test
    void loginRecusaSenhaErradaEAceitaACerta() throws Exception {
        TestStart.iniciarSpring();
        LoginOtimizadoEmpresa empresa = ServiceLoginOtimizado.getEmpresas().get(0);
        assertEquals("Empresa Exemplo", empresa.toString());

        assertEquals("Usuário ou senha inválidos.", LoginFrame.login(empresa, "mentor", "errada"));
        assertNull(StaticObjects.getUsuario());

        assertNull(LoginFrame.login(empresa, "mentor", "mentor"));
        assertEquals("mentor", StaticObjects.getUsuario().getUsuarioBasico().getLogin().getLogin());
        assertEquals(empresa.getIdentificador(), StaticObjects.getLogedEmpresa().getIdentificador());
    }
}
