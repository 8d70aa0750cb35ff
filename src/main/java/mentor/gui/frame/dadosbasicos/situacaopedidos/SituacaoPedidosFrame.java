/*
 * Edits one SituacaoPedidos record: a description, an order number, the hours in the situation,
 * and seven flags labelled for blocking the order, shipping, stock reservation and changes to an
 * optimized order, for skipping shipping, cancelling titles and generating NFC-e financials.
 * currentObjectToScreen and screenToCurrentObject copy the same eleven properties in opposite
 * directions, the second into a new object that becomes currentObject. isValidBeforeSave checks
 * that object afterward. rotulo and posicao stack everything in one GridBagLayout column, and the
 * DAO comes from DAOFactory.
 */
package mentor.gui.frame.dadosbasicos.situacaopedidos;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the order situations and what each one blocks.
 */
public class SituacaoPedidosFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    /**
     * The order number is a Short and the hours an Integer, each read and written through its
     * typed field accessors.
     */
    private ContatoShortTextField txtNrOrdem;
    private ContatoIntegerTextField txtHorasSituacao;
    private ContatoCheckBox chcBloqueioPedidoPorSituacao;
    private ContatoCheckBox chcBloqueioExpedicaoPorSituacao;
    private ContatoCheckBox chcBloqueioReservaEstoque;
    private ContatoCheckBox chcBloqueioAltExcPedidoOtimizado;
    private ContatoCheckBox chcNaoUtilizarExpedicao;
    private ContatoCheckBox chcCancelarTitulos;
    private ContatoCheckBox chcGerarFinanceiroNFCe;

    public SituacaoPedidosFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // Labelled fields take two rows each: Identificador 0 and 1, Descrição 2 and 3, Nr. Ordem
        // 4 and 5, Horas na Situação 6 and 7.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        add(txtDescricao, posicao(linha++));
        txtNrOrdem = new ContatoShortTextField();
        linha = rotulo("Nr. Ordem", linha);
        add(txtNrOrdem, posicao(linha++));
        txtHorasSituacao = new ContatoIntegerTextField();
        linha = rotulo("Horas na Situação", linha);
        add(txtHorasSituacao, posicao(linha++));
        // Checkboxes carry their own text and take one row each, from 8 for
        // chcBloqueioPedidoPorSituacao to 13 for chcCancelarTitulos.
        chcBloqueioPedidoPorSituacao = new ContatoCheckBox();
        chcBloqueioPedidoPorSituacao.setText("Bloquear o pedido");
        add(chcBloqueioPedidoPorSituacao, posicao(linha++));
        chcBloqueioExpedicaoPorSituacao = new ContatoCheckBox();
        chcBloqueioExpedicaoPorSituacao.setText("Bloquear a expedição");
        add(chcBloqueioExpedicaoPorSituacao, posicao(linha++));
        chcBloqueioReservaEstoque = new ContatoCheckBox();
        chcBloqueioReservaEstoque.setText("Bloquear a reserva de estoque");
        add(chcBloqueioReservaEstoque, posicao(linha++));
        chcBloqueioAltExcPedidoOtimizado = new ContatoCheckBox();
        chcBloqueioAltExcPedidoOtimizado.setText("Bloquear alteração/exclusão do pedido otimizado");
        add(chcBloqueioAltExcPedidoOtimizado, posicao(linha++));
        chcNaoUtilizarExpedicao = new ContatoCheckBox();
        chcNaoUtilizarExpedicao.setText("Não utilizar expedição");
        add(chcNaoUtilizarExpedicao, posicao(linha++));
        chcCancelarTitulos = new ContatoCheckBox();
        chcCancelarTitulos.setText("Cancelar os títulos");
        add(chcCancelarTitulos, posicao(linha++));
        chcGerarFinanceiroNFCe = new ContatoCheckBox();
        chcGerarFinanceiroNFCe.setText("Gerar financeiro da NFC-e");
        // chcGerarFinanceiroNFCe on row 14 is the last cell. Its nonzero weights take the spare
        // space so the whole column stays at the top left.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcGerarFinanceiroNFCe, fim);
    }

    /**
     * Adds the label on row linha and returns linha + 1, the row for the component below it.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Each call returns a new constraints object, so the weights set on the last one affect only
     * that cell. It sets column 0, a top-left anchor, 3 pixels above and 5 to the left.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field as it was.
        if (currentObject != null) {
            SituacaoPedidos vo = (SituacaoPedidos) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtNrOrdem.setShort(vo.getNrOrdem());
            txtHorasSituacao.setInteger(vo.getHorasSituacao());
            // Each checkbox mirrors its property through setSelectedFlag here and isSelectedFlag
            // in screenToCurrentObject, in the same order. A new flag needs a line in both methods
            // and a checkbox in initComponents.
            chcBloqueioPedidoPorSituacao.setSelectedFlag(vo.getBloqueioPedidoPorSituacao());
            chcBloqueioExpedicaoPorSituacao.setSelectedFlag(vo.getBloqueioExpedicaoPorSituacao());
            chcBloqueioReservaEstoque.setSelectedFlag(vo.getBloqueioReservaEstoque());
            chcBloqueioAltExcPedidoOtimizado.setSelectedFlag(vo.getBloqueioAltExcPedidoOtimizado());
            chcNaoUtilizarExpedicao.setSelectedFlag(vo.getNaoUtilizarExpedicao());
            chcCancelarTitulos.setSelectedFlag(vo.getCancelarTitulos());
            chcGerarFinanceiroNFCe.setSelectedFlag(vo.getGerarFinanceiroNFCe());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SituacaoPedidos vo = new SituacaoPedidos();
        // Only a positive identifier goes onto the new object. Any property of SituacaoPedidos not
        // set below keeps the new object's defaults, not the old currentObject's values.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setNrOrdem(txtNrOrdem.getShort());
        vo.setHorasSituacao(txtHorasSituacao.getInteger());
        vo.setBloqueioPedidoPorSituacao(chcBloqueioPedidoPorSituacao.isSelectedFlag());
        vo.setBloqueioExpedicaoPorSituacao(chcBloqueioExpedicaoPorSituacao.isSelectedFlag());
        vo.setBloqueioReservaEstoque(chcBloqueioReservaEstoque.isSelectedFlag());
        vo.setBloqueioAltExcPedidoOtimizado(chcBloqueioAltExcPedidoOtimizado.isSelectedFlag());
        vo.setNaoUtilizarExpedicao(chcNaoUtilizarExpedicao.isSelectedFlag());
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
        // The description is the only required value; order number, hours and flags are saved as
        // entered.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
