/*
 * Edits the single ticket-fiscal options record kept for the logged-in company. The record holds
 * on/off flags, a few linked entities picked through search panels, per-client billing
 * observations, and a product list used for file import. The constructor builds the layout,
 * attaches DAOs and button listeners, then swaps the placeholder table models for entity-backed
 * ones. afterShow fills the operation-nature combo and loads the company's record, which
 * currentObjectToScreen copies into the controls. screenToCurrentObject rebuilds a fresh record
 * from the controls and relinks every client and product row to it, and isValidBeforeSave then
 * checks the product rows. newAction refuses to start a record when the company already has one,
 * and each add button skips entries its table already holds.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BalancaRodoviario;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalCliente;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalClienteObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * The frame is its own ActionListener. Every add and remove button registered in initFields
 * reports to actionPerformed, which picks the handler by event source.
 */
public class OpcoesTicketFiscalFrame extends BasePanel implements ActionListener{
        
    /**
     * Carries the loaded record's dataAtualizacao from currentObjectToScreen to
     * screenToCurrentObject, because no control on screen holds it. Without this field the rebuilt
     * record would lose the value. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionarCliente;
    private ContatoButton btnAdicionarObsFaturamento;
    private ContatoButton btnPesquisarProduto;
    private ContatoButton btnRemoverCliente;
    private ContatoButton btnRemoverObsFaturamento;
    private ContatoButton btnRemoverProduto;
    private ContatoCheckBox chcInformarNumeroTicketManual;
    private ContatoCheckBox chcMovimentarEstoqueTicketEnt;
    private ContatoCheckBox chkBuscarAutGradeCorLoteFab;
    private ContatoCheckBox chkDesabilitarInformarManualPesoTaraTotal;
    private ContatoCheckBox chkHabPesoEstimadoLiquidoEst;
    private ContatoCheckBox chkHabilitadoPesoTaraTotal;
    private ContatoCheckBox chkHabilitarMaisTicketNota;
    private ContatoCheckBox chkImpStatusFechadoGridNetEnt;
    private ContatoCheckBox chkImportarDadosProdutoXml;
    private ContatoCheckBox chkImportarNumeroXml;
    private ContatoCheckBox chkImportarStatusAbertoXml;
    private ContatoCheckBox chkInformarConjuntoTransportador;
    private ContatoCheckBox chkInformarPedido;
    private ContatoCheckBox chkPesosZeradosTicEnt;
    private ContatoCheckBox chkValidarInversoPesoTotalTara;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblChaveFichaTecQuantidade;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNaturezaOperacao;
    /**
     * Its identifier input receives the initial focus in getFirstFocus.
     */
    private SearchEntityFrame pnlBalancaRodoviario;
    private SearchEntityFrame pnlBiImpTicketFiscalEntrada;
    private AutoCompleteSearchEntityFrame pnlCentroEstoqueGridNetEn;
    private ContatoPanel pnlImportacaoArquivos;
    private ContatoPanel pnlPesquisarRemoverProduto;
    private ProdutoSearchFrame pnlProdutoGridNetEn;
    private AutoCompleteSearchEntityFrame pnlTransportadorGridNetEn;
    private UnidadeFatFornecedorSearchFrame pnlUnidFatFornGridNetEn;
    /**
     * Single-selection table of per-client rows. Selecting a row reloads
     * tblOpcoesTicketFiscalClienteObsFaturamento with that client's observations through the
     * listener set in initTable.
     */
    private ContatoTable tblOpcoesTicketFiscalCliente;
    /**
     * Shows the observations of the client selected in tblOpcoesTicketFiscalCliente.
     * adicionarObsFaturamento links each new row to that selected client.
     */
    private ContatoTable tblOpcoesTicketFiscalClienteObsFaturamento;
    /**
     * Product rows for file import. isValidBeforeSave rejects the record while any row lacks grade
     * cor, lote fabricação or centro de estoque.
     */
    private ContatoTable tblOpcoesTicketFiscalProduto;
    private ContatoTextField txtChaveFichaTecQuantidade;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Creates new form OpcoesTicketFiscalFrame
     */
    public OpcoesTicketFiscalFrame() {
        // The order matters. initComponents creates every component, and initFields and initTable
        // dereference those fields, so calling either one first would throw NullPointerException.
        // initTable must also run after initComponents because it replaces the placeholder
        // DefaultTableModel each table received there.
        initComponents();
        initFields();
        initTable();
    }
    
    /**
     * Binds each search panel to the DAO it queries and registers this frame as listener on the
     * six table buttons. It is called only from the constructor, so each listener is added once.
     */
    private void initFields(){
        pnlBalancaRodoviario.setBaseDAO(CoreDAOFactory.getInstance().getDAOBalancaRodoviario());
        pnlBiImpTicketFiscalEntrada.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        // Gives the generic search panel a caption specific to this BusinessIntelligence lookup.
        pnlBiImpTicketFiscalEntrada.getLblCustom().setText("Business Inteligence Impressão Ticket Fiscal Entrada");
        pnlUnidFatFornGridNetEn.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        // The same ativo = SIM filter is passed to both setBaseDAO and buildRestrictions, so both
        // configuration calls restrict transporters to active ones. Changing the filter in one
        // call without the other would make the two disagree.
        pnlTransportadorGridNetEn.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(),  ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        // Configures the autocomplete over pessoa.nome, with identificador as the other named
        // attribute, and keeps the active-only filter.
        pnlTransportadorGridNetEn.buildRestrictions(CoreDAOFactory.getInstance().getDAOTransportador(), new String[]{"pessoa.nome"}, "identificador", 2, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        pnlProdutoGridNetEn.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        // The company filter is built from StaticObjects.getLogedEmpresa() once, when the frame is
        // constructed, and the BaseFilter keeps that value for later searches.
        pnlCentroEstoqueGridNetEn.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(), Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
        // build is called without a filter list, unlike buildRestrictions for the transporter
        // panel above.
        pnlCentroEstoqueGridNetEn.build(CoreDAOFactory.getInstance().getDAOCentroEstoque(), new String[]{"descricao"}, "identificador", 2);
        // All six buttons share this frame as listener, and actionPerformed tells them apart by
        // source.
        btnAdicionarCliente.addActionListener(this);
        btnRemoverCliente.addActionListener(this);
        btnAdicionarObsFaturamento.addActionListener(this);
        btnRemoverObsFaturamento.addActionListener(this);
        btnPesquisarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
    }
    
    /**
     * Replaces the placeholder models from initComponents with entity models that start from empty
     * lists, and installs matching column models.
     */
    private void initTable(){
        tblOpcoesTicketFiscalCliente.setModel(new OpcoesTicketFiscalClienteTableModel(new ArrayList()));
        tblOpcoesTicketFiscalCliente.setColumnModel(new OpcoesTicketFiscalClienteColumnModel());
        // Single selection is required because the listener below reads one selected object to
        // decide which observations to show.
        tblOpcoesTicketFiscalCliente.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblOpcoesTicketFiscalCliente.setReadWrite();
        // Keeps the observations table in step with the selected client by reloading it from that
        // client's observation list on each selection change. When the selection yields null, the
        // observations table keeps whatever it showed last.
        tblOpcoesTicketFiscalCliente.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
            @Override
            public void valueChanged(ListSelectionEvent e) {
                OpcoesTicketFiscalCliente vo = (OpcoesTicketFiscalCliente) tblOpcoesTicketFiscalCliente.getSelectedObject();
                if (vo != null){
                    tblOpcoesTicketFiscalClienteObsFaturamento.addRows(vo.getOpcoesTicketFiscalClienteObsFaturamento(), false);
                }
            }
        });
        tblOpcoesTicketFiscalClienteObsFaturamento.setModel(new OpcoesTicketFiscalClienteObsFaturamentoTableModel(new ArrayList()));
        tblOpcoesTicketFiscalClienteObsFaturamento.setColumnModel(new OpcoesTicketFiscalClienteObsFaturamentoColumnModel());
        tblOpcoesTicketFiscalClienteObsFaturamento.setReadWrite();
        tblOpcoesTicketFiscalProduto.setModel(new OpcoesTicketFiscalProdutoTableModel(new ArrayList()));
        tblOpcoesTicketFiscalProduto.setColumnModel(new OpcoesTicketFiscalProdutoColumnModel());
        tblOpcoesTicketFiscalProduto.setReadWrite();
    }

    /**
     * Builds the whole form with GridBagLayout: a header with identifier, cadastro date and
     * company, and below it a tabbed pane with five tabs (Dados, Análise Lote Fabricação, Imp.
     * Ticket Entrada Grid Net, Observações Clientes, Importação Arquivos). Each add gets a fresh
     * GridBagConstraints, so no setting carries over from one component to the next.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        chkInformarPedido = new ContatoCheckBox();
        chkInformarConjuntoTransportador = new ContatoCheckBox();
        pnlBalancaRodoviario = new SearchEntityFrame();
        chkHabilitadoPesoTaraTotal = new ContatoCheckBox();
        chkHabPesoEstimadoLiquidoEst = new ContatoCheckBox();
        chkValidarInversoPesoTotalTara = new ContatoCheckBox();
        chkBuscarAutGradeCorLoteFab = new ContatoCheckBox();
        pnlBiImpTicketFiscalEntrada = new SearchEntityFrame();
        chcInformarNumeroTicketManual = new ContatoCheckBox();
        chcMovimentarEstoqueTicketEnt = new ContatoCheckBox();
        chkImportarNumeroXml = new ContatoCheckBox();
        chkImportarDadosProdutoXml = new ContatoCheckBox();
        chkImportarStatusAbertoXml = new ContatoCheckBox();
        chkPesosZeradosTicEnt = new ContatoCheckBox();
        chkHabilitarMaisTicketNota = new ContatoCheckBox();
        chkDesabilitarInformarManualPesoTaraTotal = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        lblChaveFichaTecQuantidade = new ContatoLabel();
        txtChaveFichaTecQuantidade = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        pnlUnidFatFornGridNetEn = new UnidadeFatFornecedorSearchFrame();
        pnlTransportadorGridNetEn = new AutoCompleteSearchEntityFrame();
        pnlProdutoGridNetEn = new ProdutoSearchFrame();
        pnlCentroEstoqueGridNetEn = new AutoCompleteSearchEntityFrame();
        chkImpStatusFechadoGridNetEnt = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnAdicionarObsFaturamento = new ContatoButton();
        btnRemoverObsFaturamento = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblOpcoesTicketFiscalClienteObsFaturamento = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarCliente = new ContatoButton();
        btnRemoverCliente = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblOpcoesTicketFiscalCliente = new ContatoTable();
        pnlImportacaoArquivos = new ContatoPanel();
        lblNaturezaOperacao = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        pnlPesquisarRemoverProduto = new ContatoPanel();
        btnPesquisarProduto = new ContatoButton();
        btnRemoverProduto = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblOpcoesTicketFiscalProduto = new ContatoTable();

        // Header layout: the label is on row 0, and identifier, date and company sit side by side
        // on row 1. The 150-pixel left inset on the date field pushes it away from the identifier.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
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
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Rows in the Dados tab follow gridy, not the order of these statements. For example,
        // chkDesabilitarInformarManualPesoTaraTotal is added last among the checkboxes, but its
        // gridy of 4 places it between the peso estimado row (3) and the validar inverso row (5).
        // The two search panels take rows 14 and 15 at the bottom.
        chkInformarPedido.setText("Informar Pedido ao cadastrar o Ticket Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkInformarPedido, gridBagConstraints);

        chkInformarConjuntoTransportador.setText("Informar Conjunto Transportador ao cadastrar o Ticket Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkInformarConjuntoTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlBalancaRodoviario, gridBagConstraints);

        chkHabilitadoPesoTaraTotal.setText("Campos de Peso Tara e Total habilitados ao cadastrar o Ticket Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkHabilitadoPesoTaraTotal, gridBagConstraints);

        chkHabPesoEstimadoLiquidoEst.setText("Campos de Peso Estimado e Líquido Estimado visível ao cadastrar o Ticket Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkHabPesoEstimadoLiquidoEst, gridBagConstraints);

        chkValidarInversoPesoTotalTara.setText("Validar inversamente os campos de Peso Tara e Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkValidarInversoPesoTotalTara, gridBagConstraints);

        chkBuscarAutGradeCorLoteFab.setText("Buscar automático os dados de Grade Cor e Lote Fabricação conforme informado o Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkBuscarAutGradeCorLoteFab, gridBagConstraints);

        // Only this last row carries weight, so the tab's spare space goes to row 15 and the rows
        // above stay packed at the top-left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlBiImpTicketFiscalEntrada, gridBagConstraints);

        chcInformarNumeroTicketManual.setText("Informar número do Ticket manualmente (Ticket Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chcInformarNumeroTicketManual, gridBagConstraints);

        chcMovimentarEstoqueTicketEnt.setText("Movimentar Estoque no Ticket Entrada (Ticket Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chcMovimentarEstoqueTicketEnt, gridBagConstraints);

        chkImportarNumeroXml.setText("Importar Ticket Fiscal com Série e Número do XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkImportarNumeroXml, gridBagConstraints);

        chkImportarDadosProdutoXml.setText("Importar Ticket Fiscal com Grade Cor, Lote de Fabricação e Centro de Estoque do XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkImportarDadosProdutoXml, gridBagConstraints);

        chkImportarStatusAbertoXml.setText("Importar Ticket Fiscal com o Status em Aberto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkImportarStatusAbertoXml, gridBagConstraints);

        chkPesosZeradosTicEnt.setText("Deixar salvar com pesos zerados (Ticket Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkPesosZeradosTicEnt, gridBagConstraints);

        chkHabilitarMaisTicketNota.setText("Habilitar para vincular duas ou mais notas em um ticket (Ticket Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkHabilitarMaisTicketNota, gridBagConstraints);

        chkDesabilitarInformarManualPesoTaraTotal.setText("Desabilitar campo informar manual peso tara e total   ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(chkDesabilitarInformarManualPesoTaraTotal, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel1);

        lblChaveFichaTecQuantidade.setText("Chave Ficha Técnica - Quantidade Amostragem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel2.add(lblChaveFichaTecQuantidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // The 0.1 weights give this field's cell the tab's spare space, and the FIRST_LINE_START
        // anchor keeps the label and field in the top-left corner.
        contatoPanel2.add(txtChaveFichaTecQuantidade, gridBagConstraints);

        contatoTabbedPane1.addTab("Análise Lote Fabricação", contatoPanel2);

        // Grid Net tab: the search panels sit in rows 1 to 6, with produto and centro estoque
        // spanning two rows each. The checkbox added last has no fixed cell and uses
        // GridBagConstraints' default relative placement.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlUnidFatFornGridNetEn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlTransportadorGridNetEn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel3.add(pnlProdutoGridNetEn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the centro estoque cell has weight, so spare room in this tab collects there.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlCentroEstoqueGridNetEn, gridBagConstraints);

        chkImpStatusFechadoGridNetEnt.setText("Importar Ticket Fiscal Entrada com o Status Fechado pela Grid Net");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkImpStatusFechadoGridNetEnt, gridBagConstraints);

        contatoTabbedPane1.addTab("Imp. Ticket Entrada Grid Net", contatoPanel3);

        // Icons are loaded from /images on the classpath. If a resource is absent, getResource
        // returns null and building the ImageIcon fails, which aborts construction of the frame.
        btnAdicionarObsFaturamento.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarObsFaturamento.setText("Adicionar");
        // Setting the same 123x20 value for minimum, preferred and maximum keeps the button at
        // that size under GridBagLayout.
        btnAdicionarObsFaturamento.setMaximumSize(new Dimension(123, 20));
        btnAdicionarObsFaturamento.setMinimumSize(new Dimension(123, 20));
        btnAdicionarObsFaturamento.setPreferredSize(new Dimension(123, 20));
        gridBagConstraints = new GridBagConstraints();
        // Adicionar is anchored to the end of column 0 and Remover to the start of column 1, so
        // the two buttons meet at the column boundary.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel5.add(btnAdicionarObsFaturamento, gridBagConstraints);

        btnRemoverObsFaturamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverObsFaturamento.setText("Remover");
        btnRemoverObsFaturamento.setMaximumSize(new Dimension(123, 20));
        btnRemoverObsFaturamento.setMinimumSize(new Dimension(123, 20));
        btnRemoverObsFaturamento.setPreferredSize(new Dimension(123, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel5.add(btnRemoverObsFaturamento, gridBagConstraints);

        // The Observações Clientes tab stacks its parts by gridy, not by add order: client buttons
        // (0), client table (1), observation buttons (2), observation table (3).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(23, 250));
        jScrollPane1.setPreferredSize(new Dimension(452, 250));

        // A placeholder 4x4 model with generic titles. initTable replaces it with the entity
        // model, so changes made here do not reach the running screen.
        tblOpcoesTicketFiscalClienteObsFaturamento.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblOpcoesTicketFiscalClienteObsFaturamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the observation table's row has weight, so extra vertical space in the tab goes to
        // that row. Its fill is HORIZONTAL, so the scroll pane itself keeps its 250-pixel
        // preferred height.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        btnAdicionarCliente.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarCliente.setText("Adicionar");
        btnAdicionarCliente.setMaximumSize(new Dimension(123, 20));
        btnAdicionarCliente.setMinimumSize(new Dimension(123, 20));
        btnAdicionarCliente.setPreferredSize(new Dimension(123, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 5, 5, 3);
        contatoPanel6.add(btnAdicionarCliente, gridBagConstraints);

        btnRemoverCliente.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverCliente.setText("Remover");
        btnRemoverCliente.setMaximumSize(new Dimension(123, 20));
        btnRemoverCliente.setMinimumSize(new Dimension(123, 20));
        btnRemoverCliente.setPreferredSize(new Dimension(123, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 5, 5);
        contatoPanel6.add(btnRemoverCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(23, 250));
        jScrollPane2.setPreferredSize(new Dimension(452, 250));

        tblOpcoesTicketFiscalCliente.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblOpcoesTicketFiscalCliente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações Clientes", contatoPanel4);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlImportacaoArquivos.add(lblNaturezaOperacao, gridBagConstraints);

        // The combo stays empty until afterShow installs the operation-nature list.
        cmbNaturezaOperacao.setMinimumSize(new Dimension(450, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImportacaoArquivos.add(cmbNaturezaOperacao, gridBagConstraints);

        btnPesquisarProduto.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarProduto.setText("Pesquisar Produto");
        btnPesquisarProduto.setMaximumSize(new Dimension(148, 25));
        btnPesquisarProduto.setMinimumSize(new Dimension(148, 25));
        btnPesquisarProduto.setPreferredSize(new Dimension(148, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverProduto.add(btnPesquisarProduto, gridBagConstraints);

        btnRemoverProduto.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverProduto.setText("Remover Produto");
        btnRemoverProduto.setMaximumSize(new Dimension(148, 25));
        btnRemoverProduto.setMinimumSize(new Dimension(145, 25));
        btnRemoverProduto.setPreferredSize(new Dimension(148, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverProduto.add(btnRemoverProduto, gridBagConstraints);

        // Importação Arquivos tab layout: natureza label (row 0), combo (row 1), button strip (row
        // 2), product table (row 3). Only the table row carries weight and fills BOTH, so the
        // table grows with the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlImportacaoArquivos.add(pnlPesquisarRemoverProduto, gridBagConstraints);

        tblOpcoesTicketFiscalProduto.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblOpcoesTicketFiscalProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlImportacaoArquivos.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Importação Arquivos", pnlImportacaoArquivos);

        // The tabbed pane is the only top-level component with weight, so resizing the frame grows
        // the tabs while the header keeps its size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }
    // </editor-fold>

    @Override
    public void currentObjectToScreen() {
        // Copies each field of the loaded record into its control. When currentObject is null
        // nothing is touched, and the controls keep their prior contents.
        OpcoesTicketFiscal vo = (OpcoesTicketFiscal) currentObject;
        if (vo != null){
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Kept in a field rather than a control; screenToCurrentObject writes it back into the
            // rebuilt record.
            dataAtualizacao = vo.getDataAtualizacao();
            chkInformarPedido.setSelectedFlag(vo.getInformarPedido());
            chcInformarNumeroTicketManual.setSelectedFlag(vo.getInformarNrManualTicketEnt());
            chcMovimentarEstoqueTicketEnt.setSelectedFlag(vo.getMovimentarEstoqueTicketEnt());
            chkInformarConjuntoTransportador.setSelectedFlag(vo.getInformarConjuntoTransportador());
            chkHabilitadoPesoTaraTotal.setSelectedFlag(vo.getHabilitadoPesoTaraTotal());
            chkHabPesoEstimadoLiquidoEst.setSelectedFlag(vo.getHabPesoEstimadoLiquidoEst());
            chkValidarInversoPesoTotalTara.setSelectedFlag(vo.getValidarInversoPesoTotalTara());
            chkBuscarAutGradeCorLoteFab.setSelectedFlag(vo.getBuscarAutGradeCorLoteFab());
            chkImportarNumeroXml.setSelectedFlag(vo.getImportarNumeroXml());
            chkImportarDadosProdutoXml.setSelectedFlag(vo.getImportarDadosProdutoXml());
            chkImportarStatusAbertoXml.setSelectedFlag(vo.getImportarStatusAbertoXml());
            pnlBalancaRodoviario.setAndShowCurrentObject(vo.getBalancaRodoviario());
            pnlBiImpTicketFiscalEntrada.setAndShowCurrentObject(vo.getBiImpTicketFiscalEntrada());
            txtChaveFichaTecQuantidade.setText(vo.getChaveFichaTecnicaQtdAmostragem());
            chkImpStatusFechadoGridNetEnt.setSelectedFlag(vo.getImpStatusFechadoGridNetEnt());
            pnlUnidFatFornGridNetEn.setAndShowCurrentObject(vo.getUnidFatFornGridNetEnt());
            pnlTransportadorGridNetEn.setAndShowCurrentObject(vo.getTransportadorGridNetEnt());
            pnlProdutoGridNetEn.setAndShowCurrentObject(vo.getProdutoGridNetEnt());
            pnlCentroEstoqueGridNetEn.setAndShowCurrentObject(vo.getCentroEstoqueGridNetEnt());
            // Fills only the client table here. Observations are shown later, when a client row is
            // selected, through the listener set in initTable.
            tblOpcoesTicketFiscalCliente.addRows(vo.getOpcoesTicketFiscalCliente(), false);
            chkPesosZeradosTicEnt.setSelectedFlag(vo.getPesosZeradosTicEnt());
            chkHabilitarMaisTicketNota.setSelectedFlag(vo.getHabilitarMaisTicketNota());
            chkDesabilitarInformarManualPesoTaraTotal.setSelectedFlag(vo.getDesabilitarinformarManualPesoTaraTotal());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            tblOpcoesTicketFiscalProduto.addRows(vo.getOpcoesTicketFiscalProduto(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new OpcoesTicketFiscal on every call instead of editing the loaded one. The
        // identificador from the text field and the stored dataAtualizacao are copied in so the
        // rebuilt record keeps them.
        OpcoesTicketFiscal vo = new OpcoesTicketFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInformarPedido(chkInformarPedido.isSelectedFlag());
        vo.setInformarNrManualTicketEnt(chcInformarNumeroTicketManual.isSelectedFlag());
        vo.setMovimentarEstoqueTicketEnt(chcMovimentarEstoqueTicketEnt.isSelectedFlag());
        vo.setInformarConjuntoTransportador(chkInformarConjuntoTransportador.isSelectedFlag());
        vo.setHabilitadoPesoTaraTotal(chkHabilitadoPesoTaraTotal.isSelectedFlag());
        vo.setHabPesoEstimadoLiquidoEst(chkHabPesoEstimadoLiquidoEst.isSelectedFlag());
        vo.setValidarInversoPesoTotalTara(chkValidarInversoPesoTotalTara.isSelectedFlag());
        vo.setBuscarAutGradeCorLoteFab(chkBuscarAutGradeCorLoteFab.isSelectedFlag());
        vo.setImportarNumeroXml(chkImportarNumeroXml.isSelectedFlag());
        vo.setImportarDadosProdutoXml(chkImportarDadosProdutoXml.isSelectedFlag());
        vo.setImportarStatusAbertoXml(chkImportarStatusAbertoXml.isSelectedFlag());
        vo.setBalancaRodoviario((BalancaRodoviario) pnlBalancaRodoviario.getCurrentObject());
        vo.setBiImpTicketFiscalEntrada((BusinessIntelligence)pnlBiImpTicketFiscalEntrada.getCurrentObject());
        vo.setChaveFichaTecnicaQtdAmostragem(txtChaveFichaTecQuantidade.getText());
        vo.setImpStatusFechadoGridNetEnt(chkImpStatusFechadoGridNetEnt.isSelectedFlag());
        vo.setUnidFatFornGridNetEnt((UnidadeFatFornecedor) pnlUnidFatFornGridNetEn.getCurrentObject());
        vo.setTransportadorGridNetEnt((Transportador) pnlTransportadorGridNetEn.getCurrentObject());
        vo.setProdutoGridNetEnt((Produto) pnlProdutoGridNetEn.getCurrentObject());
        vo.setCentroEstoqueGridNetEnt((CentroEstoque) pnlCentroEstoqueGridNetEn.getCurrentObject());
        // Each client row is pointed at the new record before the list is attached. Rows loaded
        // from the old record and rows added in adicionarCliente therefore all reference this
        // record as parent.
        for (OpcoesTicketFiscalCliente p : (List<OpcoesTicketFiscalCliente>) tblOpcoesTicketFiscalCliente.getObjects()){
            p.setOpcoesTicketFiscal(vo);
        }
        vo.setOpcoesTicketFiscalCliente(tblOpcoesTicketFiscalCliente.getObjects());
        vo.setPesosZeradosTicEnt(chkPesosZeradosTicEnt.isSelectedFlag());
        vo.setHabilitarMaisTicketNota(chkHabilitarMaisTicketNota.isSelectedFlag());
        vo.setDesabilitarinformarManualPesoTaraTotal(chkDesabilitarInformarManualPesoTaraTotal.isSelectedFlag());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        // Product rows get the same re-parenting as the client rows.
        for (OpcoesTicketFiscalProduto opcoesTicketFiscalProduto : (List<OpcoesTicketFiscalProduto>) tblOpcoesTicketFiscalProduto.getObjects()) {
            opcoesTicketFiscalProduto.setOpcoesTicketFiscal(vo);
        }
        vo.setOpcoesTicketFiscalProduto(tblOpcoesTicketFiscalProduto.getObjects());
        // isValidBeforeSave inspects currentObject, so when it runs after this method it sees the
        // rebuilt record.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // afterShow and newAction use this DAO for the lookup by company.
        return CoreDAOFactory.getInstance().getDAOOpcoesTicketFiscal();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the scale identifier input inside pnlBalancaRodoviario.
        pnlBalancaRodoviario.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void clearScreen() {
        // dataAtualizacao lives outside the controls, so it is cleared here after the base clear.
        // Otherwise an old timestamp would flow into the next screenToCurrentObject.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        OpcoesTicketFiscal vo = (OpcoesTicketFiscal) currentObject;
        // Checks product rows in list order and, within each row, grade cor, then lote fabricação,
        // then centro estoque. The first missing value shows its message and returns false.
        // Example: row 1 complete and row 2 with grade cor but no lote gives the Lote Fabricação
        // message and false. An empty product list passes, and clients and flags are not checked.
        for (OpcoesTicketFiscalProduto opcoesTicketFiscalProduto : vo.getOpcoesTicketFiscalProduto()) {
            if (ToolMethods.isNull(opcoesTicketFiscalProduto.getGradeCor()) ){
                DialogsHelper.showError("Grade Cor obrigatório para todos os produtos para importação de arquivos!");
                return false;
            }
            if (ToolMethods.isNull(opcoesTicketFiscalProduto.getLoteFabricacao())){
                DialogsHelper.showError("Lote Fabricação obrigatório para todos os produtos para importação de arquivos!");
                return false;
            }
            if (ToolMethods.isNull(opcoesTicketFiscalProduto.getCentroEstoque())){
                DialogsHelper.showError("Centro Estoque obrigatório para todos os produtos para importação de arquivos!");
                return false;
            }
        }
        return true;
    }

    
    @Override
    public void afterShow() throws FrameDependenceException {
        // The steps run in this order: base afterShow, then the combo list, then the record. The
        // combo must hold its items before callCurrentObjectToScreen, so that
        // currentObjectToScreen can select the record's NaturezaOperacao among them.
        super.afterShow();
        try {
            List<NaturezaOperacao> listNaturezaOperacao = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
            // The combo model is replaced only when the lookup returns data. Otherwise the combo
            // keeps its previous model, which is empty on first show.
            if (ToolMethods.isWithData(listNaturezaOperacao)) {
                cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(listNaturezaOperacao.toArray()));
            }
        } catch (ExceptionService ex) {
            // A lookup failure is logged and rethrown as FrameDependenceException, with the
            // service message appended to a fixed prefix.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de Ticket Fiscal. " + ex.getMessage());
        }
        try {
            // Fetches the record whose empresa is the logged company as a unique result, so the
            // options are treated as one record per company. The result is null when the company
            // has none yet.
            currentObject = CoreService.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as opções de Ticket Fiscal. " + ex.getMessage());
        } 
    }

    @Override
    public void newAction() throws ExceptionService {
        // Enforces one record per company with the same lookup afterShow uses. If a record is
        // found, the new action is refused with an ExceptionService. Either way currentObject is
        // overwritten by the lookup result, which is null when nothing exists, before
        // super.newAction runs.
        currentObject = CoreService.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (currentObject != null){
            throw new ExceptionService("Só pode haver um registro cadastrado!");
        }
        super.newAction();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Each button source maps to exactly one handler. The first four branches compare with
        // equals and the last two with isEquals, and product removal is done inline.
        if (e.getSource().equals(btnAdicionarCliente)) {
            adicionarCliente();
        } else if (e.getSource().equals(btnRemoverCliente)) {
            removerCliente();
        } else if (e.getSource().equals(btnAdicionarObsFaturamento)) {
            adicionarObsFaturamento();
        } else if (e.getSource().equals(btnRemoverObsFaturamento)) {
            removerObsFaturamento();
        } else if (isEquals(e.getSource(), btnPesquisarProduto)){
            pesquisarProduto();
        } else if (isEquals(e.getSource(),btnRemoverProduto)){
            // Removes the selected product rows from the table. The record's product list is
            // rebuilt from the table's rows in screenToCurrentObject.
            tblOpcoesTicketFiscalProduto.deleteSelectedRowsFromStandardTableModel();
        }
    }
    
    /**
     * Deletes the selected client rows through the table helper. The saved client list is whatever
     * getObjects returns when screenToCurrentObject runs.
     */
    private void removerCliente() {
        tblOpcoesTicketFiscalCliente.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerObsFaturamento() {
        tblOpcoesTicketFiscalClienteObsFaturamento.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarCliente() {
        // For each client picked in the finder, any existing row holding an equal Cliente blocks
        // the add. Example: the table holds A and B and the finder returns B and C, so only a row
        // for C is added. New rows carry only the client; the parent link is set in
        // screenToCurrentObject.
        List<Cliente> listCliente = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCliente());
        for (Cliente e : listCliente) {
            // b stays true unless an existing row matches, and the scan covers every row without
            // stopping early.
            Boolean b = true;
            for (OpcoesTicketFiscalCliente p : (List<OpcoesTicketFiscalCliente>) tblOpcoesTicketFiscalCliente.getObjects()) {
                if (p.getCliente().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                OpcoesTicketFiscalCliente p = new OpcoesTicketFiscalCliente();
                p.setCliente(e);
                tblOpcoesTicketFiscalCliente.addRow(p);
            }
        }
    }

    private void adicionarObsFaturamento() {
        // Observations belong to a client, so one must be selected. Otherwise an error is shown
        // and no search is opened.
        OpcoesTicketFiscalCliente opcoesCliente = (OpcoesTicketFiscalCliente) tblOpcoesTicketFiscalCliente.getSelectedObject();
        if (opcoesCliente == null){
            DialogsHelper.showError("Selecione o Cliente para informar as Observações!");
            return;
        }
        List<ObsFaturamento> listObsFaturamento = FinderFrame.find(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        for (ObsFaturamento e : listObsFaturamento) {
            Boolean b = true;
            // Duplicates are checked against the observation table, which the selection listener
            // fills with the selected client's observations. The same observation can therefore
            // still be attached to different clients.
            for (OpcoesTicketFiscalClienteObsFaturamento p : (List<OpcoesTicketFiscalClienteObsFaturamento>) tblOpcoesTicketFiscalClienteObsFaturamento.getObjects()) {
                if (p.getObsFaturamento().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                OpcoesTicketFiscalClienteObsFaturamento p = new OpcoesTicketFiscalClienteObsFaturamento();
                p.setObsFaturamento(e);
                // Links the new observation to the selected client. That client's own parent link
                // is set later in screenToCurrentObject.
                p.setOpcoesTicketFiscalCliente(opcoesCliente);
                tblOpcoesTicketFiscalClienteObsFaturamento.addRow(p);
            }
        }
    }

    private void pesquisarProduto() {
        // The finder lists only products with ativo = SIM.
        List<Produto> listProduto = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())}));
        for (Produto produto : listProduto) {
            Boolean b = true;
            for (OpcoesTicketFiscalProduto opcoesTicketFiscalProduto : (List<OpcoesTicketFiscalProduto>) tblOpcoesTicketFiscalProduto.getObjects()) {
                // Uses isEquals here, unlike the equals calls in the other add methods.
                if(isEquals(opcoesTicketFiscalProduto.getProduto(), produto)){
                    b = false;
                }
            }
            if (b) {
                // The new row has only produto set. Grade cor, lote fabricação and centro estoque
                // stay empty until filled in the table, and isValidBeforeSave rejects the save
                // while any of them is missing.
                OpcoesTicketFiscalProduto opcoesTicketFiscalProduto = new OpcoesTicketFiscalProduto();
                opcoesTicketFiscalProduto.setProduto(produto);
                tblOpcoesTicketFiscalProduto.addRow(opcoesTicketFiscalProduto);
            }
        }
    }

}
