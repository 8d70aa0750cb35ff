/*
 * Stand-in for the tantlinger HTML editor library, which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package net.atlanticbb.tantlinger.ui;

import javax.swing.JOptionPane;

public class UIUtils {

    public static void showWarning(String message) {
        JOptionPane.showMessageDialog(null, message, "Aviso", JOptionPane.WARNING_MESSAGE);
    }
}
