/*
 * Each public method reads a goods-receipt record, or a purchase order, from the request context,
 * along with the financial, purchasing-and-supplies and accounting option objects. It passes them
 * to a new AuxSalvarRecepcaoMercadorias, which does the saving, deleting or accounting work. The
 * class keeps no per-call state, so calls need no particular order.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementorlogger.TLogger;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbRequisicaoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RecepcaoMercadoriasService extends Service {

    private static final TLogger logger = TLogger.get(RecepcaoMercadoriasService.class);

    /**
     * Each constant's value is exactly the name of one public method below, one constant per
     * method.
     */
    public static final String SALVAR_RECEPCAO_MERC_CONTABILIDADE = "salvarRecepcaoMercContabilidade";
    public static final String DELETAR_RECEPCAO = "deletarRecepcao";
    public static final String SALVAR_RECEPCAO_MERC = "salvarRecepcaoMerc";
    public static final String SALVAR_OC_FECHADA_ABERTA = "salvarOCAbertaFechada";

    /**
     * Expects the attributes "recepcao", "opcoesFinanceiras", "opcoesCompraSuprimentos" and
     * "opcoesContabeis". Any of them stored with another type fails with ClassCastException at its
     * cast, before the helper runs. The helper's result is returned unchanged as an Object.
     */
    public Object salvarRecepcaoMercContabilidade(CoreRequestContext context) throws Exception {
        //Recuperando o objeto

        RecepcaoMercadorias rep = (RecepcaoMercadorias) context.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) context.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) context.getAttribute("opcoesCompraSuprimentos");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) context.getAttribute("opcoesContabeis");

        return new AuxSalvarRecepcaoMercadorias().salvarRecepcaoMercContabiliza(rep, opcoesFinanceiras, opcoesCompraSuprimentos, opcoesContabeis);
    }

    /**
     * Uses the same four attribute keys as the save methods but returns nothing, so the caller
     * learns of failure only through the declared exceptions.
     */
    public void deletarRecepcao(CoreRequestContext context) throws ExceptionService, ExceptionDatabase {
        RecepcaoMercadorias rep = (RecepcaoMercadorias) context.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) context.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) context.getAttribute("opcoesCompraSuprimentos");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) context.getAttribute("opcoesContabeis");
        new AuxSalvarRecepcaoMercadorias().deletarRecepcao(rep, opcoesFinanceiras, opcoesCompraSuprimentos, opcoesContabeis);
    }

    /**
     * Unlike the accounting variant, this one declares
     * ExceptionParametrizacaoCtbRequisicaoNotFound, so callers must handle that case separately.
     */
    public Object salvarRecepcaoMerc(CoreRequestContext context) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbRequisicaoNotFound {
        RecepcaoMercadorias rep = (RecepcaoMercadorias) context.getAttribute("recepcao");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) context.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) context.getAttribute("opcoesCompraSuprimentos");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) context.getAttribute("opcoesContabeis");

        return new AuxSalvarRecepcaoMercadorias().salvarRecepcaoMerc(rep, opcoesFinanceiras, opcoesCompraSuprimentos, opcoesContabeis);
    }

    /**
     * Reads the order from "ordemCompra" instead of "recepcao".
     */
    public OrdemCompra salvarOCAbertaFechada(CoreRequestContext context) throws ExceptionService, ExceptionDatabase {
        OrdemCompra oc = (OrdemCompra) context.getAttribute("ordemCompra");
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) context.getAttribute("opcoesFinanceiras");
        OpcoesCompraSuprimentos opcoesCompraSuprimentos = (OpcoesCompraSuprimentos) context.getAttribute("opcoesCompraSuprimentos");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) context.getAttribute("opcoesContabeis");
        // The helper's returned order replaces the local reference. Callers should use this return
        // value rather than the instance still held in the context.
        oc = new AuxSalvarRecepcaoMercadorias().salvarOCAbertaFechada(oc, opcoesFinanceiras, opcoesCompraSuprimentos, opcoesContabeis);
        return oc;
    }
}
