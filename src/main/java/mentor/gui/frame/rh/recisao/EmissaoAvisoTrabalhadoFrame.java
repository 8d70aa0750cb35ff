/*
 * Form for editing an EmissaoAvisoTrabalhado record. The user picks a colaborador and a notice
 * type, then types the issue date; leaving that field derives the start, end, leave and payment
 * dates and the notice days. currentObjectToScreen and screenToCurrentObject copy data between the
 * widgets and the VO. Two fields carry the loaded pre-event list and update timestamp between
 * them, so a save keeps both. After a confirmed save, criarEventoEsocial may ask a service to
 * generate the eSocial event; menu options list events, generate event 2250 or rectify it. Edit
 * and delete first consult services that can refuse or take over the operation.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.EsocMtvCancAvPrevio;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoAvisoPrevio;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Works as a BasePanel for the record, as the entity listener for the colaborador finder and as
 * the source of the frame's option menu.
 */
public class EmissaoAvisoTrabalhadoFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    /**
     * Logger for service failures caught in afterShow, setarDatasRecisao, gerarEvento2250 and
     * retificarAviso; each failure is also shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded record. The widgets have no field for it, so it is kept here
     * from load to save.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pre-events of the loaded record. screenToCurrentObject puts them on each rebuilt VO.
     * clearScreen resets it to an empty list so that a new record never takes the previous
     * record's events.
     */
    List<EsocPreEvento> preEventosEsocial;

    /**
     * Creates new form EmissaoAvisoTrabalhadoFrame
     */
    public EmissaoAvisoTrabalhadoFrame() {
        // Widgets must exist before the steps below set their editability and configure the
        // colaborador finder.
        initComponents();
        // Start and admission dates are read-only: setarDatasRecisao computes the start date and
        // the colaborador fills in the admission date.
        desabilitarDatas();
        // Nothing is selected yet, so these calls make the cancellation fields and the
        // reduction-days field non-editable until the user acts.
        liberarCamposCancelamento();
        liberarInformacaoDiasReducao();
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // Configures the finder with a search on "pessoa.nome" and the key property
        // "identificador". The argument 2 is passed through to build unchanged.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(),
                new String[]{"pessoa.nome"},
                "identificador", 2);
        // Registers this panel so that objectChanged and objectFindChanged can fill the admission
        // date when a colaborador is chosen.
        pnlColaborador.addEntityChangedListener(this);
        // Starts the reduction days at 0, the value that isValidBeforeSave treats as missing when
        // the notice type requires it.
        txtDiasReducao.setInteger(0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        autoCompleteSearchColaboradorEntityFrame1 = new AutoCompleteSearchColaboradorEntityFrame();
        contatoDateTextField2 = new ContatoDateTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtEmissaoAviso = new ContatoDateTextField();
        txtInicioAviso = new ContatoDateTextField();
        txtFinalAviso = new ContatoDateTextField();
        txtDataAfastamento = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();
        cmbTipoAviso = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        chcCancelarAviso = new ContatoCheckBox();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtDataCancelamento = new ContatoDateTextField();
        cmbMotivoCancelamento = new ContatoComboBox();
        txtDataAdmissao = new ContatoDateTextField();
        contatoLabel7 = new ContatoLabel();
        txtDiasReducao = new ContatoIntegerTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtDiasAviso = new ContatoDoubleTextField();

        // The layout is a grid. Row 0 holds the header and row 1 the colaborador finder. Rows 2–3
        // hold the notice type, with the reduction days in column 8. Rows 4–5 hold the date and
        // day labels and fields, row 6 the cancel checkbox, and rows 7–8 the cancellation fields.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        contatoLabel1.setText("Emiss\u00e3o Aviso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Inicio Aviso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final Aviso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Losing focus on the issue date is the only trigger for recalculating the derived dates,
        // so typing a date and moving on fills the rest.
        txtEmissaoAviso.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEmissaoAvisoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmissaoAviso, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtInicioAviso, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtFinalAviso, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtDataAfastamento, gridBagConstraints);

        contatoLabel4.setText("Data Afastamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Data Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtDataPagamento, gridBagConstraints);

        // The notice-type combo spans eight columns and fills horizontally. Its 950-pixel minimum
        // keeps long type descriptions visible.
        cmbTipoAviso.setMinimumSize(new java.awt.Dimension(950, 25));
        cmbTipoAviso.setPreferredSize(new java.awt.Dimension(950, 25));
        // Any selection change in the notice type re-decides whether the reduction-days field can
        // be edited.
        cmbTipoAviso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoAvisoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoAviso, gridBagConstraints);

        contatoLabel6.setText("Tipo Aviso Trabalhado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        chcCancelarAviso.setText("Cancelar Aviso Previo");
        // Uses an ActionListener, so the cancellation fields switch editability when the checkbox
        // is clicked. currentObjectToScreen calls the same method itself after loading.
        chcCancelarAviso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcCancelarAvisoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(chcCancelarAviso, gridBagConstraints);

        contatoLabel8.setText("Data Cancelamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Motivo Cancelamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataCancelamento, gridBagConstraints);

        cmbMotivoCancelamento.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbMotivoCancelamento.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row lets it take the spare vertical space, which keeps the form
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(cmbMotivoCancelamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtDataAdmissao, gridBagConstraints);

        contatoLabel7.setText("Data Admiss\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        txtDiasReducao.setMinimumSize(new java.awt.Dimension(50, 18));
        txtDiasReducao.setPreferredSize(new java.awt.Dimension(50, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on the rightmost column takes the spare horizontal space, which keeps the
        // other columns at their preferred widths.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDiasReducao, gridBagConstraints);

        contatoLabel10.setText("Dias Redu\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Dias Aviso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(txtDiasAviso, gridBagConstraints);
    }

    /**
     * Re-applies the cancellation-field editability to match the new checkbox state.
     */
    private void chcCancelarAvisoActionPerformed(java.awt.event.ActionEvent evt) {
        liberarCamposCancelamento();
    }

    /**
     * Recalculates the derived dates from the issue date that was just edited.
     */
    private void txtEmissaoAvisoFocusLost(java.awt.event.FocusEvent evt) {
        setarDatasRecisao();
    }

    /**
     * Re-applies the reduction-days editability for the newly selected notice type.
     */
    private void cmbTipoAvisoItemStateChanged(java.awt.event.ItemEvent evt) {
        liberarInformacaoDiasReducao();
    }

    /**
     * Loads the current VO into the widgets. It reads the colaborador's admission date directly,
     * so the loaded record needs a colaborador. The header identifier is set only when the record
     * has a positive one. The pre-event list and update timestamp go into fields rather than
     * widgets. The last two calls re-apply editability from the loaded checkbox and type instead
     * of leaving the previous state.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            preEventosEsocial = vo.getPreEventosEsocial();
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtDataAdmissao.setCurrentDate(vo.getColaborador().getDataAdmissao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmissaoAviso.setCurrentDate(vo.getDataEmissaoAviso());
            txtInicioAviso.setCurrentDate(vo.getInicioAviso());
            txtFinalAviso.setCurrentDate(vo.getFinalAviso());
            txtDataAfastamento.setCurrentDate(vo.getDataAfastamento());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            cmbTipoAviso.setSelectedItem(vo.getTipoAviso());
            txtDiasReducao.setInteger(vo.getDiasReducao());
            chcCancelarAviso.setSelectedFlag(vo.getCancelarAviso());
            cmbMotivoCancelamento.setSelectedItem(vo.getMotivoCancelamentoAviso());
            txtDataCancelamento.setCurrentDate(vo.getDataCancelamento());
            txtDiasAviso.setDouble(vo.getDiasAviso());
            liberarCamposCancelamento();
            liberarInformacaoDiasReducao();
        }
    }

    /**
     * Builds a new VO on each call instead of changing the loaded one. This is why the pre-events
     * and update timestamp are copied from fields. Each pre-event's back-reference is pointed at
     * the new VO, so the events and the record stay linked when saved. Identifier 0 or null is
     * left unset.
     */
    @Override
    public void screenToCurrentObject() {
        EmissaoAvisoTrabalhado vo = new EmissaoAvisoTrabalhado();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        // An empty or null list is skipped, so the new VO keeps whatever pre-event collection it
        // was created with.
        if(preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setEmissaoAviso(vo);
            }
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissaoAviso(txtEmissaoAviso.getCurrentDate());
        vo.setInicioAviso(txtInicioAviso.getCurrentDate());
        vo.setFinalAviso(txtFinalAviso.getCurrentDate());
        vo.setDataAfastamento(txtDataAfastamento.getCurrentDate());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setTipoAviso((EsocTipoAvisoPrevio) cmbTipoAviso.getSelectedItem());
        vo.setDiasReducao(txtDiasReducao.getInteger());
        vo.setDiasAviso(txtDiasAviso.getDouble());
        vo.setCancelarAviso(chcCancelarAviso.isSelectedFlag());
        vo.setDataCancelamento(txtDataCancelamento.getCurrentDate());
        vo.setMotivoCancelamentoAviso((EsocMtvCancAvPrevio) cmbMotivoCancelamento.getSelectedItem());
        currentObject = vo;
    }

    /**
     * Every persistence operation of the base panel goes through the DAO for this record type.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado();
    }

    /**
     * Focus starts on the colaborador finder because the date calculation needs a colaborador
     * first.
     */
    @Override
    public void getFirstFocus() {
        this.pnlColaborador.requestFocus();
    }

    /**
     * Only these two date fields are fixed read-only; the end, leave and payment dates stay
     * editable after being calculated.
     */
    private void desabilitarDatas() {
        txtInicioAviso.setReadOnly();
        txtDataAdmissao.setReadOnly();
    }

    /**
     * Tests the checkbox's Swing selection state, so the date and motive can only be edited while
     * cancellation is ticked.
     */
    private void liberarCamposCancelamento() {
        if (chcCancelarAviso.isSelected()) {
            txtDataCancelamento.setEditable(true);
            cmbMotivoCancelamento.setEditable(true);
        } else {
            txtDataCancelamento.setEditable(false);
            cmbMotivoCancelamento.setEditable(false);
        }
    }

    /**
     * Checks the VO built from the screen in a fixed order: colaborador, issue, start, end, leave
     * and payment dates, notice type. It then checks reduction days for type code "2" and the
     * cancellation date and motive when cancellation is flagged. The first failure shows a
     * message, focuses the matching widget and returns false. For example, a record with no
     * payment date never reaches the notice-type check.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Informe o Colaborador");
            pnlColaborador.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissaoAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Emiss\u00e3o do Aviso");
            txtEmissaoAviso.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getInicioAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe o Inicio Aviso.");
            txtInicioAviso.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getFinalAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe o Final do Aviso");
            txtFinalAviso.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataAfastamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Afastamento");
            txtDataAfastamento.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataPagamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Pagamento");
            txtDataPagamento.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAviso());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Aviso");
            cmbTipoAviso.requestFocus();
            return retValue;
        }
        // Reduction days are required only for type code "2". The constructor's 0 counts as not
        // informed, so the user must enter a non-zero number.
        if (vo.getTipoAviso().getCodigo().equals("2")) {
            if (vo.getDiasReducao() == 0) {
                DialogsHelper.showError("Informe os dias de redu\u00e7\u00e3o do Aviso");
                txtDiasReducao.requestFocus();
                return false;
            }
        }
        // The cancellation flag is stored as a short, and only the value 1 makes the date and
        // motive required.
        if (vo.getCancelarAviso().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getDataCancelamento());
            if (!retValue) {
                DialogsHelper.showError("Informe a data de Cancelamento do Aviso");
                txtDataCancelamento.requestFocus();
                return retValue;
            }
            retValue = TextValidation.validateRequired(vo.getMotivoCancelamentoAviso());
            if (!retValue) {
                DialogsHelper.showError("Informe o Motivo de Cancelamento do Aviso.");
                cmbMotivoCancelamento.requestFocus();
                return retValue;
            }
        }
        return retValue;
    }

    /**
     * Fills both combos with every row of their tables once the panel is shown. On a service error
     * it logs and shows the message, and the combos keep their previous models.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection lista = null;
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoAviso());
            cmbTipoAviso.setModel(new DefaultComboBoxModel(lista.toArray()));
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMtvCancAvPrevio());
            cmbMotivoCancelamento.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Looks for vacation rows of the chosen colaborador whose enjoyment period contains the leave
     * date, inclusive at both ends. When one exists, the user is asked whether to continue. An
     * answer of 1 cancels the current action, resets the body panel's component state and clears
     * the screen, which drops the dates just calculated.
     */
    private void verificarColaboradorFerias() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOFeriasColaborador().getVOClass());
        bc.and().equal("periodoAqFeriasColab.colaborador", pnlColaborador.getCurrentObject());
        bc.and().lessEqual("dataGozoInicial", txtDataAfastamento.getCurrentDate());
        bc.and().greaterEqual("dataGozoFinal", txtDataAfastamento.getCurrentDate());
        List ret = Service.executeSearch(bc);
        if (ret != null && !ret.isEmpty()) {
            int resp = DialogsHelper.showQuestion("Colaborador est\u00e1 de Ferias. Deseja continuar?");
            if (resp == 1) {
                cancelAction();
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
                clearScreen();
            }
        }
    }

    /**
     * Derives the notice dates from the issue date. It stops with a message if no colaborador or
     * notice type is chosen. Adding to DAY_OF_WEEK on a GregorianCalendar moves the date by whole
     * days, so every offset below is a count of days. After the dates are set, it runs the
     * vacation check against the new leave date.
     */
    private void setarDatasRecisao() {
        try {
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Colaborador");
                pnlColaborador.requestFocus();
                return;
            }
            if (cmbTipoAviso.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Tipo de Aviso");
                cmbTipoAviso.requestFocus();
                return;
            }
            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            EsocTipoAvisoPrevio tipoAviso = (EsocTipoAvisoPrevio) cmbTipoAviso.getSelectedItem();
            GregorianCalendar g = new GregorianCalendar();
            // Needs a date in txtEmissaoAviso. It runs on focus lost even when the field is empty,
            // so nothing is calculated while the field has no date.
            if (txtEmissaoAviso.getCurrentDate() == null) {
                return;
            }
            g.setTime(txtEmissaoAviso.getCurrentDate());
            // Type code "4" uses a fixed 30-day notice. For issue day D: start is D+1, end is
            // D+30, days are 30, leave equals the end date, and payment is the end date plus 9
            // days, D+39.
            if (tipoAviso.getCodigo().equals("4")) {
                g.add(GregorianCalendar.DAY_OF_WEEK, 1);
                txtInicioAviso.setCurrentDate(g.getTime());
                g.add(GregorianCalendar.DAY_OF_WEEK, 29);
                txtFinalAviso.setCurrentDate(g.getTime());
                // Resets the calendar from the displayed end date, so the payment date is counted
                // from exactly what the field shows.
                g.setTime(txtFinalAviso.getCurrentDate());
                txtDiasAviso.setDouble(30.00);
                txtDataAfastamento.setCurrentDate(txtFinalAviso.getCurrentDate());
                g.add(GregorianCalendar.DAY_OF_WEEK, 9);
                txtDataPagamento.setCurrentDate(g.getTime());
            } else {
                // Any other type starts at D+1 and provisionally ends at D+31. getDiasAviso
                // measures service up to that provisional end.
                g.add(GregorianCalendar.DAY_OF_WEEK, 1);
                txtInicioAviso.setCurrentDate(g.getTime());
                g.add(GregorianCalendar.DAY_OF_WEEK, 30);
                txtFinalAviso.setCurrentDate(g.getTime());
                g.setTime(txtFinalAviso.getCurrentDate());
                // The length is capped at 89, so at most 90 days are shown. The shown count adds 1
                // because getDiasAviso subtracts one. Example: a result of 38 shows 39 days. A
                // result of 95 is capped to 89 and shows 90.
                Integer diasAviso = (getDiasAviso(g, colaborador, txtInicioAviso.getCurrentDate()) <= 89 ? getDiasAviso(g, colaborador, txtInicioAviso.getCurrentDate()) : 89);
                txtDiasAviso.setDouble(diasAviso + 1.0);
                // Moves back 30 days from D+31 to the start date D+1. The actual end is then D+1
                // plus diasAviso. With 38, it is D+39.
                g.add(GregorianCalendar.DAY_OF_WEEK, -30);
                // g1 keeps a copy of the start date. The leave and payment dates are counted from
                // it separately, because diasAviso may be replaced below.
                GregorianCalendar g1 = new GregorianCalendar();
                g1.setTime(g.getTime());
                g.add(GregorianCalendar.DAY_OF_WEEK, diasAviso);
                txtFinalAviso.setCurrentDate(g.getTime());
                // When the colaborador's union has the flag set to SIM, the leave date uses 29
                // days from the start instead of the computed length. The end date was already set
                // above, so it still reflects the full length. Example: start D+1 gives leave on
                // D+30 and payment on D+39.
                if(isEquals(colaborador.getSindicato().getCalcularAvisoPrevioTrabalho(), EnumConstantsMentorSimNao.SIM.getValue())){
                    diasAviso = 29;
                }
                g1.add(GregorianCalendar.DAY_OF_WEEK, diasAviso);
                txtDataAfastamento.setCurrentDate(g1.getTime());
                // Payment falls 9 days after the leave date, in both branches of this method.
                g1.add(GregorianCalendar.DAY_OF_WEEK, 9);
                txtDataPagamento.setCurrentDate(g1.getTime());
            }
            // Runs after the dates are filled, because the vacation search compares against the
            // leave date computed just above.
            verificarColaboradorFerias();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // 30 days plus 3 per full year of service, counted again up to the projected end of the notice
    private Integer getDiasAviso(GregorianCalendar g, Colaborador colaborador, Date dataInicioAviso) {
        // Counts whole years as the inclusive day count divided by 365, using integer division.
        // Example: if dataDiff up to the provisional end gives 1089, then 1090/365 = 2 years. The
        // start plus 2*3+30 = 36 days gives the projected date. If that date's difference is 1095,
        // then 1096/365 = 3 years, and the method returns 3*3+30-1 = 38.
        Integer diasDatas = CalculoEventoUtilities.dataDiff(colaborador.getDataAdmissao(), g.getTime()) + 1;
        diasDatas = diasDatas / 365;
        dataInicioAviso = DateUtil.nextDays(dataInicioAviso, (diasDatas * 3) + 30);
        Integer diasDatasNovaConf = CalculoEventoUtilities.dataDiff(colaborador.getDataAdmissao(), dataInicioAviso) + 1;
        diasDatasNovaConf = diasDatasNovaConf / 365;
        return ((diasDatasNovaConf * 3) + 30) - 1;
    }

    /**
     * The reduction-days field is editable only while the selected type has code "2". With no
     * selection it is locked. The typed value is kept when the field is locked.
     */
    private void liberarInformacaoDiasReducao() {
        if (cmbTipoAviso.getSelectedItem() == null) {
            txtDiasReducao.setEditable(false);
            return;
        }
        EsocTipoAvisoPrevio t = (EsocTipoAvisoPrevio) cmbTipoAviso.getSelectedItem();
        if (t.getCodigo().equals("2")) {
            txtDiasReducao.setEditable(true);
        } else {
            txtDiasReducao.setEditable(false);
        }
    }

    /**
     * Fills the admission date shown beside the notice dates when the finder reports a change. A
     * cleared finder leaves the previous date in place.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlColaborador)) {
            if (pnlColaborador.getCurrentObject() != null) {
                txtDataAdmissao.setCurrentDate(((Colaborador) pnlColaborador.getCurrentObject()).getDataAdmissao());
            }
        }
    }

    /**
     * Same admission-date fill as objectChanged, for changes made through the finder's search.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlColaborador)) {
            if (pnlColaborador.getCurrentObject() != null) {
                txtDataAdmissao.setCurrentDate(((Colaborador) pnlColaborador.getCurrentObject()).getDataAdmissao());
            }
        }
    }

    /**
     * Option ids 0, 1 and 2 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Evento Aviso Previo(2250)"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Retificar Aviso(2250)"));
        return aux;
    }

    /**
     * Sends menu ids to their actions: 0 lists the pre-events, 1 generates event 2250 and 2 starts
     * a rectification. Any other id does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption()==1) {
            gerarEvento2250();
        } else if (option.getIdOption()==0) {
            showEventosEsocial();
        }else if(option.getIdOption()==2){
            retificarAviso();
        }
    }

    /**
     * Opens the pre-event dialog for the loaded record, but only in screen state 0 and only when a
     * record is loaded. The record is passed as an InterfaceVOEsocial.
     */
    private void showEventosEsocial() {
        if(getCurrentState() != 0){
            DialogsHelper.showInfo("Status da Tela inv\u00e1lido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if(vo == null){
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    
    /**
     * Generates the 2250 event for the loaded record through the colaborador eSocial service. It
     * is refused in screen states 1 and 2 and when no record is loaded. If pre-events already
     * exist and there is no cancellation motive, it stops. If a motive exists, it asks for
     * confirmation, and an answer of 1 aborts. On success it reloads the record by identifier and
     * redisplays it, so new pre-events appear.
     */
    private void gerarEvento2250() {
        try {
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso n\u00e3o permite est\u00e1 Opera\u00e7\u00e3o");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
            // The record's pre-event collection is read directly here, so a loaded record is
            // expected to carry one.
            if (!vo.getPreEventosEsocial().isEmpty()) {
                if (vo.getMotivoCancelamentoAviso() == null) {
                    DialogsHelper.showError("Evento de Aviso Previo j\u00e1 criado.");
                    return;
                } else {
                    int ret = DialogsHelper.showQuestion("Deseja gerar um evento de cancelamento do Aviso Previo?");
                    if (ret == 1) {
                        return;
                    }
                }
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarAvisoPrevio");
            DialogsHelper.showInfo("Evento criado com sucesso");
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    /**
     * Opens the rectification panel for the loaded record's 2250 events. It then reloads the
     * record by identifier and redisplays it, so any rectification pre-events show up. It is
     * refused in screen states 1 and 2 and when nothing is loaded.
     */
    private void retificarAviso() {
        try {
            if (getCurrentState() == 2 || getCurrentState() == 1) {
                DialogsHelper.showError("Status do Recurso n\u00e3o permite est\u00e1 Opera\u00e7\u00e3o");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_2250);
            currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The record is saved first, so criarEventoEsocial works with the saved current object and its
     * identifier.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        criarEventoEsocial();
    }

    /**
     * Runs only when the company's RH setting for automating the worked notice equals 1. A
     * non-cancelled record that already has pre-events gets nothing new. A non-cancelled record
     * without them gets its event generated at once. A cancelled one needs a motive and a date and
     * then a confirmation; an answer of 1 aborts. Each generation reloads the record by identifier
     * and redisplays it.
     */
    private void criarEventoEsocial() throws ExceptionService {
        if (currentObject != null) {
            if (StaticObjects.getEmpresaRh().getAutomatizarAvisoTrabalhado().equals((short) 1)) {
                EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
                if (!vo.getPreEventosEsocial().isEmpty() && vo.getCancelarAviso().equals((short) 0)) {
                    return;
                }
                if (vo.getCancelarAviso().equals((short) 0)) {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", vo);
                    r.setAttribute("usuario", StaticObjects.getUsuario());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarAvisoPrevio");
                    currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
                    callCurrentObjectToScreen();
                } else {
                    // These checks run after the save has already happened, so missing
                    // cancellation data only skips event generation and does not undo the save.
                    if (vo.getMotivoCancelamentoAviso() == null) {
                        DialogsHelper.showError("Informe o motivo do cancelamento.");
                        return;
                    }
                    if (vo.getDataCancelamento() == null) {
                        DialogsHelper.showError("Informe a data do cancelamento.");
                        return;
                    } else {
                        int ret = DialogsHelper.showQuestion("Deseja gerar um evento de cancelamento do Aviso Previo?");
                        if (ret == 1) {
                            return;
                        }
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("vo", vo);
                    r.setAttribute("usuario", StaticObjects.getUsuario());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarAvisoPrevio");
                    currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmissaoAvisoTrabalhado(), ((EmissaoAvisoTrabalhado) currentObject).getIdentificador());
                    callCurrentObjectToScreen();
                }
            }
        }
    }

    /**
     * Clears the widgets through the base class, then empties the pre-event list so that the next
     * record saved does not take the previous one's events.
     */
    @Override
    public void clearScreen() {
        super.clearScreen(); 
        preEventosEsocial = new ArrayList();
    }

    /**
     * Decides how to delete. A record with no pre-events is deleted by the base class. If any
     * pre-event has an eSocial event flagged as production with success status, deletion stops
     * with a message. Otherwise, a record with pre-events is handed to the emission service's
     * "exclusaoEventoEmissaoAviso" operation under the key "emissao", not to the base delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if(currentObject != null){
            EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) currentObject;
            boolean semIntegracao = false;
            
            if(!vo.getPreEventosEsocial().isEmpty()){
                semIntegracao = true;
                for (EsocPreEvento e : vo.getPreEventosEsocial()) {
                    if(e.getEsocEvento() != null)
                        if(e.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue()))
                            if(e.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())){
                                DialogsHelper.showError("Aviso ja enviado ao eSocial");
                    return;    
                        } 
                }                
            }
            if (!semIntegracao) {
                super.deleteAction();
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("emissao", currentObject);
                CoreServiceFactory.getServiceEmissaoAvisoTrabalhado().execute(r, "exclusaoEventoEmissaoAviso");
            }             
        }     
    }

    /**
     * Asks the emission service whether the record can be edited. Only a result of 0 enters edit
     * mode. Any other value throws an ExceptionService saying the notice is already linked to a
     * termination. The returned value is unboxed, so the service must return an Integer.
     */
    @Override
    public void editAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        Integer retorno = (Integer) CoreServiceFactory.getServiceEmissaoAvisoTrabalhado().execute(r, "verificarEdicaoAviso");
        if(retorno.equals(0)){
            super.editAction();
        } else {
            throw new ExceptionService("Aviso j\u00e1 esta vinculado a uma rescisao.");
        }
    }

    /**
     * Widget fields created in initComponents; pnlCabecalho holds the identifier, company and
     * registration date that are copied to and from the VO.
     */
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame autoCompleteSearchColaboradorEntityFrame1;
    private contato.swing.ContatoCheckBox chcCancelarAviso;
    private contato.swing.ContatoComboBox cmbMotivoCancelamento;
    private contato.swing.ContatoComboBox cmbTipoAviso;
    private contato.swing.ContatoDateTextField contatoDateTextField2;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Colaborador finder whose selection drives the admission date, the date calculation and the
     * vacation search.
     */
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private contato.swing.ContatoDateTextField txtDataAdmissao;
    private contato.swing.ContatoDateTextField txtDataAfastamento;
    private contato.swing.ContatoDateTextField txtDataCancelamento;
    private contato.swing.ContatoDateTextField txtDataPagamento;
    /**
     * Holds the computed notice length as a double, 30 for type code "4" and up to 90 for the
     * other types.
     */
    private contato.swing.ContatoDoubleTextField txtDiasAviso;
    /**
     * Reduction days, started at 0 and editable only for type code "2".
     */
    private contato.swing.ContatoIntegerTextField txtDiasReducao;
    /**
     * Issue date; leaving this field starts the date derivation in setarDatasRecisao.
     */
    private contato.swing.ContatoDateTextField txtEmissaoAviso;
    private contato.swing.ContatoDateTextField txtFinalAviso;
    private contato.swing.ContatoDateTextField txtInicioAviso;

}
