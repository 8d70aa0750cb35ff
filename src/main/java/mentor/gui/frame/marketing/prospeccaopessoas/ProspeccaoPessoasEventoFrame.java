/*
 * Swing panel that edits one ProspeccaoPessoasEvt: the event date, commercial phase, user, person,
 * optional relationship, notes and technical-sheet items. afterShow fills the phase combo, and
 * choosing a phase pushes that phase's technical-sheet model into the embedded
 * ModeloFichaTecnicaObjPanelFrame, whose table rows become the event's items.
 * screenToCurrentObject builds a fresh object from the widgets and isValidBeforeSave checks it.
 * confirmAction then attaches the chosen relationship, or builds a new RelacionamentoPessoa with
 * one open scheduling log when the create flag is 1. The inherited currentObject is the state
 * these steps pass along, so each step reads what the previous one stored.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvt;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvtItem;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaLog;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.relacionamentopessoa.ServiceRelacionamentoPessoa;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements the sub-resource controller interface, and its public setPessoa, toolbar getter and
 * button getters let code outside the panel preset the person and reach the confirm and delete
 * buttons.
 */
public class ProspeccaoPessoasEventoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());

    private ContatoCheckBox chcCriarRelacionamento;
    private ContatoComboBox cmbFaseComercial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private SearchEntityFrame pnlPessoaEvento;
    private SearchEntityFrame pnlRelacionamentoPessoa;
    private SearchEntityFrame pnlUsuario;
    private ContatoDateTimeTextField txtDataAgendamento;
    private ContatoDateTimeTextField txtDataEvento;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first, because initFields configures the search panels, toolbar and
     * technical-sheet panel that it creates; in the other order those fields would still be null.
     */
    public ProspeccaoPessoasEventoFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens(this);
        contatoLabel3 = new ContatoLabel();
        jLabel5 = new ContatoLabel();
        cmbFaseComercial = new ContatoComboBox();
        txtIdentificador = new IdentificadorTextField();
        txtDataEvento = new ContatoDateTimeTextField();
        contatoLabel4 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        chcCriarRelacionamento = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtDataAgendamento = new ContatoDateTimeTextField();
        pnlRelacionamentoPessoa = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        pnlPessoaEvento = new SearchEntityFrame();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        jLabel5.setText("Fase comercial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        cmbFaseComercial.setMinimumSize(new Dimension(400, 20));
        cmbFaseComercial.setPreferredSize(new Dimension(400, 20));
        // A combo box fires one item event for the deselected entry and one for the newly selected
        // one, so the handler can run twice per change; it only reads the current selection, so
        // both runs reach the same result.
        cmbFaseComercial.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFaseComercialItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbFaseComercial, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 3, 0);
        add(txtDataEvento, gridBagConstraints);

        contatoLabel4.setText("Data Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        chcCriarRelacionamento.setText("Criar relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcCriarRelacionamento, gridBagConstraints);

        contatoLabel1.setText("Data Agendamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel1.add(txtDataAgendamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlRelacionamentoPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlPessoaEvento, gridBagConstraints);

        contatoTabbedPane1.addTab("Relacionamento", contatoPanel1);
        contatoTabbedPane1.addTab("Detalhes", pnlFichaTecnica);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        contatoTabbedPane1.addTab("Observação", jScrollPane1);

        // The tabbed pane spans many grid columns, fills both directions and carries non-zero
        // weights, so it takes the space left under the header fields when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * The event itself is ignored and the work goes to the no-argument overload, which editAction
     * also calls directly without an event.
     */
    private void cmbFaseComercialItemStateChanged(ItemEvent evt) {
        cmbFaseComercialItemStateChanged();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ProspeccaoPessoasEvt vo = (ProspeccaoPessoasEvt) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            chcCriarRelacionamento.setSelectedFlag(vo.getCriarRelacionamento());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            txtObservacao.setText(vo.getObservacao());
            cmbFaseComercial.setSelectedItem(vo.getFaseComercial());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlPessoaEvento.setCurrentObject(vo.getPessoaEvento());
            pnlPessoaEvento.currentObjectToScreen();
            pnlRelacionamentoPessoa.setCurrentObject(vo.getRelacionamentoPessoa());
            pnlRelacionamentoPessoa.currentObjectToScreen();
            txtDataAgendamento.setCurrentDate(vo.getDataAgendamento());
            addRowsToTable(vo);

        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void screenToCurrentObject() {
        ProspeccaoPessoasEvt vo = new ProspeccaoPessoasEvt();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCriarRelacionamento(chcCriarRelacionamento.isSelectedFlag());
        vo.setDataEvento(txtDataEvento.getCurrentDate());
        vo.setFaseComercial((FaseComercial) cmbFaseComercial.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        vo.setPessoaEvento((Pessoa) pnlPessoaEvento.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setRelacionamentoPessoa((RelacionamentoPessoa) pnlRelacionamentoPessoa.getCurrentObject());
        // getItens also sets each table row's back-reference to this new object, so the items
        // point at the parent that will be saved.
        vo.setItensEvento(getItens(vo));
        vo.setDataAgendamento(txtDataAgendamento.getCurrentDate());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFichaTecOSProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbFaseComercial.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        ProspeccaoPessoasEvt vo = (ProspeccaoPessoasEvt) currentObject;
        vo.setRelacionamentoPessoa(getRelacionamentoPessoa(vo));
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List faseComerciais = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOFaseComercial(), "percentual");
            if (faseComerciais != null) {
                cmbFaseComercial.setModel(new DefaultComboBoxModel<>(faseComerciais.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as fases comerciais!" + ex.getMessage());
        }
        pnlFichaTecnica.afterShow();
    }

    private void initFields() {
        // Tells the technical-sheet panel to use prospecting models and ProspeccaoPessoasEvtItem
        // rows, and passes the item property names it should read and write. The model combo is
        // made read-only so the model changes only through the selected phase.
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.PROSPECCAO, ProspeccaoPessoasEvtItem.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "prospeccaoPessoasEvt", "vlrPadraoSelecionado");
        contatoToolbarItens1.setBasePanel(this);
        pnlRelacionamentoPessoa.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        pnlPessoaEvento.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlFichaTecnica.getCmbModFichaTecnica().setReadOnly();
    }

    private void cmbFaseComercialItemStateChanged() {
        // When the selected phase has a technical-sheet model, the model combo is cleared and then
        // set to that model. When there is no phase, or the phase has no model, the whole
        // technical-sheet panel is cleared instead, which removes any items shown for the previous
        // phase.
        FaseComercial fase = (FaseComercial) cmbFaseComercial.getSelectedItem();
        if ((fase != null) && (fase.getModeloFichaTecnica() != null)) {
            pnlFichaTecnica.getCmbModFichaTecnica().clear();
            pnlFichaTecnica.getCmbModFichaTecnica().setSelectedItem(fase.getModeloFichaTecnica());
        } else {
            pnlFichaTecnica.clearScreen();
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        ProspeccaoPessoasEvt vo = (ProspeccaoPessoasEvt) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in a fixed order: event date, phase, user, then person. The first missing value
     * shows a message, moves focus to its field and returns false, so only one error appears per
     * attempt.
     */
    public boolean isValidBeforeSave(ProspeccaoPessoasEvt vo) {
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe a data do Evento!");
            txtDataEvento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFaseComercial());
        if (!retValue) {
            DialogsHelper.showError("Informe a fase comercial!");
            cmbFaseComercial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Informe o usuário relacionado ao evento!");
            pnlUsuario.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoaEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe a pessoa relacionada ao evento!");
            pnlPessoaEvento.requestFocus();
            return false;
        }

        // Rejects a relationship whose person has a null or zero identifier, meaning a person not
        // yet stored. For example, a person created in this screen with identificador null fails
        // here. A relationship without any person, or no relationship at all, passes.
        if (vo.getRelacionamentoPessoa() != null && (vo.getRelacionamentoPessoa().getPessoa() != null && (vo.getRelacionamentoPessoa().getPessoa().getIdentificador() == null || vo.getRelacionamentoPessoa().getPessoa().getIdentificador() == 0l))) {
            DialogsHelper.showError("A pessoa ainda não está salva, pois foi criada diretamente neste recurso. Primeiro desmarque para gerar CRM nos eventos, salve a prospecção, edite e marque para gerar CRM novamente e salve.");
            return false;
        }
        // The technical-sheet panel validates the items, such as required values. Any exception it
        // throws counts as invalid, is logged, and is reported to the user as an information
        // dialog.
        try {
            retValue = pnlFichaTecnica.isValidBeforeItens(vo.getItensEvento());
            if (!retValue) {
                return false;
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showInfo("Erro ao validar os dados da ficha tecnica.");
            return false;
        }
        return retValue;
    }

    /**
     * Validates the events in list order and stops at the first invalid one, so only that event's
     * message is shown. An empty list returns true.
     */
    public boolean isValidBeforeSave(List<ProspeccaoPessoasEvt> list) {
        for (ProspeccaoPessoasEvt pp : list) {
            if (!isValidBeforeSave(pp)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        cmbFaseComercialItemStateChanged();
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    /**
     * Points every row in the technical-sheet table at the given parent, then returns the table's
     * objects as the event's items.
     */
    private List<ProspeccaoPessoasEvtItem> getItens(ProspeccaoPessoasEvt vo) {
        for (Object o : pnlFichaTecnica.getTblItensFichaTecnica().getObjects()) {
            ((ProspeccaoPessoasEvtItem) o).setProspeccaoPessoasEvt(vo);
        }
        return pnlFichaTecnica.getTblItensFichaTecnica().getObjects();
    }

    private void addRowsToTable(ProspeccaoPessoasEvt vo) {
        pnlFichaTecnica.getTblItensFichaTecnica().addRows(vo.getItensEvento(), false);
    }

    /**
     * Returns null when the phase or the person is missing. A relationship already on the event is
     * returned unchanged. Without one, a new relationship is built only when the create flag is
     * exactly 1; a null flag or any other value returns null. Example: phase set, person set, no
     * relationship and flag 1 gives a new relationship with one log; the same event with flag 0
     * gives null.
     */
    private RelacionamentoPessoa getRelacionamentoPessoa(ProspeccaoPessoasEvt vo) throws ExceptionService {

        if (vo.getFaseComercial() == null) {
            return null;
        }
        if (vo.getPessoaEvento() == null) {
            return null;
        }

        RelacionamentoPessoa r = vo.getRelacionamentoPessoa();

        if (r == null) {

            if ((vo.getCriarRelacionamento() == null) || (vo.getCriarRelacionamento() != (short) 1)) {
                return null;
            }

            r = new RelacionamentoPessoa();
            // The subject joins a fixed prefix, the phase description, a line break and the notes.
            // String concatenation writes a null observation as the text null.
            r.setAssunto("Proposta/Prospecção Pessoas " + vo.getFaseComercial().getDescricao() + "\n" + vo.getObservacao());
            r.setOrigemRel("ToolTipText");
            r.setClassificacaoMarketing(vo.getFaseComercial().getClassificacaoMarketing());
            r.setDataCadastro(new Date());
            r.setDataRelacionamento(vo.getDataEvento());
            // The contact email and the emails to send to come from the event person's active
            // email settings, read through the person utility.
            r.setEmailContato(CoreUtilityFactory.getUtilityPessoa().getPrimeiroEmailsAtivosEnviarRel(vo.getPessoaEvento()));
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setOrigemRel("Proposta/Prospecção Comercial");
            r.setEmailsEnviados((CoreUtilityFactory.getUtilityPessoa().getEmailsAtivosEnviarRel(vo.getPessoaEvento())));
            r.setPessoa(vo.getPessoaEvento());
            // The priority may be null if its lookup failed. The protocol number query can throw
            // ExceptionService, which aborts confirmAction.
            r.setPrioridadeMarketing(getPrioridadeMarketing());
            r.setProcedenciaSolicitacao(vo.getFaseComercial().getProcedenciaSolicitacao());
            // Reads the user's sector, so it relies on a non-null user, which isValidBeforeSave
            // requires.
            r.setSetor(vo.getUsuario().getSetorUsuario());
            r.setUsuario(vo.getUsuario());
            r.setNrProtocolo(findNrProtocolo());
            r.setSetor(vo.getFaseComercial().getSetorUsuario());
            r.setUsuarioAgendamento(vo.getUsuario());

            // Seeds the new relationship with one open scheduling entry (finalizado 0). Its
            // scheduled and start dates are both the scheduling date, and the event user is both
            // its owner and its scheduler. The entry points back to the relationship so the two
            // stay linked.
            List firstAgend = new ArrayList();
            RelacionamentoPessoaLog l = new RelacionamentoPessoaLog();
            l.setDataAgendamento(vo.getDataAgendamento());
            l.setDataInicial(vo.getDataAgendamento());
            l.setFinalizado((short) 0);
            l.setRelacionamentoPessoa(r);
            l.setUsuario(vo.getUsuario());
            l.setUsuarioAgendamento(vo.getUsuario());
            firstAgend.add(l);
            r.setAgendamentos(firstAgend);
        }
        return r;
    }

    /**
     * Sends currentObject, stored under a null attribute key, to the relationship service's
     * FIND_NR_PROTOCOLO command and casts the result to Long.
     */
    private Long findNrProtocolo() throws ExceptionService {
        Long nr = (Long) ServiceFactory.getServiceRelacionamentoPessoa().execute(CoreRequestContext.newInstance().setAttribute(null, currentObject), ServiceRelacionamentoPessoa.FIND_NR_PROTOCOLO);
        return nr;
    }

    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        txtDataEvento.setCurrentDate(new Date());
    }

    /**
     * Lets a caller preset the event person, showing it in the person finder as if it had been
     * searched.
     */
    public void setPessoa(Pessoa pes) {
        pnlPessoaEvento.setCurrentObject(pes);
        pnlPessoaEvento.currentObjectToScreen();
    }

    public ContatoToolbarItens getContatoToolbarItens() {
        return contatoToolbarItens1;
    }

    private PrioridadeMarketing getPrioridadeMarketing() {
        // Looks up the single marketing priority whose identificador is 3. On a lookup error it
        // logs and returns null, so the new relationship is built without a priority instead of
        // failing.
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPrioridadeMarketing().getVOClass());
            b.and().equal("identificador", 3L);
            PrioridadeMarketing p = (PrioridadeMarketing) Service.executeSearchUniqueResult(b);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            return null;
        }
    }

    public ContatoButton getBtnConfirmar() {
        return contatoToolbarItens1.getBtnConfirm();
    }

    public ContatoButton getBtnExcluir() {
        return contatoToolbarItens1.getBtnDelete();
    }

}
