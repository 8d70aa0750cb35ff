package mentor.auxmain;

import javax.swing.SwingUtilities;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

/**
 * The start: Spring, with Hibernate over every entity, then the login window. With --schema it
 * stops once Hibernate has brought the database's schema up to the mappings.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        SpringMain.iniciarFullBD(new ConfSpringVoClassProvider());
        if (args.length > 0 && args[0].equals("--schema")) {
            System.exit(0);
        }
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
