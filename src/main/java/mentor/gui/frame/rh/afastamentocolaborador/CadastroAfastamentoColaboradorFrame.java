/*
 * Swing form for recording an employee's absence as an AfastamentoColaborador.
 * currentObjectToScreen and screenToCurrentObject copy values between the widgets and the value
 * object, afterShow fills the lookup combos, and isValidBeforeSave runs an ordered chain of checks
 * before saving. Focus and item listeners project dependent dates from the start date, the granted
 * days and the eSocial motive code, and they show, hide, enable or disable panels, mostly only
 * while the screen state is 1 or 2. One tab computes average pay from event rows through service
 * calls. After a save, eSocial departure and return events can be generated automatically or from
 * the option menu, and deletion is refused once an event has succeeded in production.
 */
package mentor.gui.frame.rh.afastamentocolaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEsocMotivoAfastamento;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.AfastamentoRais;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoAcidenteTrabalho;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.colaborador.model.AfastamentoColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.AfastamentoTableModel;
import mentor.gui.frame.rh.afastamentocolaborador.model.MediaAfastamentoColaboradorColumnModel;
import mentor.gui.frame.rh.afastamentocolaborador.model.MediaAfastamentoColaboradorTableModel;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Acts as the ActionListener for the three average-pay buttons, the FocusListener for
 * txtDataAfastamento, the EntityChangedListener for the colaborador finder and the OptionMenuClass
 * for the eSocial menu. Every method that reads the inherited currentObject casts it to
 * AfastamentoColaborador, so nothing else may be placed there while this form is open.
 */
public class CadastroAfastamentoColaboradorFrame extends BasePanel implements ActionListener, EntityChangedListener, FocusListener, OptionMenuClass {

    /**
     * Update timestamp of the loaded record. No widget shows it, so screenToCurrentObject writes
     * back whatever currentObjectToScreen stored here, and clearScreen sets it to null so a new
     * record starts without one.
     */
    private Timestamp dataAtualizacao;
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Pre-events of the record on screen, held outside the widgets because screenToCurrentObject
     * rebuilds the value object from scratch and must reattach them. clearScreen swaps in an empty
     * list and currentObjectToScreen stores the list of the loaded record.
     */
    List<EsocPreEvento> preEventosEsocial;

    private ContatoButton btnAdicionarMedia;
    private ContatoButton btnApuracaoMedia;
    private ContatoButton btnRemoverMedia;
    private ContatoCheckBox chcAtestadoSeguidoAfastamento;
    private ContatoCheckBox chcDecimoDiaManual;
    private ContatoCheckBox chcInfoMesmoMot;
    private ContatoCheckBox chcRecolheFGTS;
    private ContatoCheckBox chkAfastamentoCovid;
    private ContatoComboBox cmbAfastamentoRais;
    private ContatoComboBox cmbAfastamentoSefip;
    private ContatoComboBox cmbAfastamentoeSocial;
    private ContatoComboBox cmbRetornoGfip;
    private ContatoComboBox cmbTipoAcidente;
    private ContatoComboBox cmbUFOrgaoClasse;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCid;
    private ContatoLabel lblCid1;
    private ContatoLabel lblGrauInstrucao1;
    private ContatoLabel lblGrauInstrucao2;
    private ContatoPanel pnlAcidenteDoenca;
    private ContatoPanel pnlApuracaoMedias;
    private ContatoPanel pnlAtestado;
    private ContatoPanel pnlCadastro;
    private CentroCustoSearchFrame pnlCentroDeCusto;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlComplementar;
    private SearchEntityFrame pnlEventoLicenca;
    private ContatoPanel pnlInfoMedicas;
    private ContatoPanel pnlTodosAfastamentos;
    private ContatoRadioButton rdbCRM;
    private ContatoRadioButton rdbCRO1;
    private ContatoRadioButton rdbRMS;
    private ContatoTable tblAfastamentos;
    private ContatoTable tblMediaAfastamento;
    private ContatoTextField txtCodigoCid;
    private ContatoDateTextField txtDataAfastamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEstabilidade;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoDateTextField txtDataRetorno;
    private ContatoIntegerTextField txtDiasConcedidos;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtMedia;
    private ContatoTextField txtMedicoResponsavel;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtOrgaoClasse;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    private ContatoDoubleTextField txtSalarioNominal;
    private ContatoDoubleTextField txtTotal;

    /**
     * Listeners are attached only after initComponents and both table setups, so they refer to
     * widgets that already exist. liberar16DiaManual runs before liberarInformacoesSefip, so when
     * both act, the Sefip combos end up enabled only if an afastamento date exists. Both methods
     * do nothing outside states 1 and 2. The cost-centre panel stays disabled because
     * objectFindChanged fills it from the chosen colaborador. chcInfoMesmoMot is hidden here, yet
     * its flag is still loaded and saved.
     */
    public CadastroAfastamentoColaboradorFrame() {
        initComponents();
        initTableAfastamento();
        initTableMediasAfastamento();
        btnApuracaoMedia.addActionListener(this);
        btnAdicionarMedia.addActionListener(this);
        btnRemoverMedia.addActionListener(this);
        txtDataAfastamento.addFocusListener(this);
        pnlAcidenteDoenca.setVisible(false);
        pnlEventoLicenca.setVisible(false);
        liberar16DiaManual();
        liberarInformacoesSefip();
        // The licence-event finder searches TipoCalculoEvento records; screenToCurrentObject casts
        // its selection to that type, so this DAO and that cast must change together.
        pnlEventoLicenca.setBaseDAO(DAOFactory.getInstance().getDAOTipoCalculoEvento());
        pnlEventoLicenca.getLblCustom().setText("Rubrica Licen\u00e7a");
        txtObservacao.setColuns(100);
        pnlColaborador.addEntityChangedListener(this);
        pnlCentroDeCusto.setEnabled(false);
        chcInfoMesmoMot.setVisible(false);
    }

    /**
     * Builds every widget and lays it out with GridBagLayout. The "Item n" combo models and the
     * "Title n" tables set here are placeholders: afterShow replaces the combo models when the
     * lookups return data, and initTableAfastamento and initTableMediasAfastamento install the
     * real table models.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel12 = new javax.swing.JLabel();
        cmbAfastamentoeSocial = new ContatoComboBox();
        pnlEventoLicenca = new SearchEntityFrame();
        pnlAtestado = new ContatoPanel();
        jLabel14 = new javax.swing.JLabel();
        txtDataInicio = new ContatoDateTextField();
        jLabel15 = new javax.swing.JLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtDiasConcedidos = new ContatoIntegerTextField();
        contatoPanel5 = new ContatoPanel();
        jLabel7 = new javax.swing.JLabel();
        txtDataAfastamento = new ContatoDateTextField();
        jLabel9 = new javax.swing.JLabel();
        txtDataEstabilidade = new ContatoDateTextField();
        txtDataRetorno = new ContatoDateTextField();
        jLabel11 = new javax.swing.JLabel();
        chcDecimoDiaManual = new ContatoCheckBox();
        jLabel10 = new javax.swing.JLabel();
        cmbAfastamentoRais = new ContatoComboBox();
        jLabel13 = new javax.swing.JLabel();
        cmbAfastamentoSefip = new ContatoComboBox();
        chcRecolheFGTS = new ContatoCheckBox();
        jLabel8 = new javax.swing.JLabel();
        cmbRetornoGfip = new ContatoComboBox();
        lblCid = new ContatoLabel();
        txtCodigoCid = new ContatoTextField();
        chkAfastamentoCovid = new ContatoCheckBox();
        pnlCentroDeCusto = new CentroCustoSearchFrame();
        chcAtestadoSeguidoAfastamento = new ContatoCheckBox();
        pnlInfoMedicas = new ContatoPanel();
        pnlAcidenteDoenca = new ContatoPanel();
        txtMedicoResponsavel = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbCRM = new ContatoRadioButton();
        rdbRMS = new ContatoRadioButton();
        rdbCRO1 = new ContatoRadioButton();
        lblGrauInstrucao1 = new ContatoLabel();
        cmbUFOrgaoClasse = new ContatoComboBox();
        txtOrgaoClasse = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        lblGrauInstrucao2 = new ContatoLabel();
        cmbTipoAcidente = new ContatoComboBox();
        chcInfoMesmoMot = new ContatoCheckBox();
        pnlComplementar = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        lblCid1 = new ContatoLabel();
        pnlApuracaoMedias = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblMediaAfastamento = new ContatoTable();
        btnAdicionarMedia = new ContatoButton();
        btnRemoverMedia = new ContatoButton();
        btnApuracaoMedia = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        txtSalarioNominal = new ContatoDoubleTextField();
        txtMedia = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtTotal = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtPeriodoFinal = new ContatoPeriodTextField();
        txtPeriodoInicial = new ContatoPeriodTextField();
        contatoLabel9 = new ContatoLabel();
        pnlTodosAfastamentos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblAfastamentos = new ContatoTable();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        txtDataCadastro = new ContatoDateTextField();
        jLabel16 = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Read-only and filled only from a loaded record. screenToCurrentObject copies it back
        // only when it is positive, so a new record keeps a null identifier.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel12.setText("Afastamento eSocial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlCadastro.add(jLabel12, gridBagConstraints);

        cmbAfastamentoeSocial.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbAfastamentoeSocial.setMinimumSize(new java.awt.Dimension(600, 20));
        cmbAfastamentoeSocial.setPreferredSize(new java.awt.Dimension(600, 20));
        // A JComboBox sends an item event for the deselected motive as well as for the newly
        // selected one, so one change can run liberarPanelMedico twice. In state 1 or 2 each run
        // empties the date fields.
        cmbAfastamentoeSocial.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbAfastamentoeSocialItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbAfastamentoeSocial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 3, 0);
        pnlCadastro.add(pnlEventoLicenca, gridBagConstraints);

        pnlAtestado.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlAtestado.setPreferredSize(new java.awt.Dimension(480, 50));

        jLabel14.setText("Data Inicio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlAtestado.add(jLabel14, gridBagConstraints);

        // Only the start date drives the maternity and code 06 projection in
        // setarDataRetornoMaternidade. The granted-days and return-date fields call
        // buscarOutrosAfastamentos instead.
        txtDataInicio.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataInicioFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlAtestado.add(txtDataInicio, gridBagConstraints);

        jLabel15.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlAtestado.add(jLabel15, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlAtestado.add(txtDataFinal, gridBagConstraints);

        contatoLabel6.setText("Dias Concedidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlAtestado.add(contatoLabel6, gridBagConstraints);

        txtDiasConcedidos.setMinimumSize(new java.awt.Dimension(70, 20));
        txtDiasConcedidos.setPreferredSize(new java.awt.Dimension(70, 20));
        // Leaving the granted-days field projects the final, return and afastamento dates from the
        // start date through buscarOutrosAfastamentos.
        txtDiasConcedidos.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDiasConcedidosFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlAtestado.add(txtDiasConcedidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 0, 0);
        pnlCadastro.add(pnlAtestado, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Afastamento"));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(480, 100));
        contatoPanel5.setName(""); // NOI18N
        contatoPanel5.setPreferredSize(new java.awt.Dimension(480, 100));

        jLabel7.setText("Data Afastamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 7, 0, 0);
        contatoPanel5.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel5.add(txtDataAfastamento, gridBagConstraints);

        jLabel9.setText("Data da Estabilidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(jLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataEstabilidade, gridBagConstraints);

        // Leaving the return-date field also runs buscarOutrosAfastamentos. Because that
        // projection can write the return date itself, a typed return date may be overwritten when
        // the projection applies.
        txtDataRetorno.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataRetornoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataRetorno, gridBagConstraints);

        jLabel11.setText("Data de Retorno");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(jLabel11, gridBagConstraints);

        chcDecimoDiaManual.setText("Informar Data Afastamento Manual");
        // Toggling this box re-applies liberar16DiaManual. While it is ticked,
        // buscarOutrosAfastamentos returns at once and leaves every date as typed.
        chcDecimoDiaManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcDecimoDiaManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(chcDecimoDiaManual, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(contatoPanel5, gridBagConstraints);

        jLabel10.setText("Afastamento Rais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 7, 0, 0);
        pnlCadastro.add(jLabel10, gridBagConstraints);

        cmbAfastamentoRais.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbAfastamentoRais.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbAfastamentoRais.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbAfastamentoRais, gridBagConstraints);

        jLabel13.setText("Afastamento Sefip");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 7, 0, 0);
        pnlCadastro.add(jLabel13, gridBagConstraints);

        cmbAfastamentoSefip.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbAfastamentoSefip.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbAfastamentoSefip.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbAfastamentoSefip.setPreferredSize(new java.awt.Dimension(400, 20));
        // Each Sefip movement selection copies that movement's FGTS flag into the read-only
        // checkbox through verificarRecolhimentoFgts, in state 1 or 2 only.
        cmbAfastamentoSefip.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbAfastamentoSefipItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbAfastamentoSefip, gridBagConstraints);

        chcRecolheFGTS.setText("Afastamento com Ocorrencia de Eventos");
        // Read-only for the user. Its flag comes from the selected Sefip movement or from the
        // loaded record. isValidBeforeSave then requires a non-zero base of calculation when the
        // flag is 1.
        chcRecolheFGTS.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(chcRecolheFGTS, gridBagConstraints);

        jLabel8.setText("Retorno Sefip");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 7, 0, 0);
        pnlCadastro.add(jLabel8, gridBagConstraints);

        cmbRetornoGfip.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbRetornoGfip.setName(""); // NOI18N
        cmbRetornoGfip.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlCadastro.add(cmbRetornoGfip, gridBagConstraints);

        lblCid.setText("Codigo CID");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblCid, gridBagConstraints);

        txtCodigoCid.setMinimumSize(new java.awt.Dimension(100, 25));
        txtCodigoCid.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoCid, gridBagConstraints);

        chkAfastamentoCovid.setText("Afastamento por COVID-19");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(chkAfastamentoCovid, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(pnlCentroDeCusto, gridBagConstraints);

        // Ticked automatically by the maternity projection, the code 06 projection and the
        // buscarOutrosAfastamentos branches that set an afastamento date. The user can still
        // change it before saving.
        chcAtestadoSeguidoAfastamento.setText("Maternidade \\ Atestado Seguido de Afastamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(chcAtestadoSeguidoAfastamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        pnlAcidenteDoenca.setMinimumSize(new java.awt.Dimension(1100, 120));
        pnlAcidenteDoenca.setPreferredSize(new java.awt.Dimension(1100, 110));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(txtMedicoResponsavel, gridBagConstraints);

        contatoLabel5.setText("Medico Responsavel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(contatoLabel5, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Orgao de Classe"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(700, 40));
        contatoPanel4.setName(""); // NOI18N
        contatoPanel4.setPreferredSize(new java.awt.Dimension(700, 40));

        // The three radios share one group, so at most one is selected. screenToCurrentObject
        // stores 1 for rdbCRM, 2 for rdbCRO1 and 3 for anything else, including when none is
        // selected.
        contatoButtonGroup1.add(rdbCRM);
        rdbCRM.setText("Conselho Regional de Medicina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbCRM, gridBagConstraints);

        contatoButtonGroup1.add(rdbRMS);
        rdbRMS.setText("Registro do Ministerio da Saude");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbRMS, gridBagConstraints);

        contatoButtonGroup1.add(rdbCRO1);
        rdbCRO1.setText("Conselho Regional de Odontologia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbCRO1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlAcidenteDoenca.add(contatoPanel4, gridBagConstraints);

        lblGrauInstrucao1.setText("UF do Orgão de Classe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlAcidenteDoenca.add(lblGrauInstrucao1, gridBagConstraints);

        cmbUFOrgaoClasse.setMaximumSize(new java.awt.Dimension(320, 20));
        cmbUFOrgaoClasse.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbUFOrgaoClasseItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(cmbUFOrgaoClasse, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(txtOrgaoClasse, gridBagConstraints);

        contatoLabel10.setText("Orgao Classe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(contatoLabel10, gridBagConstraints);

        lblGrauInstrucao2.setText("Tipo Acidente Transito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(lblGrauInstrucao2, gridBagConstraints);

        cmbTipoAcidente.setMaximumSize(new java.awt.Dimension(320, 20));
        cmbTipoAcidente.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoAcidenteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAcidenteDoenca.add(cmbTipoAcidente, gridBagConstraints);

        chcInfoMesmoMot.setText("Informar se o Afastamento decorre do mesmo Motivo de Afastamento anterior, dentro de 60 dias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlAcidenteDoenca.add(chcInfoMesmoMot, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlInfoMedicas.add(pnlAcidenteDoenca, gridBagConstraints);

        contatoTabbedPane1.addTab("Informacoes Medicas", pnlInfoMedicas);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(270, 96));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        // Replaces the text area's default document with one that caps the observation at 100
        // characters. This cap also bounds the text checked for LICENCA_SEM_VENCIMENTO in
        // isValidBeforeSave.
        txtObservacao.setDocument(new FixedLengthDocument( 100));
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlComplementar.add(jScrollPane3, gridBagConstraints);

        lblCid1.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlComplementar.add(lblCid1, gridBagConstraints);

        contatoTabbedPane1.addTab("Informacoes Complementares", pnlComplementar);

        tblMediaAfastamento.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblMediaAfastamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlApuracaoMedias.add(jScrollPane1, gridBagConstraints);

        btnAdicionarMedia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarMedia.setText("Adicionar Media");
        btnAdicionarMedia.setMaximumSize(new java.awt.Dimension(130, 30));
        btnAdicionarMedia.setMinimumSize(new java.awt.Dimension(130, 30));
        btnAdicionarMedia.setPreferredSize(new java.awt.Dimension(130, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlApuracaoMedias.add(btnAdicionarMedia, gridBagConstraints);

        btnRemoverMedia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverMedia.setText("Remover Media");
        btnRemoverMedia.setMaximumSize(new java.awt.Dimension(130, 30));
        btnRemoverMedia.setMinimumSize(new java.awt.Dimension(130, 30));
        btnRemoverMedia.setPreferredSize(new java.awt.Dimension(130, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlApuracaoMedias.add(btnRemoverMedia, gridBagConstraints);

        btnApuracaoMedia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/selectall.png"))); // NOI18N
        btnApuracaoMedia.setText("Apuração de Medias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracaoMedias.add(btnApuracaoMedia, gridBagConstraints);

        contatoLabel3.setText("Salario Nominal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracaoMedias.add(contatoLabel3, gridBagConstraints);

        // Salary, averages and base are read-only. setarTotal and the table model's setValueAt
        // fill them, and both recompute the base as salary plus averages. currentObjectToScreen
        // instead shows the stored values.
        txtSalarioNominal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuracaoMedias.add(txtSalarioNominal, gridBagConstraints);

        txtMedia.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuracaoMedias.add(txtMedia, gridBagConstraints);

        contatoLabel2.setText("Medias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlApuracaoMedias.add(contatoLabel2, gridBagConstraints);

        txtTotal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlApuracaoMedias.add(txtTotal, gridBagConstraints);

        contatoLabel4.setText("Base de Calculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlApuracaoMedias.add(contatoLabel4, gridBagConstraints);

        contatoLabel8.setText("Periodo Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuracaoMedias.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlApuracaoMedias.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlApuracaoMedias.add(txtPeriodoInicial, gridBagConstraints);

        contatoLabel9.setText("Periodo Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlApuracaoMedias.add(contatoLabel9, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração de Medias", pnlApuracaoMedias);

        tblAfastamentos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblAfastamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTodosAfastamentos.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Todos Afastamentos", pnlTodosAfastamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        jLabel16.setText("Afastamento eSocial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 7, 0, 0);
        add(jLabel16, gridBagConstraints);
    }

    private void cmbTipoAcidenteItemStateChanged(ItemEvent evt) {
    }

    /**
     * Runs on every motive item event and shows or hides the medical, CID and licence-event
     * widgets. In state 1 or 2 it also empties the start, days, final, afastamento and return
     * fields.
     */
    private void cmbAfastamentoeSocialItemStateChanged(ItemEvent evt) {
        liberarPanelMedico();
    }

    /**
     * Re-applies the enabled state of the afastamento date and both Sefip combos from the current
     * value of the manual-date box.
     */
    private void chcDecimoDiaManualActionPerformed(ActionEvent evt) {
        liberar16DiaManual();
    }

    /**
     * Any return-date edit re-runs the projection. That projection exits early when the manual box
     * is ticked or no start date exists.
     */
    private void txtDataRetornoFocusLost(FocusEvent evt) {
        buscarOutrosAfastamentos();
    }

    /**
     * The start date only triggers the maternity and code 06 proposal. Final and return dates for
     * the other codes follow once the days or return field loses focus.
     */
    private void txtDataInicioFocusLost(FocusEvent evt) {
        setarDataRetornoMaternidade();
    }

    private void txtDiasConcedidosFocusLost(FocusEvent evt) {
        buscarOutrosAfastamentos();
    }

    /**
     * Keeps the FGTS checkbox in step with the selected Sefip movement while the state is 1 or 2.
     */
    private void cmbAfastamentoSefipItemStateChanged(ItemEvent evt) {
        verificarRecolhimentoFgts();
    }

    private void cmbUFOrgaoClasseItemStateChanged(ItemEvent evt) {
    }

    /**
     * Field order matters here. Selecting the Sefip movement fires verificarRecolhimentoFgts, so
     * the stored FGTS flag is set afterwards and wins. Selecting the eSocial motive fires
     * liberarPanelMedico, which in state 1 or 2 empties the date fields already filled. The method
     * does nothing when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            // Only a positive identifier is shown. A null or zero identifier leaves the field as
            // it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            preEventosEsocial = vo.getPreEventosEsocial();
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            // Fires verificarRecolhimentoFgts. That is harmless only because the FGTS flag is
            // loaded a few steps later.
            cmbAfastamentoSefip.setSelectedItem(vo.getAfastamentoSefip());
            cmbAfastamentoRais.setSelectedItem(vo.getAfastamentoRais());
            txtDataAfastamento.setCurrentDate(vo.getDataAfastamento());
            chcRecolheFGTS.setSelectedFlag(vo.getRecolherFgts());
            txtDataRetorno.setCurrentDate(vo.getDataRetorno());
            txtDataEstabilidade.setCurrentDate(vo.getDataEstabilidade());
            cmbRetornoGfip.setSelectedItem(vo.getRetornoSefip());
            // Loads the stored average rows. txtSalarioNominal, txtMedia and txtTotal are then
            // filled from stored values rather than recomputed.
            tblMediaAfastamento.addRows(vo.getMediaAfastamento(), false);
            txtSalarioNominal.setDouble(vo.getSalarioNominal());
            txtMedia.setDouble(vo.getValorMedias());
            txtTotal.setDouble(vo.getBaseCalculoPagamento());
            // Refills the all-afastamentos tab with every record of this colaborador, queried
            // again on each load.
            preencherTabelaAfastamento();
            // The item listener fires here. In state 1 or 2 it empties the afastamento and return
            // dates set above, while the start and final dates are set only below and survive
            // until the explicit liberarPanelMedico call.
            cmbAfastamentoeSocial.setSelectedItem(vo.getEsocMotivoAfastamento());
            chcInfoMesmoMot.setSelectedFlag(vo.getInfoMesmoMotivo());
            cmbTipoAcidente.setSelectedItem(vo.getEsocTipoAcidente());
            txtCodigoCid.setText(vo.getCodigoCid());
            txtDiasConcedidos.setInteger(vo.getQtdadeDiasConcedidos());
            txtOrgaoClasse.setText(vo.getOrgaoClasse());
            cmbUFOrgaoClasse.setSelectedItem(vo.getEstadoOrgaoClasse());
            txtMedicoResponsavel.setText(vo.getMedico());
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            chcDecimoDiaManual.setSelectedFlag(vo.getInformarDataManual());
            chkAfastamentoCovid.setSelectedFlag(vo.getAtestadoPorCovid());
            // A null type leaves the radios untouched. Any stored value other than 1 or 2 selects
            // rdbRMS, matching the value 3 that screenToCurrentObject writes.
            if (vo.getTipoOrgao() != null) {
                if (vo.getTipoOrgao().equals((short) 1)) {
                    rdbCRM.setSelected(true);
                } else if (vo.getTipoOrgao().equals((short) 2)) {
                    rdbCRO1.setSelected(true);
                } else {
                    rdbRMS.setSelected(true);
                }
            }
            txtObservacao.setText(vo.getObservacao());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            pnlEventoLicenca.setCurrentObject(vo.getEventoLicenca());
            pnlEventoLicenca.currentObjectToScreen();
            // The toggles run after all fields are filled, so visibility and enabling follow the
            // loaded motive and dates. liberarPanelMedico still empties the five date fields when
            // the state is 1 or 2, so the loaded dates stay visible only in other states.
            liberarPanelMedico();
            liberar16DiaManual();
            liberarInformacoesSefip();
            pnlCentroDeCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroDeCusto.currentObjectToScreen();
            chcAtestadoSeguidoAfastamento.setSelectedFlag(vo.getAtestadoSeguidoAfastamento());
            // Only the month period is shown. screenToCurrentObject later stores its first day for
            // the initial period and its last day for the final period.
            txtPeriodoInicial.setPeriod(vo.getPeriodoInicialMedia());
            txtPeriodoFinal.setPeriod(vo.getPeriodoFinalMedia());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh AfastamentoColaborador on every call, so any property not copied below is
        // absent from currentObject afterwards. The record's identity is carried only by the
        // identifier, dataCadastro and the held dataAtualizacao.
        AfastamentoColaborador vo = new AfastamentoColaborador();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0l) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // Pre-events are reattached only when the list has entries. Each one is pointed back at
        // the new object so the parent-child links refer to the instance being saved.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setAfastamentoColaborador(vo);
            }
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        // Combo selections are cast straight to their entity types. This assumes afterShow
        // replaced the placeholder "Item n" strings; a string left selected would fail this cast.
        vo.setAfastamentoSefip((MovimentoSefip) cmbAfastamentoSefip.getSelectedItem());
        vo.setAfastamentoRais((AfastamentoRais) cmbAfastamentoRais.getSelectedItem());
        vo.setDataAfastamento(txtDataAfastamento.getCurrentDate());
        vo.setRecolherFgts(chcRecolheFGTS.isSelectedFlag());
        vo.setDataRetorno(txtDataRetorno.getCurrentDate());
        vo.setDataEstabilidade(txtDataEstabilidade.getCurrentDate());
        vo.setRetornoSefip((MovimentoSefip) cmbRetornoGfip.getSelectedItem());
        vo.setMediaAfastamento(tblMediaAfastamento.getObjects());
        vo.setSalarioNominal(txtSalarioNominal.getDouble());
        vo.setValorMedias(txtMedia.getDouble());
        vo.setBaseCalculoPagamento(txtTotal.getDouble());
        vo.setInformarDataManual(chcDecimoDiaManual.isSelectedFlag());
        vo.setInfoMesmoMotivo(chcInfoMesmoMot.isSelectedFlag());
        vo.setEsocTipoAcidente((EsocTipoAcidenteTrabalho) cmbTipoAcidente.getSelectedItem());
        vo.setCodigoCid(txtCodigoCid.getText());
        vo.setOrgaoClasse(txtOrgaoClasse.getText());
        vo.setQtdadeDiasConcedidos(txtDiasConcedidos.getInteger());

        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setAtestadoPorCovid(chkAfastamentoCovid.isSelectedFlag());
        // Even with no radio selected the type becomes 3, so a record loaded with a null type is
        // written back as 3.
        if (rdbCRM.isSelected()) {
            vo.setTipoOrgao((short) 1);
        } else if (rdbCRO1.isSelected()) {
            vo.setTipoOrgao((short) 2);
        } else {
            vo.setTipoOrgao((short) 3);
        }

        vo.setEstadoOrgaoClasse((UnidadeFederativa) cmbUFOrgaoClasse.getSelectedItem());
        vo.setMedico(txtMedicoResponsavel.getText());
        vo.setEsocMotivoAfastamento((EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem());
        // Back-links every average row to the new parent. getMediaAfastamento returns the rows
        // just copied from the table, so the table rows themselves gain the link.
        for (MediaAfastamentoColaborador media : vo.getMediaAfastamento()) {
            media.setAfastamentoColaborador(vo);
        }
        vo.setObservacao(txtObservacao.getText());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEventoLicenca((TipoCalculoEvento) pnlEventoLicenca.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroDeCusto.getCurrentObject());
        vo.setAtestadoSeguidoAfastamento(chcAtestadoSeguidoAfastamento.isSelectedFlag());
        // Only the first day of the initial period and the last day of the final period are
        // stored. These are the same two bounds that getValorTotalMedia and the average services
        // read.
        vo.setPeriodoInicialMedia(txtPeriodoInicial.getInitialDate());
        vo.setPeriodoFinalMedia(txtPeriodoFinal.getFinalDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAfastamentoColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: each shows one message, usually
     * focuses a field and returns false. Some checks only ask a question and may continue. The
     * 15-day certificate step writes a return date into currentObject itself, so the saved record
     * can differ from the screen.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;

        // A missing colaborador fails first, before any motive code is read.
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Colaborador não informado");
            pnlColaborador.requestFocus();
            return false;
        }
        // From here on the motive is non-null, which every later getCodigo call relies on.
        retValue = TextValidation.validateRequired(vo.getEsocMotivoAfastamento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Afastameno do eSocial.");
            cmbAfastamentoSefip.requestFocus();
            return false;
        }

        // This block applies when an afastamento date is given or the motive code is 06. Without
        // either, the Sefip, Rais and date-order checks inside are skipped entirely.
        if (vo.getDataAfastamento() != null || vo.getEsocMotivoAfastamento().getCodigo().equals("06")) {
            retValue = TextValidation.validateRequired(vo.getAfastamentoSefip());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Afastameno da SEFIP.");
                cmbAfastamentoSefip.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getAfastamentoRais());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Afastamento da Rais.");
                cmbAfastamentoRais.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getEsocMotivoAfastamento());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Afastamento para o Esocial");
                cmbAfastamentoeSocial.requestFocus();
                return false;
            }

            // The return date and the Sefip return go together. When an afastamento date exists, a
            // return date demands a Sefip return, and the following check demands a return date
            // when a Sefip return is chosen.
            if (vo.getDataAfastamento() != null && vo.getDataRetorno() != null) {
                if ((vo.getRetornoSefip() == null)) {
                    DialogsHelper.showError("Primeiro, informe o Retorno da SEFIP.");
                    cmbRetornoGfip.requestFocus();
                    return false;
                }

            }

            if (vo.getDataAfastamento() != null && (vo.getRetornoSefip() != null)) {
                if (vo.getDataRetorno() == null) {
                    DialogsHelper.showError("Primeiro, informe a Data de Retorno.");
                    txtDataRetorno.requestFocus();
                    return false;
                }

            }

            // Only a strictly earlier return date is rejected. For example, an afastamento and a
            // return on the same day pass.
            if (vo.getDataAfastamento() != null && vo.getDataRetorno() != null) {
                if (vo.getDataRetorno().before(vo.getDataAfastamento())) {
                    DialogsHelper.showError("Data de retorno não pode ser inferior a data de afastamento.");
                    txtDataRetorno.requestFocus();
                    return false;
                }

            }

            // The final date may equal the start date, as a one-day certificate does: with one
            // granted day, buscarOutrosAfastamentos projects the final date as nextDays(start, 0).
            if (vo.getDataInicio() != null && vo.getDataFinal() != null) {
                if (vo.getDataFinal().before(vo.getDataInicio())) {
                    DialogsHelper.showError("Data final não pode ser inferior a data de início.");
                    txtDataRetorno.requestFocus();
                    return false;
                }
            }

            // The afastamento date may equal the start date, as the maternity and code 06
            // projections propose, but it may not precede it.
            if (vo.getDataAfastamento() != null && vo.getDataInicio() != null) {
                if (vo.getDataAfastamento().before(vo.getDataInicio())) {
                    DialogsHelper.showError("Data de afastamento deve ser superior data inicial.");
                    txtDataRetorno.requestFocus();
                    return false;
                }

            }
        }
        // For code 03, missing medical data only prompts. Answer 1 aborts and opens the medical
        // tab; any other answer lets validation continue.
        if (vo.getEsocMotivoAfastamento().getCodigo().equals("03")) {
            if (getInformacoesMedicas() == false) {
                int rest = DialogsHelper.showQuestion("Informacoes Medicas não informadas. Deseja Continuar?");
                if (rest == 1) {
                    contatoTabbedPane1.setSelectedComponent(pnlInfoMedicas);
                    return false;
                }
            }
        }
        // Same prompt for code 01, except that answer 1 also shows an error before opening the
        // medical tab and aborting.
        if (vo.getEsocMotivoAfastamento().getCodigo().equals("01")) {
            if (getInformacoesMedicas() == false) {
                int rest = DialogsHelper.showQuestion("Informacoes Medicas não informadas. Deseja Continuar?");
                if (rest == 1) {
                    DialogsHelper.showError("Informacoes Medicas não informadas.");
                    contatoTabbedPane1.setSelectedComponent(pnlInfoMedicas);
                    return false;
                }
            }
        }
        // Zero days are accepted; only an empty value fails. Later steps compare the count and add
        // it to dates.
        if (ToolMethods.isNull(vo.getQtdadeDiasConcedidos())) {
            DialogsHelper.showError("Por favor, indique os dias concedidos, mesmo que a quantidade seja zero.");
            txtDiasConcedidos.requestFocus();
            return false;
        }
        // A code 03 certificate of exactly 15 days with no return date asks once. Any answer but 1
        // sets the return to nextDays(start, 15), so a certificate starting on the 1st returns on
        // the 16th; answer 1 keeps it null. buscarOutrosAfastamentos sets no return date for
        // exactly 15 days, which is why this case is asked about here.
        if (vo.getEsocMotivoAfastamento().getCodigo().equals("03") && vo.getQtdadeDiasConcedidos() == 15 && vo.getDataRetorno() == null) {
            int ret = DialogsHelper.showQuestion("Atestado de 15 dias. Deseja informar a data de retorno?");
            if (ret != 1) {
                vo.setDataRetorno(DateUtil.nextDays(txtDataInicio.getCurrentDate(), txtDiasConcedidos.getInteger()));
            } else {
                vo.setDataRetorno(null);
            }
        }
        // Start and final dates are required for every motive. The earlier ordering checks only
        // compared them when both were present.
        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data de Inicio");
            txtDataAfastamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data Final");
            txtDataFinal.requestFocus();
            return false;
        }

        // Motive 16 must name the licence event, whose finder liberarPanelMedico shows for codes
        // 16 and 21.
        if (vo.getEsocMotivoAfastamento().getCodigo().equals("16") && vo.getEventoLicenca() == null) {
            DialogsHelper.showError("Informe o evento de licença a ser enviado a Folha");
            txtDataFinal.requestFocus();
            return false;
        }
        // When the FGTS flag is 1, the base of calculation must be non-zero. The averages tab
        // where setarTotal computes it is brought forward.
        if (vo.getRecolherFgts().equals((short) 1) && vo.getBaseCalculoPagamento() == 0) {
            DialogsHelper.showError("Informe a Base de Calculo para apuração do FGTS");
            contatoTabbedPane1.setSelectedComponent(pnlApuracaoMedias);
            txtTotal.requestFocus();
            return false;
        }

        // A dismissal date strictly before the start date blocks saving. A dismissal on the start
        // day itself passes.
        if (vo.getColaborador().getDataDemissao() != null && vo.getColaborador().getDataDemissao().before(vo.getDataInicio())) {
            DialogsHelper.showError("Colaborador já demitido na data de afastamento");
            return false;
        }
        // With the manual-date flag set, buscarOutrosAfastamentos projects nothing, so the
        // afastamento date must have been typed.
        if (vo.getInformarDataManual().equals((short) 1)) {
            if (vo.getDataAfastamento() == null) {
                if (vo.getDataAfastamento() == null) {
                    DialogsHelper.showError("Informe a Data de Afastamento.");
                    txtDataAfastamento.requestFocus();
                    return false;
                }
            }

        }

        // Compares the motive code with the enum id of LICENCA_SEM_VENCIMENTO and then demands a
        // non-empty observation.
        if (isEquals(vo.getEsocMotivoAfastamento().getCodigo(), EnumConstEsocMotivoAfastamento.LICENCA_SEM_VENCIMENTO.getEnumId())) {
            retValue = TextValidation.validateRequired(vo.getObservacao());
            if (!retValue) {
                DialogsHelper.showError("Campo Observação é obrigatorio.");
                txtObservacao.requestFocus();
                return false;
            }
        }

        // Codes 16 and 21, the same pair that shows the licence-event finder, need an afastamento
        // date. The null test on the motive is already guaranteed by the earlier check.
        if (ToolMethods.isNotNull(vo.getEsocMotivoAfastamento()) &&
                (isEquals(vo.getEsocMotivoAfastamento().getCodigo(), "16") || isEquals(vo.getEsocMotivoAfastamento().getCodigo(), "21"))
                && ToolMethods.isNull(vo.getDataAfastamento())) {
            DialogsHelper.showError("Campo Data Afastamento é obrigatorio.");
            txtDataAfastamento.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Loads each lookup combo from its DAO before the form is used. A failure on Rais, Sefip
     * movements or eSocial motives aborts the screen with FrameDependenceException. Failures on
     * federative units or accident types are only logged and shown, and the form opens anyway. A
     * null or empty result leaves the combo's earlier model in place.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOAfastamentoRais());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento Sefip." + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbAfastamentoRais.setModel(model);
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getMovimentoSefipDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento Sefip." + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            // The two Sefip combos get separate models built from the same list, so selecting an
            // afastamento movement does not move the return combo.
            cmbRetornoGfip.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            cmbAfastamentoSefip.setModel(new DefaultComboBoxModel<>(lista.toArray()));
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMotivoAfastamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar um Afastamento eSocial." + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbAfastamentoeSocial.setModel(model);
        }
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService ex) {
            // Resets the list, because after a failure lista would still hold the eSocial motives
            // and the check below would put them into the federative-unit combo.
            lista = null;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            cmbUFOrgaoClasse.setModel(new DefaultComboBoxModel<>(lista.toArray()));
        }
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAcidenteTrabalho());
        } catch (ExceptionService ex) {
            // Same reset for the accident types, so a failure cannot reuse the federative units
            // loaded just before.
            lista = null;
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            cmbTipoAcidente.setModel(new DefaultComboBoxModel<>(lista.toArray()));
        }
    }

    /**
     * The afastamento history table starts with an empty model. preencherTabelaAfastamento refills
     * it for each loaded colaborador.
     */
    private void initTableAfastamento() {
        tblAfastamentos.setReadWrite();
        tblAfastamentos.setAutoKeyEventListener(true);
        tblAfastamentos.setModel(new AfastamentoTableModel(new ArrayList<>()));
        tblAfastamentos.setColumnModel(new AfastamentoColumnModel());
    }

    /**
     * The anonymous model recomputes totals on every cell edit and allows editing only in state 1
     * or 2, the same states in which the liberar methods act.
     */
    private void initTableMediasAfastamento() {
        tblMediaAfastamento.setGetOutTableLastCell(false);
        tblMediaAfastamento.setProcessFocusFirstCell(false);
        tblMediaAfastamento.setReadWrite();
        tblMediaAfastamento.setAutoKeyEventListener(true);
        tblMediaAfastamento.setModel(new MediaAfastamentoColaboradorTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // After the edit is stored, reference-based rows are recalculated, the average is
                // recomputed and the base becomes salary plus average; for example, salary 3000.00
                // with average 450.00 gives 3450.00. Service errors are shown rather than rethrown
                // because an override of setValueAt cannot declare a checked exception.
                super.setValueAt(aValue, row, column);
                try {
                    calcularReferenciaEventos();
                    getValorTotalMedia();
                    txtTotal.setDouble(txtSalarioNominal.getDouble() + txtMedia.getDouble());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }

            @Override
            public boolean isCellEditable(int rowIndex,
                    int columnIndex) {
                // Editing is refused outside states 1 and 2 before the base model's own per-column
                // rule is asked.
                if (getCurrentState() == 1
                        || getCurrentState() == 2) {
                    return super.isCellEditable(rowIndex, columnIndex);
                }
                return false;
            }
        });
        tblMediaAfastamento.setColumnModel(new MediaAfastamentoColaboradorColumnModel());
    }

    /**
     * Recalculates the value of every reference-based row in place. The repaint is needed because
     * the row objects change without a model event.
     */
    private void calcularReferenciaEventos() throws ExceptionService {
        List<MediaAfastamentoColaborador> medias = (List) tblMediaAfastamento.getObjects();
        calcularMedias(medias);
        tblMediaAfastamento.repaint();

    }

    /**
     * Dispatches the three average-pay buttons registered in the constructor. Events from any
     * other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnApuracaoMedia)) {
            apurarValoresMediaAfastamento();
        } else if (e.getSource().equals(btnAdicionarMedia)) {
            adicionarMedia();
        } else if (e.getSource().equals(btnRemoverMedia)) {
            removerMedia();
        }
    }

    /**
     * Shared precondition for computing and for adding averages: a Sefip movement, the RH
     * company's FGTS complement and discount events unless the movement code is Q1, a colaborador,
     * an afastamento date and both period bounds. The afastamento date is required because
     * calcularMedias and calcularMediasFixas evaluate events on that day.
     */
    private boolean isValidBeforeApurarAdicionarMedia() {
        MovimentoSefip movimentoSefip = (MovimentoSefip) cmbAfastamentoSefip.getSelectedItem();
        if (movimentoSefip == null) {
            DialogsHelper.showError("Primeiro, informe o Afastamento da RAIS.");
            cmbAfastamentoSefip.requestFocus();
            return false;
        }
        if (!movimentoSefip.getCodigo().equals("Q1")) {
            if (StaticObjects.getEmpresaRh().getComplementoFgts() == null || StaticObjects.getEmpresaRh().getDescontoFgts() == null) {
                DialogsHelper.showError("Primeiro, cadastre os Eventos de FGTS na Empresa RH");
                return false;
            }
        }
        if (pnlColaborador.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe o Colaborador.");
            return false;
        }
        if (txtDataAfastamento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data do Afastamento");
            return false;
        }
        if (txtPeriodoInicial.getInitialDate() == null) {
            DialogsHelper.showError("Primeiro, informe o Periodo Inicial de medias");
            return false;
        }
        if (txtPeriodoFinal.getFinalDate() == null) {
            DialogsHelper.showError("Primeiro, informe o Periodo Final de medias");
            return false;
        }
        return true;
    }

    /**
     * Both service methods receive the same request holding the colaborador and the period bounds.
     * Rows for events already in the table are dropped before the new ones are added. A service
     * failure is logged and shown, and the table keeps its rows.
     */
    private void apurarValoresMediaAfastamento() {
        try {
            if (isValidBeforeApurarAdicionarMedia() == true) {
                // Buscar Média Fixa
                CoreRequestContext request = new CoreRequestContext();
                // These three attribute names are the keys both service methods read.
                request.setAttribute("colaborador", pnlColaborador.getCurrentObject());
                request.setAttribute("dataInicio", txtPeriodoInicial.getInitialDate());
                request.setAttribute("dataFinal", txtPeriodoFinal.getFinalDate());
                List<MediaAfastamentoColaborador> mediasFixas = (List<MediaAfastamentoColaborador>) CoreServiceFactory.getServiceAfastamentoColaborador().execute(request, "calcularMediasFixasColaborador");
                calcularMediasFixas(mediasFixas);
                // Buscar Média Variavel
                List<MediaAfastamentoColaborador> mediasVariaveis = (List<MediaAfastamentoColaborador>) CoreServiceFactory.getServiceAfastamentoColaborador().execute(request, "calcularMediaAfastamentoColaborador");
                calcularMedias(mediasVariaveis);
                //Concatenar as duas medias
                List medias = concatenarMedias(mediasFixas, mediasVariaveis);
                tblMediaAfastamento.addRows(medias, false);
                //Setar Salario Nominal
                setarTotal();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only rows whose type is MEDIA_REFERENCIA and whose informarValor flag is 0 are recalculated
     * from their own reference. Rows with any other flag keep the value typed into the table. The
     * afastamento date is passed as both the start and the end of the calculation.
     */
    private void calcularMedias(List<MediaAfastamentoColaborador> medias) throws ExceptionService {
        for (MediaAfastamentoColaborador media : medias) {
            if (media.getTipoMedia().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue()) && media.getInformarValor().equals((short) 0)) {

                Double valor = CalculoEventoUtilities.calcularEventoFerias((Colaborador) pnlColaborador.getCurrentObject(), media.getTipoCalculoEvento().getEvento(), null, media.getReferencia(),
                        txtDataAfastamento.getCurrentDate(), txtDataAfastamento.getCurrentDate(), 0.0);
                media.setValor(valor);
            }
        }
    }

    /**
     * The salary is the colaborador's last rescission salary as of today's date, not as of the
     * afastamento date. The average is then recomputed from the table, and the base becomes salary
     * plus average.
     */
    private void setarTotal() throws ExceptionService {
        Double vlrSalario = ColaboradorUtilities.getUltimoSalarioRecisao((Colaborador) pnlColaborador.getCurrentObject(), new Date());
        txtSalarioNominal.setDouble(vlrSalario);
        getValorTotalMedia();
        txtTotal.setDouble(txtSalarioNominal.getDouble() + txtMedia.getDouble());
    }

    /**
     * After the base clear, the registration date is reset to today and the held pre-events and
     * timestamp are dropped, so a new record inherits nothing from the previous one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        preEventosEsocial = new ArrayList<>();
    }

    /**
     * Acts only in state 1 or 2, so loading a record in another state cannot overwrite its stored
     * flag. With no movement selected, the checkbox is unticked.
     */
    private void verificarRecolhimentoFgts() {

        if (getCurrentState() == 2 || getCurrentState() == 1) {
            if (cmbAfastamentoSefip.getSelectedItem() != null) {
                MovimentoSefip vo = (MovimentoSefip) cmbAfastamentoSefip.getSelectedItem();
                chcRecolheFGTS.setSelectedFlag(vo.getRecolherFgts());
            } else {
                chcRecolheFGTS.setSelected(false);
            }

        }
    }

    /**
     * Removes the selected rows only. txtMedia and txtTotal keep their earlier values until a cell
     * edit or a new computation recomputes them.
     */
    private void removerMedia() {
        tblMediaAfastamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Runs the same precondition as the computation, then lets the user pick event types. Types
     * already in the table are skipped with a single notice, however many were skipped. An empty
     * pick adds nothing and shows nothing.
     */
    private void adicionarMedia() {
        if (isValidBeforeApurarAdicionarMedia()) {
            List tipoCalculoEventos = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
            List aux = new ArrayList<>();
            boolean msg = false;
            if (!tipoCalculoEventos.isEmpty()) {
                for (Object obj : tipoCalculoEventos) {
                    TipoCalculoEvento newTp = (TipoCalculoEvento) obj;
                    if (!existenciaTabela(newTp)) {
                        // The new row is built from the event type and that type's own average
                        // settings.
                        MediaAfastamentoColaborador newMedia = new MediaAfastamentoColaborador(newTp, newTp.getMediaAfastamentos());
                        aux.add(newMedia);
                    } else {
                        msg = true;
                    }
                }
                if (msg) {
                    DialogsHelper.showInfo("Alguns Eventos já se encontram na Tabela");
                }
                tblMediaAfastamento.addRows(aux, true);
            }

        }

    }

    /**
     * Linear scan that compares the event type of each row using equals. It backs the duplicate
     * check of both adicionarMedia and concatenarMedias.
     */
    private boolean existenciaTabela(TipoCalculoEvento newTp) {
        for (Object object : tblMediaAfastamento.getObjects()) {
            MediaAfastamentoColaborador mediaTabela = (MediaAfastamentoColaborador) object;
            if (mediaTabela.getTipoCalculoEvento().equals(newTp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums the values of all rows and divides the sum by whole 30-day months of the period,
     * rounded to 2 decimals. For example, 359 days gives 11 months, and 5500.00 becomes 500.00.
     * Under 30 days the month count is 0, and txtMedia keeps its previous value.
     */
    private void getValorTotalMedia() {

        Double valorTotal = 0.0;
        // Integer division truncates, so a 59-day period counts as 1 month.
        Integer difMes = ToolDate.diferenceDayBetweenDatesExclusive(txtPeriodoInicial.getInitialDate(), txtPeriodoFinal.getFinalDate()).intValue() / 30;
        for (Object object : tblMediaAfastamento.getObjects()) {
            MediaAfastamentoColaborador media = (MediaAfastamentoColaborador) object;
            valorTotal = valorTotal + media.getValor();
        }
        if (difMes > 0) {
            txtMedia.setDouble(ContatoFormatUtil.arrredondarNumero((valorTotal) / difMes.doubleValue(), 2));
        }
    }

    /**
     * Clears the table first so an empty query result or a thrown error cannot leave rows of a
     * previous colaborador. It then lists every afastamento of the current record's colaborador,
     * the record itself included.
     */
    private void preencherTabelaAfastamento() {
        try {
            if (currentObject != null) {
                AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
                tblAfastamentos.addRows(new ArrayList<>(), true);
                List lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOAfastamentoColaborador(),
                        "colaborador", vo.getColaborador(), 0, "identificador", true);
                if (lista.isEmpty()) {
                    tblAfastamentos.addRows(new ArrayList<>(), true);
                } else {
                    tblAfastamentos.addRows(lista, false);
                }

            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Order matters. The overlap check runs first, and its exception stops the confirm before the
     * base save. eSocial events are generated only after the save, since criarLancamentoESocial
     * reloads the record by its identifier. The history table is refreshed last so it shows the
     * saved record.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        validarDatasAfastamento();
        super.confirmAction();
        criarLancamentoESocial();
        preencherTabelaAfastamento();
    }

    //Valor do evento * Qtde Meses
    private void calcularMediasFixas(List<MediaAfastamentoColaborador> mediasFixas) throws ExceptionService {
        // Months are whole 30-day blocks of the period, truncated. Each MEDIA_REFERENCIA row is
        // evaluated at the event's default reference, then both value and reference are scaled by
        // the month count. For example, 185 days gives 6 months, so an event worth 150.00 at
        // reference 1 becomes 900.00 with reference 6. Rows of other types keep the value the
        // service returned.
        Integer difMes = ToolDate.diferenceDayBetweenDatesExclusive(txtPeriodoInicial.getInitialDate(), txtPeriodoFinal.getFinalDate()).intValue() / 30;
        for (MediaAfastamentoColaborador media : mediasFixas) {
            if (media.getTipoMedia().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                Double valor = CalculoEventoUtilities.calcularEventoFerias((Colaborador) pnlColaborador.getCurrentObject(), media.getTipoCalculoEvento().getEvento(), null,
                        media.getTipoCalculoEvento().getEvento().getValorReferenciaPadrao(), txtDataAfastamento.getCurrentDate(), txtDataAfastamento.getCurrentDate(), 0.0);

                valor = ContatoFormatUtil.arrredondarNumero(valor * difMes.doubleValue(), 2);
                media.setValor(valor);
                media.setReferencia(media.getTipoCalculoEvento().getEvento().getValorReferenciaPadrao() * difMes.doubleValue());
            }
        }
    }

    /**
     * Fixed rows come first, then variable ones. Duplicates are judged only against rows already
     * in the table, so an event type returned by both services appears twice.
     */
    private List concatenarMedias(List<MediaAfastamentoColaborador> mediasFixas, List<MediaAfastamentoColaborador> mediasVariaveis) {
        List retorno = new ArrayList<>();
        for (MediaAfastamentoColaborador media : mediasFixas) {
            if (!existenciaTabela(media.getTipoCalculoEvento())) {
                retorno.add(media);
            }
        }
        for (MediaAfastamentoColaborador media : mediasVariaveis) {
            if (!existenciaTabela(media.getTipoCalculoEvento())) {
                retorno.add(media);
            }
        }
        return retorno;

    }

    /**
     * Runs only in state 2. The service looks for other afastamentos of the colaborador that
     * conflict with this start date. Any hit is turned into one line per record plus a closing
     * hint, and the text is thrown as ExceptionService so confirmAction stops before saving.
     */
    private void validarDatasAfastamento() throws ExceptionService {
        if (currentObject != null && getCurrentState() == 2) {
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("colaborador", vo.getColaborador());
            r.setAttribute("dataAfastamento", vo.getDataInicio());
            List<AfastamentoColaborador> retorno;
            retorno = (List<AfastamentoColaborador>) CoreServiceFactory.getServiceAfastamentoColaborador().execute(r, "verificarAfastamentoColaboradorInformado");
            if (ToolMethods.isWithData(retorno)) {
                StringBuilder sb = new StringBuilder();
                for (AfastamentoColaborador a : retorno) {
                    sb.append(afastamentoString(a));
                }
                sb.append("\n").append("Acesse o registro de cada afastamento utilizando a respectiva empresa descrita.");

                String afastamentos = sb.toString();
                throw new ExceptionService("Existe afastamento cadastrado dentro do periodo informado ou afastamento para colaborador sem data de retorno. \n"
                        + afastamentos.substring(0, afastamentos.length() - 1));
            }
        }
    }

    /**
     * Builds one line per conflicting record, such as "Afastamento Id. 12- Início em <start> com
     * retorno indefinido - Colaborador: <name> - Empresa: <company>". The colaborador and company
     * parts are omitted when null.
     */
    private String afastamentoString(AfastamentoColaborador af) {
        StringBuilder sb = new StringBuilder();
        sb.append("Afastamento Id. ").append(String.valueOf(af.getIdentificador()));
        sb.append("- Início em ").append(ToolDate.dateToStr(af.getDataInicio()));
        if (TMethods.isNotNull(af.getDataRetorno())) {
            sb.append(" com retorno previsto para ").append(ToolDate.dateToStr(af.getDataRetorno()));
        } else {
            sb.append(" com retorno indefinido");
        }
        if (TMethods.isNotNull(af.getColaborador())) {
            sb.append(" - Colaborador: ").append(af.getColaborador().toString());
            if (TMethods.isNotNull(af.getColaborador().getEmpresa())) {
                sb.append(" - Empresa: ").append(af.getColaborador().getEmpresa().toString());
            }
        }
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        if (txtDataAfastamento.equals(e.getSource())) {
        }
    }

    /**
     * Acts only when a motive is selected. For code 17 with no return date yet, the return is
     * proposed as nextDays(start, 120), the days as 120 and the final date as the day before the
     * return. An existing return date blocks the whole proposal. For code 06, only the afastamento
     * date is copied from the start date.
     */
    private void setarDataRetornoMaternidade() {
        if (cmbAfastamentoeSocial.getSelectedItem() == null) {
            return;
        }
        EsocMotivoAfastamento e = (EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem();
        if (e.getCodigo().equals("17")) {
            if (txtDataRetorno.getCurrentDate() == null) {
                Date projecaoRetorno = DateUtil.nextDays(txtDataInicio.getCurrentDate(), 120);
                txtDataRetorno.setCurrentDate(projecaoRetorno);
                txtDiasConcedidos.setInteger(120);
                // The final date is the last day off, one day before the proposed return; for
                // example, a return on the 30th gives a final date on the 29th.
                txtDataFinal.setCurrentDate(DateUtil.nextDays(projecaoRetorno, -1));
                txtDataAfastamento.setCurrentDate(txtDataInicio.getCurrentDate());  //Data de Afastamento: propoe a mesma data de inicio
                chcAtestadoSeguidoAfastamento.setSelected(true);
                // Enables the Sefip combos now that an afastamento date exists.
                liberarInformacoesSefip();
            }
        } else if (e.getCodigo().equals("06")) {
            txtDataAfastamento.setCurrentDate(txtDataInicio.getCurrentDate());
        }
    }

    /**
     * With no motive selected, the medical panel and the CID widgets are hidden, and nothing else
     * changes. Otherwise the motive code decides what is shown. Only in state 1 or 2 are the dates
     * emptied and the afastamento date re-enabled.
     */
    private void liberarPanelMedico() {
        if (cmbAfastamentoeSocial.getSelectedItem() == null) {
            pnlAcidenteDoenca.setVisible(false);
            lblCid.setVisible(false);
            txtCodigoCid.setVisible(false);
            return;
        }
        EsocMotivoAfastamento vo = (EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem();
        if (getCurrentState() == 2 || getCurrentState() == 1) {
            // Emptying the dates here forces them to be projected again for the new motive.
            // currentObjectToScreen relies on this not happening outside states 1 and 2.
            txtDataInicio.clear();
            txtDiasConcedidos.clear();
            txtDataFinal.clear();
            txtDataAfastamento.clear();
            txtDataRetorno.clear();
        }

        if (vo != null) {
            // Codes 03, 01, 11 and 05 show the medical panel, the manual-date box and the CID
            // widgets, and lock the afastamento date so that the projection fills it.
            if (vo.getCodigo().equals("03") || vo.getCodigo().equals("01") || vo.getCodigo().equals("11") || vo.getCodigo().equals("05")) {
                pnlAcidenteDoenca.setVisible(true);
                txtDataAfastamento.setEnabled(false);
                chcDecimoDiaManual.setVisible(true);
                lblCid.setVisible(true);
                txtCodigoCid.setVisible(true);
            } else {
                // Outside state 1 or 2, the afastamento date keeps whatever enabled state it had.
                if (getCurrentState() == 2 || getCurrentState() == 1) {
                    txtDataAfastamento.setEnabled(true);
                }
                pnlAcidenteDoenca.setVisible(false);
                chcDecimoDiaManual.setVisible(false);
                lblCid.setVisible(false);
                txtCodigoCid.setVisible(false);
            }
            // Only codes 16 and 21 show the licence-event finder, which matches the save-time
            // rules for those codes.
            if (vo.getCodigo().equals("16") || vo.getCodigo().equals("21")) {
                pnlEventoLicenca.setVisible(true);
            } else {
                pnlEventoLicenca.setVisible(false);
            }
        }
    }

    /**
     * The option ids must match the branches in processOption: 0 lists events, 1 and 2 create
     * departure and return events, and 3 and 4 rectify them.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList<>();

        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Informar Saida(2230)"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Informar Retorno(2230)"));
        aux.add(OptionMenu.newInstance().setIdOption(3).setTexto("Retificar Saida(2230)"));
        aux.add(OptionMenu.newInstance().setIdOption(4).setTexto("Retificar Retorno(2230)"));

        return aux;
    }

    /**
     * Unknown ids are ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEventoAfastamentoSaida();
        } else if (option.getIdOption() == 0) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoAfastamentoRetorno();
        } else if (option.getIdOption() == 3) {
            retificarSaida();
        } else if (option.getIdOption() == 4) {
            retificarRetorno();
        }

    }

    /**
     * Refused in state 1 or 2 and without a loaded record. Any existing pre-event blocks a second
     * departure event. After the service call, the record is reloaded so its new pre-events appear
     * on screen.
     */
    private void gerarEventoAfastamentoSaida() {
        try {
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite esta operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            if (vo.getPreEventosEsocial() != null && !vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Evento já criado.");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_SAIDA);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
            DialogsHelper.showInfo("Evento criado com sucesso");
            // The reload picks up the pre-events created by the service, which the held
            // currentObject does not contain.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Allowed only in state 0 with a record loaded. The record is passed to the dialog through its
     * InterfaceVOEsocial side.
     */
    private void showEventosEsocial() {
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
     * Unlike the departure option, this one does not check existing pre-events. It only requires a
     * stored return date before asking the service for the return event.
     */
    private void gerarEventoAfastamentoRetorno() {
        try {
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite esta operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            if (vo.getDataRetorno() == null) {
                DialogsHelper.showError("Informe a data de retorno");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
            DialogsHelper.showInfo("Evento criado com sucesso");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Same state and record guards as event generation. The retification panel works on the loaded
     * record, which is reloaded afterwards so its pre-events are current.
     */
    private void retificarSaida() {
        try {
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite esta Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_SAIDA);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Mirror of retificarSaida for the return event. The reload after the panel closes shows any
     * pre-events it created.
     */
    private void retificarRetorno() {
        try {
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso não permite esta operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.RETIFICAR_AFASTAMENTO_RETORNO);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Runs only when the RH company flag for automatic temporary afastamento is 1 and the saved
     * record has no pre-events yet. Errors are shown, not rethrown, so a failed event does not
     * undo the save that already happened.
     */
    private void criarLancamentoESocial() {
        if (StaticObjects.getEmpresaRh().getAutomatizarAfastamentoTemporario().equals((short) 1)) {
            try {
                AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
                if (vo.getPreEventosEsocial() == null || vo.getPreEventosEsocial().isEmpty()) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", vo);
                    r.setAttribute("tipo", ConstantsESocial.AF_SAIDA);
                    r.setAttribute("usuario", StaticObjects.getUsuario());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
                    // The same request is reused with tipo switched to the return event. A return
                    // event is added only with a return date and more than 15 granted days: 20
                    // days produce both events, 10 days only the departure.
                    if (vo.getDataRetorno() != null && vo.getQtdadeDiasConcedidos() > 15) {
                        r.setAttribute("vo", vo);
                        r.setAttribute("tipo", ConstantsESocial.AF_RETORNO);
                        r.setAttribute("usuario", StaticObjects.getUsuario());
                        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoAfastamento");
                    }
                    currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOAfastamentoColaborador(), ((AfastamentoColaborador) currentObject).getIdentificador());
                    callCurrentObjectToScreen();
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Deletion is refused if any pre-event has a production event in success status. A record with
     * no pre-events uses the base delete. One with unsent pre-events goes through the
     * excluirAfastamento service, which receives the whole record.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            boolean semIntegracao = false;

            if (!vo.getPreEventosEsocial().isEmpty()) {
                semIntegracao = true;
                for (EsocPreEvento e : vo.getPreEventosEsocial()) {
                    // All three conditions must hold: an event exists, it belongs to production
                    // and its status is success. Events from restricted production or with other
                    // statuses do not block.
                    if (e.getEsocEvento() != null && e.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue()) &&
                            e.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {

                        DialogsHelper.showError("Afastamento ja enviado ao eSocial");
                        return;
                    }
                }
            }
            if (!semIntegracao) {
                super.deleteAction();
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("afastamento", currentObject);
                CoreServiceFactory.getServiceAfastamentoColaborador().execute(r, "excluirAfastamento");
            }

        }
    }

    /**
     * Projects the final, return and afastamento dates from the start date, the granted days and
     * the motive. It does nothing when the manual-date box is ticked or there is no start date. A
     * missing motive or colaborador clears the start date so the user must enter it again.
     */
    private void buscarOutrosAfastamentos() {
        try {
            if (chcDecimoDiaManual.isSelected()) {
                return;
            }
            if (txtDataInicio.getCurrentDate() == null) {
                return;
            }
            if (cmbAfastamentoeSocial.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Afastamento do Esocial");
                cmbAfastamentoeSocial.requestFocus();
                txtDataInicio.clear();
                return;
            }
            EsocMotivoAfastamento esoc = (EsocMotivoAfastamento) cmbAfastamentoeSocial.getSelectedItem();
            // Zero or negative days stop here, except for code 06, which only copies the start
            // date below. A null count passes this check.
            if (txtDiasConcedidos.getInteger() != null && txtDiasConcedidos.getInteger() <= 0 && !esoc.getCodigo().equals("06")) {
                return;
            }
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Colaborador");
                pnlColaborador.requestFocus();
                txtDataInicio.clear();
                return;
            }

            if (!esoc.getCodigo().equals("03")) {
                // This branch is reached for every code other than 03 and 01, and for code 01
                // when no CID is informed.
                if (!esoc.getCodigo().equals("01") || (txtCodigoCid.getText() == null || txtCodigoCid.getText().length() <= 0)) {
                    // Code 06 needs no day count: the afastamento date equals the start date, and
                    // the Sefip combos are enabled at once.
                    if (esoc.getCodigo().equals("06")) {
                        txtDataAfastamento.setCurrentDate(txtDataInicio.getCurrentDate());

                        chcAtestadoSeguidoAfastamento.setSelected(true);
                        liberarInformacoesSefip();
                        return;
                    }
                    Date dataFinal;
                    // For the other codes, positive days set the final date to the last day off
                    // and the return date to the day after it. For example, 5 days from the 10th
                    // give a final date on the 14th and a return on the 15th. The afastamento date
                    // is left untouched.
                    if (txtDiasConcedidos.getInteger() != null && txtDiasConcedidos.getInteger() > 0) {
                        dataFinal = DateUtil.nextDays(txtDataInicio.getCurrentDate(), (txtDiasConcedidos.getInteger() - 1));
                        txtDataFinal.setCurrentDate(dataFinal);
                        txtDataRetorno.setCurrentDate(DateUtil.nextDays(txtDataInicio.getCurrentDate(), txtDiasConcedidos.getInteger()));

                    }
                    liberarInformacoesSefip();
                    return;
                }

            }
            // Reached for code 03 and for code 01 with a CID. An empty days field reads as 0, not
            // null, so it has already stopped the projection above.
            Date dataFinal = DateUtil.nextDays(txtDataInicio.getCurrentDate(), (txtDiasConcedidos.getInteger() - 1));
            txtDataFinal.setCurrentDate(dataFinal);
            // With a CID informed, the service decides the afastamento date from this
            // colaborador's other certificates. A returned date also ticks the
            // certificate-followed-by-afastamento box, and a null result clears the afastamento
            // date.
            if (txtCodigoCid.getText() != null && txtCodigoCid.getText().length() > 0) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("colaborador", pnlColaborador.getCurrentObject());
                r.setAttribute("dataInicio", txtDataInicio.getCurrentDate());
                r.setAttribute("dataRetorno", dataFinal);
                r.setAttribute("codigoCid", txtCodigoCid.getText());
                r.setAttribute("afastamentoESocial", cmbAfastamentoeSocial.getSelectedItem());
                // The projected final date is sent under the dataRetorno key.
                Date data16 = (Date) CoreServiceFactory.getServiceAfastamentoColaborador().execute(r, "calcularDiasAtestado");
                if (data16 != null) {
                    txtDataAfastamento.setCurrentDate(data16);
                    chcAtestadoSeguidoAfastamento.setSelected(true);
                } else {
                    txtDataAfastamento.setCurrentDate(null);
                }

            } else if (txtDiasConcedidos.getInteger() > 15) {
                txtDataAfastamento.setCurrentDate(DateUtil.nextDays(txtDataInicio.getCurrentDate(), 15));
                chcAtestadoSeguidoAfastamento.setSelected(true);
            }
            // Below 15 days, the return is the day after the last day off. Exactly 15 days sets
            // neither the return nor the afastamento date, which the save-time question for code
            // 03 covers.
            if (txtDiasConcedidos.getInteger() != null && txtDiasConcedidos.getInteger() < 15) {
                txtDataRetorno.setCurrentDate(DateUtil.nextDays(txtDataInicio.getCurrentDate(), txtDiasConcedidos.getInteger()));
            }
            liberarInformacoesSefip();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * In state 1 or 2, while the manual box is visible and unticked, the afastamento date and both
     * Sefip combos are locked for the projection to fill. If the box is hidden or ticked, all
     * three are unlocked.
     */
    private void liberar16DiaManual() {
        if (getCurrentState() == 2 || getCurrentState() == 1) {
            if (!chcDecimoDiaManual.isSelected() && chcDecimoDiaManual.isVisible()) {
                txtDataAfastamento.setEnabled(false);
                cmbAfastamentoSefip.setEnabled(false);
                cmbRetornoGfip.setEnabled(false);
            } else {
                txtDataAfastamento.setEnabled(true);
                cmbAfastamentoSefip.setEnabled(true);
                cmbRetornoGfip.setEnabled(true);
            }
        }

    }

    /**
     * In state 1 or 2, the Sefip combos are usable only once an afastamento date exists. Called
     * after liberar16DiaManual, it decides their final enabled state.
     */
    private void liberarInformacoesSefip() {
        if (getCurrentState() == 2 || getCurrentState() == 1) {
            if (txtDataAfastamento.getCurrentDate() != null) {
                cmbAfastamentoSefip.setEnabled(true);
                cmbRetornoGfip.setEnabled(true);
            } else {
                cmbAfastamentoSefip.setEnabled(false);
                cmbRetornoGfip.setEnabled(false);
            }

        }

    }

    /**
     * A new record may pick any colaborador, while editAction locks that field. The two liberar
     * calls apply the enable rules for the state set by the base newAction.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlColaborador.setEnabled(true);
        liberar16DiaManual();
        liberarInformacoesSefip();
    }

    /**
     * True only when the class body text, the doctor's name and the federative unit are all given.
     * The radio choice and the accident type are not checked.
     */
    private boolean getInformacoesMedicas() {
        if (txtOrgaoClasse.getText() == null || txtOrgaoClasse.getText().length() < 1) {
            return false;
        } else if (txtMedicoResponsavel.getText() == null || txtMedicoResponsavel.getText().length() < 1) {
            return false;
        } else if (cmbUFOrgaoClasse.getSelectedItem() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The colaborador cannot be changed on an existing record. The history table and cost centre
     * stay tied to that colaborador.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        pnlColaborador.setEnabled(false);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * When the colaborador finder resolves a new colaborador, that colaborador's cost centre is
     * copied into the disabled cost-centre panel, which is its only source on this form.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlColaborador)) {
            Colaborador col = (Colaborador) pnlColaborador.getCurrentObject();
            CentroCusto centro = col.getCentroCusto();
            pnlCentroDeCusto.setCurrentObject(centro);
            pnlCentroDeCusto.currentObjectToScreen();

        }
    }

}
