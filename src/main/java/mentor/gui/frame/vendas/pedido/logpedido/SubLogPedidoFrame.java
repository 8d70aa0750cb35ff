package mentor.gui.frame.vendas.pedido.logpedido;

import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.wizard.WizardFrame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.ObservacoesFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * The log of an order: a note of each change of its situation, with who made it and when.
 */
public class SubLogPedidoFrame {

    /**
     * Records on the order's log that it was put in the given situation, with the observation
     * that the user must type in the order's observation step. A saved order is required; an
     * observation not given stops the change.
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
        List logs = new ArrayList(Arrays.asList(log));
        WizardFrame.showWizard(Arrays.asList(new ObservacoesFrame(logs)), MainFrame.getInstance().getMainFrameSizeOnScreen());
        if (!ToolMethods.isStrWithData(log.getObservacaoUsuario())) {
            throw new ExceptionService("Informe a observação da situação do pedido " + pedido.getIdentificador() + ".");
        }
        log.setObservacaoUsuario(obs.append(". Observação: ").append(log.getObservacaoUsuario()).toString());
        try {
            return (LogPedido) new CoreBaseDAO(LogPedido.class).saveOrUpdate(log);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService("Erro ao registrar o log do pedido " + pedido.getIdentificador() + ": " + ex.getMessage(), ex);
        }
    }
}
