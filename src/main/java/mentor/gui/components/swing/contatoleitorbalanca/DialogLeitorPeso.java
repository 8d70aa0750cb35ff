package mentor.gui.components.swing.contatoleitorbalanca;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Reads a weight from the scale. No scale is connected to this program, so the weight shown by
 * the scale is typed by the user.
 */
public class DialogLeitorPeso {

    private DialogLeitorPeso() {
    }

    /**
     * The weight read, in kilograms; null when cancelled.
     */
    public static Double showDialog() {
        return DialogsHelper.showInputDouble("Informe o peso indicado pela balança (kg)", 0.0, 4);
    }
}
