/*
 * Stand-in for the NF-e service of the tax authority (Sefaz) web services, which can't be reached
 * from here: each call answers that the service is not available.
 */
package mentorcore.service.impl.sefaznfe;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;

public class ServiceSefazNFe extends CoreService {

    /**
     * The status of the note at the tax authority.
     */
    public AuxRetornoSefaz consultarStatusNFe(CoreRequestContext request) throws NFeException {
        throw new NFeException("Serviço de consulta de NF-e da Sefaz não disponível.");
    }

    /**
     * The invalidation of a range of note numbers at the tax authority.
     */
    public AuxRetornoSefaz inutilizarNumNFe(CoreRequestContext request) throws NFeException {
        throw new NFeException("Serviço de inutilização de numeração de NF-e da Sefaz não disponível.");
    }

    /**
     * The sending of a lot of NF-e events to the tax authority.
     */
    public AuxRetornoSefaz enviarLoteEventos(CoreRequestContext request) throws NFeException {
        throw new NFeException("Serviço de recepção de eventos de NF-e da Sefaz não disponível.");
    }

    /**
     * The sending of an invoicing lot of NF-e to the tax authority.
     */
    public AuxRetornoSefaz faturarLoteFaturamento(CoreRequestContext request) throws NFeException {
        throw new NFeException("Serviço de autorização de NF-e da Sefaz não disponível.");
    }

    /**
     * The status of a sent invoicing lot at the tax authority.
     */
    public AuxRetornoSefaz consultarLoteFaturamento(CoreRequestContext request) throws NFeException {
        throw new NFeException("Serviço de consulta de lote de NF-e da Sefaz não disponível.");
    }

    /**
     * The distribution of the NF-e issued against the company (DF-e) by the tax authority.
     */
    public AuxRetornoSefaz distribuicaoNFeDest(CoreRequestContext request) throws NFeException {
        throw new NFeException("Serviço de distribuição de documentos fiscais (DF-e) da Sefaz não disponível.");
    }
}
