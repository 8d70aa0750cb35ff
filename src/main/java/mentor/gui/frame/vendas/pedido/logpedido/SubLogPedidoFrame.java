package mentor.gui.frame.vendas.pedido.logpedido;

import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;

import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * The log of an order: a note of each change of its situation, with who made it and when.
 */
public class SubLogPedidoFrame {

    /**
     * Records on the order's log that it was put in the given situation. A saved order is
     * required.
     */
    public static LogPedido novoLogPedidosAvaliarObrigSituacao(Pedido pedido, SituacaoPedidos situacao) throws ExceptionService {
        if (pedido == null || pedido.getIdentificador() == null) {
            throw new ExceptionService("Informe um pedido salvo para registrar o log.");
        }
        StringBuilder obs = new StringBuilder("Situação do pedido: ");
        obs.append(situacao != null ? situacao.getDescricao() : "nenhuma");
        if (StaticObjects.getUsuario() != null) {
            obs.append(". Usuário: ").append(StaticObjects.getUsuario().toString());
        }
        obs.append(". Data: ").append(ToolDate.dateToStr(new Date(), "dd/MM/yyyy HH:mm"));
        LogPedido log = new LogPedido();
        log.setPedido(pedido);
        log.setObservacaoUsuario(obs.toString());
        try {
            return (LogPedido) new CoreBaseDAO(LogPedido.class).saveOrUpdate(log);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService("Erro ao registrar o log do pedido " + pedido.getIdentificador() + ": " + ex.getMessage(), ex);
        }
    }
}
