/*
 * A small dialog that lets the user pick a UtilityPessoa.TipoPessoa from a combo box. Confirming
 * stores the choice and closes the dialog; getResult then returns it. When the dialog is built as
 * modal, the caller's setVisible(true) blocks until the dialog closes, so getResult should be read
 * after that.
 */
package mentor.gui.frame.financeiro.titulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mentorcore.utilities.impl.pessoa.UtilityPessoa;

/**
 * Asks from which register the person of the titles is searched (client, supplier, ...).
 */
public class TipoPessoaFrame extends JDialog {

    private final JComboBox<UtilityPessoa.TipoPessoa> cmbTipo = new JComboBox<>(UtilityPessoa.TipoPessoa.values());
    /**
     * Starts at PESSOA and changes only when Confirmar is pressed, so closing the window any other
     * way leaves the default.
     */
    private UtilityPessoa.TipoPessoa result = UtilityPessoa.TipoPessoa.PESSOA;

    public TipoPessoaFrame(Frame parent, boolean modal) {
        super(parent, "Tipo de Pessoa", modal);
        // Preselects the same value as the default result, so what is shown matches what getResult
        // returns before any choice.
        cmbTipo.setSelectedItem(UtilityPessoa.TipoPessoa.PESSOA);
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnl.add(new JLabel("Pesquisar em"));
        pnl.add(cmbTipo);
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            // The selection is stored before dispose, so a caller blocked on a modal setVisible
            // reads the new value once it resumes.
            result = (UtilityPessoa.TipoPessoa) cmbTipo.getSelectedItem();
            dispose();
        });
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnOk);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
    }

    /**
     * The kind chosen (a plain person when the dialog is closed without choosing).
     */
    public UtilityPessoa.TipoPessoa getResult() {
        return result;
    }
}
