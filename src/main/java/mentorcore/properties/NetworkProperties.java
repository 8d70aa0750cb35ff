package mentorcore.properties;

import com.touchcomp.basementor.model.vo.Proxy;

/**
 * The addresses of the vendor's servers, from the workstation settings.
 */
public class NetworkProperties {

    private static NetworkProperties instance;

    public static synchronized NetworkProperties getInstance() {
        if (instance == null) {
            instance = new NetworkProperties();
        }
        return instance;
    }

    /**
     * The proxy is the one the connection to the server goes through; the address itself comes
     * from the setting "servidor.atendimentos".
     */
    public String getEnderecoServidorAtendimentos(Proxy proxy) {
        return LocalProperties.getInstance().getProperty("servidor.atendimentos", null);
    }

    /**
     * The vendor's server of licence keys and versions, from the setting "servidor.mentor".
     */
    public String getEnderecoServidorMentor() {
        return LocalProperties.getInstance().getProperty("servidor.mentor", null);
    }
}
