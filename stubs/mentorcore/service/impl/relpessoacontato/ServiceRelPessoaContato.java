/*
 * Stand-in for the vendor's support-ticket server, which can't be reached from here: each call
 * answers that the server is not available.
 */
package mentorcore.service.impl.relpessoacontato;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceRelPessoaContato extends CoreService {

    public Object enviarTicketsAberto(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel();
    }

    public Object atualizarAtendimentos(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel();
    }

    public Object enviarNotasAtendimento(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel();
    }

    public Object enviarSolicitacoesReabertura(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel();
    }

    private static ExceptionService naoDisponivel() {
        return new ExceptionService("Servidor de atendimentos não disponível.");
    }
}
