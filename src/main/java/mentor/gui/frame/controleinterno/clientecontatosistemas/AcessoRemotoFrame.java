/*
 * Swing panel that edits one remote-access record for a client and starts a remote desktop program
 * from it. screenToCurrentObject copies the text fields and a technical-sheet items panel into the
 * inherited currentObject, and currentObjectToScreen copies them back. The "Abrir Acesso" button
 * finds sheet items by the auxiliary description of their model item and chooses a launcher from
 * the value of the "tipo_acesso" item. The launcher then runs an external process with the address
 * or access code it found. Validation before saving is handed to the sheet panel.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.AcessoRemCliContSistemas;
import com.touchcomp.basementor.model.vo.AcessoRemCliInfTecItem;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;

import mentorcore.exceptions.ExceptionService;

public class AcessoRemotoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Codes checked against the value of the "tipo_acesso" sheet item through ToolMethods.isEquals
     * to choose the launcher. They are strings because the item value is read as a string.
     */
    private final String WINDOWS = "3";
    private final String ANYDESK = "6";
    private final String RUSTDESK = "9";
    private final String HOPTODESK = "8";

    private ContatoButton btnAbrirAcesso;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private ContatoTextArea txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;

    public AcessoRemotoFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        // Binds the sheet panel to AcessoRemCliInfTecItem under the INFORMACOES_ACESSO sheet type.
        // The strings are property names of that class, as the getValor,
        // getItensModeloFichaTecnica and setAcessoRemCli calls below show, so renaming a property
        // means changing them here too.
        pnlFichaTecnica.configItem(
                EnumConstTipoModFichaTec.INFORMACOES_ACESSO,
                AcessoRemCliInfTecItem.class,
                "chave",
                "valor",
                "valorObrigatorio",
                "itensModeloFichaTecnica",
                "acessoRemCli", "vlrPadraoSelecionado");
        pnlFichaTecnica.setExibirMinMax(false);
        btnAbrirAcesso.setDontController();//Não mandar pro Controller.
    }

    /**
     * Builds the layout. contatoPanel4 holds the toolbar in row 0, the identifier in rows 1 and 2,
     * and a tab pane from row 6. The "Dados" tab holds the description, the open-access button and
     * the sheet panel. The "Observações" tab holds the notes. Screen order follows gridy, not the
     * order of the add calls.
     */
    private void initComponents() {

        contatoPanel4 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();
        contatoLabel2 = new ContatoLabel();
        btnAbrirAcesso = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoToolbarItens1, gridBagConstraints);

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // BOTH fill and non-zero weights let the sheet table take the spare space of the Dados
        // tab, while the description area above only stretches sideways.
        contatoPanel7.add(pnlFichaTecnica, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        btnAbrirAcesso.setText("Abrir Acesso");
        btnAbrirAcesso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAbrirAcessoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        contatoPanel7.add(btnAbrirAcesso, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel7);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane2.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipady adds 147 pixels to the outer panel's minimum height, which keeps the tabbed area
        // from collapsing in a small window.
        gridBagConstraints.ipady = 147;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel4, gridBagConstraints);
    }

    private void btnAbrirAcessoActionPerformed(ActionEvent evt) {
        btnAbrirAcessoActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        AcessoRemCliContSistemas acesso = (AcessoRemCliContSistemas) currentObject;
        // When there is no current object nothing is cleared, so the fields keep what they showed
        // before.
        if (acesso != null) {

            txtIdentificador.setLong(acesso.getIdentificador());
            txtDescricao.setText(acesso.getDescricao());
            txtObservacoes.setText(acesso.getObservacoes());
            pnlFichaTecnica.getCmbModFichaTecnica().setSelectedItem(acesso.getModeloFichaTecnica());
            // The items go into the sheet table, which is where screenToCurrentObject and the
            // open-access button read them back.
            pnlFichaTecnica.getTblItensFichaTecnica().addRows(acesso.getAcessoRemCliInfTecItens(), false);

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call instead of updating the loaded one, so any
        // property this panel does not set keeps a new instance's default.
        AcessoRemCliContSistemas acesso = new AcessoRemCliContSistemas();
        acesso.setIdentificador(txtIdentificador.getLong());
        acesso.setDescricao(txtDescricao.getText());
        acesso.setObservacoes(txtObservacoes.getText());
        acesso.setModeloFichaTecnica((ModeloFichaTecnica) pnlFichaTecnica.getCmbModFichaTecnica().getSelectedItem());
        acesso.setAcessoRemCliInfTecItens(pnlFichaTecnica.getTblItensFichaTecnica().getObjects());
        // Points each item's back-reference at the record just built, so the items and their
        // parent refer to each other when saved.
        acesso.getAcessoRemCliInfTecItens().forEach(i -> {
            i.setAcessoRemCli(acesso);
        });
        currentObject = acesso;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Passes the show event on to the sheet panel, which runs its own setup after display.
        pnlFichaTecnica.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must run first. If it is still null, the
        // call below throws, the catch shows the error dialog and the save is refused.
        AcessoRemCliContSistemas vo = (AcessoRemCliContSistemas) currentObject;
        boolean ret = false;
        try {
            // The result depends only on the sheet panel's check of the items. The description and
            // observations are not checked here.
            ret = pnlFichaTecnica.isValidBeforeItens(vo.getAcessoRemCliInfTecItens());
            if (!ret) {
                return false;
            }
            return ret;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar os itens.\n" + ex.getMessage());
            return false;
        }
    }

    private void btnAbrirAcessoActionPerformed() {
        // Reads the items straight from the table, so values typed on screen but not yet saved are
        // used.
        List<AcessoRemCliInfTecItem> itens = pnlFichaTecnica.getTblItensFichaTecnica().getObjects();

        // Takes the first item whose model item has the auxiliary description "tipo_acesso"; any
        // later item with the same description is ignored.
        Optional<AcessoRemCliInfTecItem> foundTipoAcesso = itens
                .stream()
                .filter(i -> ToolMethods.isEquals(i.getItensModeloFichaTecnica().getDescricaoAuxiliar(), "tipo_acesso"))
                .findFirst();

        // Stops with a message when the type item is missing or its value is empty. For example, a
        // sheet with no "tipo_acesso" item shows the message and starts nothing.
        if (foundTipoAcesso.isEmpty() || !ToolMethods.isStrWithData(foundTipoAcesso.get().getValor())) {
            DialogsHelper.showInfo("Tipo de acesso nao definido");
            return;
        }

        // A type value that matches none of the four codes passes every branch and does nothing,
        // with no message.
        if (ToolMethods.isEquals(foundTipoAcesso.get().getValor(), WINDOWS)) {

            // Each value stays null when no item with the matching auxiliary description exists.
            String endereco = null;
            String usuario = null;
            String senha = null;

            Optional<AcessoRemCliInfTecItem> foundEndereco = itens
                    .stream()
                    .filter(i -> ToolMethods.isEquals(i.getItensModeloFichaTecnica().getDescricaoAuxiliar(), "endereco_acesso"))
                    .findFirst();

            if (foundEndereco.isPresent()) {
                endereco = foundEndereco.get().getValor();
            }

            Optional<AcessoRemCliInfTecItem> foundUsuario = itens
                    .stream()
                    .filter(i -> ToolMethods.isEquals(i.getItensModeloFichaTecnica().getDescricaoAuxiliar(), "usuario_acesso"))
                    .findFirst();

            if (foundUsuario.isPresent()) {
                usuario = foundUsuario.get().getValor();
            }

            Optional<AcessoRemCliInfTecItem> foundSenha = itens
                    .stream()
                    .filter(i -> ToolMethods.isEquals(i.getItensModeloFichaTecnica().getDescricaoAuxiliar(), "senha_usuario"))
                    .findFirst();

            if (foundSenha.isPresent()) {
                senha = foundSenha.get().getValor();
            }

            // Of the three values, openRemoteDesk puts only the address on the command line.
            this.openRemoteDesk(endereco, usuario, senha);

        } else if (ToolMethods.isEquals(foundTipoAcesso.get().getValor(), ANYDESK)
                || ToolMethods.isEquals(foundTipoAcesso.get().getValor(), RUSTDESK)
                || ToolMethods.isEquals(foundTipoAcesso.get().getValor(), HOPTODESK)) {
            // The code and password come from the "codigo_acesso" and "senha_acesso" items and are
            // looked up once for all three tools.
            String codigoAcesso = null;
            String senhaAcesso = null;
            Optional<AcessoRemCliInfTecItem> foundCodigoAcesso = itens
                    .stream()
                    .filter(i -> ToolMethods.isEquals(i.getItensModeloFichaTecnica().getDescricaoAuxiliar(), "codigo_acesso"))
                    .findFirst();
            if (foundCodigoAcesso.isPresent()) {
                codigoAcesso = foundCodigoAcesso.get().getValor();
            }

            Optional<AcessoRemCliInfTecItem> foundSenhaAcesso = itens
                    .stream()
                    .filter(i -> ToolMethods.isEquals(i.getItensModeloFichaTecnica().getDescricaoAuxiliar(), "senha_acesso"))
                    .findFirst();

            if (foundSenhaAcesso.isPresent()) {
                senhaAcesso = foundSenhaAcesso.get().getValor();
            }

            // For example, a type value equal to RUSTDESK runs openRust with the code found above.
            if (ToolMethods.isEquals(foundTipoAcesso.get().getValor(), ANYDESK)) {
                this.openAny(codigoAcesso, senhaAcesso);
            } else if (ToolMethods.isEquals(foundTipoAcesso.get().getValor(), RUSTDESK)) {
                this.openRust(codigoAcesso, senhaAcesso);
            } else if (ToolMethods.isEquals(foundTipoAcesso.get().getValor(), HOPTODESK)) {
                this.openHop(codigoAcesso, senhaAcesso);
            }

        }
    }

    private void openRemoteDesk(String endereco, String usuario, String senha) {
        try {
            // The array form runs the program directly, with each element as one argument and no
            // shell parsing, so an address with spaces stays inside the single "/v:" argument. A
            // null address is joined as the text "null".
            Runtime.getRuntime().exec(new String[]{"mstsc.exe", "/v:" + endereco});
        } catch (Exception ex) {
            // Any failure, such as the program not being found, is logged and reported with a
            // general message, and the panel stays usable.
            Logger.getLogger(AcessoRemotoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showInfo("Erro ao abrir o acesso remoto.");
        }
    }

    private void openAny(String codigoAcesso, String senhaAcesso) {
        try {
            // The relative path is resolved against the JVM's working directory, so the program
            // must be there. A null access code makes process start throw NullPointerException,
            // and the catch turns it into the same message.
            Runtime.getRuntime().exec(new String[]{"./anydesk.exe", codigoAcesso});

        } catch (Exception ex) {
            Logger.getLogger(AcessoRemotoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showInfo("Erro ao abrir o acesso remoto.");
        }

    }

    private void openRust(String codigoAcesso, String senhaAcesso) {

        try {
            // Same pattern as openAny, with "--connect" placed before the code as a separate
            // argument.
            Runtime.getRuntime().exec(new String[]{"./rustdesk.exe", "--connect", codigoAcesso});
        } catch (Exception ex) {
            Logger.getLogger(AcessoRemotoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showInfo("Erro ao abrir o acesso remoto.");
        }

    }

    private void openHop(String codigoAcesso, String senhaAcesso) {

        try {
            // Uses the same "--connect" argument layout as openRust, with the same handling of a
            // missing program or null code.
            Runtime.getRuntime().exec(new String[]{"./hoptodesk.exe", "--connect", codigoAcesso});
        } catch (Exception ex) {
            Logger.getLogger(AcessoRemotoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showInfo("Erro ao abrir o acesso remoto.");
        }
    }

}
