/*
 * Swing form that edits one TransportadorAgregado record inside the BasePanel new, edit and
 * confirm cycle. currentObjectToScreen copies a loaded entity into five tabs,
 * screenToCurrentObject builds a fresh entity from those tabs, and isValidBeforeSave checks that
 * entity before confirmAction hands it to the base class for saving. The linked Pessoa is kept in
 * the pessoa field, filled either by typing a code or by the search button, and mirrored into
 * name, address and complement panels. Events are TransportadorAgregadoEvento objects held in the
 * list's DefaultListModel, and one shared text field edits the reference value of whichever event
 * is selected. afterShow loads the payment-form and MDFe-type combos and throws
 * FrameDependenceException when either lookup fails.
 */
package mentor.gui.frame.cadastros.transportes.transportadoragregado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoTransportadorMDFe;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregadoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements the New, Edit and AfterShow hooks, so the base panel calls newAction, editAction and
 * afterShow at the matching points of its lifecycle. The screen-to-object conversion methods and
 * the validation below override BasePanel behaviour.
 */
public class TransportadorAgregadoFrame extends BasePanel implements New, Edit, AfterShow {

    /**
     * Holds the loaded entity's update timestamp outside any visible field, so
     * screenToCurrentObject can copy it unchanged onto the new entity. clearScreen resets it to
     * null, so a new record never inherits a previous record's timestamp.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The Pessoa linked to this record. screenToCurrentObject reads this field rather than the
     * code text box, so a code typed without a successful lookup is not saved. preencherPessoa
     * sets it and clearPessoa nulls it.
     */
    private Pessoa pessoa;
    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoButton btnRemover;
    private ContatoComboBox cmbFormaPagamento;
    private MentorComboBox cmbTipoTransportadorMDFe;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigoPessoa;
    private ContatoLabel lblContato;
    private ContatoLabel lblContato1;
    private ContatoLabel lblContato2;
    private ContatoLabel lblDataContrato;
    private ContatoLabel lblFormaPagamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNomeFantasia;
    private ContatoLabel lblObservacoes;
    private ContatoLabel lblRazaoSocial;
    private ContatoList listEventos;
    private ContatoPanel pnlCadastro;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private SearchEntityFrame pnlPessoaRespCIOT;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbTacAgregado;
    private ContatoRadioButton rdbTacIndependente;
    private ContatoTextField txtCIOT;
    private ContatoLongTextField txtCodigoPessoa;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataContrato;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextField txtObservacoes;
    private ContatoTextField txtRNTRC;
    private ContatoTextField txtRazaoSocial;
    private ContatoDoubleTextField txtValorReferencia;

    /**
     * Every component field is created inside initComponents, so that call must come before any of
     * the configuration below, which would otherwise fail on null fields.
     */
    public TransportadorAgregadoFrame() {

        initComponents();

        // The address and complement panels get ACCESS 0, the same client property value given to
        // the identifier, registration date, company and name fields in initComponents.
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
        
        // The column widths of 8 and 12 match the lengths that isValidBeforeSave requires: RNTRC
        // must trim to exactly 8 characters and CIOT to exactly 12.
        txtRNTRC.setColuns(8);
        txtCIOT.setColuns(12);
        
        // Gives the responsible-person search panel the Pessoa DAO, so its lookups return Pessoa
        // objects. screenToCurrentObject casts its current object to Pessoa.
        pnlPessoaRespCIOT.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        
        // The DAO must be set here, before afterShow runs, because afterShow calls updateComboBox
        // to fill this combo from it.
        cmbTipoTransportadorMDFe.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoTransportadorMDFe());
        
    }

    /**
     * Builds the tabs Cadastro, Endereço, Dados Complementares, Eventos and ANTT, in that order.
     * Each listener forwards to a private handler named after the component, and each handler
     * calls a no-argument method that holds the logic.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblCodigoPessoa = new ContatoLabel();
        txtCodigoPessoa = new ContatoLongTextField();
        lblRazaoSocial = new ContatoLabel();
        txtRazaoSocial = new ContatoTextField();
        btnPesquisarPessoa = new ContatoSearchButton();
        lblNomeFantasia = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        lblContato = new ContatoLabel();
        txtContato = new ContatoTextField();
        lblObservacoes = new ContatoLabel();
        txtObservacoes = new ContatoTextField();
        lblDataContrato = new ContatoLabel();
        txtDataContrato = new ContatoDateTextField();
        lblFormaPagamento = new ContatoLabel();
        cmbFormaPagamento = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        rdbTacAgregado = new ContatoRadioButton();
        rdbTacIndependente = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        cmbTipoTransportadorMDFe = new MentorComboBox();
        contatoPanel2 = new ContatoPanel();
        pnlEndereco = new EnderecoFrame();
        contatoPanel3 = new ContatoPanel();
        pnlComplemento = new ComplementoFrame();
        contatoPanel5 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listEventos = new ContatoList();
        contatoPanel6 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtValorReferencia = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        lblContato1 = new ContatoLabel();
        txtCIOT = new ContatoTextField();
        txtRNTRC = new ContatoTextField();
        lblContato2 = new ContatoLabel();
        pnlPessoaRespCIOT = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new Dimension(323, 372));
        contatoTabbedPane1.setPreferredSize(new Dimension(506, 308));

        lblIdentificador.setText("Identificador");
        // This constraint leaves gridx and gridy at their RELATIVE defaults. Because this is the
        // first component added, it lands in column 0, row 0, above the identifier field placed
        // explicitly at row 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        lblCodigoPessoa.setText("C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigoPessoa, gridBagConstraints);

        // Leaving the code field starts a lookup with the typed number. Typing a code and tabbing
        // away fills the person fields without pressing the search button.
        txtCodigoPessoa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoPessoa, gridBagConstraints);

        lblRazaoSocial.setText("Raz\u00e3o Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblRazaoSocial, gridBagConstraints);

        txtRazaoSocial.putClientProperty("ACCESS", 0);
        txtRazaoSocial.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtRazaoSocial, gridBagConstraints);

        // The search button passes no code, so the lookup runs with a null id instead of a typed
        // number.
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(btnPesquisarPessoa, gridBagConstraints);

        lblNomeFantasia.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblNomeFantasia, gridBagConstraints);

        txtNomeFantasia.setMinimumSize(new Dimension(300, 18));
        txtNomeFantasia.setPreferredSize(new Dimension(300, 18));
        txtNomeFantasia.putClientProperty("ACCESS", 0);
        txtNomeFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNomeFantasia, gridBagConstraints);

        lblContato.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblContato, gridBagConstraints);

        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        // The row numbers jump from 7 to 12 here, and later to 16, 18 and 22. GridBagLayout gives
        // empty rows zero height, so the gaps only fix the vertical order and add no space.
        lblObservacoes.setText("Observa\u00e7\u00f5es");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblObservacoes, gridBagConstraints);

        txtObservacoes.setMinimumSize(new Dimension(450, 18));
        txtObservacoes.setPreferredSize(new Dimension(450, 18));
        txtObservacoes.setDocument(new FixedLengthDocument(80));
        txtObservacoes.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtObservacoes, gridBagConstraints);

        lblDataContrato.setText("Data do Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblDataContrato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataContrato, gridBagConstraints);

        lblFormaPagamento.setText("Forma de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblFormaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // This combo is in the last row and is the only component on this tab with weightx and
        // weighty of 1.0. It takes all spare space, so the other components stay packed toward the
        // top-left corner.
        pnlCadastro.add(cmbFormaPagamento, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo Transportador Agregado"));

        // The three radio buttons share one group, so at most one is selected.
        // screenToCurrentObject and currentObjectToScreen map them to the codes 0, 1 and 2.
        contatoButtonGroup1.add(rdbTacAgregado);
        rdbTacAgregado.setText("TAC - Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbTacAgregado, gridBagConstraints);

        contatoButtonGroup1.add(rdbTacIndependente);
        rdbTacIndependente.setText("TAC - Independente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbTacIndependente, gridBagConstraints);

        contatoButtonGroup1.add(rdbOutros);
        rdbOutros.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        contatoPanel4.add(rdbOutros, gridBagConstraints);

        // The radio panel sits at row 18, between the contract date at row 17 and the MDFe type
        // label at row 19.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoPanel4, gridBagConstraints);

        contatoLabel2.setText("Tipo Transportador MDFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlCadastro.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlCadastro.add(cmbTipoTransportadorMDFe, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        // The address panel has a default size of 754 by 763 and a maximum of Short.MAX_VALUE, so
        // it grows with the tab in both directions.
        GroupLayout contatoPanel2Layout = new GroupLayout(contatoPanel2);
        contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, contatoPanel2Layout.createSequentialGroup()
                .addComponent(pnlEndereco, GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)
                .addContainerGap())
        );
        contatoPanel2Layout.setVerticalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlEndereco, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 763, Short.MAX_VALUE)
        );

        contatoTabbedPane1.addTab("Endere\u00e7o", contatoPanel2);

        GroupLayout contatoPanel3Layout = new GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        contatoPanel3Layout.setHorizontalGroup(
            contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contatoPanel3Layout.createSequentialGroup()
                .addComponent(pnlComplemento, GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE)
                .addContainerGap())
        );
        contatoPanel3Layout.setVerticalGroup(
            contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlComplemento, GroupLayout.DEFAULT_SIZE, 763, Short.MAX_VALUE)
        );

        contatoTabbedPane1.addTab("Dados Complementares", contatoPanel3);

        jScrollPane1.setMinimumSize(new Dimension(400, 300));
        jScrollPane1.setPreferredSize(new Dimension(400, 300));

        // Selecting an event copies its reference value into txtValorReferencia. This makes the
        // single field show the value of the highlighted event.
        listEventos.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listEventosValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The list spans 16 rows of column 0 (rows 1 to 16). The Referencia label and field in
        // column 1, rows 1 and 2, therefore sit to its right instead of below it.
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        // getResource returns null when the image is not on the classpath, and ImageIcon cannot be
        // built from a null URL. Both icon files must ship with the application for this panel to
        // construct.
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoLabel1.setText("Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        // Leaving the reference field writes its number straight into the selected event object.
        // Edits are kept in the list model and collected by getEventos when saving.
        txtValorReferencia.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtValorReferenciaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtValorReferencia, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos", contatoPanel5);

        lblContato1.setText("CIOT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblContato1, gridBagConstraints);

        txtCIOT.setMinimumSize(new Dimension(300, 18));
        txtCIOT.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCIOT, gridBagConstraints);

        txtRNTRC.setMinimumSize(new Dimension(300, 18));
        txtRNTRC.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtRNTRC, gridBagConstraints);

        lblContato2.setText("RNTRC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblContato2, gridBagConstraints);

        // The responsible-person search panel sits at row 2, directly under the CIOT field. The
        // RNTRC label and field use rows 8 and 9, and the empty rows between collapse to nothing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlPessoaRespCIOT, gridBagConstraints);

        contatoTabbedPane1.addTab("ANTT", contatoPanel1);

        // The tabbed pane fills the whole panel. Internal padding of 356 by 276 pixels enlarges
        // its minimum size, and the right inset keeps a 47-pixel margin.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 356;
        gridBagConstraints.ipady = 276;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        gridBagConstraints.insets = new Insets(0, 0, 0, 47);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Passes the typed code to pesquisarPessoa. That method ignores codes of zero or below, so
     * leaving the field with such a value changes nothing.
     */
    private void txtCodigoPessoaFocusLost(FocusEvent evt) {
        pesquisarPessoa(this.txtCodigoPessoa.getLong());

    }

    /**
     * A null id passes the guard in pesquisarPessoa, so the lookup goes to
     * PessoaUtilities.findPessoa without a code.
     */
    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        pesquisarPessoa(null);
    }

    /**
     * This handler and the three below only drop the event argument and call the matching
     * no-argument method with the same name.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void txtValorReferenciaFocusLost(FocusEvent evt) {
        txtValorReferenciaFocusLost();
    }

    private void listEventosValueChanged(ListSelectionEvent evt) {
        listEventosValueChanged();
    }

    /**
     * Does nothing when currentObject is null. Otherwise it fills each tab from the entity. The
     * entity must have a company with a linked pessoa and a non-null event list, because both are
     * dereferenced without checks.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            TransportadorAgregado vo = (TransportadorAgregado) currentObject;


            // An entity without an identifier leaves the identifier field as it is.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());

            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());

            // The combo selects the item that matches by equals among the payment forms loaded in
            // afterShow. A value missing from that list leaves the selection unchanged.
            cmbFormaPagamento.setSelectedItem(vo.getFormaPagamento());
            txtObservacoes.setText(vo.getObservacao());

            // The field is set before preencherPessoa, which sets it again on success. A null
            // pessoa skips the fill, leaving whatever the person fields already show.
            this.setPessoa(vo.getPessoa());
            if (getPessoa() != null) {
                preencherPessoa(getPessoa());
            }
            txtDataContrato.setCurrentDate(vo.getDataContrato());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The update timestamp is kept only in this field, so screenToCurrentObject can write
            // the same value back on save.
            dataAtualizacao = vo.getDataAtualizacao();
            txtRNTRC.setText(vo.getRntrc());
            txtCIOT.setText(vo.getCiot());

            // Code 2 selects Outros, 0 selects TAC Agregado and 1 selects TAC Independente. Any
            // other code leaves the button group's current selection in place.
            if (vo.getTipoPropTranspAgreg() == 2) {
                rdbOutros.setSelected(true);
            } else if (vo.getTipoPropTranspAgreg() == 0) {
                rdbTacAgregado.setSelected(true);
            } else if (vo.getTipoPropTranspAgreg() == 1) {
                rdbTacIndependente.setSelected(true);
            }

            // Replaces the list model with a DefaultListModel copy of the entity's events. Later
            // casts to DefaultListModel in getEventos and the add and remove handlers rely on this
            // model type.
            listEventos.setModel(getModel(vo.getEventoTransportadorAgregado()));
            
            pnlPessoaRespCIOT.setAndShowCurrentObject(vo.getResponsavelCiot());
            
            cmbTipoTransportadorMDFe.setSelectedItem(vo.getTipoTransportadorMDFe());
        }
    }

    /**
     * Builds a new entity on every call instead of changing the loaded one. Values kept only on
     * the loaded entity, and not on screen or in dataAtualizacao, are not carried over.
     */
    @Override
    public void screenToCurrentObject() {

        TransportadorAgregado vo = new TransportadorAgregado();

        // A non-blank identifier marks an existing record and is copied over. In either branch the
        // company is the logged-in one.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {

            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        vo.setFormaPagamento((FormaPagamento) cmbFormaPagamento.getSelectedItem());
        vo.setObservacao(txtObservacoes.getText());
        vo.setRntrc(txtRNTRC.getText());
        // A blank CIOT field leaves the entity's CIOT unset instead of storing whitespace.
        if ((txtCIOT.getText() != null) && (txtCIOT.getText().trim().length() > 0)) {
            vo.setCiot(txtCIOT.getText());
        }

        if (getPessoa() != null) {
            vo.setPessoa(getPessoa());
        }

        vo.setPessoa(getPessoa());
        vo.setDataContrato(txtDataContrato.getCurrentDate());
        // The registration date is parsed back from the field's text, which clearScreen sets to
        // the current date for new records.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);
        // Mapped as 0 for TAC Agregado, 1 for TAC Independente and 2 for Outros. With no button
        // selected the type is left unset. newAction selects Outros, so new records default to 2.
        if (rdbTacAgregado.isSelected()) {
            vo.setTipoPropTranspAgreg((short) 0);
        } else if (rdbTacIndependente.isSelected()) {
            vo.setTipoPropTranspAgreg((short) 1);
        } else if (rdbOutros.isSelected()) {
            vo.setTipoPropTranspAgreg((short) 2);
        }
        // getEventos sets each listed event's back-reference to this new entity before attaching
        // the list.
        vo.setEventoTransportadorAgregado(getEventos(vo));
        vo.setResponsavelCiot((Pessoa) pnlPessoaRespCIOT.getCurrentObject());
        vo.setTipoTransportadorMDFe((TipoTransportadorMDFe) cmbTipoTransportadorMDFe.getSelectedItem());
        // Replaces currentObject with the freshly built entity, which isValidBeforeSave and
        // getChavePrimaria then read.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTransportadorAgregado();
    }

    /**
     * Observações is the only Cadastro field tagged ACCESS 1, and it is where the cursor starts.
     */
    @Override
    public void getFirstFocus() {
        txtObservacoes.requestFocus();
    }

    /**
     * After the base panel clears its fields, this also clears the person data, restores today's
     * date and the logged-in company name, and drops the kept update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        clearPessoa();
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Copies the given events into a new DefaultListModel in list order. A null list fails in the
     * loop.
     */
    public DefaultListModel getModel(List eventos) {
        DefaultListModel d = new DefaultListModel();
        for (Object o : eventos) {
            d.addElement(o);
        }
        return d;
    }

    /**
     * The constructor expression loads only identifier and pessoa for each row in the :id1 to :id2
     * range, inclusive at both ends, ordered by the person's name.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.TransportadorAgregado(c.identificador,c.pessoa) from com.touchcomp.basementor.model.vo.TransportadorAgregado c where c.identificador between :id1 and :id2 order by c.pessoa.nome";
    }

    /**
     * Puts the address and complement panels into state 0 through ManageComponents, unlocks the
     * person lookup for a new record, and preselects Outros as the default type.
     */
    @Override
    public void newAction() throws ExceptionService {
        ManageComponents.manageComponentsState(pnlEndereco, 0, false);
        ManageComponents.manageComponentsState(pnlComplemento, 0, false);
        btnPesquisarPessoa.setEnabled(true);
        txtCodigoPessoa.setEnabled(true);
        rdbOutros.setSelected(true);
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Locks the person lookup while editing, so the linked Pessoa of an existing record cannot be
     * changed from this screen.
     */
    @Override
    public void editAction() throws ExceptionService {
        ManageComponents.manageComponentsState(pnlEndereco, 0, false);
        ManageComponents.manageComponentsState(pnlComplemento, 0, false);
        btnPesquisarPessoa.setEnabled(false);
        txtCodigoPessoa.setEnabled(false);
    }

    /**
     * Assumes currentObject is a TransportadorAgregado. A null currentObject or another type fails
     * here.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((TransportadorAgregado) currentObject).getIdentificador();
    }

    /**
     * Translates database errors that contain either unique-constraint name into a readable
     * message, after clearing the screen. For example, linking a Pessoa already used by another
     * record produces the first message. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {

            if (ExceptionUtilities.findMessage(ex, "UNQ1_TRANSPORTADOR_AGREGADO")) {
                clearScreen();
                throw new ExceptionService("Já existe Transportador Agregado cadastrado com a mesma Pessoa!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_TRANSP_AGREGADO_EVENTO")) {
                clearScreen();
                throw new ExceptionService("Verifique os eventos informados. Não pode haver eventos repetidos.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Runs the base afterShow first, then fills both combos. The payment-form combo is filled only
     * here, so currentObjectToScreen can select a payment form only after this has run.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaPagamento());
            // A null or empty result stops the screen with a FrameDependenceException carrying a
            // LinkClass and the text asking to register a payment form first.
            if ((ob == null) || (ob.isEmpty())) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre a Forma de Pagamento.");
                throw new FrameDependenceException(l);
            } else {
                cmbFormaPagamento.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Forma de Pagamento." + ex.getMessage());
        }
        
        // Reloads the MDFe type combo from the DAO set in the constructor. An ExceptionNotFound,
        // which covers the case where no types exist, becomes a FrameDependenceException.
        try {
            this.cmbTipoTransportadorMDFe.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os tipos de transportadores MDFe! " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Nennhum tipo transportador MDFe encontrado! " + ex.getMessage());
        }
        
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * A null argument only clears the person fields. Otherwise it fills the code and names, then
     * shows the complement. It loads the address through Service.initialize at depth 1 before
     * showing it. An error there is logged and shown, but the address panel is still filled. The
     * pessoa field is updated last.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtCodigoPessoa.setLong(p.getIdentificador());
            txtContato.setText(p.getPessoaContato());
            txtRazaoSocial.setText(p.getNome());
            txtNomeFantasia.setText(p.getNomeFantasia());
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            try {
                Service.initialize(DAOFactory.getInstance().getEnderecoDAO(), p.getEndereco(), 1);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }

    /**
     * Does nothing while getCurrentState() returns 0, or when the id is zero or negative. For
     * example, leaving the code field with 0 keeps the previous person.
     */
    private void pesquisarPessoa(Long id) {
        if ((getCurrentState() != 0)
                && ((id == null) || (id > 0L))) {
            try {
                Pessoa p = PessoaUtilities.findPessoa(id);
                // A person found but rejected by validarCNPJPessoaPrinc is dropped without a
                // message, and the screen keeps its previous person. An accepted person is loaded
                // to depth 5 before being shown.
                if ((p != null) && PessoaUtilities.validarCNPJPessoaPrinc(p)) {
                    Service.initialize(DAOFactory.getInstance().getPessoaDAO(), p, 5);
                    preencherPessoa(p);
                }
            } catch (ExceptionNotFound ex) {
                // Not-found and inactive persons show an error and clear the person fields. A
                // general ExceptionService only shows an error and leaves the current fields in
                // place.
                ContatoDialogsHelper.showError("Pessoa Inexistente!");
                clearPessoa();
            } catch (ExceptionNotActive ex) {
                ContatoDialogsHelper.showError("Pessoa Inativa!");
                clearPessoa();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
            }
        }
    }

    /**
     * Empties the person code and name fields, the complement and address panels, and the pessoa
     * field, so screenToCurrentObject will save no person.
     */
    private void clearPessoa() {
        txtCodigoPessoa.clear();
        txtContato.clear();
        txtRazaoSocial.clear();
        txtNomeFantasia.clear();
        pnlComplemento.setCurrentObject(null);
        pnlComplemento.clearScreen();
        pnlEndereco.clearScreen();
        setPessoa(null);
    }

    /**
     * Checks run in order and return at the first failure, with a message and focus on the
     * offending field. Pessoa must be set and RNTRC must trim to 8 characters. For example,
     * "1234567" fails with the RNTRC message. Contract date and payment form are checked only
     * after RNTRC passes.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        TransportadorAgregado vo = (TransportadorAgregado) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }
                
        if ((vo.getRntrc() != null) && (vo.getRntrc().trim().length() == 8)) {

            // The CIOT checks apply only when the transport billing options have the CIOT
            // validation flag equal to SIM. Otherwise any CIOT value, including none, is accepted.
            if (isEquals(StaticObjects.getOpcoesFaturamentoTransp().getValidarCiotTranspAgreg(), EnumConstantsMentorSimNao.SIM.value)) {
                
                if (!TextValidation.validateRequired(vo.getCiot())) {
                    DialogsHelper.showError("CIOT é obrigatório!");
                    txtCIOT.requestFocus();
                    return false;
                }

                // After the required check, a CIOT of "12345678901", which is 11 characters, fails
                // here with the 12-digit message. A value of exactly 12 characters after trimming
                // passes.
                if (!vo.getCiot().isEmpty() && (vo.getCiot().trim().length() != 12)) {
                    ContatoDialogsHelper.showError("CIOT deve possuir 12 digitos!");
                    txtCIOT.requestFocus();
                    return false;
                }
            }

            // Reaching this point means RNTRC is valid. The remaining required fields are the
            // contract date and the payment form.
            retValue = vo.getDataContrato() != null;
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Data do Contrato é Obrigatório!");
                txtDataContrato.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getFormaPagamento());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Forma de Pagamento é Obrigatório!");
                cmbFormaPagamento.requestFocus();
                return false;
            }

        } else {
            ContatoDialogsHelper.showError("RNTRC é Obrigatório e deve possuir 8 dígitos!");
            txtRNTRC.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Reports are not offered for this screen. Printing only shows the message.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Walks the list model in display order and sets each event's back-reference to the given
     * entity. The objects collected are the same ones held in the model, so the reference values
     * edited in place are included.
     */
    private List<TransportadorAgregadoEvento> getEventos(TransportadorAgregado vo) {
        List r = new ArrayList();
        DefaultListModel d = (DefaultListModel) listEventos.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            TransportadorAgregadoEvento t = (TransportadorAgregadoEvento) d.get(i);
            t.setTransportadorAgregado(vo);
            r.add(t);
        }
        return r;
    }

    /**
     * Removes the selected event object from the model. With nothing selected, removeElement finds
     * no null entry and the list stays unchanged.
     */
    private void btnRemoverActionPerformed() {
        ((DefaultListModel) listEventos.getModel()).removeElement(listEventos.getSelectedValue());
    }

    /**
     * Opens a finder for EventoTranspAgregado and wraps each chosen event in a new
     * TransportadorAgregadoEvento. Events already in the list are skipped. For example, if the
     * list holds A and the user picks A and B, only B is added.
     */
    private void btnAdicionarActionPerformed() {

        List find = finderLista(DAOFactory.getInstance().getEventoTranspAgregadoDAO());

        for (Object o : find) {
            EventoTranspAgregado e = (EventoTranspAgregado) o;

            // Linear scan comparing the wrapped event by equals. Each chosen event is checked
            // against every entry already in the list, including ones added earlier in this same
            // loop.
            boolean achou = false;
            DefaultListModel d = (DefaultListModel) listEventos.getModel();
            for (int i = 0; i < d.size(); i++) {
                TransportadorAgregadoEvento t = (TransportadorAgregadoEvento) d.get(i);
                if (t.getEventoTransportadorAgregado().equals(e)) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                TransportadorAgregadoEvento t = new TransportadorAgregadoEvento();
                t.setEventoTransportadorAgregado(e);
                d.addElement(t);
            }
        }
    }

    /**
     * Writes the field's value into the selected event object. With no selection, only an info
     * message is shown and the typed value is stored nowhere.
     */
    private void txtValorReferenciaFocusLost() {

        TransportadorAgregadoEvento t = (TransportadorAgregadoEvento) listEventos.getSelectedValue();
        if (t != null) {
            t.setReferencia(txtValorReferencia.getDouble());
        } else {
            DialogsHelper.showInfo("Primeiro, selecione o evento.");
        }

    }

    /**
     * Clearing the selection leaves the last shown value in the reference field, because only a
     * non-null selection updates it.
     */
    private void listEventosValueChanged() {
        TransportadorAgregadoEvento t = (TransportadorAgregadoEvento) listEventos.getSelectedValue();
        if (t != null) {
            txtValorReferencia.setDouble(t.getReferencia());
        }
    }

    /**
     * Delegates cloning to BasePanel with currentObject still set to the current entity.
     */
    @Override
    public void cloneObject() throws Exception {
        TransportadorAgregado vo = (TransportadorAgregado) currentObject;
        currentObject = vo;
        super.cloneObject();
    }
}
