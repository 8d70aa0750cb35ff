/*
 * Tests iniciarValidacao, the licence check, and expects it to refuse with ExceptionValidation in
 * three cases. These are: no key stored for the logged company, a stored key that fails the check,
 * and an error raised inside the check itself. Each test changes shared state and undoes it in
 * finally. That state is a saved serial row, the logged company in StaticObjects and the
 * servidor.mentor system property.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionValidation;

import org.apache.commons.codec.binary.Hex;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainFrameTest {

    /**
     * With no key, or with a key that the vendor has not signed, the licence check refuses.
     */
    @Test
    void validacaoRecusaSemChaveDoFornecedor() throws Exception {
        TestStart.logar();
        // Relies on the database holding no system key for the logged company when the test
        // starts.
        ExceptionValidation semChave = assertThrows(ExceptionValidation.class, () -> MainFrame.getInstance().iniciarValidacao());
        assertEquals("Não há uma chave do sistema válida para esta empresa. Entre em contato com o suporte para obter uma nova chave.",
                semChave.getMessage());

        String cnpj = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
        SerialSistema serial = new SerialSistema();
        serial.setEmpresa(StaticObjects.getLogedEmpresa());
        serial.setDataCadastro(new Date());
        serial.setDataLimite(new SimpleDateFormat("yyyyMMdd").parse("20991231"));
        // The key is the hex of the UTF-8 bytes of "<cnpj>;20991231" followed by ":00". The part
        // after the colon is not a vendor signature, so the check must answer with the invalid-key
        // message and not the missing-key one.
        serial.setChave(Hex.encodeHexString((cnpj + ";20991231").getBytes(StandardCharsets.UTF_8)) + ":00");
        // The saved instance returned by the service is kept so that the same row is deleted
        // afterwards.
        serial = (SerialSistema) Service.simpleSave(DAOFactory.getInstance().getDAOSerialSistema(), serial);
        try {
            ExceptionValidation forjada = assertThrows(ExceptionValidation.class, () -> MainFrame.getInstance().iniciarValidacao());
            assertEquals("Chave do sistema inválida.", forjada.getMessage());
        } finally {
            // Deleted in finally so that later tests again find no key for the company.
            Service.simpleDelete(DAOFactory.getInstance().getDAOSerialSistema(), serial);
        }
    }

    /**
     * An error inside the check refuses as the check does, so that the login ends the program: here
     * a company without a person, once the vendor's blocked-customer list (a local file) is read.
     */
    @Test
    void erroDentroDaValidacaoRecusa() throws Exception {
        TestStart.logar();
        Path servidor = Files.createTempDirectory("servidor");
        Files.createDirectories(servidor.resolve("mentor/check"));
        // An empty client list written under mentor/check in the temporary directory, so reading
        // the blocked-customer list succeeds and the check goes on to the company.
        Files.write(servidor.resolve("mentor/check/clientes_bloqueados_v1.file"), "<clientes/>".getBytes(StandardCharsets.UTF_8));
        Empresa logada = StaticObjects.getLogedEmpresa();
        Empresa semPessoa = new Empresa();
        // The replacement company keeps the logged identifier but has no person, so following its
        // person to the CNPJ fails with a NullPointerException inside the check.
        semPessoa.setIdentificador(logada.getIdentificador());
        // The check reads its server base from this property, here a file: URL to the temporary
        // directory.
        System.setProperty("servidor.mentor", "file:" + servidor.toAbsolutePath());
        StaticObjects.setLogedEmpresa(semPessoa);
        try {
            ExceptionValidation erro = assertThrows(ExceptionValidation.class, () -> MainFrame.getInstance().iniciarValidacao());
            // The cause's text is given as the failure message, so an unexpected cause shows up in
            // the report.
            assertTrue(erro.getCause() instanceof NullPointerException, String.valueOf(erro.getCause()));
        } finally {
            // Both the logged company and the property are restored, so later tests in the same
            // JVM see the real login.
            StaticObjects.setLogedEmpresa(logada);
            System.clearProperty("servidor.mentor");
        }
    }
}
