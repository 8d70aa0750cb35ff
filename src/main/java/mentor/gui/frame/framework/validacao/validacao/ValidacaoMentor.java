package mentor.gui.frame.framework.validacao.validacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionEncryptDecrypt;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * The licence check: the logged company must hold a key, issued by the vendor, that is valid for
 * the day.
 *
 * A key is "hex(cnpj;yyyyMMdd):hex(signature)", the text signed with SHA256withRSA by the vendor.
 * Only the public half of the vendor's key pair is here, so a key can be checked but not made.
 */
public class ValidacaoMentor {

    private static final String CHAVE_PUBLICA = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA6VklPfMDrx2CKjIHQ/zjt8vkXiYX+32BINRQaUZI+lYB"
            + "iA2FU6IDrM3KXIMrIBvnX4gakxly1gB2ZHf23O5Pkls8ItfnTBDbhtEZsmKcdIhN7G6QwaKnyh4kfxsWr1ETqXUZ"
            + "EAkfRT6xXrzIoHtjXB1jrl3A224T655WzNQ7YTtS5ZdUIZQqp429LNHoR4ON62zunK0H3mNA80mIsG1Sh/SEEIne"
            + "3bGER9H0dcrsj9iLEuB6MROmdtPW6jyv8Lz1q6q/+YFi6Onra3yDQ3tPHkycfbBmpDnEXcXcnd1zfudvAr1yYan0"
            + "/2DgEEG3ach9xAzsepg7XzYn2VglJj0QVwIDAQAB";

    /**
     * The company's stored key that is still valid on the given day (the one that lasts longest),
     * or null.
     */
    public static SerialSistema getSerialSistema(Empresa empresa, Date data) throws ExceptionService {
        BaseCriteria criteria = BaseCriteria.create(SerialSistema.class);
        criteria.and().equal("empresa", empresa);
        criteria.and().greaterEqual("dataLimite", DateUtil.dataSemHora(data));
        criteria.descend("dataLimite");
        Collection serials = Service.executeSearch(criteria);
        return serials.isEmpty() ? null : (SerialSistema) serials.iterator().next();
    }

    /**
     * The last day that the key allows, once its signature is checked.
     */
    public static Date getDataDecifrada(String chave) throws ExceptionEncryptDecrypt {
        try {
            return new SimpleDateFormat("yyyyMMdd").parse(lerChave(chave)[1]);
        } catch (ParseException ex) {
            throw new ExceptionEncryptDecrypt("Chave do sistema inválida.");
        }
    }

    /**
     * The CNPJ and the last day held by a key whose signature is the vendor's.
     */
    public static String[] lerChave(String chave) throws ExceptionEncryptDecrypt {
        try {
            String[] partes = chave.split(":");
            byte[] texto = Hex.decodeHex(partes[0]);
            Signature assinatura = Signature.getInstance("SHA256withRSA");
            PublicKey publica = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(CHAVE_PUBLICA)));
            assinatura.initVerify(publica);
            assinatura.update(texto);
            String[] dados = new String(texto, StandardCharsets.UTF_8).split(";");
            if (partes.length != 2 || dados.length != 2 || !assinatura.verify(Hex.decodeHex(partes[1]))) {
                throw new ExceptionEncryptDecrypt("Chave do sistema inválida.");
            }
            return dados;
        } catch (DecoderException | RuntimeException | GeneralSecurityException ex) {
            throw new ExceptionEncryptDecrypt("Chave do sistema inválida.");
        }
    }

    /**
     * Refuses the company unless it holds a key of its own, signed by the vendor, valid on the day.
     */
    public static void validarChave(Empresa empresa, Date data) throws ExceptionValidation {
        SerialSistema serial;
        try {
            serial = getSerialSistema(empresa, data);
        } catch (ExceptionService ex) {
            throw new ExceptionValidation("Erro ao pesquisar a chave do sistema: " + ex.getMessage());
        }
        if (serial == null) {
            throw new ExceptionValidation("Não há uma chave do sistema válida para esta empresa. "
                    + "Entre em contato com o suporte para obter uma nova chave.");
        }
        try {
            String[] dados = lerChave(serial.getChave());
            String cnpj = empresa.getPessoa().getComplemento() != null ? empresa.getPessoa().getComplemento().getCnpj() : null;
            if (!dados[0].equals(cnpj) || DateUtil.dataSemHora(data).after(getDataDecifrada(serial.getChave()))) {
                throw new ExceptionValidation("A chave do sistema não vale para esta empresa nesta data.");
            }
        } catch (ExceptionEncryptDecrypt ex) {
            throw new ExceptionValidation(ex.getMessage());
        }
    }
}
