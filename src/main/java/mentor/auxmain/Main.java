/*
 * Starts Spring and the database first, then opens the login window on the Swing event thread. A
 * failure while building that window is shown and ends the program with status 1.
 */
package mentor.auxmain;

import javax.swing.SwingUtilities;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

/**
 * The start: Spring, with Hibernate over every entity, then the login window.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        // Runs on the main thread before any window exists, so the login window can read its
        // company list from the database.
        SpringMain.iniciarFullBD(new ConfSpringVoClassProvider());
        SwingUtilities.invokeLater(() -> {
            try {
                new LoginFrame().setVisible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogsHelper.showError("Erro ao iniciar o sistema: " + ex.getMessage());
                System.exit(1);
            }
        });
    }
}
