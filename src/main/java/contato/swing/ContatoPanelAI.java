package contato.swing;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * Tab of the AI assistant. No assistant service is reachable from this program, so the panel
 * only says so.
 */
public class ContatoPanelAI extends ContatoPanel {

    public ContatoPanelAI() {
        super(new BorderLayout());
        ContatoTextArea txtMensagem = new ContatoTextArea();
        txtMensagem.setLineWrap(true);
        txtMensagem.setWrapStyleWord(true);
        txtMensagem.setText("O assistente de Inteligência Artificial não está disponível nesta instalação.");
        txtMensagem.setEditable(false);
        txtMensagem.setDontController();
        add(new JScrollPane(txtMensagem), BorderLayout.CENTER);
    }
}
