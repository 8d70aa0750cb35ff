/*
 * Opens a modal dialog to change a bank slip's due date and value, then saves the slip. The
 * constructor fills both fields from the slip. confirmar checks them with isValidos, writes them
 * onto the same slip object and saves it. resultado holds what showDialog returns, and the
 * subclass reuses these fields and the check through the protected members.
 */
package mentor.gui.frame.financeiro.boletotitulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Timestamp;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.touchcomp.basementor.model.vo.BoletoTitulo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import mentorcore.dao.CoreBaseDAO;

/**
 * Changes the due date and the value of a bank slip and saves it.
 */
public class AtualizarBoletoTituloFrame extends JDialog {

    protected final ContatoDateTextField txtVencimento = new ContatoDateTextField();
    protected final ContatoDoubleTextField txtValor = new ContatoDoubleTextField(2);
    protected final BoletoTitulo boleto;
    /**
     * Starts out as the given slip, so cancelling or closing the dialog returns it unchanged.
     */
    protected BoletoTitulo resultado;

    protected AtualizarBoletoTituloFrame(BoletoTitulo boleto, String titulo) {
        this.boleto = boleto;
        this.resultado = boleto;
        setTitle(titulo);
        setModal(true);
        txtVencimento.setCurrentDate(boleto.getDataVencimento());
        // When the slip has no slip value, its total value is shown instead.
        txtValor.setDouble(boleto.getValorBoleto() != null ? boleto.getValorBoleto() : boleto.getValorTotal());
        JPanel pnl = new JPanel(new GridLayout(2, 2, 4, 4));
        pnl.add(new JLabel("Vencimento"));
        pnl.add(txtVencimento);
        pnl.add(new JLabel("Valor"));
        pnl.add(txtValor);
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> confirmar());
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

    protected boolean isValidos() {
        // A due date is required, and the value must be above zero: 0 or a negative value shows
        // the error and stops the save.
        if (txtVencimento.getCurrentDate() == null || txtValor.getDouble() == null || txtValor.getDouble() <= 0) {
            ContatoDialogsHelper.showError("Informe o vencimento e o valor do boleto.");
            return false;
        }
        return true;
    }

    protected void confirmar() {
        if (!isValidos()) {
            return;
        }
        try {
            boleto.setDataVencimento(txtVencimento.getCurrentDate());
            // The typed value is written to both the slip value and the total value.
            boleto.setValorBoleto(txtValor.getDouble());
            boleto.setValorTotal(txtValor.getDouble());
            boleto.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
            // The dialog is disposed only after a successful save, so after an error it stays open
            // for another try. The slip object has already received the typed values by then.
            resultado = (BoletoTitulo) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(boleto);
            dispose();
        } catch (Exception ex) {
            // Any failure to save is shown with the exception's message, and resultado keeps its
            // previous value.
            ContatoDialogsHelper.showError("Erro ao atualizar o boleto: " + ex.getMessage());
        }
    }

    /**
     * The slip as saved, or the one given when the dialog is cancelled.
     */
    public static BoletoTitulo showDialog(BoletoTitulo boleto) {
        AtualizarBoletoTituloFrame dialog = new AtualizarBoletoTituloFrame(boleto, "Atualizar Boleto");
        // This call blocks until confirmar or Cancelar disposes the modal dialog, and only then is
        // resultado read.
        dialog.setVisible(true);
        return dialog.resultado;
    }
}
