/*
 * Stand-in for the NF-e service of the tax authority (Sefaz) web services, which can't be reached
 * from here: each call to the tax authority answers that the service is not available; the XML
 * without validity is the program's own (UtilGerarXMLNFe).
 */
package mentorcore.service.impl.sefaznfe;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentorcore.exceptions.ExceptionService;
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

    /**
     * The XML of the note (element NFe) without signature, for the preview of the DANFE.
     */
    public String gerarXMLSemValidadeNF(CoreRequestContext request) throws ExceptionService {
        try {
            return new UtilGerarXMLNFe().gerarXMLNFe((NotaFiscalPropria) request.getAttribute("notaFiscal"),
                    (Empresa) request.getAttribute("empresa"));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o XML da nota: " + ex.getMessage(), ex);
        }
    }

    /**
     * The XML of the lot of events (element envEvento) without signature.
     */
    public String gerarXMLSemValidadeLoteEventos(CoreRequestContext request) throws ExceptionService {
        try {
            return new UtilGerarXMLNFe().gerarXMLLoteEventos((LoteEventosNFe) request.getAttribute("loteEventos"),
                    (Empresa) request.getAttribute("empresa"));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o XML do lote de eventos: " + ex.getMessage(), ex);
        }
    }

    /**
     * The XML of the invoicing lot (element enviNFe 4.00) with each note of the lot, without
     * signature.
     */
    public String gerarXMLSemValidadeLoteFat(CoreRequestContext request) throws ExceptionService {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) request.getAttribute("loteFaturamento");
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>")
                .append(lote.getIdentificador() != null ? lote.getIdentificador() : 0).append("</idLote><indSinc>0</indSinc>");
        try {
            for (NotaFiscalPropria nota : lote.getNotasFiscais()) {
                String xml = new UtilGerarXMLNFe().gerarXMLNFe(nota, (Empresa) request.getAttribute("empresa"));
                sb.append(xml.replaceFirst("^<\\?xml[^>]*\\?>", ""));
            }
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o XML do lote de faturamento: " + ex.getMessage(), ex);
        }
        return sb.append("</enviNFe>").toString();
    }
}
