/*
 * Builds a filter form for a product-movement listing and turns its state into a Jasper report.
 * The constructor lays out the widgets, wires visibility links and finder DAOs, hides the lot
 * panel and sets both issue dates to today. When the print panel asks, isValidBeforePrint checks
 * the dates, the lot, the stock-centre range, the colour grade and the "all movements"
 * confirmation. print then packs the same widget state twice: once into
 * ServiceMovimentoProdutosImpl.Params to fetch the rows, and once into a report-parameter map,
 * before filling and exporting the report. The colour-grade combo depends on the product range: it
 * is filled only when both product ends are the same product, and picking either end again unticks
 * the grade filter.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.movimentoprodutos.ServiceMovimentoProdutosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.estoque.listagemrazaoanalitico.ListagemRazaoAnaliticoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Panel that serves as both the report-print callback and the listener for the product range
 * finders. All filter state lives in its widgets and is read fresh on each validation and print.
 */
@SuppressWarnings({"PMD.ExcessiveClassLength","PMD.CyclomaticComplexity"})
public class ListagemMovProdutosFrame extends JPanel implements PrintReportListener, EntityChangedListener{

    Produto produtoFinal;

    // Receives the errors caught in print and in preencherComboGradeCor.
    private TLogger logger = TLogger.get(ListagemRazaoAnaliticoFrame.class);

    private ContatoSearchButton btnPesqLoteFab;
    // Holds the two stock-centre ownership radios. Because rdbProprio is preselected, print can
    // decide the type by testing rdbProprio alone.
    private ContatoButtonGroup cbgTipoCentroEstoque;
    private ContatoCheckBox chcComunicados;
    private ContatoCheckBox chcExibirDescricaoCentroCusto;
    private ContatoCheckBox chcExibirMovimentos;
    private ContatoCheckBox chcExibirValoresMonetarios;
    private ContatoCheckBox chcImplantacoes;
    private ContatoCheckBox chcNFCe;
    private ContatoCheckBox chcNFPropria;
    private ContatoCheckBox chcNFTerceiros;
    private ContatoCheckBox chcPedido;
    private ContatoCheckBox chcPedidoComercio;
    private ContatoCheckBox chcRequisicoes;
    private ContatoCheckBox chcTicketFiscal;
    private ContatoCheckBox chcTicketFiscalEntrada;
    private ContatoCheckBox chcTransferencias;
    private ContatoCheckBox chkExibirNomeClienteForn;
    private ContatoCheckBox chkExibirValoresEntradaSaida;
    private ContatoCheckBox chkFiltrarCentroCusto;
    private ContatoCheckBox chkFiltrarCentroEstoque;
    private ContatoCheckBox chkFiltrarEspecie;
    private ContatoCheckBox chkFiltrarGradeCor;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkFiltrarSubespecie;
    private ContatoCheckBox chkLote;
    // Its items are GradeCor objects loaded by preencherComboGradeCor for a single product. print
    // casts the selected item straight back to GradeCor.
    private ContatoComboBox cmbGradeCor;
    // Supplies the closing text that print sends as the FECHO report parameter.
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    // Groups the three movement-type radios. initPropriets preselects rdbMovimentamEstoque, and
    // print maps the choice to the MOVIMENTA_ESTOQUE value.
    private ContatoButtonGroup groupTipoMovimentos;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private CentroCustoSearchFrame pnlCentroCusto;
    // The range finders for centre, species, subspecies and product each give initial and final
    // identifiers, which print casts to Long. Their DAOs are set in initPropriets.
    private RangeEntityFinderFrame pnlCentroEstoque;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlFiltrarFabricante1;
    private ContatoPanel pnlFiltrarFabricante2;
    private ContatoPanel pnlFiltrarFabricante4;
    private ContatoPanel pnlFiltrarFabricante5;
    private ContatoPanel pnlFiltrarGradeCor;
    private ContatoPanel pnlFiltrarLote;
    private ContatoPanel pnlGradeCor;
    private ContatoPanel pnlLote;
    private RangeEntityFinderFrame pnlProduto;
    private RangeEntityFinderFrame pnlSubespecie;
    private ContatoPanel pnlTipoCentroEstoque;
    // Calls back print and isValidBeforePrint once initPropriets registers this panel as its
    // listener.
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbMovimentamEstoque;
    private ContatoRadioButton rdbNaoMovimentaram;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbTerceiros;
    private ContatoRadioButton rdbTodos;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    // This field is read-only and disabled, and only the lot search button fills it.
    // isValidBeforePrint rejects printing when the lot filter is on but this field is still null.
    private ContatoLongTextField txtIdLoteFabricacao;
    private ContatoTextField txtLoteFabricacao;

    // The order matters: initPropriets needs the widgets created by initComponents, and
    // initLoteFabricacao then hides the lot panel that initComponents added as visible.
    public ListagemMovProdutosFrame() {
        initComponents();
        initPropriets();
        initLoteFabricacao();
        setCurrentDate();
    }

    // Creates every widget and places it on a GridBagLayout. The gridy values, not the order of
    // the add calls, fix the vertical order: product filter (1-2), colour grade (4-5), lot (6-7),
    // stock centre (8-9), species (10-11), subspecies (13-14), cost centre (16-17), display
    // options (18-22), movement type (23), centre type (24), movement origins (27), closing text
    // (29) and print buttons (30).
    @SuppressWarnings("PMD")
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoMovimentos = new ContatoButtonGroup();
        cbgTipoCentroEstoque = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        txtDataEmissaoInicial = new ContatoDateTextField();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        pnlLote = new ContatoPanel();
        txtLoteFabricacao = new ContatoTextField();
        btnPesqLoteFab = new ContatoSearchButton();
        txtIdLoteFabricacao = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        pnlFiltrarLote = new ContatoPanel();
        chkLote = new ContatoCheckBox();
        pnlFiltrarFabricante1 = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new RangeEntityFinderFrame();
        pnlFiltrarFabricante4 = new ContatoPanel();
        chkFiltrarSubespecie = new ContatoCheckBox();
        pnlSubespecie = new RangeEntityFinderFrame();
        pnlFiltrarFabricante5 = new ContatoPanel();
        chkFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarFabricante2 = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        chcExibirMovimentos = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        chcRequisicoes = new ContatoCheckBox();
        chcImplantacoes = new ContatoCheckBox();
        chcComunicados = new ContatoCheckBox();
        chcNFPropria = new ContatoCheckBox();
        chcNFTerceiros = new ContatoCheckBox();
        chcTransferencias = new ContatoCheckBox();
        chcPedidoComercio = new ContatoCheckBox();
        chcTicketFiscal = new ContatoCheckBox();
        chcTicketFiscalEntrada = new ContatoCheckBox();
        chcNFCe = new ContatoCheckBox();
        chcPedido = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        rdbMovimentamEstoque = new ContatoRadioButton();
        rdbNaoMovimentaram = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlFiltrarGradeCor = new ContatoPanel();
        chkFiltrarGradeCor = new ContatoCheckBox();
        pnlGradeCor = new ContatoPanel();
        cmbGradeCor = new ContatoComboBox();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        chkExibirNomeClienteForn = new ContatoCheckBox();
        chcExibirValoresMonetarios = new ContatoCheckBox();
        chkExibirValoresEntradaSaida = new ContatoCheckBox();
        chcExibirDescricaoCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlFiltrarCentroCusto = new ContatoPanel();
        chkFiltrarCentroCusto = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The print panel sits in the last row with weighty 1.0, so it takes all the spare height.
        // Anchored NORTH, it keeps the form packed at the top.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The date range panel has a fixed 660x90 size, the same width used by most filter panels,
        // so the column lines up.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", TitledBorder.CENTER, TitledBorder.TOP));
        contatoPanel1.setMinimumSize(new Dimension(660, 90));
        contatoPanel1.setPreferredSize(new Dimension(660, 90));

        // Focus loss on the final date goes to a handler whose body is empty. Date checks happen
        // only in isValidBeforePrint.
        txtDataEmissaoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt){
                txtDataEmissaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        contatoPanel1.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataEmissaoInicial, gridBagConstraints);

        lblCodFinal2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 21, 0, 1);
        contatoPanel1.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(lblCodFinal1, gridBagConstraints);

        // The date panel is added with default constraints, so its cell is placed relative to the
        // previously added component rather than in a fixed row.
        add(contatoPanel1, new GridBagConstraints());

        pnlLote.setBorder(BorderFactory.createTitledBorder(null, "Lote de Fabricação", TitledBorder.CENTER, TitledBorder.TOP));
        pnlLote.setMinimumSize(new Dimension(660, 90));
        pnlLote.setPreferredSize(new Dimension(660, 90));

        // Both lot fields are read-only; the identifier and the name come only from
        // loteFabricacaoToScreen after a search.
        txtLoteFabricacao.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlLote.add(txtLoteFabricacao, gridBagConstraints);

        // The search button opens the lot finder through the no-argument
        // btnPesqLoteFabActionPerformed.
        btnPesqLoteFab.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                btnPesqLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLote.add(btnPesqLoteFab, gridBagConstraints);

        txtIdLoteFabricacao.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLote.add(txtIdLoteFabricacao, gridBagConstraints);

        contatoLabel3.setText("Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlLote.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLote.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlLote, gridBagConstraints);

        // An empty titled border gives the checkbox strip a plain frame with no caption. The other
        // filter strips use the same pattern.
        pnlFiltrarLote.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarLote.setMinimumSize(new Dimension(660, 28));
        pnlFiltrarLote.setPreferredSize(new Dimension(660, 28));

        chkLote.setText("Filtrar por Lote de Fabricacao");
        // Ticking or unticking shows or hides the lot panel through filtrarPorLote.
        chkLote.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chkLoteActionPerformed(evt);
            }
        });
        pnlFiltrarLote.add(chkLote, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarLote, gridBagConstraints);

        pnlFiltrarFabricante1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante1.setMinimumSize(new Dimension(660, 35));
        pnlFiltrarFabricante1.setPreferredSize(new Dimension(660, 35));

        chkFiltrarCentroEstoque.setText("Filtrar por Centro de estocagem");
        chkFiltrarCentroEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chkFiltrarCentroEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante1.add(chkFiltrarCentroEstoque, gridBagConstraints);

        // The strip spans the column horizontally, and the range panel it governs sits in the next
        // row, directly below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante1, gridBagConstraints);

        pnlCentroEstoque.setMinimumSize(new Dimension(660, 170));
        pnlCentroEstoque.setPreferredSize(new Dimension(660, 170));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlCentroEstoque, gridBagConstraints);

        pnlFiltrarFabricante4.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante4.setMinimumSize(new Dimension(660, 35));
        pnlFiltrarFabricante4.setPreferredSize(new Dimension(660, 35));

        chkFiltrarSubespecie.setText("Filtrar por Subespecie");
        chkFiltrarSubespecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chkFiltrarSubespecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante4.add(chkFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante4, gridBagConstraints);

        pnlSubespecie.setMinimumSize(new Dimension(660, 170));
        pnlSubespecie.setPreferredSize(new Dimension(660, 170));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlSubespecie, gridBagConstraints);

        pnlFiltrarFabricante5.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante5.setMinimumSize(new Dimension(660, 35));
        pnlFiltrarFabricante5.setPreferredSize(new Dimension(660, 35));

        chkFiltrarEspecie.setText("Filtrar por Espécie");
        chkFiltrarEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chkFiltrarEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante5.add(chkFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante5, gridBagConstraints);

        pnlEspecie.setMinimumSize(new Dimension(660, 170));
        pnlEspecie.setPreferredSize(new Dimension(660, 170));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarFabricante2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante2.setMinimumSize(new Dimension(660, 35));
        pnlFiltrarFabricante2.setPreferredSize(new Dimension(660, 35));

        chkFiltrarProduto.setText("Filtrar por Produto");
        chkFiltrarProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chkFiltrarProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante2.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante2, gridBagConstraints);

        pnlProduto.setMinimumSize(new Dimension(660, 170));
        pnlProduto.setPreferredSize(new Dimension(660, 170));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlProduto, gridBagConstraints);

        // Ticking this reveals the cost-centre description option, through the link registered in
        // initPropriets.
        chcExibirMovimentos.setText("Exibir Movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcExibirMovimentos, gridBagConstraints);

        // The first six origin boxes use default constraints and line up in add order. The last
        // five get explicit columns 7 to 11.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Exibir movimentos originários", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        chcRequisicoes.setText("Requisições");
        contatoPanel2.add(chcRequisicoes, new GridBagConstraints());

        chcImplantacoes.setText("Implantações");
        contatoPanel2.add(chcImplantacoes, new GridBagConstraints());

        chcComunicados.setText("Comunicados");
        contatoPanel2.add(chcComunicados, new GridBagConstraints());

        chcNFPropria.setText("NF Propria");
        contatoPanel2.add(chcNFPropria, new GridBagConstraints());

        chcNFTerceiros.setText("NF Terceiros");
        contatoPanel2.add(chcNFTerceiros, new GridBagConstraints());

        chcTransferencias.setText("Transferências");
        contatoPanel2.add(chcTransferencias, new GridBagConstraints());

        // Column 11 puts Pedido Comércio last on the row, after Ticket Fiscal (7), Ticket Fiscal
        // Entrada (8), NFC-e (9) and Pedido (10), even though it is added before them.
        chcPedidoComercio.setText("Pedido Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcPedidoComercio, gridBagConstraints);

        chcTicketFiscal.setText("Ticket Fiscal Saída");
        chcTicketFiscal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chcTicketFiscalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcTicketFiscal, gridBagConstraints);

        chcTicketFiscalEntrada.setText("Ticket Fiscal Entrada");
        chcTicketFiscalEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chcTicketFiscalEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcTicketFiscalEntrada, gridBagConstraints);

        chcNFCe.setText("NFC-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcNFCe, gridBagConstraints);

        chcPedido.setText("Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcPedido, gridBagConstraints);
        // The origins panel goes in row 27, below the centre-type radios and above the
        // closing-text component.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Movimentos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel3.setMinimumSize(new Dimension(500, 60));
        contatoPanel3.setPreferredSize(new Dimension(500, 60));

        // Grouping makes the three radios exclusive. None is selected here; initPropriets picks
        // rdbMovimentamEstoque.
        groupTipoMovimentos.add(rdbMovimentamEstoque);
        rdbMovimentamEstoque.setText("Movimentaram estoque");
        contatoPanel3.add(rdbMovimentamEstoque, new GridBagConstraints());

        groupTipoMovimentos.add(rdbNaoMovimentaram);
        rdbNaoMovimentaram.setText("Não movimentaram");
        contatoPanel3.add(rdbNaoMovimentaram, new GridBagConstraints());

        groupTipoMovimentos.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel3.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlFiltrarGradeCor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGradeCor.setMinimumSize(new Dimension(660, 35));
        pnlFiltrarGradeCor.setPreferredSize(new Dimension(660, 35));

        chkFiltrarGradeCor.setText("Filtrar por Grade Cor");
        chkFiltrarGradeCor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt){
                chkFiltrarGradeCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGradeCor.add(chkFiltrarGradeCor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarGradeCor, gridBagConstraints);

        pnlGradeCor.setBorder(BorderFactory.createTitledBorder(null, "Grade Cor", TitledBorder.CENTER, TitledBorder.TOP));
        pnlGradeCor.setMinimumSize(new Dimension(660, 70));
        pnlGradeCor.setPreferredSize(new Dimension(660, 70));

        cmbGradeCor.setMinimumSize(new Dimension(400, 20));
        cmbGradeCor.setPreferredSize(new Dimension(400, 20));
        pnlGradeCor.add(cmbGradeCor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlGradeCor, gridBagConstraints);

        pnlTipoCentroEstoque.setBorder(BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new Dimension(500, 60));
        pnlTipoCentroEstoque.setPreferredSize(new Dimension(500, 60));

        // rdbProprio starts selected, so the centre type is own stock unless the user switches to
        // Terceiros.
        cbgTipoCentroEstoque.add(rdbProprio);
        rdbProprio.setSelected(true);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new GridBagConstraints());

        cbgTipoCentroEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

        chkExibirNomeClienteForn.setText("Exibir nome Cliente / Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkExibirNomeClienteForn, gridBagConstraints);

        chcExibirValoresMonetarios.setText("Exibir Valores monetários");
        // Item events fire on both tick and untick. The handler relies on this to ignore the
        // untick it triggers itself.
        chcExibirValoresMonetarios.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt){
                chcExibirValoresMonetariosItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcExibirValoresMonetarios, gridBagConstraints);

        chkExibirValoresEntradaSaida.setText("Exibir Valores Entrada Saída");
        // The box is hidden unless the monetary-values box is ticked, but print reads its state
        // either way.
        chkExibirValoresEntradaSaida.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt){
                chkExibirValoresEntradaSaidaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkExibirValoresEntradaSaida, gridBagConstraints);

        // Visible only while Exibir Movimentos is ticked, through the link registered in
        // initPropriets.
        chcExibirDescricaoCentroCusto.setText("Nas requisicoes, imprimir a descricao do Centro de Custo.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcExibirDescricaoCentroCusto, gridBagConstraints);
        // The cost-centre finder spans two columns, and its visibility follows
        // chkFiltrarCentroCusto.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        add(pnlCentroCusto, gridBagConstraints);

        pnlFiltrarCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroCusto.setMinimumSize(new Dimension(660, 35));
        pnlFiltrarCentroCusto.setPreferredSize(new Dimension(660, 35));

        // This box has no listener of its own. Its only effects are its visibility link and the
        // flag that print reads.
        chkFiltrarCentroCusto.setText("Filtrar por Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCentroCusto.add(chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroCusto, gridBagConstraints);

    }

    // Registered for focus loss but does nothing, so no date is adjusted when the final date field
    // loses focus.
    private void txtDataEmissaoFinalFocusLost(FocusEvent evt){
    }

    // Adapts the event signature to the no-argument search method further down.
    private void btnPesqLoteFabActionPerformed(ActionEvent evt){
        btnPesqLoteFabActionPerformed();
    }

    // Keeps the lot panel's visibility in step with the checkbox after each click.
    private void chkLoteActionPerformed(ActionEvent evt){
        filtrarPorLote();
    }

    // The range panel's visibility comes from the checkbox link in initPropriets, and print reads
    // the flag itself only at print time. The species, subspecies and product handlers below work
    // the same way.
    private void chkFiltrarCentroEstoqueActionPerformed(ActionEvent evt){
    }

    private void chkFiltrarSubespecieActionPerformed(ActionEvent evt){
    }

    private void chkFiltrarEspecieActionPerformed(ActionEvent evt){
    }

    private void chkFiltrarProdutoActionPerformed(ActionEvent evt){
    }

    // Runs on both tick and untick. preencherComboGradeCor does nothing when the box ends up
    // unticked.
    private void chkFiltrarGradeCorActionPerformed(ActionEvent evt){
        preencherComboGradeCor();
    }

    // Fires for select and deselect alike; the confirmation method filters the two cases.
    private void chcExibirValoresMonetariosItemStateChanged(ItemEvent evt){
        chcExibirValoresMonetariosItemStateChanged();
    }

    // The ticket-fiscal boxes have empty handlers, so their state matters only when print reads
    // it.
    private void chcTicketFiscalActionPerformed(ActionEvent evt){
    }

    private void chcTicketFiscalEntradaActionPerformed(ActionEvent evt){
    }

    // Empty handler. print reads the entry/exit values flag, and the box's visibility follows the
    // monetary-values box.
    private void chkExibirValoresEntradaSaidaItemStateChanged(ItemEvent evt){
    }

    // Reads every filter widget and asks ServiceMovimentoProdutosImpl for the report rows. It then
    // builds the Jasper parameter map and lets the report-options service process it with the
    // selected menu node. Finally it fills LISTAGEM_MOVIMENTO_PRODUTO.jasper with the rows and
    // exports it in fileType. No validation happens here; the checks live in isValidBeforePrint.
    @Override
    public void print(String reportName, int fileType) {
        try{
            // The dates come straight from the fields. Once isValidBeforePrint has passed, both
            // are non-null and the initial date is not after the final one.
            Date dataEmissaoInicial = txtDataEmissaoInicial.getCurrentDate();
            Date dataEmissaoFinal = txtDataEmissaoFinal.getCurrentDate();
            // The selection is read even when the grade filter is off, and it is passed to the
            // service together with the filter flag.
            GradeCor g = (GradeCor) cmbGradeCor.getSelectedItem();
            CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
            // Only two types exist, so any choice other than own stock means third-party stock.
            Short tipoCentroEstoque = (rdbProprio.isSelected() ? EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()
                    : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
            // 2 = todos os movimentos, movimentando ou nao o estoque
            Short movimentaEstoque = 2;
            if (rdbMovimentamEstoque.isSelected()) {
                movimentaEstoque = EnumConstantsMentorSimNao.SIM.getValue();
            } else {
                if (rdbNaoMovimentaram.isSelected()) {
                    movimentaEstoque = EnumConstantsMentorSimNao.NAO.getValue();
                }
            }
            // The arguments are positional, so their order must follow the Params constructor. A
            // chosen grade becomes a one-value range: grade 15 gives 15 to 15 plus its colour
            // name, while no grade gives 0 to 999999 and an empty name. The lot id and the
            // cost-centre id may be null when those filters are off.
            ServiceMovimentoProdutosImpl.Params params = new ServiceMovimentoProdutosImpl.Params(StaticObjects.getLogedEmpresa(), dataEmissaoInicial, dataEmissaoFinal, chkFiltrarProduto.isSelectedFlag(), (Long) pnlProduto.getIdentificadorCodigoInicial(), (Long) pnlProduto.getIdentificadorCodigoFinal(), chkFiltrarGradeCor.isSelectedFlag(), g != null ? g.getIdentificador().longValue() : 0L, g != null ? g.getIdentificador().longValue() : 999999L, g != null ? g.getCor().getNome() : "", chkFiltrarEspecie.isSelectedFlag(), (Long) pnlEspecie.getIdentificadorCodigoInicial(), (Long) pnlEspecie.getIdentificadorCodigoFinal(), chkFiltrarSubespecie.isSelectedFlag(), (Long) pnlSubespecie.getIdentificadorCodigoInicial(), (Long) pnlSubespecie.getIdentificadorCodigoFinal(), chkLote.isSelectedFlag(), txtIdLoteFabricacao.getLong(), chkFiltrarCentroEstoque.isSelectedFlag(), (Long) pnlCentroEstoque.getIdentificadorCodigoInicial(), (Long) pnlCentroEstoque.getIdentificadorCodigoFinal(), chkFiltrarCentroCusto.isSelectedFlag(), ToolMethods.isNotNull(centroCusto) ? centroCusto.getIdentificador() : null, movimentaEstoque, tipoCentroEstoque, chcExibirMovimentos.isSelectedFlag(), chkExibirNomeClienteForn.isSelectedFlag(), chcExibirValoresMonetarios.isSelectedFlag(), chkExibirValoresEntradaSaida.isSelectedFlag(), chcExibirDescricaoCentroCusto.isSelectedFlag(), chcRequisicoes.isSelectedFlag(), chcImplantacoes.isSelectedFlag(), chcNFPropria.isSelectedFlag(), chcNFTerceiros.isSelectedFlag(), chcTransferencias.isSelectedFlag(), chcComunicados.isSelectedFlag(), chcPedidoComercio.isSelectedFlag(), chcTicketFiscal.isSelectedFlag(), chcTicketFiscalEntrada.isSelectedFlag(), chcNFCe.isSelectedFlag(), chcPedido.isSelectedFlag());
            // The service bean is fetched from the Spring context on each print. The returned
            // collection becomes the report's data source.
            Collection lista = ((ServiceMovimentoProdutosImpl) ConfApplicationContext.getBean(ServiceMovimentoProdutosImpl.class)).gerarRelMovimentoProdutos(params);
            // Starts from RelatorioService's default parameters and adds this screen's filters
            // under the keys used by the report file.
            Map h = RelatorioService.getDefaultParams(null);
            
            // The stock-centre range goes in as the raw identifiers from the finder, without the
            // Long cast used for Params.
            h.put("FILTRAR_CENTRO_ESTOQUE", chkFiltrarCentroEstoque.isSelectedFlag());
            h.put("ID_CENTRO_ESTOQUE_INICIAL", pnlCentroEstoque.getIdentificadorCodigoInicial());
            h.put("ID_CENTRO_ESTOQUE_FINAL", pnlCentroEstoque.getIdentificadorCodigoFinal());
            h.put("FILTRAR_CENTRO_CUSTO", chkFiltrarCentroCusto.isSelectedFlag());
            // An unset cost centre yields an empty name rather than null; the grade name below
            // works the same way.
            h.put("CENTRO_CUSTO", ToolMethods.isNotNull(centroCusto) ? centroCusto.getNome() : "");
            h.put("DATA_INICIAL", dataEmissaoInicial);
            h.put("DATA_FINAL", dataEmissaoFinal);
            h.put("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
            h.put("ID_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            h.put("ID_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            
            h.put("FILTRAR_ESPECIE", chkFiltrarEspecie.isSelectedFlag());
            h.put("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            h.put("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());
            h.put("FILTRAR_SUB_ESPECIE", chkFiltrarSubespecie.isSelectedFlag());
            h.put("ID_SUB_ESPECIE_INICIAL", pnlSubespecie.getIdentificadorCodigoInicial());
            h.put("ID_SUB_ESPECIE_FINAL", pnlSubespecie.getIdentificadorCodigoFinal());
            h.put("FILTRAR_GRADE_COR", chkFiltrarGradeCor.isSelectedFlag());
            h.put("GRADE_COR", ToolMethods.isNotNull(g) ? g.getCor().getNome() : "");
            h.put("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
            h.put("ID_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            h.put("ID_FINAL", pnlProduto.getIdentificadorCodigoFinal());
            // The lot id may be null when no lot was chosen, and it is sent together with the
            // FILTRAR_LOTE flag.
            h.put("FILTRAR_LOTE", chkLote.isSelectedFlag());
            h.put("ID_LOTE", txtIdLoteFabricacao.getLong());
            
            h.put("MOVIMENTA_ESTOQUE", movimentaEstoque);
            h.put("REQUISICAO", chcRequisicoes.isSelectedFlag());
            h.put("COMUNICADO", chcComunicados.isSelectedFlag());
            h.put("IMPLANTACAO", chcImplantacoes.isSelectedFlag());
            h.put("TRANSFERENCIA", chcTransferencias.isSelectedFlag());
            h.put("NF_TERCEIROS", chcNFTerceiros.isSelectedFlag());
            h.put("NF_PROPRIA", chcNFPropria.isSelectedFlag());
            h.put("EXIBIR_MOVIMENTOS", chcExibirMovimentos.isSelectedFlag());
            h.put("EXIBIR_NOME_CLIENTE_FORN", chkExibirNomeClienteForn.isSelectedFlag());
            h.put("TIPO_CENTRO_ESTOQUE", tipoCentroEstoque);
            // Adds the closing text from the fecho component as FECHO.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("EXIBIR_VALORES_MONETARIOS", chcExibirValoresMonetarios.isSelectedFlag());
            // Gets the base report directory from the Jasper utility. The movement-product
            // subfolder is appended below with File.separator between each part.
            String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
            //No campo a seguir programar o caminho (path) para ir até o relatorio a ser impresso.
            path = (path + File.separator + "suprimentos" + File.separator + "gestaoestoque" + File.separator + "listagens" + File.separator + "movimentoprodutos" + File.separator);
            // PATH is the directory ending with a separator. The same string plus the file name
            // forms the .jasper path set further down.
            h.put("PATH", path);
            // setarParametrosRelatorio receives the map and the selected menu node. It runs before
            // the report is filled, so any entries it places in h are present at fill time.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // A separate request context carries the rows, the report path and the parameter map
            // to the core report service.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dados", lista);
            cq.setAttribute("path", path + "LISTAGEM_MOVIMENTO_PRODUTO.jasper");
            cq.setAttribute("parametros", h);
            // The service returns an Object that is cast to JasperPrint for export. fileType
            // passes through unchanged from the print panel.
            Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintDataSource");
            RelatorioService.export(fileType, (JasperPrint) jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    // The checks run in a fixed order. The first failure shows its message, moves focus to the
    // offending field and returns false. The last check is a yes/no confirmation rather than an
    // error.
    @Override
    public boolean isValidBeforePrint(String reportName) {
        Date dataEI = txtDataEmissaoInicial.getCurrentDate();
        Date dataEF = txtDataEmissaoFinal.getCurrentDate();
        
        // The final date is tested first, so when both dates are empty the user is sent to the
        // final field.
        if(dataEF == null){
            DialogsHelper.showError("Informe a data Vencimento.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        
        if(dataEI == null){
            DialogsHelper.showError("Informe a data Emissão.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }
        
        // before() is strict, so equal dates pass. Initial and final on the same day are accepted,
        // while an initial date of the 10th with a final date of the 9th is rejected.
        if( dataEF.before(dataEI) ){
            DialogsHelper.showError("Data Inicial não pode ser maior que data Final");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        
        // This check uses isSelected while print uses isSelectedFlag; both read the same box.
        if ( chkLote.isSelected() && (txtIdLoteFabricacao.getLong() == null) ) {
            DialogsHelper.showError("Informe o Lote de Fabricação.");
            txtIdLoteFabricacao.requestFocus();
            return false;
        }
        
        // No message is shown here; the range panel's own check decides the outcome.
        if(chkFiltrarCentroEstoque.isSelected() && !pnlCentroEstoque.isValidInfo()){
            return false;
        }
        
        // A ticked grade filter with an empty combo blocks printing, for example after choosing a
        // product that has no grades.
        if(chkFiltrarGradeCor.isSelected() && cmbGradeCor.getSelectedItem() == null){
            DialogsHelper.showError("Informe a Grade Cor.");
            cmbGradeCor.requestFocus();
            return false;
        }
        
        if(rdbTodos.isSelected()){
            int op = DialogsHelper.showQuestion("Você selecionou para filtrar todos os tipos de movimentos (movimentam/não movimentam estoque). O seu relatório não irá concidir com o Inventário. Deseja continuar?");
            if(op != JOptionPane.YES_OPTION)
                return false;
        }
        
        return true;
    }

    // Returns true only when a menu node is selected and its report list has non-blank text.
    public static boolean isSupported(){
        return (MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    // Opens the generic finder over the lot DAO and passes the result to loteFabricacaoToScreen,
    // where a null result clears the fields.
    private void btnPesqLoteFabActionPerformed() {
        LoteFabricacao l = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao());
        loteFabricacaoToScreen(l);
    }

    // A null lot clears both fields, which also removes the "Lote inexistente!" placeholder set at
    // start-up.
    private void loteFabricacaoToScreen(LoteFabricacao l) {
        if (l != null) {
            txtIdLoteFabricacao.setLong(l.getIdentificador());
            txtLoteFabricacao.setText(l.getLoteFabricacao());
        } else {
            clearLoteFabricacao();
        }
    }

    private void clearLoteFabricacao() {
        txtIdLoteFabricacao.clear();
        txtLoteFabricacao.clear();
    }

    // Hiding the panel does not clear a chosen lot; print still sends the lot's id together with
    // the flag.
    private void filtrarPorLote() {
        pnlLote.setVisible(chkLote.isSelected());
    }

    // Runs after initComponents. It registers this panel with the print panel, gives each range
    // finder its DAO and links checkboxes to the widgets they reveal. It also sets the default
    // selections and subscribes to product-finder changes.
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Each filter panel is tied to its own checkbox through addComponentToControlVisibility.
        // Exibir Movimentos and Exibir Valores monetários each govern one dependent option box in
        // the same way.
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        chkFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chkFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        chkFiltrarGradeCor.addComponentToControlVisibility(pnlGradeCor);
        chcExibirMovimentos.addComponentToControlVisibility(chcExibirDescricaoCentroCusto);
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        // Defaults: only movements that move stock, with nine of the eleven origins ticked; Pedido
        // Comércio and Pedido start unticked.
        rdbMovimentamEstoque.setSelected(true);
        chcComunicados.setSelected(true);
        chcImplantacoes.setSelected(true);
        chcNFPropria.setSelected(true);
        chcNFTerceiros.setSelected(true);
        chcRequisicoes.setSelected(true);
        chcTransferencias.setSelected(true);
        chcTicketFiscal.setSelected(true);
        chcTicketFiscalEntrada.setSelected(true);
        chcNFCe.setSelected(true);
        // Both ends of the product range report finder changes here, so objectFindChanged can
        // untick the grade filter.
        pnlProduto.getPnlInicial().addEntityChangedListener(this);
        pnlProduto.getPnlFinal().addEntityChangedListener(this);
        chcExibirValoresMonetarios.addComponentToControlVisibility(chkExibirValoresEntradaSaida);
    }

    // The lot panel starts hidden to match the unticked lot box. The placeholder text stays until
    // a lot is chosen.
    private void initLoteFabricacao() {
        pnlLote.setVisible(false);
        txtLoteFabricacao.setText("Lote inexistente!");
        txtIdLoteFabricacao.setEnabled(false);
    }

    // Both dates default to today, a one-day range that passes validation.
    private void setCurrentDate() {
        txtDataEmissaoInicial.setCurrentDate(new Date());
        txtDataEmissaoFinal.setCurrentDate(new Date());
    }

    // Loads the colour grades of one product into the combo. It acts only while the grade box is
    // ticked. It also needs the product filter ticked and both product ends set and equal;
    // otherwise it shows an error and unticks the grade box.
    @SuppressWarnings("unchecked")
    private void preencherComboGradeCor() {
        if (chkFiltrarGradeCor.isSelected()) {
            // Example: with product 10 as both the initial and final product, product 10's grades
            // are loaded. A range of 10 to 12, or an unset end, leads to the error branch.
            if (pnlProduto.getCurrentObjectInicial() != null
                    && pnlProduto.getCurrentObjectFinal() != null
                    && pnlProduto.getCurrentObjectInicial().equals(pnlProduto.getCurrentObjectFinal())
                    && chkFiltrarProduto.isSelected()) {
                Produto p = (Produto) pnlProduto.getCurrentObjectInicial();

                try {
                    List<GradeCor> grades = GradeCorUtilities.findGradeCor(p);
                    // An empty or null result leaves the combo empty, so no grade of an earlier
                    // product remains selectable.
                    if (grades != null && !grades.isEmpty()) {
                        // The GradeCor objects themselves become the items, which lets print cast
                        // the selection back.
                        cmbGradeCor.setModel(new DefaultComboBoxModel(grades.toArray()));
                    } else {
                        cmbGradeCor.setModel(new DefaultComboBoxModel());
                    }

                } catch (ExceptionService ex) {
                    // On a lookup failure the combo keeps its previous model and the box stays
                    // ticked.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Grades Cores para o produto: " + p.getIdentificador() + " - " + p.getNome());
                }
            } else {
                DialogsHelper.showError("Para filtrar por Grade Cor o produto inicial e final devem ser iguais!");
                // setSelected on a checkbox raises no action event, so unticking here does not
                // re-enter this method.
                chkFiltrarGradeCor.setSelected(false);

            }
        }
    }

    // Ordinary changes are ignored; only finder-driven changes matter on this screen.
    @Override
    public void objectChanged(Object change, Object source) {
    }

    // When either product end is picked through its finder, the grade filter is unticked, since
    // the combo may still hold the previous product's grades. Ticking the box again reloads the
    // list.
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto.getPnlInicial()) || source.equals(pnlProduto.getPnlFinal())) {
            chkFiltrarGradeCor.setSelected(false);
        }
    }

    // Asks for confirmation whenever the monetary-values box becomes ticked. Ticking fires a
    // select event and the question. Answering no unticks the box, which fires a deselect event
    // that returns at the first check. Answering yes sets a state the box already has, so no
    // further event fires.
    private void chcExibirValoresMonetariosItemStateChanged() {
        if (!chcExibirValoresMonetarios.isSelected()) {
            return;
        }

        int op = DialogsHelper.showQuestion("A exibição de valores monetários é apenas para referencia, onde o mesmo pode não refletir o valor correto devido aos filtros informados. \n Para valor monetario, consule relatorios Inventario e Razao analitico.\n Deseja realmente exibir os valores monetarios?");
        if (op != JOptionPane.YES_OPTION) {
            chcExibirValoresMonetarios.setSelected(false);
        } else {
            chcExibirValoresMonetarios.setSelected(true);
        }
    }

}
