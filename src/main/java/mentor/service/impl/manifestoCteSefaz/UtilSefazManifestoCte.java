package mentor.service.impl.manifestoCteSefaz;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.security.SecureRandom;

import mentor.service.StaticObjects;

public class UtilSefazManifestoCte {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The random numeric code of the access key (cMDF): eight digits.
     */
    public static String getNrAleatorio() {
        return String.format("%08d", RANDOM.nextInt(100000000));
    }

    /**
     * The MDF-e's QR code (qrCodMDFe): the national consultation address with the access key and
     * the environment of the billing options.
     */
    public static String getURLQRCode(ManifestoCteEletronico manifesto) {
        return "https://dfe-portal.svrs.rs.gov.br/mdfe/qrCode?chMDFe=" + manifesto.getChaveManifestoCte()
                + "&tpAmb=" + StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAmbiente();
    }
}
