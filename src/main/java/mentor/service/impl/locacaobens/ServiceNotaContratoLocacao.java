/*
 * Service entry points that read their inputs from a CoreRequestContext. They list a bem's rental
 * contract notes, save a note together with its accounting batch, and build a Jasper listing.
 * Saving unlinks boletos from a cancelled note that has no GrupoApuracaoLocacao, then saves and
 * flushes. After that it either creates and attaches a LoteContabil or detaches and deletes the
 * one already linked.
 */
package mentor.service.impl.locacaobens;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ServiceBoletoTituloImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceNotaContratoLocacao extends CoreService {

    /**
     * Each constant holds the name of the method of this service with the same spelling.
     */
    public static final String FIND_NOTA_CONTRATO_LOCACAO = "getNotaContratoLocacaoBem";
    public static final String SALVAR_NOTA_CONTRATO_LOCACAO = "salvarNotaContratoLocacao";
    public static final String GERAR_LISTAGEM_NOTA_CONTRATO_LOCACAO = "gerarListagemNotaContratoLocacao";

    /**
     * Expects the bem's identifier as a Long under "identificador".
     */
    public List getNotaContratoLocacaoBem(CoreRequestContext context) {
        Long idBem = (Long) context.getAttribute("identificador");
        return CoreDAOFactory.getInstance().getDAONotaContratoLocacaoCore().getNotaContratoLocacaoBem(idBem);
    }

    /**
     * Expects the note, OpcoesLocacao and OpcoesContabeis under the attribute names read below;
     * the returned note is the instance produced by the last saveOrUpdate.
     */
    public NotaContratoLocacao salvarNotaContratoLocacao(CoreRequestContext context) throws ExceptionDatabase, ExceptionService, ExceptionInvalidData {
        NotaContratoLocacao notaContratoLocacao = (NotaContratoLocacao) context.getAttribute("notaContratoLocacao");
        OpcoesLocacao opcoesLocacao = (OpcoesLocacao) context.getAttribute("opcoesLocacao");
        OpcoesContabeis opCont = (OpcoesContabeis) context.getAttribute("opcoesContabeis");
        // Runs only for a cancelled note (cancelada equal to 1) that belongs to no
        // GrupoApuracaoLocacao.
        if (notaContratoLocacao.getCancelada() == 1 && notaContratoLocacao.getGrupoApuracaoLocacao() == null) {

            for (Titulo t : notaContratoLocacao.getTitulos()) {
                for (BoletoTitulo b : t.getBoletoTitulo()) {
                    ((ServiceBoletoTituloImpl)Context.get(ServiceBoletoTituloImpl.class)).desvincularBoleto(b);
                }
            }
            // Replaces the títulos with an empty list after their boletos are unlinked, so the
            // note is saved without them.
            notaContratoLocacao.setTitulos(new java.util.ArrayList<Titulo>());
        }
        notaContratoLocacao = (NotaContratoLocacao) CoreDAOFactory.getInstance().getDAONotaContratoLocacaoCore().saveOrUpdate(notaContratoLocacao);
        // Flushing writes the pending save to the database before the accounting integration step
        // below runs.
        CoreBdUtil.getInstance().getSession().flush();
        // With gerarContabil equal to 1, a new lote is built from the note and both option sets,
        // then the note is saved again to hold the link.
        if (notaContratoLocacao.getGerarContabil() != null && notaContratoLocacao.getGerarContabil() == 1) {
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarContratoLocacao(notaContratoLocacao, opcoesLocacao, opCont);
            notaContratoLocacao.setLoteContabil(lote);
            notaContratoLocacao = (NotaContratoLocacao) CoreDAOFactory.getInstance().getDAONotaContratoLocacaoCore().saveOrUpdate(notaContratoLocacao);

        } else if (notaContratoLocacao.getLoteContabil() != null) {
            LoteContabil lote = notaContratoLocacao.getLoteContabil();
            notaContratoLocacao.setLoteContabil(null);
            notaContratoLocacao = (NotaContratoLocacao) CoreDAOFactory.getInstance().getDAONotaContratoLocacaoCore().saveOrUpdate(notaContratoLocacao);
            DAOFactory.getInstance().getLoteContabilDAO().delete(lote);
        }
        return notaContratoLocacao;
    }

    /**
     * Reads the filters under upper-case attribute names and passes them unchanged to
     * UtilListagemNotaContratoLocacao. An attribute that is missing arrives there as null.
     */
    public JasperPrint gerarListagemNotaContratoLocacao(CoreRequestContext r) throws ExceptionService{
        Short filtrarDataEmissao          = (Short)   r.getAttribute("FILTRAR_DATA_EMISSAO");
        Date  dataEmissaoInicial          = (Date)    r.getAttribute("DATA_EMISSAO_INICIAL");
        Date  dataEmissaoFinal            = (Date)    r.getAttribute("DATA_EMISSAO_FINAL");
        Short filtrarCliente              = (Short)   r.getAttribute("FILTRAR_CLIENTE");
        Long  clienteInicial              = (Long)    r.getAttribute("CLIENTE_INICIAL");
        Long  clienteFinal                = (Long)    r.getAttribute("CLIENTE_FINAL");
        String fecho                      = (String)   r.getAttribute("FECHO");
        Nodo nodo                         = (Nodo)     r.getAttribute("NODO");
        HashMap parametros                = (HashMap)  r.getAttribute("PARAMETROS");
        return new UtilListagemNotaContratoLocacao().gerarListagemNotaContratoLocacao(filtrarDataEmissao, dataEmissaoInicial, dataEmissaoFinal, filtrarCliente, clienteInicial, clienteFinal, fecho, nodo, parametros);
    }

}
