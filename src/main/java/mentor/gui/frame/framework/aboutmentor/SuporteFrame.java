/*
 * Panel with one button that runs AuxSincronizaTickets.sincronizaAtendimentos on a background
 * thread. A label beside the button shows each progress message and then the outcome.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import mentor.gui.dialogs.DialogsHelper;

/**
 * The support tab: sends the local support tickets to the support server and brings back their
 * answers.
 */
public class SuporteFrame extends JPanel {

    private static final TLogger logger = TLogger.get(SuporteFrame.class);
    private final JLabel lblStatus = new JLabel();
    private final JButton btnSincronizar = new JButton("Sincronizar atendimentos");

    public SuporteFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        btnSincronizar.addActionListener(e -> sincronizar());
        add(btnSincronizar);
        add(lblStatus);
    }

    private void sincronizar() {
        // The button stays disabled until the finally block re-enables it, so a second click
        // cannot start a parallel run.
        btnSincronizar.setEnabled(false);
        Thread t = new Thread(() -> {
            try {
                // Each progress message arrives on the worker thread and is handed to the event
                // thread before it touches the label.
                AuxSincronizaTickets.sincronizaAtendimentos(msg -> SwingUtilities.invokeLater(() -> lblStatus.setText(msg)));
                SwingUtilities.invokeLater(() -> lblStatus.setText("Atendimentos sincronizados."));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // On failure the error is logged, the label is cleared and the error's message is
                // shown to the user.
                SwingUtilities.invokeLater(() -> lblStatus.setText(""));
                DialogsHelper.showError("Erro ao sincronizar os atendimentos: " + ex.getMessage());
            } finally {
                SwingUtilities.invokeLater(() -> btnSincronizar.setEnabled(true));
            }
        });
        // The work runs off the event thread, so the window keeps repainting while it lasts.
        t.start();
    }
}
