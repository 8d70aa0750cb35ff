/*
 * Asks the user, in a modal input dialog over the active window, to pick a report output, and
 * returns the numeric code paired with the chosen label.
 */
package mentor.gui.components;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;

/**
 * Asks how a report is put out.
 */
public class EscolherOpcaoImpressaoFrame {

    private EscolherOpcaoImpressaoFrame() {
    }

    /**
     * The code of the output chosen for RelatorioService.export, or -1 when cancelled.
     */
    public static int getOption() {
        // With no display a dialog can't be shown, so the call answers as if the user had
        // cancelled.
        if (GraphicsEnvironment.isHeadless()) {
            return -1;
        }
        // The list shows in this order with the first entry preselected; each label carries the
        // code returned when it is picked.
        ReportOptionItem[] options = {
            new ReportOptionItem("Visualizar", 7),
            new ReportOptionItem("Imprimir", 8),
            new ReportOptionItem("PDF", 0),
            new ReportOptionItem("Excel", 4),
            new ReportOptionItem("Word", 1),
            new ReportOptionItem("HTML", 3),
            new ReportOptionItem("CSV", 5)
        };
        Object chosen = JOptionPane.showInputDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                "Escolha a forma de impressão", "Impressão", JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Cancelling or closing the dialog yields null, which fails the instanceof test and
        // returns -1.
        return chosen instanceof ReportOptionItem ? ((ReportOptionItem) chosen).getOpcao() : -1;
    }
}
