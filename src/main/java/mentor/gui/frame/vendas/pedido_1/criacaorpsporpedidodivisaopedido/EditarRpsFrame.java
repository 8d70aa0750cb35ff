/*
 * Edits one RPS held as the panel's current object. currentObjectToScreen shows its service,
 * model, value, date, e-mail and description. A focus listener on the three editable fields writes
 * them straight into that object each time one of them loses focus. After each write the division
 * frame's order table is repainted, so its rows reflect the change.
 */
package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido;

import com.touchcomp.basementor.model.vo.Rps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;

/**
 * Shows the RPS of the order chosen in the split and lets the user change its issue date, e-mail
 * and description before it is saved. Each change is written to the RPS when its field loses
 * focus.
 */
public class EditarRpsFrame extends BasePanel {

    /**
     * Owner frame whose order table is repainted after each write.
     */
    private final DivisaoPedidoCriacaoRpsFrame divisaoFrame;
    private final ContatoTextField txtServico = new ContatoTextField();
    private final ContatoTextField txtModelo = new ContatoTextField();
    private final ContatoDoubleTextField txtValorServico = new ContatoDoubleTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoTextField txtEmail = new ContatoTextField();
    private final ContatoTextArea txtDiscriminacao = new ContatoTextArea();

    public EditarRpsFrame(DivisaoPedidoCriacaoRpsFrame divisaoFrame) {
        this.divisaoFrame = divisaoFrame;
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Service, model and value are display-only; only date, e-mail and description are written
        // back.
        txtServico.setEditable(false);
        txtModelo.setEditable(false);
        txtValorServico.setEditable(false);
        txtDiscriminacao.setRows(8);
        txtDiscriminacao.setLineWrap(true);
        addCampo(0, "Serviço RPS", txtServico);
        addCampo(1, "Modelo RPS", txtModelo);
        addCampo(2, "Valor Serviço", txtValorServico);
        addCampo(3, "Data Emissão", txtDataEmissao);
        addCampo(4, "E-mail", txtEmail);
        addCampo(5, "Discriminação", new JScrollPane(txtDiscriminacao));
        // One listener is shared by the three editable fields, so leaving any of them writes all
        // three.
        FocusAdapter gravar = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                screenToCurrentObject();
            }
        };
        txtDataEmissao.addFocusListener(gravar);
        txtEmail.addFocusListener(gravar);
        txtDiscriminacao.addFocusListener(gravar);
    }

    /**
     * Label in column 0 and field in column 1 of the same row; only the field takes extra width.
     */
    private void addCampo(int linha, String titulo, Component campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = linha;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 5);
        add(new ContatoLabel(titulo), c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = linha;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.insets = new Insets(3, 0, 0, 5);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        Rps rps = (Rps) currentObject;
        // With no RPS set, the fields keep what they showed.
        if (rps == null) {
            return;
        }
        // The service reads as "identifier - description" and the model as its own text; each is
        // empty when the RPS has none.
        txtServico.setText(rps.getServicoRPS() != null ? rps.getServicoRPS().getIdentificador() + " - " + rps.getServicoRPS().getDiscriminacao() : "");
        txtModelo.setText(rps.getModeloRps() != null ? rps.getModeloRps().toString() : "");
        txtValorServico.setDouble(rps.getValorServico());
        txtDataEmissao.setCurrentDate(rps.getDataEmissao());
        txtEmail.setText(rps.getEmail());
        txtDiscriminacao.setText(rps.getDiscriminacao());
    }

    @Override
    public void screenToCurrentObject() {
        Rps rps = (Rps) currentObject;
        if (rps == null) {
            // Focus can leave a field before any RPS is set, and then nothing is written.
            return;
        }
        rps.setDataEmissao(txtDataEmissao.getCurrentDate());
        rps.setEmail(txtEmail.getText());
        rps.setDiscriminacao(txtDiscriminacao.getText());
        // The repaint makes the order table redraw with the values just written.
        divisaoFrame.getTblPedido().repaint();
    }
}
