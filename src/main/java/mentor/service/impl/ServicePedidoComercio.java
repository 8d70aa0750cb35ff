package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The counter sales orders (PedidoComercio) and their items.
 */
public class ServicePedidoComercio extends Service {

    /**
     * The items in situation "situacaoItem" of the orders issued ("tipoFiltro" 0) or of the items
     * moved out (1) between "dataIn" and "dataFim".
     */
    public Object getItensPedidoSituacaoItem(CoreRequestContext request) {
        Short tipoFiltro = (Short) request.getAttribute("tipoFiltro");
        String data = tipoFiltro != null && tipoFiltro == 0 ? "i.pedidoComercio.dataEmissao" : "i.dataMovimentacao";
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemPedidoComercio i where i.situacaoItemPedido = :situacao and " + data + " between :dataIn and :dataFim"
                        + " order by i.pedidoComercio.identificador, i.nrItemPedido")
                .setParameter("situacao", request.getAttribute("situacaoItem"))
                .setParameter("dataIn", request.getAttribute("dataIn"))
                .setParameter("dataFim", request.getAttribute("dataFim"))
                .list();
    }

    /**
     * Saves the items of "itensPedido" (their new situations) in one transaction.
     */
    public Object atualizarSitItensPedidoComercio(CoreRequestContext request) throws ExceptionService {
        List<ItemPedidoComercio> itens = (List<ItemPedidoComercio>) request.getAttribute("itensPedido");
        return saveOrUpdateCollection(itens);
    }

    /**
     * The closed financial-sale orders (type 2, status 1) of "empresa" issued between "dataInicial"
     * and "dataFinal".
     */
    public Object pesquisarPedidoVendaFinanceira(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PedidoComercio p where p.empresa = :empresa and p.tipoPedido = 2 and p.statusPedido = 1"
                        + " and p.dataEmissao between :dataInicial and :dataFinal order by p.identificador")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * Deletes the order "vo"; nothing is left to show, so null is returned.
     */
    public Object deletarPedidoComercio(CoreRequestContext request) throws ExceptionService {
        simpleDelete(CoreDAOFactory.getInstance().getDAOPedidoComercio(), request.getAttribute("vo"));
        return null;
    }
}
