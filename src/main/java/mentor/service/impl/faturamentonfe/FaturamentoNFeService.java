/*
 * Exposes the NF-e billing operations as service methods, and each constant holds the name of one
 * of them. Each method reads its inputs from named attributes of the CoreRequestContext and
 * delegates to a new FaturamentoNFe, returning the ValidacaoPedidoItem it produces. The two split
 * variants first pass the expedition through DividirPedido and bill the expedition it returns. The
 * expedition-split and partial paths first reattach the entities they use through a DAO lock call
 * with LockMode.NONE. Any exception is logged and rethrown as an ExceptionService carrying only
 * the message text.
 */
package mentor.service.impl.faturamentonfe;

import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.LockMode;

public class FaturamentoNFeService extends Service {

    /**
     * Logger shared by every method's catch block; its category is taken from
     * FaturamentoNFeUtilities.class.
     */
    private static final TLogger logger = TLogger.get(FaturamentoNFeUtilities.class);

    /**
     * Each constant's value equals the name of one public method below, so callers can refer to an
     * operation by constant instead of a literal.
     */
    public static final String FATURAR_PEDIDO = "faturarPedido";
    public static final String FATURAR_EXPEDICAO = "faturarExpedicao";
    public static final String DIVIDIR_PEDIDO_FATURAR_EXPEDICAO = "dividirFaturarPedidoExpedicao";
    public static final String DIVIDIR_PEDIDO_FATURAR_EXPEDICAO_CONFORME_ESTOQUE = "dividirFaturarPedidoExpedicaoConformeEstoque";
    public static final String FATURAR_PEDIDO_PARCIAL = "faturarPedidoParcial";

    /**
     * Expects a Pedido under the "pedido" attribute and bills it directly.
     */
    public Object faturarPedido(CoreRequestContext r) throws ExceptionService {
        try {
            Pedido vo = (Pedido) r.getAttribute("pedido");
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarPedido(vo);
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Expects an Expedicao under "expedicao" and bills it without any split or lock step.
     */
    public Object faturarExpedicao(CoreRequestContext r) throws ExceptionService {
        try {
            Expedicao vo = (Expedicao) r.getAttribute("expedicao");
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarExpedicao(vo);
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Splits the order of an expedition using the financial, billing and accounting options, then
     * bills the result.
     */
    public Object dividirFaturarPedidoExpedicao(CoreRequestContext r) throws ExceptionService {
        try {
            Expedicao vo = (Expedicao) r.getAttribute("expedicao");
            OpcoesFinanceiras op = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
            OpcoesFaturamento opFat = (OpcoesFaturamento) r.getAttribute("opcoesFaturamento");
            OpcoesContabeis opCont = (OpcoesContabeis) r.getAttribute("opcoesContabeis");
            // vo is reassigned, so the billing call below works on the expedition returned by the
            // split, not on the one read from the request.
            vo = new DividirPedido().dividirPedidoExpedicao(vo, op, opFat, opCont);
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarExpedicao(vo);
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Like dividirFaturarPedidoExpedicao, but the split follows stock availability.
     */
    public Object dividirFaturarPedidoExpedicaoConformeEstoque(CoreRequestContext r) throws ExceptionService {
        try {
            Expedicao vo = (Expedicao) r.getAttribute("expedicao");
            OpcoesFinanceiras op = (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras");
            OpcoesFaturamento opFat = (OpcoesFaturamento) r.getAttribute("opcoesFaturamento");
            OpcoesContabeis opCont = (OpcoesContabeis) r.getAttribute("opcoesContabeis");

            // The expedition and its order are both reattached with LockMode.NONE before the split
            // reads them; in Hibernate this mode takes no database lock.
            DAOFactory.getInstance().getExpedicaoDAO().lock(vo, LockMode.NONE);
            DAOFactory.getInstance().getExpedicaoDAO().lock(vo.getPedido(), LockMode.NONE);

            vo = new DividirPedido().dividirPedidoConformeEstoque(vo, op, opFat, opCont);
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarExpedicao(vo);
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Bills part of an order described by a PreFaturamentoPed read from "preFaturamentoPed".
     */
    public Object faturarPedidoParcial(CoreRequestContext r) throws ExceptionService {
        try {
            PreFaturamentoPed vo = (PreFaturamentoPed) r.getAttribute("preFaturamentoPed");
            // Only the order reached through the expedition is reattached here, before billing the
            // partial record.
            DAOFactory.getInstance().getDAOPedido().lock(vo.getExpedicao().getPedido(), LockMode.NONE);
            ValidacaoPedidoItem val = new FaturamentoNFe().faturarPedidoParcial(vo);
            return val;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }
}
