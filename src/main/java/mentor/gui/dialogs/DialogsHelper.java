package mentor.gui.dialogs;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDoubleTextField;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import mentor.gui.model.LinkClass;

/**
 * Message boxes of the program's screens; adds to ContatoDialogsHelper the boxes that ask for
 * numbers, passwords and long texts, and the one that leads to another screen.
 */
public class DialogsHelper extends ContatoDialogsHelper {

    /**
     * Shows an error; when not focusable, the box doesn't take the keyboard from the screen
     * (a reader of bar codes goes on typing into the screen).
     */
    public static void showError(String message, boolean focusable) {
        showMessage(message, "Erro", JOptionPane.ERROR_MESSAGE, focusable);
    }

    public static void showInfo(String message, boolean focusable) {
        showMessage(message, "Informação", JOptionPane.INFORMATION_MESSAGE, focusable);
    }

    public static void showInfo(String message, String title) {
        showMessage(message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    private static void showMessage(String message, String title, int type, boolean focusable) {
        if (focusable || semTela()) {
            showMessage(message, title, type);
            return;
        }
        JDialog dialog = new JOptionPane(message, type).createDialog(getParent(), title);
        dialog.setFocusableWindowState(false);
        dialog.setVisible(true);
        dialog.dispose();
    }

    /**
     * Shows the link's text; the user may then go to the screen it points at.
     */
    public static void showInfoGoTo(LinkClass link) {
        if (semTela()) {
            showInfo(link.getTexto());
            return;
        }
        Object[] options = {"Ir para o recurso", "Fechar"};
        int op = JOptionPane.showOptionDialog(getParent(), link.getTexto(), "Informação", JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE, null, options, options[1]);
        if (op == 0) {
            goToResource(link);
        }
    }

    /**
     * Opens the screen of the link through the menu of the main window. It is looked up by name so
     * that the message boxes don't depend on the main window being built.
     */
    public static void goToResource(LinkClass link) {
        try {
            Class.forName("mentor.gui.controller.MenuDispatcher").getMethod("gotToResource", LinkClass.class).invoke(null, link);
        } catch (ReflectiveOperationException ex) {
            showError("Não foi possível ir ao recurso: " + ex.getMessage());
        }
    }

    public static int showQuestionNotFocusable(String message) {
        if (semTela()) {
            return showQuestion(message);
        }
        JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
        JDialog dialog = pane.createDialog(getParent(), "Pergunta");
        dialog.setFocusableWindowState(false);
        dialog.setVisible(true);
        dialog.dispose();
        Object value = pane.getValue();
        return value instanceof Integer ? (Integer) value : JOptionPane.CLOSED_OPTION;
    }

    /**
     * Asks for a long text; null when cancelled.
     */
    public static String showInputDialogBig(String message) {
        if (semTela()) {
            return null;
        }
        JTextArea area = new JTextArea(8, 50);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(area);
        scroll.setPreferredSize(new Dimension(500, 200));
        int op = JOptionPane.showConfirmDialog(getParent(), new Object[]{message, scroll}, "Informe",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return op == JOptionPane.OK_OPTION ? area.getText() : null;
    }

    /**
     * Asks for a password; null when cancelled.
     */
    public static String showInputPassword(String message) {
        if (semTela()) {
            return null;
        }
        JPasswordField field = new JPasswordField(20);
        int op = JOptionPane.showConfirmDialog(getParent(), new Object[]{message, field}, "Senha",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return op == JOptionPane.OK_OPTION ? new String(field.getPassword()) : null;
    }

    public static Double showInputDouble(String message, double initial) {
        return showInputDouble(message, initial, 2);
    }

    /**
     * Asks for a decimal number (decimal comma) until one is typed; null when cancelled.
     */
    public static Double showInputDouble(String message, double initial, int casasDecimais) {
        ContatoDoubleTextField field = new ContatoDoubleTextField(casasDecimais);
        field.setVerifyValor(false);
        field.setDouble(initial);
        String text = field.getText();
        while (true) {
            text = showInputDialog(message, text);
            if (text == null) {
                return null;
            }
            // With no value held, a text that doesn't parse gives null.
            field.setDouble((Number) null);
            field.setText(text.trim());
            if (field.getDouble() != null) {
                return field.getDouble();
            }
            showError("Informe um número.");
        }
    }
}
