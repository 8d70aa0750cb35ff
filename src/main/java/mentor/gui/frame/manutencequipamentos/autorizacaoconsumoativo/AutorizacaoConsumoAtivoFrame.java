/*
 * Edits one asset consumption authorization (AutConsumoAtivo) on a Swing panel.
 * currentObjectToScreen spreads a loaded record over header fields, entity finders and the nested
 * item frame, and screenToCurrentObject builds a fresh record back from them, linking each item
 * and grade entry to its parent. Before a save, isValidBeforeSave checks required fields, the
 * observation length, a solicitor rule set by an option, item presence and duplicates, and finally
 * asks about a reused origin document number. confirmAction then replaces currentObject with what
 * the save utility returns. A typed plate or a chosen service order fills the asset; a plate or a
 * loaded record also fills the aggregated transporter linked to the vehicle on the authorization
 * date.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo;

import com.touchcomp.basementor.constants.enums.opcoes.opcoesmanutencequip.EnumConstOpManutencEquipOp;
import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.BombaCombustivel;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesmanutencaoequip.HelperOpcoesManutencaoEquip;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual.RelatorioIndividualConsumoAtivoFrame;
import mentor.service.StaticObjects;
import mentor.utilities.autorizacaoconsumoativo.AutorizacaoConsumoAtivoUtilities;
import mentor.utilities.equipamento.EquipamentoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Registers itself as focus listener for the authorization date and plate fields, and as entity
 * listener for the service order finder, so its callbacks below drive the lookups; the constructor
 * must run initComponents before initFields and initListeners because both touch the generated
 * components.
 */
public class AutorizacaoConsumoAtivoFrame extends BasePanel implements FocusListener, EntityChangedListener {

    /**
     * Authorization date kept apart from the text field; it is refreshed when the field loses
     * focus, on new, and on load, and the item frame can read it through the getter.
     */
    private Date dataAutorizacao;
    /**
     * Cost centre copied from the service order chosen in pnlOS; it is not written into the record
     * by screenToCurrentObject and is reset to null by clearScreen.
     */
    private CentroCusto centroCusto;
    /**
     * Update timestamp of the loaded record, held so that screenToCurrentObject can write it back
     * unchanged into the new value object it builds; cleared with the screen so a new record
     * starts without one.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(AutorizacaoConsumoAtivoFrame.class);
    /**
     * Options helper taken from the Spring application context when the panel is created;
     * isValidBeforeSave uses it on each validation to read the current maintenance options.
     */
    private HelperOpcoesManutencaoEquip helper = (HelperOpcoesManutencaoEquip) ConfApplicationContext.getBean(HelperOpcoesManutencaoEquip.class);

    public AutorizacaoConsumoAtivoFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Generated layout: a header row with identifier, registration date and company, then a tabbed
     * pane with Consumo, Outros and Observação tabs; the plate, asset and transporter sit in their
     * own inner panel so pnlVisibleParaFechamento can hide them together.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlBasic = new contato.swing.ContatoPanel();
        txtEmpresa = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        tabConsumo = new contato.swing.ContatoTabbedPane();
        pnlConsumo = new contato.swing.ContatoPanel();
        pnlDadosToSetInvisibleFechamento = new contato.swing.ContatoPanel();
        pnlTransportador = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlAtivo = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtPlacaVeiculo = new contato.swing.ContatoTextField();
        pnlDados = new contato.swing.ContatoPanel();
        txtDataAutorizacao = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtNrDocOrigem = new contato.swing.ContatoLongTextField();
        lblNrDocOrigem = new contato.swing.ContatoLabel();
        lblHodometroAtual = new contato.swing.ContatoLabel();
        txtHodometroAtual = new contato.swing.ContatoDoubleTextField(6);
        pnlIten = new contato.swing.ContatoPanel();
        itemAutorizacaoConsumoAtivoFrame = new mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.ItemAutorizacaoConsumoAtivoFrame();
        pnlOutros = new contato.swing.ContatoPanel();
        pnlSolicitante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlBombaCombustivel = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlOS = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlObservacoes = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        contatoLabel5 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBasic.add(contatoLabel3, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 225, 0, 0);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlBasic, gridBagConstraints);

        tabConsumo.setMinimumSize(new java.awt.Dimension(1250, 929));
        tabConsumo.setPreferredSize(new java.awt.Dimension(1250, 929));

        pnlConsumo.setMinimumSize(new java.awt.Dimension(1250, 906));
        pnlConsumo.setPreferredSize(new java.awt.Dimension(1250, 906));

        pnlDadosToSetInvisibleFechamento.setMinimumSize(new java.awt.Dimension(800, 105));
        pnlDadosToSetInvisibleFechamento.setPreferredSize(new java.awt.Dimension(800, 105));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(pnlTransportador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(pnlAtivo, gridBagConstraints);

        contatoLabel4.setText("Placa Veículo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(contatoLabel4, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlacaVeiculo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtPlacaVeiculo.putClientProperty("ACCESS", 1);
        // Limits the plate to seven characters, which is why currentObjectToScreen strips hyphens
        // before filling it.
        txtPlacaVeiculo.setDocument(new FixedLengthDocument(7));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosToSetInvisibleFechamento.add(txtPlacaVeiculo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlConsumo.add(pnlDadosToSetInvisibleFechamento, gridBagConstraints);

        pnlDados.setMinimumSize(new java.awt.Dimension(700, 45));
        pnlDados.setPreferredSize(new java.awt.Dimension(700, 45));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtDataAutorizacao, gridBagConstraints);

        contatoLabel1.setText("Data Autorização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtNrDocOrigem, gridBagConstraints);

        lblNrDocOrigem.setText("Nr. Doc. Origem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(lblNrDocOrigem, gridBagConstraints);

        lblHodometroAtual.setText("Hodômetro Atual");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(lblHodometroAtual, gridBagConstraints);

        txtHodometroAtual.setToolTipText("Informe o valor unitário do item");
        txtHodometroAtual.setMinimumSize(new java.awt.Dimension(110, 18));
        txtHodometroAtual.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(txtHodometroAtual, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlConsumo.add(pnlDados, gridBagConstraints);

        pnlIten.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlIten.setMinimumSize(new java.awt.Dimension(1200, 393));
        pnlIten.setPreferredSize(new java.awt.Dimension(1200, 393));

        itemAutorizacaoConsumoAtivoFrame.setMinimumSize(new java.awt.Dimension(1200, 383));
        itemAutorizacaoConsumoAtivoFrame.setPreferredSize(new java.awt.Dimension(1200, 383));
        pnlIten.add(itemAutorizacaoConsumoAtivoFrame, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlConsumo.add(pnlIten, gridBagConstraints);

        tabConsumo.addTab("Consumo", pnlConsumo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        pnlOutros.add(pnlSolicitante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        pnlOutros.add(pnlBombaCombustivel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        pnlOutros.add(pnlOS, gridBagConstraints);

        tabConsumo.addTab("Outros", pnlOutros);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 100));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacoes.add(jScrollPane1, gridBagConstraints);

        contatoLabel5.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlObservacoes.add(contatoLabel5, gridBagConstraints);

        tabConsumo.addTab("Observação", pnlObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(tabConsumo, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.ItemAutorizacaoConsumoAtivoFrame itemAutorizacaoConsumoAtivoFrame;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblHodometroAtual;
    private contato.swing.ContatoLabel lblNrDocOrigem;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlAtivo;
    private contato.swing.ContatoPanel pnlBasic;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlBombaCombustivel;
    private contato.swing.ContatoPanel pnlConsumo;
    private contato.swing.ContatoPanel pnlDados;
    private contato.swing.ContatoPanel pnlDadosToSetInvisibleFechamento;
    private contato.swing.ContatoPanel pnlIten;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlOS;
    private contato.swing.ContatoPanel pnlObservacoes;
    private contato.swing.ContatoPanel pnlOutros;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlSolicitante;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlTransportador;
    private contato.swing.ContatoTabbedPane tabConsumo;
    private contato.swing.ContatoDateTextField txtDataAutorizacao;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoDoubleTextField txtHodometroAtual;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoLongTextField txtNrDocOrigem;
    private contato.swing.ContatoTextArea txtObservacao;
    private contato.swing.ContatoTextField txtPlacaVeiculo;
    // End of variables declaration//GEN-END:variables

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    /**
     * Only stores the date; callers that also want the text field changed set it themselves, as
     * newAction does.
     */
    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Exposes the nested item frame so other code can reach its list and table model.
     */
    public ItemAutorizacaoConsumoAtivoFrame getItemAutorizacaoConsumoAtivoFrame() {
        return itemAutorizacaoConsumoAtivoFrame;
    }

    /**
     * Wires each entity finder to its DAO. The transporter finder has its search button hidden and
     * its code field read-only, so it is filled only by pesquisarTransportadorAgergado; the item
     * frame gets a reference back to this panel.
     */
    private void initFields() {
        pnlOS.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        pnlTransportador.getBtnPesquisar().setVisible(false);
        pnlTransportador.getTxtIdentificadorCodigo().setReadOnly();
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        pnlAtivo.getLblCustom().setText("Ativo");
        pnlBombaCombustivel.setBaseDAO(DAOFactory.getInstance().getDAOBombaCombustivel());
        pnlSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlSolicitante.getLblCustom().setText("Solicitante");
        itemAutorizacaoConsumoAtivoFrame.setConsumoAtivoFrame(this);
    }

    /**
     * The date listener keeps dataAutorizacao in step with the field, the plate listener triggers
     * the vehicle lookup on focus loss, and the service order listener fills asset and cost
     * centre.
     */
    private void initListeners() {
        txtDataAutorizacao.addFocusListener(this);
        txtPlacaVeiculo.addFocusListener(this);
        pnlOS.addEntityChangedListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is touched, so the screen keeps whatever it showed.
        if (currentObject != null) {
            AutConsumoAtivo vo = (AutConsumoAtivo) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataAutorizacao.setCurrentDate(vo.getDataAutorizacao());
            txtNrDocOrigem.setLong(vo.getNrDocOrigem());
            pnlOS.setCurrentObject(vo.getOrdemServico());
            pnlOS.currentObjectToScreen();
            txtHodometroAtual.setDouble(vo.getHodometro());
            pnlAtivo.setCurrentObject(vo.getEquipamento());
            pnlAtivo.currentObjectToScreen();
            // Plate and transporter are filled only while their panel is visible and the asset has
            // a vehicle; hyphens are removed so a plate such as "ABC-1234" becomes "ABC1234",
            // which fits the seven-character field.
            if (pnlDadosToSetInvisibleFechamento.isVisible() && pnlAtivo.getCurrentObject() != null && ((Equipamento) pnlAtivo.getCurrentObject()).getVeiculo() != null) {
                txtPlacaVeiculo.setText(((Equipamento) pnlAtivo.getCurrentObject()).getVeiculo().getPlaca().replaceAll("-", ""));
                // Uses the stored authorization date, not the field, so the transporter shown is
                // the one linked to the vehicle on the date the record was authorized.
                pesquisarTransportadorAgergado(((Equipamento) pnlAtivo.getCurrentObject()).getVeiculo().getTranspAgregadoVeiculo(), vo.getDataAutorizacao());
            }
            pnlBombaCombustivel.setCurrentObject(vo.getBombaCombustivel());
            pnlBombaCombustivel.currentObjectToScreen();
            pnlSolicitante.setCurrentObject(vo.getSolicitante());
            pnlSolicitante.currentObjectToScreen();
            setDataAutorizacao(vo.getDataAutorizacao());
            // The item frame receives the record's item list, moves to the first item, and its
            // table model gets the authorization date as well.
            itemAutorizacaoConsumoAtivoFrame.setList(vo.getItemAutConsumoAtivo());
            itemAutorizacaoConsumoAtivoFrame.first();
            itemAutorizacaoConsumoAtivoFrame.getTableModel().setDataAutorizacao(vo.getDataAutorizacao());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new value object instead of editing the loaded one; fields not read from
        // the screen, such as the cost centre, are therefore not carried over.
        AutConsumoAtivo vo = new AutConsumoAtivo();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // An empty registration date means a record never saved, so the current time is used.
        if (txtDataCadastro.getCurrentDate() == null) {
            vo.setDataCadastro(new Date());
        } else {
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataAutorizacao(txtDataAutorizacao.getCurrentDate());
        vo.setNrDocOrigem(txtNrDocOrigem.getLong());
        vo.setOrdemServico((OrdemServico) pnlOS.getCurrentObject());
        vo.setHodometro(txtHodometroAtual.getDouble());
        vo.setEquipamento((Equipamento) pnlAtivo.getCurrentObject());
        vo.setBombaCombustivel((BombaCombustivel) pnlBombaCombustivel.getCurrentObject());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        // Sets the item list only after the other fields, via getItemAutConsumo, which also points
        // each item and grade entry at this new object.
        vo.setItemAutConsumoAtivo(getItemAutConsumo(vo));
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAutConsumoAtivo();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The source is compared with the inner text component returned by
        // getComponentDateTextField, not the date field wrapper itself.
        if (e.getSource().equals(txtDataAutorizacao.getComponentDateTextField())) {
            setDataAutorizacao(txtDataAutorizacao.getCurrentDate());
        } else if (e.getSource().equals(txtPlacaVeiculo)) {
            pesquisarVeiculo();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only a service order object coming from pnlOS is handled; other sources or a change that
        // is not an OrdemServico are ignored.
        if (source.equals(pnlOS)) {
            if (change instanceof OrdemServico) {
                setAtivoECentroCusto((OrdemServico) change);
            }
        }
    }

    /**
     * A null order leaves the cost centre and asset as they were; otherwise the asset finder is
     * overwritten with the order's equipment even if one was already chosen.
     */
    private void setAtivoECentroCusto(OrdemServico ordemServico) {
        if (ordemServico != null) {
            setCentroCusto(ordemServico.getCentroCusto());
            pnlAtivo.setCurrentObject(ordemServico.getEquipamento());
            pnlAtivo.currentObjectToScreen();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The parent's afterShow runs first, then the nested item frame's.
        super.afterShow();
        itemAutorizacaoConsumoAtivoFrame.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, which shows a message, moves
        // focus to the offending field where there is one, and returns false.
        Boolean retValue = true;
        AutConsumoAtivo vo = (AutConsumoAtivo) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataAutorizacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data da Autorização é obrigatório!");
            txtDataAutorizacao.requestFocus();
            return false;
        }
        // Observation text may be at most 500 characters; exactly 500 passes, 501 fails.
        retValue = vo.getObservacao().length() <= 500;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Observação deve conter até 500 caracteres!");
            txtObservacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrDocOrigem());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Nº Documento Origem é obrigatório!");
            txtNrDocOrigem.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEquipamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Ativo é obrigatório!");
            pnlAtivo.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // The solicitor is required only while the maintenance option
        // OBRIGAR_INF_SOLICITANTE_CONSUMO_EQUIP is affirmative in the options built from the
        // logged-in context; otherwise an empty solicitor is accepted.
        if (CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesManutencEquip()).getItens(), EnumConstOpManutencEquipOp.OBRIGAR_INF_SOLICITANTE_CONSUMO_EQUIP)) {
            retValue = TextValidation.validateRequired(vo.getSolicitante());
            if (!retValue) {
                DialogsHelper.showError("Campo Solicitante é obrigatório!");
                pnlSolicitante.getTxtIdentificadorCodigo().requestFocus();
                return false;
            }
        }
        // At least one item must exist; a null list and an empty list both fail here.
        retValue = (vo.getItemAutConsumoAtivo() != null && !vo.getItemAutConsumoAtivo().isEmpty());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe pelo menos um Item Consumo!");
            return false;
        }
        // existeItemIgual returns false when two items clash, so false here means a duplicate was
        // found.
        retValue = existeItemIgual(vo);
        if (!retValue) {
            ContatoDialogsHelper.showError("Existem dois ou mais Itens Consumo com o mesmo Produto e mesmo Centro de Estoque!");
            return false;
        }
        // Runs last because it may query stored consumptions and open a confirmation dialog; its
        // result becomes the validation result.
        return this.validaNrDocOrigem(vo.getNrDocOrigem());
    }

    /**
     * Null, zero or negative numbers skip the lookup and pass. Otherwise, if another consumption
     * uses the number, the user is asked; only a NO_OPTION answer blocks the save, and a service
     * error while searching shows a message and blocks it too.
     */
    private Boolean validaNrDocOrigem(Long numDoc) {
        if (numDoc != null && numDoc > 0) {
            try {
                List<AutConsumoAtivo> consumosComNrDocIgual = AutorizacaoConsumoAtivoUtilities.findConsumosPorNrDocOrigem(numDoc);
                // The warning fires when any stored consumption using this document number has an
                // identifier different from the one being edited. Re-saving the same record never
                // asks, because its own identifier matches.
                if (existeOutroConsumoComNrDoc(consumosComNrDocIgual, ((AutConsumoAtivo) currentObject).getIdentificador())) {
                    int resp = ContatoDialogsHelper.showQuestion("Já existe um Consumo com o Nr. Doc. de Origem " + numDoc + " cadastrado no sistema!\nDeseja realmente cadastrar este Consumo com esse Nr. Doc. Origem?");
                    if (resp == JOptionPane.NO_OPTION) {
                        return false;
                    }
                }
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao validar o Nr. Doc. de Origem!");
                return false;
            }
        }
        return true;
    }

    /**
     * A null list gives false. Objects.equals handles null identifiers, so for a new record
     * (idAtual null) any stored consumption with an identifier counts; with stored identifiers [5]
     * and idAtual 5 the result is false, with [5, 8] it is true.
     */
    private boolean existeOutroConsumoComNrDoc(List<AutConsumoAtivo> consumos, Long idAtual) {
        if (consumos == null) {
            return false;
        }
        for (AutConsumoAtivo c : consumos) {
            if (!Objects.equals(c.getIdentificador(), idAtual)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the parent's new action, the same Date instance goes to both the field and the
        // text box, so they start equal.
        super.newAction();
        Date d = new Date();
        setDataAutorizacao(d);
        txtDataAutorizacao.setCurrentDate(d);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The object returned by the save utility replaces currentObject, so later screen
            // updates show the stored state rather than the edited copy.
            currentObject = AutorizacaoConsumoAtivoUtilities.saveConsumo((AutConsumoAtivo) currentObject);
        } catch (ExceptionService ex) {
            throw ex;
        }
    }

    private void pesquisarVeiculo() {
        // The lookup needs a trimmed plate longer than one character and an authorization date,
        // since the date picks the transporter; otherwise nothing happens.
        if (txtPlacaVeiculo.getText() != null && txtPlacaVeiculo.getText().trim().length() > 1 && txtDataAutorizacao.getCurrentDate() != null) {
            try {
                // The plate is upper-cased before the search, so lower-case input finds the same
                // equipment.
                Equipamento equipamento = EquipamentoUtilities.findEquipamentoByPlaca(txtPlacaVeiculo.getText().toUpperCase());
                if (equipamento != null) {
                    pnlAtivo.setCurrentObject(equipamento);
                    pnlAtivo.currentObjectToScreen();
                    pesquisarTransportadorAgergado(equipamento.getVeiculo().getTranspAgregadoVeiculo(), txtDataAutorizacao.getCurrentDate());
                } else {
                    DialogsHelper.showError("Não foi encontrado nenhum veículo com essa placa, ou o veículo está inativo.");
                    pnlAtivo.clear();
                    pnlTransportador.clear();
                    txtPlacaVeiculo.clear();
                    txtPlacaVeiculo.requestFocus();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar Veículo.");
            }
        }
    }

    @Override
    public void clearScreen() {
        // Runs the parent's clear first, then puts back defaults: logged company, today for both
        // dates, and an empty item list and table.
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setCurrentDate(new Date());
        txtDataAutorizacao.setCurrentDate(new Date());
        itemAutorizacaoConsumoAtivoFrame.clearScreen();
        itemAutorizacaoConsumoAtivoFrame.setList(new ArrayList<ItemAutConsumoAtivo>());
        // Resetting these keeps a previous record's cost centre and update timestamp out of the
        // next record built from the screen.
        centroCusto = null;
        dataAtualizacao = null;
        itemAutorizacaoConsumoAtivoFrame.getTableModel().clearObjects();
    }

    /**
     * Returns the list the item frame holds and, before that, points each item at the given record
     * and each grade entry at its item, so the saved graph has both directions set.
     */
    private List<ItemAutConsumoAtivo> getItemAutConsumo(AutConsumoAtivo vo) {
        List<ItemAutConsumoAtivo> toReturn = itemAutorizacaoConsumoAtivoFrame.getList();
        for (ItemAutConsumoAtivo i : (List<ItemAutConsumoAtivo>) itemAutorizacaoConsumoAtivoFrame.getList()) {
            i.setAutConsumoAtivo(vo);
            for (GradeItemAutConsumoAtivo g : i.getGradeItemAutConsumoAtivo()) {
                g.setItemAutConsumoAtivo(i);
            }
        }
        return toReturn;
    }

    /**
     * Compares every pair of items that are not equal to each other; if any pair has equal
     * getMovInterno and equal getProduto it returns false at once. No clash, or an empty list,
     * gives true. With items A and B both on the same internal movement and product, the pair A,B
     * yields false.
     */
    private Boolean existeItemIgual(AutConsumoAtivo vo) {
        for (ItemAutConsumoAtivo itemExterno : vo.getItemAutConsumoAtivo()) {
            for (ItemAutConsumoAtivo itemInterno : vo.getItemAutConsumoAtivo()) {
                if (!itemExterno.equals(itemInterno)) {
                    if (itemExterno.getMovInterno().equals(itemInterno.getMovInterno())) {
                        if (itemExterno.getProduto().equals(itemInterno.getProduto())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Hides the plate, asset and transporter panel; currentObjectToScreen checks this visibility
     * before filling plate and transporter.
     */
    public void pnlVisibleParaFechamento() {
        pnlDadosToSetInvisibleFechamento.setVisible(false);
    }

    @Override
    public void print() {
        // Opens the shared report frame with the individual report panel; it does not use the
        // record on screen.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualConsumoAtivoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Picks the first link whose period covers the consumption date: a closed period is tested
     * with DateUtil.dateBetween, and an open period (no end date) matches any date on or after its
     * start. With a link starting on day 10 and no end, day 12 matches but day 9 does not. When
     * nothing matches, the transporter finder keeps its previous value.
     */
    private void pesquisarTransportadorAgergado(List<TranspAgregadoVeiculo> transpAgregadoVeiculo, Date dataConsumo) {
        for (TranspAgregadoVeiculo t : transpAgregadoVeiculo) {
            if (((t.getDataFinal() != null && DateUtil.dateBetween(dataConsumo, t.getDataInicial(), t.getDataFinal()))) || (t.getDataFinal() == null && !dataConsumo.before(t.getDataInicial()))) {
                pnlTransportador.setCurrentObject(t.getTransportadorAgregado());
                pnlTransportador.currentObjectToScreen();
                break;
            }
        }
    }

    /**
     * Before the parent clones, the registration date is set to now and every grade entry is
     * detached from its item; getItemAutConsumo links them again when the screen is next read back
     * into an object.
     */
    @Override
    public void cloneObject() throws Exception {
        ((AutConsumoAtivo) currentObject).setDataCadastro(new Date());
        for (ItemAutConsumoAtivo i : ((AutConsumoAtivo) currentObject).getItemAutConsumoAtivo()) {
            for (GradeItemAutConsumoAtivo g : i.getGradeItemAutConsumoAtivo()) {
                g.setItemAutConsumoAtivo(null);
            }
        }
        super.cloneObject();
    }
}
