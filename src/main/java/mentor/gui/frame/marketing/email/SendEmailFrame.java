/*
 * Swing panel for composing and sending batches of emails: a left-hand list holds Email objects,
 * and tabs edit the selected one's server, template, subject, body, recipients, file attachments
 * and inline-body images. afterShow fills the server and template combos from the database. Each
 * new Email is built from the current combo selections and the recipient and attachment tables,
 * whether added by hand, from files passed through preConstruct, or as one per row of a
 * business-intelligence result. Selecting a row in the list first writes the tabs back into the
 * previously selected Email (currentEmail) and then loads the new one, so the tabs and
 * currentEmail stay paired. Sending validates every Email, optionally splits each into one Email
 * per recipient, and hands the batch to a MentorRunnable that sends them one by one with a
 * configurable pause, collecting failed recipients into a shared error text shown at the end.
 */
package mentor.gui.frame.marketing.email;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBusinessIntelligence;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadUserDialogFrame;
import mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame;
import mentor.gui.frame.dadosbasicos.servidoremail.ServidorEmailFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.email.model.AnexoEmailColumnModel;
import mentor.gui.frame.marketing.email.model.AnexoEmailTableModel;
import mentor.gui.frame.marketing.email.model.DestEmailColumnModel;
import mentor.gui.frame.marketing.email.model.DestEmailTableModel;
import mentor.gui.frame.marketing.email.model.EmaiEmMassaTableModel;
import mentor.gui.frame.marketing.email.model.EmailEmMassaColumnModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.service.spi.ServiceException;

/**
 * The host calls this panel through AfterShow once it is displayed; the panel is also its own
 * ActionListener, but only the simple-BI button is registered on it, in initListeners.
 */
public class SendEmailFrame extends javax.swing.JPanel implements AfterShow, ActionListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Email whose data is currently shown in the tabs, set by the list selection listener and read
     * by screenToCurrentEmail, which writes the tabs back into it before the selection moves;
     * while null, nothing is written back.
     */
    private Email currentEmail;
    /**
     * Batch actually handed to the sender, rebuilt at the start of every send: either the list's
     * own Email objects (TO or CCO option) or one copy per recipient appended by
     * criarEmailSeparado.
     */
    private List<Email> currentEmailSeparado = new ArrayList<>();
    /**
     * Failure report for the running batch; sendEmailsInternal resets it to a header and
     * sendEmailInternal appends one failed recipient per line.
     */
    private String errosEmails;
    /**
     * Set when any Email in the batch fails, so the failure report is shown only when it has
     * something to list.
     */
    private boolean enviarErros;

    /**
     * The order matters: initFields replaces the placeholder table and column models that
     * initComponents installs, and initListeners needs the buttons to exist already.
     */
    public SendEmailFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoEnvioEmail = new contato.swing.ContatoButtonGroup();
        btnEnviarEmail = new contato.swing.ContatoConfirmButton();
        pnlMain = new contato.swing.ContatoPanel();
        pnlEmails = new contato.swing.ContatoPanel();
        scrollEmails = new javax.swing.JScrollPane();
        // Custom table whose renderer paints an unselected row red when any of its Email's
        // recipients fails address validation; the placeholder model set below is replaced in
        // initFields.
        tblEmails = createTableEmails();
        pnlControlsEmails = new contato.swing.ContatoPanel();
        btnAdicionarEmail = new contato.swing.ContatoSearchButton();
        btnRemEmail = new contato.swing.ContatoDeleteButton();
        tabbedComposicaoEmail = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        cmbServidorEmail = new contato.swing.ContatoComboBox();
        contatoLabel6 = new contato.swing.ContatoLabel();
        cmbModeloEmail = new contato.swing.ContatoComboBox();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtTituloEmail = new contato.swing.ContatoTextField();
        jScrollPane4 = new javax.swing.JScrollPane();
        txtModelo = new javax.swing.JTextArea();
        contatoPanel3 = new contato.swing.ContatoPanel();
        pnlControlsEmailsSend = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbEnviarTO = new contato.swing.ContatoRadioButton();
        rdbEnviarCCO = new contato.swing.ContatoRadioButton();
        rdbEnviarSeparado = new contato.swing.ContatoRadioButton();
        contatoPanel11 = new contato.swing.ContatoPanel();
        btnPesqDestinatarios = new contato.swing.ContatoSearchButton();
        btnAdicionar = new contato.swing.ContatoSearchButton();
        btnRemDestinatarios = new contato.swing.ContatoDeleteButton();
        btnCarregarEmailsBI = new contato.swing.ContatoButton();
        btnCarregarEmailsBIDinamico = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Custom table that paints each unselected recipient row red when its address fails
        // validation.
        tblDestinatarios = createTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnPesqAnexos = new contato.swing.ContatoSearchButton();
        btnRemAnexos = new contato.swing.ContatoDeleteButton();
        btnAbrirArquivo = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblAnexos = new contato.swing.ContatoTable();
        contatoPanel8 = new contato.swing.ContatoPanel();
        contatoPanel9 = new contato.swing.ContatoPanel();
        btnPesqAnexosCorpoEmail = new contato.swing.ContatoSearchButton();
        btnRemAnexosCorpoEmail = new contato.swing.ContatoDeleteButton();
        btnAbrirArquivoCorpoEmail = new contato.swing.ContatoButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblAnexosCorpoEmail = new contato.swing.ContatoTable();
        contatoPanel4 = new contato.swing.ContatoPanel();
        txtTempoEspera = new contato.swing.ContatoIntegerTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        btnEnviarEmail.setText("Enviar Email");
        btnEnviarEmail.setMaximumSize(new java.awt.Dimension(150, 20));
        btnEnviarEmail.setMinimumSize(new java.awt.Dimension(150, 20));
        btnEnviarEmail.setPreferredSize(new java.awt.Dimension(150, 20));
        btnEnviarEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEnviarEmailActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(btnEnviarEmail, gridBagConstraints);

        pnlEmails.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        // Designer placeholder model; initFields swaps in EmaiEmMassaTableModel and its column
        // model before the panel is used.
        tblEmails.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollEmails.setViewportView(tblEmails);
        if (tblEmails.getColumnModel().getColumnCount() > 0) {
            tblEmails.getColumnModel().getColumn(0).setHeaderValue("Title 1");
            tblEmails.getColumnModel().getColumn(1).setHeaderValue("Title 2");
            tblEmails.getColumnModel().getColumn(2).setHeaderValue("Title 3");
            tblEmails.getColumnModel().getColumn(3).setHeaderValue("Title 4");
        }

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlEmails.add(scrollEmails, gridBagConstraints);

        btnAdicionarEmail.setText("Adicionar");
        btnAdicionarEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarEmailActionPerformed(evt);
            }
        });
        pnlControlsEmails.add(btnAdicionarEmail, new java.awt.GridBagConstraints());

        btnRemEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemEmailActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlControlsEmails.add(btnRemEmail, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlEmails.add(pnlControlsEmails, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlMain.add(pnlEmails, gridBagConstraints);

        contatoLabel2.setText("Servidor email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbServidorEmail, gridBagConstraints);

        contatoLabel6.setText("Modelo email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        // Changing the template, including a programmatic setSelectedItem from showEmails,
        // overwrites the subject and body fields with that template's text through putTextoEmail.
        cmbModeloEmail.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbModeloEmailItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbModeloEmail, gridBagConstraints);

        contatoLabel1.setText("Título do Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel2.add(txtTituloEmail, gridBagConstraints);

        txtModelo.setColumns(20);
        txtModelo.setRows(5);
        jScrollPane4.setViewportView(txtModelo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Email", contatoPanel2);

        // The three send-mode radios share one button group so exactly one is selected; in
        // btnEnviarEmailActionPerformed only the separate mode changes how the batch is built.
        groupTipoEnvioEmail.add(rdbEnviarTO);
        rdbEnviarTO.setText("Enviar como destinatário visível (TO)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(rdbEnviarTO, gridBagConstraints);

        groupTipoEnvioEmail.add(rdbEnviarCCO);
        rdbEnviarCCO.setText("Enviar como destinatário oculto(CCO)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(rdbEnviarCCO, gridBagConstraints);

        groupTipoEnvioEmail.add(rdbEnviarSeparado);
        // Separate sending is the default, so unless the user picks another option each recipient
        // gets an Email of their own.
        rdbEnviarSeparado.setSelected(true);
        rdbEnviarSeparado.setText("Enviar como destinatário separado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbEnviarSeparado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlControlsEmailsSend.add(contatoPanel1, gridBagConstraints);

        btnPesqDestinatarios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqDestinatariosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel11.add(btnPesqDestinatarios, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel11.add(btnAdicionar, gridBagConstraints);

        btnRemDestinatarios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemDestinatariosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel11.add(btnRemDestinatarios, gridBagConstraints);

        btnCarregarEmailsBI.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarEmailsBI.setText("BI Simples");
        btnCarregarEmailsBI.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCarregarEmailsBI.setMinimumSize(new java.awt.Dimension(150, 20));
        btnCarregarEmailsBI.setPreferredSize(new java.awt.Dimension(150, 20));
        btnCarregarEmailsBI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarEmailsBIActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(btnCarregarEmailsBI, gridBagConstraints);

        btnCarregarEmailsBIDinamico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarEmailsBIDinamico.setText("BI Dinâmico");
        btnCarregarEmailsBIDinamico.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCarregarEmailsBIDinamico.setMinimumSize(new java.awt.Dimension(150, 20));
        btnCarregarEmailsBIDinamico.setPreferredSize(new java.awt.Dimension(170, 20));
        btnCarregarEmailsBIDinamico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarEmailsBIDinamicoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel11.add(btnCarregarEmailsBIDinamico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlControlsEmailsSend.add(contatoPanel11, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        contatoPanel3.add(pnlControlsEmailsSend, gridBagConstraints);

        tblDestinatarios.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblDestinatarios);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Destinatários", contatoPanel3);

        btnPesqAnexos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqAnexosActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnPesqAnexos, new java.awt.GridBagConstraints());

        btnRemAnexos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemAnexosActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemAnexos, new java.awt.GridBagConstraints());

        btnAbrirArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAbrirArquivo.setText("Abrir arquivo");
        btnAbrirArquivo.setMinimumSize(new java.awt.Dimension(117, 20));
        btnAbrirArquivo.setPreferredSize(new java.awt.Dimension(117, 20));
        btnAbrirArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbrirArquivoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnAbrirArquivo, new java.awt.GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new java.awt.GridBagConstraints());

        tblAnexos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblAnexos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Anexos", contatoPanel5);

        btnPesqAnexosCorpoEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqAnexosCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnPesqAnexosCorpoEmail, new java.awt.GridBagConstraints());

        btnRemAnexosCorpoEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemAnexosCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnRemAnexosCorpoEmail, new java.awt.GridBagConstraints());

        btnAbrirArquivoCorpoEmail.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAbrirArquivoCorpoEmail.setText("Abrir arquivo");
        btnAbrirArquivoCorpoEmail.setMinimumSize(new java.awt.Dimension(117, 20));
        btnAbrirArquivoCorpoEmail.setPreferredSize(new java.awt.Dimension(117, 20));
        btnAbrirArquivoCorpoEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbrirArquivoCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnAbrirArquivoCorpoEmail, new java.awt.GridBagConstraints());

        contatoPanel8.add(contatoPanel9, new java.awt.GridBagConstraints());

        tblAnexosCorpoEmail.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblAnexosCorpoEmail);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Anexos - Corpo Email(Imagens)", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMain.add(tabbedComposicaoEmail, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(pnlMain, gridBagConstraints);

        // Default pause of one second between sends; waitWhile reads this field after every
        // successful send, so clearing it or entering zero removes the pause.
        txtTempoEspera.setText("1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(txtTempoEspera, gridBagConstraints);

        contatoLabel4.setText("Tempo de espera de envio entre cada email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        add(contatoPanel4, new java.awt.GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    private void cmbModeloEmailItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbModeloEmailItemStateChanged
        putTextoEmail();
    }//GEN-LAST:event_cmbModeloEmailItemStateChanged

    /**
     * The designer stubs below only forward to the no-argument handlers further down, which hold
     * the logic.
     */
    private void btnRemDestinatariosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemDestinatariosActionPerformed
        btnRemDestinatariosActionPerformed();
    }//GEN-LAST:event_btnRemDestinatariosActionPerformed

    private void btnPesqDestinatariosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqDestinatariosActionPerformed
        btnPesqDestinatariosActionPerformed();
    }//GEN-LAST:event_btnPesqDestinatariosActionPerformed

    private void btnEnviarEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEnviarEmailActionPerformed
        btnEnviarEmailActionPerformed();
    }//GEN-LAST:event_btnEnviarEmailActionPerformed

    private void btnRemAnexosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemAnexosActionPerformed
        btnRemAnexosActionPerformed();
    }//GEN-LAST:event_btnRemAnexosActionPerformed

    private void btnPesqAnexosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqAnexosActionPerformed
        btnPesqAnexosActionPerformed();
    }//GEN-LAST:event_btnPesqAnexosActionPerformed

    private void btnAdicionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnAbrirArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbrirArquivoActionPerformed
        btnAbrirArquivoActionPerformed();
    }//GEN-LAST:event_btnAbrirArquivoActionPerformed

    private void btnAdicionarEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarEmailActionPerformed
        btnAdicionarEmailActionPerformed();
    }//GEN-LAST:event_btnAdicionarEmailActionPerformed

    private void btnRemEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemEmailActionPerformed
        btnRemEmailActionPerformed();
    }//GEN-LAST:event_btnRemEmailActionPerformed

    private void btnPesqAnexosCorpoEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqAnexosCorpoEmailActionPerformed
        btnPesqAnexosCorpoEmailActionPerformed();
    }//GEN-LAST:event_btnPesqAnexosCorpoEmailActionPerformed

    private void btnRemAnexosCorpoEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemAnexosCorpoEmailActionPerformed
        btnRemAnexosCorpoEmailActionPerformed();
    }//GEN-LAST:event_btnRemAnexosCorpoEmailActionPerformed

    private void btnAbrirArquivoCorpoEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbrirArquivoCorpoEmailActionPerformed
        btnAbrirArquivoCorpoEmailActionPerformed();
    }//GEN-LAST:event_btnAbrirArquivoCorpoEmailActionPerformed

    private void btnCarregarEmailsBIDinamicoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCarregarEmailsBIDinamicoActionPerformed
        btnCarregarEmailsBIDinamicoActionPerformed();
    }//GEN-LAST:event_btnCarregarEmailsBIDinamicoActionPerformed

    /**
     * Left empty: clicks on this button reach carregarEmailsBI through the panel's own
     * actionPerformed, which initListeners registers.
     */
    private void btnCarregarEmailsBIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCarregarEmailsBIActionPerformed
    }//GEN-LAST:event_btnCarregarEmailsBIActionPerformed

    /**
     * Fills both combos from the database. An empty server or template table raises
     * FrameDependenceException with a link to the frame where they are registered, so the panel
     * cannot be used without them. Servers are checked first, so with neither registered the user
     * is sent to server registration.
     */
    @Override
    public void afterShow()
        throws FrameDependenceException {
        try {
            List servidores = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorEmail());
            if (servidores.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(ServidorEmailFrame.class).
                    setTexto("Primeiro cadastre os servidores de email."));
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first item, so a
            // server is preselected once servers exist.
            cmbServidorEmail.setModel(new DefaultComboBoxModel<>(servidores.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Converts the checked service error into the exception afterShow declares, with the
            // service message appended directly after the text.
            throw new FrameDependenceException("Erro ao pesquisar os servidores de email." + ex.getMessage());
        }
        try {
            List modelos = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
            if (modelos.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(ModeloEmailFrame.class).
                    setTexto("Primeiro cadastre os modelos de email."));
            }
            // As with servers, the first template becomes the selected item of the new model.
            cmbModeloEmail.setModel(new DefaultComboBoxModel<>(modelos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os modelos de email." + ex.getMessage());
        }
    }

    private void putTextoEmail() {
        // Copies the selected template's subject and body into the editing fields; with no
        // selection the fields keep their current text.
        ModeloEmail m = (ModeloEmail) cmbModeloEmail.getSelectedItem();
        if (m != null) {
            txtTituloEmail.setText(m.getTituloEmail());
            txtModelo.setText(new String(m.getModelo()));
        }
    }

    private void initFields() {
        btnEnviarEmail.putClientProperty("ACCESS", -10);
        btnAdicionarEmail.putClientProperty("ACCESS", -10);
        btnRemEmail.putClientProperty("ACCESS", -10);
        tblEmails.putClientProperty("ACCESS", -10);
        this.putClientProperty("ACCESS", -10);
        // Replaces the designer placeholders with the domain models. Both attachment tables share
        // the same model classes, but the inline-image table is filled with plain File objects and
        // the main one with Email.Anexo wrappers.
        tblDestinatarios.setModel(new DestEmailTableModel(null));
        tblDestinatarios.setColumnModel(new DestEmailColumnModel());
        tblAnexos.setModel(new AnexoEmailTableModel(null));
        tblAnexos.setColumnModel(new AnexoEmailColumnModel());
        tblAnexosCorpoEmail.setModel(new AnexoEmailTableModel(null));
        tblAnexosCorpoEmail.setColumnModel(new AnexoEmailColumnModel());
        tblAnexos.setReadWrite();
        tblAnexosCorpoEmail.setReadWrite();
        tblDestinatarios.setReadWrite();
        tblEmails.setModel(new EmaiEmMassaTableModel(null));
        tblEmails.setColumnModel(new EmailEmMassaColumnModel());
        // Order inside the listener matters: the tabs are first saved into the Email selected
        // before, and only then is currentEmail moved to the new selection and loaded; swapping
        // these steps would write the old tab contents into the newly selected Email.
        tblEmails.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                screenToCurrentEmail();
                currentEmail = (Email) tblEmails.getSelectedObject();
                if (currentEmail != null) {
                    showEmail(currentEmail);
                }
            }
        });
        txtTempoEspera.setDontController();
    }

    private void initListeners() {
        // The simple-BI button is routed through this panel's actionPerformed; its designer
        // handler is empty, so without this line the button would do nothing.
        btnCarregarEmailsBI.addActionListener(this);
    }

    private void screenToCurrentEmail() {
        // Nothing is saved until an Email has been selected once.
        if (currentEmail != null) {
            // Tab contents replace the Email's attachments, subject and body wholesale rather than
            // merging with them.
            currentEmail.setAnexos((List) tblAnexos.getObjects());
            currentEmail.setAnexosCorpoEmail((List) tblAnexosCorpoEmail.getObjects());
            currentEmail.setAssunto(txtTituloEmail.getText());
            currentEmail.setCorpoMensagem(txtModelo.getText());
            // Recipients go into a HashSet, so an address listed twice in the table is kept once
            // in the Email.
            currentEmail.setDestinatarios(new HashSet<>(tblDestinatarios.getObjects()));
            ServidorEmail servidor = (ServidorEmail) cmbServidorEmail.getSelectedItem();
            // The selected persisted server is converted into the Email's own server value through
            // novoServidorEmail.
            currentEmail.setServidor(novoServidorEmail(servidor));
        }
    }

    /**
     * Fans every Email in the list out into one Email per recipient and appends them to
     * currentEmailSeparado, which the caller clears first. For example, a list with two Emails of
     * three and two recipients yields five single-recipient Emails; an Email with an empty
     * recipient set yields none, so it drops out of the batch.
     */
    private void criarEmailSeparado() {
        // Cria os emails separados, para cada pessoa da lista de destinatários. 
        for (Email email : (List<Email>) tblEmails.getObjects()) {
            // Recipients may be plain Strings or Email.Destinatario objects; any other type leaves
            // the address as the empty string.
            for (Object object : email.getDestinatarios()) {
                String emails = "";
                if (object instanceof String) {
                    emails = (String) object;
                } else if (object instanceof Email.Destinatario) {
                    Email.Destinatario d = (Email.Destinatario) object;
                    emails = d.getDestinatario();
                }
                // Each copy keeps the source's subject, body, description, attachments, proxy,
                // sender and server, differing only in its single recipient.
                Email e = new Email();
                e.setAnexos(email.getAnexos());
                e.setAnexosCorpoEmail(email.getAnexosCorpoEmail());
                e.setAssunto(email.getAssunto());
                e.setCorpoMensagem(email.getCorpoMensagem());
                e.setDescricao(email.getDescricao());
                List listDestinatario = new ArrayList();
                listDestinatario.add(emails);
                e.setDestinatarios(new HashSet<>(listDestinatario));
                e.setProxy(email.getProxy());
                e.setRemetente(email.getRemetente());
                e.setServidor(email.getServidor());
                currentEmailSeparado.add(e);
            }
        }
    }

    /**
     * Loads an email into the editor tabs. A null email is ignored. Recipients and inline images
     * are only added when present. When getServidor() on the email is null, the server match below
     * is skipped.
     */
    private void showEmail(Email em) {
        if (em == null) {
            return;
        }
        tblAnexos.addRows(em.getAnexos(), false);
        if (em.getAnexosCorpoEmail() != null) {
            tblAnexosCorpoEmail.addRows(em.getAnexosCorpoEmail(), false);
        }
        if (em.getDestinatarios() != null) {
            tblDestinatarios.addRows(new ArrayList<>(em.getDestinatarios()), false);
        }
        for (int i = 0; em.getServidor() != null && i < cmbServidorEmail.getModel().getSize(); i++) {
            ServidorEmail s = (ServidorEmail) cmbServidorEmail.getModel().getElementAt(i);
            // A combo entry matches only when both its host and its account address equal the
            // Email's, so two entries with the same host but different accounts stay distinct;
            // with no match the combo keeps its current selection.
            if (ToolMethods.isEquals(s.getServidor(), em.getServidor().getServidor())
                && ToolMethods.isEquals(s.getEmail(), em.getServidor().getEmail())) {
                cmbServidorEmail.setSelectedIndex(i);
                break;
            }
        }
        // Body and subject come from the Email itself, replacing whatever the template listener
        // had put in the fields.
        txtModelo.setText(em.getCorpoMensagem());
        txtTituloEmail.setText(em.getAssunto());
        ContatoManageComponents.manageComponentsState(tabbedComposicaoEmail, 1, true, 1);
    }

    private void btnRemDestinatariosActionPerformed() {
        List<String> dest = tblDestinatarios.getObjects();
        Email current = (Email) tblEmails.getSelectedObject();
        // Without a selected Email in the list the button does nothing, not even removing table
        // rows.
        if (current == null) {
            return;
        }
        current.getDestinatarios().removeAll(dest);
        tblDestinatarios.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesqDestinatariosActionPerformed() {
        // Opens the finder over EmailPessoa records and adds only each picked record's address
        // string to the recipient table.
        List emails = FinderFrame.find(DAOFactory.getInstance().getEmailPessoaDAO());
        for (Object o : emails) {
            EmailPessoa ep = (EmailPessoa) o;
            tblDestinatarios.addRow(ep.getEmail());
        }
    }

    /**
     * Collects every missing field into one message instead of stopping at the first, then shows
     * it and throws an unchecked ServiceException so the caller stops building the Email. For
     * example, with no server and an empty title the message is "Informe o Servidor." followed on
     * the next line by "Informe o Título do e-mail.".
     */
    private void validGerarEmail() {
        String erro = "";
        if (ToolMethods.isNull(cmbServidorEmail.getSelectedItem())) {
            erro = "Informe o Servidor.\n";
        }
        if (ToolMethods.isNull(cmbModeloEmail.getSelectedItem())) {
            erro = erro + "Informe o Modelo de e-mail.\n";
        }
        // Only an empty title fails here; a title of spaces passes, while the send check later
        // trims the subject and rejects it.
        if (ToolMethods.isNull(txtTituloEmail.getText())
            || txtTituloEmail.getText().isEmpty()) {
            erro = erro + "Informe o Título do e-mail.";
        }
        if (!erro.isEmpty()) {
            DialogsHelper.showError(erro);
            // Thrown after the dialog so the user has seen the reason; the dynamic-BI runnable
            // catches it as an Exception, while the add button lets it propagate out of its Swing
            // handler.
            throw new ServiceException(erro);
        }

    }

    // MEthod with all the validations: 
    private void btnEnviarEmailActionPerformed() {
        // The batch is rebuilt on every click, and the tabs are saved into the selected Email
        // first so unsaved edits are included in what gets sent.
        currentEmailSeparado = new ArrayList<>();
        screenToCurrentEmail();
        // TO and CCO both take the list's Emails as they are; only the separate mode fans them out
        // into single-recipient copies.
        if (rdbEnviarCCO.isSelected() || rdbEnviarTO.isSelected()) {
            currentEmailSeparado = (tblEmails.getObjects());
        } else {
            criarEmailSeparado();
        }
        // Every Email is checked before anything is queued: the first failing one shows a message,
        // focuses the matching field and returns, so nothing is sent unless the whole batch
        // passes.
        for (Email e : currentEmailSeparado) {
            if (e.getDestinatarios() == null || e.getDestinatarios().isEmpty()) {
                // The message names the Email's sender, which novoEmail sets to the selected
                // server's account address.
                DialogsHelper.showError("Informe os e-mails do destinatário da pessoa " + e.getRemetente() + ".");
                tblDestinatarios.requestFocus();
                return;
            }
            if (e.getServidor() == null) {
                DialogsHelper.showError("Primeiro selecione um servidor de email.");
                cmbServidorEmail.requestFocus();
                return;
            }
            // Subject and body must contain more than whitespace; trim() makes a value of only
            // spaces count as empty.
            if (e.getAssunto() == null || e.getAssunto().trim().length() <= 0) {
                DialogsHelper.showError("Primeiro informe o titulo do email.");
                txtTituloEmail.requestFocus();
                return;
            }
            if (e.getCorpoMensagem() == null || e.getCorpoMensagem().trim().length() <= 0) {
                DialogsHelper.showError("Primeiro informe o modelo do email.");
                txtModelo.requestFocus();
                return;
            }
            // Valida todos os destinatarios: 
            String email = "";
            // Each recipient must pass TextValidation.validateRequiredEmail; the first bad address
            // is reported and sending is abandoned.
            for (Object o : e.getDestinatarios()) {
                if (o instanceof String) {
                    email = (String) o;
                } else if (o instanceof Email.Destinatario) {
                    Email.Destinatario emailDest = (Email.Destinatario) o;
                    email = emailDest.getDestinatario();
                }
                if (!TextValidation.validateRequiredEmail(email)) {
                    DialogsHelper.showInfo("Email inválido. Verifique os destinatários: " + email);
                    return;
                }
            }
        }
        // Reached only when every Email in the batch passed the checks above.
        sendEmail(currentEmailSeparado);
    }

    private void sendEmail(final List emails) {
        // Wraps the batch in a MentorRunnable under a task name and registers it with the main
        // frame to start; the list parameter is final so the anonymous class can capture it.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Enviando email") {
            @Override
            public void run() {
                sendEmailsInternal(emails);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private void sendEmailsInternal(List emails) {
        try {
            // Error state is reset at the start of each batch because these fields outlive it.
            errosEmails = "E-mails não enviados \n\n";
            enviarErros = false;
            // Per-email failures are caught inside sendEmailInternal, so this loop keeps going
            // past them; the outer catch only handles errors outside individual sends, such as an
            // element failing the Email cast.
            for (Object o : emails) {
                Email e = (Email) o;
                sendEmailInternal(e);
            }
            if (enviarErros) {
                DialogsHelper.showBigInfo(errosEmails);
            }
            // The success message follows the failure report even when some Emails failed.
            DialogsHelper.showInfo("Emails enviados com sucesso.");
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao enviar o email, verifique as o cadastro dos e-mails informados. \n" + ex.getMessage());
        }
    }

    private void btnRemAnexosActionPerformed() {
        tblAnexos.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesqAnexosActionPerformed() {
        // Chosen files are wrapped in Email.Anexo before being added, which is the type
        // btnAbrirArquivoActionPerformed casts the selected row back to.
        List<File> files = ContatoFileChooserUtilities.getFiles();
        List aux = new LinkedList();
        for (File file : files) {
            aux.add(new Email.Anexo(file));
        }
        tblAnexos.addRows(aux, true);
    }

    /**
     * Entry point for callers that open this panel with files and optional parameters: the files
     * become attachments, the list under the "emails" key becomes recipients, and one new Email is
     * built from both tables. novoEmail validates, so server, template and title must already be
     * set, or it shows the error and throws.
     */
    public void preConstruct(HashMap otherParams, List<File> files) {
        List aux = new LinkedList();
        for (File file : files) {
            aux.add(new Email.Anexo(file));
        }
        tblAnexos.addRows(aux, false);
        if (otherParams != null) {
            List emails = (List) otherParams.get("emails");
            tblDestinatarios.addRows(emails, false);
        }
        novoEmail();
    }

    /**
     * Same as preConstruct but builds the Email through novoEmailNotValidate, so it succeeds
     * without a selected server or template; the resulting Email then lacks whatever was
     * unselected, and the send checks catch a missing server, subject or body.
     */
    public void preConstructNotValidate(HashMap otherParams, List<File> files) {
        List aux = new LinkedList();
        for (File file : files) {
            aux.add(new Email.Anexo(file));
        }
        tblAnexos.addRows(aux, false);
        if (otherParams != null) {
            List emails = (List) otherParams.get("emails");
            tblDestinatarios.addRows(emails, false);
        }
        novoEmailNotValidate();
    }

    private void btnAdicionarActionPerformed() {
        String st = DialogsHelper.showInputDialog("", "Informe o email");
        // A cancelled dialog gives null and blank input is ignored; the check trims, but the
        // untrimmed text is what gets added, so surrounding spaces stay in the address.
        if (st != null && st.trim().length() > 0) {
            tblDestinatarios.addRow(st);
        }
    }

    /**
     * Public entry for callers that already built Emails: it appends them to the list and
     * preselects server and template when given. Selecting the template fires the combo's item
     * listener, which overwrites the subject and body fields; JComboBox.setSelectedItem with an
     * object not equal to any loaded entry leaves the selection unchanged.
     */
    public void showEmails(List emails, ServidorEmail servidorEmail, ModeloEmail modeloEmail) {
        tblEmails.addRows(emails, false);
        if (servidorEmail != null) {
            cmbServidorEmail.setSelectedItem(servidorEmail);
        }
        if (modeloEmail != null) {
            cmbModeloEmail.setSelectedItem(modeloEmail);
        }
    }

    private void btnAbrirArquivoActionPerformed() {
        // Rows of this table are Email.Anexo wrappers, so the underlying File is unwrapped before
        // ContatoOpenToolsUtilities opens its absolute path.
        Email.Anexo f = (Email.Anexo) tblAnexos.getSelectedObject();
        if (f != null) {
            try {
                ContatoOpenToolsUtilities.openFile(f.getFile().getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um arquivo.");
        }
    }

    private void btnRemEmailActionPerformed() {
        tblEmails.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarEmailActionPerformed() {
        // Adds an Email built from the current recipient and attachment tables; without a server,
        // template or title the validation dialog appears and no row is added.
        novoEmail();
    }

    private void novoEmail() {
        // Passes no template parameters, so the body is the template text as stored.
        tblEmails.addRow(novoEmail(tblDestinatarios.getObjects(), tblAnexos.getObjects(), null));
    }

    private void novoEmailNotValidate() {
        tblEmails.addRow(novoEmailNotValidate(tblDestinatarios.getObjects(), tblAnexos.getObjects(), null));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the simple-BI button is registered on this listener; any other source is ignored.
        if (e.getSource().equals(btnCarregarEmailsBI)) {
            carregarEmailsBI();
        }
    }

    /**
     * Flattens every String value of every BI result row into one list and drops non-String
     * values, so a row {col1="abc", col2=42} contributes only "abc". No address check happens
     * here; bad strings are still added and then shown in red by the recipient table's renderer.
     */
    private List isValidBeforeAddEmails(DataResultBI res) {
        List ret = new ArrayList();
        for (Map object : res.getData()) {
            addToRet(object.values(), ret);
        }
        return ret;
    }

    private void btnAbrirArquivoCorpoEmailActionPerformed() {
        // Inline-image rows are plain File objects, as btnPesqAnexosCorpoEmailActionPerformed adds
        // them, so no unwrapping is needed here.
        File f = (File) tblAnexosCorpoEmail.getSelectedObject();
        if (f != null) {
            try {
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um arquivo.");
        }
    }

    private void btnRemAnexosCorpoEmailActionPerformed() {
        tblAnexosCorpoEmail.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesqAnexosCorpoEmailActionPerformed() {
        // Files go in unwrapped, unlike the main attachments tab; the open button for this tab
        // relies on that.
        List files = ContatoFileChooserUtilities.getFiles();
        tblAnexosCorpoEmail.addRows(files, true);
    }

    /**
     * Sends one Email and pauses afterwards. Any Throwable from the send is logged and every
     * recipient of that Email is appended to the failure report, so the batch continues after a
     * failure; the pause is skipped on failure because waitWhile sits inside the try after the
     * send call.
     */
    private void sendEmailInternal(Email e) {
        try {
            System.out.println("Enviando email: ");
            // Echoes the recipients to standard output, each followed by a semicolon, before
            // sending.
            for (Object o : e.getDestinatarios()) {
                if (o instanceof String) {
                    String emailDestinatario = (String) o;
                    System.out.print(emailDestinatario + ";");
                } else if (o instanceof Email.Destinatario) {
                    Email.Destinatario emailDest = (Email.Destinatario) o;
                    System.out.print(emailDest.getDestinatario() + ";");
                }
            }
            ToolSendEmail.sendEmailWithException(e);
            waitWhile();
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            enviarErros = true;
            for (Object object : e.getDestinatarios()) {
                if (object instanceof String) {
                    errosEmails = errosEmails + (String) object + "\n";
                } else if (object instanceof Email.Destinatario) {
                    Email.Destinatario d = (Email.Destinatario) object;
                    errosEmails = errosEmails + d.getDestinatario() + "\n";
                }
            }
        }
    }

    private void waitWhile() {
        // Sleeps for the configured number of seconds, e.g. 3 gives Thread.sleep(3000); a null,
        // zero or negative value skips the pause.
        if (txtTempoEspera.getInteger() != null && txtTempoEspera.getInteger() > 0) {
            try {
                Thread.sleep(txtTempoEspera.getInteger() * 1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(SendEmailFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void addToRet(Collection entrySet, List aux) {
        for (Object object : entrySet) {
            // Only String values are kept; numbers, dates and nulls from the BI row fail the
            // instanceof test and are skipped.
            if (object instanceof String) {
                aux.add(object);
            }
        }
    }

    /**
     * Rows may hold Strings or Email.Destinatario objects, so the renderer extracts the address
     * from either before validating it.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row can differ from the model row when the table is sorted, so the
                // object is fetched by the converted index.
                int aux = convertRowIndexToModel(row);
                Object object = getObject(aux);
                String email = "";
                if (object instanceof String) {
                    email = (String) object;
                } else if (object instanceof Email.Destinatario) {
                    Email.Destinatario d = (Email.Destinatario) object;
                    email = d.getDestinatario();
                }
                // Selected rows keep the selection colour; only unselected rows with an invalid
                // address turn red.
                if (!isLineSelected(row) && !TextValidation.validateRequiredEmail(email)) {
                    comp.setBackground(Color.RED);
                }
                return comp;
            }

            // Compares the view row against tblDestinatarios' selected rows; this anonymous table
            // is the instance assigned to that field, so both refer to the same table once
            // rendering starts.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblDestinatarios.getSelectedRows().length; i++) {
                    if (tblDestinatarios.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private void carregarEmailsBI() {
        try {
            // Requires an Email selected in the list before loading recipients, even though the
            // rows go into the shared recipient table.
            if (tblEmails.getSelectedObject() == null) {
                DialogsHelper.showWarning("Primeiro, selecione um registro!");
                return;
            }
            DataResultBI res = BIPlayBuildLoadUserDialogFrame.buildAndReturnData();
            // A null result from the BI dialog means there is no data to add, so the method
            // returns quietly.
            if (res == null) {
                return;
            }
            tblDestinatarios.addRows(isValidBeforeAddEmails(res), true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void btnCarregarEmailsBIDinamicoActionPerformed() {
        // Builds one Email per row of a BI result inside a MentorRunnable: the user runs a BI,
        // picks the column holding the address, and may pick a second BI whose PDF report is
        // generated per row as that Email's attachment. Each row also serves as the parameter map
        // for filling the template body.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Criando emails em massa.") {
            @Override
            public void run() {
                try {
                    CompBusinessIntelligence compBI = ConfApplicationContext.getBean(CompBusinessIntelligence.class);
                    ServiceBusinessIntelligence service = ConfApplicationContext.getBean(ServiceBusinessIntelligence.class);
                    List<BusinessIntelligenceTemp> bis = service.findBIsUsuario(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario());
                    DataResultBI res = BIPlayBuildLoadDialogFrame.showDialog(bis, true);
                    // An empty or missing result stops here, before the first-row lookup below,
                    // which needs at least one row.
                    if (res == null || res.getData().isEmpty()) {
                        DialogsHelper.showInfo("O BI não retornou nenhum resultado. Verifique os parâmetros informados.");
                        return;
                    }
                    // Column names offered to the user come from the first row's keys.
                    Set<String> keys = res.getData().get(0).keySet();
                    String key = (String) DialogsHelper.showInputDialog("Escolha a coluna onde está o email", "", keys.toArray());
                    if (key == null) {
                        DialogsHelper.showInfo("Você não selecionou nenhuma chave.");
                        return;
                    }
                    // Orders the attachment choices highest number first, each side using
                    // getNumeroBI and falling back to getIdentificador when the number has no
                    // data. For example, a BI numbered 5 against one with no number and identifier
                    // 9 compares 5 with 9, so the second is listed first. This runs after the
                    // first dialog, so it only affects the attachment list.
                    Collections.sort(bis, (b1, b2) -> {
                        Long numeroBi1 = b1.getNumeroBI();
                        Long numeroBi2 = b2.getNumeroBI();
                        if (!ToolMethods.isWithData(numeroBi1)) {
                            numeroBi1 = b1.getIdentificador();
                        }
                        if (!ToolMethods.isWithData(numeroBi2)) {
                            numeroBi2 = b2.getIdentificador();
                        }
                        return numeroBi2.compareTo(numeroBi1);
                    });
                    // Cancelling this choice gives null, which creates the Emails without a
                    // generated attachment.
                    BusinessIntelligenceTemp biAnexo = (BusinessIntelligenceTemp) DialogsHelper.showInputDialog("Agora, selecione o BI que será gerado dinamicamente para ser anexado a cada email.", key, bis.toArray());
                    for (Map map : res.getData()) {
                        // A row lacking the chosen key gives String.valueOf(null), the text
                        // "null", as its recipient.
                        String destinatarios = String.valueOf(map.get(key));
                        List anexos = new LinkedList();
                        if (biAnexo != null) {
                            // The report is generated as PDF with this row's values passed through
                            // StaticObjects.getRepoObjects as parameters, so each recipient's
                            // attachment reflects their own row; a file that does not exist
                            // afterwards is not attached.
                            File aux = compBI.prepareGenerateBIFile((BusinessIntelligence) service.get(biAnexo.getIdentificador()), "bi_report", ConstEnumFormImprBI.PDF, StaticObjects.getRepoObjects(map));
                            if (aux.exists()) {
                                anexos.add(new Email.Anexo(aux));
                            }
                        }
                        // novoEmail validates for every row; a failure throws out of the loop, the
                        // Emails already added stay in the list, and the catch below reports the
                        // problem.
                        tblEmails.addRow(novoEmail(ToolMethods.toList(destinatarios), anexos, map));
                    }
                    DialogsHelper.showInfo("Processo de criação de emails em massa finalizado com sucesso.");
                } catch (Exception ex) {
                    logger.error(ex);
                    DialogsHelper.showInfo("Ocorreu um problema ao gerar os emails/BI's. " + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Builds an Email from the combo selections and the given data once validGerarEmail passes.
     * Subject and body come from the selected template, not from the title field, and when params
     * are given the body is passed through ToolString.build with that map so a per-row BI result
     * can personalise it. Recipients are copied into a HashSet, so two equal entries become one.
     */
    private Email novoEmail(List destinatarios, List<Email.Anexo> anexos, Map params) {
        validGerarEmail();
        Email e = new Email(false);
        e.setDescricao("Novo email");
        // The proxy comes from StaticObjects' email-type proxy setting, converted by
        // CompProxy.getProxyNet.
        e.setProxy(CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.EMAIL)));
        ServidorEmail ser = (ServidorEmail) cmbServidorEmail.getSelectedItem();
        // Without a selected server the Email gets neither server nor sender; on this validating
        // path that cannot happen, since validGerarEmail requires a server.
        if (ser != null) {
            e.setServidor(novoServidorEmail(ser));
            e.setRemetente(ser.getEmail());
        }
        e.setAnexos(anexos);
        e.setDestinatarios(new HashSet<>(destinatarios));
        ModeloEmail me = (ModeloEmail) cmbModeloEmail.getSelectedItem();
        if (me != null) {
            e.setAssunto(me.getTituloEmail());
            e.setCorpoMensagem(new String(me.getModelo()));
            if (params != null) {
                e.setCorpoMensagem(ToolString.build(e.getCorpoMensagem(), params));
            }
        }
        return e;
    }

    /**
     * Identical to novoEmail except that validGerarEmail is not called, so an unselected combo
     * leaves the matching fields unset; any change to how one builds an Email should be mirrored
     * in the other.
     */
    private Email novoEmailNotValidate(List destinatarios, List<Email.Anexo> anexos, Map params) {
        Email e = new Email(false);
        e.setDescricao("Novo email");
        e.setProxy(CompProxy.getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.EMAIL)));
        ServidorEmail ser = (ServidorEmail) cmbServidorEmail.getSelectedItem();
        if (ser != null) {
            e.setServidor(novoServidorEmail(ser));
            e.setRemetente(ser.getEmail());
        }
        e.setAnexos(anexos);
        e.setDestinatarios(new HashSet<>(destinatarios));
        ModeloEmail me = (ModeloEmail) cmbModeloEmail.getSelectedItem();
        if (me != null) {
            e.setAssunto(me.getTituloEmail());
            e.setCorpoMensagem(new String(me.getModelo()));
            if (params != null) {
                e.setCorpoMensagem(ToolString.build(e.getCorpoMensagem(), params));
            }
        }
        return e;
    }

    private Email.ServidorEmail novoServidorEmail(final ServidorEmail servidor) {
        // Copies the persisted server's connection and credential fields into the
        // Email.ServidorEmail value carried by each Email. The constructor is positional, so the
        // argument order must match its parameter order; a swap between arguments of the same type
        // would compile unnoticed.
        return new Email.ServidorEmail(
            servidor.getServidor(),
            servidor.getServidorImap(),
            servidor.getServidorPop(),
            servidor.getEmail(),
            servidor.getSenha(),
            servidor.getPortaEmail(),
            servidor.getNaoAutenticarEmail(),
            servidor.getLogin(),
            servidor.getServerProperties(),
            servidor.getGerarArquivoExtensaoEml(),
            servidor.getDebugServer());
    }

    /**
     * Its renderer paints an unselected row red as soon as one of that Email's recipients fails
     * validation, stopping at the first bad one; recipients that are not Email.Destinatario are
     * turned into text with String.valueOf.
     */
    private ContatoTable createTableEmails() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The converted model index is needed so a sorted view still renders the Email
                // that belongs to the row.
                int aux = convertRowIndexToModel(row);
                Email object = (Email) getObject(aux);
                String email = "";
                if (!isLineSelected(row)) {
                    for (Object destinatario : object.getDestinatarios()) {
                        if (destinatario instanceof Email.Destinatario) {
                            email = ((Email.Destinatario) destinatario).getDestinatario();
                        } else {
                            email = String.valueOf(destinatario);
                        }
                        if (!TextValidation.validateRequiredEmail(email)) {
                            comp.setBackground(Color.RED);
                            break;
                        }
                    }
                }
                return comp;
            }

            // Same selection check as the recipient table, but against tblEmails, the field this
            // anonymous table is assigned to.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblEmails.getSelectedRows().length; i++) {
                    if (tblEmails.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoConfirmButton btnEnviarEmail;
    private contato.swing.ContatoButton btnAbrirArquivo;
    private contato.swing.ContatoButton btnAbrirArquivoCorpoEmail;
    private contato.swing.ContatoSearchButton btnAdicionar;
    private contato.swing.ContatoSearchButton btnAdicionarEmail;
    private contato.swing.ContatoButton btnCarregarEmailsBI;
    private contato.swing.ContatoButton btnCarregarEmailsBIDinamico;
    private contato.swing.ContatoSearchButton btnPesqAnexos;
    private contato.swing.ContatoSearchButton btnPesqAnexosCorpoEmail;
    private contato.swing.ContatoSearchButton btnPesqDestinatarios;
    private contato.swing.ContatoDeleteButton btnRemAnexos;
    private contato.swing.ContatoDeleteButton btnRemAnexosCorpoEmail;
    private contato.swing.ContatoDeleteButton btnRemDestinatarios;
    private contato.swing.ContatoDeleteButton btnRemEmail;
    private contato.swing.ContatoComboBox cmbModeloEmail;
    private contato.swing.ContatoComboBox cmbServidorEmail;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoButtonGroup groupTipoEnvioEmail;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoPanel pnlControlsEmails;
    private contato.swing.ContatoPanel pnlControlsEmailsSend;
    private contato.swing.ContatoPanel pnlEmails;
    private contato.swing.ContatoPanel pnlMain;
    private contato.swing.ContatoRadioButton rdbEnviarCCO;
    /**
     * When selected, sending turns each listed Email into one Email per recipient.
     */
    private contato.swing.ContatoRadioButton rdbEnviarSeparado;
    private contato.swing.ContatoRadioButton rdbEnviarTO;
    private javax.swing.JScrollPane scrollEmails;
    private contato.swing.ContatoTabbedPane tabbedComposicaoEmail;
    /**
     * File attachments of the Email being edited, held as Email.Anexo wrappers.
     */
    private contato.swing.ContatoTable tblAnexos;
    /**
     * Inline-body images of the Email being edited, held as plain File rows.
     */
    private contato.swing.ContatoTable tblAnexosCorpoEmail;
    /**
     * Recipients of the Email being edited; rows are address Strings or Email.Destinatario
     * objects.
     */
    private contato.swing.ContatoTable tblDestinatarios;
    /**
     * The Emails in the batch; its selection decides which Email the tabs edit and what
     * screenToCurrentEmail writes into.
     */
    private contato.swing.ContatoTable tblEmails;
    private javax.swing.JTextArea txtModelo;
    /**
     * Pause in seconds between sends, read by waitWhile after each successful send.
     */
    private contato.swing.ContatoIntegerTextField txtTempoEspera;
    private contato.swing.ContatoTextField txtTituloEmail;
    // End of variables declaration//GEN-END:variables
}
