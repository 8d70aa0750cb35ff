/*
 * Stand-in for the MDF-e (manifesto of transport documents) web services of the tax authority
 * (Sefaz), which can't be reached from here: each call answers that the service is not available.
 */
package mentorcore.service.impl.sefazmanifestocte;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceSefazManifestoCte extends CoreService {

    public Object consultarStatusServico(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel("consulta de status do serviço");
    }

    public Object faturarLoteFaturamentoNormal(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel("recepção de lote de MDF-e");
    }

    public Object faturarLoteFaturamentoContingencia(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel("recepção de lote de MDF-e em contingência");
    }

    public Object faturarMdfeSinc(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel("recepção síncrona de MDF-e");
    }

    public Object consultarLoteFaturamento(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel("consulta de recibo de lote de MDF-e");
    }

    public Object enviarLoteEvento(CoreRequestContext request) throws ExceptionService {
        throw naoDisponivel("recepção de eventos de MDF-e");
    }

    private static ExceptionService naoDisponivel(String servico) {
        return new ExceptionService("Serviço de " + servico + " da Sefaz não disponível.");
    }
}
