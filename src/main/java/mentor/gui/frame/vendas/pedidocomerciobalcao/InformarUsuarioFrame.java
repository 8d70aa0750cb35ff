/*
 * Builds a combo of the active users, preselecting the given one, and repeats an OK/Cancel dialog
 * until the password matches the selected user's stored login password. Each user is loaded one by
 * one from the ids the service returns. A wrong password or a digest failure shows an error and
 * reopens the same panel, so the selection and typed text remain.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.helpers.impl.usuariobasico.HelperUsuarioBasico;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Component;
import java.awt.GridLayout;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

/**
 * Asks for an active user and that user's password; returns the confirmed user, or null when
 * cancelled.
 */
public class InformarUsuarioFrame {

    public static Usuario showDialog(Component pedido, Usuario usuario) throws FrameDependenceException {
        ServiceUsuarioImpl service = ConfApplicationContext.getBean(ServiceUsuarioImpl.class);
        Vector<Usuario> usuarios = new Vector<>();
        // Each map carries the id under ID_USUARIO as a Number, and one service.get runs per id.
        for (Map<String, Object> map : service.getIdsUsuariosAtivos()) {
            usuarios.add(service.get(((Number) map.get("ID_USUARIO")).longValue()));
        }
        JComboBox<Usuario> cmbUsuario = new JComboBox<>(usuarios);
        if (usuario != null) {
            // On a non-editable JComboBox, a user that is not among the loaded items leaves the
            // selection as it was.
            cmbUsuario.setSelectedItem(usuario);
        }
        JPasswordField txtSenha = new JPasswordField();
        JPanel pnl = new JPanel(new GridLayout(4, 1));
        pnl.add(new JLabel("Usuário"));
        pnl.add(cmbUsuario);
        pnl.add(new JLabel("Senha"));
        pnl.add(txtSenha);
        while (JOptionPane.showConfirmDialog(pedido, pnl, "Informar Usuário", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            Usuario u = (Usuario) cmbUsuario.getSelectedItem();
            // The selection is null only when the combo has no users.
            if (u == null) {
                DialogsHelper.showInfo("Usuário é obrigatório.");
                continue;
            }
            try {
                // The typed characters are checked against the password stored in the user's
                // login.
                if (HelperUsuarioBasico.validadePassword(new String(txtSenha.getPassword()), u.getUsuarioBasico().getLogin().getSenha())) {
                    return u;
                }
                DialogsHelper.showError("Senha inválida para o usuário " + u.getUsuarioBasico().getPessoa().getNome());
            } catch (NoSuchAlgorithmException ex) {
                DialogsHelper.showError("Erro ao criptografar senha.");
            }
        }
        // Cancel or closing the dialog returns null.
        return null;
    }
}
