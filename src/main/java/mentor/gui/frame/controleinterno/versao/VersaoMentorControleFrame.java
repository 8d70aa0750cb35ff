/*
 * Swing editing screen for a VersaoMentorControle record, with tabs for its identifier,
 * description, database type and version to release, its list of scripts, and any error text
 * returned by the server. currentObjectToScreen copies the record into the widgets.
 * screenToCurrentObject builds a new record from them and links each script back to it.
 * confirmAction sends that record to the script service's "salvarRodarScript" operation and adopts
 * the record that comes back. afterShow must fill both combo boxes before editing, and it stops
 * the screen from opening when either lookup list is empty.
 */
package mentor.gui.frame.controleinterno.versao;

import com.touchcomp.basementor.model.vo.QueryMentorControle;
import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.versaomentorcont.ValidVersaoMentorCont;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.arquivoizpack.ArquivoIzpackFrame;
import mentor.gui.frame.dadosbasicos.classificacaomarketing.ClassificacaoMarketingFrame;
import mentor.gui.frame.dadosbasicos.versaomentor.VersaoMentorFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.classificacaomarketing.ClassificacaoMarketingUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class VersaoMentorControleFrame extends BasePanel implements OptionMenuClass {

    /**
     * Logger for service failures caught in the action handlers, the option loaders and afterShow.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the ScriptsVersoesMentorCont list being edited; the constructor places it inside the
     * Queries tab's scroll pane.
     */
    private ScriptsVersoesFrame pnlscripVersao = new ScriptsVersoesFrame();
    /**
     * No widget shows this value, so it is kept here to carry the loaded value through to
     * screenToCurrentObject; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private JButton btnGerarArqScript;
    private JButton btnGerarInstalador;
    private ContatoComboBox cmbTipoBDVersao;
    private ContatoComboBox cmbVersaoDisponibilizada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoTextField txtDescricaoVersao;
    private ContatoTextArea txtErros;
    private ContatoLongTextField txtIdentificador;

    public VersaoMentorControleFrame() {
        initComponents();
        // initComponents creates the scroll pane empty, so the script panel is attached here,
        // after the pane exists.
        contatoScrollPane1.setViewportView(pnlscripVersao);
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        txtDescricaoVersao = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        cmbTipoBDVersao = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        btnGerarInstalador = new JButton();
        btnGerarArqScript = new JButton();
        contatoLabel11 = new ContatoLabel();
        cmbVersaoDisponibilizada = new ContatoComboBox();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtErros = new ContatoTextArea();

        contatoLabel1.setText("contatoLabel1");

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel7.setText("Descrição da versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtDescricaoVersao, gridBagConstraints);

        contatoLabel9.setText("Tipo BD Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        contatoPanel1.add(cmbTipoBDVersao, gridBagConstraints);

        btnGerarInstalador.setText("Gerar Instalador");
        btnGerarInstalador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarInstaladorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel3.add(btnGerarInstalador, gridBagConstraints);

        btnGerarArqScript.setText("Gerar Arquivo Script");
        btnGerarArqScript.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarArqScriptActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnGerarArqScript, gridBagConstraints);

        // The button row sits in column 1, row 1 of the data panel, to the right of the identifier
        // field, and spans 16 columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoLabel11.setText("Versão a ser disponibilizada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        // This is the only cell in the data panel with nonzero weights, so GridBagLayout gives it
        // all spare space; with the FIRST_LINE_START anchor the fields above stay packed at the
        // top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        contatoPanel1.add(cmbVersaoDisponibilizada, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados da versão", contatoPanel1);
        contatoTabbedPane1.addTab("Queries", contatoScrollPane1);

        // Read-only; its text is written only by confirmAction, when the save returns error text.
        txtErros.setEditable(false);
        txtErros.setColumns(20);
        txtErros.setRows(5);
        jScrollPane1.setViewportView(txtErros);

        // fill BOTH plus nonzero weights let the error area grow with the Erros tab instead of
        // keeping its 20x5 preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Erros", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * The button listeners pass through these wrappers to the no-argument handlers, which ignore
     * the event object.
     */
    private void btnGerarArqScriptActionPerformed(ActionEvent evt) {
        btnGerarArqScriptActionPerformed();
    }

    private void btnGerarInstaladorActionPerformed(ActionEvent evt) {
        btnGerarInstaladorActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves every widget as it is.
        VersaoMentorControle vo = (VersaoMentorControle) currentObject;
        if (vo != null) {
            // A record without an identifier leaves the field with whatever it held before.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlscripVersao.setList(vo.getScriptVersoes());
            txtDescricaoVersao.setText(vo.getDescricaoVersao());
            // Called after setList, so it works on the list just assigned.
            pnlscripVersao.first();
            cmbVersaoDisponibilizada.setSelectedItem(vo.getVersaoDisponibilizada());
            cmbTipoBDVersao.setSelectedItem(vo.getTipoBdVersao());
            // Saved so that screenToCurrentObject can write the same timestamp back.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void initializeObject(Object o) {

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built, so the only values on it are those set below; a field of the
        // old record that is neither on screen nor in dataAtualizacao is not carried over.
        VersaoMentorControle vo = new VersaoMentorControle();
        // A value of 0 or less leaves identificador unset on the new object.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricaoVersao(txtDescricaoVersao.getText());
        vo.setVersaoDisponibilizada((VersaoMentor) cmbVersaoDisponibilizada.getSelectedItem());
        // Each script gets its back-reference before the list is assigned, because the new object
        // replaces the one the scripts pointed to before.
        for (Object o : pnlscripVersao.getList()) {
            ScriptsVersoesMentorCont s = (ScriptsVersoesMentorCont) o;
            s.setVersaoMentorControle(vo);
        }
        vo.setScriptVersoes(pnlscripVersao.getList());
        vo.setTipoBdVersao((TipoBDVersao) cmbTipoBDVersao.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation is done by the ValidVersaoMentorCont bean, which is passed to isValidBefore.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidVersaoMentorCont.class));
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getVersaoMentorControleDAO();
    }

    private void btnGerarArqScriptActionPerformed() {
        // The if covers the whole try, so with no record loaded the button does nothing and shows
        // no message.
        if (currentObject != null)
        try {
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(null);
            // A cancelled choice (null) and a file that already exists are both rejected, so an
            // existing file is never overwritten.
            if (f == null || f.exists()) {
                DialogsHelper.showError("Nenhum arquivo selecionado, ou arquivo já existente. ");
            } else {
                // The service reads the record and the target file under the keys "vo" and "file".
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", currentObject);
                r.setAttribute("file", f);
                ServiceFactory.getScriptVersoesService().execute(r, "criarArquivoScript");
                DialogsHelper.showInfo("Arquivo gerado com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o arquivo!" + ex.getMessage());
        }
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the database type combo, not to the first field on the tab.
        cmbTipoBDVersao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            // The service returns a map: "erro" holds error text and "vo" holds the record.
            // currentObject takes that record even when error text is present.
            HashMap h = (HashMap) ServiceFactory.getScriptVersoesService().execute(r, "salvarRodarScript");
            String erros = (String) h.get("erro");
            currentObject = h.get("vo");
            // Only non-blank error text is shown; on a clean save the Erros tab keeps any text
            // from an earlier save.
            if (erros != null && erros.trim().length() > 0) {
                txtErros.setText(erros);
                DialogsHelper.showError("Ocorreram erros ao atualizar o banco. VERIFIQUE-OS!");
            }
        } catch (ExceptionService ex) {
            // The message is shown and the exception is rethrown so the caller still sees the save
            // as failed.
            DialogsHelper.showError("Ocorreram erros ao salvar. Verifique se não já existe a mesma versão um script deste programador.\n" + ex.getMessage());
            throw ex;
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The script panel and the timestamp are reset here explicitly: the panel gets an empty
        // list and no current entry.
        pnlscripVersao.setList(new ArrayList());
        pnlscripVersao.setCurrentObject(null);
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List objects = null;
            // Active versions are loaded first; with none, the screen cannot open and the
            // exception carries a link to VersaoMentorFrame for registering them.
            objects = ClassificacaoMarketingUtilities.getVersaoMentorAtivas();
            if (objects == null || objects.isEmpty()) {
                LinkClass l = new LinkClass(VersaoMentorFrame.class).setTexto("Primeiro, cadastre as Versões Mentor!");
                throw new FrameDependenceException(l);
            }
            // Each combo gets a new model built from an array copy of the lookup list.
            cmbVersaoDisponibilizada.setModel(new DefaultComboBoxModel(objects.toArray()));
            // Database types come from a plain find-all on their DAO; an empty or null result
            // blocks the screen the same way.
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoBDVersaoDAO());
            if (objects == null || objects.isEmpty()) {
                // The link points to ClassificacaoMarketingFrame, although the message asks for
                // database types.
                LinkClass l = new LinkClass(ClassificacaoMarketingFrame.class).setTexto("Primeiro, cadastre os Tipos de BD Versão!");
                throw new FrameDependenceException(l);
            }
            cmbTipoBDVersao.setModel(new DefaultComboBoxModel(objects.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de BD Versão.");
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        try {
            // A new record reloads both combo lists by rerunning afterShow, and a missing
            // dependency is turned into an ExceptionService with the same message.
            afterShow();
        } catch (FrameDependenceException ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    private void btnGerarInstaladorActionPerformed() {
        // The handler uses currentObject as stored and does not call screenToCurrentObject, so
        // unsaved edits on screen are not passed to the installer screen.
        VersaoMentorControle versao = (VersaoMentorControle) currentObject;
        if (versao == null) {
            DialogsHelper.showInfo("Primeiro, selecione uma versao.");
            return;
        }
        // The installer screen opens in a dialog sized to the main frame's maximum on-screen size;
        // setLocationRelativeTo(null) centres it on the screen.
        ContatoDialog d = new ContatoDialog();
        ArquivoIzpackFrame a = new ArquivoIzpackFrame(versao);
        d.setContentPane(a);
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    @Override
    public List getOptions() {
        // List order and ids differ; processOption dispatches by id, so id 3 (latest version)
        // appears first in the menu.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ultima Versão"));
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Ultimo script"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar por Query"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Separate ifs check the id; an id other than 1, 2 or 3 does nothing.
        if (option.getIdOption() == 1) carregarUltimoScritp();
        if (option.getIdOption() == 2) pesquisarPorQuery();
        if (option.getIdOption() == 3) carregarUltimoScritpVersao();
    }

    private void pesquisarPorQuery() {
        // The finder result is null when no query is chosen. Otherwise the screen moves from the
        // query to its script and then to the script's owning version record, which is shown.
        QueryMentorControle q = (QueryMentorControle) finder(DAOFactory.getInstance().getQueryMentorControleDAO());
        if (q == null) {
            return;
        }
        setCurrentObject(q.getScriptVersoes().getVersaoMentorControle());
        callCurrentObjectToScreen();
    }

    private void carregarUltimoScritp() {
        try {
            // The service is called with an empty context; the returned record becomes the current
            // object and is drawn on screen.
            VersaoMentorControle v = (VersaoMentorControle) ServiceFactory.getScriptVersoesService().execute(new CoreRequestContext(), "getUltimoScript");
            setCurrentObject(v);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o último script.");
        }
    }

    private void carregarUltimoScritpVersao() {
        try {
            VersaoMentorControle v = (VersaoMentorControle) ServiceFactory.getScriptVersoesService().execute(new CoreRequestContext(), "getUltimoScriptVersao");
            // Unlike the other loaders, this one replaces the panel's navigation list with the
            // single returned record and then moves to the first entry.
            getList().clear();
            getList().add(v);
            first();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o último script.");
        }
    }
}
