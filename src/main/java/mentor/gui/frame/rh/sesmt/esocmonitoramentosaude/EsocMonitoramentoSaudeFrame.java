/*
 * Swing panel that edits one health-monitoring record for a collaborator: the occupational exam
 * type, the ASO emission date and result, the ASO and PCMSO responsible physicians, and a list of
 * exam-data rows held by a child panel. currentObjectToScreen copies the record into the widgets
 * and keeps its update timestamp and pre-events in two fields. screenToCurrentObject later writes
 * those fields back into a newly built record, and isValidBeforeSave checks that built record.
 * afterShow must fill both combo boxes before the user picks from them. The option menu opens the
 * record's "Eventos Esocial", asks a service to generate an event, or opens the rectification
 * panel, and the last two then reload the record by its identifier.
 */
package mentor.gui.frame.rh.sesmt.esocmonitoramentosaude;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocMonSaudeDadosExame;
import com.touchcomp.basementor.model.vo.EsocMonitoramentoSaude;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocResultadoAso;
import com.touchcomp.basementor.model.vo.EsocTipoExameOcupacional;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class EsocMonitoramentoSaudeFrame extends BasePanel implements OptionMenuClass {

    /**
     * Not shown in any widget; it holds the loaded record's update timestamp so the rebuilt record
     * keeps it. clearScreen sets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pre-events of the loaded record, carried over in the same way. clearScreen sets it to an
     * empty list instead of null.
     */
    private List<EsocPreEvento> preEventosEsocial;

    private MentorComboBox cmbResultadoAso;
    private MentorComboBox cmbTipoExameOcupacional;
    /**
     * Child panel that owns the exam-data rows; this panel reads and writes them only through
     * setList and getList.
     */
    private EsocMonSaudeDadosExameFrame esocMonSaudeDadosExameFrame;
    private ContatoLabel lblDataEmissaoAso;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblResultadoAso;
    private ContatoLabel lblTipoExameOcupacional;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private SearchEntityFrame pnlEsocCadastroMedicoResponsavel;
    private SearchEntityFrame pnlMedicoResponsavelPcmso;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoAso;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields calls methods on the components it creates
     * and would throw a NullPointerException on null fields.
     */
    public EsocMonitoramentoSaudeFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The collaborator lookup is given its DAO and then built to search on "pessoa.nome" with
        // "identificador" as the key field; the meaning of the trailing 2 is defined by the
        // component.
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        // Both physician lookups query the same DAO, so either one can pick any physician
        // registration.
        pnlEsocCadastroMedicoResponsavel.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroMedicoResponsavel());
        pnlMedicoResponsavelPcmso.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocCadastroMedicoResponsavel());
        pnlEsocCadastroMedicoResponsavel.getLblCustom().setText("Médico Responsável ASO");
        pnlMedicoResponsavelPcmso.getLblCustom().setText("Médico Responsável PCMSO");
        // The combos get only their DAO here; their items are loaded later by updateComboBox in
        // afterShow.
        cmbTipoExameOcupacional.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocTipoExameOcupacional());
        cmbResultadoAso.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocResultadoAso());
    }

    /**
     * Grid rows from the top: 0 identifier label, 1 identifier, registration date and company, 2
     * collaborator, 3 to 8 label and field pairs, 9 and 10 the physicians, 11 the exam-data panel.
     * Every component anchors to the top-left.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblTipoExameOcupacional = new ContatoLabel();
        cmbTipoExameOcupacional = new MentorComboBox();
        lblDataEmissaoAso = new ContatoLabel();
        txtDataEmissaoAso = new ContatoDateTextField();
        lblResultadoAso = new ContatoLabel();
        cmbResultadoAso = new MentorComboBox();
        pnlEsocCadastroMedicoResponsavel = new SearchEntityFrame();
        pnlMedicoResponsavelPcmso = new SearchEntityFrame();
        esocMonSaudeDadosExameFrame = new EsocMonSaudeDadosExameFrame();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset puts a fixed gap between the identifier and the registration
        // date in row 1.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblTipoExameOcupacional.setText("Tipo Exame Ocupacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoExameOcupacional, gridBagConstraints);

        cmbTipoExameOcupacional.setMinimumSize(new Dimension(520, 25));
        cmbTipoExameOcupacional.setPreferredSize(new Dimension(520, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoExameOcupacional, gridBagConstraints);

        lblDataEmissaoAso.setText("Data de Emissão ASO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEmissaoAso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissaoAso, gridBagConstraints);

        lblResultadoAso.setText("Resultado ASO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblResultadoAso, gridBagConstraints);

        cmbResultadoAso.setMinimumSize(new Dimension(450, 25));
        cmbResultadoAso.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbResultadoAso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEsocCadastroMedicoResponsavel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlMedicoResponsavelPcmso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only component with non-zero weights, so the exam-data panel takes all extra
        // width and height, and the other components keep their preferred sizes in the top-left
        // corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(esocMonSaudeDadosExameFrame, gridBagConstraints);

        // The collaborator lookup is added last, but GridBagLayout places it by gridy, so it
        // appears in row 2, between the identifier row and the exam-type label. Adding order does
        // not affect its position.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With a null record nothing is copied, so the widgets and the two hidden fields keep
        // their previous values.
        final EsocMonitoramentoSaude vo = (EsocMonitoramentoSaude) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            preEventosEsocial = vo.getPreEventosEsocial();
            // setAndShowCurrentObject both stores and displays the referenced entity; the combos
            // instead select the entity object held by the record.
            pnlColaborador.setAndShowCurrentObject(vo.getColaborador());
            cmbTipoExameOcupacional.setSelectedItem(vo.getEsocTipoExameOcupacional());
            txtDataEmissaoAso.setCurrentDate(vo.getDataEmissaoAso());
            cmbResultadoAso.setSelectedItem(vo.getEsocResultadoAso());
            pnlEsocCadastroMedicoResponsavel.setAndShowCurrentObject(vo.getEsocCadastroMedicoResponsavel());
            pnlMedicoResponsavelPcmso.setAndShowCurrentObject(vo.getMedicoResponsavelPcmso());
            esocMonSaudeDadosExameFrame.setList(vo.getEsocMonSaudeDadosExame());
            // Runs after setList so the child panel starts at the first row of the list it just
            // received.
            esocMonSaudeDadosExameFrame.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call rather than editing the loaded one, so any field
        // not copied here is lost; dataAtualizacao and the pre-events are carried over from the
        // fields that currentObjectToScreen filled.
        final EsocMonitoramentoSaude vo = new EsocMonitoramentoSaude();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPreEventosEsocial(preEventosEsocial);
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setEsocTipoExameOcupacional((EsocTipoExameOcupacional) cmbTipoExameOcupacional.getSelectedItem());
        vo.setDataEmissaoAso(txtDataEmissaoAso.getCurrentDate());
        vo.setEsocResultadoAso((EsocResultadoAso) cmbResultadoAso.getSelectedItem());
        vo.setEsocCadastroMedicoResponsavel((EsocCadastroMedicoResponsavel) pnlEsocCadastroMedicoResponsavel.getCurrentObject());
        vo.setMedicoResponsavelPcmso((EsocCadastroMedicoResponsavel) pnlMedicoResponsavelPcmso.getCurrentObject());
        // The loop re-points every row at the new record built above. Otherwise each row would
        // still reference the object it was loaded with, or none if it is a new row. The cast is
        // unchecked because getList returns a raw list.
        for (EsocMonSaudeDadosExame e : (List<EsocMonSaudeDadosExame>) esocMonSaudeDadosExameFrame.getList()) {
            e.setEsocMonitoramentoSaude(vo);
        }
        // The same list instance returned by the child panel is stored in the record, not a copy
        // made here.
        vo.setEsocMonSaudeDadosExame(esocMonSaudeDadosExameFrame.getList());
        // Replaces currentObject, so any later reader sees only the fields copied in this method.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocMonitoramentoSaude();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The hidden update timestamp and pre-events are reset with the screen, so a new record
        // does not inherit those of the last record shown.
        dataAtualizacao = null;
        preEventosEsocial = new ArrayList<>();
    }

    /**
     * Validates currentObject, not the widgets, so the screen values must already have been copied
     * into it. A null currentObject throws here. Checks run in screen order; the first failure
     * shows its message, moves focus to that field when it has one, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        EsocMonitoramentoSaude vo = (EsocMonitoramentoSaude) currentObject;
        if (!TextValidation.validateRequired(vo.getColaborador())) {
            DialogsHelper.showError("Colaborador é obrigatório!");
            pnlColaborador.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEsocTipoExameOcupacional())) {
            DialogsHelper.showError("Tipo Exame Ocupacional é obrigatório!");
            cmbTipoExameOcupacional.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataEmissaoAso())) {
            DialogsHelper.showError("Data de Emissão ASO é obrigatório!");
            txtDataEmissaoAso.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEsocResultadoAso())) {
            DialogsHelper.showError("Resultado ASO é obrigatório!");
            cmbResultadoAso.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEsocCadastroMedicoResponsavel())) {
            DialogsHelper.showError("Médico Responsável é obrigatório!");
            pnlEsocCadastroMedicoResponsavel.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getMedicoResponsavelPcmso())) {
            DialogsHelper.showError("Médico Responsável PCMSO é obrigatório!");
            pnlMedicoResponsavelPcmso.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // A null or empty exam list is rejected. In a non-empty list, the first row without
        // procedimentos diagnósticos stops the check; no focus is moved, because the row lives in
        // the child panel.
        if (vo.getEsocMonSaudeDadosExame() != null && !vo.getEsocMonSaudeDadosExame().isEmpty()) {
            for (EsocMonSaudeDadosExame esocMonSaudeDadosExame : vo.getEsocMonSaudeDadosExame()) {
                if (!TextValidation.validateRequired(esocMonSaudeDadosExame.getEsocProcedimentosDiagnosticos())) {
                    DialogsHelper.showError("Procedimentos Diagnósticos é obrigatório nos itens!");
                return false;
                }
            }
        } else {
            DialogsHelper.showError("Informe ao menos um Dados do Exame!");
            return false;
        }
        return true;
    }

    /**
     * Any failure to load a combo ends the method with a FrameDependenceException.
     * ExceptionService means the query failed and ExceptionNotFound means there is nothing to
     * list. In either case the child panel's afterShow is not reached.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbTipoExameOcupacional.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Tipo Exame Ocupacional!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Tipo Exame Ocupacional não cadastrado. Entre em contato com o suporte técnico!");
        }
        // Runs only if the exam-type combo loaded successfully.
        try {
            cmbResultadoAso.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Resultado ASO!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Resultado ASO não cadastrado. Entre em contato com o suporte técnico!");
        }
        esocMonSaudeDadosExameFrame.afterShow();
    }

    /**
     * Fills the PCMSO physician from the one set on the HR company in StaticObjects. It runs after
     * super.newAction, so the default is applied on top of what the base action prepares. The user
     * can still change it.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlMedicoResponsavelPcmso.setAndShowCurrentObject(StaticObjects.getEmpresaRh().getMedicoResponsavelPcmso());
    }

    /**
     * Ids 4, 5 and 6 carry blank text and sit between the first entry and the two generation
     * entries. processOption handles only ids 1, 2 and 3, so choosing a blank entry does nothing.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        OptionMenu o1 = OptionMenu.newInstance().setIdOption(4).setTexto(" ");
        OptionMenu o2 = OptionMenu.newInstance().setIdOption(5).setTexto(" ");
        OptionMenu o3 = OptionMenu.newInstance().setIdOption(6).setTexto(" ");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento ");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Evento de Alteração");
        return Arrays.asList(op1, o1, o2, o3, op2, op3);
    }

    /**
     * Dispatches by option id. Any other id falls through with no action and no message.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEvento();
        } else if (option.getIdOption() == 3) {
            gerarAlteracao();
        }
    }

    /**
     * Opens the pre-events dialog only when the screen state is 0 and a record is loaded.
     * Otherwise it shows an informative message and returns. currentObject is cast to
     * InterfaceVOEsocial, so the record type must implement that interface.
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
     * Generates the event for the loaded record once. It needs state 0 and a record, and it
     * refuses a record that already has pre-events. Otherwise it sends the record, the user and
     * the logged company to the service operation "gerarEventoMonitoramento".
     */
    private void gerarEvento() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            // An existing pre-event is taken to mean the event was already generated, so a second
            // call only warns.
            if (!vo.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showWarning("Evento já Gerado");
                return;
            }
            // The attribute keys "vo", "usuario" and "empresa" are the names the service operation
            // reads.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", currentObject);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(request, "gerarEventoMonitoramento");
            DialogsHelper.showInfo("Evento criado com sucesso");
            // Reloads the record by its identifier so the screen shows what the service saved,
            // including new pre-events. The success message is shown before this reload, so a
            // failure here is reported after it.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocMonitoramentoSaude(), ((EsocMonitoramentoSaude) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Blocks only states 1 and 2; any other state is allowed. Unlike gerarEvento, it does not
     * require pre-events to be present or absent.
     */
    private void gerarAlteracao() {
        try {
            if ((getCurrentState() == 2) || (getCurrentState() == 1)) {
                DialogsHelper.showError("Status do Recurso não permite está Operação");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            // Opens the rectification panel for the record under the
            // ConstantsESocial.REGISTRO_2220 register. The record is reloaded afterwards so any
            // change made there appears on screen.
            EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_2220);
            // This reload goes through Service.simpleFindByPrimaryKey, and the result is shown by
            // calling currentObjectToScreen directly, while gerarEvento uses CoreService and
            // callCurrentObjectToScreen.
            currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocMonitoramentoSaude(), ((EsocMonitoramentoSaude) currentObject).getIdentificador());
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
