package contato.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import contato.swing.ContatoDateTextField;

/**
 * Message boxes of the program: they show a message, ask yes or no, or ask for a value, and
 * return the answer. Without a screen (headless) a message goes to the error output and a
 * question gets no answer.
 */
public class ContatoDialogsHelper {

    public ContatoDialogsHelper() {
    }

    /**
     * The window that has the focus, over which the boxes open.
     */
    protected static Component getParent() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    protected static boolean semTela() {
        return GraphicsEnvironment.isHeadless();
    }

    protected static void showMessage(String message, String title, int type) {
        if (semTela()) {
            System.err.println(title + ": " + message);
            return;
        }
        if (!SwingUtilities.isEventDispatchThread()) {
            // A background task's message opens on the event thread, as Swing's boxes must: one
            // shown from another thread and closed at once could leave that thread waiting forever.
            try {
                SwingUtilities.invokeAndWait(() -> showMessage(message, title, type));
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException ex) {
                throw new IllegalStateException(ex.getCause());
            }
            return;
        }
        JOptionPane.showMessageDialog(getParent(), message, title, type);
    }

    public static void showError(String message) {
        showMessage(message, "Erro", JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(String message, String title) {
        showMessage(message, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void showInfo(String message) {
        showMessage(message, "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showWarning(String message) {
        showMessage(message, "Aviso", JOptionPane.WARNING_MESSAGE);
    }

    public static void showBigInfo(String message) {
        showBigInfo(message, "Informação");
    }

    /**
     * Shows a long text in a scrolling box.
     */
    public static void showBigInfo(String message, String title) {
        if (semTela()) {
            System.err.println(title + ": " + message);
            return;
        }
        JTextArea area = new JTextArea(message);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(area);
        scroll.setPreferredSize(new Dimension(600, 350));
        JOptionPane.showMessageDialog(getParent(), scroll, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Asks yes or no: JOptionPane.YES_OPTION (0), NO_OPTION (1) or CLOSED_OPTION (-1).
     */
    public static int showQuestion(String message) {
        return showQuestion(message, "Pergunta");
    }

    public static int showQuestion(String message, String title) {
        if (semTela()) {
            System.err.println(title + ": " + message);
            return JOptionPane.CLOSED_OPTION;
        }
        return JOptionPane.showConfirmDialog(getParent(), message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * Asks for a text; null when cancelled.
     */
    public static String showInputDialog(String message, String initial) {
        if (semTela()) {
            return null;
        }
        return JOptionPane.showInputDialog(getParent(), message, initial);
    }

    /**
     * Asks for a text under the given title; null when cancelled.
     */
    public static String showInputDialog(String message, String title, String initial) {
        if (semTela()) {
            return null;
        }
        return (String) JOptionPane.showInputDialog(getParent(), message, title, JOptionPane.QUESTION_MESSAGE, null, null, initial);
    }

    /**
     * Asks to pick one of the options; null when cancelled.
     */
    public static Object showInputDialog(String message, String title, Object[] options) {
        if (semTela() || options == null || options.length == 0) {
            return null;
        }
        return JOptionPane.showInputDialog(getParent(), message, title, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    }

    /**
     * Asks for a whole number until one is typed; null when cancelled.
     */
    public static Integer showInputInt(String message, Integer initial) {
        String text = initial == null ? "" : initial.toString();
        while (true) {
            text = showInputDialog(message, text);
            if (text == null) {
                return null;
            }
            try {
                return Integer.valueOf(text.trim());
            } catch (NumberFormatException ex) {
                showError("Informe um número inteiro.");
            }
        }
    }

    public static Date showInputDate(String message) {
        return showInputDate(message, null);
    }

    /**
     * Asks for a date (dd/MM/yyyy) until a valid one is typed; null when cancelled.
     */
    public static Date showInputDate(String message, Date initial) {
        if (semTela()) {
            return null;
        }
        ContatoDateTextField field = new ContatoDateTextField();
        field.setColumns(10);
        field.setCurrentDate(initial);
        while (true) {
            int op = JOptionPane.showConfirmDialog(getParent(), new Object[]{message, field}, "Data",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (op != JOptionPane.OK_OPTION) {
                return null;
            }
            field.commitText();
            if (field.getCurrentDate() != null) {
                return field.getCurrentDate();
            }
            showError("Informe uma data válida (dd/mm/aaaa).");
        }
    }
}
