/*
 * Small dialog asking for one token name. Confirming stores the trimmed text and clears the cancel
 * flag. Cancelling, closing the window or confirming blank text leaves the flag set and the result
 * null. Callers read isIsCancel and getResult after the dialog goes away, which for a modal dialog
 * is when setVisible returns.
 */
package mentor.util.tokens;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog where the user types the name of a token to insert in a text; isIsCancel tells whether
 * the dialog was closed without confirming.
 */
public class TokensAuxFrame extends JDialog {

    private final ContatoTextField txtToken = new ContatoTextField();
    /**
     * Starts true so any exit other than a valid confirmation reads as cancelled.
     */
    private boolean isCancel = true;
    private String result;

    public TokensAuxFrame(Frame parent, boolean modal) {
        super(parent, "Tokens", modal);
        ContatoPanel pnlToken = new ContatoPanel(new BorderLayout());
        pnlToken.add(new ContatoLabel("Token"), BorderLayout.NORTH);
        pnlToken.add(txtToken, BorderLayout.CENTER);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnConfirmar.addActionListener(e -> confirmar());
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().add(pnlToken, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
    }

    private void confirmar() {
        String token = txtToken.getText();
        // Blank input counts as cancelling, yet the dialog still closes.
        if (token != null && !token.trim().isEmpty()) {
            result = token.trim();
            isCancel = false;
        }
        dispose();
    }

    public boolean isIsCancel() {
        return isCancel;
    }

    public String getResult() {
        return result;
    }
}
