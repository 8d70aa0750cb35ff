/*
 * Swing form for editing an EsocFechamentoEventosPeriodicos record: a company group, a responsible
 * person, a reference period, a monthly-or-13º payroll choice and six yes/no flags.
 * currentObjectToScreen and screenToCurrentObject copy these values between the widgets and the
 * record. The record's update timestamp and its pre-event list are kept in fields between those
 * two calls, so they survive the round trip. After confirmAction, if the record has no pre-events
 * yet, the service runs "gerarEventoReaberturaEvento", then the record is reloaded and shown
 * again. A menu option opens a dialog listing the record's pre-events.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentoeventosnaoperiodicos;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocFechamentoEventosPeriodicos;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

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

/**
 * Implementing OptionMenuClass lets the base screen build a menu from getOptions and send the
 * user's choice back through processOption.
 */
public class FechamentoEventosNaoPeriodicosFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * screenToCurrentObject builds a brand-new record and no widget shows this timestamp, so it is
     * kept here from the last loaded record; without it every save would write a null update date.
     */
    private Timestamp dataAtualizacao;
    /**
     * Holds the pre-events of the loaded record. clearScreen resets it to an empty list, and both
     * mapping methods copy it only when it is non-empty.
     */
    List<EsocPreEvento> preEventosEsocial;

    private ContatoCheckBox chc1200;
    private ContatoCheckBox chc1210;
    private ContatoCheckBox chc1250;
    private ContatoCheckBox chc1260;
    private ContatoCheckBox chc1270;
    private ContatoCheckBox chc1280;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlGrupoEmpresa;
    private SearchEntityFrame pnlPessoaResponsavel;
    private ContatoRadioButton rdbFolhaDec;
    private ContatoRadioButton rdbFolhaMensal;
    private ContatoPeriodTextField txtPeriodoReferencia;

    /**
     * initComponents must run first because it creates the two search panels that are given their
     * DAOs here.
     */
    public FechamentoEventosNaoPeriodicosFrame() {
        initComponents();
        // Each search panel looks up entities through the DAO it is given, so without it neither
        // panel can look anything up.
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlPessoaResponsavel.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    /**
     * GridBag rows from top to bottom: header (rows 0–1), company group (2), responsible person
     * (3), period label and field (4–5), the two radio buttons (6), then the checkboxes in rows
     * 7–12. chc1210 sits in row 8 and chc1250 in row 9, which differs from the order they are
     * created in.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlGrupoEmpresa = new SearchEntityFrame();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtPeriodoReferencia = new contato.swing.ContatoPeriodTextField();
        rdbFolhaMensal = new ContatoRadioButton();
        rdbFolhaDec = new ContatoRadioButton();
        chc1200 = new ContatoCheckBox();
        chc1250 = new ContatoCheckBox();
        chc1210 = new ContatoCheckBox();
        chc1260 = new ContatoCheckBox();
        chc1270 = new ContatoCheckBox();
        chc1280 = new ContatoCheckBox();
        pnlPessoaResponsavel = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // The user cannot pick the group here; newAction fills it from the logged-in company, and
        // loading a record fills it from that record.
        pnlGrupoEmpresa.setReadOnly();

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodoReferencia, gridBagConstraints);

        // Both radios share one button group, so selecting one clears the other. Nothing selects
        // either of them by default.
        contatoButtonGroup1.add(rdbFolhaMensal);
        rdbFolhaMensal.setText("Folha Mensal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(rdbFolhaMensal, gridBagConstraints);

        contatoButtonGroup1.add(rdbFolhaDec);
        rdbFolhaDec.setText("Folha 13º");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(rdbFolhaDec, gridBagConstraints);

        chc1200.setText("Possui informações de Remuneracao (1200)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(chc1200, gridBagConstraints);

        chc1250.setText("Possui informações de Aquisição Rural (1250)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(chc1250, gridBagConstraints);

        chc1210.setText("Possui Informações de Rendimentos (1210)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(chc1210, gridBagConstraints);

        chc1260.setText("Possui informações de comercialização de Produtos (1260)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(chc1260, gridBagConstraints);

        chc1270.setText("Possui contração de Trabalhadores Portuarios (1270)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(chc1270, gridBagConstraints);

        chc1280.setText("Possui informações da Desoneração da Folha (1280)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row takes up all spare vertical space, which keeps the whole
        // form pressed against the top of the panel.
        gridBagConstraints.weighty = 1.0;
        add(chc1280, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlPessoaResponsavel, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {

        // Nothing is loaded when there is no current object, so the widgets keep whatever they
        // already show.
        if (currentObject != null) {
            EsocFechamentoEventosPeriodicos vo = (EsocFechamentoEventosPeriodicos) currentObject;

            // The identifier is shown only when it is positive; a null or 0 id leaves the header's
            // previous value in place.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Each search panel needs setCurrentObject followed by its own currentObjectToScreen
            // before the entity appears in it.
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            pnlPessoaResponsavel.setCurrentObject(vo.getPessoaResponsavel());
            pnlPessoaResponsavel.currentObjectToScreen();

            txtPeriodoReferencia.setPeriod(vo.getPeriodoReferencia());
            chc1200.setSelectedFlag(vo.getPossuiInformacaoRemunecao());
            chc1210.setSelectedFlag(vo.getPossuiInformacaoRedimentos());
            chc1250.setSelectedFlag(vo.getPossuiInformacaoAquisicaoRural());
            chc1260.setSelectedFlag(vo.getPossuiInformacaoComercializacaoProdutos());
            chc1270.setSelectedFlag(vo.getPossuiContratacaoAvulsos());
            chc1280.setSelectedFlag(vo.getPossuiDesoneracaoFolha());

            // An empty or null list does not replace the field, so after clearScreen the field
            // stays an empty list instead of becoming null.
            if ((vo.getPreEventosEsocial() != null) && (!vo.getPreEventosEsocial().isEmpty())) {
                preEventosEsocial = vo.getPreEventosEsocial();
            }
            // Only the annual indicator selects the 13º radio; any other stored value selects the
            // monthly one.
            if (vo.getIndicativoApuracao().equals(ConstantsESocial.ESOC_FOLHA_ANUAL)) {
                rdbFolhaDec.setSelected(true);
            } else {
                rdbFolhaMensal.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built each time, so any value not set below is lost. That is why the
        // timestamp and the pre-events are restored from fields.
        EsocFechamentoEventosPeriodicos vo = new EsocFechamentoEventosPeriodicos();

        // A missing or non-positive header identifier leaves the new record without an id.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        // The record stores the end date of the chosen period, not its start date.
        vo.setPeriodoReferencia(txtPeriodoReferencia.getFinalDate());
        vo.setPossuiContratacaoAvulsos(chc1270.isSelectedFlag());
        vo.setPossuiDesoneracaoFolha(chc1280.isSelectedFlag());
        vo.setPossuiInformacaoAquisicaoRural(chc1250.isSelectedFlag());
        vo.setPossuiInformacaoComercializacaoProdutos(chc1260.isSelectedFlag());
        vo.setPossuiInformacaoRedimentos(chc1210.isSelectedFlag());
        vo.setPossuiInformacaoRemunecao(chc1200.isSelectedFlag());
        vo.setPessoaResponsavel((Pessoa) pnlPessoaResponsavel.getCurrentObject());

        // The list is attached only when it has entries, so a record saved from a cleared screen
        // gets no pre-event list set.
        if ((preEventosEsocial != null) && (!preEventosEsocial.isEmpty())) {
            vo.setPreEventosEsocial(preEventosEsocial);
        }

        // When neither radio is selected, for example on a new record where the user picked
        // nothing, the else branch runs and the indicator becomes ESOC_FOLHA_ANUAL.
        if (rdbFolhaMensal.isSelected()) {
            vo.setIndicativoApuracao(ConstantsESocial.ESOC_FOLHA_MENSAL);
        } else {
            vo.setIndicativoApuracao(ConstantsESocial.ESOC_FOLHA_ANUAL);
        }

        // Replaces the previous current object, so any of its fields not copied above are dropped.
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // The base panel uses this DAO for the record type edited here. criarLancamentoEsocial
        // fetches the same DAO again to reload the record.
        return CoreDAOFactory.getInstance().getDAOEsocFechamentoEventosPeriodicos();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    /**
     * After the base reset, the group is taken from the logged-in company and the responsible
     * person from the contact in the eSocial options. The user only needs to change them if they
     * differ.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlGrupoEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        pnlGrupoEmpresa.currentObjectToScreen();
        pnlPessoaResponsavel.setCurrentObject(StaticObjects.getOpcoesESocial().getPessoaContato());
        pnlPessoaResponsavel.currentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resetting the list keeps a previous record's pre-events from being attached to the next
        // record saved.
        preEventosEsocial = new ArrayList<>();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The base confirm runs first; event generation then works on the resulting current
        // object, and the reload below looks it up by its identifier.
        super.confirmAction();
        criarLancamentoEsocial();
    }

    /**
     * Runs event generation at most once per record. It does nothing when the record already has
     * pre-events, and it reloads the record so the screen shows what the service created.
     */
    private void criarLancamentoEsocial() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }

            // The cast to the interface is all the service call needs; the later reload casts back
            // to the concrete type to read the identifier.
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;

            // events already generated for this record
            if ((vo.getPreEventosEsocial() != null) && (!vo.getPreEventosEsocial().isEmpty())) {
                // Returns quietly with no message, so confirming a record that already has events
                // does not generate them again.
                return;
            }

            // The service reads the record, the current user and the logged company from these
            // named attributes, so the keys must match what the service method expects.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceEsocFechamentoEventosPeriodicos().execute(r, "gerarEventoReaberturaEvento");
            // The record is reloaded by primary key so that what the service attached, such as the
            // pre-events, is visible. callCurrentObjectToScreen then copies it into the widgets
            // and the preEventosEsocial field.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocFechamentoEventosPeriodicos(), ((EsocFechamentoEventosPeriodicos) currentObject).getIdentificador());
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Evento Gerado com sucesso!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList<>();
        // The id 0 given here is the value processOption checks, so the two must stay in step.
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            showEventosEsocial();
        }
    }

    private void showEventosEsocial() {
        // The dialog opens only when getCurrentState returns 0; any other state shows a message
        // and stops.
        if (!(getCurrentState() == 0)) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        // The cast runs before the null check, which is allowed because casting null gives null.
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order: group, then responsible person, then reference period. The
        // first missing value shows its message, moves focus to its field and stops the save.
        EsocFechamentoEventosPeriodicos vo = (EsocFechamentoEventosPeriodicos) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getGrupoEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Informe o Grupo Empresa");
            pnlGrupoEmpresa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaResponsavel());
        if (!retValue) {
            DialogsHelper.showError("Informe a pessoa Responsavel");
            pnlPessoaResponsavel.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoReferencia());
        if (!retValue) {
            DialogsHelper.showError("Informe o Periodo de Referencia");
            txtPeriodoReferencia.requestFocus();
            return false;
        }
        return true;
    }
}
