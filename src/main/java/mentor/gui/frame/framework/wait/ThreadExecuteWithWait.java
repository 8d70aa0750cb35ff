package mentor.gui.frame.framework.wait;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Runs a task while a modal box shows a wait message, and reports the error that the task lets
 * out. Without a screen the task runs at once in the caller's thread.
 */
public class ThreadExecuteWithWait {

    private static final TLogger logger = TLogger.get(ThreadExecuteWithWait.class);
    private static JLabel lblMessage;

    public static void execute(ExecuteWithWait task) {
        execute(task, "Processando...");
    }

    public static void execute(final ExecuteWithWait task, String message) {
        if (GraphicsEnvironment.isHeadless() || lblMessage != null) {
            // No screen, or a wait box already open: the task runs inside the running one.
            run(task);
            return;
        }
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        final JDialog dialog = new JDialog(owner, "Aguarde");
        dialog.setModal(SwingUtilities.isEventDispatchThread());
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        lblMessage = new JLabel(message);
        lblMessage.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        dialog.getContentPane().add(lblMessage, BorderLayout.CENTER);
        dialog.getContentPane().add(bar, BorderLayout.SOUTH);
        dialog.setSize(400, 110);
        dialog.setLocationRelativeTo(owner);
        Runnable t = () -> {
            try {
                run(task);
            } finally {
                lblMessage = null;
                SwingUtilities.invokeLater(dialog::dispose);
            }
        };
        if (dialog.isModal()) {
            // The task runs on the event thread, inside the box's modal loop: the screen's fields,
            // their focus events and the Hibernate session of the records they show stay on one
            // thread. Blocks until the task ends.
            SwingUtilities.invokeLater(t);
            dialog.setVisible(true);
        } else {
            dialog.setVisible(true);
            t.run();
        }
    }

    private static void run(ExecuteWithWait task) {
        try {
            task.execute();
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao executar o processo: " + ex.getMessage());
        }
    }

    /**
     * Changes the message of the wait box shown, if any.
     */
    public static void setMessage(String message) {
        final JLabel lbl = lblMessage;
        if (lbl != null) {
            SwingUtilities.invokeLater(() -> lbl.setText(message));
        }
    }
}
