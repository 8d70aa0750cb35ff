/*
 * Modal dialog that lists every SituacaoTitulo by description and, on Confirmar, writes the chosen
 * one into the title of each settlement given. showBaixas builds a new dialog on each call.
 * setVisible blocks until a button disposes the dialog or the window is closed. The confirmado
 * flag then decides whether the list is changed and returned.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.SituacaoTitulo;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Changes the situation of the titles being settled to the one chosen.
 */
public class AlterarSituacaoTitulolPanel extends JDialog {

    private final JComboBox<SituacaoTitulo> cmbSituacao = new JComboBox<>();
    private boolean confirmado;

    private AlterarSituacaoTitulolPanel() {
        setTitle("Alterar Situação dos Títulos");
        setModal(true);
        // The situations are read at construction from the current Hibernate session, so that
        // session must be usable when the dialog is built.
        List<SituacaoTitulo> situacoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from SituacaoTitulo s order by s.descricao", SituacaoTitulo.class).list();
        for (SituacaoTitulo s : situacoes) {
            cmbSituacao.addItem(s);
        }
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnl.add(new JLabel("Situação"));
        pnl.add(cmbSituacao);
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            // Only this button sets the flag; Cancelar and closing the window leave it false.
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
     * The settlements given, their titles set to the situation chosen; null when cancelled.
     */
    public static List<BaixaTitulo> showBaixas(List<BaixaTitulo> baixas) {
        AlterarSituacaoTitulolPanel dialog = new AlterarSituacaoTitulolPanel();
        dialog.setVisible(true);
        // Cancelling, closing the window or passing a null list returns null and changes nothing.
        // An empty list comes back empty.
        if (!dialog.confirmado || baixas == null) {
            return null;
        }
        // If no situation exists, the combo is empty, and the selection written is null.
        SituacaoTitulo situacao = (SituacaoTitulo) dialog.cmbSituacao.getSelectedItem();
        for (BaixaTitulo b : baixas) {
            // Every settlement must have a title, or this call throws NullPointerException.
            b.getTitulo().setSituacaoTitulo(situacao);
        }
        return baixas;
    }
}
