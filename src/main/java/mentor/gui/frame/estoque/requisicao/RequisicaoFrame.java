/*
 * Swing panel for creating, viewing and editing a stock requisition (Requisicao): it copies a
 * loaded requisition into its widgets, builds a fresh Requisicao from them before saving, and
 * refuses deletion, editing or saving when an accounting lock exists for the requisition date.
 * Items are edited in an embedded ItemRequisicaoFrame on the first tab, and the requisition date
 * is pushed into that panel through setDadosModel when a record is created, loaded or the date
 * field loses focus. The documents a requisition may have come from are shown in read-only search
 * panels whose DAOs are wired in initFields. A menu option lets the user change the cost center,
 * subject to an integration check.
 */
package mentor.gui.frame.estoque.requisicao;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.integracaorequisicao.ServiceIntegracaoRequisicaoImpl;
import com.touchcomp.basementorvalidator.entities.impl.requisicao.ValidRequisicao;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.estoque.requisicao.relatorio.RelatorioIndividualRequisicaoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.BloqueioContabilService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * BasePanel holds currentObject and drives the new, edit, delete, save and print actions that this
 * class overrides; the extra interfaces add the after-show hook, the option menu and the
 * new-record hook.
 */
public class RequisicaoFrame extends BasePanel implements ContatoEdit, AfterShow, OptionMenuClass, New {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows this value, so it is kept here from the loaded requisition and written back
     * by screenToCurrentObject; clearScreen resets it to null so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Created with the field itself, so the item panel already exists when setPnlItemReq places it
     * inside the first tab.
     */
    private ItemRequisicaoFrame pnlItemRequisicao = new ItemRequisicaoFrame();
    private ContatoCheckBox chcRequisicaoAjusteEstoque;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblData;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlAcuracidade;
    private SearchEntityFrame pnlAtendimentoPedidoAlmoxarifado1;
    private SearchEntityFrame pnlComunicadoProducao;
    private SearchEntityFrame pnlControleEquipamentoEntrega;
    private SearchEntityFrame pnlEventoOsLinha;
    private SearchEntityFrame pnlEventoOsSobEnc;
    private ContatoPanel pnlItemReq;
    private SearchEntityFrame pnlNotaFiscalTerceiros;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrada;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initFields must run after initComponents, because it configures and places components that
     * initComponents creates.
     */
    public RequisicaoFrame() {
        initComponents();
        initFields();
    }




    public ContatoDateTextField getTxtDataEntrada() {
        return txtDataEntrada;
    }

    public void setTxtDataEntrada(ContatoDateTextField txtDataEntrada) {
        this.txtDataEntrada = txtDataEntrada;
    }





    private void initTableLancamentos() {

    }

    @Override
    public void initializeObject(Object bean) {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The lock check uses the requisition date of the loaded object; the exception propagates
        // to the caller and the base delete is not run.
        Requisicao r = (Requisicao) currentObject;
        if (existeBloqueio(r)) {
            throw new ExceptionService("Não é possivel excluir esta Requisição, pois existe um Bloqueio com esta data.");
        }
        super.deleteAction();
    }

    /**
     * Builds the grid: row 1 holds identifier, registration date and company, rows 2 and 3 hold
     * the date label, date field and stock-adjustment checkbox, and row 6 holds the tabbed pane,
     * which has weight 1 so it takes all remaining space.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        lblData = new ContatoLabel();
        txtDataEntrada = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItemReq = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        pnlEventoOsSobEnc = new SearchEntityFrame();
        pnlAcuracidade = new SearchEntityFrame();
        pnlNotaFiscalTerceiros = new SearchEntityFrame();
        pnlAtendimentoPedidoAlmoxarifado1 = new SearchEntityFrame();
        pnlEventoOsLinha = new SearchEntityFrame();
        pnlComunicadoProducao = new SearchEntityFrame();
        pnlControleEquipamentoEntrega = new SearchEntityFrame();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        chcRequisicaoAjusteEstoque = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblData.setText("Data da Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblData, gridBagConstraints);

        txtDataEntrada.setToolTipText("Informe a Data da Requisição");
        txtDataEntrada.putClientProperty("ACCESS", 1);
        // Leaving the date field runs the future-date check and updates the item panel's date.
        txtDataEntrada.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataEntradaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataEntrada, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens Requisição", pnlItemReq);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Fill BOTH with nonzero weights lets the observation scroll pane grow with the tab
        // instead of keeping the text area's preferred size.
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // The origin panels in the third tab are stacked in column 0, with their rows set by
        // gridy.
        contatoPanel4.add(pnlEventoOsSobEnc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlAcuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlNotaFiscalTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlAtendimentoPedidoAlmoxarifado1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlEventoOsLinha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel4.add(pnlComunicadoProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // Only this last panel carries weight, so the extra space goes to its cell and the panels
        // above stay packed at the top left.
        contatoPanel4.add(pnlControleEquipamentoEntrega, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras informações", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The tabbed pane spans many columns and rows so it stretches across the whole panel below
        // the header fields.
        add(contatoTabbedPane1, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 21, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        chcRequisicaoAjusteEstoque.setText("Requisição de ajuste de estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        add(chcRequisicaoAjusteEstoque, gridBagConstraints);
    }

    private void txtDataEntradaFocusLost(FocusEvent evt) {
        txtDataEntradaFocusLost();
    }





    @Override
    public void print() {
        // The shared report frame gets an "Individual" requisition report panel each time print is
        // called, then is shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualRequisicaoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when no object is loaded.
        if (currentObject != null) {
            Requisicao vo = (Requisicao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEntrada.setCurrentDate(vo.getDataRequisicao());
            // The item collection is copied into a new ArrayList, so the item panel works on its
            // own list rather than the entity's collection; first() then selects the first entry.
            getPnlItemRequisicao().setList(new ArrayList(vo.getItensRequisicao()));
            getPnlItemRequisicao().first();
            dataAtualizacao = vo.getDataAtualizacao();
            // The item panel receives the loaded requisition date so that item edits use the same
            // date as the header.
            getPnlItemRequisicao().setDadosModel(vo.getDataRequisicao());
            txtObservacao.setText(vo.getObservacao());
            pnlAcuracidade.setCurrentObject(vo.getApuracidadeEstoque());
            pnlAcuracidade.currentObjectToScreen();
            // These links are null-checked because the panel shows a parent object reached through
            // them, for example the production notice that owns the linked notice item.
            if (vo.getItemComunicadoProducao() != null) {
                pnlComunicadoProducao.setCurrentObject(vo.getItemComunicadoProducao().getComunicadoProducao());
                pnlComunicadoProducao.currentObjectToScreen();
            }
            if (vo.getAtendPedidoAlmox() != null) {
                pnlAtendimentoPedidoAlmoxarifado1.setCurrentObject(vo.getAtendPedidoAlmox().getGrupoAtendPedidoAlmox());
                pnlAtendimentoPedidoAlmoxarifado1.currentObjectToScreen();
            }
            if (vo.getControleEntregaEquipamento() != null) {
                pnlControleEquipamentoEntrega.setCurrentObject(vo.getControleEntregaEquipamento());
                pnlControleEquipamentoEntrega.currentObjectToScreen();
            }
            pnlNotaFiscalTerceiros.setCurrentObject(vo.getNotaFiscalTerc());
            pnlNotaFiscalTerceiros.currentObjectToScreen();
            pnlEventoOsLinha.setCurrentObject(vo.getEventoOsProducaoLinhaProd());
            pnlEventoOsLinha.currentObjectToScreen();
            if (vo.getItemEventoOsProdSobEnc() != null) {
                pnlEventoOsSobEnc.setCurrentObject(vo.getItemEventoOsProdSobEnc().getEventoOSProdSobEnc());
                pnlEventoOsSobEnc.currentObjectToScreen();
            }
            // The checkbox flag is taken straight from tipoRequisicao and written back by
            // screenToCurrentObject.
            chcRequisicaoAjusteEstoque.setSelectedFlag(vo.getTipoRequisicao());
        }
    }

    /**
     * A new Requisicao is built from the screen. Fields that have no widget are not carried over,
     * except the almoxarifado and equipment delivery links, which are copied from the loaded
     * requisition when one is being edited; only the fields set below reach the saved object.
     */
    @Override
    public void screenToCurrentObject() {
        Requisicao vo = new Requisicao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataRequisicao(txtDataEntrada.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        // Called after the date and company are set, because getItensRequisicao copies both into
        // every grade row.
        vo.setItensRequisicao(getItensRequisicao(vo));
        vo.setTipoRequisicao(chcRequisicaoAjusteEstoque.isSelectedFlag());
        // A non-null identifier means the screen holds an already persisted requisition, so its
        // origin links are carried into the rebuilt object.
        if (currentObject instanceof Requisicao && vo.getIdentificador() != null) {
            Requisicao anterior = (Requisicao) currentObject;
            vo.setAtendPedidoAlmox(anterior.getAtendPedidoAlmox());
            vo.setControleEntregaEquipamento(anterior.getControleEntregaEquipamento());
        }
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRequisicoesDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date is reset to now and the company field shows
        // the logged company's name; the item panel gets an empty list and no selected item.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        pnlItemRequisicao.setList(new ArrayList());
        pnlItemRequisicao.setCurrentObject(null);
        getPnlItemRequisicao().clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Save validation always checks quantities; callers wanting to skip that check use
        // isValidBeforeSaveCustomizado(false).
        return isValidBeforeSaveCustomizado(true);
    }

    /**
     * Runs the lock check first, then ValidRequisicao; a lock shows an error and moves focus to
     * the date field, a failed lock query is logged and also blocks the save, and validator errors
     * are collected into one large dialog.
     */
    public boolean isValidBeforeSaveCustomizado(final Boolean validarQuantidade) {
        Requisicao vo = (Requisicao) currentObject;
        try {
            if (existeBloqueio(vo)) {
                DialogsHelper.showError("Não é possivel salvar esta Requisição, pois existe um Bloqueio com esta data.");
                txtDataEntrada.requestFocus();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Requisições.");
            return false;
        }

        ValidRequisicao valid = new ValidRequisicao();
        // The flag is passed to the validator so quantity rules can be turned off for callers that
        // pass false.
        valid.setValidarQuantidade(validarQuantidade);
        valid.isValid(vo);
        if (valid.hasErrors()) {
            ContatoDialogsHelper.showBigInfo(valid.toString());
            return false;
        }
        return true;
    }

    /**
     * Checks items one by one and stops at the first failure: each needs a product, at least one
     * grade row, and a manufacturing lot on its first grade row; an empty list passes and returns
     * true.
     */
    public boolean isValidBeforeItens(List itens) {
        boolean retValue = true;
        for (Object o : itens) {
            ItemRequisicao vo = (ItemRequisicao) o;

            retValue = vo.getProduto() != null;
            if (retValue == false) {
                ContatoDialogsHelper.showError(".");
                return false;
            }

            retValue = (vo.getGradeItemRequisicao() != null && vo.getGradeItemRequisicao().size() > 0);
            if (retValue == false) {
                ContatoDialogsHelper.showError(". \nProduto: " + vo.getProduto().getIdentificador() + " - "
                        + vo.getProduto().getNome());
                return false;
            }

            // Only the first grade row's lot is inspected; later grade rows are not checked here.
            GradeItemRequisicao g = (GradeItemRequisicao) vo.getGradeItemRequisicao().get(0);
            retValue = TextValidation.validateRequired(g.getLoteFabricacao());
            if (retValue == false) {
                ContatoDialogsHelper.showError(". \nProduto: " + vo.getProduto().getIdentificador() + " - "
                        + vo.getProduto().getNome());
                return false;
            }
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDataEntrada.requestFocus();
    }

    /**
     * The screen depends on billing options being registered; without them a
     * FrameDependenceException carries a link to OpcoesFaturamentoFrame, and the item panel's own
     * afterShow is not reached.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }
        pnlItemRequisicao.afterShow();
    }

    @Override
    public void editAction() throws ExceptionService {
        Requisicao req = (Requisicao) currentObject;
        if (req.getAtendPedidoAlmox() != null) {
            DialogsHelper.showInfo("Esta requisição foi criada a partir de um Atendimento a um Pedido ao almoxarifado, altere com cuidado.");
        }

        if (req.getEventoOsProducaoLinhaProd() != null) {
            throw new ExceptionService("Esta requisição foi criada a partir de um Evento de OS Linha Produção e não pode ser alterada.");
        }
        if (req.getItemEventoOsProdSobEnc() != null) {
            throw new ExceptionService("Esta requisição foi criada a partir de um Evento de OS Sob encomenda e não pode ser alterada.");
        }
        if (req.getNotaFiscalTerc() != null) {
            throw new ExceptionService("Não é possível editar esta requisição, pois a mesma foi criada a partir de uma Nota Fiscal de Terceiros!");
        }
        if (req.getApuracidadeEstoque() != null) {
            throw new ExceptionService("Esta requisição foi criada a partir de uma Apuracidade de Estoque e não pode ser alterada.");
        }
        if (req.getItemComunicadoProducao() != null) {
            throw new ExceptionService("Esta requisição foi criada a partir de um Comunicado de Produção e não pode ser alterada.");
        }
        if (existeBloqueio(req)) {
            throw new UnsupportedOperationException("Não é possivel alterar esta Requisição, pois existe um Bloqueio com esta data.");
        }
    }

    /**
     * The lock service is queried with the requisition date as both start and end, so only locks
     * covering that single day count; any non-empty result means locked.
     */
    private boolean existeBloqueio(Requisicao vo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", vo.getDataRequisicao());
        request.setAttribute("dataFinal", vo.getDataRequisicao());

        List bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_REQUISICAO);
        if (bloqueio != null && !bloqueio.isEmpty()) {
            return true;
        }
        return false;
    }

    public void dataInvalida() {
        txtDataEntrada.requestFocus();
    }

    public Date getDataRequisicao() {
        return txtDataEntrada.getCurrentDate();
    }

    @Override
    public void newAction() throws ExceptionService {
        //Quando for nova requisição, ele coloca a data atual como padrão para entrada de itens.
        txtDataEntrada.setCurrentDate(new Date());
        getPnlItemRequisicao().setDadosModel(txtDataEntrada.getCurrentDate());
        getPnlItemRequisicao().setOrdemServico(null);
    }

    /**
     * Returns the same panel as getPnlItemRequisicao.
     */
    public ItemRequisicaoFrame getPnlItemRequisicaoFrame() {
        return getPnlItemRequisicao();
    }

    /**
     * A date later than now is rejected: entering tomorrow shows the error, clears the field and
     * returns focus, and the item panel keeps its previous date. Otherwise, including an empty
     * field, the date is forwarded to the item panel.
     */
    private void txtDataEntradaFocusLost() {
        if ((txtDataEntrada.getCurrentDate() != null) && ((txtDataEntrada.getCurrentDate()).after(new Date()))) {
            ContatoDialogsHelper.showError("A Data de Entrada não pode ser maior que a data Atual!");
            txtDataEntrada.clear();
            txtDataEntrada.requestFocus();
        } else {
            getPnlItemRequisicao().setDadosModel(txtDataEntrada.getCurrentDate());
        }
    }

    /**
     * Puts the item panel in the first tab with full weight and fill BOTH, so it takes the whole
     * tab area.
     */
    private void setPnlItemReq() {
        pnlItemReq.setLayout(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 0;
        g.weightx = 1;
        g.weighty = 1;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        pnlItemReq.add(pnlItemRequisicao, g);
    }

    public ItemRequisicaoFrame getPnlItemRequisicao() {
        return pnlItemRequisicao;
    }

    public void setPnlItemRequisicao(ItemRequisicaoFrame pnlItemRequisicao) {
        this.pnlItemRequisicao = pnlItemRequisicao;
    }

    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
        Requisicao vo = (Requisicao) currentObject;
        super.cloneObject();
    }

    /**
     * Fixes the panel at 1100 by 1100 as preferred, current and minimum size, and makes the
     * identifier and every origin panel read-only, so origins are only shown from loaded data and
     * never chosen by the user.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        Dimension d = new Dimension(1100, 1100);
        setPreferredSize(d);
        setSize(d);
        setMinimumSize(d);
        initTableLancamentos();
        setPnlItemReq();
        txtObservacao.setColumns(500);
        //Campos sem possibilidade de edição
        pnlAcuracidade.setReadOnly();
        pnlComunicadoProducao.setReadOnly();
        pnlEventoOsSobEnc.setReadOnly();
        pnlNotaFiscalTerceiros.setReadOnly();
        pnlControleEquipamentoEntrega.setReadOnly();
        pnlEventoOsLinha.setReadOnly();
        pnlAtendimentoPedidoAlmoxarifado1.setReadOnly();
        pnlEventoOsSobEnc.setReadOnly();
        //Setando os daos
        pnlAcuracidade.setBaseDAO(DAOFactory.getInstance().getDAOApuracidadeEstoque());
        pnlComunicadoProducao.setBaseDAO(DAOFactory.getInstance().getComunicadoProducaoDAO());
        pnlAtendimentoPedidoAlmoxarifado1.setBaseDAO(DAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox());
        pnlNotaFiscalTerceiros.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlControleEquipamentoEntrega.setBaseDAO(CoreDAOFactory.getInstance().getDAOControleEntregaEquipamento());
        pnlEventoOsLinha.setBaseDAO(DAOFactory.getInstance().getEventoOsProdLinhaProdDAO());
        pnlEventoOsSobEnc.setBaseDAO(DAOFactory.getInstance().getEventoOsProdSobEncDAO());
    }

    /**
     * Mutates the items of the panel's list in place and returns that same list: each item is
     * linked to the new requisition and each of its grade rows to the item, with the requisition
     * date and company. For example, two items with three grade rows each give six grade rows
     * stamped with the header date.
     */
    private List<ItemRequisicao> getItensRequisicao(Requisicao vo) {
        for (Object o : getPnlItemRequisicao().getList()) {
            ItemRequisicao item = (ItemRequisicao) o;
            item.setRequisicao(vo);
            for (Object ob : item.getGradeItemRequisicao()) {
                GradeItemRequisicao g = (GradeItemRequisicao) ob;
                g.setDataMovimentacao(vo.getDataRequisicao());
                g.setEmpresa(vo.getEmpresa());
                g.setItemRequisicao(item);
            }
        }
        return getPnlItemRequisicao().getList();
    }

    @Override
    public List getOptions() {
        List ret = new LinkedList();

        ret.add(OptionMenu.newInstance().setIdOption(1).setTexto("Alterar Centro de Custo"));

        return ret;
    }

    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 1) {
            alterarCentroCusto();
        }
    }

    /**
     * Needs a loaded requisition and no integration for it; the dialog returns the updated
     * requisition, which is then reloaded by identifier so the screen shows the stored state. Any
     * exception is logged and shown with its message.
     */
    private void alterarCentroCusto() {
        try {
            if (this.currentObject != null) {
                if (validarIntegracaoRequisicao((Requisicao) this.currentObject)) {
                    currentObject = AlterarCentroCustoFrame.showDialog((Requisicao) currentObject);
                    currentObject = Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getRequisicoesDAO(), ((Requisicao) currentObject).getIdentificador());
                    callCurrentObjectToScreen();
                }
            } else {
                DialogsHelper.showError("Primeiro selecione uma Requisição!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Requisição. " + ex.getMessage());
        }
    }

    /**
     * Looks up an integration for this requisition through the service bean; if one is found the
     * cost-center change is refused with an error dialog and false is returned.
     */
    private boolean validarIntegracaoRequisicao(final Requisicao requisicao) throws ExceptionService {
        ServiceIntegracaoRequisicaoImpl service = getBean(ServiceIntegracaoRequisicaoImpl.class);
        IntegracaoRequisicao i = service.pesquisarIntegrandoRequisicaoPorRequisicao(requisicao);
        if (i != null) {
            DialogsHelper.showError("Não pode alterar o Centro de Custo, pois existe Integração para esta Requisição!");
            return false;
        }
        return true;
    }
}
