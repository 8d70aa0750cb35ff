/*
 * Builds the form for a surplus distribution to cooperative members and drives it from period
 * filters to saved documents. Calcular sends the period, the value to distribute, the CFOP lists
 * and the filter options to the distribution service. It fills the item table with the per-member
 * rows it gets back and sums them into the read-only totals. Gerar Títulos/Eventos and Gerar
 * Eventos first rebuild currentObject from the screen with screenToCurrentObject, which also
 * creates accounting batches and member event entries for the items. They then redraw the screen
 * from that object. confirmAction saves currentObject through the same service. Its fields shared
 * by these steps are currentObject, the loaded dataAtualizacao and the selected combo items.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CfopBonificacaoDistSobraCoop;
import com.touchcomp.basementor.model.vo.CfopFatEntradaDistSobraCoop;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos.CompLancamentoTitulo;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.eventocooperado.EventoCooperadoFrame;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.CfopsBonificacaoCooperadoColumnModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.CfopsBonificacaoTableModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.CfopsFatEntradaCooperadoColumnModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.CfopsFatEntradaTableModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.ItemDistribuicaoSobraCooperadoColumnModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.ItemDistribuicaoSobraCooperadoTableModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.LancamentoEventoCooperadoColumnModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.LancamentoEventoCooperadoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements both ActionListener and ItemListener itself, so one actionPerformed and one
 * itemStateChanged dispatch every button and combo event by comparing the event source with each
 * widget.
 */
public class DistribuicaoSobraCooperadoFrame extends BasePanel implements ActionListener, ItemListener {

    /**
     * Holds the last-update timestamp of the loaded record. The screen has no field for it, and
     * screenToCurrentObject always builds a new object, so without this copy the value would be
     * lost on every rebuild.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order is required: initComponents creates every widget that initFields and initTable
     * touch, initTable then swaps the placeholder table models, and vizualizarTituloIRRF runs last
     * so the IRRF title field starts hidden while the checkbox is unchecked.
     */
    public DistribuicaoSobraCooperadoFrame() {
        super();
        initComponents();
        initFields();
        initTable();
        vizualizarTituloIRRF();
    }

    /**
     * Wires listeners and locks the fields that are only filled by code, such as the totals
     * written by calcularValoresDistribuicao, the cadastro date and the company name.
     */
    private void initFields() {
        // Calls setColuns(500) on the general observation field, unlike the title observation,
        // which gets a FixedLengthDocument in initComponents.
        txtObservacao.setColuns(500);

        btnCalcular.addActionListener(this);
        // The six value fields other than the distribution value are read-only because
        // calcularValoresDistribuicao overwrites them from the service result. Typing in them
        // would be lost on the next calculation.
        txtValorTotal.setReadOnly();
        txtValorDevolucao.setReadOnly();
        txtValorVendas.setReadOnly();
        txtValorBonificacao.setReadOnly();
        txtValorFatEntrada.setReadOnly();
        txtVrRecPrestServicos.setReadOnly();

        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();

        // Each of these buttons reports to this panel's actionPerformed, which picks the handler
        // by comparing the event source.
        btnGerarTitulos.addActionListener(this);
        btnGerarEventos.addActionListener(this);
        // The two combos report to itemStateChanged. Choosing a document type rebuilds the list of
        // additional entries, and choosing an additional entry loads its standard history.
        cmbTipoDocFinaceiro.addItemListener(this);
        cmbLancAdicional.addItemListener(this);

        btnAdicionarCfopBonificacao.addActionListener(this);
        btnRemoverCfopBonificacao.addActionListener(this);

        btnAdicionarCfopFatEntrada.addActionListener(this);
        btnRemoverCfopFatEntrada.addActionListener(this);

        // Links each generation radio to its data panel through addComponentToControlEnable: the
        // title panel goes with "Gerar Título/Evento" and the event-only panel with "Gerar Somente
        // Evento".
        rdbGerarTituloEvento.addComponentToControlEnable(pnlDadosGeracaoTitulo, true);
        rdbGerarSomenteEvento.addComponentToControlEnable(pnlDadosGeracaoEvento, true);

        // Selects title-and-event generation by default. screenToCurrentObject reads this radio to
        // choose between building accounting batches for titles and building event entries only.
        rdbGerarTituloEvento.setSelected(true);
    }

    /**
     * Replaces the four placeholder DefaultTableModel instances set in initComponents with the
     * domain table and column models. Every later addRows and getObjects call works through these
     * models, so this must run after initComponents.
     */
    private void initTable() {
        tblItens.setModel(new ItemDistribuicaoSobraCooperadoTableModel(null));
        tblItens.setColumnModel(new ItemDistribuicaoSobraCooperadoColumnModel());
        tblItens.setReadWrite();
        tblLancamentos.setModel(new LancamentoEventoCooperadoTableModel(null));
        tblLancamentos.setColumnModel(new LancamentoEventoCooperadoColumnModel());
        tblLancamentos.setReadWrite();
        tblCfopsBonificacao.setModel(new CfopsBonificacaoTableModel(null));
        tblCfopsBonificacao.setColumnModel(new CfopsBonificacaoCooperadoColumnModel());
        tblCfopsBonificacao.setReadWrite();

        tblCfopsFatEntrada.setModel(new CfopsFatEntradaTableModel(null));
        tblCfopsFatEntrada.setColumnModel(new CfopsFatEntradaCooperadoColumnModel());
        tblCfopsFatEntrada.setReadWrite();
    }

    /**
     * Builds the whole layout. The root panel has the identifier, cadastro date and company on row
     * 1 and a tabbed pane below. The tabs are general data with filters, values and result tables,
     * the two CFOP lists, the title generation data and the event-only data.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The two button groups make each pair of radios mutually exclusive: classification by
        // customer or by fiscal document, and title-plus-event or event-only generation.
        ClassificacaoClientes = new ContatoButtonGroup();
        GerarTituloEventoGerarSomenteEvento = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDadosGerais = new ContatoPanel();
        pnlFiltros = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlFiltroDocumentoGrupoEmpresaEfetuarCalculo = new ContatoPanel();
        chkFiltrarDocumentosGrupoEmpresa = new ContatoCheckBox();
        chkEfetuarCalculoIrrfCooperados = new ContatoCheckBox();
        lblTituloIrrf = new ContatoLabel();
        txtTituloIrrf = new ContatoLongTextField();
        pnlFiltrarClassificacaoClientes = new ContatoPanel();
        rdbClassificacaoCliente = new ContatoRadioButton();
        rdbClassificacaoDocumentoFiscal = new ContatoRadioButton();
        lblClassificacaoPessoa = new ContatoLabel();
        cmbClassificacaoPessoa = new ContatoComboBox();
        pnlGerarTituloEventoGerarSomenteEvento = new ContatoPanel();
        rdbGerarTituloEvento = new ContatoRadioButton();
        rdbGerarSomenteEvento = new ContatoRadioButton();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        pnlValores = new ContatoPanel();
        lblValorDistribuicao = new ContatoLabel();
        txtValorDistribuicao = new ContatoDoubleTextField();
        lblVrRecVendasNfeNfce = new ContatoLabel();
        txtValorVendas = new ContatoDoubleTextField();
        lblVrRecFatEntrada = new ContatoLabel();
        txtValorFatEntrada = new ContatoDoubleTextField();
        lblVrRecPrestServicos = new ContatoLabel();
        txtVrRecPrestServicos = new ContatoDoubleTextField();
        lblVrDevolucao = new ContatoLabel();
        txtValorDevolucao = new ContatoDoubleTextField();
        lblVrBonificacao = new ContatoLabel();
        txtValorBonificacao = new ContatoDoubleTextField();
        lblValorTotal = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        btnCalcular = new ContatoButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlItensDistribuicao = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        pnlLancamentosEventoCooperado = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlCfopFatEntrada = new ContatoPanel();
        pnlAdicionarRemoverCfopFatEntrada = new ContatoPanel();
        btnAdicionarCfopFatEntrada = new ContatoButton();
        btnRemoverCfopFatEntrada = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblCfopsFatEntrada = new ContatoTable();
        pnlCfopBonificacao = new ContatoPanel();
        pnlAdicionarRemoverCfopBonificacao = new ContatoPanel();
        btnAdicionarCfopBonificacao = new ContatoButton();
        btnRemoverCfopBonificacao = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblCfopsBonificacao = new ContatoTable();
        pnlDadosGeracaoTitulo = new ContatoPanel();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlDatas = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblDataCompetencia = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTextField();
        lblDataVencimento = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        lblDataLimiteDesconto = new ContatoLabel();
        txtDataLimiteDesconto = new ContatoDateTextField();
        lblTipoDocumentoFinanceiro = new ContatoLabel();
        cmbTipoDocFinaceiro = new ContatoComboBox();
        lblEventoCooperado = new ContatoLabel();
        cmbEventoCooperado = new ContatoComboBox();
        lblLancAdicional = new ContatoLabel();
        cmbLancAdicional = new ContatoComboBox();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        btnGerarTitulos = new ContatoButton();
        lblObservacaoTitulo = new ContatoLabel();
        txtObsTitulo = new ContatoTextField();
        pnlDadosGeracaoEvento = new ContatoPanel();
        lblEventoCooperadoGeracaoEvento = new ContatoLabel();
        cmbEventoCooperadoGeracaoEvento = new ContatoComboBox();
        btnGerarEventos = new ContatoButton();
        txtDataEvento = new ContatoDateTextField();
        lblDataEvento = new ContatoLabel();

        // The root uses a GridBagLayout. The header labels and fields are placed on rows 0 and 1,
        // and the main tabbed pane goes on row 2 spanning three columns.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Starts the filter row inside pnlFiltros. The date labels sit on row 0 and their fields
        // on row 1; the checkbox panel, classification panel and generation radios each span both
        // rows to their right.
        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(txtDataFinal, gridBagConstraints);

        chkFiltrarDocumentosGrupoEmpresa.setText("Filtrar Documentos por Grupo Empresa ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltroDocumentoGrupoEmpresaEfetuarCalculo.add(chkFiltrarDocumentosGrupoEmpresa, gridBagConstraints);

        chkEfetuarCalculoIrrfCooperados.setText("Efetuar Cálculo do IRRF para os Cooperados");
        // The checkbox only drives the visibility of the IRRF title field through
        // vizualizarTituloIRRF. Its flag is also sent to the calculation service and stored on the
        // record as descontarIrrf.
        chkEfetuarCalculoIrrfCooperados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEfetuarCalculoIrrfCooperadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltroDocumentoGrupoEmpresaEfetuarCalculo.add(chkEfetuarCalculoIrrfCooperados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(pnlFiltroDocumentoGrupoEmpresaEfetuarCalculo, gridBagConstraints);

        lblTituloIrrf.setText("Título IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(lblTituloIrrf, gridBagConstraints);

        // Read-only because it only shows the identifier of the IRRF title already linked to a
        // loaded record. currentObjectToScreen fills it, and vizualizarTituloIRRF hides it when
        // the IRRF checkbox is off.
        txtTituloIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(txtTituloIrrf, gridBagConstraints);

        // The selected radio here becomes the tipoClassificacao attribute sent to the calculation
        // service: by customer sends 0, and the other choice sends 1.
        pnlFiltrarClassificacaoClientes.setBorder(BorderFactory.createTitledBorder("Filtrar Classificação de Clientes "));
        ClassificacaoClientes.add(rdbClassificacaoCliente);
        rdbClassificacaoCliente.setText("Por Classificação do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarClassificacaoClientes.add(rdbClassificacaoCliente, gridBagConstraints);

        ClassificacaoClientes.add(rdbClassificacaoDocumentoFiscal);
        rdbClassificacaoDocumentoFiscal.setText("Por Classificação do Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlFiltrarClassificacaoClientes.add(rdbClassificacaoDocumentoFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(pnlFiltrarClassificacaoClientes, gridBagConstraints);

        // No gridx or gridy is set, so both stay RELATIVE and GridBagLayout puts the label right
        // after the previous component. That is the classification panel at column 4, row 0, so
        // the label lands at column 5, row 0, above the combo at column 5, row 1.
        lblClassificacaoPessoa.setText("Classificação Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(lblClassificacaoPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(cmbClassificacaoPessoa, gridBagConstraints);

        // rdbGerarTituloEvento also gets only an anchor, so as the first component of this small
        // panel it lands at column 0, row 0, above the event-only radio placed explicitly at row
        // 1.
        GerarTituloEventoGerarSomenteEvento.add(rdbGerarTituloEvento);
        rdbGerarTituloEvento.setText("Gerar Título/Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlGerarTituloEventoGerarSomenteEvento.add(rdbGerarTituloEvento, gridBagConstraints);

        GerarTituloEventoGerarSomenteEvento.add(rdbGerarSomenteEvento);
        rdbGerarSomenteEvento.setText("Gerar Somente Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTituloEventoGerarSomenteEvento.add(rdbGerarSomenteEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltros.add(pnlGerarTituloEventoGerarSomenteEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // pnlFiltros takes row 0 of the general data tab, followed by the observation label and
        // field on rows 1 and 2 and the values panel on row 3.
        pnlDadosGerais.add(pnlFiltros, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGerais.add(lblObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The observation field fills horizontally so it stretches to the tab width, while the
        // other fields keep their preferred sizes.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlDadosGerais.add(txtObservacao, gridBagConstraints);

        // The distribution value is the only editable amount in this row. validarDados rejects
        // zero or negative values before the calculation is sent.
        lblValorDistribuicao.setText("Valor Distribuição");
        lblValorDistribuicao.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValores.add(lblValorDistribuicao, gridBagConstraints);

        // The amount fields share a fixed 120 by 25 minimum and preferred size, so the
        // GridBagLayout keeps the totals row aligned even when a field is empty.
        txtValorDistribuicao.setMinimumSize(new Dimension(120, 25));
        txtValorDistribuicao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlValores.add(txtValorDistribuicao, gridBagConstraints);

        lblVrRecVendasNfeNfce.setText("Vr Rec. Vendas NFe/NFCe(+)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(lblVrRecVendasNfeNfce, gridBagConstraints);

        txtValorVendas.setMinimumSize(new Dimension(120, 25));
        txtValorVendas.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorVendas, gridBagConstraints);

        lblVrRecFatEntrada.setText("Vr. Rec. Fat. Entrada(+)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(lblVrRecFatEntrada, gridBagConstraints);

        txtValorFatEntrada.setMinimumSize(new Dimension(120, 25));
        txtValorFatEntrada.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorFatEntrada, gridBagConstraints);

        lblVrRecPrestServicos.setText("Vr. Rec. Prest. Serviços(+)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(lblVrRecPrestServicos, gridBagConstraints);

        txtVrRecPrestServicos.setMinimumSize(new Dimension(120, 25));
        txtVrRecPrestServicos.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtVrRecPrestServicos, gridBagConstraints);

        lblVrDevolucao.setText("Vr Devolução (-)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(lblVrDevolucao, gridBagConstraints);

        txtValorDevolucao.setMinimumSize(new Dimension(120, 25));
        txtValorDevolucao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorDevolucao, gridBagConstraints);

        lblVrBonificacao.setText("Vr Bonificação(-)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(lblVrBonificacao, gridBagConstraints);

        txtValorBonificacao.setMinimumSize(new Dimension(120, 25));
        txtValorBonificacao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorBonificacao, gridBagConstraints);

        lblValorTotal.setText("Valor Total");
        lblValorTotal.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(lblValorTotal, gridBagConstraints);

        txtValorTotal.setMinimumSize(new Dimension(120, 25));
        txtValorTotal.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(txtValorTotal, gridBagConstraints);

        // Calcular sits at column 7 with weightx and weighty of 1.0, so it absorbs the spare space
        // of the values row and the fields to its left stay packed together.
        btnCalcular.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(120, 25));
        btnCalcular.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValores.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGerais.add(pnlValores, gridBagConstraints);

        // Sets a minimum size on the items scroll pane so the results table keeps a visible area
        // when the window is small.
        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        // This placeholder model is discarded by initTable, which installs the item table and
        // column models.
        tblItens.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlItensDistribuicao.add(jScrollPane1, gridBagConstraints);

        // The inner tabbed pane holds the calculated items and the member event entries. The
        // entries tab is filled only by currentObjectToScreen from each item's list of entries.
        contatoTabbedPane2.addTab("Itens Distribuição", pnlItensDistribuicao);

        tblLancamentos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlLancamentosEventoCooperado.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane2.addTab("Lancamentos de Evento Cooperado", pnlLancamentosEventoCooperado);

        // The inner tabbed pane goes on row 4 with fill BOTH and weighty 1.0, so the result tables
        // take the remaining height of the general data tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlDadosGerais.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Gerais", pnlDadosGerais);

        // The add buttons open a CFOP finder, and adicionarCfopFatEntrada and
        // adicionarCfopBonificacao skip any CFOP already listed. The remove buttons delete the
        // selected rows.
        btnAdicionarCfopFatEntrada.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarCfopFatEntrada.setText("Adicionar");
        btnAdicionarCfopFatEntrada.setMinimumSize(new Dimension(137, 20));
        btnAdicionarCfopFatEntrada.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverCfopFatEntrada.add(btnAdicionarCfopFatEntrada, gridBagConstraints);

        btnRemoverCfopFatEntrada.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverCfopFatEntrada.setText("Remover");
        btnRemoverCfopFatEntrada.setMinimumSize(new Dimension(135, 20));
        btnRemoverCfopFatEntrada.setPreferredSize(new Dimension(135, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverCfopFatEntrada.add(btnRemoverCfopFatEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCfopFatEntrada.add(pnlAdicionarRemoverCfopFatEntrada, gridBagConstraints);

        // This placeholder model is replaced by the entry-invoicing CFOP models in initTable.
        tblCfopsFatEntrada.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblCfopsFatEntrada);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCfopFatEntrada.add(jScrollPane4, gridBagConstraints);

        // Tab titles mark how the calculation uses each list: CFOPs for entry invoicing count as
        // an addition (+), and CFOPs for bonuses as a deduction (-).
        contatoTabbedPane1.addTab("CFOP's para Fat. Entrada (+)", pnlCfopFatEntrada);

        btnAdicionarCfopBonificacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarCfopBonificacao.setText("Adicionar");
        btnAdicionarCfopBonificacao.setMinimumSize(new Dimension(137, 20));
        btnAdicionarCfopBonificacao.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverCfopBonificacao.add(btnAdicionarCfopBonificacao, gridBagConstraints);

        btnRemoverCfopBonificacao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverCfopBonificacao.setText("Remover");
        btnRemoverCfopBonificacao.setMinimumSize(new Dimension(135, 20));
        btnRemoverCfopBonificacao.setPreferredSize(new Dimension(135, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverCfopBonificacao.add(btnRemoverCfopBonificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCfopBonificacao.add(pnlAdicionarRemoverCfopBonificacao, gridBagConstraints);

        tblCfopsBonificacao.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblCfopsBonificacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCfopBonificacao.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("CFOP's para Bonificação (-)", pnlCfopBonificacao);

        // The four search panels sit on rows 0 to 3 spanning three columns. validarDadosBasicos
        // requires the charge wallet, chart of accounts and management chart; the cost center is
        // optional.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(pnlCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(pnlPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(pnlPlanoContaGerencial, gridBagConstraints);

        // pnlDatas starts its grid at rows 8 and 9. Only the relative order counts inside that
        // sub-panel, so the dates form a single label row and field row.
        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataEmissao, gridBagConstraints);

        lblDataCompetencia.setText("Data Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataCompetencia, gridBagConstraints);

        txtDataCompetencia.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataCompetencia, gridBagConstraints);

        lblDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataVencimento, gridBagConstraints);

        txtDataVencimento.setToolTipText("Data Emissão do Título");
        txtDataEmissao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataVencimento, gridBagConstraints);

        lblDataLimiteDesconto.setText("Data Limite Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataLimiteDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataLimiteDesconto, gridBagConstraints);

        // The date sub-panel is placed at row 4 of the title generation tab, between the search
        // panels and the document type row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(pnlDatas, gridBagConstraints);

        // Row 5 holds the labels and row 6 the combos for document type (column 0), additional
        // entry (column 1) and member event (column 2).
        lblTipoDocumentoFinanceiro.setText("Tipo de Documento Financeiro");
        lblTipoDocumentoFinanceiro.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(lblTipoDocumentoFinanceiro, gridBagConstraints);

        cmbTipoDocFinaceiro.setMinimumSize(new Dimension(300, 20));
        cmbTipoDocFinaceiro.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(cmbTipoDocFinaceiro, gridBagConstraints);

        lblEventoCooperado.setText("Evento Cooperado");
        lblEventoCooperado.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(lblEventoCooperado, gridBagConstraints);

        cmbEventoCooperado.setMinimumSize(new Dimension(300, 20));
        cmbEventoCooperado.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(cmbEventoCooperado, gridBagConstraints);

        // The additional entry combo is enabled only when the chosen document type has
        // getObrigarLancAdicionais equal to 1, as set by setVisibleLancAd.
        lblLancAdicional.setText("Tipo de Lanc. adicional/provisao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(lblLancAdicional, gridBagConstraints);

        cmbLancAdicional.setMinimumSize(new Dimension(300, 20));
        cmbLancAdicional.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(cmbLancAdicional, gridBagConstraints);

        // The standard history panel is filled when an additional entry is chosen and cleared when
        // the document type changes.
        pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(500, 200));
        pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(500, 200));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        // Row 10 carries weighty 1.0, so the generate button takes the leftover height of the tab
        // and everything above it stays at the top.
        btnGerarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarTitulos.setText("Gerar Títulos/Eventos");
        btnGerarTitulos.setMinimumSize(new Dimension(164, 29));
        btnGerarTitulos.setPreferredSize(new Dimension(164, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosGeracaoTitulo.add(btnGerarTitulos, gridBagConstraints);

        lblObservacaoTitulo.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoTitulo.add(lblObservacaoTitulo, gridBagConstraints);

        txtObsTitulo.setToolTipText("Observações do Título");
        txtObsTitulo.setMinimumSize(new Dimension(500, 18));
        txtObsTitulo.setPreferredSize(new Dimension(500, 18));
        txtObsTitulo.putClientProperty("ACCESS", 1);
        // Gives the title observation a FixedLengthDocument of 100, unlike the general observation
        // field.
        txtObsTitulo.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlDadosGeracaoTitulo.add(txtObsTitulo, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados para Geração de Títulos/Eventos", pnlDadosGeracaoTitulo);

        // The event-only tab has its own event combo. gerarEvento requires it, and
        // screenToCurrentObject uses it when the event-only radio is selected.
        lblEventoCooperadoGeracaoEvento.setText("Evento Cooperado");
        lblEventoCooperadoGeracaoEvento.setMinimumSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosGeracaoEvento.add(lblEventoCooperadoGeracaoEvento, gridBagConstraints);

        cmbEventoCooperadoGeracaoEvento.setMinimumSize(new Dimension(300, 20));
        cmbEventoCooperadoGeracaoEvento.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGeracaoEvento.add(cmbEventoCooperadoGeracaoEvento, gridBagConstraints);

        btnGerarEventos.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarEventos.setText("Gerar Eventos");
        btnGerarEventos.setMinimumSize(new Dimension(164, 29));
        btnGerarEventos.setPreferredSize(new Dimension(164, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosGeracaoEvento.add(btnGerarEventos, gridBagConstraints);

        // The date field is added before its label but put on row 3, below the label on row 2, so
        // the visual order comes from gridy and not from the order in which they are added.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGeracaoEvento.add(txtDataEvento, gridBagConstraints);

        lblDataEvento.setText("Data Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGeracaoEvento.add(lblDataEvento, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados para Geração do Evento", pnlDadosGeracaoEvento);

        // The main tabbed pane spans the three header columns with fill BOTH and both weights at
        // 1.0, so it takes all space below the header row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Only re-evaluates visibility. The flag itself is read later by calcularValoresDistribuicao
     * and screenToCurrentObject.
     */
    private void chkEfetuarCalculoIrrfCooperadosActionPerformed(ActionEvent evt) {
        vizualizarTituloIRRF();
    }

    /**
     * Copies the record onto the widgets, then shows every member event entry of every item in the
     * entries table through getLancamentos. It does nothing when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Kept in the field because no widget shows it, and screenToCurrentObject writes it
            // back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtObservacao.setText(vo.getObservacao());
            txtValorDistribuicao.setDouble(vo.getValorDistribuicao());
            txtValorVendas.setDouble(vo.getValorVenda());
            txtValorDevolucao.setDouble(vo.getValorDevolucao());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorFatEntrada.setDouble(vo.getValorFatEntrada());
            txtValorBonificacao.setDouble(vo.getValorBonificacao());
            txtVrRecPrestServicos.setDouble(vo.getValorPrestacaoServicos());

            // Loads the stored items with addRows(..., false), the same call
            // calcularValoresDistribuicao uses for freshly calculated items.
            tblItens.addRows(vo.getItensDistribuicaoSobraCooperado(), false);
            //Geracao Titulo
            pnlCarteiraCobranca.setAndShowCurrentObject(vo.getCarteiraCobranca());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataCompetencia.setCurrentDate(vo.getDataCompetencia());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            txtDataLimiteDesconto.setCurrentDate(vo.getDataLimiteDesconto());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            // The document type must be selected before the additional entry. Selecting it fires
            // itemStateChanged, which replaces the additional entry model and sets its index to
            // -1, so a value set earlier would be wiped.
            cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            cmbLancAdicional.setSelectedItem(vo.getLancContAdicDocFinanc());
            // Only when an additional entry is stored is its standard history written into the
            // history panel. Otherwise the panel keeps whatever the document type change left.
            if (vo.getLancContAdicDocFinanc() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getLancContAdicDocFinanc().getHistoricoPadrao(), true);
            }
            txtObsTitulo.setText(vo.getObsTitulo());
            cmbEventoCooperado.setSelectedItem(vo.getEventoCooperado());
            //Lancamentos Gerados
            tblLancamentos.addRows(getLancamentos(vo), false);

            // Cfops
            tblCfopsBonificacao.addRows(vo.getCfopsBonificacao(), false);
            // Both CFOP tables are filled from the record, so a later Calcular sends these saved
            // lists to the service again.
            tblCfopsFatEntrada.addRows(vo.getCfopsFatEntrada(), false);

            // Calcular Irrf
            chkEfetuarCalculoIrrfCooperados.setSelectedFlag(vo.getDescontarIrrf());
            // Called after the flag is set so the IRRF label and field match the loaded record,
            // not the state before loading.
            vizualizarTituloIRRF();
            // The title identifier is written only when an IRRF title exists, so a record without
            // one leaves the field as it was.
            if (vo.getTituloIrrf() != null) {
                txtTituloIrrf.setLong(vo.getTituloIrrf().getIdentificador());
            }

            // The stored tipoGeracao uses the yes/no enum in reverse of the radio label: the NAO
            // value means title plus event, and any other value, including null, selects
            // event-only.
            if (isEquals(vo.getTipoGeracao(), EnumConstantsMentorSimNao.NAO.getValue())) {
                rdbGerarTituloEvento.setSelected(true);
            } else {
                rdbGerarSomenteEvento.setSelected(true);
            }
            cmbEventoCooperadoGeracaoEvento.setSelectedItem(vo.getEventoCooperadoEvento());

        }
    }

    /**
     * Always builds a new record from the widgets and creates child links and generated entries on
     * the way. It assigns currentObject only at the end, so an exception in the title branch
     * leaves the previous currentObject in place.
     */
    @Override
    public void screenToCurrentObject() {
        DistribuicaoSobraCooperado vo = new DistribuicaoSobraCooperado();
        // A null or non-positive identifier is left unset, so the new object is treated as not yet
        // saved.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company always comes from the logged-in company, not from the txtEmpresa text.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setObservacao(txtObservacao.getText());
        vo.setValorDistribuicao(txtValorDistribuicao.getDouble());
        vo.setValorDevolucao(txtValorDevolucao.getDouble());
        vo.setValorFatEntrada(txtValorFatEntrada.getDouble());
        vo.setValorBonificacao(txtValorBonificacao.getDouble());
        vo.setValorPrestacaoServicos(txtVrRecPrestServicos.getDouble());
        vo.setValorVenda(txtValorVendas.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // Each item row gets a reference back to the new parent object, because the rows taken
        // from the table would otherwise still point at an older parent or none.
        vo.setItensDistribuicaoSobraCooperado(tblItens.getObjects());
        vo.getItensDistribuicaoSobraCooperado().forEach((item) -> {
            item.setDistribuicaoSobraCooperado(vo);
        });
        //Geracao Titulo
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataCompetencia(txtDataCompetencia.getCurrentDate());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setDataLimiteDesconto(txtDataLimiteDesconto.getCurrentDate());
        vo.setDataEvento(txtDataEvento.getCurrentDate());
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinaceiro.getSelectedItem());
        vo.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem());
        vo.setObsTitulo(txtObsTitulo.getText());
        vo.setEventoCooperado((EventoCooperado) cmbEventoCooperado.getSelectedItem());
        vo.setEventoCooperadoEvento((EventoCooperado) cmbEventoCooperadoGeracaoEvento.getSelectedItem());

        // Kept in step with the loading logic in currentObjectToScreen: title plus event stores
        // the NAO value and event-only stores SIM.
        if (rdbGerarTituloEvento.isSelected()) {
            vo.setTipoGeracao(EnumConstantsMentorSimNao.NAO.getValue());
        } else {
            vo.setTipoGeracao(EnumConstantsMentorSimNao.SIM.getValue());
        }

        // gera os lancamentos contabeis e os eventos dos cooperados com valor de distribuicao maior que 0
        if (rdbGerarTituloEvento.isSelected()) {
            // In title mode every existing title of every item gets a new accounting batch. A
            // member event entry is added only when an event is chosen and the item's rounded
            // value is positive.
            for (ItemDistribuicaoSobraCooperado item : vo.getItensDistribuicaoSobraCooperado()) {
                // Rounds to two decimals only for the positive test. For example, 0.004 becomes
                // 0.0, so no event entry is made, while the entry still receives the unrounded
                // item value.
                Double valorDistribuicao = ToolFormatter.arrredondarNumero(item.getValorDistribuicao(), 2);
                // Clears the item's entries before regenerating them.
                // gerarLancamentoEventoCooperado appends to this list, so each rebuild would
                // otherwise add another copy for the same item.
                item.getLancamentosEventos().clear();
                for (Titulo t : item.getTitulos()) {
                    try {
                        // gerar lanc contabeis para os titulos
                        t.setLoteAdLancamentos(gerarLancamentosTitulos(t));
                        if (vo.getEventoCooperado() != null) {
                            if (valorDistribuicao > 0) {
                                // The new entry links the title both ways: the helper adds the
                                // title to the entry and sets the entry on each of its titles, and
                                // this call sets it on the title once more.
                                t.setLancamentoCooperado(gerarLancamentoEventoCooperadoTitulo(t, item, vo, vo.getEventoCooperado()));
                            }
                        }
                    } catch (ExceptionInvalidData ex) {
                        // Wraps the checked data error in a runtime exception with the formatted
                        // message. It stops the rebuild and propagates to the caller, such as
                        // gerarTitulo, whose catch handles only ExceptionGeracaoTitulos.
                        logger.error(ex);
                        throw new ExceptionRuntimeBase(ex.getFormattedMessage(), ex);
                    }
                }

            }
        } else {
            // In event-only mode no titles are touched. Each item with a rounded positive value
            // gets one entry from the event-only combo, and nothing is created when that combo is
            // empty.
            for (ItemDistribuicaoSobraCooperado item : vo.getItensDistribuicaoSobraCooperado()) {
                Double valorDistribuicao = ToolFormatter.arrredondarNumero(item.getValorDistribuicao(), 2);
                item.getLancamentosEventos().clear();
                if (vo.getEventoCooperadoEvento() != null) {
                    if (valorDistribuicao > 0) {
                        // Passing null makes the helper create a new entry. Its return value is
                        // not needed because the helper already appends it to the item's list.
                        gerarLancamentoEventoCooperado(item, vo, vo.getEventoCooperadoEvento(), null);
                    }
                }
            }
        }

        // Both CFOP tables get their parent reference set before the lists are attached, the same
        // way the items were linked.
        for (CfopBonificacaoDistSobraCoop c : (List<CfopBonificacaoDistSobraCoop>) tblCfopsBonificacao.getObjects()) {
            c.setDistribuicaoSobraCoop(vo);
        }
        vo.setCfopsBonificacao(tblCfopsBonificacao.getObjects());

        for (CfopFatEntradaDistSobraCoop c : (List<CfopFatEntradaDistSobraCoop>) tblCfopsFatEntrada.getObjects()) {
            c.setDistribuicaoSobraCoop(vo);
        }
        vo.setCfopsFatEntrada(tblCfopsFatEntrada.getObjects());

        // Stores the IRRF checkbox as the record's descontarIrrf flag. currentObjectToScreen reads
        // it back to restore the checkbox.
        vo.setDescontarIrrf(chkEfetuarCalculoIrrfCooperados.isSelectedFlag());

        // currentObject is replaced only here, after all children and generated entries are
        // attached.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODistribuicaoSobraCooperado();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * After the base clear, puts today's date in the cadastro field and the logged-in company name
     * in the company field, because both are read-only and cannot be typed.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * Compares the event source with each button in turn. A source that matches none of them is
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            calcularValoresDistribuicao();
        } else if (e.getSource().equals(btnGerarTitulos)) {
            gerarTitulo();
        } else if (e.getSource().equals(btnAdicionarCfopBonificacao)) {
            adicionarCfopBonificacao();
        } else if (e.getSource().equals(btnRemoverCfopBonificacao)) {
            removerCfopBonificacao();
        } else if (e.getSource().equals(btnAdicionarCfopFatEntrada)) {
            adicionarCfopFatEntrada();
        } else if (e.getSource().equals(btnRemoverCfopFatEntrada)) {
            removerCfopFatEntrada();
        } else if (e.getSource().equals(btnGerarEventos)) {
            gerarEvento();
        }
    }

    /**
     * Does nothing unless validarDados passes. On success it fills the totals and the item table
     * and shows a message. On an empty result or a service error it shows an error and calls
     * clearValores.
     */
    private void calcularValoresDistribuicao() {
        if (this.validarDados()) {
            try {
                // The service reads these attributes by name, so renaming a key here breaks the
                // calculation. It covers the period, company, amount, both CFOP lists, the IRRF
                // and company-group flags, the classification and its type.
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("valorDistribuicao", txtValorDistribuicao.getDouble());
                r.setAttribute("listCfopBonificacao", tblCfopsBonificacao.getObjects());
                r.setAttribute("listCfopFatEntrada", tblCfopsFatEntrada.getObjects());
                r.setAttribute("calcularIrrf", chkEfetuarCalculoIrrfCooperados.isSelectedFlag());
                r.setAttribute("filtrarGrupoEmpresa", chkFiltrarDocumentosGrupoEmpresa.isSelectedFlag());
                // The cast refers to the imported ClassificacaoClientes entity type, not to the
                // button group field that has the same name. The selection may be null when no
                // classification is chosen.
                r.setAttribute("classificacaoClientes", (ClassificacaoClientes) cmbClassificacaoPessoa.getSelectedItem());
                // Sends Short 0 when classification by customer is selected and Short 1 when
                // classification by fiscal document is selected or neither radio is.
                r.setAttribute("tipoClassificacao", rdbClassificacaoCliente.isSelected() ? new Short("0") : new Short("1"));

                // Runs the service operation "calcularValoresDistribuicaoSobra" and treats its
                // result as the list of per-member items. A null or empty list counts as no data
                // in the period.
                List<ItemDistribuicaoSobraCooperado> itens = (List<ItemDistribuicaoSobraCooperado>) CoreServiceFactory.getServiceDistribuicaoSobraCooperado().execute(r, "calcularValoresDistribuicaoSobra");
                if (itens != null && !itens.isEmpty()) {

                    Double valorVenda = 0.0;
                    Double valorFatEntrada = 0.0;
                    Double valorDevolucao = 0.0;
                    Double valorBonificacao = 0.0;
                    Double valorRps = 0.0;
                    Double valorTotal = 0.0;
                    // Each item adds venda + fatEntrada + prestação de serviços − devolução −
                    // bonificação to the total. For example, 100 + 20 + 30 − 10 − 5 gives 135,
                    // while each partial total only sums its own column.
                    for (ItemDistribuicaoSobraCooperado i : itens) {
                        valorVenda += i.getValorVenda();
                        valorFatEntrada += i.getValorFatEntrada();
                        valorDevolucao += i.getValorDevolucao();
                        valorBonificacao += i.getValorBonificacao();
                        valorRps += i.getValorPrestacaoServicos();
                        valorTotal += (i.getValorVenda() + i.getValorFatEntrada() + i.getValorPrestacaoServicos() - i.getValorDevolucao() - i.getValorBonificacao());
                    }

                    this.txtValorVendas.setDouble(valorVenda);
                    this.txtValorFatEntrada.setDouble(valorFatEntrada);
                    this.txtValorDevolucao.setDouble(valorDevolucao);
                    this.txtValorBonificacao.setDouble(valorBonificacao);
                    this.txtVrRecPrestServicos.setDouble(valorRps);
                    this.txtValorTotal.setDouble(valorTotal);

                    // Shows the calculated items with addRows(..., false), the same call
                    // currentObjectToScreen uses for stored items. Titles and entries are created
                    // later, by the generate buttons.
                    tblItens.addRows(itens, false);

                    DialogsHelper.showInfo("Dados apurados com sucesso!");
                } else {
                    // No items for the period clears the totals and the item table, so stale
                    // values from an earlier calculation are not left on screen.
                    DialogsHelper.showError("Nao foram encontrados dados no periodo informado para realizar a distribuicao!");
                    clearValores();
                }
            } catch (ExceptionService ex) {
                // A service failure is logged and its message shown. The totals and item table are
                // then cleared, just as for an empty result.
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao calcular os valores da distribuicao!\n" + ex.getMessage());
                clearValores();
            }
        }
    }

    /**
     * Checks the calculation inputs in order and stops at the first failure, focusing the field at
     * fault.
     */
    private boolean validarDados() {
        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }

        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }

        // Date.before is strict, so equal start and end dates pass. A start date of the 10th with
        // an end date of the 5th is rejected.
        if (this.txtDataFinal.getCurrentDate().before(this.txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final nao pode ser menor que a Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }

        // Zero and negative amounts are rejected, so only a positive value reaches the service.
        if (this.txtValorDistribuicao.getDouble() <= 0.0) {
            DialogsHelper.showError("Informe o valor a ser distribuido!");
            txtValorDistribuicao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Clears every calculated total and the item table. The distribution value, dates and CFOP
     * lists the user typed are left as they are.
     */
    private void clearValores() {
        this.txtValorVendas.clear();
        this.txtValorFatEntrada.clear();
        this.txtVrRecPrestServicos.clear();
        this.txtValorDevolucao.clear();
        this.txtValorBonificacao.clear();
        this.txtValorTotal.clear();

        this.tblItens.clearTable();
    }

    /**
     * Reads currentObject, not the widgets, so the caller must run screenToCurrentObject first.
     * Checks run in order, and the first failure shows its message, focuses the matching widget
     * and returns false.
     */
    private boolean validarDadosBasicos() {
        boolean retValue = false;

        DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo carteira de cobranca e obrigatorio.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta e obrigatorio.");
            pnlPlanoConta.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta gerencial e obrigatorio.");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Documento e obrigatorio.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        } else {
            /* Obrigar o Preenchimento do lancamento Adicional no Tipo de documento */
            if ((vo.getTipoDoc() != null)
                    && (vo.getTipoDoc().getObrigarLancAdicionais() != null)
                    && (vo.getTipoDoc().getObrigarLancAdicionais() == 1)
                    && (vo.getLancContAdicDocFinanc() == null)) {
                // Required only when the chosen document type has getObrigarLancAdicionais equal
                // to 1 and no additional entry is selected. Other document types pass without one.
                DialogsHelper.showError("Selecione o Tipo de Lancamento a ser gerado");
                cmbLancAdicional.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data emissao e obrigatorio.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataCompetencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data competencia e obrigatorio.");
            txtDataCompetencia.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Data  Vencimento Inicial obrigatorio.");
            txtDataVencimento.requestFocus();
            return false;
        }

        if ((vo.getDataLimiteDesconto() != null)
                && (vo.getDataLimiteDesconto().after(vo.getDataVencimento()))) {
            // Checked only when a discount limit date is given. A limit on the due date passes,
            // while one day after it is rejected.
            DialogsHelper.showError("A Data Limite para Desconto deve ser menor ou igual a Data de Vencimento.");
            txtDataLimiteDesconto.requestFocus();
            return false;
        }

        // Every earlier check either returned false or left retValue true, so this returns true.
        return retValue;
    }

    /**
     * Rebuilds currentObject from the screen before validating, because validarDadosBasicos reads
     * the object. On success it creates the titles and redraws the screen from the updated object.
     */
    private void gerarTitulo() {
        screenToCurrentObject();
        if (validarDadosBasicos()) {
            try {
                DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
                // The utility receives the whole distribution and the financial options. The
                // titles it creates show up when the screen is redrawn right after.
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira());
                // Redraws the screen from the object the utility filled. A later save or rebuild
                // then reads the generated titles back through the item rows.
                currentObjectToScreen();
                DialogsHelper.showInfo("Titulos gerados com sucesso!");
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * After the event combo is checked, the rebuild creates entries as chosen by the generation
     * radio. The redraw then lists them in the entries tab; nothing is saved until confirm.
     */
    private void gerarEvento() {
        if (!TextValidation.validateRequired(cmbEventoCooperadoGeracaoEvento.getSelectedItem())) {
            DialogsHelper.showError("Na Aba Geracao Evento o campo Evento Cooperado e obrigatorio.");
            cmbEventoCooperadoGeracaoEvento.requestFocus();
            return;
        }

        // Rebuilding and then redrawing is the whole generation: screenToCurrentObject creates the
        // entries, and currentObjectToScreen shows them.
        screenToCurrentObject();
        currentObjectToScreen();
    }

    @Override
    public void editAction() throws ExceptionService {
        // evento tratatado para nao realizar o procedimento default do botao;
    }

    /**
     * Asks for confirmation once when at least one item has no titles. Any answer other than yes
     * cancels the save, and when all items have titles it returns true without asking.
     */
    @Override
    public boolean isValidBeforeSave() {
        DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
        //validar Itens
        Boolean existeLanSemTit = false;
        // Scans every item without stopping early. For example, with three items where only the
        // second has no titles, the flag becomes true and the question is shown once.
        for (ItemDistribuicaoSobraCooperado i : vo.getItensDistribuicaoSobraCooperado()) {
            if (i.getTitulos().isEmpty()) {
                existeLanSemTit = true;
            }
        }
        if (existeLanSemTit) {
            int op = DialogsHelper.showQuestion("Existem lancamentos dos cooperados que nao foram gerados titulos para os mesmos. Deseja continuar mesmo assim?");
            if (op != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the accounting text from the title's payer name in upper case, so a name such as
     * "abc" ends with "PG: ABC". The batch itself comes from the CompLancamentoTitulo bean.
     */
    private LoteContabil gerarLancamentosTitulos(Titulo vo) throws ExceptionInvalidData {
        String historico = "DISTRIBUICAO DE SOBRAS DO ANO ANTERIOR A PG: " + vo.getPessoa().getNome().toUpperCase();
        return getBean(CompLancamentoTitulo.class).gerarLancContabilAdicionalDocFinanceiro(vo, historico);
    }

    /**
     * Routes combo changes by source. The handler does not check the event's state change, so it
     * runs for every item event the combo fires.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoDocFinaceiro)) {
            cmbTipoDocFinanceiroItemStateChanged();
        } else if (e.getSource().equals(cmbLancAdicional)) {
            cmbLancAdicionalItemStateChanged();
        }
    }

    /**
     * A new document type replaces the additional entry list with that type's entries, clears the
     * selection to index -1 and empties the history and its complement. Enablement is then
     * refreshed, including when no type is selected.
     */
    private void cmbTipoDocFinanceiroItemStateChanged() {
        TipoDoc tp = (TipoDoc) cmbTipoDocFinaceiro.getSelectedItem();
        if (tp != null) {
            cmbLancAdicional.setModel(new DefaultComboBoxModel(tp.getLancContAdicionais().toArray()));
            cmbLancAdicional.setSelectedIndex(-1);
            pnlHistoricoPadraoFrame.clearHistorico();
            pnlHistoricoPadraoFrame.clearComplementoHistorico();
        }
        setVisibleLancAd();
    }

    /**
     * Enables the additional entry combo and the history panel only when the selected type has
     * getObrigarLancAdicionais equal to 1. With no type, or any other value, both are disabled.
     */
    private void setVisibleLancAd() {
        TipoDoc tp = (TipoDoc) cmbTipoDocFinaceiro.getSelectedItem();
        boolean enable = false;
        if ((tp != null)
                && (tp.getObrigarLancAdicionais() != null)
                && (tp.getObrigarLancAdicionais() == 1)) {
            enable = true;
        }

        pnlHistoricoPadraoFrame.blockUnblockHistorico(enable);
        cmbLancAdicional.setEnabled(enable);
    }

    /**
     * Choosing an entry loads its standard history into the panel. Clearing the selection leaves
     * the panel as it is.
     */
    private void cmbLancAdicionalItemStateChanged() {
        LancContAdicDocFinanceiro l = (LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem();
        if (l != null) {
            pnlHistoricoPadraoFrame.setHistorico(l.getHistoricoPadrao(), true);
        }
    }

    /**
     * Resets the dependent widgets for a new record: additional entry and history disabled,
     * classification by customer and title-plus-event selected, and the event-only panel disabled.
     */
    @Override
    public void newAction() throws ExceptionService {
        cmbLancAdicional.setEnabled(false);
        pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
        rdbClassificacaoCliente.setSelected(true);
        rdbGerarTituloEvento.setSelected(true);
        pnlDadosGeracaoEvento.setEnabled(false);
    }

    /**
     * Loads the combos each time the frame is shown. Active document types and member events are
     * required, and an empty list raises a FrameDependenceException naming the frame where they
     * must be registered. Customer classifications have no emptiness check.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Only active document types are loaded, so a record whose stored type is no longer
            // active may not match any combo entry when loaded.
            List itens = getBean(ServiceTipoDocImpl.class).findAllAtivos();
            if ((itens == null)
                    || (itens.isEmpty())) {
                throw new FrameDependenceException(LinkClass.newInstance(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre os Tipos de Documento Financeiro."));
            }
            cmbTipoDocFinaceiro.setModel(new DefaultComboBoxModel(itens.toArray()));

            // The same event list feeds both event combos. Each combo gets its own model built
            // from its own toArray copy, so choosing one does not change the other.
            itens = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEventoCooperado());
            if (itens == null || itens.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(EventoCooperadoFrame.class).setTexto("Primeiro, cadastre os Eventos de Cooperado."));
            }
            cmbEventoCooperado.setModel(new DefaultComboBoxModel(itens.toArray()));
            cmbEventoCooperadoGeracaoEvento.setModel(new DefaultComboBoxModel(itens.toArray()));

            itens = (List) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            cmbClassificacaoPessoa.setModel(new DefaultComboBoxModel(itens.toArray()));

        } catch (ExceptionService ex) {
            // Any service error during the lookups is logged and turned into a
            // FrameDependenceException. Its message mentions document types even when a later
            // lookup failed.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documento Financeiro." + ex.getMessage());
        }
    }

    /**
     * Always creates a new entry, because it passes null to the helper. It then attaches the title
     * and makes every title in the entry point back to that entry.
     */
    private LancamentoEventoCooperado gerarLancamentoEventoCooperadoTitulo(
            Titulo t, ItemDistribuicaoSobraCooperado item,
            DistribuicaoSobraCooperado vo, EventoCooperado eventoCooperado) {

        LancamentoEventoCooperado lancCooperado = null;
        lancCooperado = gerarLancamentoEventoCooperado(item, vo, eventoCooperado, lancCooperado);
        lancCooperado.getTitulos().add(t);

        // Sets the back-reference on each title in the entry's list, so the title and the entry
        // refer to each other.
        for (Titulo tt : lancCooperado.getTitulos()) {
            tt.setLancamentoCooperado(lancCooperado);
        }

        return lancCooperado;
    }

    /**
     * Fills the given entry, or a new one when null is passed, from the item and parent, and
     * appends it to the item's entry list. Callers clear that list first so repeated rebuilds do
     * not pile up entries.
     */
    private LancamentoEventoCooperado gerarLancamentoEventoCooperado(
            ItemDistribuicaoSobraCooperado item,
            DistribuicaoSobraCooperado vo, EventoCooperado eventoCooperado,
            LancamentoEventoCooperado lancCooperado) {
        if (lancCooperado == null) {
            lancCooperado = new LancamentoEventoCooperado();
        }

        lancCooperado.setDataCadastro(new Date());
        lancCooperado.setEmpresa(vo.getEmpresa());
        // The movement date is the event date when one is given, and otherwise the competence
        // date. With neither set, it stays null.
        if (ToolMethods.isNotNull(vo.getDataEvento())) {
            lancCooperado.setDataMovimento(vo.getDataEvento());
        } else {
            lancCooperado.setDataMovimento(vo.getDataCompetencia());
        }
        lancCooperado.setEventoCooperado(eventoCooperado);
        lancCooperado.setCooperado(item.getCooperado());
        // Uses the item's unrounded distribution value. The two-decimal rounding in
        // screenToCurrentObject only decides whether the entry is created.
        lancCooperado.setValorOperacao(item.getValorDistribuicao());
        lancCooperado.setObservacao(vo.getObservacao());
        lancCooperado.setItemDistribuicaoSobra(item);

        // The standard history and its description are copied only when the event defines one.
        // Otherwise the entry has no history.
        if (eventoCooperado.getHistoricoPadrao() != null) {
            lancCooperado.setHistoricoPadrao(eventoCooperado.getHistoricoPadrao());
            lancCooperado.setHistorico(eventoCooperado.getHistoricoPadrao().getDescricao());
        }

        // The entry reaches the screen only through this list, since getLancamentos collects these
        // lists for the entries table.
        item.getLancamentosEventos().add(lancCooperado);
        return lancCooperado;
    }

    /**
     * Joins the entry lists of all items in item order into one raw list. It is empty when no item
     * has entries.
     */
    private List getLancamentos(DistribuicaoSobraCooperado vo) {
        List list = new ArrayList();
        for (ItemDistribuicaoSobraCooperado i : vo.getItensDistribuicaoSobraCooperado()) {
            list.addAll(i.getLancamentosEventos());
        }
        return list;
    }

    /**
     * Opens the CFOP finder and adds a new bonus link for each chosen CFOP that no row already
     * holds. For example, with CFOP A listed and A and B chosen, only B is added.
     */
    private void adicionarCfopBonificacao() {
        List<Cfop> listCfopsBonificacao = FinderFrame.find(DAOFactory.getInstance().getDAOCfop());
        for (Cfop cfop : listCfopsBonificacao) {
            Boolean b = true;
            for (CfopBonificacaoDistSobraCoop c : (List<CfopBonificacaoDistSobraCoop>) tblCfopsBonificacao.getObjects()) {
                // Compares with equals against every existing row and only lowers the flag, so one
                // match is enough to skip the CFOP.
                if (c.getCfop().equals(cfop)) {
                    // o objeto ja exite na lista, portando nao é possivel adicioar de novo.
                    b = false;
                }
            }
            if (b) {
                CfopBonificacaoDistSobraCoop c = new CfopBonificacaoDistSobraCoop();
                c.setCfop(cfop);
                tblCfopsBonificacao.addRow(c);
            }
        }
    }

    /**
     * Removes only the selected rows, and only from the table. The record changes on the next
     * screenToCurrentObject, which reads the table again.
     */
    private void removerCfopBonificacao() {
        tblCfopsBonificacao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sends the current object together with the financial options, accounting options and
     * accounting company to the service operation "salvarDistribuicaoLucro". The object it returns
     * replaces currentObject and is redrawn.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        r.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
        // The saved object comes back from the service, so values the service assigns reach the
        // screen through the following redraw.
        currentObject = CoreServiceFactory.getServiceDistribuicaoSobraCooperado().execute(r, "salvarDistribuicaoLucro");
        currentObjectToScreen();
    }

    /**
     * Ties the IRRF title label and field to the checkbox: both visible when checked, both hidden
     * otherwise.
     */
    private void vizualizarTituloIRRF() {
        if (chkEfetuarCalculoIrrfCooperados.isSelected()) {
            txtTituloIrrf.setVisible(true);
            lblTituloIrrf.setVisible(true);
        } else {
            txtTituloIrrf.setVisible(false);
            lblTituloIrrf.setVisible(false);
        }
    }

    /**
     * Same flow as the bonus list but for entry-invoicing links: each chosen CFOP already present
     * in the table is skipped, and every other one gets a new row.
     */
    private void adicionarCfopFatEntrada() {
        List<Cfop> listCfopsFatEntrada = FinderFrame.find(DAOFactory.getInstance().getDAOCfop());
        for (Cfop cfop : listCfopsFatEntrada) {
            Boolean b = true;
            for (CfopFatEntradaDistSobraCoop c : (List<CfopFatEntradaDistSobraCoop>) tblCfopsFatEntrada.getObjects()) {
                if (c.getCfop().equals(cfop)) {
                    // o objeto ja exite na lista, portando nao é possivel adicioar de novo.
                    b = false;
                }
            }
            if (b) {
                CfopFatEntradaDistSobraCoop c = new CfopFatEntradaDistSobraCoop();
                c.setCfop(cfop);
                tblCfopsFatEntrada.addRow(c);
            }
        }
    }

    /**
     * Deletes the selected rows from the entry-invoicing table only. The record picks up the
     * change on the next rebuild.
     */
    private void removerCfopFatEntrada() {
        tblCfopsFatEntrada.deleteSelectedRowsFromStandardTableModel();
    }

    // Variables declaration - do not modify
    private ContatoButtonGroup ClassificacaoClientes;
    /**
     * Together with ClassificacaoClientes above, this group keeps the generation radios exclusive.
     * Code elsewhere reads only rdbGerarTituloEvento to decide the mode.
     */
    private ContatoButtonGroup GerarTituloEventoGerarSomenteEvento;
    private ContatoButton btnAdicionarCfopBonificacao;
    private ContatoButton btnAdicionarCfopFatEntrada;
    private ContatoButton btnCalcular;
    private ContatoButton btnGerarEventos;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnRemoverCfopBonificacao;
    private ContatoButton btnRemoverCfopFatEntrada;
    private ContatoCheckBox chkEfetuarCalculoIrrfCooperados;
    private ContatoCheckBox chkFiltrarDocumentosGrupoEmpresa;
    private ContatoComboBox cmbClassificacaoPessoa;
    private ContatoComboBox cmbEventoCooperado;
    private ContatoComboBox cmbEventoCooperadoGeracaoEvento;
    private ContatoComboBox cmbLancAdicional;
    private ContatoComboBox cmbTipoDocFinaceiro;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblClassificacaoPessoa;
    private ContatoLabel lblDataCompetencia;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEvento;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataLimiteDesconto;
    private ContatoLabel lblDataVencimento;
    private ContatoLabel lblEventoCooperado;
    private ContatoLabel lblEventoCooperadoGeracaoEvento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLancAdicional;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacaoTitulo;
    private ContatoLabel lblTipoDocumentoFinanceiro;
    private ContatoLabel lblTituloIrrf;
    private ContatoLabel lblValorDistribuicao;
    private ContatoLabel lblValorTotal;
    private ContatoLabel lblVrBonificacao;
    private ContatoLabel lblVrDevolucao;
    private ContatoLabel lblVrRecFatEntrada;
    private ContatoLabel lblVrRecPrestServicos;
    private ContatoLabel lblVrRecVendasNfeNfce;
    private ContatoPanel pnlAdicionarRemoverCfopBonificacao;
    private ContatoPanel pnlAdicionarRemoverCfopFatEntrada;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlCfopBonificacao;
    private ContatoPanel pnlCfopFatEntrada;
    private ContatoPanel pnlDadosGeracaoEvento;
    private ContatoPanel pnlDadosGeracaoTitulo;
    private ContatoPanel pnlDadosGerais;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlFiltrarClassificacaoClientes;
    private ContatoPanel pnlFiltroDocumentoGrupoEmpresaEfetuarCalculo;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlGerarTituloEventoGerarSomenteEvento;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private ContatoPanel pnlItensDistribuicao;
    private ContatoPanel pnlLancamentosEventoCooperado;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlValores;
    private ContatoRadioButton rdbClassificacaoCliente;
    private ContatoRadioButton rdbClassificacaoDocumentoFiscal;
    private ContatoRadioButton rdbGerarSomenteEvento;
    private ContatoRadioButton rdbGerarTituloEvento;
    /**
     * Each table receives its model in initTable, and code reads and writes rows through
     * getObjects and addRows on those models.
     */
    private ContatoTable tblCfopsBonificacao;
    private ContatoTable tblCfopsFatEntrada;
    private ContatoTable tblItens;
    private ContatoTable tblLancamentos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEvento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataLimiteDesconto;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObsTitulo;
    private ContatoTextField txtObservacao;
    /**
     * Shows only the identifier of the linked IRRF title. It is read-only and visible only while
     * the IRRF checkbox is selected.
     */
    private ContatoLongTextField txtTituloIrrf;
    private ContatoDoubleTextField txtValorBonificacao;
    private ContatoDoubleTextField txtValorDevolucao;
    /**
     * The only amount field the user types in. calcularValoresDistribuicao sends it to the
     * service, and screenToCurrentObject stores it as valorDistribuicao.
     */
    private ContatoDoubleTextField txtValorDistribuicao;
    private ContatoDoubleTextField txtValorFatEntrada;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorVendas;
    private ContatoDoubleTextField txtVrRecPrestServicos;
    // End of variables declaration
}
