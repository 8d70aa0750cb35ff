/*
 * Edits a record for reopening non-periodic eSocial events, converting between an
 * EsocReaberturaEventos and its widgets: company group, reference period and a monthly versus
 * 13th-payroll choice. currentObjectToScreen and screenToCurrentObject convert in opposite
 * directions and share dataAtualizacao and preEventosEsocial, which no widget shows. Confirming
 * runs the base confirm step first and then criarLancamentoEsoc, which asks a service to generate
 * the event, reloads the record by identifier and redraws it. Generation happens only when the
 * record has no pre-events yet. A menu option opens a dialog listing the pre-events, but only when
 * the screen state is 0.
 */
package mentor.gui.frame.rh.eventosesocial.reaberturaeventosnaoperiodicos;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocReaberturaEventos;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class ReaberturaEventosNaoPeriodicosFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Timestamp kept from the loaded record so that screenToCurrentObject can write it back
     * unchanged, since no field on screen holds it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pre-events of the loaded record; replaced only when the loaded record has a non-empty list,
     * and set to an empty list by clearScreen.
     */
    List<EsocPreEvento> preEventosEsocial;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlGrupoEmpresa;
    private ContatoRadioButton rdbFolhaDec;
    private ContatoRadioButton rdbFolhaMensal;
    private ContatoPeriodTextField txtPeriodoReferencia;

    public ReaberturaEventosNaoPeriodicosFrame() {
        initComponents();
        // The DAO is set after initComponents because the search panel is only created there.
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());

    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlGrupoEmpresa = new SearchEntityFrame();
        rdbFolhaDec = new ContatoRadioButton();
        rdbFolhaMensal = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        txtPeriodoReferencia = new ContatoPeriodTextField();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // The group cannot be picked by the user; newAction fills it from the logged company.
        pnlGrupoEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);

        // The button group makes the two payroll radios mutually exclusive.
        contatoButtonGroup1.add(rdbFolhaDec);
        rdbFolhaDec.setText("Folha 13º");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the bottom row takes the spare vertical space, so rows 0 to 5 stay packed
        // at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(rdbFolhaDec, gridBagConstraints);

        contatoButtonGroup1.add(rdbFolhaMensal);
        rdbFolhaMensal.setText("Folha Mensal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(rdbFolhaMensal, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoReferencia, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EsocReaberturaEventos vo = (EsocReaberturaEventos) currentObject;
            // The identifier reaches the header only when it is positive, so a record with no id
            // or id 0 leaves the header unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();

            txtPeriodoReferencia.setPeriod(vo.getPeriodo());

            if (vo.getPreEventosEsocial() != null && (!vo.getPreEventosEsocial().isEmpty())) {
                preEventosEsocial = vo.getPreEventosEsocial();
            }

            // Any indicator other than the monthly constant selects the 13th-payroll button.
            if (vo.getIndicacaoApuracao().equals(ConstantsESocial.ESOC_FOLHA_MENSAL)) {
                rdbFolhaMensal.setSelected(true);
            } else {
                rdbFolhaDec.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        EsocReaberturaEventos vo = new EsocReaberturaEventos();
        // Only a positive identifier is copied, so a new record is built with its id unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        // The period field's final date is stored as the record's period.
        vo.setPeriodo(txtPeriodoReferencia.getFinalDate());

        if (preEventosEsocial != null && (!preEventosEsocial.isEmpty())) {
            vo.setPreEventosEsocial(preEventosEsocial);
        }
        // If the monthly radio is not selected, including when neither is, the annual constant is
        // stored.
        if (rdbFolhaMensal.isSelected()) {
            vo.setIndicacaoApuracao(ConstantsESocial.ESOC_FOLHA_MENSAL);
        } else {
            vo.setIndicacaoApuracao(ConstantsESocial.ESOC_FOLHA_ANUAL);
        }

        // A new object replaces currentObject on every call; only the fields set above carry over.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocReaberturaEventos();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New records default the company group to the logged company's group.
        pnlGrupoEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        pnlGrupoEmpresa.currentObjectToScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // Runs after the base confirm, so it works on whatever currentObject that step leaves in
        // place.
        criarLancamentoEsoc();
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Option 0 is the only id handled; the list from getOptions holds just that entry.
        if (option.getIdOption() == 0) {
            showEventosEsocial();
        }
    }

    private void showEventosEsocial() {
        // Only state 0 may open the dialog; any other state shows a message and stops.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) DialogsHelper.showInfo("Selecione um registro.");
        else PreEventosEsocialDialog.showDialog(vo);
    }

    private void criarLancamentoEsoc() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            // A record that already has pre-events returns silently, so confirming it again does
            // not generate a second event.
            if (vo.getPreEventosEsocial() != null && (!vo.getPreEventosEsocial().isEmpty())) {
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            // The service reads the record, user and logged company from this context under these
            // three keys.
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceEsocReaberturaEventos().execute(r, "gerarEventoReaberturaEvento");
            // Reloading by identifier brings back the pre-events the service attached, which
            // callCurrentObjectToScreen then stores in preEventosEsocial.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocReaberturaEventos(), ((EsocReaberturaEventos) currentObject).getIdentificador());
            callCurrentObjectToScreen();

            DialogsHelper.showInfo("Evento Gerado com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset after the base clear so that the next record starts with an empty, non-null list.
        preEventosEsocial = new ArrayList<>();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Expects screenToCurrentObject to have filled currentObject; checks group, then period,
        // then indicator, and stops at the first failure after showing a message and focusing that
        // field.
        EsocReaberturaEventos vo = (EsocReaberturaEventos) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getGrupoEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Informe o Grupo de Empresa");
            pnlGrupoEmpresa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Inoforme o Periodo de apuração");
            txtPeriodoReferencia.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicacaoApuracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Inidicativo");
            rdbFolhaDec.requestFocus();
            return false;
        }

        return true;
    }

}
