/*
 * Shows a modal form filled from the given person, or from a new blank one, and repeats it until
 * the user cancels or a save succeeds. Each OK writes the typed values straight onto the person
 * and its complement before saving, so the starting values are captured first. When an existing
 * client ends without a save, those values are written back. The save stores the complement and
 * then the person inside one executeInTransaction call.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Quick registration of a counter client: name, CPF/CNPJ, phone and e-mail of a new person, or
 * of the person given. Returns the saved person, or the one given when cancelled.
 */
public class CadastrarCliente1Frame {

    public static Pessoa showDialog(PedidoComercio2Frame pedido, Pessoa cliente) {
        // With no client a new Pessoa is edited, and it is dropped on cancel because the method
        // then returns the null it was given.
        Pessoa pessoa = cliente != null ? cliente : new Pessoa();
        // A person without a complement gets a new one here, which is attached only at the
        // setComplemento call below.
        Complemento comp = pessoa.getComplemento() != null ? pessoa.getComplemento() : new Complemento();
        JTextField txtNome = new JTextField(pessoa.getNome());
        JTextField txtCnpj = new JTextField(comp.getCnpj());
        JTextField txtFone = new JTextField(comp.getFone1());
        JTextField txtEmail = new JTextField(comp.getEmailPrincipal());
        // These five values are the restore point: the setters in the loop change the shared
        // objects even when the save then fails.
        String nomeOrig = pessoa.getNome();
        Complemento compOrig = pessoa.getComplemento();
        String cnpjOrig = comp.getCnpj();
        String foneOrig = comp.getFone1();
        String emailOrig = comp.getEmailPrincipal();
        // Eight rows in one column: a label row followed by its field row, for each of the four
        // fields.
        JPanel pnl = new JPanel(new GridLayout(8, 1));
        pnl.add(new JLabel("Nome"));
        pnl.add(txtNome);
        pnl.add(new JLabel("CPF/CNPJ"));
        pnl.add(txtCnpj);
        pnl.add(new JLabel("Telefone"));
        pnl.add(txtFone);
        pnl.add(new JLabel("E-mail"));
        pnl.add(txtEmail);
        // The same panel is shown again after a validation or save error, so the typed text is
        // kept between attempts.
        while (JOptionPane.showConfirmDialog(pedido, pnl, "Cadastrar Cliente", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            if (txtNome.getText().trim().isEmpty()) {
                DialogsHelper.showError("Informe o nome do cliente.");
                continue;
            }
            pessoa.setNome(txtNome.getText().trim());
            // Every non-digit is stripped, so "123.456.789-00" is stored as "12345678900".
            comp.setCnpj(txtCnpj.getText().replaceAll("\\D", ""));
            comp.setFone1(txtFone.getText().trim());
            comp.setEmailPrincipal(txtEmail.getText().trim());
            pessoa.setComplemento(comp);
            // A null ativo marks a person never saved, so only then is it set active and given
            // today as its registration date.
            if (pessoa.getAtivo() == null) {
                pessoa.setAtivo((short) 1);
                pessoa.setDataCadastro(new Date());
            }
            try {
                return CoreBdUtil.getInstance().executeInTransaction(() -> {
                    // The complement is saved first so the person refers to a persisted
                    // complement.
                    CoreBdUtil.getInstance().getSession().saveOrUpdate(comp);
                    CoreBdUtil.getInstance().getSession().saveOrUpdate(pessoa);
                    return pessoa;
                });
            } catch (Exception ex) {
                // After an error the loop reopens the form, with the person already holding the
                // typed values.
                DialogsHelper.showError("Erro ao salvar o cliente.\n" + ex.getMessage());
            }
        }
        // Restoring also puts back a null complement when the client had none before.
        if (cliente != null) {
            pessoa.setNome(nomeOrig);
            comp.setCnpj(cnpjOrig);
            comp.setFone1(foneOrig);
            comp.setEmailPrincipal(emailOrig);
            pessoa.setComplemento(compOrig);
        }
        return cliente;
    }
}
