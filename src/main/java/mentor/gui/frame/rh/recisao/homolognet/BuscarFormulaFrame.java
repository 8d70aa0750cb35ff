/*
 * A modal dialog collects a formula string. Adicionar Evento opens the event finder and appends
 * the chosen event's key, wrapped in @, to the text field. Ok stores the trimmed text in formula
 * and closes the dialog; Cancelar closes it with formula unchanged. showTipoCalculo blocks in
 * setVisible(true) until the dialog is disposed and then returns formula.
 */
package mentor.gui.frame.rh.recisao.homolognet;

import com.touchcomp.basementor.model.vo.Evento;

import contato.swing.ContatoButton;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Dialog where the calculation base of a Homolognet event is written: a formula whose events are
 * picked from the finder as their tokens "@chave@".
 */
public class BuscarFormulaFrame extends JDialog {

    private final ContatoTextField txtFormula = new ContatoTextField();
    /**
     * Starts as an empty string and is changed only by the Ok button, so cancelling or closing the
     * window returns it unchanged.
     */
    private String formula = "";

    public BuscarFormulaFrame() {
        // Being modal is what makes setVisible(true) in showTipoCalculo wait until dispose() is
        // called.
        setModal(true);
        setTitle("Base de Cálculo");
        JPanel pnlFormula = new JPanel(new BorderLayout(5, 5));
        pnlFormula.add(new JLabel("Fórmula"), BorderLayout.NORTH);
        pnlFormula.add(txtFormula, BorderLayout.CENTER);
        ContatoButton btnEvento = new ContatoButton();
        btnEvento.setText("Adicionar Evento");
        btnEvento.addActionListener(e -> adicionarEvento());
        ContatoButton btnOk = new ContatoButton();
        btnOk.setText("Ok");
        btnOk.addActionListener(e -> {
            // A null text is stored as an empty string, so the returned formula is never null.
            formula = txtFormula.getText() != null ? txtFormula.getText().trim() : "";
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout());
        pnlBotoes.add(btnEvento);
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlFormula, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(500, 140);
        setLocationRelativeTo(null);
    }

    private void adicionarEvento() {
        // A cancelled finder, or an event without a key, leaves the text untouched. Otherwise the
        // token is appended with no operator between it and the text before it: text "1+" and key
        // "SAL" become "1+@SAL@".
        Evento evento = (Evento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEvento());
        if (evento != null && evento.getChave() != null) {
            String atual = txtFormula.getText() != null ? txtFormula.getText() : "";
            txtFormula.setText(atual + "@" + evento.getChave() + "@");
        }
    }

    /**
     * Shows the dialog and returns the formula written; empty when cancelled.
     */
    public String showTipoCalculo() {
        setVisible(true);
        return formula;
    }
}
