/*
 * Edits a HorarioTrabalho in a BasePanel form whose lifecycle copies data between screen and
 * entity through currentObjectToScreen and screenToCurrentObject. Working days live in the shared
 * set diasTrabalho. The calendar, the manual period table, the weekday generator and the
 * expression generators read or replace that set, and getDiasHorarioTrabalho turns it into the
 * entity's day list on save. eSocial data goes into an EsocCadastroHorario: either a weekly table
 * of InfoHorarioTrabalho rows or, for jornada code "2", a single row whose minutes
 * verificarJornada1236 computes. The jornada type combo and several check boxes decide which
 * eSocial tabs and fields are shown and editable.
 */
package mentor.gui.frame.rh.horariotrabalho;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.vo.DiaHorarioTrabalho;
import com.touchcomp.basementor.model.vo.DiaSemana;
import com.touchcomp.basementor.model.vo.EsocCadastroHorario;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoContratoHorario;
import com.touchcomp.basementor.model.vo.EsocTipoJornadaTrabalho;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.PeriodoHorTrab;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.horariotrabalho.ValidHorarioTrabalho;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import datechooser.beans.DateChooserPanel;
import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.multiple.MultyDateChooseModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Cancel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.EventosExclusaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.horariotrabalho.model.HorasExtrasHorTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.HorasExtrasHorTrabTableModel;
import mentor.gui.frame.rh.horariotrabalho.model.InfoHorarioTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.InfoHorarioTrabTableModel;
import mentor.gui.frame.rh.horariotrabalho.model.PeriodoHorTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.PeriodoHorTrabTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements SelectionChangedListener so calendar picks reach onSelectionChange, and
 * EntityChangedListener so a TipoCalculoEvento picked in pnlTipoCalculo reaches objectFindChanged.
 * OptionMenuClass lets it offer the two eSocial event options handled by processOption.
 */
public class HorarioTrabalhoFrame extends BasePanel implements Cancel, SelectionChangedListener, EntityChangedListener, OptionMenuClass {

    /**
     * Calendar used to pick the day whose periods tblHorarios edits. It is built in initFields
     * rather than in the generated initComponents, and enablePeriodos(false) bounds it to the
     * entered period.
     */
    private DateChooserPanel pnlDateChooserPanel;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update stamp of the loaded record. It is kept only so that screenToCurrentObject can copy it
     * into the new entity it builds, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Raw set of DiaHorarioTrabalho under edit. getDiaHorarioTrabalho adds days to it on demand,
     * setDiasTrabalho replaces it, and btnLimparHorariosActionPerformed empties it.
     * getDiasHorarioTrabalho copies it into the entity on save.
     */
    private HashSet diasTrabalho = new HashSet();
    /**
     * eSocial record of the loaded entity, kept only when that record has an infoHorario.
     * createEsocCadastroHorario writes the screen values into this same object, so a loaded record
     * is updated in place rather than replaced.
     */
    EsocCadastroHorario esocHorario = null;

    /**
     * Build order matters. initComponents creates the widgets, and initFields swaps in the real
     * period and hora extra table models and creates the calendar. initTable installs the weekly
     * eSocial model, and only then do the visibility and enablement checks run against those
     * components.
     */
    public HorarioTrabalhoFrame() {
        initComponents();
        initFields();
        initTable();
        pnlTipoCalculo.addEntityChangedListener(this);
        // The refresh calls run in this order because several of them touch the same fields.
        // verificarIntervaloFixo may enable or lock txtDuracaoJornada1236, and liberarInfJornada
        // runs after it to set that field's enabled state from chcInformarJornada. liberarCodigo
        // likewise has the last say on txtCodigoInfo.
        verificarLiberarInformacoesHorariosVariaveis();
        verificarLiberarInformacoesHorariosVariaveisEsoc();
        verificarTipoJornadaTrabalho();
        // liberarFolga only calls verificarTipoJornadaTrabalho, so that check runs a second time
        // here.
        liberarFolga();
        verificarIntervaloFixo();
        liberarInfJornada();
        liberarCodigo();
        this.txtDescricaoEscalaDiferenciada1.setColuns(100);
        tabbedHorarioDp1.setVisible(true);

        // Short.equals needs a Short argument, hence the cast to short; a plain int literal would
        // box to Integer and the comparison would always be false. The eSocial subtabs end up
        // visible only when the company's RH settings carry integration flag 1, which overrides
        // the setVisible(true) above.
        if (StaticObjects.getEmpresaRh().getPossuiIntegracaoPto().equals((short) 1)) {
            tabbedHorarioDp1.setVisible(true);

        } else {
            tabbedHorarioDp1.setVisible(false);

        }
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the
     * Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form layout. Several table models set here are placeholders that initFields
        // and initTable replace. The revezamento and escala diferenciada widgets whose names end
        // in 1 sit on the eSocial tab, and their namesakes without the 1 sit on the Informacao do
        // Contrato tab.
        groupTipoExpressao = new ContatoButtonGroup();
        contatoCheckBox8 = new ContatoCheckBox();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        tabbedPane = new ContatoTabbedPane();
        pnlDiaHorario = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel9 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnLimparHorarios = new ContatoButton();
        btnInformar = new ContatoButton();
        chcNaoProcessarHorarios = new ContatoCheckBox();
        scrollDatas = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnAdicionar = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblHorarios = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicio = new ContatoDateTimeTextField();
        contatoLabel5 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtExpressaoRegularHor = new ContatoTextArea();
        contatoPanel11 = new ContatoPanel();
        rdbFixo = new ContatoRadioButton();
        rdbAlternado = new ContatoRadioButton();
        btnCalcular = new ContatoButton();
        pnlHoraExtra = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnRemoverDefHora = new ContatoDeleteButton();
        btnAdicionarDefHora = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblHorasExtras = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        pnlTipoCalculo = new SearchEntityFrame();
        pnlInfoHorario = new ContatoPanel();
        tabbedHorarioDp = new ContatoTabbedPane();
        pnlDescricaoPrincipal = new ContatoPanel();
        lblDescricao3 = new ContatoLabel();
        txtDescricaoHorarioPrincipal = new ContatoTextField();
        lblDescricao2 = new ContatoLabel();
        txtDiaFolga = new ContatoTextField();
        pnlJornadaVariavel = new ContatoPanel();
        chcEscalaRevezamento = new ContatoCheckBox();
        pnlDiasFolgaTrabalhoRevezamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtHorasTrabalhadas = new ContatoDoubleTextField();
        txtHorasFolgas = new ContatoDoubleTextField();
        chcEscalaDiferenciada = new ContatoCheckBox();
        txtDescricaoEscalaDiferenciada = new ContatoTextField();
        lblDescricaoDiferenciada = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        pnlObservacoes = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        // The observations text is bounded by a FixedLengthDocument of 500; screenToCurrentObject
        // copies it unchanged into the entity.
        txtObservacoes.putClientProperty("ACCESS", 1);
        txtObservacoes.setDocument(new FixedLengthDocument(500));
        lblDescricao1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        pnlHorarioColaborador = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        cmbTipoJornada = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbTipoContratoParcial = new ContatoComboBox();
        chcPossuiHoraNoturna = new ContatoCheckBox();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tabbedHorarioDp1 = new ContatoTabbedPane();
        pnlHorarioSemanal1 = new ContatoPanel();
        btnInformacao1 = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblInfoHorario = new ContatoTable();
        contatoLabel9 = new ContatoLabel();
        contatoButton1 = new ContatoButton();
        chcHorarioIntervaloFixo = new ContatoCheckBox();
        chcHorarioPermiteFlexibilidade = new ContatoCheckBox();
        chcDescartarApuracaoPonto = new ContatoCheckBox();
        chcHorarioSemIntervalo = new ContatoCheckBox();
        pnlJornadaVariavel1 = new ContatoPanel();
        chcEscalaRevezamento1 = new ContatoCheckBox();
        pnlDiasFolgaTrabalhoRevezamento1 = new ContatoPanel();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        txtHorasTrabalhadas1 = new ContatoDoubleTextField();
        txtHorasFolgas1 = new ContatoDoubleTextField();
        chcInformarJornada = new ContatoCheckBox();
        pnlHorarioRevezamento1 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        txtEntrada1 = new ContatoTimeTextField();
        txtInicioIntervalo1 = new ContatoTimeTextField();
        txtFinalIntervalo1 = new ContatoTimeTextField();
        txtSaida1 = new ContatoTimeTextField();
        contatoLabel15 = new ContatoLabel();
        txtDuracaoJornada1236 = new ContatoDoubleTextField();
        txtDuracaoIntervalo1236 = new ContatoDoubleTextField();
        contatoLabel24 = new ContatoLabel();
        chcEnviarESocial = new ContatoCheckBox();
        contatoLabel26 = new ContatoLabel();
        txtCodigoInfo = new ContatoTextField();
        btnPesquisarEventos1236 = new ContatoButton();
        chcAlterarCodigoEsocial = new ContatoCheckBox();
        chcEscalaDiferenciada1 = new ContatoCheckBox();
        txtDescricaoEscalaDiferenciada1 = new ContatoTextField();
        lblDescricaoDiferenciada1 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtIdEsocCadHorario = new ContatoLongTextField();
        chcAtivo = new ContatoCheckBox();
        contatoLabel10 = new ContatoLabel();
        cmbTurnoTrabalho = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        chcUtilizacaoExclusivaDP = new ContatoCheckBox();

        contatoCheckBox8.setText("contatoCheckBox8");

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Horário de Trabalho");
        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        btnLimparHorarios.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnLimparHorarios.setText("Limpar");
        btnLimparHorarios.setMinimumSize(new Dimension(120, 20));
        btnLimparHorarios.setPreferredSize(new Dimension(120, 20));
        // Each button handler here forwards to a no-argument overload of the same name declared
        // further down, which holds the actual logic.
        btnLimparHorarios.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparHorariosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(btnLimparHorarios, gridBagConstraints);

        btnInformar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnInformar.setText("Informar");
        btnInformar.setMinimumSize(new Dimension(120, 20));
        btnInformar.setPreferredSize(new Dimension(120, 20));
        btnInformar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInformarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(btnInformar, gridBagConstraints);

        // Read by limparFeriados. When this box is selected, generated days that the feriado
        // service reports as holidays keep their entry but lose all their periods.
        chcNaoProcessarHorarios.setText("Não processar feriados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel7.add(chcNaoProcessarHorarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        contatoPanel9.add(contatoPanel7, gridBagConstraints);

        scrollDatas.setMinimumSize(new Dimension(300, 200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel9.add(scrollDatas, gridBagConstraints);

        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnAdicionar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoPanel2, gridBagConstraints);

        // Placeholder model only. initFields installs PeriodoHorTrabTableModel and
        // PeriodoHorTrabColumnModel on this table, and the table then shows the periods of one
        // calendar day at a time.
        tblHorarios.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblHorarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel9.add(jScrollPane2, gridBagConstraints);

        // Both period dates are required by isValidInformarHorarios before periods can be added or
        // generated. setDiasTrabalho also uses the final date as the upper bound for the
        // expression generators.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Período"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtPeriodoFinal, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        contatoPanel6.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane2.addTab("Horários", contatoPanel9);

        contatoLabel4.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel10.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtDataInicio, gridBagConstraints);

        // The hint shows the syntax getListaHorarios parses. Text closed by ')' becomes a shift
        // token, and a number closed by ';' becomes a date step token.
        contatoLabel5.setText("Expressão Regular Horário - (Exemplo jornada de 36  (12);36;  )");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel10.add(contatoLabel5, gridBagConstraints);

        txtExpressaoRegularHor.setColumns(20);
        txtExpressaoRegularHor.setRows(5);
        jScrollPane4.setViewportView(txtExpressaoRegularHor);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(jScrollPane4, gridBagConstraints);

        // Both radios share groupTipoExpressao, so at most one is selected. setDiasTrabalho picks
        // the generator from them, and screenToCurrentObject stores 0 for Fixo and 1 for anything
        // else.
        groupTipoExpressao.add(rdbFixo);
        rdbFixo.setText("Fixo");
        contatoPanel11.add(rdbFixo, new GridBagConstraints());

        groupTipoExpressao.add(rdbAlternado);
        rdbAlternado.setText("Alternado");
        contatoPanel11.add(rdbAlternado, new GridBagConstraints());

        btnCalcular.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(120, 20));
        btnCalcular.setPreferredSize(new Dimension(120, 20));
        btnCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane2.addTab("Expressão", contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDiaHorario.add(contatoTabbedPane2, gridBagConstraints);

        tabbedPane.addTab("Horário de Trabalho", pnlDiaHorario);

        btnRemoverDefHora.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverDefHoraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnRemoverDefHora, gridBagConstraints);

        btnAdicionarDefHora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarDefHora.setText("Adicionar");
        btnAdicionarDefHora.setMinimumSize(new Dimension(120, 20));
        btnAdicionarDefHora.setPreferredSize(new Dimension(120, 20));
        btnAdicionarDefHora.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarDefHoraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnAdicionarDefHora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlHoraExtra.add(contatoPanel5, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(23, 130));

        // Placeholder model that initFields replaces with HorasExtrasHorTrabTableModel and its
        // column model.
        tblHorasExtras.setModel(new DefaultTableModel(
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
        tblHorasExtras.setPreferredScrollableViewportSize(new Dimension(450, 250));
        jScrollPane3.setViewportView(tblHorasExtras);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHoraExtra.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlHoraExtra.add(contatoPanel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // pnlTipoCalculo edits the TipoCalculoEvento of the selected hora extra row. The selection
        // listener in initFields loads it from the row, and objectFindChanged writes a new pick
        // back to the row.
        pnlHoraExtra.add(pnlTipoCalculo, gridBagConstraints);

        tabbedPane.addTab("Horas Extras", pnlHoraExtra);

        lblDescricao3.setText("Descrição Horario Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDescricaoPrincipal.add(lblDescricao3, gridBagConstraints);

        txtDescricaoHorarioPrincipal.setToolTipText("Informe a Descrição da Cor");
        txtDescricaoHorarioPrincipal.setMinimumSize(new Dimension(600, 18));
        txtDescricaoHorarioPrincipal.setPreferredSize(new Dimension(600, 18));
        txtDescricao.putClientProperty("ACCESS", 1);

        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDescricaoPrincipal.add(txtDescricaoHorarioPrincipal, gridBagConstraints);

        lblDescricao2.setText("Dia Folga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDescricaoPrincipal.add(lblDescricao2, gridBagConstraints);

        txtDiaFolga.setToolTipText("Informe a Descrição da Cor");
        txtDiaFolga.setMinimumSize(new Dimension(100, 18));
        txtDiaFolga.setPreferredSize(new Dimension(100, 18));
        txtDescricao.putClientProperty("ACCESS", 1);

        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        pnlDescricaoPrincipal.add(txtDiaFolga, gridBagConstraints);

        tabbedHorarioDp.addTab("Descrição Horario Principal", pnlDescricaoPrincipal);

        chcEscalaRevezamento.setText("Escala Revezamento");
        chcEscalaRevezamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcEscalaRevezamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        pnlJornadaVariavel.add(chcEscalaRevezamento, gridBagConstraints);

        pnlDiasFolgaTrabalhoRevezamento.setBorder(BorderFactory.createTitledBorder("Quantos Dias Trabalha e Quantas Dias Folgas"));
        pnlDiasFolgaTrabalhoRevezamento.setMinimumSize(new Dimension(100, 100));
        pnlDiasFolgaTrabalhoRevezamento.setPreferredSize(new Dimension(300, 60));

        contatoLabel7.setText("Trabalha:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDiasFolgaTrabalhoRevezamento.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Folga:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiasFolgaTrabalhoRevezamento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDiasFolgaTrabalhoRevezamento.add(txtHorasTrabalhadas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDiasFolgaTrabalhoRevezamento.add(txtHorasFolgas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlJornadaVariavel.add(pnlDiasFolgaTrabalhoRevezamento, gridBagConstraints);

        chcEscalaDiferenciada.setText("Escala Diferenciada");
        chcEscalaDiferenciada.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcEscalaDiferenciadaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        pnlJornadaVariavel.add(chcEscalaDiferenciada, gridBagConstraints);

        txtDescricaoEscalaDiferenciada.setMinimumSize(new Dimension(500, 25));
        txtDescricaoEscalaDiferenciada.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlJornadaVariavel.add(txtDescricaoEscalaDiferenciada, gridBagConstraints);

        lblDescricaoDiferenciada.setText("Descrição ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlJornadaVariavel.add(lblDescricaoDiferenciada, gridBagConstraints);

        contatoLabel14.setText(".");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlJornadaVariavel.add(contatoLabel14, gridBagConstraints);

        tabbedHorarioDp.addTab("Jornada Variavel", pnlJornadaVariavel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInfoHorario.add(tabbedHorarioDp, gridBagConstraints);

        tabbedPane.addTab("Informacao do Contrato de Trabalho", pnlInfoHorario);

        jScrollPane1.setMinimumSize(new Dimension(500, 96));
        jScrollPane1.setPreferredSize(new Dimension(500, 96));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        txtObservacoes.setToolTipText("Insira as observações sobre o Horário");
        jScrollPane1.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlObservacoes.add(jScrollPane1, gridBagConstraints);

        lblDescricao1.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlObservacoes.add(lblDescricao1, gridBagConstraints);

        tabbedPane.addTab("Observações", pnlObservacoes);

        pnlHorarioColaborador.setBorder(BorderFactory.createTitledBorder("Horarios"));
        pnlHorarioColaborador.setMinimumSize(new Dimension(1100, 150));
        pnlHorarioColaborador.setPreferredSize(new Dimension(1100, 150));

        contatoLabel6.setText("Tipo de Jornada de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioColaborador.add(contatoLabel6, gridBagConstraints);

        // Changes here rerun verificarTipoJornadaTrabalho, which swaps the eSocial subtab between
        // Horario Semanal and Jornada Variavel by jornada code.
        cmbTipoJornada.setMinimumSize(new Dimension(500, 20));
        cmbTipoJornada.setPreferredSize(new Dimension(500, 20));
        cmbTipoJornada.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoJornadaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioColaborador.add(cmbTipoJornada, gridBagConstraints);

        contatoLabel23.setText("Tipo de contrato parcial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioColaborador.add(contatoLabel23, gridBagConstraints);

        cmbTipoContratoParcial.setMinimumSize(new Dimension(500, 20));
        cmbTipoContratoParcial.setPreferredSize(new Dimension(500, 20));
        cmbTipoContratoParcial.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoContratoParcialItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioColaborador.add(cmbTipoContratoParcial, gridBagConstraints);

        chcPossuiHoraNoturna.setText("JORNADA COM HORARIO NOTURNO (TODO OU PARTES)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioColaborador.add(chcPossuiHoraNoturna, gridBagConstraints);

        lblDescricao.setText("Descrição para Identificação (Texto Utilizado para o envio do eSocial)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlHorarioColaborador.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Horário de Trabalho");
        txtDescricao.setMinimumSize(new Dimension(500, 18));
        txtDescricao.setPreferredSize(new Dimension(500, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // This is the last setDocument applied to txtDescricao in this method, so its length of 30
        // is the limit in force for the eSocial description.
        txtDescricao.setDocument(new FixedLengthDocument(30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioColaborador.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlHorarioColaborador, gridBagConstraints);

        btnInformacao1.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        // Fills tblInfoHorario with one row per weekday through carregarInformacao; the button is
        // enabled or disabled by verificarTipoJornadaTrabalho and editAction.
        btnInformacao1.setText("Carregar Dias Semanais");
        btnInformacao1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInformacao1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHorarioSemanal1.add(btnInformacao1, gridBagConstraints);

        jScrollPane7.setMinimumSize(new Dimension(1100, 292));
        jScrollPane7.setPreferredSize(new Dimension(1100, 292));

        // Placeholder model. initTable replaces it, and verificarIntervaloFixo rebuilds it each
        // time the intervalo fixo box changes.
        tblInfoHorario.setModel(new DefaultTableModel(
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
        tblInfoHorario.setMaximumSize(new Dimension(400, 64));
        tblInfoHorario.setMinimumSize(new Dimension(300, 64));
        tblInfoHorario.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane7.setViewportView(tblInfoHorario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHorarioSemanal1.add(jScrollPane7, gridBagConstraints);

        // Red hint for entering hours in the weekly table: the minutes follow the hour after a
        // comma.
        contatoLabel9.setForeground(new Color(255, 51, 51));
        contatoLabel9.setText(" Ao informar o Horario, separar as horas com os minutos com Virgula - Exemplo: Ao informar 8:30, informar 8, 30");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        pnlHorarioSemanal1.add(contatoLabel9, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        contatoButton1.setText("Remover");
        contatoButton1.setMaximumSize(new Dimension(193, 25));
        contatoButton1.setMinimumSize(new Dimension(193, 25));
        contatoButton1.setPreferredSize(new Dimension(193, 25));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHorarioSemanal1.add(contatoButton1, gridBagConstraints);

        // Toggling this box rebuilds the weekly table model with the new flag through
        // verificarIntervaloFixo. It also decides whether the single-shift interval is entered as
        // two times or as a length in minutes.
        chcHorarioIntervaloFixo.setText("HORARIO COM INTERVALO FIXO");
        chcHorarioIntervaloFixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcHorarioIntervaloFixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioSemanal1.add(chcHorarioIntervaloFixo, gridBagConstraints);

        chcHorarioPermiteFlexibilidade.setText("HORARIO PERMITE FLEXIBILIDADE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioSemanal1.add(chcHorarioPermiteFlexibilidade, gridBagConstraints);

        chcDescartarApuracaoPonto.setText("DESCARTAR NA APURAÇÃO DO PONTO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioSemanal1.add(chcDescartarApuracaoPonto, gridBagConstraints);

        chcHorarioSemIntervalo.setText("HORARIO SEM INTERVALO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlHorarioSemanal1.add(chcHorarioSemIntervalo, gridBagConstraints);

        tabbedHorarioDp1.addTab("Horario Semanal", pnlHorarioSemanal1);

        chcEscalaRevezamento1.setText("Escala Revezamento");
        chcEscalaRevezamento1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcEscalaRevezamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        pnlJornadaVariavel1.add(chcEscalaRevezamento1, gridBagConstraints);

        pnlDiasFolgaTrabalhoRevezamento1.setBorder(BorderFactory.createTitledBorder("Quantos Horas Trabalha e Quantas Horas Folgas"));
        pnlDiasFolgaTrabalhoRevezamento1.setMinimumSize(new Dimension(300, 70));
        pnlDiasFolgaTrabalhoRevezamento1.setPreferredSize(new Dimension(300, 70));

        contatoLabel16.setText("Trabalha:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDiasFolgaTrabalhoRevezamento1.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Folga:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiasFolgaTrabalhoRevezamento1.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDiasFolgaTrabalhoRevezamento1.add(txtHorasTrabalhadas1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDiasFolgaTrabalhoRevezamento1.add(txtHorasFolgas1, gridBagConstraints);

        // When this box is selected, verificarJornada1236 takes the jornada total straight from
        // txtDuracaoJornada1236 instead of computing it from the entered times.
        chcInformarJornada.setText("Informar duração jornada manual");
        chcInformarJornada.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInformarJornadaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDiasFolgaTrabalhoRevezamento1.add(chcInformarJornada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlJornadaVariavel1.add(pnlDiasFolgaTrabalhoRevezamento1, gridBagConstraints);

        pnlHorarioRevezamento1.setBorder(BorderFactory.createTitledBorder("Horario de Trabalho"));
        pnlHorarioRevezamento1.setMinimumSize(new Dimension(700, 70));
        pnlHorarioRevezamento1.setName(""); // NOI18N
        pnlHorarioRevezamento1.setPreferredSize(new Dimension(750, 70));

        contatoLabel18.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHorarioRevezamento1.add(contatoLabel18, gridBagConstraints);

        contatoLabel19.setText("Inicio Intervalo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Final Intervalo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(contatoLabel20, gridBagConstraints);

        contatoLabel21.setText("Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHorarioRevezamento1.add(txtEntrada1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(txtInicioIntervalo1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(txtFinalIntervalo1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(txtSaida1, gridBagConstraints);

        contatoLabel15.setText("Duração Jornada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(txtDuracaoJornada1236, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // Interval length entered in minutes, as its label says. verificarJornada1236 subtracts it
        // from the computed total when the interval is not fixed, and rejects zero in that case.
        pnlHorarioRevezamento1.add(txtDuracaoIntervalo1236, gridBagConstraints);

        contatoLabel24.setText("Intervalo (Minutos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHorarioRevezamento1.add(contatoLabel24, gridBagConstraints);

        // Display-only flag. currentObjectToScreen fills it from the stored row, and
        // verificarJornada1236 sets the row's own flag to 1 on every save of jornada code "2".
        chcEnviarESocial.setText("Enviar eSocial");
        chcEnviarESocial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHorarioRevezamento1.add(chcEnviarESocial, gridBagConstraints);

        contatoLabel26.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHorarioRevezamento1.add(contatoLabel26, gridBagConstraints);

        txtCodigoInfo.setMinimumSize(new Dimension(60, 25));
        txtCodigoInfo.setPreferredSize(new Dimension(50, 25));
        // Read-only by default. liberarCodigo enables it only outside state 0 and while
        // chcAlterarCodigoEsocial is selected.
        txtCodigoInfo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlHorarioRevezamento1.add(txtCodigoInfo, gridBagConstraints);

        btnPesquisarEventos1236.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarEventos1236.setText("Pesquisar");
        btnPesquisarEventos1236.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Opens the pre-event dialog for the single-shift row through visualizarEventos;
                // the button has no effect without a loaded record that holds an infoHorario.
                btnPesquisarEventos1236ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlHorarioRevezamento1.add(btnPesquisarEventos1236, gridBagConstraints);

        chcAlterarCodigoEsocial.setText("Alterar Codigo");
        chcEnviarESocial.setReadOnly();
        chcAlterarCodigoEsocial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcAlterarCodigoEsocialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlHorarioRevezamento1.add(chcAlterarCodigoEsocial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlJornadaVariavel1.add(pnlHorarioRevezamento1, gridBagConstraints);

        chcEscalaDiferenciada1.setText("Escala Diferenciada");
        chcEscalaDiferenciada1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcEscalaDiferenciada1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        pnlJornadaVariavel1.add(chcEscalaDiferenciada1, gridBagConstraints);

        txtDescricaoEscalaDiferenciada1.setMinimumSize(new Dimension(500, 25));
        txtDescricaoEscalaDiferenciada1.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlJornadaVariavel1.add(txtDescricaoEscalaDiferenciada1, gridBagConstraints);

        lblDescricaoDiferenciada1.setText("Fundamentação Legal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlJornadaVariavel1.add(lblDescricaoDiferenciada1, gridBagConstraints);

        contatoLabel22.setText(".");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlJornadaVariavel1.add(contatoLabel22, gridBagConstraints);

        tabbedHorarioDp1.addTab("Jornada Variavel", pnlJornadaVariavel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(tabbedHorarioDp1, gridBagConstraints);

        contatoLabel13.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(contatoLabel13, gridBagConstraints);

        // Shows the eSocial record identifier. createEsocCadastroHorario copies a positive value
        // back, so an object it builds from scratch still keeps the stored identity.
        txtIdEsocCadHorario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtIdEsocCadHorario, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(chcAtivo, gridBagConstraints);

        contatoLabel10.setText(".");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(contatoLabel10, gridBagConstraints);

        // Last of the five tabs. habilitarCamposAdicionais removes and reinserts tabs before it at
        // fixed indexes, so that logic depends on this order.
        tabbedPane.addTab("Informacoes do Horario (eSocial)", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(tabbedPane, gridBagConstraints);

        cmbTurnoTrabalho.setMinimumSize(new Dimension(250, 20));
        cmbTurnoTrabalho.setPreferredSize(new Dimension(250, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbTurnoTrabalho, gridBagConstraints);

        contatoLabel3.setText("Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // newAction selects this box by default. While it is selected, habilitarCamposAdicionais
        // keeps the Horário de Trabalho and Observações tabs out of the pane.
        chcUtilizacaoExclusivaDP.setText("Utilização Exclusiva para o Departamento Pessoal");
        chcUtilizacaoExclusivaDP.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcUtilizacaoExclusivaDPActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(chcUtilizacaoExclusivaDP, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnRemoverDefHoraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverDefHoraActionPerformed
        btnRemoverDefHoraActionPerformed();
    }//GEN-LAST:event_btnRemoverDefHoraActionPerformed

    private void btnAdicionarDefHoraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarDefHoraActionPerformed
        btnAdicionarDefHoraActionPerformed();
    }//GEN-LAST:event_btnAdicionarDefHoraActionPerformed

    private void btnCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularActionPerformed
        btnCalcularActionPerformed();
    }//GEN-LAST:event_btnCalcularActionPerformed

    private void btnLimparHorariosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparHorariosActionPerformed
        btnLimparHorariosActionPerformed();
    }//GEN-LAST:event_btnLimparHorariosActionPerformed

    private void btnInformarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInformarActionPerformed
        btnInformarHorGeralActionPerformed();
    }//GEN-LAST:event_btnInformarActionPerformed

    private void chcUtilizacaoExclusivaDPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcUtilizacaoExclusivaDPActionPerformed
        habilitarCamposAdicionais();
    }//GEN-LAST:event_chcUtilizacaoExclusivaDPActionPerformed

    /**
     * An ItemListener fires for both the deselected and the newly selected item, so the check runs
     * twice per change. It only reads the current selection, so both runs reach the same layout.
     */
    private void cmbTipoJornadaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoJornadaItemStateChanged
        verificarTipoJornadaTrabalho();
    }//GEN-LAST:event_cmbTipoJornadaItemStateChanged

    private void btnInformacao1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInformacao1ActionPerformed
        carregarInformacao();
    }//GEN-LAST:event_btnInformacao1ActionPerformed

    private void chcEscalaRevezamento1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcEscalaRevezamento1ActionPerformed
        // Shows or hides the revezamento hours and shift panels on the eSocial tab.
        verificarLiberarInformacoesHorariosVariaveisEsoc();
    }//GEN-LAST:event_chcEscalaRevezamento1ActionPerformed

    private void chcEscalaDiferenciada1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcEscalaDiferenciada1ActionPerformed
        verificarLiberarInformacoesHorariosVariaveisEsoc();
    }//GEN-LAST:event_chcEscalaDiferenciada1ActionPerformed

    private void cmbTipoContratoParcialItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoContratoParcialItemStateChanged
    }//GEN-LAST:event_cmbTipoContratoParcialItemStateChanged

    private void chcHorarioIntervaloFixoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcHorarioIntervaloFixoActionPerformed
        verificarIntervaloFixo();
    }//GEN-LAST:event_chcHorarioIntervaloFixoActionPerformed

    private void btnPesquisarEventos1236ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEventos1236ActionPerformed
        visualizarEventos();
    }//GEN-LAST:event_btnPesquisarEventos1236ActionPerformed

    private void chcInformarJornadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcInformarJornadaActionPerformed
        liberarInfJornada();
    }//GEN-LAST:event_chcInformarJornadaActionPerformed

    private void chcAlterarCodigoEsocialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcAlterarCodigoEsocialActionPerformed
        liberarCodigo();
    }//GEN-LAST:event_chcAlterarCodigoEsocialActionPerformed

    private void chcEscalaDiferenciadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcEscalaDiferenciadaActionPerformed
        verificarLiberarInformacoesHorariosVariaveis();
    }//GEN-LAST:event_chcEscalaDiferenciadaActionPerformed

    private void chcEscalaRevezamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcEscalaRevezamentoActionPerformed
        verificarLiberarInformacoesHorariosVariaveis();
    }//GEN-LAST:event_chcEscalaRevezamentoActionPerformed

    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        removerHorario();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    /**
     * Loads the record, each of its days and each day's periods through the base initializeObject
     * with one level of depth. The parent is loaded before its children so that the day and period
     * lists exist to iterate. A null entity skips the loops.
     */
    @Override
    public void initializeObject(Object currentObject) {
        HorarioTrabalho vo = (HorarioTrabalho) currentObject;
        this.initializeObject(getDAO(), vo, 1);
        if ((vo != null) && (vo.getDiaHorarioTrabalho() != null)) {
            for (DiaHorarioTrabalho v : vo.getDiaHorarioTrabalho()) {
                this.initializeObject(getDAO(), v, 1);
                for (PeriodoHorTrab p : v.getPeriodosTrabalho()) {
                    this.initializeObject(getDAO(), p, 1);
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built on every call. Identifier and empresa come from the previous
        // currentObject only when txtCodigo shows an identifier, so a new record takes the
        // logged-in company instead.
        HorarioTrabalho vo = new HorarioTrabalho();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((HorarioTrabalho) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is stored in upper case, whatever case was typed.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setObservacao(txtObservacoes.getText());
        // getDiasHorarioTrabalho also links each day and each period back to this new entity and
        // recomputes each day's total hours.
        vo.setDiaHorarioTrabalho(getDiasHorarioTrabalho(vo));
        vo.setDataInicial(txtPeriodoInicial.getInitialDate());
        vo.setDataFinal(txtPeriodoFinal.getFinalDate());
        vo.setHorasExtras(getHorasExtras(vo));
        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem());
        vo.setDescricaoHorario(txtDescricaoHorarioPrincipal.getText());
        vo.setDiaFolga(txtDiaFolga.getText());
        // Any state other than Fixo, including no radio selected, stores 1.
        if (rdbFixo.isSelected()) {
            vo.setTipoExpressaoReg((short) 0);
        } else {
            vo.setTipoExpressaoReg((short) 1);
        }
        vo.setTipoJornada((EsocTipoJornadaTrabalho) cmbTipoJornada.getSelectedItem());
        vo.setUtilizacaoExclusivaDp(chcUtilizacaoExclusivaDP.isSelectedFlag());
        vo.setPermiteFlexibilidade(chcHorarioPermiteFlexibilidade.isSelectedFlag());
        vo.setIntervaloHorarioFixo(chcHorarioIntervaloFixo.isSelectedFlag());
        vo.setHorarioSemIntervalo(chcHorarioSemIntervalo.isSelectedFlag());
        vo.setEscalaRevezamento(chcEscalaRevezamento.isSelectedFlag());
        vo.setHorasTrabalhadasRevezamento(txtHorasTrabalhadas.getDouble());
        vo.setHorasFolgasRevezamento(txtHorasFolgas.getDouble());
        vo.setEscalaDiferenciada(chcEscalaDiferenciada.isSelectedFlag());
        vo.setDescricaoEscalaDiferenciada(txtDescricaoEscalaDiferenciada.getText());
        // Set to 0 on every save; no control on this screen feeds it.
        vo.setInformarHorarioCadColaborador((short) 0);
        // createEsocCadastroHorario must run before the two checks below, because they fill the
        // row totals and the single-shift row on the object it returns.
        vo.setEsocCadastroHorario(createEsocCadastroHorario());
        vo.setDescartarApuracaoPonto(chcDescartarApuracaoPonto.isSelectedFlag());
        // With no jornada type selected, the jornada checks below leave the eSocial record
        // as it is.
        verificarDadosJornadaFixa(vo.getEsocCadastroHorario());
        // verificarJornada1236 throws ExceptionRuntimeBase when the interval is not fixed and its
        // minutes are zero, which ends this method before currentObject is replaced.
        verificarJornada1236(vo.getEsocCadastroHorario());
        currentObject = vo;

    }

    @Override
    public void currentObjectToScreen() {
        // Copies the entity to the widgets, then reruns every visibility and enablement check so
        // the tabs and fields match the loaded values.
        if (currentObject != null) {
            HorarioTrabalho vo = ((HorarioTrabalho) currentObject);
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The entity's empresa and its pessoa must both be set, since the company name is read
            // through them without checks.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtObservacoes.setText(vo.getObservacao());
            dataAtualizacao = vo.getDataAtualizacao();
            // The day list goes into a new set, but its DiaHorarioTrabalho objects are the
            // entity's own instances, so edits on screen change those objects directly.
            diasTrabalho = new HashSet(vo.getDiaHorarioTrabalho());
            txtPeriodoInicial.setPeriod(vo.getDataInicial());
            txtPeriodoFinal.setPeriod(vo.getDataFinal());
            // With at least one stored day, the period table first shows the first day's periods
            // and the calendar is set to the current date.
            if ((vo.getDiaHorarioTrabalho()).size() > 0) {
                tblHorarios.addRows(((DiaHorarioTrabalho) vo.getDiaHorarioTrabalho().get(0)).getPeriodosTrabalho(), false);
                pnlDateChooserPanel.setSelectedDate(Calendar.getInstance());
            }
            tblHorasExtras.addRows(vo.getHorasExtras(), false);
            cmbTurnoTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
            txtDescricaoHorarioPrincipal.setText(vo.getDescricaoHorario());
            txtDiaFolga.setText(vo.getDiaFolga());
            if (vo.getTipoExpressaoReg() != null) {
                if (vo.getTipoExpressaoReg() == 0) {
                    rdbFixo.setSelected(true);
                } else {
                    rdbAlternado.setSelected(true);
                }
            }
            cmbTipoJornada.setSelectedItem(vo.getTipoJornada());
            // habilitarCamposAdicionais runs right after the flag is set so the tab set matches
            // the loaded record before the remaining fields are filled.
            chcUtilizacaoExclusivaDP.setSelectedFlag(vo.getUtilizacaoExclusivaDp());
            habilitarCamposAdicionais();
            chcHorarioPermiteFlexibilidade.setSelectedFlag(vo.getPermiteFlexibilidade());
            chcHorarioIntervaloFixo.setSelectedFlag(vo.getIntervaloHorarioFixo());
            chcHorarioSemIntervalo.setSelectedFlag(vo.getHorarioSemIntervalo());
            chcDescartarApuracaoPonto.setSelectedFlag(vo.getDescartarApuracaoPonto());
            chcEscalaDiferenciada.setSelectedFlag(vo.getEscalaDiferenciada());
            chcEscalaRevezamento.setSelectedFlag(vo.getEscalaRevezamento());
            txtHorasFolgas.setDouble(vo.getHorasFolgasRevezamento());
            txtHorasTrabalhadas.setDouble(vo.getHorasTrabalhadasRevezamento());
            chcEscalaDiferenciada.setSelectedFlag(vo.getEscalaDiferenciada());
            txtDescricaoEscalaDiferenciada.setText(vo.getDescricaoEscalaDiferenciada());
            // esocHorario is kept only when the record has a single infoHorario. For a record with
            // only a weekly list, createEsocCadastroHorario later builds a new object and carries
            // over just the identifier from txtIdEsocCadHorario.
            if (vo.getEsocCadastroHorario() != null && vo.getEsocCadastroHorario().getInfoHorario() != null) {
                esocHorario = vo.getEsocCadastroHorario();
                txtEntrada1.setCurrentDate(vo.getEsocCadastroHorario().getInfoHorario().getHorarioInicial());

                txtCodigoInfo.setText(vo.getEsocCadastroHorario().getInfoHorario().getCodigoEsocial());
                txtInicioIntervalo1.setCurrentDate(vo.getEsocCadastroHorario().getInfoHorario().getInicioIntervalo());
                txtFinalIntervalo1.setCurrentDate(vo.getEsocCadastroHorario().getInfoHorario().getFinalIntervalo());
                txtSaida1.setCurrentDate(vo.getEsocCadastroHorario().getInfoHorario().getHorarioFinal());
                chcAlterarCodigoEsocial.setSelectedFlag(vo.getEsocCadastroHorario().getInfoHorario().getInformarCodigoEsocial());
                chcEnviarESocial.setSelectedFlag(vo.getEsocCadastroHorario().getInfoHorario().getEnviarEsocial());
                txtDuracaoJornada1236.setDouble(vo.getEsocCadastroHorario().getInfoHorario().getTotalHoras());
                txtDuracaoIntervalo1236.setDouble(vo.getEsocCadastroHorario().getInfoHorario().getTotalIntervalo());
                chcInformarJornada.setSelectedFlag(vo.getEsocCadastroHorario().getInformarJornada());

            }
            // mostrarCadastroHorarioEsoc fills the eSocial tab and selects the jornada and
            // contract combos. The refreshes that follow read those values, so they must come
            // after it.
            mostrarCadastroHorarioEsoc(vo);
            verificarLiberarInformacoesHorariosVariaveis();
            verificarLiberarInformacoesHorariosVariaveisEsoc();
            verificarTipoJornadaTrabalho();
            verificarIntervaloFixo();
            liberarInfJornada();
            liberarFolga();
           liberarCodigo();
        }
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A cleared screen starts with today as the registration date and the logged-in company's
        // name.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        diasTrabalho = new HashSet();
        // Emptying the weekly table and esocHorario means the next save builds a new
        // EsocCadastroHorario instead of updating one.
        tblInfoHorario.addRows(new ArrayList(), false);
        esocHorario = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getHorarioTrabalhoDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        return this.isValidBefore((ValidGenericEntitiesImpl) getBean(ValidHorarioTrabalho.class));
    }

    /**
     * Fills the three combos every time the frame is shown. Turnos are mandatory: with none, the
     * frame refuses to open and links to TurnoDeTrabalhoFrame. Any service error, including one
     * from the jornada or contract lookups, becomes a FrameDependenceException with the turnos
     * message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            Collection dados = null;
            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
            if ((dados == null) || (dados.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TurnoDeTrabalhoFrame.class).setTexto("Primeiro Cadastre os Turnos de Trabalho."));
            }
            cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
            dados = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoJornadaTrabalho());
            cmbTipoJornada.setModel(new DefaultComboBoxModel(dados.toArray()));
            dados = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoContratoHorario());
            cmbTipoContratoParcial.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Turnos de Trabalho.");
        }
    }

    @Override
    protected Long getChavePrimaria() {
        return ((HorarioTrabalho) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * A failure whose message chain contains UNQ1_HORARIO_TRABALHO is reported as a duplicate
     * description, with focus moved to txtDescricao. Every other ExceptionService is rethrown
     * unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            HorarioTrabalho vo = (HorarioTrabalho) currentObject;
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_HORARIO_TRABALHO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Horário de Trabalho cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }

    /**
     * Each calendar selection redisplays that day's periods in tblHorarios; a selection change
     * with no selected date leaves the table as it is.
     */
    @Override
    public void onSelectionChange(SelectionChangedEvent sce) {
        MultyDateChooseModel m = (MultyDateChooseModel) sce.getSource();
        if (m.getSelectedDate() != null) {
            Date a = m.getSelectedDate().getTime();
            findAndExibeHorarios(a);
        }
    }

    /**
     * Searches diasTrabalho by calendar day through verificarData, so the time of day is ignored.
     * When no day matches, a new day with an empty period list is created and added to the set.
     * Asking for any date therefore also registers that date.
     */
    private DiaHorarioTrabalho getDiaHorarioTrabalho(Date data) {
        DiaHorarioTrabalho result = null;
        for (Object o : diasTrabalho) {
            DiaHorarioTrabalho d = (DiaHorarioTrabalho) o;
            System.err.println(d.getDataHorTrab());
            System.err.println(data);
            if (verificarData(d.getDataHorTrab(), data)) {
                result = d;
                break;
            }
        }
        if (result == null) {
            result = new DiaHorarioTrabalho();
            // The date goes through DateUtil.dateToStr and back, the same round trip
            // findAndExibeHorarios applies before its equals test, so a day created here is found
            // there as well.
            result.setDataHorTrab(DateUtil.strToDate(DateUtil.dateToStr(data)));
            result.setPeriodosTrabalho(new ArrayList());
            diasTrabalho.add(result);
        }
        return result;
    }

    /**
     * Adds one empty period to the selected calendar day and redisplays the whole period list of
     * that day; the user then fills the hours in the table. Both period dates and a selected date
     * are required.
     */
    private void btnAdicionarActionPerformed() {
        if (isValidInformarHorarios()) {
            if (pnlDateChooserPanel.getSelectedDate() != null) {
                DiaHorarioTrabalho d = getDiaHorarioTrabalho(DateUtil.strToDate(DateUtil.dateToStr(pnlDateChooserPanel.getSelectedDate().getTime())));
                PeriodoHorTrab p = new PeriodoHorTrab();
                p.setDiaHorarioTrabalho(d);
                d.getPeriodosTrabalho().add(p);
                tblHorarios.addRows(d.getPeriodosTrabalho(), false);
                tblHorarios.repaint();
            } else {
                DialogsHelper.showError("Primeiro, selecione uma data.");
            }
        } else {
            enablePeriodos();
        }
    }

    private void btnRemoverActionPerformed() {
        List  hor = tblHorarios.getSelectedObjects();
         // A date must be selected in the calendar.
         if (pnlDateChooserPanel.getSelectedDate() == null) {
             DialogsHelper.showError("Primeiro, selecione uma data.");
             return;
         }
         // The selected date is normalised the same way as in getDiaHorarioTrabalho, which creates
         // an empty day if none exists yet.
         Date a = DateUtil.strToDate(DateUtil.dateToStr(pnlDateChooserPanel.getSelectedDate().getTime()));
         DiaHorarioTrabalho d = getDiaHorarioTrabalho(a);
       // Only rows that belong to this day's list are removed; the table is then reloaded from the
       // remaining list.
       d.getPeriodosTrabalho().removeAll(hor);
       tblHorarios.addRows(d.getPeriodosTrabalho(), false);
    }

    /**
     * Unlike getDiaHorarioTrabalho, this matches with Date.equals after the dateToStr and
     * strToDate round trip. It only finds days whose stored date carries the same value after that
     * normalisation, and it adds the periods of every such day to the cleared table.
     */
    private void findAndExibeHorarios(Date a) {
        a = DateUtil.strToDate(DateUtil.dateToStr(a));
        tblHorarios.clear();
        for (Object o : diasTrabalho) {
            DiaHorarioTrabalho v = (DiaHorarioTrabalho) o;
            System.out.println(v.getDataHorTrab());
            if (v.getDataHorTrab().equals(a)) {
                tblHorarios.addRows(v.getPeriodosTrabalho(), false);
            }
        }
    }

    private void btnRemoverDefHoraActionPerformed() {
        // Removes the selected hora extra rows from the table; the entity only sees the change
        // through getHorasExtras on the next save.
        tblHorasExtras.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * New rows start with no TipoCalculoEvento. One is assigned by picking it in pnlTipoCalculo
     * while the row is selected.
     */
    private void btnAdicionarDefHoraActionPerformed() {
        HoraExtraHorTrab vo = new HoraExtraHorTrab();
        tblHorasExtras.addRow(vo);
    }

    private void initFields() {
        // The calendar shows one month at a time, and the frame itself listens to its selections.
        pnlDateChooserPanel = new DateChooserPanel();
        pnlDateChooserPanel.setShowOneMonth(true);
        scrollDatas.setViewportView(pnlDateChooserPanel);
        tblHorarios.setModel(new PeriodoHorTrabTableModel(null));
        tblHorarios.setColumnModel(new PeriodoHorTrabColumnModel());
        pnlDateChooserPanel.addSelectionChangedListener(this);
        tblHorarios.setReadWrite();
        pnlTipoCalculo.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        tblHorasExtras.setModel(new HorasExtrasHorTrabTableModel(null));
        tblHorasExtras.setColumnModel(new HorasExtrasHorTrabColumnModel());
        // Keeps pnlTipoCalculo in step with the selected hora extra row, and clears it when no row
        // is selected or the row has no calculation type yet.
        tblHorasExtras.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HoraExtraHorTrab horaExtra = (HoraExtraHorTrab) tblHorasExtras.getSelectedObject();
                if ((horaExtra != null) && (horaExtra.getTipoCalculo() != null)) {
                    pnlTipoCalculo.setCurrentObject(horaExtra.getTipoCalculo());
                    pnlTipoCalculo.currentObjectToScreen();
                } else {
                    pnlTipoCalculo.clear();
                }
            }
        });
        tblHorasExtras.setReadWrite();
        txtDescricao.setColuns(100);
        txtDescricaoEscalaDiferenciada.setColuns(300);
        txtDescricaoHorarioPrincipal.setColuns(200);
        txtDiaFolga.setColuns(200);
    }

    /**
     * Generates periods over the entered range from the weekday settings returned by
     * InformarPerTrabHorTrabFrame.getTempoGeneralizado. limparFeriados runs even when validation
     * fails, so holiday days already in the set can still be cleared.
     */
    private void btnInformarHorGeralActionPerformed() {
        try {
            if (isValidInformarHorarios()) {
                Date perInicial = txtPeriodoInicial.getInitialDate();
                Date perFinal = txtPeriodoFinal.getFinalDate();
                HashMap values = InformarPerTrabHorTrabFrame.getTempoGeneralizado();
                setTempoGeneralizado(perInicial, perFinal, values);
                enablePeriodos();
            }
            limparFeriados();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os horarios.");
        }
    }

    private void btnLimparHorariosActionPerformed() {
        // Drops every day and the table rows, and frees the period fields and the calendar bounds
        // through enablePeriodos(true).
        diasTrabalho.clear();
        tblHorarios.clear();
        enablePeriodos(true);
    }

    /**
     * Reads the start hour under key 30, the end hour under key 40 and the time type under
     * HORARIO_PRODUTIVO. For each Calendar.DAY_OF_WEEK number, from 1 for Sunday to 7 for
     * Saturday, it reads a Boolean that says whether that weekday gets a period.
     */
    private void setTempoGeneralizado(Date perInicial, Date perFinal, HashMap values) throws ExceptionService {
        Double horaInicial = (Double) values.get(30);
        Double horaFinal = (Double) values.get(40);
        Short periodoProdutivo = (Short) values.get(InformarPerTrabHorTrabFrame.HORARIO_PRODUTIVO);
        // Steps one day at a time while perInicial is strictly before perFinal, so a day whose
        // value equals perFinal is not processed. Example: with Monday and Wednesday marked, a
        // Monday-to-Friday range gives a period on Monday and on Wednesday only.
        while (perInicial.before(perFinal)) {
            GregorianCalendar tmp = new GregorianCalendar();
            tmp.setTime(perInicial);
            if ((Boolean) values.get(tmp.get(GregorianCalendar.DAY_OF_WEEK))) {
                DiaHorarioTrabalho d = getDiaHorarioTrabalho(perInicial);
                PeriodoHorTrab per = new PeriodoHorTrab();
                per.setDiaHorarioTrabalho(d);
                per.setHoraInicial(horaInicial);
                per.setHoraFinal(horaFinal);
                per.setTipoTempo(periodoProdutivo);
                // Periods are appended, so running the generator twice over the same range leaves
                // two identical periods on each marked day.
                d.getPeriodosTrabalho().add(per);
            }
            perInicial = DateUtil.nextDays(perInicial, 1);
        }
    }

    /**
     * Habilita ou desabilita o período utilizado para gerar o calendario.
     */
    @SuppressWarnings(value = "unchecked")
    private void enablePeriodos(boolean b) {
        txtPeriodoFinal.setEnabled(b);
        txtPeriodoInicial.setEnabled(b);
        // true frees both period fields and lifts the calendar bounds. false locks the fields and
        // bounds the calendar to the two period dates, which must both be set.
        if (b) {
            pnlDateChooserPanel.setMaxDate(null);
            pnlDateChooserPanel.setMinDate(null);
        } else {
            Date perInicial = txtPeriodoInicial.getInitialDate();
            Date perFinal = txtPeriodoFinal.getFinalDate();
            GregorianCalendar g1 = new GregorianCalendar();
            GregorianCalendar g2 = new GregorianCalendar();
            g1.setTime(perInicial);
            g2.setTime(perFinal);
            pnlDateChooserPanel.setMinDate(g1);
            pnlDateChooserPanel.setMaxDate(g2);
        }
    }

    /**
     * Shows its own error message, so callers only test the result.
     */
    private boolean isValidInformarHorarios() {
        Date perInicial = txtPeriodoInicial.getInitialDate();
        Date perFinal = txtPeriodoFinal.getFinalDate();
        if (perInicial == null) {
            DialogsHelper.showError("Informe o período Inicial.");
            return false;
        }
        if (perFinal == null) {
            DialogsHelper.showError("Informe o período Final.");
            return false;
        }
        return true;
    }

    @SuppressWarnings(value = "unchecked")
    private void enablePeriodos() {
    }

    /**
     * Asks the feriado service, through the "dataEFeriado" operation, whether the date is a
     * holiday for the logged-in company. Day, month and year are passed separately, and the result
     * is cast to Boolean.
     */
    private boolean isFeriado(Date perInicial) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dia", DateUtil.dayFromDate(perInicial));
        cq.setAttribute("mes", DateUtil.monthFromDate(perInicial));
        cq.setAttribute("ano", DateUtil.yearFromDate(perInicial));
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return ((Boolean) ServiceFactory.getServiceFeriado().execute(cq, "dataEFeriado")).booleanValue();
    }

    /**
     * Prepares every day in diasTrabalho for saving. It links the day to the entity and each
     * period to its day, and stores the sum of the period lengths. Example: periods 8–12 and 13–17
     * give 4 + 4 = 8.0. The list follows the set's iteration order.
     */
    private List<DiaHorarioTrabalho> getDiasHorarioTrabalho(HorarioTrabalho vo) {
        List aux = new ArrayList();
        for (Object o : diasTrabalho) {
            DiaHorarioTrabalho d = (DiaHorarioTrabalho) o;
            d.setHorarioTrabalho(vo);
            double total = 0.0d;
            for (PeriodoHorTrab p : d.getPeriodosTrabalho()) {
                p.setDiaHorarioTrabalho(d);
                total += (p.getHoraFinal() - p.getHoraInicial());
            }
            d.setTotalHorasDia(total);
            aux.add(o);
        }
        return aux;
    }

    /**
     * Links each hora extra row back to the entity before handing the table's rows to it.
     */
    private List<HoraExtraHorTrab> getHorasExtras(HorarioTrabalho vo) {
        for (Object o : tblHorasExtras.getObjects()) {
            ((HoraExtraHorTrab) o).setHorarioTrabalho(vo);
        }
        return tblHorasExtras.getObjects();
    }

    /**
     * Generates days from the expression text, starting at txtDataInicio. Replacing commas with
     * dots lets decimals be typed with a comma, so "8,5" parses as 8.5.
     */
    private void btnCalcularActionPerformed() {
        try {
            if ((txtExpressaoRegularHor.getText() == null) || (txtExpressaoRegularHor.getText().trim().length() == 0)) {
                DialogsHelper.showError("Informe a expressão Regular do horário.");
                txtExpressaoRegularHor.requestFocus();
            } else if (txtDataInicio.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data de início do horário.");
                txtDataInicio.requestFocus();
            } else {
                String str = txtExpressaoRegularHor.getText();
                str = str.replaceAll(",", ".");
                // Tokens from getListaHorarios feed setDiasTrabalho, which replaces diasTrabalho;
                // holiday days are then cleared when chcNaoProcessarHorarios is selected.
                List l = getListaHorarios(str);
                setDiasTrabalho(l, txtDataInicio.getCurrentDate());
                limparFeriados();
                DialogsHelper.showInfo("Dados calculados.");
            }
        } catch (ExceptionService | NumberFormatException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os horarios.");
        }
    }

    /**
     * Scans the characters into pilha. ')' emits the buffered text as a tipo 0 token, ';' emits a
     * non-empty buffer as a tipo 1 Double token, '(' is skipped, and everything else, spaces
     * included, is buffered. Example: "(8:12-13:17);1;" yields {"8:12-13:17", 0} then {1.0, 1}.
     */
    private List getListaHorarios(String text) {
        String pilha = "";
        char[] current = text.toCharArray();
        List aux = new LinkedList();
        for (int i = 0; i < current.length; i++) {
            char ch = current[i];
            if (ch == ')') {
                HashMap h = new HashMap();
                h.put("valor", pilha);
                h.put("tipo", 0);
                aux.add(h);
                pilha = "";
            } else if (ch == ';') {
                // A ';' right after ')' finds an empty buffer and adds nothing, which is why
                // "(shift);step;" forms work.
                if (pilha.trim().length() > 0) {
                    HashMap h = new HashMap();
                    // Throws NumberFormatException if the text before ';' is not numeric. The
                    // caller reports it as a processing error.
                    h.put("valor", new Double(pilha));
                    h.put("tipo", 1);
                    aux.add(h);
                    pilha = "";
                }
            } else if (ch == '(') {
                continue;
            } else {
                pilha += ch;
            }
        }
        // Any text left after the last ')' or ';' is not turned into a token.
        return aux;
    }

    /**
     * Always starts from a new set, so earlier days are discarded; with neither radio selected the
     * set stays empty. The period's final date bounds generation.
     */
    private void setDiasTrabalho(List<HashMap> l, Date inicial) {
        diasTrabalho = new HashSet();
        Date max = txtPeriodoFinal.getFinalDate();
        if (rdbFixo.isSelected()) {
            setHorarioFixo(l, diasTrabalho, inicial, max);
        } else if (rdbAlternado.isSelected()) {
            setHorarioVariavel(l, diasTrabalho, inicial, max);
        }
    }

    /**
     * Parses shift text into periods: '-' separates periods and ':' separates start hour from end
     * hour. Example: "8:12-13:17" adds 8.0–12.0 and 13.0–17.0, and "7.5:11" gives 7.5–11.0 after
     * the comma-to-dot step.
     */
    private void setPeriodos(DiaHorarioTrabalho current, Object value) {
        String[] part = value.toString().split("-");
        for (int i = 0; i < part.length; i++) {
            String st = part[i];
            String[] part2 = st.split(":");
            String hr1 = part2[0];
            String hr2 = part2[1];
            PeriodoHorTrab p = new PeriodoHorTrab();
            p.setDiaHorarioTrabalho(current);
            p.setHoraInicial(new Double(hr1));
            p.setHoraFinal(new Double(hr2));
            current.getPeriodosTrabalho().add(p);
        }
    }

    /**
     * Keeps the day entries but empties their periods, calling the feriado service once per day in
     * the set.
     */
    private void limparFeriados() throws ExceptionService {
        if (!chcNaoProcessarHorarios.isSelected()) {
            return;
        }
        for (Object o : diasTrabalho) {
            DiaHorarioTrabalho d = (DiaHorarioTrabalho) o;
            if (isFeriado(d.getDataHorTrab())) {
                d.getPeriodosTrabalho().clear();
            }
        }
    }

    /**
     * Cycles through the tokens until the date passes max. A tipo 1 token moves the date by its
     * value through DateUtil.nextDays and starts a new day, and a tipo 0 token adds its periods to
     * the current day. Example: "(8:12-13:17);1;" from D with max D+2 fills D, D+1 and D+2.
     */
    private void setHorarioFixo(List<HashMap> l, HashSet diasTrabalho, Date inicial, Date max) {
        if (l.isEmpty()) {
            return;
        }
        DiaHorarioTrabalho current = null;
        Date currentDate = inicial;
        int maxInd = 0;
        while (true) {
            for (HashMap h : l) {
                Integer tipo = (Integer) h.get("tipo");
                Object value = h.get("valor");
                if (tipo == 1) {
                    currentDate = DateUtil.nextDays(currentDate, ((Double) value).doubleValue());
                    current = null;
                }
                // Checked after each token, so the day reached by a step past max is not created.
                if (currentDate.after(max)) {
                    System.out.println("Nr dias calculados:" + diasTrabalho.size());
                    return;
                }
                // A step token creates its day at once, before any shift token is applied, so the
                // day exists even if the next token is another step.
                if (current == null) {
                    current = new DiaHorarioTrabalho();
                    current.setPeriodosTrabalho(new LinkedList());
                    current.setDataHorTrab(DateUtil.dataSemHora(currentDate));
                    diasTrabalho.add(current);
                }
                if (tipo == 0) {
                    setPeriodos(current, value);
                }
                // Caps the loop at 15000 token steps. In this generator only tipo 1 tokens move
                // the date, so for a list without them this cap is what ends the loop.
                if (++maxInd > 15000) {
                    System.out.println("Nr dias calculados:" + diasTrabalho.size());
                    return;
                }
            }
        }
    }

    /**
     * Like setHorarioFixo, but a tipo 0 token also moves the date. Its value goes to
     * DateUtil.nextDays from the current date, and the shift runs from the hour number of the old
     * date to that of the new one, so each shift starts where the previous token stopped.
     */
    private void setHorarioVariavel(List<HashMap> l, HashSet diasTrabalho, Date inicial, Date max) {
        if (l.isEmpty()) {
            return;
        }
        DiaHorarioTrabalho current = null;
        Date currentDate = inicial;
        int maxInd = 0;
        while (true) {
            for (HashMap h : l) {
                Integer tipo = (Integer) h.get("tipo");
                Object value = h.get("valor");
                if (tipo == 1) {
                    currentDate = DateUtil.nextDays(currentDate, ((Double) value).doubleValue());
                    current = null;
                }
                if (currentDate.after(max)) {
                    System.out.println("Nr dias calculados:" + diasTrabalho.size());
                    return;
                }
                if (current == null) {
                    current = new DiaHorarioTrabalho();
                    current.setPeriodosTrabalho(new LinkedList());
                    current.setDataHorTrab(DateUtil.dataSemHora(currentDate));
                    diasTrabalho.add(current);
                }
                if (tipo == 0) {
                    Date base = currentDate;
                    Date next = DateUtil.nextDays(base, new Double(value.toString()).doubleValue());
                    Double hrIn = DateUtil.getHorasEmNumero(base);
                    Double hrFim = DateUtil.getHorasEmNumero(next);
                    // An end hour below the start hour means the shift crossed midnight. Example:
                    // 20.0 to 8.0 adds 20.0–23.99 to the current day, and 0.0–8.0 to a new day
                    // dated from the end point.
                    if (hrFim < hrIn) {
                        PeriodoHorTrab p = new PeriodoHorTrab();
                        p.setHoraInicial(hrIn);
                        p.setHoraFinal(23.99d);
                        current.getPeriodosTrabalho().add(p);
                        current = new DiaHorarioTrabalho();
                        current.setPeriodosTrabalho(new LinkedList());
                        // The second half of a split shift is dated from its end date time, the
                        // next day, and the date moves forward only after this block.
                        current.setDataHorTrab(DateUtil.dataSemHora(next));
                        diasTrabalho.add(current);
                        p = new PeriodoHorTrab();
                        p.setHoraInicial(0.0d);
                        p.setHoraFinal(hrFim);
                        current.getPeriodosTrabalho().add(p);
                    } else {
                        // Periods built here get no day link; getDiasHorarioTrabalho sets it on
                        // every period when the screen is saved.
                        PeriodoHorTrab p = new PeriodoHorTrab();
                        p.setHoraInicial(hrIn);
                        p.setHoraFinal(hrFim);
                        current.getPeriodosTrabalho().add(p);
                    }
                    // Moving to next makes the following token start from this shift's end. The
                    // day created for a second half stays current, so a following tipo 0 token
                    // without a step adds to it.
                    currentDate = next;
                }
                if (++maxInd > 15000) {
                    System.out.println("Nr dias calculados:" + diasTrabalho.size());
                    return;
                }
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Called when a TipoCalculoEvento is picked in pnlTipoCalculo. It stores the pick on the
     * selected hora extra row, and does nothing when no row is selected.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (tblHorasExtras.getObjects() != null) {
            HoraExtraHorTrab e = (HoraExtraHorTrab) tblHorasExtras.getSelectedObject();
            if (e != null) {
                e.setTipoCalculo(((TipoCalculoEvento) pnlTipoCalculo.getCurrentObject()));
            }
        }
    }

    /**
     * Compares day, month and year only, so two values on the same day at 08:00 and 17:30 match.
     */
    private boolean verificarData(Date dataTrab, Date data) {
        Integer dia1 = 0;
        Integer mes1 = 0;
        Integer ano1 = 0;
        Integer dia2 = 0;
        Integer mes2 = 0;
        Integer ano2 = 0;
        dia1 = DateUtil.dayFromDate(dataTrab);
        dia2 = DateUtil.dayFromDate(data);
        mes1 = DateUtil.monthFromDate(dataTrab);
        mes2 = DateUtil.monthFromDate(data);
        ano1 = DateUtil.yearFromDate(dataTrab);
        ano2 = DateUtil.yearFromDate(data);
        if ((dia1.equals(dia2)) && (mes1.equals(mes2)) && (ano1.equals(ano2))) {
            return true;
        }
        return false;
    }

    /**
     * Selected: removes the Horário de Trabalho and Observações tabs. Otherwise it reinserts three
     * tabs at 0, 1 and 3; Swing's insertTab drops an existing tab for the same component first, so
     * the original order comes back: Horário, Horas Extras, Informacao, Observações, eSocial.
     */
    private void habilitarCamposAdicionais() {
        if (chcUtilizacaoExclusivaDP.isSelected()) {
            tabbedPane.remove(pnlDiaHorario);
            tabbedPane.remove(pnlObservacoes);
        } else {
            tabbedPane.insertTab("Horário de Trabalho", null, pnlDiaHorario, "Horário de Trabalho", 0);
            tabbedPane.insertTab("Horas Extras", null, pnlHoraExtra, "Horas Extras", 1);
            tabbedPane.insertTab("Observacoes", null, pnlObservacoes, "Observacoes", 3);
            tabbedPane.setSelectedComponent(pnlDiaHorario);
        }
    }

    /**
     * New records start flagged for exclusive DP use and active. The enablement checks run before
     * super.newAction(), so they read the frame state in force before the base class handles the
     * action.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcUtilizacaoExclusivaDP.setSelected(true);
        chcAtivo.setSelected(true);
        habilitarCamposAdicionais();
        verificarTipoJornadaTrabalho();
        verificarIntervaloFixo();
        liberarInfJornada();
        liberarFolga();
        super.newAction();
    }

    /**
     * Fills the weekly eSocial table. An empty table gets seven rows, built from getDia codes 2 to
     * 7 and then 1, with the second constructor argument 1 on the last two and 0 on the rest. If a
     * lookup fails midway, rows already added stay in the table.
     */
    private void carregarInformacao() {
        try {
            EsocTipoJornadaTrabalho tp = (EsocTipoJornadaTrabalho) cmbTipoJornada.getSelectedItem();
            if (tblInfoHorario.getObjects().isEmpty()) {
                InfoHorarioTrabalho segunda = new InfoHorarioTrabalho(getDia((short) 2), (short) 0);
                tblInfoHorario.addRow(segunda);
                InfoHorarioTrabalho terca = new InfoHorarioTrabalho(getDia((short) 3), (short) 0);
                tblInfoHorario.addRow(terca);
                InfoHorarioTrabalho quarta = new InfoHorarioTrabalho(getDia((short) 4), (short) 0);
                tblInfoHorario.addRow(quarta);
                InfoHorarioTrabalho quinta = new InfoHorarioTrabalho(getDia((short) 5), (short) 0);
                tblInfoHorario.addRow(quinta);
                InfoHorarioTrabalho sexta = new InfoHorarioTrabalho(getDia((short) 6), (short) 0);
                tblInfoHorario.addRow(sexta);
                InfoHorarioTrabalho sabado = new InfoHorarioTrabalho(getDia((short) 7), (short) 1);
                tblInfoHorario.addRow(sabado);
                InfoHorarioTrabalho domingo = new InfoHorarioTrabalho(getDia((short) 1), (short) 1);
                tblInfoHorario.addRow(domingo);
            } else if ((StaticObjects.getEmpresaRh().getPossuiIntegracaoPto().equals((short)1)) && (tp != null) && (tp.getCodigo().equals("3"))) {

                int ret = DialogsHelper.showQuestion("Horario ja Carregado, Deseja carregar uma nova sequencia ");
                if (ret == JOptionPane.YES_OPTION) {
                    InfoHorarioTrabalho segunda = new InfoHorarioTrabalho(getDia((short) 2), (short) 0);
                    tblInfoHorario.addRow(segunda);
                    InfoHorarioTrabalho terca = new InfoHorarioTrabalho(getDia((short) 3), (short) 0);
                    tblInfoHorario.addRow(terca);
                    InfoHorarioTrabalho quarta = new InfoHorarioTrabalho(getDia((short) 4), (short) 0);
                    tblInfoHorario.addRow(quarta);
                    InfoHorarioTrabalho quinta = new InfoHorarioTrabalho(getDia((short) 5), (short) 0);
                    tblInfoHorario.addRow(quinta);
                    InfoHorarioTrabalho sexta = new InfoHorarioTrabalho(getDia((short) 6), (short) 0);
                    tblInfoHorario.addRow(sexta);
                    InfoHorarioTrabalho sabado = new InfoHorarioTrabalho(getDia((short) 7), (short) 1);
                    tblInfoHorario.addRow(sabado);
                    InfoHorarioTrabalho domingo = new InfoHorarioTrabalho(getDia((short) 1), (short) 1);
                    tblInfoHorario.addRow(domingo);
                }
            } else {
                DialogsHelper.showInfo("Horario já carregado!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * The model receives the intervalo fixo flag when it is built, so verificarIntervaloFixo must
     * rebuild it whenever the box changes. The subclass repaints the table after every edit so
     * derived cells refresh.
     */
    private void initTable() {
        tblInfoHorario.setModel(new InfoHorarioTrabTableModel(new ArrayList(), chcHorarioIntervaloFixo.isSelectedFlag()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                tblInfoHorario.repaint();
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return super.isCellEditable(rowIndex, columnIndex);
            }

        });
        tblInfoHorario.setColumnModel(new InfoHorarioTrabColumnModel());
        tblInfoHorario.setAutoKeyEventListener(true);
        tblInfoHorario.setReadWrite();
        // Column 10 becomes a "Pesquisar" button column. Its listener is the table model itself,
        // so InfoHorarioTrabTableModel has to implement ContatoButtonColumnListener for this cast.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfoHorario, 10, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfoHorario.getModel());
    }

    /**
     * Shows the revezamento hours box and the escala diferenciada description on the Informacao do
     * Contrato tab only while their check boxes are selected.
     */
    private void verificarLiberarInformacoesHorariosVariaveis() {
        if (chcEscalaRevezamento.isSelected()) {
            pnlDiasFolgaTrabalhoRevezamento.setVisible(true);
        } else {
            pnlDiasFolgaTrabalhoRevezamento.setVisible(false);
        }
        if (chcEscalaDiferenciada.isSelected()) {
            lblDescricaoDiferenciada.setVisible(true);
            txtDescricaoEscalaDiferenciada.setVisible(true);
        } else {
            lblDescricaoDiferenciada.setVisible(false);
            txtDescricaoEscalaDiferenciada.setVisible(false);
        }
    }

    /**
     * Chooses the eSocial subtab from the jornada code. With no jornada selected, both subtabs are
     * removed and nothing else changes.
     */
    private void verificarTipoJornadaTrabalho() {
        if (cmbTipoJornada.getSelectedItem() == null) {
            tabbedHorarioDp1.remove(pnlJornadaVariavel1);
            tabbedHorarioDp1.remove(pnlHorarioSemanal1);
            return;
        }
        EsocTipoJornadaTrabalho tipoJornada = (EsocTipoJornadaTrabalho) cmbTipoJornada.getSelectedItem();
        // Codes "4", "5", "1" and "6" take the weekly table; every other code takes the Jornada
        // Variavel panel. verificarDadosJornadaFixa uses the same four codes to fill row totals.
        if (tipoJornada.getCodigo().equals("4")
                || (tipoJornada.getCodigo().equals("5")
                || (tipoJornada.getCodigo().equals("1")
                || (tipoJornada.getCodigo().equals("6"))))) {
            {
                // Inserting at index 0 each time does not duplicate the tab, since insertTab first
                // drops any tab already holding the same component.
                tabbedHorarioDp1.insertTab("Horario Semanal", null, pnlHorarioSemanal1, "Horario Semanal", 0);
                pnlHorarioSemanal1.setDontController();
                tabbedHorarioDp1.remove(pnlJornadaVariavel1);

                // The weekly table and its load button are editable only in states 1 and 2 of the
                // base frame.
                if((this.getCurrentState() != 2) && (this.getCurrentState() != 1)) {
                    btnInformacao1.setEnabled(false);
                    tblInfoHorario.setEnabled(false);
                } else {
                    btnInformacao1.setEnabled(true);
                    tblInfoHorario.setEnabled(true);
                }
            }
        } else {
            tabbedHorarioDp1.insertTab("Jornada Variavel", null, pnlJornadaVariavel1, "Jornada Variavel", 0);
            tabbedHorarioDp1.remove(pnlHorarioSemanal1);
            pnlJornadaVariavel1.setDontController();
            this.chcEnviarESocial.setReadOnly();
            // In state 0 every Jornada Variavel field is disabled. In any other state they are
            // enabled except txtCodigoInfo, which liberarCodigo controls; chcEnviarESocial is
            // disabled here and is not re-enabled in the other branch.
            if(this.getCurrentState() == 0) {
                this.chcEscalaRevezamento1.setEnabled(false);
                txtHorasTrabalhadas1.setEnabled(false);
                chcInformarJornada.setEnabled(false);
                txtHorasFolgas1.setEnabled(false);
                txtEntrada1.setEnabled(false);
                txtCodigoInfo.setEnabled(false);
                chcAlterarCodigoEsocial.setEnabled(false);
                chcEnviarESocial.setEnabled(false);
                txtInicioIntervalo1.setEnabled(false);
                txtFinalIntervalo1.setEnabled(false);
                txtSaida1.setEnabled(false);
                txtDuracaoJornada1236.setEnabled(false);
                txtDuracaoIntervalo1236.setEnabled(false);
            } else {
                this.chcEscalaRevezamento1.setEnabled(true);
                txtHorasTrabalhadas1.setEnabled(true);
                chcInformarJornada.setEnabled(true);
                txtHorasFolgas1.setEnabled(true);
                txtEntrada1.setEnabled(true);
                txtCodigoInfo.setEnabled(false);
                chcAlterarCodigoEsocial.setEnabled(true);
                txtInicioIntervalo1.setEnabled(true);
                txtFinalIntervalo1.setEnabled(true);
                txtSaida1.setEnabled(true);
                txtDuracaoJornada1236.setEnabled(true);
                txtDuracaoIntervalo1236.setEnabled(true);
            }
        }
    }

    private void liberarFolga() {
        verificarTipoJornadaTrabalho();
    }

    /**
     * Looks up the DiaSemana whose dia field equals the code. When none is found it throws an
     * ExceptionService whose message carcarInformacao shows to the user.
     */
    private DiaSemana getDia(Short diaSemana) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAODiaSemana().getVOClass());
        bc.and().equal("dia", diaSemana);
        DiaSemana dia = (DiaSemana) CoreService.executeSearchUniqueResult(bc);
        if(dia == null) {
            throw new ExceptionService("Dia da Semana não encontrado com o Codigo: " + diaSemana + ". Entre em contato com o Suporte Tecnico.");
        }
        return dia;
    }

    /**
     * Eşocial counterpart of verificarLiberarInformacoesHorariosVariaveis. Revezamento shows both
     * the hours box and the shift panel, and escala diferenciada shows the legal basis text.
     */
    private void verificarLiberarInformacoesHorariosVariaveisEsoc() {
        if (chcEscalaRevezamento1.isSelected()) {
            pnlDiasFolgaTrabalhoRevezamento1.setVisible(true);
            pnlHorarioRevezamento1.setVisible(true);
        } else {
            pnlDiasFolgaTrabalhoRevezamento1.setVisible(false);
            pnlHorarioRevezamento1.setVisible(false);

        }
        if (chcEscalaDiferenciada1.isSelected()) {
            lblDescricaoDiferenciada1.setVisible(true);
            txtDescricaoEscalaDiferenciada1.setVisible(true);
        } else {
            lblDescricaoDiferenciada1.setVisible(false);
            txtDescricaoEscalaDiferenciada1.setVisible(false);
        }
    }

    /**
     * Reuses esocHorario when one was loaded, so its identifier and infoHorario survive the save,
     * and otherwise starts a new object. The infoHorario itself is only written later, by
     * verificarJornada1236.
     */
    private EsocCadastroHorario createEsocCadastroHorario() {
        EsocCadastroHorario vo = esocHorario;
        if(vo == null) {
            vo = new EsocCadastroHorario();
        } else {
            vo = esocHorario;
        }
        // Only a positive identifier is copied, so a new record keeps a null identifier.
        if((txtIdEsocCadHorario.getLong() != null) && (txtIdEsocCadHorario.getLong() > 0)) {
            vo.setIdentificador(txtIdEsocCadHorario.getLong());
        }
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setPermiteFlexibilidade(chcHorarioPermiteFlexibilidade.isSelectedFlag());
        vo.setIntervaloHorarioFixo(chcHorarioIntervaloFixo.isSelectedFlag());
        vo.setEscalaRevezamento(chcEscalaRevezamento1.isSelectedFlag());
        vo.setHorasTrabalhadasRevezamento(txtHorasTrabalhadas1.getDouble());
        vo.setHorasFolgasRevezamento(txtHorasFolgas1.getDouble());
        vo.setEscalaDiferenciada(chcEscalaDiferenciada1.isSelectedFlag());
        vo.setDescricaoEscalaDiferenciada(txtDescricaoEscalaDiferenciada1.getText());
        vo.setInformarJornada(chcInformarJornada.isSelectedFlag());

        // Takes the table's rows as the weekly list and links each row back to this record, which
        // the save needs to persist the child rows.
        vo.setListaHorario(tblInfoHorario.getObjects());
        vo.setPossuiHoraNoturna(chcPossuiHoraNoturna.isSelectedFlag());
        for(InfoHorarioTrabalho i : vo.getListaHorario()) {
            i.setEsocCadastroHorario(vo);
        }
        vo.setEsocTipoContrato((EsocTipoContratoHorario) cmbTipoContratoParcial.getSelectedItem());
        vo.setTipoJornada((EsocTipoJornadaTrabalho) cmbTipoJornada.getSelectedItem());
        return vo;
    }

    /**
     * Reverse of createEsocCadastroHorario. It returns at once when the record has no eSocial
     * data, leaving those widgets as clearScreen left them.
     */
    private void mostrarCadastroHorarioEsoc(HorarioTrabalho h) {
        if (h.getEsocCadastroHorario() == null) {
            return;
        }
        EsocCadastroHorario vo = h.getEsocCadastroHorario();
        txtIdEsocCadHorario.setLong(vo.getIdentificador());
        chcHorarioPermiteFlexibilidade.setSelectedFlag(vo.getPermiteFlexibilidade());
        chcAtivo.setSelectedFlag(vo.getAtivo());
        chcHorarioIntervaloFixo.setSelectedFlag(vo.getIntervaloHorarioFixo());
        chcEscalaDiferenciada1.setSelectedFlag(vo.getEscalaDiferenciada());
        chcEscalaRevezamento1.setSelectedFlag(vo.getEscalaRevezamento());
        txtHorasFolgas1.setDouble(vo.getHorasFolgasRevezamento());
        txtHorasTrabalhadas1.setDouble(vo.getHorasTrabalhadasRevezamento());
        chcInformarJornada.setSelectedFlag(vo.getInformarJornada());
        chcEscalaDiferenciada1.setSelectedFlag(vo.getEscalaDiferenciada());
        txtDescricaoEscalaDiferenciada1.setText(vo.getDescricaoEscalaDiferenciada());
        chcPossuiHoraNoturna.setSelectedFlag(vo.getPossuiHoraNoturna());
        // The weekly rows are shown as stored; any new model built later by verificarIntervaloFixo
        // is built from these same objects.
        tblInfoHorario.addRows(vo.getListaHorario(), false);
        cmbTipoContratoParcial.setSelectedItem(vo.getEsocTipoContrato());
        // setSelectedItem fires the combo's item listener when the selection changes, which reruns
        // verificarTipoJornadaTrabalho.
        cmbTipoJornada.setSelectedItem(vo.getTipoJornada());
    }

    /**
     * For jornada codes "4", "1", "5" and "6", numbers the weekly rows and fills hour totals for
     * working rows. Records with no jornada type, or with other codes, pass through unchanged.
     */
    private void verificarDadosJornadaFixa(EsocCadastroHorario esoc) {
        if(esoc == null || esoc.getTipoJornada() == null) {
            return;
        }
        if (esoc.getTipoJornada().getCodigo().equals("4") || (esoc.getTipoJornada().getCodigo().equals("1")
                || (esoc.getTipoJornada().getCodigo().equals("5")) || (esoc.getTipoJornada().getCodigo().equals("6")))) {
            // Indexes follow the list order from 1, so removing or reordering rows renumbers them
            // on the next save.
            Integer indice = 1;
            for (InfoHorarioTrabalho i : esoc.getListaHorario()) {
                i.setIndice(indice.shortValue());
                indice++;
                // Only rows with folga 0 and informarCodigoEsocial 0 are recomputed; rows with
                // either flag set keep their stored totals. Both flags must be set on every row
                // for these equals calls.
                if (i.getFolga().equals((short) 0) && i.getInformarCodigoEsocial().equals((short) 0)) {
                    // Example: 08:00 to 17:00 with a 12:00 to 13:00 interval gives 9.0 − 1.0, so a
                    // total of 8.0 and an interval of 1.0, rounded to two decimals.
                    Double totalHoras = ToolDate.difBetweenDatesInHoursNumber(i.getHorarioInicial(), i.getHorarioFinal());
                    Double intervalo = ToolDate.difBetweenDatesInHoursNumber(i.getInicioIntervalo(), i.getFinalIntervalo());
                    i.setTotalHoras(ToolFormatter.arrredondarNumero(totalHoras - intervalo, 2));
                    i.setTotalIntervalo(ToolFormatter.arrredondarNumero(intervalo, 2));
                }
            }
        }
    }

    /**
     * Builds or updates the single-shift row for jornada code "2" from the Jornada Variavel fields
     * and computes its total. It does nothing when the company's integration flag is 0.
     */
    private void verificarJornada1236(EsocCadastroHorario esoc) {
        if(StaticObjects.getEmpresaRh().getPossuiIntegracaoPto().equals((short)0)) {
            return;
        }
        if((esoc != null) && (esoc.getTipoJornada() != null) && isEquals(esoc.getTipoJornada().getCodigo(), "2")) {
            InfoHorarioTrabalho i = null;
             // Reusing the loaded infoHorario keeps its identity and its pre-events across saves.
             if(esoc.getInfoHorario() == null) {
                i = new InfoHorarioTrabalho();
                } else {
                    i = esoc.getInfoHorario();
                    }
            i.setIndice((short) 1);
            i.setEnviarEsocial((short) 1);
            i.setHorarioInicial(txtEntrada1.getCurrentDate());
            i.setInicioIntervalo(txtInicioIntervalo1.getCurrentDate());
            i.setFinalIntervalo(txtFinalIntervalo1.getCurrentDate());
            i.setHorarioFinal(txtSaida1.getCurrentDate());
            i.setTotalIntervalo(txtDuracaoIntervalo1236.getDouble());
            i.setCodigoEsocial(txtCodigoInfo.getText());
            i.setInformarCodigoEsocial(chcAlterarCodigoEsocial.isSelectedFlag());
            i.setTotalHoras(0.0);
            i.setFolga((short) 0);
            // Both flags tested here come from the check boxes through createEsocCadastroHorario.
            // With informarJornada set, none of the times are shifted and the typed duration is
            // used as the total.
            if (esoc.getInformarJornada().equals((short) 0)) {
                if (esoc.getIntervaloHorarioFixo().equals((short) 1)) {
                    // A start hour above the end hour means the shift ends on the next day, so the
                    // end moves forward one day; a start at hour 0 skips this shift.
                    if ((getHora(i.getHorarioInicial()) != 0) && (getHora(i.getHorarioInicial()) > getHora(i.getHorarioFinal()))) {
                        i.setHorarioFinal(DateUtil.nextDays(i.getHorarioFinal(), 1));
                    }
                    // Interval shifts: an interval start hour above its end hour moves only the
                    // end. A start hour from 0 to 5 moves both ends, and an end at hour 0 moves
                    // the end.
                    if (getHora(i.getHorarioInicial()) != 0) {
                        if (getHora(i.getInicioIntervalo()) > getHora(i.getFinalIntervalo())) {
                            i.setFinalIntervalo(DateUtil.nextDays(i.getFinalIntervalo(), 1));
                        } else if (getHora(i.getInicioIntervalo()) >= 0 && getHora(i.getInicioIntervalo()) < 6) {
                            i.setInicioIntervalo(DateUtil.nextDays(i.getInicioIntervalo(), 1));
                            i.setFinalIntervalo(DateUtil.nextDays(i.getFinalIntervalo(), 1));
                        } else if (getHora(i.getFinalIntervalo()) == 0) {
                            i.setFinalIntervalo(DateUtil.nextDays(i.getFinalIntervalo(), 1));
                        }
                    }
                    // Example with all four times on one base day, 19:00–07:00 with a 00:00–01:00
                    // interval. The end and both interval ends move a day, giving interval 1.0,
                    // span 12.0, night parts 2.0 (22:00–00:00) and 4.0 (01:00–05:00).
                    Double tempoIntervalo = ContatoFormatUtil.arrredondarNumero(DateUtil.calcularDifHoras(i.getInicioIntervalo(), i.getFinalIntervalo()), 2);
                    Double tempoTrabalhado = ContatoFormatUtil.arrredondarNumero(DateUtil.calcularDifHoras(i.getHorarioInicial(), i.getHorarioFinal()), 2);
                    Double tempoNoturno1 = ContatoFormatUtil.arrredondarNumero(getQuantidadeHorasNoturnasAux(i.getHorarioInicial(), i.getInicioIntervalo()), 2);
                    Double tempoNoturno2 = ContatoFormatUtil.arrredondarNumero(getQuantidadeHorasNoturnasAux(i.getFinalIntervalo(), i.getHorarioFinal()), 2);
                    // Day hours are what remains of the span after both night parts and the
                    // interval; in the example 12 − 2 − 4 − 1 = 5.0.
                    tempoTrabalhado = ContatoFormatUtil.arrredondarNumero(tempoTrabalhado - tempoNoturno1 - tempoNoturno2 - tempoIntervalo, 2);
                    // Night hours are weighted by 1.142; in the example 6 × 1.142 = 6.852, rounded
                    // to 6.85.
                    Double horasNoturnas = ContatoFormatUtil.arrredondarNumero((tempoNoturno1 + tempoNoturno2) * 1.142, 2);
                    // The total is scaled by 60 here, whereas verificarDadosJornadaFixa stores
                    // unscaled differences. Example: (5.0 + 6.85) × 60 = 711.0, and the interval
                    // becomes 60.0.
                    i.setTotalHoras((ContatoFormatUtil.arrredondarNumero((tempoTrabalhado + horasNoturnas) * 60, 0)));
                    i.setTotalIntervalo(tempoIntervalo * 60);
                } else {
                    // Without a fixed interval the typed minutes are required; the runtime
                    // exception stops screenToCurrentObject before the entity is replaced.
                    if (i.getTotalIntervalo() == 0.00) {
                        throw new ExceptionRuntimeBase("Para Jornada,onde o intervalo não é Fixo, informar a duração em Minutos do Intervalo.");
                    }
                    if (getHora(i.getHorarioInicial()) > getHora(i.getHorarioFinal())) {
                        i.setHorarioFinal(DateUtil.nextDays(i.getHorarioFinal(), 1));
                    }
                    // Both interval times are replaced by the current date with no time, since
                    // only the interval length in minutes counts in this mode.
                    i.setInicioIntervalo(ToolDate.dataSemHora(new Date()));
                    i.setFinalIntervalo(ToolDate.dataSemHora(new Date()));
                    // Example: 22:00–06:00 with 60 minutes. The end moves a day, the span is 8.0,
                    // night hours are 7.0 (22:00–05:00) and day hours are 1.0.
                    Double tempoTrabalhado = ContatoFormatUtil.arrredondarNumero(Math.abs(DateUtil.calcularDifHoras(i.getHorarioInicial(), i.getHorarioFinal())), 2);
                    Double tempoNoturno = ContatoFormatUtil.arrredondarNumero(getQuantidadeHorasNoturnasAux(i.getHorarioInicial(), i.getHorarioFinal()), 2);
                    tempoTrabalhado = ContatoFormatUtil.arrredondarNumero((tempoTrabalhado - tempoNoturno),2);
                    // Continuing the example: (1.0 + 7 × 1.142) × 60 − 60 = 479.64, rounded to
                    // 480.0.
                    i.setTotalHoras((ContatoFormatUtil.arrredondarNumero(((tempoTrabalhado + (tempoNoturno * 1.142)) * 60) - i.getTotalIntervalo(), 0)));
                }
            } else {
                i.setTotalHoras(txtDuracaoJornada1236.getDouble());
            }
            // The row is attached last, after every field and total has been set.
            esoc.setInfoHorario(i);

        }
    }

    /**
     * Rebuilds the weekly model around the current rows with the new intervalo fixo flag, then
     * reapplies the button column. Field enablement only changes in states 1 and 2; in other
     * states the fields keep their current state.
     */
    private void verificarIntervaloFixo() {
        tblInfoHorario.setModel(new InfoHorarioTrabTableModel(tblInfoHorario.getObjects(), chcHorarioIntervaloFixo.isSelectedFlag()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                tblInfoHorario.repaint();
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return super.isCellEditable(rowIndex, columnIndex);
            }

        });
        tblInfoHorario.setColumnModel(new InfoHorarioTrabColumnModel());
        tblInfoHorario.setAutoKeyEventListener(true);
        tblInfoHorario.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfoHorario, 10, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfoHorario.getModel());
        // Fixed interval: interval times editable, minutes locked and jornada duration read-only.
        // Otherwise it is the reverse, with the jornada duration disabled; liberarInfJornada can
        // later re-enable it.
        if (this.getCurrentState() == 1 || this.getCurrentState() == 2) {
            if (chcHorarioIntervaloFixo.isSelected()) {
                txtInicioIntervalo1.setEnabled(true);
                txtFinalIntervalo1.setEnabled(true);
                txtDuracaoIntervalo1236.setEnabled(false);
                txtDuracaoJornada1236.setReadOnly();
                chcEnviarESocial.setEnabled(false);
            } else {
                txtInicioIntervalo1.setEnabled(false);
                txtFinalIntervalo1.setEnabled(false);
                txtDuracaoJornada1236.setEnabled(false);
                txtDuracaoIntervalo1236.setEnabled(true);
                chcEnviarESocial.setEnabled(false);
            }
        }
    }

    private boolean verificarIntervalo(EsocCadastroHorario esoc) {
        if(esoc.getInfoHorario() == null) {
        if(esoc.getIntervaloHorarioFixo().equals((short) 0)) {
            for (InfoHorarioTrabalho info : esoc.getListaHorario()) {
                if (info.getEnviarEsocial().equals((short) 1) && info.getTotalHoras() > 240.00 && info.getTotalIntervalo() == 0.00) {
                    DialogsHelper.showError("Para Jornada,onde o intervalo não é Fixo, informar a duração em Minutos do Intervalo.");
                    return false;
                } else if(info.getEnviarEsocial().equals((short) 1) && (getHora(info.getFinalIntervalo()) == 0) && (getHora(info.getHorarioFinal()) == 0)) {
                    DialogsHelper.showError("Hora final do Intervalo e Hora final do Horario não informado.");
                    return false;

                }
            }
        }
        for(InfoHorarioTrabalho info : esoc.getListaHorario()) {
            if(info.getEnviarEsocial().equals((short) 1) && (getHora(info.getFinalIntervalo()) == 0) && (getHora(info.getHorarioFinal()) == 0)) {
                DialogsHelper.showError("Hora final do Intervalo e Hora final do Horario não informado.");
                return false;

            }
        }
    }
        return true;
    }

    /**
     * Hour of day from 0 to 23 in the default time zone, used throughout to compare times
     * regardless of their date part.
     */
    private Integer getHora(Date horarioInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(horarioInicial);
        return g.get(GregorianCalendar.HOUR_OF_DAY);
    }

    /**
     * Counts the hours of a span that fall between 22:00 and 05:00, choosing a formula by the
     * start and end hours and by whether both fall on the same day of the year. Seconds are zeroed
     * on the copies used for the tests and the results.
     */
    private Double getQuantidadeHorasNoturnasAux(Date horaEntrada, Date horaSaida) {
        GregorianCalendar inicioHorario = new GregorianCalendar();
        inicioHorario.setTime(horaEntrada);
        inicioHorario.set(GregorianCalendar.SECOND, 00);

        GregorianCalendar finalHorario = new GregorianCalendar();
        finalHorario.setTime(horaSaida);
        finalHorario.set(GregorianCalendar.SECOND, 00);

        GregorianCalendar aux = new GregorianCalendar();
        GregorianCalendar aux2 = new GregorianCalendar();
        // Day-only span: the start after hour 5, the end before 22 and later than the start gives
        // 0.0, e.g. 08:00–17:00.
        if ((inicioHorario.get(GregorianCalendar.HOUR_OF_DAY) > 5)
                && ((finalHorario.get(GregorianCalendar.HOUR_OF_DAY) < 22)
                && ((inicioHorario.get(GregorianCalendar.HOUR_OF_DAY) < finalHorario.get(GregorianCalendar.HOUR_OF_DAY))))) {
            return 0.00;

        } else if ((inicioHorario.get(GregorianCalendar.HOUR_OF_DAY) > 5) && (finalHorario.get(GregorianCalendar.HOUR_OF_DAY) >= 22)) {
            aux.setTime(horaSaida);
            aux.set(GregorianCalendar.HOUR_OF_DAY, 22);
            aux.set(GregorianCalendar.MINUTE, 0);
            aux.set(GregorianCalendar.SECOND, 0);

            return DateUtil.calcularDifHoras(aux.getTime(), finalHorario.getTime());
        } else if ((inicioHorario.get(GregorianCalendar.DAY_OF_YEAR) != finalHorario.get(GregorianCalendar.DAY_OF_YEAR))) {
            if (inicioHorario.get(GregorianCalendar.HOUR_OF_DAY) < 22) {
                aux.setTime(horaEntrada);
                aux.set(GregorianCalendar.HOUR_OF_DAY, 22);
                aux.set(GregorianCalendar.MINUTE, 0);
                aux.set(GregorianCalendar.SECOND, 0);
            } else {
                aux.setTime(horaEntrada);
            }
            if (finalHorario.get(GregorianCalendar.HOUR_OF_DAY) > 5) {
                aux2.setTime(horaSaida);
                aux2.set(GregorianCalendar.HOUR_OF_DAY, 5);
                aux2.set(GregorianCalendar.MINUTE, 0);
                aux2.set(GregorianCalendar.SECOND, 0);
                finalHorario.setTime(aux2.getTime());
            }
            return DateUtil.calcularDifHoras(aux.getTime(), finalHorario.getTime());

        } else if ((inicioHorario.get(GregorianCalendar.HOUR_OF_DAY) < 5) && (finalHorario.get(GregorianCalendar.HOUR_OF_DAY) < 22)) {
            aux2.setTime(horaSaida);
            if (finalHorario.get(GregorianCalendar.HOUR_OF_DAY) >= 5) {
                aux2.set(GregorianCalendar.HOUR_OF_DAY, 5);
                aux2.set(GregorianCalendar.MINUTE, 0);
            } else {
                aux2.set(GregorianCalendar.HOUR_OF_DAY, finalHorario.get(GregorianCalendar.HOUR_OF_DAY));
            }
            aux2.set(GregorianCalendar.SECOND, 0);
            return DateUtil.calcularDifHoras(inicioHorario.getTime(), aux2.getTime());
        } else if ((inicioHorario.get(GregorianCalendar.HOUR_OF_DAY) == 0)) {
            if (finalHorario.get(GregorianCalendar.HOUR_OF_DAY) > 5) {
                aux2.setTime(horaSaida);
                aux2.set(GregorianCalendar.HOUR_OF_DAY, 5);
                aux2.set(GregorianCalendar.MINUTE, 0);
                aux2.set(GregorianCalendar.SECOND, 0);
            } else {
                aux2.setTime(horaSaida);
                aux2.set(GregorianCalendar.MINUTE, 0);
                aux2.set(GregorianCalendar.SECOND, 0);
            }
            return DateUtil.calcularDifHoras(inicioHorario.getTime(), aux2.getTime());
        } else {
            return 0.00;
        }
    }

    /**
     * After the base edit action, enables the eSocial fields directly by the intervalo fixo rule
     * that verificarIntervaloFixo applies, since that method only acts in states 1 and 2.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        txtEntrada1.setEnabled(true);
        txtSaida1.setEnabled(true);
        txtCodigoInfo.setEnabled(false);
        chcAlterarCodigoEsocial.setEnabled(true);
        btnInformacao1.setEnabled(true);
        tblInfoHorario.setEnabled(true);
        txtHorasTrabalhadas1.setEnabled(true);
        txtHorasFolgas1.setEnabled(true);
        chcInformarJornada.setEnabled(true);
        if (chcHorarioIntervaloFixo.isSelected()) {
            txtInicioIntervalo1.setEnabled(true);
            txtFinalIntervalo1.setEnabled(true);
            txtDuracaoIntervalo1236.setEnabled(false);
            txtDuracaoJornada1236.setReadOnly();
            chcEnviarESocial.setEnabled(false);
        } else {
            txtInicioIntervalo1.setEnabled(false);
            txtFinalIntervalo1.setEnabled(false);
            txtDuracaoJornada1236.setEnabled(false);
            txtDuracaoIntervalo1236.setEnabled(true);
            chcEnviarESocial.setEnabled(false);
        }

        // A record without eSocial data is marked active on edit, so the first save of its eSocial
        // part stores it as active.
        HorarioTrabalho vo = (HorarioTrabalho) currentObject;
        if(vo.getEsocCadastroHorario() == null) {
            chcAtivo.setSelected(true);
        }
        liberarCodigo();
    }

    /**
     * Ids 1 and 2 here are the values processOption dispatches on.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Evento de Alteração");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento de Exclusão");
        return Arrays.asList(op1, op2);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEventoAlteracao();
        } else if (option.getIdOption() == 2) {
            gerarEventoExclusao();
        }
    }

    /**
     * Opens the alteration pane for the current record, then reloads the record by primary key and
     * redisplays it so the screen shows what the pane stored.
     */
    private void gerarEventoAlteracao() {
        try {
            if(currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosAlteracaoEsocialPane.panelAlteracaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOHorarioTrabalho(),
                    ((HorarioTrabalho) currentObject).getIdentificador());
            this.callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same flow as gerarEventoAlteracao, but for the exclusion pane.
     */
    private void gerarEventoExclusao() {
        try {
            if(currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosExclusaoEsocialPane.panelExclusaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOHorarioTrabalho(),
                    ((HorarioTrabalho) currentObject).getIdentificador());
            this.callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only records with an infoHorario, the jornada code "2" row, have pre-events shown; otherwise
     * it returns silently.
     */
    private void visualizarEventos() {
        if(currentObject == null) {
            return;
        }
        HorarioTrabalho vo = (HorarioTrabalho) currentObject;

   if (((HorarioTrabalho) currentObject).getEsocCadastroHorario() != null && ((HorarioTrabalho) currentObject).getEsocCadastroHorario().getInfoHorario() != null) {
    PreEventosEsocialDialog.showDialog(vo.getEsocCadastroHorario().getInfoHorario());
   } else {
        return;
        }

    }

    /**
     * The manual duration field follows the check box; verificarJornada1236 reads that field only
     * while the box is selected.
     */
    private void liberarInfJornada() {
        if (this.chcInformarJornada.isSelected()) {
            this.txtDuracaoJornada1236.setEnabled(true);
        } else {
            this.txtDuracaoJornada1236.setEnabled(false);
        }
    }

    /**
     * State 0 always locks the code field. In other states it is editable only while
     * chcAlterarCodigoEsocial is selected, and verificarJornada1236 stores the box as the row's
     * informarCodigoEsocial flag.
     */
    private void liberarCodigo() {
        if(this.getCurrentState() == 0) {
            this.txtCodigoInfo.setEnabled(false);
            return;
        }
        if(this.chcAlterarCodigoEsocial.isSelected()) {
            this.txtCodigoInfo.setEnabled(true);
        } else {
            this.txtCodigoInfo.setEnabled(false);

    }

    }
    //Metodo destinado a resolver as exclusões dos Eventos.

     @Override
    public void deleteAction() throws ExceptionService {
          // A record without eSocial data takes the plain delete. Otherwise the eSocial rows are
          // checked first, and any pre-event in production whose event finished with success
          // status blocks deletion with a message.
          if(currentObject != null) {
            HorarioTrabalho h = (HorarioTrabalho) currentObject;
            if (h.getEsocCadastroHorario() == null) {
                super.deleteAction();
            } else {
               EsocCadastroHorario vo = h.getEsocCadastroHorario();
               // The single-shift row, when present, is the only one checked; the weekly list is
               // not inspected in this branch.
               if (vo.getInfoHorario() != null) {
                   for (EsocPreEvento e : vo.getInfoHorario().getPreEventosEsocial()) {
                                if (e.getEsocEvento() != null &&
                                e.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                                            && e.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                                    DialogsHelper.showError("Aviso ja enviado ao eSocial");
                                    return;
                            }
                      }
                // Deletion of a record with eSocial rows goes through the exclusaoHorarioTrabalho
                // service operation, with the entity passed under "vo".
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", currentObject);
                ServiceFactory.getServiceHorarioTrabalho().execute(r, "exclusaoHorarioTrabalho");
                } else if(!vo.getListaHorario().isEmpty()) {
                    for(InfoHorarioTrabalho in : vo.getListaHorario()) {
                    for (EsocPreEvento e : in.getPreEventosEsocial()) {
                        if (e.getEsocEvento() != null &&
                            e.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                            && e.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                            DialogsHelper.showError("Aviso ja enviado ao eSocial");
                            return;
                        }
                    }
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", currentObject);
                    ServiceFactory.getServiceHorarioTrabalho().execute(r, "exclusaoHorarioTrabalho");
                } else {
               super.deleteAction();
              }
           }
        }


    }

     /**
      * Removes the selected weekly rows from the table's list. The change reaches the entity only
      * when createEsocCadastroHorario reads the table on the next save.
      */
     private void removerHorario() {
        List<InfoHorarioTrabalho> infos = tblInfoHorario.getSelectedObjects();
        List<InfoHorarioTrabalho> toRemove = new LinkedList<>();
        for (InfoHorarioTrabalho info : infos) {
                toRemove.add(info);
        }
        tblInfoHorario.getObjects().removeAll(toRemove);
        tblInfoHorario.repaint();
    }

    // Declaração das Variveis do sistema.
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarDefHora;
    private ContatoButton btnCalcular;
    private ContatoButton btnInformacao1;
    private ContatoButton btnInformar;
    private ContatoButton btnLimparHorarios;
    private ContatoButton btnPesquisarEventos1236;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverDefHora;
    private ContatoCheckBox chcAlterarCodigoEsocial;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcDescartarApuracaoPonto;
    private ContatoCheckBox chcEnviarESocial;
    private ContatoCheckBox chcEscalaDiferenciada;
    private ContatoCheckBox chcEscalaDiferenciada1;
    private ContatoCheckBox chcEscalaRevezamento;
    private ContatoCheckBox chcEscalaRevezamento1;
    private ContatoCheckBox chcHorarioIntervaloFixo;
    private ContatoCheckBox chcHorarioPermiteFlexibilidade;
    private ContatoCheckBox chcHorarioSemIntervalo;
    private ContatoCheckBox chcInformarJornada;
    private ContatoCheckBox chcNaoProcessarHorarios;
    private ContatoCheckBox chcPossuiHoraNoturna;
    private ContatoCheckBox chcUtilizacaoExclusivaDP;
    private ContatoComboBox cmbTipoContratoParcial;
    private ContatoComboBox cmbTipoJornada;
    private ContatoComboBox cmbTurnoTrabalho;
    private ContatoButton contatoButton1;
    private ContatoCheckBox contatoCheckBox8;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoExpressao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane7;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblDescricao3;
    private ContatoLabel lblDescricaoDiferenciada;
    private ContatoLabel lblDescricaoDiferenciada1;
    private ContatoPanel pnlDescricaoPrincipal;
    private ContatoPanel pnlDiaHorario;
    private ContatoPanel pnlDiasFolgaTrabalhoRevezamento;
    private ContatoPanel pnlDiasFolgaTrabalhoRevezamento1;
    private ContatoPanel pnlHoraExtra;
    private ContatoPanel pnlHorarioColaborador;
    private ContatoPanel pnlHorarioRevezamento1;
    private ContatoPanel pnlHorarioSemanal1;
    private ContatoPanel pnlInfoHorario;
    private ContatoPanel pnlJornadaVariavel;
    private ContatoPanel pnlJornadaVariavel1;
    private ContatoPanel pnlObservacoes;
    private SearchEntityFrame pnlTipoCalculo;
    private ContatoRadioButton rdbAlternado;
    private ContatoRadioButton rdbFixo;
    private ContatoScrollPane scrollDatas;
    private ContatoTabbedPane tabbedHorarioDp;
    private ContatoTabbedPane tabbedHorarioDp1;
    private ContatoTabbedPane tabbedPane;
    private ContatoTable tblHorarios;
    private ContatoTable tblHorasExtras;
    private ContatoTable tblInfoHorario;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoInfo;
    private ContatoDateTextField txtDataCadastro;
    /**
     * Start date and time for the expression generators; btnCalcularActionPerformed requires it
     * before parsing.
     */
    private ContatoDateTimeTextField txtDataInicio;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoEscalaDiferenciada;
    private ContatoTextField txtDescricaoEscalaDiferenciada1;
    private ContatoTextField txtDescricaoHorarioPrincipal;
    private ContatoTextField txtDiaFolga;
    private ContatoDoubleTextField txtDuracaoIntervalo1236;
    private ContatoDoubleTextField txtDuracaoJornada1236;
    private ContatoTextField txtEmpresa;
    private ContatoTimeTextField txtEntrada1;
    /**
     * Holds the expression parsed by getListaHorarios; commas in it are read as decimal points.
     */
    private ContatoTextArea txtExpressaoRegularHor;
    private ContatoTimeTextField txtFinalIntervalo1;
    private ContatoDoubleTextField txtHorasFolgas;
    private ContatoDoubleTextField txtHorasFolgas1;
    private ContatoDoubleTextField txtHorasTrabalhadas;
    private ContatoDoubleTextField txtHorasTrabalhadas1;
    private ContatoLongTextField txtIdEsocCadHorario;
    private ContatoTimeTextField txtInicioIntervalo1;
    private ContatoTextArea txtObservacoes;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    private ContatoTimeTextField txtSaida1;
    // End of variables declaration//GEN-END:variables
}
