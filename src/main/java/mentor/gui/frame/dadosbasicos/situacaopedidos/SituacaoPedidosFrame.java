package mentor.gui.frame.dadosbasicos.situacaopedidos;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the situations of orders: the description, the order in which they are
 * listed, the hours an order may stay in it and what an order in the situation blocks or does.
 */
public class SituacaoPedidosFrame extends BasePanel {

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoShortTextField txtNrOrdem = new ContatoShortTextField();
    private final ContatoIntegerTextField txtHorasSituacao = new ContatoIntegerTextField();
    private final ContatoCheckBox chcBloqueioPedido = caixa("Bloquear o pedido");
    private final ContatoCheckBox chcBloqueioExpedicao = caixa("Bloquear a expedição");
    private final ContatoCheckBox chcNaoUtilizarExpedicao = caixa("Não utilizar na expedição");
    private final ContatoCheckBox chcBloqueioReservaEstoque = caixa("Bloquear a reserva de estoque");
    private final ContatoCheckBox chcBloqueioAltExcPedOtimizado = caixa("Bloquear alteração/exclusão do pedido otimizado");
    private final ContatoCheckBox chcCancelarTitulos = caixa("Cancelar os títulos");
    private final ContatoCheckBox chcGerarFinanceiroNFCe = caixa("Gerar financeiro da NFC-e");

    public SituacaoPedidosFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        Object[] campos = {"Identificador", txtIdentificador, "Descrição", txtDescricao, "Nr. Ordem", txtNrOrdem,
            "Horas na Situação", txtHorasSituacao, chcBloqueioPedido, chcBloqueioExpedicao, chcNaoUtilizarExpedicao,
            chcBloqueioReservaEstoque, chcBloqueioAltExcPedOtimizado, chcCancelarTitulos, chcGerarFinanceiroNFCe};
        for (int i = 0; i < campos.length; i++) {
            GridBagConstraints g = new GridBagConstraints();
            g.gridy = i;
            g.anchor = GridBagConstraints.NORTHWEST;
            g.insets = new Insets(3, 5, 0, 0);
            g.weightx = i == campos.length - 1 ? 0.1 : 0;
            g.weighty = g.weightx;
            if (campos[i] instanceof String) {
                ContatoLabel lbl = new ContatoLabel();
                lbl.setText((String) campos[i]);
                add(lbl, g);
            } else {
                add((Component) campos[i], g);
            }
        }
    }

    private static ContatoCheckBox caixa(String texto) {
        ContatoCheckBox c = new ContatoCheckBox();
        c.setText(texto);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SituacaoPedidos vo = (SituacaoPedidos) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtNrOrdem.setShort(vo.getNrOrdem());
            txtHorasSituacao.setInteger(vo.getHorasSituacao());
            chcBloqueioPedido.setSelectedFlag(vo.getBloqueioPedidoPorSituacao());
            chcBloqueioExpedicao.setSelectedFlag(vo.getBloqueioExpedicaoPorSituacao());
            chcNaoUtilizarExpedicao.setSelectedFlag(vo.getNaoUtilizarExpedicao());
            chcBloqueioReservaEstoque.setSelectedFlag(vo.getBloqueioReservaEstoque());
            chcBloqueioAltExcPedOtimizado.setSelectedFlag(vo.getBloqueioAltExcPedidoOtimizado());
            chcCancelarTitulos.setSelectedFlag(vo.getCancelarTitulos());
            chcGerarFinanceiroNFCe.setSelectedFlag(vo.getGerarFinanceiroNFCe());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SituacaoPedidos vo = new SituacaoPedidos();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setNrOrdem(txtNrOrdem.getShort());
        vo.setHorasSituacao(txtHorasSituacao.getInteger());
        vo.setBloqueioPedidoPorSituacao(chcBloqueioPedido.isSelectedFlag());
        vo.setBloqueioExpedicaoPorSituacao(chcBloqueioExpedicao.isSelectedFlag());
        vo.setNaoUtilizarExpedicao(chcNaoUtilizarExpedicao.isSelectedFlag());
        vo.setBloqueioReservaEstoque(chcBloqueioReservaEstoque.isSelectedFlag());
        vo.setBloqueioAltExcPedidoOtimizado(chcBloqueioAltExcPedOtimizado.isSelectedFlag());
        vo.setCancelarTitulos(chcCancelarTitulos.isSelectedFlag());
        vo.setGerarFinanceiroNFCe(chcGerarFinanceiroNFCe.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getSituacaoPedidosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        SituacaoPedidos vo = (SituacaoPedidos) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
