/*
 * Saves delivery-control records for an own invoice or an NFCe, and reads back the delivery items
 * already stored for a document. The save method picks the linked order by the record's type and
 * sets its status to the outgoing-order status from the billing options. It then saves the record
 * and hands the orders to the order service on the same request, with invoice-output validation.
 * The three query methods share one HQL helper that filters ItemControleEntregaNotaPropria by a
 * document path.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ServiceControleEntregaNotasPropria extends Service {

    static final TLogger logger = TLogger.get(ServiceControleEntregaNotasPropria.class);

    public static final String SAVE_UPDATE_CONTROLE_ENTREGA = "saveUpdateControleEntrega";

    public Object saveUpdateControleEntrega(final CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        ControleEntregaNotaPropria controle = (ControleEntregaNotaPropria) request.getAttribute("controle");
        List pedidos = new ArrayList();
        // Type NAO means the record points to an own invoice and SIM to an NFCe; any other value,
        // including null, matches neither branch, so no order is added, though the order service
        // is still called with the empty list.
        if (ToolMethods.isEquals(controle.getTipo(), Short.valueOf(EnumConstantsMentorSimNao.NAO.getValue()))) {
            NotaFiscalPropria nf = controle.getNotaFiscalPropria();
            // The invoice must be present for type NAO, or getExpedicao throws
            // NullPointerException; an invoice with no expedition or no order adds nothing.
            if ((nf.getExpedicao() != null) && (nf.getExpedicao().getPedido() != null)) {
                Pedido p = nf.getExpedicao().getPedido();
                p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai());
                pedidos.add(p);
            }
        } else if (ToolMethods.isEquals(controle.getTipo(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            NFCe nfce = controle.getNfce();
            // The NFCe must be present for type SIM, since getPedido is called on it directly.
            if (nfce.getPedido() != null) {
                Pedido p = nfce.getPedido();
                p.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai());
                pedidos.add(p);
            }
        }
        // The record is saved before the orders, and the saved object replaces controle so that it
        // is what gets returned.
        controle = (ControleEntregaNotaPropria) Service.simpleSave(CoreDAOFactory.getInstance().getDAOControleEntregaNotaPropria(), controle);
        // Both attributes are written onto the caller's own request, which is then passed to
        // salvarPedidos.
        request.setAttribute("validarPedido", EnumValidacaoPedido.SAIDA_NOTAS);
        request.setAttribute("pedidos", pedidos);
        CoreServiceFactory.getServicePedido().salvarPedidos(request);
        return controle;
    }

    /**
     * The items already delivered of the own invoice "notaFiscalPropria".
     */
    public List getSaldoItemControleEntregaNotaPropria(CoreRequestContext request) {
        return itensEntregues("i.itemNotaFiscalPropria.notaFiscalPropria", request.getAttribute("notaFiscalPropria"));
    }

    /**
     * The items already delivered of the NFCe "nfce".
     */
    public List getSaldoItemControleEntregaNFCe(CoreRequestContext request) {
        return itensEntregues("i.nfceItem.nfce", request.getAttribute("nfce"));
    }

    /**
     * The items already delivered of the order "pedido".
     */
    public List getSaldoItemControleEntregaPedido(CoreRequestContext request) {
        return itensEntregues("i.itemPedido.pedido", request.getAttribute("pedido"));
    }

    private List itensEntregues(String documento, Object valor) {
        // The path is concatenated into the HQL text while the document is bound as the :documento
        // parameter; the three callers pass only fixed literal paths, and rows come back sorted by
        // identificador.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemControleEntregaNotaPropria i where " + documento + " = :documento order by i.identificador")
                .setParameter("documento", valor)
                .list();
    }

}
