package mentor.service.impl.manifestoCteSefaz;

import java.security.SecureRandom;

public class UtilSefazManifestoCte {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The random numeric code of the access key (cMDF): eight digits.
     */
    public static String getNrAleatorio() {
        return String.format("%08d", RANDOM.nextInt(100000000));
    }
}
