/*
 * Edits the single financial settings record tied to the logged-in company: which chart accounts
 * and management accounts are used for advance payments and receipts, GNRE and cheque
 * prescription, and how title advances are posted. On display, afterShow loads the existing record
 * by company and currentObjectToScreen fills the widgets. On save, screenToCurrentObject builds a
 * fresh record from them, isValidBeforeSave checks it and confirmAction persists it. The company
 * is held in the empresa field and is kept in step with its id and name boxes by empresaToScreen
 * and clearEmpresa. The management-entry flag is read-only on screen and can change only through
 * the password-gated option dialog.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

public class EmpresaFinanceiroFrame extends BasePanel implements ActionListener, FocusListener, TableObjectInitializer, TableObjectDeleteAction, OptionMenuClass {

    /**
     * Company picked through the id box or the search button; screenToCurrentObject copies this
     * object, not the box contents, into the record, so it must stay in step with the boxes.
     */
    private Empresa empresa;
    private TLogger logger = TLogger.get(this.getClass());
    private contato.swing.ContatoSearchButton btnPesquisarEmpresa;
    private contato.swing.ContatoCheckBox chkAlterLancamentoGerencial;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel36;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoButtonGroup groupAntecipacoes;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlAntecipacaoPagas;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlAntecipacaoRecebidas;
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlContaPrescricaoCheque;
    private SearchEntityFrame pnlGnre;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPlanoGerencialTituloAntecipado;
    private contato.swing.ContatoRadioButton rdbContaIndividual;
    private contato.swing.ContatoRadioButton rdbContaUnica;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoLongTextField txtIdentificadorEmpresa;
    private contato.swing.ContatoTextField txtNomeEmpresa;

    public EmpresaFinanceiroFrame() {
        // Widgets must exist before initProperties and initFields touch them, so initComponents
        // runs first.
        initComponents();
        initProperties();
        initTable();
        initFields();
        // The name box only shows the looked-up company; its id box is the editable input.
        txtNomeEmpresa.setReadOnly();
        // Read-only so this flag changes only through the password dialog in
        // alterarOpcoesAvancadas.
        chkAlterLancamentoGerencial.setReadOnly();
    }

    private void initComponents() {

        groupAntecipacoes = new contato.swing.ContatoButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoPanel36 = new contato.swing.ContatoPanel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtIdentificadorEmpresa = new contato.swing.ContatoLongTextField();
        txtNomeEmpresa = new contato.swing.ContatoTextField();
        btnPesquisarEmpresa = new contato.swing.ContatoSearchButton();
        chkAlterLancamentoGerencial = new contato.swing.ContatoCheckBox();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        pnlAntecipacaoPagas = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlAntecipacaoRecebidas = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlGnre = new SearchEntityFrame();
        pnlContaPrescricaoCheque = new mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbContaUnica = new contato.swing.ContatoRadioButton();
        rdbContaIndividual = new contato.swing.ContatoRadioButton();
        pnlPlanoGerencialTituloAntecipado = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setAutoscrolls(true);
        setLayout(new java.awt.GridBagLayout());

        contatoLabel3.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel36.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel36.add(contatoLabel7, gridBagConstraints);

        txtIdentificadorEmpresa.setToolTipText("Identificador da Empresa");
        // Losing focus here triggers the company lookup in txtIdentificadorEmpresaFocusLost.
        txtIdentificadorEmpresa.addFocusListener(this);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel36.add(txtIdentificadorEmpresa, gridBagConstraints);

        txtNomeEmpresa.setToolTipText("Nome da Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel36.add(txtNomeEmpresa, gridBagConstraints);

        btnPesquisarEmpresa.addActionListener(this);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel36.add(btnPesquisarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 0, 0);
        contatoPanel1.add(contatoPanel36, gridBagConstraints);

        // Its state is saved through alterLancGerGeradoMentor; on screen the user cannot edit it
        // directly.
        chkAlterLancamentoGerencial.setText("Alterar Lan\u00e7amentos Gerenciais gerados pelo sistema ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(chkAlterLancamentoGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane2.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        contatoTabbedPane2.setAutoscrolls(true);
        // Minimum and preferred size are both fixed, so the tabs keep 944 by 2000 pixels and the
        // outer panel scrolls instead of shrinking them.
        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(944, 2000));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(944, 2000));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        contatoPanel2.add(pnlAntecipacaoPagas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        contatoPanel2.add(pnlAntecipacaoRecebidas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        contatoPanel2.add(pnlGnre, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(pnlContaPrescricaoCheque, gridBagConstraints);

        // First tab, with the four account finders stacked in rows 0 to 3.
        contatoTabbedPane2.addTab("Contas Contábeis", contatoPanel2);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabilização"));

        // Both radios share one group, so at most one of them is selected; screenToCurrentObject
        // reads only rdbContaIndividual.
        groupAntecipacoes.add(rdbContaUnica);
        rdbContaUnica.setText("Conta Única de Antecipação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(rdbContaUnica, gridBagConstraints);

        groupAntecipacoes.add(rdbContaIndividual);
        rdbContaIndividual.setText("Conta de Antecipação Individual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(rdbContaIndividual, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlPlanoGerencialTituloAntecipado, gridBagConstraints);

        // Second tab: the posting mode radios above the management account finder for advanced
        // titles.
        contatoTabbedPane2.addTab("Antecipação de Títulos", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Spans 11 columns and fills both ways, so the tabs take all space below the header panel.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        // The search button is the only action source this panel registers.
        if (evt.getSource() == btnPesquisarEmpresa) {
            btnPesquisarEmpresaActionPerformed(evt);
        }
    }

    @Override
    public void focusGained(java.awt.event.FocusEvent evt) {
    }

    @Override
    public void focusLost(java.awt.event.FocusEvent evt) {
        // Only the company id box registers this listener.
        if (evt.getSource() == txtIdentificadorEmpresa) {
            txtIdentificadorEmpresaFocusLost(evt);
        }
    }

    private void txtIdentificadorEmpresaFocusLost(java.awt.event.FocusEvent evt) {
        txtIdentificadorEmpresaFocusLost();
    }

    private void btnPesquisarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarEmpresaActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // A null record, for example when afterShow found none for the company, leaves every
        // widget untouched.
        final EmpresaFinanceiro vo = (EmpresaFinanceiro) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // 0 = conta unica de antecipacao, 1 = conta individual
            if (vo.getFormaAntecipacaoTitulo().equals((short) 0)) {
                rdbContaUnica.setSelected(true);
            } else {
                rdbContaIndividual.setSelected(true);
            }
            // Sets the shared company field first so that empresaToScreen can fill, or clear when
            // null, the id and name boxes.
            empresa = vo.getEmpresa();
            empresaToScreen();
            // The stored flag is copied onto the read-only checkbox; only the password dialog can
            // change it afterward.
            chkAlterLancamentoGerencial.setSelectedFlag(vo.getAlterarLancGerGeradoMentor());
            pnlPlanoGerencialTituloAntecipado.setAndShowCurrentObject(vo.getPlanoGerencialTituloAntecipado());
            pnlAntecipacaoPagas.setAndShowCurrentObject(vo.getPcAntecipacaoPag());
            pnlAntecipacaoRecebidas.setAndShowCurrentObject(vo.getPcAntecipacaoRec());
            pnlGnre.setAndShowCurrentObject(vo.getPlanoGNRE());
            pnlContaPrescricaoCheque.setAndShowCurrentObject(vo.getContaPrescricaoCheque());
        }
    }

    @Override
    public void clearScreen() {
        // Only delegates; the empresa field is not reset here.
        super.clearScreen();
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the values set below reach the saved
        // record.
        final EmpresaFinanceiro vo = new EmpresaFinanceiro();
        vo.setIdentificador(txtIdentificador.getLong());
        // Individual maps to 1; in any other state, including neither radio selected, the value is
        // 0 (single account).
        if (rdbContaIndividual.isSelected()) {
            vo.setFormaAntecipacaoTitulo((short) 1);
        } else {
            vo.setFormaAntecipacaoTitulo((short) 0);
        }
        vo.setPlanoGerencialTituloAntecipado((PlanoContaGerencial) pnlPlanoGerencialTituloAntecipado.getCurrentObject());
        // Taken from the empresa field, which is null when the lookup failed or the box was
        // cleared; isValidBeforeSave rejects that case.
        vo.setEmpresa(empresa);
        vo.setAlterarLancGerGeradoMentor(chkAlterLancamentoGerencial.isSelectedFlag());
        vo.setPlanoGNRE((PlanoContaGerencial) pnlGnre.getCurrentObject());
        vo.setPcAntecipacaoPag((PlanoConta) pnlAntecipacaoPagas.getCurrentObject());
        vo.setPcAntecipacaoRec((PlanoConta) pnlAntecipacaoRecebidas.getCurrentObject());
        vo.setContaPrescricaoCheque((PlanoConta) pnlContaPrescricaoCheque.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        final EmpresaFinanceiro vo = (EmpresaFinanceiro) currentObject;
        // Only the company is required; every account finder may be left empty.
        retValue = TextValidation.validateRequired(vo.getEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Campo Empresa e Obrigatorio!");
            // Moves the cursor to the company id box so the user can enter one at once.
            txtIdentificadorEmpresa.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEmpresaFinanceiroDAO();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificadorEmpresa.requestFocus();
    }

    private void btnPesquisarEmpresaActionPerformed() {
        // Passes null instead of an id to EmpresaUtilities.findEmpresa; the outcome goes through
        // the same screen update and error handling as a typed id.
        findEmpresa(null);
    }

    private void findEmpresa(final Long id) {
        // On success the found company is shown; on either failure below the error is logged and
        // shown, and the company is cleared so the field and boxes stay consistent.
        try {
            empresa = EmpresaUtilities.findEmpresa(id);
            empresaToScreen();
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearEmpresa();
        }
    }

    private void empresaToScreen() {
        // A null company clears both boxes instead of leaving stale text.
        if (empresa != null) {
            txtIdentificadorEmpresa.setLong(empresa.getIdentificador());
            // Reads the name through the company's Pessoa; the company must have one or this line
            // fails.
            txtNomeEmpresa.setText(empresa.getPessoa().getNome());
        } else {
            clearEmpresa();
        }
    }

    private void clearEmpresa() {
        // Resets the shared field together with both boxes, so a later save sees no company.
        empresa = null;
        txtIdentificadorEmpresa.clear();
        txtNomeEmpresa.clear();
    }

    private void txtIdentificadorEmpresaFocusLost() {
        // Only a positive id starts a lookup; for example an empty box (null) or 0 clears the
        // company without querying.
        if (txtIdentificadorEmpresa.getLong() != null && txtIdentificadorEmpresa.getLong() > 0) {
            findEmpresa(txtIdentificadorEmpresa.getLong());
        } else {
            clearEmpresa();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The success message is shown only when the parent save completes without throwing.
            super.confirmAction();
            ContatoDialogsHelper.showInfo("Saia do sistema para que as alteracoes tenham efeito.");
        } catch (ExceptionService ex) {
            // A failure whose message contains the unique key name is replaced by a readable
            // duplicate-company error; any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EMPRESA_FINANCEIRA")) {
                throw new ExceptionService("Ja existe uma empresa Financeira cadastrada para esta empresa.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Looks up the record whose empresa equals the logged-in company and expects at most
            // one; the result, which may be null, becomes the current object before it is shown.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Lookup failures are logged and rethrown as a frame dependency error with the service
            // message appended.
            throw new FrameDependenceException("Erro ao pesquisar a empresa." + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Same unique lookup as afterShow; a new record is refused when one already exists for the
        // logged-in company, keeping one record per company.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("So pode haver um registro cadastrado.");
        }
    }

    @Override
    public void print() throws ExceptionService {
    }

    private void initProperties() {
        // Preferred and actual size are set together to 1160 by 1916 pixels, which fits the
        // 2000-pixel-tall tab area plus header.
        setPreferredSize(new Dimension(1160, 1916));
        setSize(new Dimension(1160, 1916));
    }

    private void initTable() {
    }

    @Override
    public List<Object> initializeTableObjects(Component source, List<Object> contas) {
        // Returns the given list unchanged; this panel adds no setup for table rows.
        return contas;
    }

    @Override
    public List<Object> deleteBeforeAction(List<Object> contas, Object source) {
        // Returns the list unchanged, so every selected row is deleted with no extra step.
        return contas;
    }

    private void initFields() {
        // Each finder gets its DAO plus one filter, ativo equal to the SIM value, so only active
        // accounts can be picked; the two management finders use the management account DAO.
        pnlPlanoGerencialTituloAntecipado.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))}));
        pnlPlanoGerencialTituloAntecipado.getLblCustom().setText("Plano Gerencial Titulo Antecipado");
        // The two advance finders search the chart of accounts DAO, matching the PlanoConta casts
        // in screenToCurrentObject.
        pnlAntecipacaoPagas.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))}));
        pnlAntecipacaoPagas.getLblCustom().setText("Plano Conta Antecipacao Pagas");
        pnlAntecipacaoRecebidas.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))}));
        pnlAntecipacaoRecebidas.getLblCustom().setText("Plano Conta Antecipacao Recebidas");
        pnlGnre.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))}));
        pnlGnre.getLblCustom().setText("Plano Conta Gerencial GNRE");
        // The cheque prescription finder is a specialized account finder; here only its label is
        // set.
        pnlContaPrescricaoCheque.getLblCustom().setText("Plano Conta Prescricao Cheque");
    }

    @Override
    public List getOptions() {
        // One menu entry with id 1, matched by processOption.
        LinkedList aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Liberar opcoes"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 are ignored.
        if (option.getIdOption() == 1) {
            alterarOpcoesAvancadas();
        }
    }

    // Opcoes avancadas liberadas somente mediante senha
    private void alterarOpcoesAvancadas() {
        String password = DialogsHelper.showInputPassword("Informe a senha");
        // Cancelling the prompt yields null and ends here with no message.
        if (password == null) {
            return;
        }
        // The comparison ignores case against a fixed string; a wrong entry also returns silently,
        // with no error shown.
        if (!password.equalsIgnoreCase("<PASSWORD>")) {
            return;
        }
        JPanel j = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        j.setLayout(new GridBagLayout());
        final ContatoCheckBox chcAlterarLancSistemas = new ContatoCheckBox();
        chcAlterarLancSistemas.setText("Permitir Alterar Lancamentos");
        // The dialog checkbox starts from the current screen value, so confirming without a click
        // keeps it unchanged.
        chcAlterarLancSistemas.setSelectedFlag(chkAlterLancamentoGerencial.isSelectedFlag());
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.NORTHWEST;
        j.add(chcAlterarLancSistemas, gb);
        gb.gridx = 0;
        gb.gridy = 3;
        j.add(btnConfirmar, gb);
        final ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(j);
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Copies the choice only to the screen checkbox; it reaches the database when the
                // record is next saved through screenToCurrentObject. Closing the dialog any other
                // way discards the choice.
                chkAlterLancamentoGerencial.setSelectedFlag(chcAlterarLancSistemas.isSelectedFlag());
                cd.dispose();
            }
        });
        // Modal, so setVisible below blocks until the dialog is disposed or closed.
        cd.setModal(true);
        cd.setSize(300, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);

    }

}
