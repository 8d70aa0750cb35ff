/*
 * Edits one LancamentoAtestado record in a tabbed Swing form and drives the eSocial pre-events
 * tied to it. currentObjectToScreen copies the record into the widgets and keeps the values no
 * widget shows (update timestamp, archived document, pre-events) in fields. screenToCurrentObject
 * builds a fresh record from the widgets plus those kept fields. afterShow must fill the UF,
 * accident-type and afastamento combos before a loaded record's values can be selected in them.
 * The option menu lists, generates or rectifies events, confirm may generate one automatically,
 * editing depends on the integradoFolha flag, and delete is refused once a pre-event has a
 * successful production event.
 */
package mentor.gui.frame.rh.atestado;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.LancamentoAtestado;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Implements OptionMenuClass, so getOptions supplies the menu entries and processOption receives
 * the chosen one; the inherited currentObject is cast to LancamentoAtestado throughout, so it must
 * hold that type or null.
 */
public class LancamentoAtestadoFrame extends BasePanel implements OptionMenuClass{

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Update timestamp of the loaded record; no widget shows it, so it is held here between
     * currentObjectToScreen and screenToCurrentObject and the rebuilt record carries it back
     * unchanged.
     */
    private Timestamp dataAtualizacao;
    /**
     * Archived document of the loaded record, passed through the same way because the form has no
     * control that edits it.
     */
    private ArquivamentoDoc arquivamentoDoc;
    /**
     * Pre-events of the shown record: replaced on each load, reset to an empty list by
     * clearScreen, and attached to the rebuilt record only when non-empty.
     */
    List<EsocPreEvento> preEventosEsocial;

    private AutoCompleteSearchColaboradorEntityFrame autoCompleteSearchColaboradorEntityFrame5;
    private ContatoCabecalhoPadrao cabecalho;
    /**
     * Mirror of the record's integradoFolha flag; it is set read-only in initComponents, so only a
     * load changes it.
     */
    private ContatoCheckBox chcIntegradoFolha;
    /**
     * Combos are filled by afterShow; screenToCurrentObject casts their selections to
     * EsocMotivoAfastamento, EsocTipoAcidenteTrabalho and UnidadeFederativa, so their models must
     * hold those types when a record is saved.
     */
    private ContatoComboBox cmbAfastamentoeSocial;
    private ContatoComboBox cmbTipoAcidente;
    private ContatoComboBox cmbUFOrgaoClasse;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup grupoAfastamento;
    private ContatoButtonGroup grupoInternacao;
    private ContatoButtonGroup grupoOrgaoClasse;
    private ContatoButtonGroup grupoTipoAtestado;
    private JLabel jLabel12;
    private JScrollPane jScrollPane7;
    private ContatoLabel lblGrauInstrucao1;
    private ContatoLabel lblGrauInstrucao2;
    private ContatoPanel pnlCadastro;
    /**
     * Colaborador search field placed at the top of the Cadastro tab; its DAO and search setup are
     * applied in the constructor.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlDataFinalVigencia;
    private ContatoPanel pnlDataFinalVigencia1;
    private ContatoPanel pnlObservacoes;
    private ContatoRadioButton rdbCRM;
    private ContatoRadioButton rdbCRO1;
    private ContatoRadioButton rdbRMS;
    private ContatoTextField txtCodigoCid;
    private ContatoIntegerTextField txtDiasAfastamento;
    private ContatoDateTextField txtFim;
    private ContatoDateTextField txtInicio;
    private ContatoTextField txtMedicoResponsavel;
    private ContatoTextArea txtObservacoes;
    private ContatoTextField txtRegistro;

    /**
     * initComponents must run first because it creates pnlColaborador; the two following calls
     * then give it the colaborador DAO and build it with the display path pessoa.nome, the
     * property identificador and the value 2.
     */
    public LancamentoAtestadoFrame() {
        initComponents();
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[] { "pessoa.nome" }, "identificador", 2);
    }

    /**
     * Creates every widget and lays them out with GridBagLayout: the header at the first cell, the
     * read-only integration check box in row 1 and the tab pane in row 2, which takes all spare
     * width and height.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {
        autoCompleteSearchColaboradorEntityFrame5 = new AutoCompleteSearchColaboradorEntityFrame();
        grupoTipoAtestado = new ContatoButtonGroup();
        grupoAfastamento = new ContatoButtonGroup();
        grupoInternacao = new ContatoButtonGroup();
        grupoOrgaoClasse = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        pnlDataFinalVigencia1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtInicio = new ContatoDateTextField();
        pnlDataFinalVigencia = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtFim = new ContatoDateTextField();
        contatoLabel12 = new ContatoLabel();
        jLabel12 = new JLabel();
        cmbAfastamentoeSocial = new ContatoComboBox();
        lblGrauInstrucao2 = new ContatoLabel();
        cmbTipoAcidente = new ContatoComboBox();
        contatoLabel15 = new ContatoLabel();
        txtCodigoCid = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtMedicoResponsavel = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        txtRegistro = new ContatoTextField();
        lblGrauInstrucao1 = new ContatoLabel();
        cmbUFOrgaoClasse = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        rdbCRM = new ContatoRadioButton();
        rdbRMS = new ContatoRadioButton();
        rdbCRO1 = new ContatoRadioButton();
        txtDiasAfastamento = new ContatoIntegerTextField();
        pnlObservacoes = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        chcIntegradoFolha = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(cabecalho, gridBagConstraints);

        // Minimum and preferred size are both 200x200; the fill and weights given when the pane is
        // added let it grow past that with the window.
        contatoTabbedPane1.setMinimumSize(new Dimension(200, 200));
        contatoTabbedPane1.setPreferredSize(new Dimension(200, 200));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // Cadastro grid: row 0 colaborador, row 1 start and end dates, rows 2-3 the afastamento
        // and accident-type combos, rows 4-5 days granted and CID, rows 6-7 doctor, council
        // registry and UF, row 8 the council panel.
        pnlCadastro.add(pnlColaborador, gridBagConstraints);

        contatoLabel3.setText("Inicio Atestado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataFinalVigencia1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataFinalVigencia1.add(txtInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(pnlDataFinalVigencia1, gridBagConstraints);

        contatoLabel2.setText("Fim Atestado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataFinalVigencia.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFinalVigencia.add(txtFim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(pnlDataFinalVigencia, gridBagConstraints);

        contatoLabel12.setText("Dias Concedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel12, gridBagConstraints);

        jLabel12.setText("Afastamento eSocial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlCadastro.add(jLabel12, gridBagConstraints);

        // Four placeholder strings stay in this combo until afterShow finds at least one
        // afastamento row and replaces the model.
        cmbAfastamentoeSocial.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAfastamentoeSocial.setMinimumSize(new Dimension(400, 20));
        cmbAfastamentoeSocial.setPreferredSize(new Dimension(400, 20));
        // Forwards to an empty handler, so a selection change here does not update any other
        // field.
        cmbAfastamentoeSocial.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbAfastamentoeSocialItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbAfastamentoeSocial, gridBagConstraints);

        lblGrauInstrucao2.setText("Tipo Acidente Transito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblGrauInstrucao2, gridBagConstraints);

        cmbTipoAcidente.setMaximumSize(new Dimension(320, 20));
        cmbTipoAcidente.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoAcidenteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 makes this column take the extra horizontal space of the Cadastro tab.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbTipoAcidente, gridBagConstraints);

        contatoLabel15.setText("Codigo CID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel15, gridBagConstraints);

        txtCodigoCid.setMinimumSize(new Dimension(100, 25));
        txtCodigoCid.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoCid, gridBagConstraints);

        contatoLabel4.setText("Medico Responsavel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtMedicoResponsavel, gridBagConstraints);

        contatoLabel10.setText("Registro Conselho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtRegistro, gridBagConstraints);

        lblGrauInstrucao1.setText("UF do Orgão de Classe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblGrauInstrucao1, gridBagConstraints);

        cmbUFOrgaoClasse.setMaximumSize(new Dimension(320, 20));
        cmbUFOrgaoClasse.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbUFOrgaoClasseItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbUFOrgaoClasse, gridBagConstraints);

        // Titled panel holding the three council radio buttons; its 700x50 size is fixed for both
        // minimum and preferred.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Orgao de Classe"));
        contatoPanel4.setMinimumSize(new Dimension(700, 50));
        contatoPanel4.setName(""); // NOI18N
        contatoPanel4.setPreferredSize(new Dimension(700, 50));

        // The three radios share grupoOrgaoClasse, so at most one is selected; by gridx CRM shows
        // first, CRO1 second and RMS third, which is not the order they are added in.
        grupoOrgaoClasse.add(rdbCRM);
        rdbCRM.setText("Conselho Regional de Medicina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbCRM, gridBagConstraints);

        grupoOrgaoClasse.add(rdbRMS);
        rdbRMS.setText("Registro do Ministerio da Saude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbRMS, gridBagConstraints);

        grupoOrgaoClasse.add(rdbCRO1);
        rdbCRO1.setText("Conselho Regional de Odontologia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbCRO1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        // weighty 1 on this last row pushes any spare height of the tab below the council panel,
        // keeping the rows above packed at the top.
        pnlCadastro.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Days-granted field sits in row 5 under its label in row 4, column 0, beside the CID
        // field in column 1.
        pnlCadastro.add(txtDiasAfastamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        jScrollPane7.setMinimumSize(new Dimension(19, 50));
        jScrollPane7.setPreferredSize(new Dimension(262, 50));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane7.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The scroll pane is the only child of pnlObservacoes, so its gridy value only orders it;
        // fill BOTH with both weights at 1 makes the text area fill the tab.
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlObservacoes.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações", pnlObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        chcIntegradoFolha.setText("Integrado para a Folha.");
        // Read-only because the flag is shown, never entered; screenToCurrentObject still reads it
        // back so the loaded value is kept.
        chcIntegradoFolha.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(chcIntegradoFolha, gridBagConstraints);
    }

    /**
     * Item listeners of the three combos end in these empty methods, so selecting a value has no
     * side effect beyond the selection itself.
     */
    private void cmbUFOrgaoClasseItemStateChanged(ItemEvent evt) {
    }

    private void cmbAfastamentoeSocialItemStateChanged(ItemEvent evt) {
    }

    private void cmbTipoAcidenteItemStateChanged(ItemEvent evt) {
    }

    /**
     * Does nothing when currentObject is null, so the widgets keep what they showed before.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            LancamentoAtestado vo = (LancamentoAtestado) currentObject;
            //Cabecalho
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            // The search field takes the colaborador as its own current object and must be told to
            // redraw itself.
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();

            txtInicio.setCurrentDate(vo.getDataInicio());
            txtFim.setCurrentDate(vo.getDataFinal());

            // Selection works only if the combo's model, loaded by afterShow, holds an element
            // equal to the record's value.
            cmbAfastamentoeSocial.setSelectedItem(vo.getEsocMotivoAfastamento());

            cmbTipoAcidente.setSelectedItem(vo.getEsocTipoAcidente());

            txtDiasAfastamento.setInteger(vo.getQtdadeDiasConcedidos());
            txtCodigoCid.setText(vo.getCodigoCid());

            txtRegistro.setText(vo.getOrgaoClasse());
            cmbUFOrgaoClasse.setSelectedItem(vo.getEstadoOrgaoClasse());

            txtMedicoResponsavel.setText(vo.getMedico());

            txtObservacoes.setText(vo.getObservacoes());

            // Maps the stored code to a radio: 1 selects CRM, 2 selects CRO1 and any other value,
            // e.g. 3, selects RMS; getTipoOrgao must not return null because equals is called on
            // it.
            if (vo.getTipoOrgao().equals((short) 1)) {
                rdbCRM.setSelected(true);
            } else if (vo.getTipoOrgao().equals((short) 2)) {
                rdbCRO1.setSelected(true);
            } else {
                rdbRMS.setSelected(true);
            }

            arquivamentoDoc = vo.getArquivamentoDoc();

            chcIntegradoFolha.setSelectedFlag(vo.getIntegradoFolha());
            // Keeps the record's own list object, which screenToCurrentObject later reattaches to
            // the rebuilt record.
            preEventosEsocial = vo.getPreEventosEsocial();

        }
    }

    /**
     * Builds a new LancamentoAtestado instead of updating the loaded one, so any value the record
     * must keep has to come from a widget or from the three held fields.
     */
    @Override
    public void screenToCurrentObject() {
        LancamentoAtestado vo = new LancamentoAtestado();

        //Cabecalho
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        // Whatever the search field holds is cast to Colaborador, so it must be a Colaborador or
        // null.
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setDataInicio(txtInicio.getCurrentDate());
        vo.setDataFinal(txtFim.getCurrentDate());
        vo.setEsocMotivoAfastamento((EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem());
        vo.setEsocTipoAcidente((EsocTipoAcidenteTrabalho) cmbTipoAcidente.getSelectedItem());
        vo.setQtdadeDiasConcedidos(txtDiasAfastamento.getInteger());
        vo.setCodigoCid(txtCodigoCid.getText());
        vo.setMedico(txtMedicoResponsavel.getText());
        vo.setOrgaoClasse(txtRegistro.getText());
        vo.setEstadoOrgaoClasse((UnidadeFederativa) cmbUFOrgaoClasse.getSelectedItem());
        vo.setObservacoes(txtObservacoes.getText());
        // Reverse of the load mapping: CRM gives 1, CRO1 gives 2, and the else branch gives 3 both
        // when RMS is selected and when no radio is selected.
        if (rdbCRM.isSelected()) {
            vo.setTipoOrgao((short) 1);
        } else if (rdbCRO1.isSelected()) {
            vo.setTipoOrgao((short) 2);
        } else {
            vo.setTipoOrgao((short) 3);
        }
        vo.setArquivamentoDoc(arquivamentoDoc);
        vo.setIntegradoFolha(chcIntegradoFolha.isSelectedFlag());
        // The events still point at the record they were loaded with, so each is re-pointed to the
        // new instance; an empty list is not attached.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()){
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento e : preEventosEsocial){
                e.setLancamentoAtestado(vo);
            }
        }

        currentObject = vo;

    }

    /**
     * Same DAO that gerarEvento, retificarAtestado and criarEventoEsocial use to reload the record
     * by identifier.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLancamentoAtestado();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    /**
     * The three optional lookups share c. If one fails, an error dialog is shown and its combo
     * keeps its current model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;

        try {
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoAtestado());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService ex) {
            // Clearing c on failure stops the rows of the previous lookup from being loaded into
            // cmbUFOrgaoClasse.
            c = null;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        // On a failed or empty lookup the combo keeps the model initComponents gave it, which for
        // the UF combo has no items.
        if (c != null && !c.isEmpty()) {
            cmbUFOrgaoClasse.setModel(new DefaultComboBoxModel(c.toArray()));
        }

        try {
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAcidenteTrabalho());
        } catch (ExceptionService ex) {
            // Same reset as for the UF lookup, so a failure here cannot put UF rows into the
            // accident-type combo.
            c = null;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        if (c != null && !c.isEmpty()) {
            cmbTipoAcidente.setModel(new DefaultComboBoxModel(c.toArray()));
        }

        // Unlike the lookups above, this one is required: a failure is logged and rethrown as
        // FrameDependenceException, so the combos already filled stay filled but afterShow stops
        // here.
        try {
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMotivoAfastamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento eSocial." + e.getMessage());
        }

        // An empty result leaves the four placeholder strings from initComponents in place.
        if (c != null && !c.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(c.toArray());
            cmbAfastamentoeSocial.setModel(model);
        }

    }

    @Override
    public List getOptions() {
        List l = new LinkedList();

        l.add(OptionMenu.newInstance()
                .setIdOption(1)
                .setTexto("Eventos eSocial"));
        l.add(OptionMenu.newInstance()
                .setIdOption(2)
                .setTexto("Gerar Evento (2230)"));
        l.add(OptionMenu.newInstance()
                .setIdOption(3)
                .setTexto("Retificar (2230)"));

        return l;
    }

    /**
     * Ids other than 1, 2 and 3 are ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventos();
        } else if (option.getIdOption() == 2) {
            gerarEvento();
        } else if (option.getIdOption() == 3) {
            retificarAtestado();
        }
    }

    /**
     * Editing is allowed only when integradoFolha equals 0; any other value, such as 1, throws
     * before the base edit runs. currentObject is dereferenced without a check, so a record must
     * be loaded.
     */
    @Override
    public void editAction() throws ExceptionService {
        LancamentoAtestado vo = (LancamentoAtestado) currentObject;

        if (vo.getIntegradoFolha().equals((short) 0)) {
            super.editAction();
        } else {
            throw new ExceptionService("Operação Invalida. Atestado já integrado para Folha.");
        }
    }

    /**
     * The notice does not block: the base new action runs right after the dialog closes.
     */
    @Override
    public void newAction() throws ExceptionService {
        DialogsHelper.showInfo("Os atestados devem ser lançados pelo recurso 1518. Utilize sob sua responsabilidade.");
        super.newAction();
    }

    /**
     * Proceeds only when the state is 0 and a record is loaded; the record reaches
     * PreEventosEsocialDialog through InterfaceVOEsocial. Casting null is legal, so the null check
     * after the cast still catches an empty form.
     */
    private void showEventos() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    /**
     * Refuses states 1 and 2, an empty form and a record that already has pre-events; otherwise it
     * asks the saneamento service to run gerarEventoAtestado and reloads the record so the new
     * pre-events reach the screen.
     */
    private void gerarEvento() {
        try {

            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            LancamentoAtestado vo = (LancamentoAtestado) currentObject;
            // Reads the pre-events from the loaded record, not from the preEventosEsocial field,
            // so a record with any event, e.g. one already generated, shows "Evento já criado".
            if (!vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Evento já criado");
                return;
            }

            // Same four attributes that criarEventoEsocial builds: the record, type AF_RETORNO,
            // the user and the logged company.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAtestado");
            DialogsHelper.showInfo("Evento criado com sucesso");

            // recarregar
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLancamentoAtestado(), ((LancamentoAtestado) currentObject).getIdentificador());
            // The success message comes before the reload, so a failed reload shows an error after
            // the event was already created.
            callCurrentObjectToScreen();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Needs a record that already has pre-events; opens the rectification panel for REGISTRO_2230
     * and then reloads the record, using the same state and record checks as gerarEvento.
     */
    private void retificarAtestado() {
        try {

            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            LancamentoAtestado vo = (LancamentoAtestado) currentObject;
            if (vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Evento não criado");
                return;
            }

            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_2230);

            // recarregar
            currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLancamentoAtestado(), ((LancamentoAtestado) currentObject).getIdentificador());
            // Unlike gerarEvento, this path redraws through currentObjectToScreen directly rather
            // than callCurrentObjectToScreen.
            currentObjectToScreen();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Event generation runs only after super.confirmAction returns; if the base confirm throws, no
     * event is created.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        criarEventoEsocial();
    }

    /**
     * Acts only when the RH company settings have automatizarAtestado equal to 1 and the record
     * has no pre-events, so confirming an edit of a record that already has events does not create
     * a second one. Service and reload failures propagate out of confirmAction.
     */
    private void criarEventoEsocial() throws ExceptionService{
        if (currentObject != null && StaticObjects.getEmpresaRh().getAutomatizarAtestado().equals((short) 1)) {
            LancamentoAtestado vo = (LancamentoAtestado) currentObject;
            if (!vo.getPreEventosEsocial().isEmpty()) {
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAtestado");

            // recarregar
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLancamentoAtestado(), ((LancamentoAtestado) currentObject).getIdentificador());
            // Reload replaces currentObject with the stored record so the screen shows the
            // pre-events the service just created.
            callCurrentObjectToScreen();
        }
    }

    /**
     * Resetting after the base clear means a cleared form carries no events of the previous record
     * into screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        preEventosEsocial = new ArrayList();
    }

    /**
     * A null currentObject makes this a no-op. With no pre-events the base delete runs; with
     * pre-events the record goes to the lancamento atestado service under the key
     * lancamentoAtestado to run excluirEventosAtestado, and the base delete is not called here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            LancamentoAtestado vo = (LancamentoAtestado) currentObject;
            boolean semIntegracao = false;
            if (!vo.getPreEventosEsocial().isEmpty()) {
                semIntegracao = true;
                for (EsocPreEvento e : vo.getPreEventosEsocial()) {
                    // Blocks only when all three hold: the event exists, it is flagged
                    // EVENTO_PRODUCAO and its status is STATUS_SUCESSO. Example: with two
                    // pre-events where one has a successful production event, the error is shown
                    // and nothing is deleted; if neither matches, the service path runs.
                    if (e.getEsocEvento() != null && e.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue()) && e.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                        DialogsHelper.showError("Atestado ja enviado ao eSocial");
                        return;
                    }
                }
            }
            if (!semIntegracao) {
                super.deleteAction();
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("lancamentoAtestado", currentObject);
                CoreServiceFactory.getServiceLancamentoAtestado().execute(r, "excluirEventosAtestado");
            }
        }
    }

}
