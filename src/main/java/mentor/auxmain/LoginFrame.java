/*
 * Builds the login window and decides whether the typed credentials may enter. The constructor
 * fills the company list from ServiceLoginOtimizado and lays out three labelled rows plus a row of
 * buttons. Entrar, which is also the default button, and Enter in the password field both run
 * entrar. entrar passes the choices to login, which checks the user first, then the user's access
 * to the company, and only after both stores the user and company in StaticObjects. An accepted
 * login closes the window and starts AuxMainAfterLogin; a refused one shows the reason and clears
 * the password.
 */
package mentor.auxmain;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.empresa.ServiceEmpresaImpl;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.exceptions.ExceptionValidation;

import org.hibernate.Hibernate;

/**
 * The login window: the company, the user and the password. A refused login is told and the
 * window stays.
 */
public class LoginFrame extends JFrame {

    /**
     * Shared by every instance. Errors caught in entrar are logged here before they are shown.
     */
    private static final TLogger logger = TLogger.get(LoginFrame.class);
    /**
     * Holds the companies that login checks access against. When the list is empty the selection
     * is null, and login then refuses with the access message.
     */
    private final JComboBox<LoginOtimizadoEmpresa> cmbEmpresa = new JComboBox<>();
    private final JTextField txtLogin = new JTextField(20);
    private final JPasswordField txtSenha = new JPasswordField(20);

    /**
     * Any failure while loading the companies leaves the constructor, so Main shows it and ends
     * the program.
     */
    public LoginFrame() throws Exception {
        super("Mentor - Login");
        // Closing the window ends the whole program, just as Sair does.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            cmbEmpresa.addItem(e);
        }
        JButton btnEntrar = new JButton("Entrar");
        btnEntrar.addActionListener(e -> entrar());
        JButton btnSair = new JButton("Sair");
        btnSair.addActionListener(e -> System.exit(0));
        // Enter in the password field logs in through this listener.
        txtSenha.addActionListener(e -> entrar());
        getRootPane().setDefaultButton(btnEntrar);

        JPanel pnl = new JPanel(new GridBagLayout());
        addLinha(pnl, 0, "Empresa", cmbEmpresa);
        addLinha(pnl, 1, "Usuário", txtLogin);
        addLinha(pnl, 2, "Senha", txtSenha);
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnEntrar);
        pnlBotoes.add(btnSair);
        // The button row takes the fourth grid row and spans both columns, pushed to the right
        // edge.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 3;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.EAST;
        pnl.add(pnlBotoes, c);
        setContentPane(pnl);
        // pack comes before centring because setLocationRelativeTo(null) centres the window using
        // its packed size.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Places the label in the first column and the field in the second column of the given row.
     * GridBagLayout copies the constraints when a component is added, so changing c for the field
     * leaves the label's settings intact. The outer insets are 10 and the inner ones 5, so each
     * row has wider margins at the window edges.
     */
    private void addLinha(JPanel pnl, int linha, String texto, java.awt.Component campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = linha;
        c.insets = new Insets(5, 10, 5, 5);
        c.anchor = GridBagConstraints.WEST;
        pnl.add(new JLabel(texto), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 5, 10);
        pnl.add(campo, c);
    }

    /**
     * Checks the user and password, and the user's access to the company, and sets them as the
     * logged ones. Returns what is wrong, or null when the login is accepted.
     */
    static String login(LoginOtimizadoEmpresa empresa, String login, String senha) throws Exception {
        // A null result means the user and password pair was not accepted, and nothing else is
        // checked.
        HashMap usuario = ServiceLoginOtimizado.getUsuario(login, senha);
        if (usuario == null) {
            return "Usuário ou senha inválidos.";
        }
        // Access to the company is checked with the ID_USUARIO_BASICO value. The logged user below
        // is loaded with ID_USUARIO from the same map.
        if (empresa == null || !ServiceLoginOtimizado.validarEmpresa(empresa, (Long) usuario.get("ID_USUARIO_BASICO"))) {
            return "O usuário não tem acesso a esta empresa.";
        }
        // This is reached only after both checks pass, so a refused login never changes the logged
        // user or company.
        StaticObjects.setLogedUsuario(Context.get(ServiceUsuarioImpl.class).get((Long) usuario.get("ID_USUARIO")));
        StaticObjects.setLogedEmpresa(Context.get(ServiceEmpresaImpl.class).getOrThrow(empresa.getIdentificador()));
        // Every thread reads the logged company's group: left a lazy proxy, the first background job
        // that saves a record holding it takes it into its session, and the screen then loads it there.
        Hibernate.initialize(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        // Null is the signal entrar reads as success. Any text returned above is shown to the user
        // instead.
        return null;
    }

    /**
     * Runs on the Swing event thread, from the Entrar button and from the password field.
     */
    private void entrar() {
        try {
            // The password is turned into a String only here, to pass it to login.
            String erro = login((LoginOtimizadoEmpresa) cmbEmpresa.getSelectedItem(), txtLogin.getText(), new String(txtSenha.getPassword()));
            if (erro != null) {
                DialogsHelper.showError(erro);
                // Only the password is cleared; the company and the user name stay for the next
                // try.
                txtSenha.setText("");
                return;
            }
            // The login window is released before the next phase starts, so it does not stay
            // behind while AuxMainAfterLogin runs.
            dispose();
            AuxMainAfterLogin.afterLogin();
        } catch (ExceptionValidation ex) {
            // The licence was refused: nothing goes further.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // Exits with status 1. Other errors, handled below, leave the window open for another
            // try.
            System.exit(1);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // The window stays open and keeps what was typed, including the password.
            DialogsHelper.showError("Erro ao entrar no sistema: " + ex.getMessage());
        }
    }
}
