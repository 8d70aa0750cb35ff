/*
 * Checks whether the company needs a fresh serial key and, if so, downloads the serial file from
 * the configured server and applies it. inserirSerialAutomatico first calls tentarBaixarNovaChave,
 * which loads today's serial for the company and decodes the date held in its key. Only when that
 * check returns true is the file fetched through the HTTP proxy into a temp file by getFile and
 * handed to AuxInsertSerial.processarArquivo. Every failure is logged and rethrown as
 * ExceptionValidation, with a message chosen by the kind of exception.
 */
package mentor.gui.frame.framework.validacao.inserirserial;

import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import mentor.gui.frame.framework.validacao.validacao.ValidacaoMentor;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionEncryptDecrypt;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.properties.NetworkProperties;
import mentorcore.tools.DateUtil;

import org.apache.commons.codec.DecoderException;
import org.jdom2.JDOMException;

public class InserirSerialAutomatico {

    /**
     * The download address is built once per instance from the server address in the network
     * properties.
     */
    private final String xmlFile = NetworkProperties.getInstance().getEnderecoServidorMentor() + "/mentor/check/serial_v1.file";
    private TLogger logger = TLogger.get(InserirSerialAutomatico.class);

    public void inserirSerialAutomatico(Empresa emp) throws ExceptionValidation {
        try {
            if (tentarBaixarNovaChave(emp)) {
                AuxInsertSerial aux = new AuxInsertSerial();
                aux.processarArquivo(getFile(emp));
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao acessar os arquivos.");
        } catch (DecoderException | JDOMException | NoSuchAlgorithmException | ExceptionEncryptDecrypt ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao processar o arquivo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao salvar as chaves.");
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionValidation("Erro ao salvar as chaves.");
        }
    }

    private File getFile(Empresa logada) throws IOException {
        // A new temp file is created on every call; nothing in this class deletes it.
        File arquivo = File.createTempFile("xml", ".xml");
        ToolDownloadWeb.downloadFileToServer(arquivo, xmlFile, CompProxy.getProxy(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
        return arquivo;
    }

    // A new key is only fetched when there is none or the current one is valid for less than 10 days
    private boolean tentarBaixarNovaChave(Empresa emp) throws ExceptionService, ExceptionEncryptDecrypt {
        // The time of day is stripped so the day difference below counts whole days.
        Date hoje = DateUtil.dataSemHora(new Date());
        SerialSistema serialSistema = ValidacaoMentor.getSerialSistema(emp, hoje);
        if (serialSistema != null) {
            Date dt = ValidacaoMentor.getDataDecifrada(serialSistema.getChave());
            // A day difference of 10 or more between today and the decoded key date keeps the
            // current key (for example 15 returns false), while 9 falls through and triggers a
            // download.
            if (DateUtil.diferenceDayBetweenDates(hoje, dt).intValue() >= 10) {
                return false;
            }
        }
        return true;
    }

}
