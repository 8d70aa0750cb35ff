/*
 * Shows a non-modal dialog over the main window with the version the program now runs, read as
 * code and sub-code from LocalProperties. Its single OK button closes it.
 */
package mentor.gui.frame.framework.aboutmentor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.properties.LocalProperties;

/**
 * The notice shown on the first login after the program has been updated.
 */
public class ShowStatusAtualizacaoFrame extends JDialog {

    private ShowStatusAtualizacaoFrame() {
        // Because the dialog is non-modal, showDialog returns at once and the main window stays
        // usable while the notice is open. Using MainFrame.getInstance() as the owner builds the
        // main window if it does not exist yet.
        super(MainFrame.getInstance(), "Atualização do sistema", false);
        // Example: with code 5 and sub-code 12, the text ends in "versão 5.12.".
        JLabel lblVersao = new JLabel("O sistema foi atualizado para a versão "
                + LocalProperties.getInstance().getCodigoVersao() + "."
                + LocalProperties.getInstance().getSubCodigoVersao() + ".");
        lblVersao.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        JButton btnOk = new JButton("OK");
        btnOk.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnOk);
        getContentPane().add(lblVersao, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // pack sizes the dialog to fit its label and button. The null argument on the next line
        // centres the dialog on the screen rather than on its owner.
        pack();
        setLocationRelativeTo(null);
    }

    public static void showDialog() {
        new ShowStatusAtualizacaoFrame().setVisible(true);
    }
}
