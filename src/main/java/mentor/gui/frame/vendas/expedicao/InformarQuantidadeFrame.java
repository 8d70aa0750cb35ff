package mentor.gui.frame.vendas.expedicao;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Asks for a whole quantity to take out of a box.
 */
public class InformarQuantidadeFrame {

    /**
     * The quantity typed, asked again until it is a whole number of zero or more; null when
     * cancelled.
     */
    public static Integer showDialog() {
        String text = "";
        while (true) {
            text = DialogsHelper.showInputDialog("Informe a quantidade:", text);
            if (text == null) {
                return null;
            }
            text = text.trim();
            if (text.matches("\\d{1,9}")) {
                return Integer.valueOf(text);
            }
            DialogsHelper.showError("Informe uma quantidade inteira.");
        }
    }
}
