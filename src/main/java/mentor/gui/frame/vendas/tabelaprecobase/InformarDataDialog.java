/*
 * Modal dialog with one date field prefilled with the current date. showDialog builds the dialog,
 * blocks while it is visible, and then returns the date only if the Confirmar button set the
 * confirmado flag.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoDateTextField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks for a date.
 */
public class InformarDataDialog extends JDialog {

    private final ContatoDateTextField txtData = new ContatoDateTextField();
    /**
     * Set only by the Confirmar button; Cancelar or closing the window leaves it false.
     */
    private boolean confirmado;

    private InformarDataDialog(String titulo) {
        setTitle(titulo);
        setModal(true);
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnl.add(new JLabel(titulo));
        pnl.add(txtData);
        txtData.setColumns(10);
        txtData.setCurrentDate(new Date());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            confirmado = true;
            dispose();
        });
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The date given (today at first); null when cancelled or left empty.
     */
    public static Date showDialog(String titulo) {
        InformarDataDialog d = new InformarDataDialog(titulo);
        // Because the dialog is modal, this call returns only after dispose, and the fields can
        // still be read afterwards.
        d.setVisible(true);
        return d.confirmado ? d.txtData.getCurrentDate() : null;
    }
}
