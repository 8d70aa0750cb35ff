/*
 * Checks the logged-in company against a block list kept on the configured server. The list is
 * downloaded as XML, the company's CNPJ is hashed with MD5, and the hash is compared with the key
 * attribute of each child of the root element. A match throws ExceptionValidation with the
 * blocked-company message. A missing user, user identifier or company skips the check. Download,
 * parse and hashing errors are only logged, so when the list cannot be read the company is treated
 * as not blocked.
 */
package mentor.gui.frame.framework.validacao.validacao;

import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionValidation;
import mentorcore.properties.NetworkProperties;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class ValidacaoBloqueio {

    private final String xmlFile = NetworkProperties.getInstance().getEnderecoServidorMentor() + "/mentor/check/clientes_bloqueados_v1.file";
    TLogger logger = TLogger.get(ValidacaoBloqueio.class);

    /**
     * Only ExceptionValidation from a confirmed block reaches the caller. The three listed
     * exception types are logged and swallowed.
     */
    public void validaMentor(Empresa logada, Usuario user) throws ExceptionValidation {
        if (user == null) {
            return;
        }
        if (user.getIdentificador() == null) {
            return;
        }
        if (logada == null) {
            return;
        }
        try {
            validarBloqueioOnline(logada);
        } catch (IOException | JDOMException | NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private File getFile(Empresa logada) throws IOException {
        File arquivo = File.createTempFile("xml", ".xml");
        ToolDownloadWeb.downloadFileToServer(arquivo, xmlFile, CompProxy.getProxy(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP)));
        return arquivo;
    }

    private String getCNPJHash(String cnpj) throws NoSuchAlgorithmException {
        return ToolMD5.md5(cnpj);
    }

    private Boolean validarNoXML(File arquivo, String cnpjHash) throws JDOMException, IOException {
        SAXBuilder sAXBuilder = new SAXBuilder();
        // The parser rejects any document that declares a DOCTYPE and does not expand entities, so
        // only plain element content is read.
        sAXBuilder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        sAXBuilder.setExpandEntities(false);
        Document build = sAXBuilder.build(arquivo);
        Element root = build.getRootElement();
        List<Element> objects = root.getChildren();
        for (Element elem : objects) {
            // The comparison ignores case, so upper- and lower-case hex digests both match. The
            // first matching child ends the scan.
            if (elem.getAttributeValue("key").equalsIgnoreCase(cnpjHash)) {
                return true;
            }
        }
        return false;
    }

    private void validarBloqueioOnline(Empresa logada) throws ExceptionValidation, IOException, NoSuchAlgorithmException, JDOMException {
        File arquivo = getFile(logada);
        // The CNPJ is read through the company's person and its complement, and the same path
        // supplies the name and CNPJ for the error message.
        String cnpjHash = getCNPJHash(logada.getPessoa().getComplemento().getCnpj());
        Boolean bloqueado = validarNoXML(arquivo, cnpjHash);
        if (bloqueado) {
            throw new ExceptionValidation(MessagesBaseMentor.getErrorMsg("E.ERP.000013", logada.getPessoa().getNome(), logada.getPessoa().getComplemento().getCnpj()));
        }
    }

}
