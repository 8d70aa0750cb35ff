/*
 * Asks the operator to pick an active user and type that user's password, and returns the matching
 * Usuario only when the password checks out. showDialog builds the modal dialog, fills the user
 * combo through afterShow and wires the keyboard shortcuts, either through the given order frame
 * or through a pushed event queue. It then blocks in setVisible until the dialog is disposed.
 * Typing a code in the numeric field selects the combo entry with that identifier and moves focus
 * to the password field. The usuario field carries the result: confirmation sets it, and
 * cancellation or a wrong password clears it.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.usuariobasico.HelperUsuarioBasico;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Implements OuvirEventosTeclado so an outside frame can feed it key presses, and ActionListener
 * so both buttons share one handler.
 */
public class InformarUsuarioFrame extends JDialog implements AfterShow, OuvirEventosTeclado, ActionListener {

    private static final TLogger logger = TLogger.get(InformarUsuarioFrame.class);

    /**
     * Read by showDialog after the modal dialog closes; null means no user was confirmed.
     */
    private Usuario usuario;

    /**
     * Preselects the given user's entry if the combo holds one, before the buttons are wired; a
     * null usuario leaves the selection as it is.
     */
    public InformarUsuarioFrame(Frame parent, boolean modal, Usuario usuario) {
        super(parent, modal);
        initComponents();
        if (usuario != null) {
            selecionarUsuario(usuario.getIdentificador());
        }
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
    }

    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtCodigoUsuario = new ContatoLongTextField();
        cmbUsuario = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtSenha = new ContatoPasswordField();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Código do usuário");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtCodigoUsuario.setFont(txtCodigoUsuario.getFont().deriveFont(txtCodigoUsuario.getFont().getSize() + 4f));
        txtCodigoUsuario.setMinimumSize(new Dimension(150, 30));
        txtCodigoUsuario.setPreferredSize(new Dimension(150, 30));
        txtCodigoUsuario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoUsuarioFocusLost(evt);
            }
        });
        txtCodigoUsuario.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtCodigoUsuarioKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtCodigoUsuario, gridBagConstraints);

        cmbUsuario.setMinimumSize(new Dimension(350, 30));
        cmbUsuario.setPreferredSize(new Dimension(350, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(cmbUsuario, gridBagConstraints);

        contatoLabel3.setText("Usuário");
        contatoLabel3.setFont(new java.awt.Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Senha");
        contatoLabel2.setFont(new java.awt.Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtSenha.setFont(new java.awt.Font("Tahoma", 0, 16));
        txtSenha.setMinimumSize(new Dimension(350, 30));
        txtSenha.setPreferredSize(new Dimension(350, 30));
        txtSenha.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtSenhaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(txtSenha, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new Dimension(200, 25));
        btnCancelar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getSize() + 9f));
        btnConfirmar.setMinimumSize(new Dimension(200, 25));
        btnConfirmar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    /**
     * Enter or Tab in the code field triggers the lookup; any other key is left to the field.
     */
    private void txtCodigoUsuarioKeyPressed(KeyEvent evt) {
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER) || (evt.getKeyCode() == KeyEvent.VK_TAB)) {
            txtIdentificadorPedidoKeyPressed();
        }
    }

    /**
     * Enter in the password field confirms, the same as F1 or the confirm button.
     */
    private void txtSenhaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            confirmarUsuario();
        }
    }

    /**
     * Losing focus also triggers the lookup, so clicking away from the code field selects the user
     * as well.
     */
    private void txtCodigoUsuarioFocusLost(FocusEvent evt) {
        txtIdentificadorPedidoKeyPressed();
    }

    /**
     * Order matters here. The combo is filled and the shortcut listener installed before
     * setVisible, because setVisible on a modal dialog blocks until dispose. With a pedido frame,
     * that frame routes key presses to ouvirEventosTeclado; with null, a private event queue is
     * pushed instead. Returns the confirmed Usuario, or null after cancel, a failed password or
     * closing the window.
     */
    public static Usuario showDialog(PedidoOtimizadoFrame pedido, Usuario usuario) throws FrameDependenceException {
        InformarUsuarioFrame dialog = new InformarUsuarioFrame(MainFrame.getInstance(), true, usuario);
        dialog.afterShow();
        if (pedido != null) {
            pedido.setCurrentListener(dialog);
        } else {
            dialog.initDefaulListener();
        }
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.usuario;
    }

    /**
     * Clears the result before disposing, so showDialog returns null even if an earlier attempt
     * had loaded a user.
     */
    private void cancelar() {
        usuario = null;
        dispose();
    }

    /**
     * Zero or negative codes are ignored and the current selection stays. A code of 15 selects the
     * combo entry whose idUsuario equals 15, if there is one.
     */
    private void txtIdentificadorPedidoKeyPressed() {
        if (txtCodigoUsuario.getLong() > 0) {
            selecionarUsuario(txtCodigoUsuario.getLong());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Fetches id and name pairs of active users from the service bean. Each map must carry a
        // Long under ID_USUARIO and a String under NOME_USUARIO, or the casts below fail with
        // ClassCastException.
        ServiceUsuarioImpl serviceUsuario = (ServiceUsuarioImpl) ConfApplicationContext.getBean(ServiceUsuarioImpl.class);
        List<Map<String, Object>> dadosUsuariosAtivos = serviceUsuario.getIdsUsuariosAtivos();

        List<User> usuariosAtivos = new ArrayList<>();
        for (Map<String, Object> map : dadosUsuariosAtivos) {
            Long idUsuario = (Long) map.get("ID_USUARIO");
            String nomeUsuario = (String) map.get("NOME_USUARIO");
            User u = new User(idUsuario, nomeUsuario);
            usuariosAtivos.add(u);
        }
        // Replaces the whole combo model, so any earlier selection is lost. An empty result leaves
        // the combo empty, and confirming then reports that a user is required.
        cmbUsuario.setModel(new DefaultComboBoxModel<>(usuariosAtivos.toArray()));
    }

    /**
     * The dialog closes only on a valid password. Otherwise it stays open and usuario is cleared,
     * so closing the window without a valid password makes showDialog return null.
     */
    private void confirmarUsuario() {
        try {
            // The combo holds the User records built in afterShow, so the cast matches its model.
            User user = (User) cmbUsuario.getSelectedItem();
            if (user == null) {
                DialogsHelper.showInfo("Usuário é obrigatório.");
                return;
            }
            ServiceUsuarioImpl serviceUsuario = (ServiceUsuarioImpl) ConfApplicationContext.getBean(ServiceUsuarioImpl.class);
            // The combo record carries only the id and name, so the full Usuario is reloaded here
            // to reach its stored password. A missing record gets the same message as having no
            // selection.
            usuario = (Usuario) serviceUsuario.get(user.idUsuario());
            if (usuario == null) {
                DialogsHelper.showInfo("Usuário é obrigatório.");
                return;
            }
            String password = new String(txtSenha.getPassword());
            // The helper compares the typed password with the stored login password. On success,
            // dispose ends the modal wait in showDialog with usuario still set.
            if (HelperUsuarioBasico.validadePassword(password, usuario.getUsuarioBasico().getLogin().getSenha())) {
                dispose();
            } else {
                DialogsHelper.showError("Senha inválida para o usuário " + usuario.getUsuarioBasico().getPessoa().getNome());
                usuario = null;
            }
        } catch (NoSuchAlgorithmException ex) {
            // Reached when the password check raises NoSuchAlgorithmException; the error is logged
            // and shown, and the dialog stays open.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criptografar senha.");
        }
    }

    /**
     * Scans the combo model in order. For each entry whose id equals idUsuario, it selects that
     * entry and moves focus to the password field. An id with no entry changes nothing, and
     * Long.equals compares boxed ids by value.
     */
    private void selecionarUsuario(Long idUsuario) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) cmbUsuario.getModel();

        for (int i = 0; i < model.getSize(); i++) {
            User u = (User) model.getElementAt(i);
            if (u.idUsuario().equals(idUsuario)) {
                cmbUsuario.setSelectedIndex(i);
                txtSenha.requestFocus();
            }
        }
    }

    /**
     * Only F1 and F3 act; every other key passed in is ignored.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent evt) {
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_F1) {

            confirmarUsuario();

        } else if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_F3) {

            cancelar();

        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides between cancelling and
        // confirming.
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarUsuario();
        }
    }

    // Forwards every key press of the application to the dialog shortcuts (F1/F3) until the
    // dialog closes
    private void initDefaulListener() {
        EventQueue queue = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                // The event is dispatched normally first, so F1 and F3 act in addition to ordinary
                // key handling anywhere in the application, not in place of it.
                super.dispatchEvent(event);

                if (event instanceof KeyEvent && event.getID() == KeyEvent.KEY_PRESSED) {
                    ouvirEventosTeclado((KeyEvent) event);
                } else if (event.getSource() == InformarUsuarioFrame.this && event.getID() == WindowEvent.WINDOW_CLOSED) {
                    // dispose posts WINDOW_CLOSED for this dialog, so both confirm and cancel pop
                    // this queue and restore the previous one.
                    pop();
                }
            }
        };
        // Once pushed, this queue dispatches every later event of the application until it is
        // popped.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(queue);
    }
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbUsuario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoLongTextField txtCodigoUsuario;
    private ContatoPasswordField txtSenha;
// End of variables declaration//GEN-END:variables

    public record User(Long idUsuario, String nomeUsuario) {

        /**
         * The combo displays each entry through toString, so this formats the user name with the
         * pattern {0}.
         */
        @Override
        public String toString() {
            return ToolBaseMethodsVO.toString("{0}", nomeUsuario);
        }
    }
}
