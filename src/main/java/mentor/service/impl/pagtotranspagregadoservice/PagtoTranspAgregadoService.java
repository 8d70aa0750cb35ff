/*
 * Builds, recalculates, saves and deletes payments from request attributes. Two handlers generate
 * payments over a date range, one without and one with a TransportadorAgregado, and another
 * recalculates the net value of a single PagtoTranspAgregado; all three delegate to a new
 * UtilGeraPagtoTranspAgregado per call. The remaining two handlers persist or delete a
 * GrupoPagtoTranspAgregado through DAOFactory DAOs. The same seven Short search flags pass
 * unchanged through the generate and recalculate paths, so a flag added to one of them must be
 * read and forwarded in all three.
 */
package mentor.service.impl.pagtotranspagregadoservice;

import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PagtoTranspAgregadoService extends Service {

    /**
     * Every constant's value is the name of a method below; the two GERAR constants hold the find
     * method names, for example GERAR_PAGTO_TRANSP_AGREG_MANUAL holds
     * findTransportadorAgregadoManual.
     */
    public static final String GERAR_PAGTO_TRANSP_AGREG_AUTOMATICO = "findTransportadorAgregadoAutomatico";
    public static final String GERAR_PAGTO_TRANSP_AGREG_MANUAL = "findTransportadorAgregadoManual";
    public static final String SAVE_UPDATE_PAGAMENTOS= "saveUpdatePagamentos";
    public static final String DELETAR_PAGAMENTOS= "deletarPagamentos";
    public static final String RECALCULAR_VALORES_PAG_TRANS_AGREGADO = "recalcularValoresPagTransAgregado";

    /**
     * Calls the thirteen-argument geraPagamentoTranspAgregado, which takes no carrier. The
     * argument order differs from the reading order: dataPagto goes third, right after the range,
     * and the two lists come before formaPagamento.
     */
    public Object findTransportadorAgregadoAutomatico(CoreRequestContext request) throws Exception {
        java.util.Date dataInicial             = (java.util.Date) request.getAttribute("dataInicial");
        java.util.Date dataFinal               = (java.util.Date) request.getAttribute("dataFinal");
        FormaPagamento formaPagamento          = (FormaPagamento)request.getAttribute("formaPagamento");
        List tipoOperacao                      = (List)request.getAttribute("tipoOperacao");
        List formaPagamentoEvento              = (List)request.getAttribute("formaPagamentoEvento");
        java.util.Date dataPagto               = (java.util.Date) request.getAttribute("dataPagto");
        Short pesquisaCte                      = (Short)request.getAttribute("pesquisaCte");
        Short pesquisaPreRps                   = (Short)request.getAttribute("pesquisaPreRps");
        Short pesquisaRps                      = (Short)request.getAttribute("pesquisaRps");
        Short pesquisaFreteCombinado           = (Short)request.getAttribute("pesquisaFreteCombinado");
        Short pesquisaConsumo                  = (Short)request.getAttribute("pesquisaConsumo");
        Short pesquisaAdiantamentos            = (Short)request.getAttribute("pesquisaAdiantamentos");
        Short pesquisaCteGlobalizado           = (Short)request.getAttribute("pesquisaCteGlobalizado");

        return new UtilGeraPagtoTranspAgregado().geraPagamentoTranspAgregado(
                        dataInicial,
                        dataFinal,
                        dataPagto,
                        tipoOperacao,
                        formaPagamentoEvento,
                        formaPagamento,
                        pesquisaCte,
                        pesquisaPreRps,
                        pesquisaRps,
                        pesquisaFreteCombinado,
                        pesquisaConsumo,
                        pesquisaAdiantamentos,
                        pesquisaCteGlobalizado);

    }

    /**
     * Matches findTransportadorAgregadoAutomatico except for the TransportadorAgregado read from
     * key transpAgregado. Inserted after formaPagamento and before the flags, it selects the
     * fourteen-argument overload; keep the flag order in step between the two handlers.
     */
    public Object findTransportadorAgregadoManual(CoreRequestContext request) throws Exception {
        java.util.Date dataInicial             = (java.util.Date) request.getAttribute("dataInicial");
        java.util.Date dataFinal               = (java.util.Date) request.getAttribute("dataFinal");
        FormaPagamento formaPagamento          = (FormaPagamento)request.getAttribute("formaPagamento");
        List tipoOperacao                      = (List)request.getAttribute("tipoOperacao");
        List formaPagamentoEvento              = (List)request.getAttribute("formaPagamentoEvento");
        TransportadorAgregado trans            = (TransportadorAgregado) request.getAttribute("transpAgregado");
        java.util.Date dataPagto               = (java.util.Date) request.getAttribute("dataPagto");
        Short pesquisaCte                      = (Short)request.getAttribute("pesquisaCte");
        Short pesquisaPreRps                   = (Short)request.getAttribute("pesquisaPreRps");
        Short pesquisaRps                      = (Short)request.getAttribute("pesquisaRps");
        Short pesquisaFreteCombinado           = (Short)request.getAttribute("pesquisaFreteCombinado");
        Short pesquisaConsumo                  = (Short)request.getAttribute("pesquisaConsumo");
        Short pesquisaAdiantamentos            = (Short)request.getAttribute("pesquisaAdiantamentos");
        Short pesquisaCteGlobalizado           = (Short)request.getAttribute("pesquisaCteGlobalizado");

        return new UtilGeraPagtoTranspAgregado().geraPagamentoTranspAgregado(
                        dataInicial,
                        dataFinal,
                        dataPagto,
                        tipoOperacao,
                        formaPagamentoEvento,
                        formaPagamento,
                        trans,
                        pesquisaCte,
                        pesquisaPreRps,
                        pesquisaRps,
                        pesquisaFreteCombinado,
                        pesquisaConsumo,
                        pesquisaAdiantamentos,
                        pesquisaCteGlobalizado);

    }

    /**
     * Saves the group first, then walks the saved payments and drops whichever linked record does
     * not fit the sign of the net value. A positive net value keeps only the titulo, a negative
     * one keeps only the adiantamento, and zero keeps neither. Each unlink is saved with the
     * group before the linked record is deleted.
     */
    public Object saveUpdatePagamentos(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        GrupoPagtoTranspAgregado vo = (GrupoPagtoTranspAgregado)request.getAttribute("grupoPagtoTranspAgregado");
        // vo is replaced by the instance that saveOrUpdate returns, so the loop walks the saved
        // group's payments and each later save writes that same instance.
        vo = (GrupoPagtoTranspAgregado) DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO().saveOrUpdate(vo);

        for (PagtoTranspAgregado pagto : vo.getPagtoTranspAgregado()) {
            AdiantamentoTransportadorAgregado adiantamento = pagto.getAdiantamentoTranspAgregado();
            Titulo titulo = pagto.getTitulo();

            // Worked case: a payment with net value 150 and both links set loses its adiantamento,
            // the group is saved, then the adiantamento is deleted, and its titulo stays. With net
            // value -80, the titulo is removed the same way and the adiantamento stays.
            if (pagto.getValorLiquido()>0){
                pagto.setAdiantamentoTranspAgregado(null);
                // Saving first means the stored payment no longer points at the adiantamento when
                // it is deleted; when none was linked, the null set above causes no save.
                if (adiantamento!=null) {
                    DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO().saveOrUpdate(vo);
                    DAOFactory.getInstance().getAdiantamentoTranspAgregadoDAO().delete(adiantamento);
                }
            } else if (pagto.getValorLiquido()<0){
                // Unlike the positive branch, this branch clears the titulo field only when a
                // titulo exists; the outcome is the same, because clearing a null field changes
                // nothing.
                if (titulo!=null) {
                    pagto.setTitulo(null);
                    DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO().saveOrUpdate(vo);
                    DAOFactory.getInstance().getTituloDAO().delete(titulo);
                }
            } else {
                pagto.setAdiantamentoTranspAgregado(null);
                pagto.setTitulo(null);
                // One save covers both cleared links before either delete, so a zero-value payment
                // with both links set costs one save and two deletes, and one with neither costs
                // nothing. Over the loop, the group is saved once for each payment that lost a
                // link.
                if (adiantamento!=null || titulo!=null) {
                    DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO().saveOrUpdate(vo);
                }
                if (adiantamento!=null) {
                    DAOFactory.getInstance().getAdiantamentoTranspAgregadoDAO().delete(adiantamento);
                }
                if (titulo!=null) {
                    DAOFactory.getInstance().getTituloDAO().delete(titulo);
                }
            }
        }
        return vo;
    }

    public void deletarPagamentos(CoreRequestContext request) throws ExceptionService {
        GrupoPagtoTranspAgregado vo = (GrupoPagtoTranspAgregado)request.getAttribute("grupoPagtoTranspAgregado");
        // Deletes the group through Service.simpleDelete with the group DAO; unlike
        // saveUpdatePagamentos, this method issues no titulo or adiantamento deletes itself.
        Service.simpleDelete(DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO(), vo);
    }

    /**
     * Reads one payment from key pagtoTransAgregado, plus the payment date, the
     * formaPagamentoEvento list and the same seven flags. It reads no date range, tipoOperacao or
     * FormaPagamento, and returns the PagtoTranspAgregado that calcularTotalValorLiquido returns.
     */
    public PagtoTranspAgregado recalcularValoresPagTransAgregado(CoreRequestContext request) throws Exception {
        PagtoTranspAgregado vo = (PagtoTranspAgregado)request.getAttribute("pagtoTransAgregado");
        List formaPagamentoEvento              = (List)request.getAttribute("formaPagamentoEvento");
        java.util.Date dataPagto               = (java.util.Date) request.getAttribute("dataPagto");
        Short pesquisaCte                      = (Short)request.getAttribute("pesquisaCte");
        Short pesquisaPreRps                   = (Short)request.getAttribute("pesquisaPreRps");
        Short pesquisaRps                      = (Short)request.getAttribute("pesquisaRps");
        Short pesquisaFreteCombinado           = (Short)request.getAttribute("pesquisaFreteCombinado");
        Short pesquisaConsumo                  = (Short)request.getAttribute("pesquisaConsumo");
        Short pesquisaAdiantamentos            = (Short)request.getAttribute("pesquisaAdiantamentos");
        Short pesquisaCteGlobalizado           = (Short)request.getAttribute("pesquisaCteGlobalizado");
        return new UtilGeraPagtoTranspAgregado().calcularTotalValorLiquido(vo, formaPagamentoEvento, dataPagto, pesquisaCte, pesquisaPreRps, pesquisaRps, pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos, pesquisaCteGlobalizado);
    }

}
