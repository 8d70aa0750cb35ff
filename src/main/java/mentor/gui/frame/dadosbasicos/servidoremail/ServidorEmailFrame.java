/*
 * Edits one ServidorEmail record: SMTP server, port, sender address, login, password, IMAP and POP
 * servers, and a flag for generating .eml files. currentObjectToScreen copies each property into
 * its field. screenToCurrentObject builds a new ServidorEmail from the fields and makes it
 * currentObject. isValidBeforeSave checks that object, so it depends on the screen having been
 * copied first. Every label and field sits in one GridBagLayout column placed by rotulo and
 * posicao, and the DAO comes from CoreDAOFactory.
 */
package mentor.gui.frame.dadosbasicos.servidoremail;

import com.touchcomp.basementor.model.vo.ServidorEmail;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Registration screen of the e-mail servers that the program sends through.
 */
public class ServidorEmailFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtServidor;
    /**
     * The port is plain text with a FixedLengthDocument of 10, where the other text fields use
     * 100. It goes to setPortaEmail as the typed string, with no numeric conversion.
     */
    private ContatoTextField txtPortaEmail;
    private ContatoTextField txtEmail;
    private ContatoTextField txtLogin;
    private ContatoTextField txtSenha;
    private ContatoTextField txtServidorImap;
    private ContatoTextField txtServidorPop;
    private ContatoCheckBox chcGerarArquivoExtensaoEml;

    public ServidorEmailFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // Rows alternate label and field: Identificador takes rows 0 and 1, Servidor SMTP 2 and 3,
        // Porta 4 and 5, and so on until Servidor POP at 14 and 15.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtServidor = new ContatoTextField();
        txtServidor.setDocument(new FixedLengthDocument(100));
        txtServidor.setMinimumSize(new Dimension(400, 25));
        txtServidor.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Servidor SMTP", linha);
        add(txtServidor, posicao(linha++));
        txtPortaEmail = new ContatoTextField();
        txtPortaEmail.setDocument(new FixedLengthDocument(10));
        txtPortaEmail.setMinimumSize(new Dimension(100, 25));
        txtPortaEmail.setPreferredSize(new Dimension(100, 25));
        linha = rotulo("Porta", linha);
        add(txtPortaEmail, posicao(linha++));
        txtEmail = new ContatoTextField();
        txtEmail.setDocument(new FixedLengthDocument(100));
        txtEmail.setMinimumSize(new Dimension(400, 25));
        txtEmail.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("E-mail", linha);
        add(txtEmail, posicao(linha++));
        txtLogin = new ContatoTextField();
        txtLogin.setDocument(new FixedLengthDocument(100));
        txtLogin.setMinimumSize(new Dimension(400, 25));
        txtLogin.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Login", linha);
        add(txtLogin, posicao(linha++));
        txtSenha = new ContatoTextField();
        txtSenha.setDocument(new FixedLengthDocument(100));
        txtSenha.setMinimumSize(new Dimension(400, 25));
        txtSenha.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Senha", linha);
        add(txtSenha, posicao(linha++));
        txtServidorImap = new ContatoTextField();
        txtServidorImap.setDocument(new FixedLengthDocument(100));
        txtServidorImap.setMinimumSize(new Dimension(400, 25));
        txtServidorImap.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Servidor IMAP", linha);
        add(txtServidorImap, posicao(linha++));
        txtServidorPop = new ContatoTextField();
        txtServidorPop.setDocument(new FixedLengthDocument(100));
        txtServidorPop.setMinimumSize(new Dimension(400, 25));
        txtServidorPop.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Servidor POP", linha);
        add(txtServidorPop, posicao(linha++));
        // The checkbox carries its own text, so it has no rotulo and takes the single row 16. As
        // the last cell it gets the weights that push the column to the top left.
        chcGerarArquivoExtensaoEml = new ContatoCheckBox();
        chcGerarArquivoExtensaoEml.setText("Gerar arquivo .eml");
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcGerarArquivoExtensaoEml, fim);
    }

    /**
     * Adds a label on row linha and returns the next row, which the caller uses for the field
     * under it.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Returns a new object on each call, so setting weights on the one returned for the last row
     * touches no other cell. It sets column 0, the given row, a top-left anchor, a 3 pixel top
     * inset and a 5 pixel left inset.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // With no currentObject the fields keep whatever they showed before.
        if (currentObject != null) {
            ServidorEmail vo = (ServidorEmail) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtServidor.setText(vo.getServidor());
            txtPortaEmail.setText(vo.getPortaEmail());
            txtEmail.setText(vo.getEmail());
            txtLogin.setText(vo.getLogin());
            txtSenha.setText(vo.getSenha());
            txtServidorImap.setText(vo.getServidorImap());
            txtServidorPop.setText(vo.getServidorPop());
            chcGerarArquivoExtensaoEml.setSelectedFlag(vo.getGerarArquivoExtensaoEml());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ServidorEmail vo = new ServidorEmail();
        // Only a positive identifier is copied, so an empty or zero field leaves the new object's
        // identifier unset. Properties not on this screen are not taken from the old
        // currentObject.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setServidor(txtServidor.getText());
        vo.setPortaEmail(txtPortaEmail.getText());
        vo.setEmail(txtEmail.getText());
        vo.setLogin(txtLogin.getText());
        vo.setSenha(txtSenha.getText());
        vo.setServidorImap(txtServidorImap.getText());
        vo.setServidorPop(txtServidorPop.getText());
        vo.setGerarArquivoExtensaoEml(chcGerarArquivoExtensaoEml.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOServidorEmail();
    }

    @Override
    public void getFirstFocus() {
        txtServidor.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ServidorEmail vo = (ServidorEmail) currentObject;
        // Only the SMTP server is required; port, address, login, password and the IMAP and POP
        // servers may be empty.
        if (!TextValidation.validateRequired(vo.getServidor())) {
            DialogsHelper.showError("Informe o servidor.");
            txtServidor.requestFocus();
            return false;
        }
        return true;
    }
}
