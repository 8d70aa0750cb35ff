/*
 * Swing form that edits an AdiantamentoViagem for the logged company across three tabs: the
 * advance itself, its closing with an expense list, and the accounting entries of its lote
 * contábil. currentObjectToScreen fills the fields and the state fields (pessoa,
 * conjuntoTransportador, planoConta, planoContaGerencial, titulo, tituloFechamento) from
 * currentObject, and screenToCurrentObject builds a fresh entity from them. Choosing a person or
 * changing the emission date runs the conjunto transportador lookup, which always ends in the
 * plano conta lookup. On confirm the frame creates the advance title and, for a dated closing with
 * expenses, a closing title and managerial entries. It then hands the entity to the service that
 * saves and posts it.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Fechamento;
import com.touchcomp.basementor.model.vo.IntegAdiantViagemAdiantViagem;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.planoconta.SCompPlanoConta;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model.AdiantamentoViagemColumnModel;
import mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model.AdiantamentoViagemTableModel;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaContabilidadeFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.conjuntotransportador.ConjuntoTransportadorUtilities;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Framework callbacks split the work: New presets the managerial account, Edit locks the tabs
 * whose titles already have dependencies, Confirm builds titles and saves, AfterShow refuses to
 * open without the default accounts, and LinkedClass offers two links to BaixaTituloFrame. The
 * frame also acts as its own ActionListener and FocusListener for the plan-of-accounts buttons and
 * fields and the closing date.
 */
public class AdiantamentoViagemFrame extends BasePanel implements Edit, New, ActionListener, FocusListener, Confirm, AfterShow, LinkedClass {

    //<editor-fold defaultstate="collapsed" desc="Variaveis">
    private Timestamp dataAtualizacao;
    /**
     * Set from the loaded entity or by findConjuntoTransportador from pessoa and emission date.
     * While it is non-null, findPlanoConta asks for the person's passive account instead of
     * reading the accounts of the person's last advance.
     */
    private ConjuntoTransportador conjuntoTransportador;
    /**
     * Chosen person. It is null until a lookup succeeds, and it is reset by a failed lookup and by
     * clearScreen. Both the conjunto lookup and the no-conjunto branch of findPlanoConta need it.
     */
    private Pessoa pessoa;
    /**
     * Expense editor embedded in the closing tab. Its list is the source of the fechamento
     * despesas in screenToCurrentObject and of the sums in calcularTotalizadores.
     */
    private FechamAdiantamentoViagemFrame pnlFechAdiantViagem = new FechamAdiantamentoViagemFrame();
    private static final TLogger logger = TLogger.get(AdiantamentoViagemFrame.class);
    /**
     * Accounting account of the advance, required by isValidBeforeSave. It is filled by
     * findPlanoConta, by the search button, by the reduzida field or by a load, and falls back to
     * the company default.
     */
    private PlanoConta planoConta;
    /**
     * Managerial account. newAction presets it with the default from the accounting options, and
     * ratearLancamento uses it for every split entry.
     */
    private PlanoContaGerencial planoContaGerencial;
    /**
     * Advance title. It is passed as the current title to criarTitulos on each confirm and
     * replaced by what that returns, and its identificador is shown in the Nr Titulo field.
     */
    private Titulo titulo;
    /**
     * Closing title. It is regenerated in gerarTituloFechamento from the sum of expenses, and
     * ratearLancamento may replace its managerial entries.
     */
    private Titulo tituloFechamento;
    /**
     * Integration record found for a saved advance whose integration has a lote contábil.
     * clearScreen resets it.
     */
    private IntegAdiantViagemAdiantViagem integAdianViagemAdiantViagem;
    //</editor-fold>

    public AdiantamentoViagemFrame() {
        // initComponents must run first. The two table init methods replace the placeholder models
        // it installs, and initFields registers listeners on components it creates.
        initComponents();
        initTableAdiantamentoViagem();
        initTableLancamentos();
        initFields();

        // The closing sub-panel is placed in the scroll pane and receives a reference back to this
        // frame, whose public accessors expose the closing-tab fields.
        scrollFechamento.setViewportView(pnlFechAdiantViagem);
        pnlFechAdiantViagem.setAdiantamentoViagemFrame(this);
    }

    private void initFields() {
        // The frame itself listens on these components. actionPerformed and focusLost tell the
        // sources apart by comparing e.getSource().
        btnPlanoConta.addActionListener(this);
        btnPlanoContaGerencial.addActionListener(this);
        txtReduzidaPlanoConta.addFocusListener(this);
        txtIdentificadorPlanoContaGerencial.addFocusListener(this);
        // focusLost recognises this field through getComponentDateTextField(), not through the
        // date field wrapper itself.
        txtDataFechamento.addFocusListener(this);
        // The cost centre search is filtered by centroCustoEmpresa.empresa equal to the logged
        // company, so only that company's cost centres are offered.
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto(), Arrays.asList(new BaseFilter[]{new BaseFilter("centroCustoEmpresa.empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())}));
    }

    private void initTableLancamentos() {
        // Starts empty and stays read-only. currentObjectToScreen fills it from the integration's
        // lote contábil.
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    //<editor-fold defaultstate="collapsed" desc="Componentes">
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAdiantamento = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblValorAdiantamento = new ContatoLabel();
        lblObservacao = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        jScrollPane1 = new JScrollPane();
        tblPlacaVeiculo = new ContatoTable();
        pnlConjTransportador = new ContatoPanel();
        lblCodigoMotorista = new ContatoLabel();
        lblDescricaoMotorista = new ContatoLabel();
        txtCodigoMotorista = new ContatoLongTextField();
        txtDescricaoMotorista = new ContatoTextField();
        lblCodigoTransportadorAgregado = new ContatoLabel();
        lblDescricaoTransportadorAgregado = new ContatoLabel();
        txtCodigoTransportadorAgregado = new ContatoLongTextField();
        txtDescricaoTransportadorAgregado = new ContatoTextField();
        txtValorAdiantamento = new ContatoDoubleTextField();
        cpMotorista1 = new ContatoPanel();
        lblCodigoMotorista1 = new ContatoLabel();
        txtIdPessoa = new ContatoLongTextField();
        txtDescricaoPessoa = new ContatoTextField();
        btnPesquisarPessoa = new ContatoSearchButton();
        txtTituloAdiantamento = new ContatoLongTextField();
        lblValorAdiantamento2 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        lblReduzidaPlanoConta = new ContatoLabel();
        txtReduzidaPlanoConta = new ContatoMaskTextField();
        lblContaContabilPlanoConta = new ContatoLabel();
        txtContaContabilPlanoConta = new ContatoMaskTextField();
        lblPlanoConta = new ContatoLabel();
        txtPlanoConta = new ContatoTextField();
        btnPlanoConta = new ContatoSearchButton();
        contatoPanel6 = new ContatoPanel();
        btnPlanoContaGerencial = new ContatoSearchButton();
        txtPlanoContaGerencial = new ContatoTextField();
        lblIdentificadorPlanoContaGerencial = new ContatoLabel();
        txtIdentificadorPlanoContaGerencial = new ContatoLongTextField();
        lblContaGerencial = new ContatoLabel();
        txtContaGerencial = new ContatoTextField();
        lblPlanoContaGerencial = new ContatoLabel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlFechamento = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblValorAdiantamento1 = new ContatoLabel();
        lblTotalDespesas = new ContatoLabel();
        lblValorSaldo = new ContatoLabel();
        txtValorAdiantamento1 = new ContatoDoubleTextField();
        txtTotalDespesas = new ContatoDoubleTextField();
        txtValorSaldo = new ContatoDoubleTextField();
        scrollFechamento = new ContatoScrollPane();
        contatoPanel4 = new ContatoPanel();
        lblDataFechamento = new ContatoLabel();
        txtDataFechamento = new ContatoDateTextField();
        lblValorAdiantamento3 = new ContatoLabel();
        txtTituloFechamento = new ContatoLongTextField();
        txtDataPrevFechamento = new ContatoDateTextField();
        lblDataPrevFechamento = new ContatoLabel();
        pnlLancamentos = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblLancamentos = new ContatoTable();

        // Each component gets a fresh GridBagConstraints. Empty rows take no height in
        // GridBagLayout, so the advance tab reads top to bottom: ids in row 1, emission date,
        // value and title in row 3, observação in row 6, pessoa in row 8, accounting account in
        // row 10, managerial account in row 11, cost centre in row 12, conjunto in row 13 and the
        // vehicle table in row 16.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamento.add(lblIdentificador, gridBagConstraints);

        // The ACCESS client property set to 0 appears only on the identificador, cadastro date,
        // empresa, the two title numbers and the conjunto code and descriptions. Its effect lies
        // with whatever reads that property.
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdiantamento.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 120, 0, 0);
        pnlAdiantamento.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdiantamento.add(txtEmpresa, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamento.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDataEmissaoFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdiantamento.add(txtDataEmissao, gridBagConstraints);

        lblValorAdiantamento.setText("Nr Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamento.add(lblValorAdiantamento, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamento.add(lblObservacao, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(650, 50));
        jScrollPane2.setPreferredSize(new Dimension(650, 50));
        txtObservacao.setFixedSize(250);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdiantamento.add(jScrollPane2, gridBagConstraints);

        // Placeholder model with four empty rows. initTableAdiantamentoViagem replaces both model
        // and column model right after initComponents.
        tblPlacaVeiculo.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblPlacaVeiculo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // This is the only advance-tab component with both weights and fill BOTH, so the vehicle
        // table takes the extra space of the tab.
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlAdiantamento.add(jScrollPane1, gridBagConstraints);

        // Fixed 650x110 box holding the motorista and transportador agregado of the conjunto.
        // These fields are filled only by conjuntoTransportadorToScreen.
        pnlConjTransportador.setBorder(BorderFactory.createTitledBorder("Conjunto Transportador"));
        pnlConjTransportador.setMinimumSize(new Dimension(650, 110));
        pnlConjTransportador.setPreferredSize(new Dimension(650, 110));

        lblCodigoMotorista.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlConjTransportador.add(lblCodigoMotorista, gridBagConstraints);

        lblDescricaoMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjTransportador.add(lblDescricaoMotorista, gridBagConstraints);

        txtCodigoMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlConjTransportador.add(txtCodigoMotorista, gridBagConstraints);

        txtDescricaoMotorista.setMinimumSize(new Dimension(300, 18));
        txtDescricaoMotorista.setPreferredSize(new Dimension(300, 18));
        txtDescricaoMotorista.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjTransportador.add(txtDescricaoMotorista, gridBagConstraints);

        lblCodigoTransportadorAgregado.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlConjTransportador.add(lblCodigoTransportadorAgregado, gridBagConstraints);

        lblDescricaoTransportadorAgregado.setText("TransportadorAgregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjTransportador.add(lblDescricaoTransportadorAgregado, gridBagConstraints);

        txtCodigoTransportadorAgregado.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlConjTransportador.add(txtCodigoTransportadorAgregado, gridBagConstraints);

        txtDescricaoTransportadorAgregado.setMinimumSize(new Dimension(300, 18));
        txtDescricaoTransportadorAgregado.setPreferredSize(new Dimension(300, 18));
        txtDescricaoTransportadorAgregado.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjTransportador.add(txtDescricaoTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamento.add(pnlConjTransportador, gridBagConstraints);

        txtValorAdiantamento.setMinimumSize(new Dimension(90, 18));
        txtValorAdiantamento.setPreferredSize(new Dimension(90, 18));
        // Leaving the value field mirrors it into the closing tab; see
        // txtValorAdiantamentoFocusLost.
        txtValorAdiantamento.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtValorAdiantamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdiantamento.add(txtValorAdiantamento, gridBagConstraints);

        cpMotorista1.setMinimumSize(new Dimension(500, 40));
        cpMotorista1.setPreferredSize(new Dimension(500, 40));

        lblCodigoMotorista1.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        cpMotorista1.add(lblCodigoMotorista1, gridBagConstraints);

        // Leaving the person id field looks the person up only for a positive id.
        txtIdPessoa.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        cpMotorista1.add(txtIdPessoa, gridBagConstraints);

        txtDescricaoPessoa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        cpMotorista1.add(txtDescricaoPessoa, gridBagConstraints);

        // The search button runs the person lookup without an id.
        btnPesquisarPessoa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        cpMotorista1.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamento.add(cpMotorista1, gridBagConstraints);

        txtTituloAdiantamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdiantamento.add(txtTituloAdiantamento, gridBagConstraints);

        lblValorAdiantamento2.setText("Valor do Adiantamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAdiantamento.add(lblValorAdiantamento2, gridBagConstraints);

        lblReduzidaPlanoConta.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(lblReduzidaPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtReduzidaPlanoConta, gridBagConstraints);

        lblContaContabilPlanoConta.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(lblContaContabilPlanoConta, gridBagConstraints);

        txtContaContabilPlanoConta.setMinimumSize(new Dimension(90, 18));
        txtContaContabilPlanoConta.setPreferredSize(new Dimension(90, 18));
        txtContaContabilPlanoConta.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtContaContabilPlanoConta, gridBagConstraints);

        lblPlanoConta.setText("Plano Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(lblPlanoConta, gridBagConstraints);

        txtPlanoConta.setMinimumSize(new Dimension(310, 18));
        txtPlanoConta.setPreferredSize(new Dimension(310, 18));
        txtPlanoConta.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnPlanoConta, gridBagConstraints);

        // The accounting and managerial account panels sit in rows 10 and 11, with the cost centre
        // panel in row 12 below them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAdiantamento.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(btnPlanoContaGerencial, gridBagConstraints);

        txtPlanoContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtPlanoContaGerencial, gridBagConstraints);

        lblIdentificadorPlanoContaGerencial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(lblIdentificadorPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdentificadorPlanoContaGerencial, gridBagConstraints);

        lblContaGerencial.setText("Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(lblContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(150, 18));
        txtContaGerencial.setPreferredSize(new Dimension(150, 18));
        txtContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtContaGerencial, gridBagConstraints);

        lblPlanoContaGerencial.setText("Plano Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(lblPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAdiantamento.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlAdiantamento.add(pnlCentroCusto, gridBagConstraints);

        // The first tab holds the advance, the second the closing and the third the accounting
        // entries.
        contatoTabbedPane1.addTab("Adiantamento Viagem", pnlAdiantamento);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Visualização das Despesas"));
        contatoPanel3.setMinimumSize(new Dimension(215, 120));
        contatoPanel3.setPreferredSize(new Dimension(215, 120));

        lblValorAdiantamento1.setText("Valor do Adiantamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel3.add(lblValorAdiantamento1, gridBagConstraints);

        lblTotalDespesas.setText("Total das Despesas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        contatoPanel3.add(lblTotalDespesas, gridBagConstraints);

        lblValorSaldo.setText("Valor do Saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        contatoPanel3.add(lblValorSaldo, gridBagConstraints);

        txtValorAdiantamento1.setReadOnly();
        contatoPanel3.add(txtValorAdiantamento1, new GridBagConstraints());

        txtTotalDespesas.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(txtTotalDespesas, gridBagConstraints);

        txtValorSaldo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(txtValorSaldo, gridBagConstraints);

        // The totals box spans rows 2 to 7 in column 3, to the right of the expense editor scroll
        // pane. Its three fields are read-only and are written only by code.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFechamento.add(contatoPanel3, gridBagConstraints);

        // Fixed 650x400 viewport for pnlFechAdiantViagem, which the constructor places here.
        scrollFechamento.setMinimumSize(new Dimension(650, 400));
        scrollFechamento.setPreferredSize(new Dimension(650, 400));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlFechamento.add(scrollFechamento, gridBagConstraints);

        lblDataFechamento.setText("Data de Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblDataFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataFechamento, gridBagConstraints);

        lblValorAdiantamento3.setText("Nr Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblValorAdiantamento3, gridBagConstraints);

        txtTituloFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtTituloFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataPrevFechamento, gridBagConstraints);

        lblDataPrevFechamento.setText("Data Prev. Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblDataPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFechamento.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Fechamento Adiantamento Viagem", pnlFechamento);

        // Placeholder model. initTableLancamentos replaces it with a LancamentoTableModel.
        tblLancamentos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancamentos.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Contábil", pnlLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The tabbed pane fills the whole frame through fill BOTH and non-zero weights.
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>                        

    private void txtValorAdiantamentoFocusLost(FocusEvent evt) {
        // The closing tab's value mirrors the typed advance, and the saldo is reset to the full
        // advance. Expenses are subtracted again only when calcularTotalizadores runs.
        txtValorAdiantamento1.setDouble((txtValorAdiantamento.getDouble()));
        txtValorSaldo.setDouble((txtValorAdiantamento.getDouble()));
    }

    private void txtIdPessoaFocusLost(FocusEvent evt) {
        // An empty or zero id skips the lookup and leaves the current pessoa and its fields as
        // they are.
        if (txtIdPessoa.getLong() != null && txtIdPessoa.getLong() > 0l) {
            findPessoa(txtIdPessoa.getLong());
        }
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        // The button passes null to findPessoa, while the focus handler passes the typed id.
        findPessoa(null);
    }

    private void txtDataEmissaoFocusLost(FocusEvent evt) {
        // The conjunto is looked up by person and emission date, so a changed date runs that
        // lookup again and, through it, the plano conta lookup.
        findConjuntoTransportador();
    }

    //<editor-fold defaultstate="collapsed" desc="Tables">
    private void initTableAdiantamentoViagem() {
        // The vehicle table starts with an empty list. conjuntoTransportadorToScreen fills it and
        // limparTranspAgregado clears it.
        tblPlacaVeiculo.setModel(new AdiantamentoViagemTableModel(new ArrayList()));

        tblPlacaVeiculo.setColumnModel(new AdiantamentoViagemColumnModel());

        tblPlacaVeiculo.setAutoKeyEventListener(true);

        tblPlacaVeiculo.setReadWrite();
    }
    //</editor-fold>

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched.
        if (currentObject != null) {
            AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
            // Without an identificador the field keeps what it holds, which after clearScreen is
            // empty.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The loaded entity must have an empresa with a pessoa, or this line fails.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            getTxtDataFechamento().setCurrentDate(vo.getDataFechamento());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtValorAdiantamento.setDouble(vo.getValorAdiantamento());

            txtObservacao.setText(vo.getObservacao());

            // The closing-tab totals show the stored saldo and despesa values of the entity and
            // are not recomputed from the expense list on load.
            txtValorAdiantamento1.setDouble(vo.getValorAdiantamento());
            txtValorSaldo.setDouble(vo.getValorSaldoAnterior());
            txtTotalDespesas.setDouble(vo.getValorDespesaTotal());

            // Each state field is assigned before its ToScreen or preencher call, because those
            // methods read the field and not the vo.
            pessoa = vo.getPessoa();
            pessoaToScreen();
            conjuntoTransportador = vo.getConjuntoTransportador();
            conjuntoTransportadorToScreen();
            // Kept only to be written back unchanged by screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();
            planoConta = vo.getPlanoConta();
            preencherPlanoConta();
            planoContaGerencial = vo.getPlanoContaGerencial();
            preencherPlanoContaGerencial();
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            // The advance title field shows the title's identificador, or is cleared when the
            // entity has no title.
            titulo = vo.getTitulo();
            if (titulo != null) {
                txtTituloAdiantamento.setLong(titulo.getIdentificador());
            } else {
                txtTituloAdiantamento.clear();
            }
            // Only an entity with a fechamento supplies tituloFechamento here.
            if (vo.getFechamento() != null) {
                tituloFechamento = vo.getFechamento().getTituloFechamento();
            }
            
            if (tituloFechamento != null) {
                txtTituloFechamento.setLong(tituloFechamento.getIdentificador());
            } else {
                txtTituloFechamento.clear();
            }


            // Only a saved advance is looked up in the integration service. When its integration
            // has a lote contábil, that lote's lancamentos fill the Contábil tab, passing false to
            // addRows as the vehicle table does.
            if (vo.getIdentificador() != null) {
                try {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("adiantamentoViagem", this.currentObject);
                    IntegAdiantViagemAdiantViagem i = (IntegAdiantViagemAdiantViagem) ServiceFactory.getServiceIntegAdiantViagemAdiantViagem().execute(request, "getIntegAdiantViagemByAdiantViagem");
                    if (i != null && i.getLoteContabil() != null) {
                        integAdianViagemAdiantViagem = i;
                        tblLancamentos.addRows(i.getLoteContabil().getLancamentos(), false);
                    }
                } catch (ExceptionService e) {
                    // A service failure is rethrown unchecked, so loading stops here and the
                    // expense list and forecast date below are not shown.
                    throw new RuntimeException(e);
                }
            }

            // The expense list is copied into a new list before it goes to the sub-panel, and
            // first() moves the sub-panel to its first entry.
            if (vo.getFechamento() != null) {
                pnlFechAdiantViagem.setList(new ArrayList(vo.getFechamento().getDespesas()));
                pnlFechAdiantViagem.first();
            }

            txtDataPrevFechamento.setCurrentDate(vo.getDataPrevFechamento());
        }
    }

    /**
     * Reads only screen fields and state fields. The empresa always comes from the logged company,
     * not from the loaded entity.
     */
    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call. Fields not copied here, such as título and
        // identifiers set by the service, are not carried over from the previous currentObject;
        // the fechamento, the one shown or a new one, takes the despesas typed on its tab.
        AdiantamentoViagem vo = new AdiantamentoViagem();
        // currentObject is replaced by the new vo at the end. Once a fechamento exists, later
        // calls therefore keep reusing the same Fechamento instance.
        Fechamento fechamento = currentObject != null ? ((AdiantamentoViagem) currentObject).getFechamento() : null;
        // A fechamento is attached when the loaded entity had one or the expense list is
        // non-empty; with neither, vo has none. For example, a new advance with two typed expenses
        // gets a new Fechamento holding those two.
        if (fechamento != null || !pnlFechAdiantViagem.getList().isEmpty()) {
            vo.setFechamento(fechamento != null ? fechamento : new Fechamento());
            vo.getFechamento().setDespesas(new ArrayList(pnlFechAdiantViagem.getList()));
        }
        // An empty identificador field leaves the entity's identificador null.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The cadastro date is parsed from the field's text with ContatoDateUtil.strToDate, while
        // the other dates are read with getCurrentDate.
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataFechamento(getTxtDataFechamento().getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setValorAdiantamento(txtValorAdiantamento.getDouble());

        vo.setObservacao(txtObservacao.getText());


        vo.setDataAtualizacao(dataAtualizacao);
        vo.setConjuntoTransportador(this.conjuntoTransportador);
        vo.setPessoa(pessoa);

        // Saldo and despesa totals are copied from the read-only closing-tab fields, so they hold
        // whatever calcularTotalizadores or a load last wrote there. ratearLancamento later reads
        // this valorDespesaTotal.
        vo.setValorSaldoAnterior(getTxtValorSaldo().getDouble());
        vo.setValorDespesaTotal(getTxtTotalDespesas().getDouble());

        vo.setPlanoConta(planoConta);
        vo.setPlanoContaGerencial(planoContaGerencial);
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataPrevFechamento(txtDataPrevFechamento.getCurrentDate());

        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // super.clearScreen runs first so the defaults set below, today's cadastro date and the
        // logged company's name, are applied after it.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        // The motorista and agregado fields are cleared here, and the conjunto state field is
        // cleared next.
        limparMotorista();
        limparTranspAgregado();
        conjuntoTransportador = null;
        pessoa = null;
        // The sub-panel gets an empty list and no current expense, so screenToCurrentObject
        // attaches no fechamento to a new advance until expenses are typed.
        pnlFechAdiantViagem.setList(new ArrayList());
        pnlFechAdiantViagem.setCurrentObject(null);
        planoConta = null;
        planoContaGerencial = null;
        titulo = null;
        tituloFechamento = null;
        // Every state field is reset here. Otherwise, for example, the previous titulo would be
        // passed to criarTitulos on the next confirm, or a previous pessoa would reach the next
        // entity.
        integAdianViagemAdiantViagem = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getAdiantamentoViagemDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order and stop at the first failure, showing its message and
        // focusing the related field. A null currentObject fails with no message.
        boolean retValue = true;
        AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
        if (vo == null) {
            return false;
        }
        // Emission date is required.
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!(retValue)) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }

        // Compares the screen dates, not the vo. The emission date is non-null here because the
        // required check above read the same field. A closing date equal to the emission date
        // passes, since before() is strict.
        if (getTxtDataFechamento().getCurrentDate() != null && getTxtDataFechamento().getCurrentDate().before(txtDataEmissao.getCurrentDate())) {
            ContatoDialogsHelper.showError("Campo Data de Fechamento deve ser maior ou igual ao Campo Data de Emissão");
            getTxtDataFechamento().requestFocus();
            return false;
        }

        // Only a null or exactly zero advance value is rejected here.
        if ((vo.getValorAdiantamento() == null) || (vo.getValorAdiantamento() == 0)) {
            ContatoDialogsHelper.showError("Campo Valor do Adiantamento é Obrigatório!");
            txtValorAdiantamento.requestFocus();
            return false;
        }

        // A person must have been chosen by a successful lookup, since vo.getPessoa() comes from
        // the state field.
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Selecione uma Pessoa!");
            txtIdPessoa.requestFocus();
            return false;
        }

        // verificaBloqueio asks the service about the emission date and company. It also returns
        // false when the service fails, so that case shows this message too.
        retValue = verificaBloqueio(vo.getDataEmissao(), vo.getEmpresa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Não pode haver cadastro de Adiantamento de Viagem com esta data, pois já houve um Bloqueio neste período.");
            txtDataEmissao.requestFocus();
            return false;
        }

        // The accounting account is the last requirement. The managerial account and cost centre
        // are not checked here.
        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Não existe Plano de Conta para o Adiantamento de Viagem!");
            txtContaContabilPlanoConta.requestFocus();
            return false;
        }
        // Every check has passed at this point, so the result is true.
        return retValue;
    }

    private void limparMotorista() {
        // The motorista code is set to 0 rather than emptied.
        txtCodigoMotorista.setValue(new Long(0));
        txtDescricaoMotorista.setText(Constants.EMPTY);
    }

    private void conjuntoTransportadorToScreen() {
        // Assumes the conjunto has both a motorista and a transportador agregado, each with a
        // pessoa, or these lines fail.
        if (conjuntoTransportador != null) {
            txtCodigoMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
            txtDescricaoMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
            txtCodigoTransportadorAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
            txtDescricaoTransportadorAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
            // Without append, the vehicle rows take the place of those already shown.
            tblPlacaVeiculo.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        } else {
            // A null conjunto, including a lookup that found none, clears the motorista, agregado
            // and vehicle table.
            clearConjuntoTransportador();
        }
    }

    private void limparTranspAgregado() {
        txtCodigoTransportadorAgregado.setValue(new Long(0));
        txtDescricaoTransportadorAgregado.setText(Constants.EMPTY);
        // Clearing the agregado also clears the vehicle table, since the rows belong to the
        // conjunto.
        tblPlacaVeiculo.clear();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Checks the advance title and then the closing title. A title with dependencies gets an
        // info message from verificarTitulo and disables the components of its tab through
        // ManageComponents.
        AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
        // No null check on vo: editAction expects a current advance.
        Boolean exists = verificarTitulo(vo.getTitulo());
        if (exists){ 
            ManageComponents.manageComponentsState(pnlAdiantamento, 0, false);
        }
        // With no fechamento, exists keeps the advance title's result, so that result also decides
        // the closing tab. For example, an advance title with dependencies and no fechamento
        // disables both panels.
        if (vo.getFechamento() != null){
            exists = verificarTitulo(vo.getFechamento().getTituloFechamento());
        }
        if (exists){
            ManageComponents.manageComponentsState(pnlFechamento, 0, false);
        }
    }

    /**
     * Public accessors for the closing-tab totals. setTxtTotalDespesas and setTxtValorSaldo set
     * the shown value, while setTxtValorAdiantamento1 and setTxtDataFechamento replace the
     * component reference.
     */
    public ContatoDoubleTextField getTxtValorAdiantamento1() {
        return txtValorAdiantamento1;
    }

    public void setTxtValorAdiantamento1(ContatoDoubleTextField txtValorAdiantamento1) {
        this.txtValorAdiantamento1 = txtValorAdiantamento1;
    }

    public ContatoDoubleTextField getTxtTotalDespesas() {
        return txtTotalDespesas;
    }

    public void setTxtTotalDespesas(Double vrDespesas) {
        this.txtTotalDespesas.setDouble(vrDespesas);
    }

    public ContatoDoubleTextField getTxtValorSaldo() {
        return txtValorSaldo;
    }

    public void setTxtValorSaldo(Double vrSaldo) {
        this.txtValorSaldo.setDouble(vrSaldo);
    }

    /**
     * On success the person is shown and the conjunto and plano conta lookups follow. Each of the
     * three failure types gets the same handling: log, show the message, clear the person and the
     * accounting account, and focus the id field.
     */
    private void findPessoa(Long idPessoa) {
        try {
            // A null idPessoa comes from the search button; a typed id comes from the focus
            // handler.
            pessoa = PessoaUtilities.findPessoa(idPessoa);
            pessoaToScreen();
            findConjuntoTransportador();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
            clearPlanoConta();
            txtIdPessoa.requestFocus();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
            clearPlanoConta();
            txtIdPessoa.requestFocus();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPessoa();
            clearPlanoConta();
            txtIdPessoa.requestFocus();
        }
    }

    private void clearPessoa() {
        pessoa = null;
        txtIdPessoa.clear();
        txtDescricaoPessoa.clear();
    }

    private void pessoaToScreen() {
        // A null pessoa clears the id and name fields together with the state field.
        if (pessoa != null) {
            txtIdPessoa.setLong(pessoa.getIdentificador());
            txtDescricaoPessoa.setText(pessoa.getNome());
        } else {
            clearPessoa();
        }
    }

    private void clearConjuntoTransportador() {
        limparMotorista();
        limparTranspAgregado();
    }

    private void findConjuntoTransportador() {
        // Needs both a person and an emission date. Without either, the conjunto stays as it was
        // and only the plano conta lookup runs.
        if ((pessoa != null) && (txtDataEmissao.getCurrentDate() != null)) {
            try {
                // The result may be null, in which case conjuntoTransportadorToScreen clears the
                // conjunto fields.
                conjuntoTransportador = ConjuntoTransportadorUtilities.findConjuntoTransportadorPorPessoaAndData(pessoa, txtDataEmissao.getCurrentDate());
                conjuntoTransportadorToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar Conjunto Transportador!");
            }
        }
        // The plano conta lookup runs on every path, because the account it picks depends on
        // whether a conjunto was found.
        findPlanoConta();
    }

    /**
     * Rebuilds currentObject from the screen and validates it before totalling, so the totals
     * refresh only on a valid form and any failed check shows its dialog. The total is the sum of
     * vrDespesa over the sub-panel's list. For example, advance 1000 with expenses 250 and 400
     * gives total 650 and saldo 350, and expenses above the advance give a negative saldo.
     */
    public void calcularTotalizadores() {
        // As a side effect, currentObject is replaced by a fresh entity from the screen.
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
            Double valorAdiantamento = vo.getValorAdiantamento();
            Double valorDespesas = 0d;
            // Every entry must be a FechamAdiantamentoViagem with a vrDespesa, or the cast or the
            // unboxing fails.
            for (Object o : pnlFechAdiantViagem.getList()) {
                FechamAdiantamentoViagem f = (FechamAdiantamentoViagem) o;
                valorDespesas = valorDespesas + f.getVrDespesa();
            }
            txtTotalDespesas.setDouble(valorDespesas);
            txtValorSaldo.setDouble(valorAdiantamento - valorDespesas);

        }
    }

    public ContatoDateTextField getTxtDataFechamento() {
        return txtDataFechamento;
    }

    public void setTxtDataFechamento(ContatoDateTextField txtDataFechamento) {
        this.txtDataFechamento = txtDataFechamento;
    }

    /**
     * Picks the accounting account from the current person and conjunto. With a conjunto it takes
     * the person's passive account from SCompPlanoConta. With only a person it takes the accounts
     * of that person's last advance, which may also set planoContaGerencial. Wherever none
     * results, it falls back to the company default from the accounting options.
     */
    private void findPlanoConta() {
        // Reset first so the default below applies whenever no branch finds an account.
        planoConta = null;
        if (conjuntoTransportador != null) {
            try {
                // The passive account is looked up for the person and the logged company.
                planoConta = ((SCompPlanoConta) Context.get(SCompPlanoConta.class)).getPlanoContaPassivo(pessoa, StaticObjects.getLogedEmpresa());
                preencherPlanoConta();
            } catch (ExceptionBase ex) {
                // On an error planoConta stays null, and the default below is used.
                DialogsHelper.showError("Erro ao gerar o plano conta: " + ex.getFormattedMessage());
            }
        } else if (pessoa != null) {
            // When the person has no earlier advance, both accounts keep their values, planoConta
            // being null from the reset above.
            findUltimoPlanoContaPorPessoaNoAdiantamento(pessoa);
            preencherPlanoConta();
            preencherPlanoContaGerencial();
        }
        // For example, a person with no conjunto and no earlier advance ends with
        // getPlanoContaAdViagem, which afterShow requires to be configured.
        if (planoConta == null) {
            planoConta = StaticObjects.getOpcoesContabeis().getPlanoContaAdViagem();
            preencherPlanoConta();
        }
    }

    /**
     * Shows the reduzida, code and description. A null account clears the fields through
     * clearPlanoConta.
     */
    private void preencherPlanoConta() {
        if (planoConta != null) {
            txtReduzidaPlanoConta.setText(planoConta.getReduzida());
            txtContaContabilPlanoConta.setText(planoConta.getCodigo());
            txtPlanoConta.setText(planoConta.getDescricao());
        } else {
            clearPlanoConta();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the managerial account gets a default on a new record. The accounting account comes
        // later, from findPlanoConta, once a person is chosen.
        planoContaGerencial = StaticObjects.getOpcoesContabeis().getPlanoContaGerAdViagem();
        preencherPlanoContaGerencial();
    }

    /**
     * A null managerial account clears its fields and sets the id field to 0 through
     * clearPlanoContaGerencial.
     */
    private void preencherPlanoContaGerencial() {
        if (planoContaGerencial != null) {
            txtIdentificadorPlanoContaGerencial.setLong(planoContaGerencial.getIdentificador());
            txtContaGerencial.setText(planoContaGerencial.getCodigo());
            txtPlanoContaGerencial.setText(planoContaGerencial.getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void clearPlanoConta() {
        planoConta = null;
        txtReduzidaPlanoConta.clear();
        txtContaContabilPlanoConta.clear();
        txtPlanoConta.clear();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons pass null, the no-key case of each lookup. Typed keys reach the lookups
        // through focusLost instead.
        if (e.getSource().equals(btnPlanoConta)) {
            findPlanoConta(null);
        } else if (e.getSource().equals(btnPlanoContaGerencial)) {
            findPlanoContaGerencial(null);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Any text in the reduzida field, even an empty string, goes to the keyed lookup. Failures
        // show a message and clear the account.
        if (e.getSource().equals(txtReduzidaPlanoConta)) {
            findPlanoConta(txtReduzidaPlanoConta.getText());
        } else if (e.getSource().equals(txtIdentificadorPlanoContaGerencial)) {
            // A positive id looks the managerial account up. An empty or zero id clears it, and
            // the cleared field shows 0.
            if (txtIdentificadorPlanoContaGerencial.getLong() != null && txtIdentificadorPlanoContaGerencial.getLong() > 0l) {
                findPlanoContaGerencial(txtIdentificadorPlanoContaGerencial.getLong());
            } else {
                clearPlanoContaGerencial();
            }
        } else if (e.getSource().equals(txtDataFechamento.getComponentDateTextField())) {
            // Only clearing the closing date has an effect. The expense list is emptied and the
            // totals recomputed, which for a valid form gives total 0 and saldo equal to the
            // advance. Setting a date does nothing here.
            if (txtDataFechamento.getCurrentDate() == null) {
                pnlFechAdiantViagem.setList(new ArrayList());
                pnlFechAdiantViagem.setCurrentObject(null);
                pnlFechAdiantViagem.first();
                calcularTotalizadores();
            }

        }
    }

    /**
     * A null key calls the no-argument findPlanoContaAnalitico, and a non-null key calls the
     * overload taking the reduzida. Every caught failure clears the account, so planoConta is
     * either a found analytic account or null.
     */
    private void findPlanoConta(String plano) {
        try {
            if (plano == null) {
                planoConta = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoConta = PlanoContaUtilities.findPlanoContaAnalitico(plano);
            }
            preencherPlanoConta();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearPlanoConta();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * Unlike the String version, null is passed straight through to the same utility method. Each
     * failure type shows its own message and clears the account.
     */
    private void findPlanoContaGerencial(Long plano) {
        try {
            planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(plano);
            preencherPlanoContaGerencial();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearPlanoContaGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearPlanoContaGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearPlanoContaGerencial();
        }
    }

    /**
     * The display and the planoContaGerencial field are both reset.
     */
    private void clearPlanoContaGerencial() {
        planoContaGerencial = null;
        // The id field is set to 0 rather than emptied. focusLost treats 0 the same as an empty
        // id.
        txtIdentificadorPlanoContaGerencial.setLong(0l);
        txtContaGerencial.clear();
        txtPlanoContaGerencial.clear();
    }

    /**
     * The current titulo goes into criarTitulos together with the financial and managerial
     * options, and the returned title replaces the field. A second confirm on the same screen
     * therefore passes the title made by the first.
     */
    private Titulo gerarTitulo(AdiantamentoViagem vo) throws ExceptionGeracaoTitulos {
        titulo = CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, titulo, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesGerenciais());
        return titulo;
    }

    /**
     * Changes currentObject in place before the save: advance title, removal of an empty
     * fechamento, closing title and per-expense managerial entries. The entity returned by the
     * service then becomes currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
            // The advance title is generated on every confirm, for new and edited advances alike.
            vo.setTitulo(gerarTitulo(vo));
            // a closing left with no expense is saved as none, as a new advance without expenses
            if (vo.getFechamento() != null && vo.getFechamento().getDespesas().isEmpty()) {
                vo.setFechamento(null);
            }
            // The closing title and entries are made only when isEquals finds the closing date not
            // equal to null and a fechamento with expenses remains after the step above.
            if (!isEquals(vo.getDataFechamento(), null) && vo.getFechamento() != null) {
                vo.getFechamento().setTituloFechamento(gerarTituloFechamento(vo));
                // Debit or credit is decided once from the totals and applied to every expense's
                // managerial entry.
                Short debitoCredito = getDebitoCreditoLancamentoCtbGerencialFechamento(vo);
                for (FechamAdiantamentoViagem f : vo.getFechamento().getDespesas()) {
                    f.setLancamentoCtbGerencial(criarLancamentoCteGerencial(vo, f, debitoCredito));
                }
            }
            // The service receives the entity under the key adiantamentoViagem and saves and posts
            // it through salvarAdiantamentoAndContabilizar.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("adiantamentoViagem", vo);
            currentObject = (AdiantamentoViagem) ServiceFactory.getAdiantamentoViagemService().execute(r, "salvarAdiantamentoAndContabilizar");
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Refuses to open the form, by throwing FrameDependenceException with a link to
     * EmpresaContabilidadeFrame, while either default account is missing. Only the first missing
     * one is reported. These defaults are the ones findPlanoConta and newAction rely on.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesContabeis().getPlanoContaAdViagem() == null) {
            LinkClass l = new LinkClass(EmpresaContabilidadeFrame.class).setTexto("Não existe Plano de Conta para Adiantamento de Viagem cadastrado na Empresa Contabilidade! Deseja informar?");
            throw new FrameDependenceException(l);
        }
        if (StaticObjects.getOpcoesContabeis().getPlanoContaGerAdViagem() == null) {
            LinkClass l = new LinkClass(EmpresaContabilidadeFrame.class).setTexto("Não existe Plano de Conta Gerencial para Adiantamento de Viagem cadastrado na Empresa Contabilidade! Deseja informar?");
            throw new FrameDependenceException(l);
        }
    }

    /**
     * The closing title's value is the sum of all expenses; for example, expenses 300 and 200 give
     * a title for 500. ratearLancamento must run after criarTitulos, because it reads the dates,
     * empresa, pessoa and provisão of the new tituloFechamento and may replace its managerial
     * entries.
     */
    private Titulo gerarTituloFechamento(AdiantamentoViagem vo) throws ExceptionGeracaoTitulos {
        Double valorTotalFechamento = getValorTotalFechamento(vo);
        tituloFechamento = CoreUtilityFactory.getUtilityTitulos().criarTitulos(valorTotalFechamento, vo, tituloFechamento, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesGerenciais());
        ratearLancamento(vo);
        return tituloFechamento;
    }
    

    /**
     * Returns 0 with no fechamento or an empty list. Each expense needs a vrDespesa for the sum to
     * unbox.
     */
    private Double getValorTotalFechamento(AdiantamentoViagem vo) {
        Double valorTotalFechamento = 0d;
        if(vo.getFechamento() != null){
            for (FechamAdiantamentoViagem f : vo.getFechamento().getDespesas()) {
                valorTotalFechamento = valorTotalFechamento + f.getVrDespesa();
            }
        }
        return valorTotalFechamento;
    }

    /**
     * A null title counts as having no dependencies. A title with dependencies shows an info
     * message with its identificador before true is returned.
     */
    private Boolean verificarTitulo(Titulo titulo) throws ExceptionService {
        Boolean exists = false;
        if (titulo != null){
            if (existeDependenciasTitulo(titulo)) {
                DialogsHelper.showInfo("Já existe dependencias para o título nr: " + titulo.getIdentificador() + ".");
                exists = true;
            }
        }
        return exists;
    }

    /**
     * Asks the service for the person's last advance and copies both accounts from it. When there
     * is none, or the service fails, both fields keep their values; a failure is also logged and
     * shown.
     */
    private void findUltimoPlanoContaPorPessoaNoAdiantamento(Pessoa pessoa) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pessoa", pessoa);
            AdiantamentoViagem adiantamento = (AdiantamentoViagem) ServiceFactory.getAdiantamentoViagemService().execute(r, "findUltimoAdiantamento");
            if (adiantamento != null) {
                planoConta = adiantamento.getPlanoConta();
                planoContaGerencial = adiantamento.getPlanoContaGerencial();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os dados do ultimo adiantamento da pessoa!");
        }
    }

    /**
     * Opens the shared report frame with an individual report built from the path given by
     * getReport.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new RelatorioIndividualFrame(getReport()));
        r.setVisible(true);
    }

    private String getReport() {
        // CoreReportUtil is initialised with the logged company before the reports path is read.
        // The .jasper file is then found under financas/gestaotesouraria/adiantamentoviagem.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "financas" + File.separator + "gestaotesouraria" + File.separator + "adiantamentoviagem" + File.separator + "INDIVIDUAL_ADIANTAMENTO_VIAGEM.jasper";
    }

    /**
     * Service errors are reported and treated as having dependências, so editing is refused.
     */
    private boolean existeDependenciasTitulo(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            // The service answer is cast to Boolean and unboxed, so it must not be null.
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe borderos.");
            return true;
        }
    }

    /**
     * Two links to BaixaTituloFrame, which processLink tells apart by id: 0 for the advance title
     * and 1 for the closing title.
     */
    @Override
    public List getLinks() {
        List l = new ArrayList();
        l.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo Adiantamento").setIdLink(0).setState(2));
        l.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo Fechamento").setIdLink(1).setState(2));

        return l;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // Link 0 needs a current advance with a generated title. The title is handed to
        // BaixaTituloFrame.exibirTitulos, and any exception is logged with java.util.logging and
        // shown in a dialog instead of propagating.
        if (linkClass.getIdLink() == 0) {
            AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
            if (vo == null){
                DialogsHelper.showError("Primeiro, informe o Adiantamento de Viagem!");
                return;
            }
            if (vo.getTitulo() == null){
                DialogsHelper.showError("Adiantamento de viagem sem título gerado!");
                return;
            }
            try {
                ((BaixaTituloFrame)comp).exibirTitulos(vo.getTitulo());
            } catch (Exception ex) {
                Logger.getLogger(AdiantamentoViagemFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao exibir o Título na Baixa de Títulos!");
            }
        } else if (linkClass.getIdLink() == 1) {
            // Link 1 stops with a message when no advance is current.
            AdiantamentoViagem vo = (AdiantamentoViagem) currentObject;
            if (vo == null){
                DialogsHelper.showError("Primeiro, informe o Adiantamento de Viagem!");
                return;
            }
            
        }
    }

    /**
     * Public. Returns the service's answer, where true lets the save continue. A service error
     * shows an info message and returns false, which isValidBeforeSave reads as blocked, so the
     * user also sees the bloqueio error.
     */
    public boolean verificaBloqueio(Date dataEmissao, Empresa empresa) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataEmissao", dataEmissao);
            r.setAttribute("empresa", empresa);
            boolean b = (Boolean) ServiceFactory.getAdiantamentoViagemService().execute(r, "verificarBloqueioAdiantamentoViagem");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe bloqueio de adiantamento de viagem.");
            return false;
        }
    }

    /**
     * Public read of the emission date as shown on screen, which may differ from currentObject
     * until screenToCurrentObject runs.
     */
    public Date getDataEmissaoAdiantamentoViagem() {
        return txtDataEmissao.getCurrentDate();
    }

    /**
     * Splits the closing title's managerial posting by cost centre only when at least one expense
     * has a centroCusto. Otherwise it returns early and leaves the entries that criarTitulos gave
     * the title. The split is one credit for the full advance value, one debit per expense with a
     * cost centre and, if anything is left, one debit for the rest of valorDespesaTotal.
     */
    private void ratearLancamento(AdiantamentoViagem vo) {
        boolean ratearLancamento = false;
        List<HashMap> hashs = new ArrayList<HashMap>();
        Double valorTotalDespesa = 0d;
        if (vo.getFechamento() != null) {
            for (FechamAdiantamentoViagem f : vo.getFechamento().getDespesas()) {
                valorTotalDespesa = valorTotalDespesa + f.getVrDespesa();
                // Only expenses with a cost centre are collected for their own debit entries; the
                // others are covered by the remainder entry below.
                if (f.getCentroCusto() != null) {
                    ratearLancamento = true;
                    HashMap h = new HashMap();
                    h.put("CENTRO_CUSTO", f.getCentroCusto());
                    h.put("VALOR", f.getVrDespesa());
                    hashs.add(h);
                }
            }
        }
        if (!ratearLancamento) {
            return;
        }
        List lista = new ArrayList();
        tituloFechamento.setLancCtbGerencial(new ArrayList());
        // The credit entry uses the title's emission date and the advance's cost centre, or the
        // default centroCustoAdiantViagem from the managerial options when the advance has none.
        // The debit entries below use the title's cadastro date.
        LancamentoCtbGerencial l = (((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class))).newLancamentoCtbGerencial(null, tituloFechamento.getDataEmissao(),
                tituloFechamento.getDataVencimento(), EnumLancamentoCTBGerencial.CREDITO.getValue(), tituloFechamento.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(),
                "Lanc. do Titulo referente ao Fechamento do Adiantamento Viagem de: " + tituloFechamento.getPessoa().getNome(), vo.getPlanoContaGerencial(), tituloFechamento.getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), vo.getCentroCusto() != null ? vo.getCentroCusto() : StaticObjects.getOpcoesGerenciais().getCentroCustoAdiantViagem(), vo.getValorAdiantamento(), null);
        lista.add(l);
        Double valorSeparadoPorCC = 0d;
        // Each collected expense becomes one debit at its own cost centre with its own value, and
        // valorSeparadoPorCC adds up these values for the remainder.
        for (HashMap h : hashs) {
            Double valor = (Double) h.get("VALOR");
            valorSeparadoPorCC = valorSeparadoPorCC + valor;
            CentroCusto centro = (CentroCusto) h.get("CENTRO_CUSTO");
            LancamentoCtbGerencial ll = (((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class))).newLancamentoCtbGerencial(null, tituloFechamento.getDataCadastro(),
                    tituloFechamento.getDataVencimento(), EnumLancamentoCTBGerencial.DEBITO.getValue(), tituloFechamento.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(),
                    "Lanc. do Titulo referente ao Fechamento do Adiantamento Viagem de: " + tituloFechamento.getPessoa().getNome(), vo.getPlanoContaGerencial(), tituloFechamento.getProvisao(),
                    EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), centro, valor, null);
            valorTotalDespesa = valorTotalDespesa + valor;
            lista.add(ll);
        }
        // For example, advance 1000, expenses 300 with centre A and 200 without, and
        // valorDespesaTotal 500: credit 1000, debit 300 at A, then 500 − 300 = 200 is debited here
        // at the advance's or the default cost centre. valorDespesaTotal comes from the total
        // shown on the closing tab.
        if ((vo.getValorDespesaTotal() - valorSeparadoPorCC) > 0) {
            Double valor = vo.getValorDespesaTotal() - valorSeparadoPorCC;
            LancamentoCtbGerencial ll = (((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class))).newLancamentoCtbGerencial(null, tituloFechamento.getDataCadastro(),
                    tituloFechamento.getDataVencimento(), EnumLancamentoCTBGerencial.DEBITO.getValue(), tituloFechamento.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(),
                    "Lanc. do Titulo referente ao Fechamento do Adiantamento Viagem de: " + tituloFechamento.getPessoa().getNome(), vo.getPlanoContaGerencial(), tituloFechamento.getProvisao(),
                    EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), vo.getCentroCusto() != null ? vo.getCentroCusto() : StaticObjects.getOpcoesGerenciais().getCentroCustoAdiantViagem(), valor, null);
            valorTotalDespesa = valorTotalDespesa + valor;
            lista.add(ll);
        }
        // The built list replaces any entries the title had.
        tituloFechamento.setLancCtbGerencial(lista);
    }

    /**
     * Credit when the advance is greater than the sum of expenses, debit otherwise. Advance 1000
     * with expenses totalling 800 gives credit, and 1000 or 1200 gives debit.
     */
    private Short getDebitoCreditoLancamentoCtbGerencialFechamento(AdiantamentoViagem vo) {
        Double vrFechamento = 0d;
        if (vo.getFechamento() != null) {
            for (FechamAdiantamentoViagem f : vo.getFechamento().getDespesas()) {
                vrFechamento = vrFechamento + f.getVrDespesa();
            }
        }
        if (vo.getValorAdiantamento() > vrFechamento) {
            return EnumLancamentoCTBGerencial.CREDITO.getValue();
        } 
        return EnumLancamentoCTBGerencial.DEBITO.getValue();
    }

    /**
     * Each expense's managerial entry is built by the lancamentos gerenciais utility from the
     * advance, the expense and the shared debit or credit value.
     */
    private LancamentoCtbGerencial criarLancamentoCteGerencial(AdiantamentoViagem vo, FechamAdiantamentoViagem f, Short debitoCredito) throws ExceptionService {
        return CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoCteGerencial(vo, f, debitoCredito);
    }

    /**
     * The object passed in is given today's cadastro date and no title before it is cloned, so
     * both the source and the copy carry those two changes. A reflection failure is wrapped in
     * ExceptionService.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            AdiantamentoViagem vo = (AdiantamentoViagem) toClone;
            vo.setDataCadastro(new Date());
            vo.setTitulo(null);
            return ToolClone.cloneEntity(vo);
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }

    }
    /**
     * Components created and laid out by initComponents; the fields above that hold state are
     * separate from these.
     */
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoSearchButton btnPlanoConta;
    private ContatoSearchButton btnPlanoContaGerencial;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel cpMotorista1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCodigoMotorista;
    private ContatoLabel lblCodigoMotorista1;
    private ContatoLabel lblCodigoTransportadorAgregado;
    private ContatoLabel lblContaContabilPlanoConta;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataFechamento;
    private ContatoLabel lblDataPrevFechamento;
    private ContatoLabel lblDescricaoMotorista;
    private ContatoLabel lblDescricaoTransportadorAgregado;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorPlanoContaGerencial;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblPlanoConta;
    private ContatoLabel lblPlanoContaGerencial;
    private ContatoLabel lblReduzidaPlanoConta;
    private ContatoLabel lblTotalDespesas;
    private ContatoLabel lblValorAdiantamento;
    private ContatoLabel lblValorAdiantamento1;
    private ContatoLabel lblValorAdiantamento2;
    private ContatoLabel lblValorAdiantamento3;
    private ContatoLabel lblValorSaldo;
    private ContatoPanel pnlAdiantamento;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlConjTransportador;
    private ContatoPanel pnlFechamento;
    private ContatoPanel pnlLancamentos;
    private ContatoScrollPane scrollFechamento;
    private ContatoTable tblLancamentos;
    private ContatoTable tblPlacaVeiculo;
    private ContatoLongTextField txtCodigoMotorista;
    private ContatoLongTextField txtCodigoTransportadorAgregado;
    private ContatoMaskTextField txtContaContabilPlanoConta;
    private ContatoTextField txtContaGerencial;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFechamento;
    private ContatoDateTextField txtDataPrevFechamento;
    private ContatoTextField txtDescricaoMotorista;
    private ContatoTextField txtDescricaoPessoa;
    private ContatoTextField txtDescricaoTransportadorAgregado;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorPlanoContaGerencial;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtPlanoConta;
    private ContatoTextField txtPlanoContaGerencial;
    private ContatoMaskTextField txtReduzidaPlanoConta;
    private ContatoLongTextField txtTituloAdiantamento;
    private ContatoLongTextField txtTituloFechamento;
    private ContatoDoubleTextField txtTotalDespesas;
    private ContatoDoubleTextField txtValorAdiantamento;
    private ContatoDoubleTextField txtValorAdiantamento1;
    private ContatoDoubleTextField txtValorSaldo;
}
