/*
 * Parses a key file as XML with DOCTYPE declarations refused and entities not expanded, then reads
 * each chave child of the root with ValidacaoMentor.lerChave. Only keys whose CNPJ equals the
 * logged company's CNPJ are saved. Each is saved as a new SerialSistema with today's registration
 * date and the limit date read from the key.
 */
package mentor.gui.frame.framework.validacao.inserirserial;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.validacao.validacao.ValidacaoMentor;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionEncryptDecrypt;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.codec.DecoderException;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Stores the keys of a vendor's key file ({@code <chaves><chave>...</chave></chaves>}) that belong
 * to the logged company.
 */
public class AuxInsertSerial {

    public void processarArquivo(File arquivo) throws IOException, JDOMException, DecoderException, NoSuchAlgorithmException,
            ExceptionEncryptDecrypt, ExceptionService {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        builder.setExpandEntities(false);
        Document doc = builder.build(arquivo);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // A company without a complemento gives a null CNPJ, and equals on the key's CNPJ is then
        // false, so no key is saved.
        String cnpj = empresa.getPessoa().getComplemento() != null ? empresa.getPessoa().getComplemento().getCnpj() : null;
        for (Element elem : doc.getRootElement().getChildren("chave")) {
            String chave = elem.getTextTrim();
            // lerChave throws on a badly formed or wrongly signed key instead of returning, so one
            // bad chave ends the loop and the method.
            if (!ValidacaoMentor.lerChave(chave)[0].equals(cnpj)) {
                continue;
            }
            SerialSistema serial = new SerialSistema();
            serial.setEmpresa(empresa);
            serial.setChave(chave);
            serial.setDataCadastro(new Date());
            // getDataDecifrada runs the signature check again to read the date.
            serial.setDataLimite(ValidacaoMentor.getDataDecifrada(chave));
            Service.simpleSave(DAOFactory.getInstance().getDAOSerialSistema(), serial);
        }
    }
}
