/*
 * A Swing panel that shows a stored SuiteVersao record. currentObjectToScreen copies the record's
 * identifier, version, maturity, FTP server, release flag, updater version and item rows onto the
 * form, while new and delete raise ExceptionService. Picking a version in cmbVersao reloads that
 * version's messages into the Mensagens tab. Selecting an item row puts that item's forced-file
 * text into txtArquivosForcados, and each caret change there writes the text back into the same
 * item; the Sugerir button appends names taken from the item's JSON file history. The Realizar
 * Testes button starts one background task per MENTOR_DESKTOP item to check that every node's
 * frame class loads, and the combo models are filled in afterShow.
 */
package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistemasTouch;
import com.touchcomp.basementor.model.vo.MensagensVersaoMentor;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.nodo.ServiceNodoImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.json.ToolJson;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.TestarBIsFrame;
import mentor.gui.frame.controleinterno.suiteversao.model.SuiteVersaoItemColumnModel;
import mentor.gui.frame.controleinterno.suiteversao.model.SuiteVersaoItemTableModel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * Besides serving as the edit panel, the instance is the item listener of cmbVersao, the action
 * listener of btnAtualizarItens and the mouse listener of tblVersoes, so events from those three
 * components arrive in the handler methods of this class.
 */
public class SuiteVersaoFrame extends BasePanel implements OptionMenuClass, MouseListener, ActionListener, ItemListener {

    /**
     * One logger shared by every instance; it records failures when loading FTP servers, version
     * messages, node frame classes and file suggestions.
     */
    private static TLogger logger = TLogger.get(SuiteVersaoFrame.class);

    /**
     * Set to 2 when initTests starts, and decremented once by each desktop test task when its run
     * finishes.
     */
    private short validando = 0;
    /**
     * Sentinel entries put at the top of the suggestion list; sugerirArquivos compares the picked
     * string with them to decide whether to append every name, every jar name, or only the pick.
     */
    private final String SUGERIR_TODAS_LIBS = "Todas as libs(.jar)";
    private final String SUGERIR_TODOS_ARQUIVOS = "Todos Arquivos";

    /**
     * Suffix that marks a library entry. The endsWith test is case-sensitive, so a name such as
     * "X.JAR" is not treated as a library.
     */
    private final String JAVA_FILE = ".jar";

    /**
     * initComponents must run first because it creates every component field; initTable and the
     * listener wiring below would otherwise work on null references.
     */
    public SuiteVersaoFrame() {
        initComponents();
        initTable();

        cmbVersao.setReadWriteDontUpdate();
        txtVersaoAtualizador.setReadOnly();
        btnAtualizarItens.addActionListener(this);
        cmbVersao.addItemListener(this);
        cmbMaturidadeVersao.setReadOnly();
        // The version combo searches only VersaoMentor rows whose ativo flag equals 1. The search
        // itself runs later, in afterShow, through updateComboBox.
        cmbVersao.setCoreBaseDAO(DAOFactory.getInstance().getVersaoMentorDAO(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)}));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        cmbMaturidadeVersao = new contato.swing.ContatoComboBox();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cmbServidorFTP = new contato.swing.ContatoComboBox();
        chcLiberarVersao = new contato.swing.ContatoCheckBox();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtMensagens = new contato.swing.ContatoTextArea();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        btnAtualizarItens = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblVersoes = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        contatoButton2 = new contato.swing.ContatoButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        txtArquivosForcados = new contato.swing.ContatoTextArea();
        lblStatus = new contato.swing.ContatoLabel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        txtBD = new contato.swing.ContatoTextArea();
        txtStatusBD = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtAplicacoes = new contato.swing.ContatoTextArea();
        txtStatusAplicacao = new contato.swing.ContatoLabel();
        contatoButton1 = new contato.swing.ContatoButton();
        cmbVersao = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtVersaoAtualizador = new contato.swing.ContatoShortTextField();

        // Rows in the outer grid run top to bottom: identifier (0–1), version and updater version
        // (2–3), FTP server (4–5), maturity (6–7), and the tabbed pane (8). The tabbed pane is the
        // only cell with weights and fill, so it alone takes up extra space when the panel is
        // resized.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Maturidade Versão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 4, 0);
        add(cmbMaturidadeVersao, gridBagConstraints);

        contatoLabel3.setText("Versão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Servidor FTP");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 4, 0);
        add(cmbServidorFTP, gridBagConstraints);

        chcLiberarVersao.setText("Liberar Versao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcLiberarVersao, gridBagConstraints);

        txtMensagens.setEditable(false);
        txtMensagens.setColumns(20);
        txtMensagens.setRows(5);
        jScrollPane2.setViewportView(txtMensagens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Mensagens", contatoPanel2);

        // Starts the divider 600 pixels in, so the items table on the left opens wider than the
        // forced-file editor on the right.
        contatoSplitPane1.setDividerLocation(600);

        btnAtualizarItens.setText("Atualizar Itens");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        contatoPanel6.add(btnAtualizarItens, gridBagConstraints);

        // Placeholder model only; initTable replaces it with SuiteVersaoItemTableModel as soon as
        // the constructor continues.
        tblVersoes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblVersoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel6);

        contatoButton2.setText("Sugerir");
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel7.add(contatoButton2, gridBagConstraints);

        txtArquivosForcados.setColumns(20);
        txtArquivosForcados.setLineWrap(true);
        txtArquivosForcados.setRows(5);
        txtArquivosForcados.setWrapStyleWord(true);
        // A caret listener rather than a save button keeps the selected item in step with the
        // text, since each caret change copies the whole area back into the item.
        txtArquivosForcados.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtArquivosForcadosCaretUpdate(evt);
            }
        });
        jScrollPane5.setViewportView(txtArquivosForcados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel7.add(jScrollPane5, gridBagConstraints);

        lblStatus.setText("Arquivos forçados a serem enviados na versão");
        lblStatus.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel7.add(lblStatus, gridBagConstraints);

        // The help text asks for bare file names with their extension, separated by ";". The
        // Sugerir action writes names in the same form, each followed by ";".
        contatoLabel7.setText("<html>O Touch versões identifica automaticamente os arquivos a serem enviados. <br/>Caso essa identificação falhe, informe aqui o nome do arquivos a ser enviado. </br>Separe por ; em caso de mais de um arquivo. Informe apenas o nome do arquivo.extensão</html>");
            gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Versão", contatoPanel1);

        txtBD.setEditable(false);
        txtBD.setColumns(20);
        txtBD.setRows(5);
        jScrollPane4.setViewportView(txtBD);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        txtStatusBD.setText("Status");
        contatoPanel4.add(txtStatusBD, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("BD", contatoPanel4);

        txtAplicacoes.setEditable(false);
        txtAplicacoes.setColumns(20);
        txtAplicacoes.setRows(5);
        jScrollPane3.setViewportView(txtAplicacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        txtStatusAplicacao.setText("Status");
        contatoPanel5.add(txtStatusAplicacao, new java.awt.GridBagConstraints());

        contatoTabbedPane2.addTab("Aplicações", contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);

        contatoButton1.setText("Realizar Testes");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        contatoPanel3.add(contatoButton1, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Validações", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbVersao, gridBagConstraints);

        contatoLabel5.setText("Versão Atualizador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtVersaoAtualizador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        initTests();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * Stores the full text of the area, not just the change, into the selected item. With no row
     * selected nothing is stored and the label tells the user to select one.
     */
    private void txtArquivosForcadosCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtArquivosForcadosCaretUpdate
        SuiteVersaoItem s = (SuiteVersaoItem) tblVersoes.getSelectedObject();
        if (s != null) {
            s.setArquivosForcados(txtArquivosForcados.getText());
            lblStatus.setText("Arquivos forçados a serem enviados na versão!");
        } else {
            lblStatus.setText("SELECIONE UMA VERSAO!");
        }
    }//GEN-LAST:event_txtArquivosForcadosCaretUpdate

    private void contatoButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_contatoButton2ActionPerformed
        sugerirArquivos();
    }//GEN-LAST:event_contatoButton2ActionPerformed

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the form unchanged.
        SuiteVersao vo = (SuiteVersao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbMaturidadeVersao.setSelectedItem(vo.getVersaoMentor());
            tblVersoes.addRows(vo.getItens(), false);
            cmbMaturidadeVersao.setSelectedItem(vo.getMaturidade());
            // When this changes the combo's selection, a JComboBox fires a SELECTED item event,
            // and itemStateChanged then reloads the Mensagens tab for the version.
            cmbVersao.setSelectedItem(vo.getVersaoMentor());
            cmbServidorFTP.setSelectedItem(vo.getServidorFTP());
            chcLiberarVersao.setSelectedFlag(vo.getLiberarVersao());
            txtVersaoAtualizador.setShort(vo.getVersaoAtualizador());
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO for SuiteVersao records to the base panel.
        return CoreDAOFactory.getInstance().getDAOSuiteVersao();
    }

    @Override
    public void getFirstFocus() {
        cmbMaturidadeVersao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creating a suite from this panel is refused; the caller gets an ExceptionService
        // carrying this message.
        throw new ExceptionService("Operacao nao permitida.");
    }

    @Override
    public boolean isValidBeforeSave() {
        // The result is true for any current object, so this check never blocks a save.
        SuiteVersao vo = (SuiteVersao) currentObject;
        boolean retValue = true;
        return retValue;
    }

    /**
     * Sets up the items table. Selecting a row shows that item's forced files in the text area,
     * and clearing the selection empties the area. Editing a cell locks the version combo. The
     * column model and read-write state are applied after the custom table model is in place.
     */
    private void initTable() {
        tblVersoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Swapping the area's text here is what lets the caret listener write edits into
                // the item that is now selected, and not into the one selected before.
                SuiteVersaoItem s = (SuiteVersaoItem) tblVersoes.getSelectedObject();
                if (s != null) {
                    txtArquivosForcados.setText(s.getArquivosForcados());
                } else {
                    txtArquivosForcados.clear();
                }
            }
        });
        tblVersoes.setModel(new SuiteVersaoItemTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // Once any cell has been edited through the table, the version can no longer be
                // changed on this screen.
                disableVersao();
            }

            @Override
            public void action(JTable table, int row, int column) {
            }
        });
        tblVersoes.setColumnModel(new SuiteVersaoItemColumnModel());
        tblVersoes.setReadWrite();
        tblVersoes.addMouseListener(this);
    }

    /**
     * A one-way lock: no code in this class enables cmbVersao again.
     */
    private void disableVersao() {
        cmbVersao.setEnabled(false);
    }

    @Override
    public List getOptions() {
        // Two menu entries, with ids 4 and 9; processOption matches on these ids.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Testar BIs"));
        l.add(OptionMenu.newInstance().setIdOption(9).setTexto("Validar banco dados"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Id 4 opens the BI test dialog. Any other id returns without doing anything.
        if (option.getIdOption() == 4) {
            TestarBIsFrame.showDialog();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base panel's own afterShow runs first, and then this panel fills its combo models.
        super.afterShow();
        DefaultComboBoxModel df = new DefaultComboBoxModel();
        // The values are added as Short, not int, because a non-editable JComboBox selects by
        // equals and Short.valueOf(1) does not equal Integer.valueOf(1). currentObjectToScreen can
        // only select a maturity if the value it passes is also a Short.
        df.addElement((short) 1);
        df.addElement((short) 2);
        df.addElement((short) 3);
        cmbMaturidadeVersao.setModel(df);
        try {
            // A failure to load the FTP servers is only logged. The combo stays without entries
            // and the screen still opens.
            List servidores = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOServidorFTP());
            cmbServidorFTP.setModel(new DefaultComboBoxModel(servidores.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        try {
            // A service error while loading versions stops the panel from showing by raising
            // FrameDependenceException. ExceptionNotFound is swallowed, which leaves the version
            // list empty but keeps the panel open.
            cmbVersao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as versões.", ex);
        } catch (ExceptionNotFound ex) {
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if ((e.getButton() == MouseEvent.BUTTON3)) {
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A JComboBox fires a DESELECTED event for the old item and a SELECTED event for the new
        // one. Acting only on SELECTED loads the messages once per change rather than twice.
        if (e.getSource().equals(cmbVersao) && e.getStateChange() == ItemEvent.SELECTED) {
            loadMensagens();
        }
    }

    /**
     * Replaces the text of txtMensagens with the messages of the selected version, each followed by
     * a blank line.
     * A null selection does nothing.
     */
    private void loadMensagens() {
        VersaoMentor versao = (VersaoMentor) cmbVersao.getSelectedItem();
        if (versao == null) {
            return;
        }
        // The area is cleared before the query, so a failed query leaves it empty instead of
        // showing the previous version's messages.
        txtMensagens.setText("");
        try {
            // The search matches messages whose versaoMentor property equals the selected version.
            // Each message then goes into the area in the order the list returns them.
            List msg = (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOMensagensVersaoMentor(), "versaoMentor", versao, 0, null, true);
            for (Object o : msg) {
                MensagensVersaoMentor v = (MensagensVersaoMentor) o;
                txtMensagens.append(v.getMensagem());
                txtMensagens.append("\n\n");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as mensagens.");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting is refused in the same way as creating.
        throw new ExceptionService("Operacao nao permitida.");
    }

    /**
     * Goes through every row of the table. Only items whose system code equals MENTOR_DESKTOP get
     * a test task, one task per item; the validado value of the other items is left as it is.
     */
    private void initTests() {
        validando = 2;
        List<SuiteVersaoItem> itens = tblVersoes.getObjects();
        for (SuiteVersaoItem item : itens) {
            if (item.getTipoBDVersao().getCodigoSistema().shortValue() == EnumConstTipoSistemasTouch.MENTOR_DESKTOP.getValue()) {
                testMentorDesktop(item);
            }
        }
    }

    private void testMentorDesktop(final SuiteVersaoItem item) {
        // The work runs in run() inside a MentorRunnable that registerStartMentorRunnable hands
        // off at the end of this method. The item is captured as a final variable so the task body
        // can reach it.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName() + "2", "Testando dados Versão") {
            @Override
            public void run() {
                // The item is marked not validated before the checks begin, and the flag becomes 1
                // only if every node passes.
                item.setValidado((short) 0);
                ServiceNodoImpl serviceNodo = getBean(ServiceNodoImpl.class);
                List<Nodo> nodos = serviceNodo.findAll();
                StringBuilder sb = new StringBuilder();
                int total = nodos.size();
                int cont = 0;
                // verifica se a classe de tela de cada nodo existe no classpath
                for (Nodo nodo : nodos) {
                    if (ToolMethods.isStrWithData(nodo.getFrameClass())) {
                        try {
                            // Class.forName loads and initializes the class. Catching Throwable
                            // means errors such as NoClassDefFoundError or
                            // ExceptionInInitializerError are recorded as one report line and the
                            // loop goes on to the next node.
                            Class.forName(nodo.getFrameClass());
                        } catch (Throwable t) {
                            logger.error(t);
                            sb.append("Frameclass nao encontrado " + nodo.getFrameClass() + "\n");
                        }
                    }
                    // The counter includes nodes without a frame class. With 40 nodes, 3 of them
                    // missing their classes, the label ends at "Testando 40 / 40", the report has
                    // three lines, and validado stays 0.
                    cont++;
                    txtStatusAplicacao.setText("Testando " + cont + " / " + total);
                }
                // The report replaces the area's text, so a run where every class loads leaves the
                // area empty.
                txtAplicacoes.setText(sb.toString());
                // validado is 0 when at least one frame class failed and 1 when all loaded,
                // counting only the nodes that have a frame class.
                if (sb.length() > 0) {
                    item.setValidado((short) 0);
                } else {
                    item.setValidado((short) 1);
                }
                validando--;
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Builds a pick list from the selected item's JSON file history and appends the chosen names
     * to the forced-file area. It stops with an info dialog when no row is selected or the item
     * has no file history. Any exception while parsing or building the list is logged and shown as
     * an error dialog.
     */
    private void sugerirArquivos() {
        try {
            SuiteVersaoItem sel = (SuiteVersaoItem) tblVersoes.getSelectedObject();
            if (sel == null) {
                DialogsHelper.showInfo("Selecione um item.");
                return;
            }
            if (!ToolMethods.isStrWithData(sel.getDadosArquivos())) {
                DialogsHelper.showInfo("Item não possui histórico de arquivos. É realmente uma aplicação?");
                return;
            }

            // Each map in the parsed list is expected to hold the file's path under "filePath". If
            // that key is missing, lastIndexOf throws on null and control goes to the catch below.
            List<HashMap> data = ToolJson.readJsonAsMapList(sel.getDadosArquivos());
            List<String> aux = new LinkedList<>();
            for (HashMap h : data) {
                String filePath = (String) h.get("filePath");
                // The path is cut after its last backslash. For example, "C:\app\lib\x.jar"
                // becomes "x.jar", and a path that uses only forward slashes is kept whole. The
                // test uses > 0, so "\x.jar", whose only backslash is at index 0, also stays
                // unchanged.
                if (filePath.lastIndexOf("\\") > 0) {
                    filePath = filePath.substring(filePath.lastIndexOf("\\") + 1);
                }
                aux.add(filePath);
            }

            Collections.sort(aux);
            aux.add(0, SUGERIR_TODOS_ARQUIVOS);
            aux.add(0, SUGERIR_TODAS_LIBS);
            
            // A null result from the dialog appends nothing.
            String selF = (String) ContatoDialogsHelper.showInputDialog("Selecione um arquivo", "", aux.toArray());
            if (selF != null) {
                if (ToolMethods.isEquals(selF, SUGERIR_TODOS_ARQUIVOS)) {
                    // Every file name in aux is appended, followed by ";". This matches the separator
                    // the help label asks users to type by hand.
                    for (String str : aux) {
                        if (ToolMethods.isEquals(str, SUGERIR_TODOS_ARQUIVOS) || ToolMethods.isEquals(str, SUGERIR_TODAS_LIBS)) {
                            continue;
                        }
                        // Names are appended after whatever text is already in the area; the
                        // existing text is not replaced.
                        txtArquivosForcados.append(str);
                        txtArquivosForcados.append(";");
                    }
                } else if (ToolMethods.isEquals(selF, SUGERIR_TODAS_LIBS)) {
                    // No sentinel needs to be skipped here, because neither ends with ".jar".
                    // "Todas as libs(.jar)" ends with ")", so with the example list only "x.jar;"
                    // is appended.
                    for (String str : aux) {
                        if (str.endsWith(JAVA_FILE)) {
                            txtArquivosForcados.append(str);
                            txtArquivosForcados.append(";");
                        }
                    }
                } else {
                    // A single file name that was picked is appended in the same "name;" form.
                    txtArquivosForcados.append(selF);
                    txtArquivosForcados.append(";");
                }
            }
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao ler os dados do arquivo." + ex.getMessage());
        }
    }

    private contato.swing.ContatoButton btnAtualizarItens;
    protected contato.swing.ContatoCheckBox chcLiberarVersao;
    private contato.swing.ContatoComboBox cmbMaturidadeVersao;
    private contato.swing.ContatoComboBox cmbServidorFTP;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbVersao;
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButton contatoButton2;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private contato.swing.ContatoLabel lblStatus;
    /**
     * Rows are SuiteVersaoItem objects. getSelectedObject returns the selected row's item, which
     * the caret handler, the selection listener and sugerirArquivos each use.
     */
    private contato.swing.ContatoTable tblVersoes;
    private contato.swing.ContatoTextArea txtAplicacoes;
    /**
     * Holds the arquivosForcados text of the selected item. Edits go back into that item through
     * the caret listener.
     */
    private contato.swing.ContatoTextArea txtArquivosForcados;
    private contato.swing.ContatoTextArea txtBD;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtMensagens;
    private contato.swing.ContatoLabel txtStatusAplicacao;
    private contato.swing.ContatoLabel txtStatusBD;
    private contato.swing.ContatoShortTextField txtVersaoAtualizador;
    // End of variables declaration//GEN-END:variables
}
