/*
 * Synchronizes support tickets with a remote server by running four named operations on the same
 * core service, all sharing one request context built from the current user, the logged company
 * and a server address resolved through the HTTP navigation proxy. The steps run in a fixed order,
 * and an exception from any step stops the remaining ones. Callers may pass a listener for
 * progress text, or null to skip it.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.Usuario;

import mentor.service.StaticObjects;

import mentorcore.properties.NetworkProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AuxSincronizaTickets {

    public static void sincronizaAtendimentos(final AuxSincronizaTickets.Listener listener) throws Exception {

        Usuario usuario = StaticObjects.getUsuario();
        String enderecoServidor = NetworkProperties.getInstance().getEnderecoServidorAtendimentos(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP));

        // One context is reused by every step, so all four operations see the same address,
        // company and user.
        CoreRequestContext cq = CoreRequestContext.newInstance();
        cq.setAttribute("enderecoServidor", enderecoServidor);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("usuario", usuario);

        if (listener != null) {
            listener.onUpdate("Enviando atendimentos...");
        }
        CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "enviarTicketsAberto");

        if (listener != null) {
            listener.onUpdate("Carregando atendimentos...");
        }
        CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "atualizarAtendimentos");

        if (listener != null) {
            listener.onUpdate("Enviando notas dos atendimentos...");
        }
        CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "enviarNotasAtendimento");

        if (listener != null) {
            listener.onUpdate("Enviando solicitações reabertura...");
        }
        CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "enviarSolicitacoesReabertura");

    }

    /**
     * Receives a short status message before each step starts.
     */
    public interface Listener {

        void onUpdate(String msg);

    }
}
