package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.vo.SerialSistema;

import java.nio.charset.StandardCharsets;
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

class MainFrameTest {

    /**
     * With no key, or with a key that the vendor has not signed, the licence check refuses.
     */
    @Test
    void validacaoRecusaSemChaveDoFornecedor() throws Exception {
        TestStart.logar();
        ExceptionValidation semChave = assertThrows(ExceptionValidation.class, () -> MainFrame.getInstance().iniciarValidacao());
        assertEquals("Não há uma chave do sistema válida para esta empresa. Entre em contato com o suporte para obter uma nova chave.",
                semChave.getMessage());

        String cnpj = StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj();
        SerialSistema serial = new SerialSistema();
        serial.setEmpresa(StaticObjects.getLogedEmpresa());
        serial.setDataCadastro(new Date());
        serial.setDataLimite(new SimpleDateFormat("yyyyMMdd").parse("20991231"));
        serial.setChave(Hex.encodeHexString((cnpj + ";20991231").getBytes(StandardCharsets.UTF_8)) + ":00");
        serial = (SerialSistema) Service.simpleSave(DAOFactory.getInstance().getDAOSerialSistema(), serial);
        try {
            ExceptionValidation forjada = assertThrows(ExceptionValidation.class, () -> MainFrame.getInstance().iniciarValidacao());
            assertEquals("Chave do sistema inválida.", forjada.getMessage());
        } finally {
            Service.simpleDelete(DAOFactory.getInstance().getDAOSerialSistema(), serial);
        }
    }
}
