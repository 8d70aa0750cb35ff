/*
 * Shows one check box and one text field for sending a copy of the invoicing e-mail to another
 * address, and copies both between an OpcoesRelacTransporte record and the widgets. It overrides
 * only the two copy methods of BasePanel and defines no DAO or save check of its own.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import com.touchcomp.basementor.model.vo.OpcoesRelacTransporte;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.gui.frame.BasePanel;

/**
 * The e-mail options of the transport invoicing, shown as a tab inside OpcoesFaturamentoTranspFrame.
 */
public class OpcoesRelacTransporteFrame extends BasePanel {

    /**
     * Whether a copy of the invoicing e-mail is sent; stored in enviarCopiaEmailFat.
     */
    private ContatoCheckBox chcEnviarCopiaEmailFat;
    private ContatoLabel lblEmailCopia;
    /**
     * Address that receives the copy, 40 columns wide.
     */
    private ContatoTextField txtEmailCopia;

    public OpcoesRelacTransporteFrame() {
        initComponents();
    }

    private void initComponents() {
        chcEnviarCopiaEmailFat = new ContatoCheckBox();
        lblEmailCopia = new ContatoLabel();
        txtEmailCopia = new ContatoTextField();
        setLayout(new GridBagLayout());
        chcEnviarCopiaEmailFat.setText("Enviar c\u00f3pia do e-mail de faturamento");
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // 18 is the value of GridBagConstraints.NORTHWEST, so each cell is pinned to the top-left.
        c.anchor = 18;
        c.insets = new Insets(5, 5, 0, 0);
        add(chcEnviarCopiaEmailFat, c);
        lblEmailCopia.setText("E-mail c\u00f3pia");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = 18;
        c.insets = new Insets(5, 5, 0, 0);
        add(lblEmailCopia, c);
        txtEmailCopia.setColumns(40);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = 18;
        // Only the text field has weights, so it takes the spare room and the three widgets stay
        // together at the top-left; its top inset is 0 so it sits right under its label.
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(0, 5, 0, 0);
        add(txtEmailCopia, c);
    }

    @Override
    public void currentObjectToScreen() {
        // The cast comes before the null test, which works because null casts without error; with
        // no record loaded the widgets are left unchanged.
        OpcoesRelacTransporte vo = (OpcoesRelacTransporte) currentObject;
        if (vo != null) {
            chcEnviarCopiaEmailFat.setSelectedFlag(vo.getEnviarCopiaEmailFat());
            txtEmailCopia.setText(vo.getEmailCopia());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Keeps the loaded row (and its identifier) so saving the parent updates it.
        OpcoesRelacTransporte vo = (OpcoesRelacTransporte) currentObject;
        if (vo == null) {
            vo = new OpcoesRelacTransporte();
        }
        // Both values are written every time, so clearing the text field saves an empty address.
        vo.setEnviarCopiaEmailFat(chcEnviarCopiaEmailFat.isSelectedFlag());
        vo.setEmailCopia(txtEmailCopia.getText());
        currentObject = vo;
    }
}
