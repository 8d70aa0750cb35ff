/*
 * Modal error dialog that shows a message and, behind a Details button, the exception's stack
 * trace. showDialog is the entry point, and in a headless environment it prints both to standard
 * error instead of building a window. The message is HTML-escaped and its line breaks become
 * breaks in the label, because the label renders HTML.
 */
package mentor.gui.dialogs.auxiliar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Error box that shows the message and, on request, the error's stack trace.
 */
public class ShowErrorMsgLogFrame extends JDialog {

    private ShowErrorMsgLogFrame(Window owner, String message, Exception ex) {
        super(owner, "Erro", ModalityType.APPLICATION_MODAL);
        setLayout(new BorderLayout(5, 5));
        JLabel lblMensagem = new JLabel("<html>" + escape(message) + "</html>");
        add(lblMensagem, BorderLayout.NORTH);
        JTextArea txtLog = new JTextArea(stackTrace(ex));
        txtLog.setEditable(false);
        txtLog.setCaretPosition(0);
        JScrollPane scrollLog = new JScrollPane(txtLog);
        scrollLog.setPreferredSize(new Dimension(700, 300));
        // The trace starts hidden; Details toggles it, and pack resizes the window to fit.
        scrollLog.setVisible(false);
        add(scrollLog, BorderLayout.CENTER);
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnDetalhes = new JButton("Detalhes");
        // With no exception the trace is an empty string, so Details stays disabled.
        btnDetalhes.setEnabled(ex != null);
        btnDetalhes.addActionListener(e -> {
            scrollLog.setVisible(!scrollLog.isVisible());
            pack();
        });
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        pnlBotoes.add(btnDetalhes);
        pnlBotoes.add(btnFechar);
        add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    public static void showDialog(Window owner, String message, Exception ex) {
        if (GraphicsEnvironment.isHeadless()) {
            System.err.println("Erro: " + message + System.lineSeparator() + stackTrace(ex));
            return;
        }
        // The dialog is application-modal, so this call returns only after it closes.
        new ShowErrorMsgLogFrame(owner, message, ex).setVisible(true);
    }

    private static String stackTrace(Exception ex) {
        if (ex == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        ex.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    private static String escape(String message) {
        String text = message == null ? "" : message;
        // The ampersand is replaced first so the entities added for angle brackets are not escaped
        // again; for example "a<b" becomes "a&lt;b" and a newline becomes <br>.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }
}
