package mentor.gui.frame.vendas.tabelaprecobase;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;

/**
 * Builds the price-table screen. The class implements several listener interfaces (ActionListener,
 * FocusListener, ItemListener, EntityChangedListener), so the panel itself can be registered as a
 * listener on its own components.
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private AtualizarProdTabBaseIndFrame pnlAtualizarProdutosIndividuais = new AtualizarProdTabBaseIndFrame();

    private ContatoButton btnAdicionarItensAnalisePreco;

    private ContatoButton btnAdicionarItensAnalisePreco1;

    private ContatoSearchButton btnAdicionarUF;

    private ContatoSearchButton btnAdicionarUF1;

    private ContatoButton btnAlterarMargemLucroGrProd;

    private ContatoButton btnAlterarMargemLucroGrProd1;

    private ContatoButton btnAlterarPrecoVendaGrProd;

    private ContatoButton btnAlterarPrecoVendaGrProd1;

    private ContatoButton btnBuscarUltPrecoCustoGrProd;

    private ContatoButton btnBuscarUltPrecoCustoGrProd1;

    private ContatoSearchButton btnPesquisarGrupoProdutos;

    private ContatoSearchButton btnPesquisarGrupoProdutos1;

    private ContatoButton btnRemoverItensAnalisePreco;

    private ContatoButton btnRemoverItensAnalisePreco1;

    private ContatoDeleteButton btnRemoverUF;

    private ContatoDeleteButton btnRemoverUF1;

    private ContatoCheckBox chcExibirBonus;

    private ContatoCheckBox chcExibirDataValidade;

    private ContatoCheckBox chcExibirEspecie;

    private ContatoCheckBox chcExibirEspecie1;

    private ContatoCheckBox chcExibirFabricante;

    private ContatoCheckBox chcExibirFabricante1;

    private ContatoCheckBox chcExibirPercMinMax;

    private ContatoCheckBox chcExibirPercMinMax1;

    private ContatoCheckBox chcExibirPercTributario;

    private ContatoCheckBox chcExibirSubespecie;

    private ContatoCheckBox chcExibirSubespecie1;

    private ContatoCheckBox chcExibirTipoItem;

    private ContatoCheckBox chcExibirUltCompra;

    private ContatoCheckBox chcExibirUltModificacao;

    private ContatoCheckBox chcExibirUnidadeMedida;

    private ContatoCheckBox chcTabelaUsoInterno;

    private ContatoCheckBox chcValidarPrecos;

    private ContatoCheckBox chcValidarPrecos1;

    private ContatoCheckBox ckbTabelaPrincipal;

    private ContatoCheckBox ckbTabelaPrincipal1;

    private MentorComboBox cmbMoeda;

    private MentorComboBox cmbMoeda1;

    private ContatoComboBox cmbOpoes;

    private ContatoComboBox cmbOpoes1;

    private ContatoButtonGroup contatoButtonGroup1;

    private ContatoLabel contatoLabel1;

    private ContatoLabel contatoLabel10;

    private ContatoLabel contatoLabel11;

    private ContatoLabel contatoLabel12;

    private ContatoLabel contatoLabel13;

    private ContatoLabel contatoLabel14;

    private ContatoLabel contatoLabel15;

    private ContatoLabel contatoLabel16;

    private ContatoLabel contatoLabel17;

    private ContatoLabel contatoLabel2;

    private ContatoLabel contatoLabel3;

    private ContatoLabel contatoLabel4;

    private ContatoLabel contatoLabel5;

    private ContatoLabel contatoLabel6;

    private ContatoLabel contatoLabel7;

    private ContatoLabel contatoLabel8;

    private ContatoLabel contatoLabel9;

    private ContatoPanel contatoPanel1;

    private ContatoPanel contatoPanel10;

    private ContatoPanel contatoPanel11;

    private ContatoPanel contatoPanel12;

    private ContatoPanel contatoPanel13;

    private ContatoPanel contatoPanel14;

    private ContatoPanel contatoPanel15;

    private ContatoPanel contatoPanel16;

    private ContatoPanel contatoPanel17;

    private ContatoPanel contatoPanel18;

    private ContatoPanel contatoPanel19;

    private ContatoPanel contatoPanel2;

    private ContatoPanel contatoPanel20;

    private ContatoPanel contatoPanel21;

    private ContatoPanel contatoPanel22;

    private ContatoPanel contatoPanel23;

    private ContatoPanel contatoPanel24;

    private ContatoPanel contatoPanel25;

    private ContatoPanel contatoPanel26;

    private ContatoPanel contatoPanel27;

    private ContatoPanel contatoPanel28;

    private ContatoPanel contatoPanel3;

    private ContatoPanel contatoPanel4;

    private ContatoPanel contatoPanel5;

    private ContatoPanel contatoPanel6;

    private ContatoPanel contatoPanel7;

    private ContatoPanel contatoPanel8;

    private ContatoPanel contatoPanel9;

    private ContatoTabbedPane contatoTabbedPane1;

    private ContatoTabbedPane contatoTabbedPane2;

    private ContatoTabbedPane contatoTabbedPane3;

    private ContatoButtonGroup groupTipoExibicao;

    private JScrollPane jScrollPane1;

    private JScrollPane jScrollPane2;

    /**
     * Builds the price table screen: its tabs, panels, tables and fields.
     */
    private void initComponents() {
        // Every component is created before any layout step runs. The add(...) calls below refer
        // to these fields, so a component must exist before its parent panel or tab takes it.
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        lblDataInicial = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        pnlSplit = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        cmbOpoes = new ContatoComboBox();
        chcExibirFabricante = new ContatoCheckBox();
        chcExibirEspecie = new ContatoCheckBox();
        chcExibirSubespecie = new ContatoCheckBox();
        chcExibirPercMinMax = new ContatoCheckBox();
        chcValidarPrecos = new ContatoCheckBox();
        chcExibirUnidadeMedida = new ContatoCheckBox();
        chcExibirBonus = new ContatoCheckBox();
        chcExibirDataValidade = new ContatoCheckBox();
        chcExibirUltCompra = new ContatoCheckBox();
        chcExibirUltModificacao = new ContatoCheckBox();
        contatoPanel28 = new ContatoPanel();
        rdbExibirAnalise = new ContatoRadioButton();
        rdbExibirEvolucao = new ContatoRadioButton();
        rdbNaoExibir = new ContatoRadioButton();
        chcExibirTipoItem = new ContatoCheckBox();
        chcExibirPercTributario = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        // The product table comes from getTable() rather than a plain new ContatoTable(), so that
        // method controls how the table is built.
        tblProdutos = getTable();
        tabEvolucao = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        pnlEvolucaoPrecos = new EvolucaoTabPrecosBaseFrame();
        contatoPanel9 = new ContatoPanel();
        pnlUltimosCustos = new UltimosCustosProdFrame();
        pnlPadroes = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtPercMinComissao = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtPercMaxComissao = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtPercMinPreco = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtPercMaxPreco = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtPercMargem1 = new ContatoDoubleTextField();
        txtNrCasasDecimais = new ContatoShortTextField();
        contatoLabel8 = new ContatoLabel();
        txtToleranciaAbaixo = new ContatoDoubleTextField();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        pnlSplit1 = new ContatoSplitPane();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        cmbOpoes1 = new ContatoComboBox();
        chcExibirFabricante1 = new ContatoCheckBox();
        chcExibirEspecie1 = new ContatoCheckBox();
        chcExibirSubespecie1 = new ContatoCheckBox();
        chcExibirPercMinMax1 = new ContatoCheckBox();
        rdbExibirAnalise1 = new ContatoRadioButton();
        rdbExibirEvolucao1 = new ContatoRadioButton();
        rdbNaoExibir1 = new ContatoRadioButton();
        chcValidarPrecos1 = new ContatoCheckBox();
        jScrollPane5 = new JScrollPane();
        // The second product table is also obtained through getTable(), the same as tblProdutos.
        tblProdutos1 = getTable();
        tabEvolucao1 = new ContatoTabbedPane();
        contatoPanel18 = new ContatoPanel();
        pnlEvolucaoPrecos1 = new EvolucaoTabPrecosBaseFrame();
        contatoPanel19 = new ContatoPanel();
        pnlUltimosCustos1 = new UltimosCustosProdFrame();
        pnlPadroes1 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtPercMinComissao1 = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtPercMaxComissao1 = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPercMinPreco1 = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtPercMaxPreco1 = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtPercComissao1 = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtPercMargem2 = new ContatoDoubleTextField();
        txtNrCasasDecimais1 = new ContatoShortTextField();
        contatoLabel16 = new ContatoLabel();
        txtTolerancia1 = new ContatoDoubleTextField();
        jScrollPane6 = new JScrollPane();
        tblItensAnalisePreco1 = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnAdicionarItensAnalisePreco1 = new ContatoButton();
        btnRemoverItensAnalisePreco1 = new ContatoButton();
        contatoPanel22 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd1 = new ContatoButton();
        btnPesquisarGrupoProdutos1 = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd1 = new ContatoButton();
        btnAlterarPrecoVendaGrProd1 = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblGrupoProdutos1 = new ContatoTable();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnAdicionarUF1 = new ContatoSearchButton();
        btnRemoverUF1 = new ContatoDeleteButton();
        jScrollPane8 = new JScrollPane();
        tblUF1 = new ContatoTable();
        contatoPanel27 = new ContatoPanel();
        cmbMoeda1 = new MentorComboBox();
        lblMoeda1 = new ContatoLabel();
        ckbTabelaPrincipal1 = new ContatoCheckBox();
        txtToleranciaAcima = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblItensAnalisePreco = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnAdicionarItensAnalisePreco = new ContatoButton();
        btnRemoverItensAnalisePreco = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd = new ContatoButton();
        btnPesquisarGrupoProdutos = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd = new ContatoButton();
        btnAlterarPrecoVendaGrProd = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoProdutos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarUF = new ContatoSearchButton();
        btnRemoverUF = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblUF = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        cmbMoeda = new MentorComboBox();
        lblMoeda = new ContatoLabel();
        ckbTabelaPrincipal = new ContatoCheckBox();
        pnlTabelaPrecoVinculada = new SearchEntityFrame();
        chcTabelaUsoInterno = new ContatoCheckBox();
        pnlEvolucaoPrecos2 = new EvolucaoTabPrecosBaseFrame();
        // This creates a new panel and assigns it to the field, so after initComponents the field
        // refers to this instance.
        pnlAtualizarProdutosIndividuais = new AtualizarProdTabBaseIndFrame();
        pnlPrecoEstoque = new TabelaBasePrecosEstoqueFrame();
        // Only this outer panel's layout is set here. The nested ContatoPanels receive
        // GridBagConstraints, so they rely on their own layout accepting them.
        setLayout(new GridBagLayout());
        lblIdentificador.setText("Identificador");
        // Each component gets a fresh GridBagConstraints. Reusing one object would carry gridx,
        // insets or weights from the previous component into the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // gridx and gridy are left at their defaults here. For the first component in
        // contatoPanel3 that places it at cell 0,0, spanning 4 columns.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIdentificador, gridBagConstraints);
        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        // Rows in contatoPanel3 alternate label and field: row 0 is the identifier label, row 1
        // its field, row 2 the date and description labels, and row 3 their fields.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial, gridBagConstraints);
        txtIdentificador.setToolTipText("Identificador da Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);
        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);
        txtEmpresa.setToolTipText("Empresa em que foi cadastrada a Tabela");
        gridBagConstraints = new GridBagConstraints();
        // The company field starts at column 12 and is the only header cell with weightx 1.0. It
        // therefore absorbs all spare horizontal width, and the fields to its left keep their
        // preferred sizes.
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);
        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);
        txtDataFinal.setToolTipText("Informe a Data Finall");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);
        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDataFinal, gridBagConstraints);
        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);
        txtDescricao.setToolTipText("Informe a Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        // Description spans 11 columns from column 8, so it lines up under the data-cadastro and
        // empresa cells of row 1.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 2, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);
        // The divider starts 250 pixels from the top edge. Orientation 0 is
        // JSplitPane.VERTICAL_SPLIT, so the "left" component is drawn on top and the "right" one
        // below.
        pnlSplit.setDividerLocation(250);
        pnlSplit.setOrientation(0);
        // The minimum width of 550 is larger than the preferred width of 530. The options strip
        // keeps at least 550 pixels even when less space is offered.
        contatoPanel2.setMinimumSize(new Dimension(550, 50));
        contatoPanel2.setPreferredSize(new Dimension(530, 50));
        // The options combo forwards its selection to cmbOpoesActionPerformed; that handler
        // decides what the choice does.
        cmbOpoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbOpoesActionPerformed(evt);
            }
        });
        // Default constraints use RELATIVE placement: the combo takes column 0 of row 0, and each
        // following default-placed checkbox takes the next column. Example: fabricante lands in
        // column 1, especie in 2, subespecie in 3 and % Min/Max in 4.
        contatoPanel2.add(cmbOpoes, new GridBagConstraints());
        chcExibirFabricante.setText("Exibir Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirFabricante, gridBagConstraints);
        chcExibirEspecie.setText("Exibir Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirEspecie, gridBagConstraints);
        chcExibirSubespecie.setText("Exibir Subespecie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirSubespecie, gridBagConstraints);
        chcExibirPercMinMax.setText("Exibir % Min/Max");
        // Toggling % Min/Max calls a handler, while fabricante, especie and subespecie have no
        // listener attached here.
        chcExibirPercMinMax.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirPercMinMaxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirPercMinMax, gridBagConstraints);
        chcValidarPrecos.setText("Val. Pre\u00e7os");
        gridBagConstraints = new GridBagConstraints();
        // Val. Preços is fixed at column 5 of row 0, right after the four relatively placed
        // checkboxes. Moving one of them to explicit coordinates could collide with this cell.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValidarPrecos, gridBagConstraints);
        chcExibirUnidadeMedida.setText("Exibir Un. Med");
        // The row-1 checkboxes each forward to their own handler. These handlers are the only link
        // between the checkbox and the table columns they affect.
        chcExibirUnidadeMedida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUnidadeMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Row 1 holds the radio-button panel in column 0, then unidade, bonus, data validade,
        // ultima compra and ultima modificação in columns 1 to 5.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirUnidadeMedida, gridBagConstraints);
        chcExibirBonus.setText("Exibir B\u00f4nus");
        chcExibirBonus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirBonusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirBonus, gridBagConstraints);
        chcExibirDataValidade.setText("Exibir Data Val.");
        chcExibirDataValidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirDataValidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirDataValidade, gridBagConstraints);
        chcExibirUltCompra.setText("Exibir Dt. \u00falt. Compra");
        chcExibirUltCompra.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUltCompraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirUltCompra, gridBagConstraints);
        chcExibirUltModificacao.setText("Exibir \u00dalt. Modifica\u00e7\u00e3o");
        chcExibirUltModificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUltModificacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirUltModificacao, gridBagConstraints);
        // The three radio buttons share groupTipoExibicao, so at most one of them is selected at a
        // time.
        groupTipoExibicao.add(rdbExibirAnalise);
        rdbExibirAnalise.setText("Exibir an\u00e1lise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbExibirAnalise, gridBagConstraints);
        groupTipoExibicao.add(rdbExibirEvolucao);
        rdbExibirEvolucao.setText("Exibir Evolu\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbExibirEvolucao, gridBagConstraints);
        groupTipoExibicao.add(rdbNaoExibir);
        rdbNaoExibir.setText("N\u00e3o exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel28.add(rdbNaoExibir, gridBagConstraints);
        // contatoPanel28 is placed at column 0 of row 1, under the combo, so the radio buttons sit
        // below the options combo.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoPanel28, gridBagConstraints);
        chcExibirTipoItem.setText("Exibir Tipo Item");
        gridBagConstraints = new GridBagConstraints();
        // Tipo Item and % Desconto Tributário form a seventh column (6) spanning both rows.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirTipoItem, gridBagConstraints);
        chcExibirPercTributario.setText("Exibir % Desconto Tribut\u00e1rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirPercTributario, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The options strip spans 25 columns and fills horizontally, so it is as wide as the
        // product table below it.
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);
        // Equal minimum and preferred sizes give the table viewport 700 by 292 pixels. Any further
        // height comes only from weighty.
        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));
        // The table starts with a generic four-row, four-column DefaultTableModel. Its rows and
        // headers stay that way until another model is set on tblProdutos.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        // The table sits at row 2 with gridheight 25 and weighty 1.1, the largest vertical weight
        // in contatoPanel4. It therefore takes nearly all the extra height below the options
        // strip.
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);
        // Because the split is vertical, the options strip and product table form the upper part.
        pnlSplit.setLeftComponent(contatoPanel4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(pnlEvolucaoPrecos, gridBagConstraints);
        // Tab index 0 is the price evolution and index 1 is the latest costs. Code that selects
        // tabEvolucao tabs by index depends on this order.
        tabEvolucao.addTab("Evolu\u00e7\u00e3o", contatoPanel8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlUltimosCustos, gridBagConstraints);
        tabEvolucao.addTab("\u00daltimos custos", contatoPanel9);
        // The evolution and cost tabs form the lower part of the split, starting 250 pixels down.
        pnlSplit.setRightComponent(tabEvolucao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(pnlSplit, gridBagConstraints);
        // "Produtos" is the first tab of contatoTabbedPane2, so it is shown when the screen opens.
        contatoTabbedPane2.addTab("Produtos", contatoPanel7);
        // contatoPanel1 has a fixed preferred size of 471 by 42. It still holds, at row 6, the
        // nested contatoTabbedPane3 added further below.
        contatoPanel1.setMinimumSize(new Dimension(471, 42));
        contatoPanel1.setPreferredSize(new Dimension(471, 42));
        contatoLabel4.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        // In contatoPanel1 each label in row 0 sits over its field in row 1, in the same column.
        // Column 0 is min comissão, 1 max comissão, 2 comissão, 3 min preço, 4 max preço, 5 casas
        // decimais, 6 tolerância abaixo, 7 tolerância acima and 8 margem.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the margin label and field carry weightx, 0.1 and 0.2, so column 8 receives the
        // spare width in this row.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);
        contatoLabel1.setText("% Min. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);
        txtPercMinComissao.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinComissao, gridBagConstraints);
        // This label reads "% Comissão" and is placed in column 2, above txtPercComissao. The
        // max-comissão label is in column 1.
        contatoLabel2.setText("% Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);
        txtPercMaxComissao.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxComissao, gridBagConstraints);
        contatoLabel3.setText("% Min. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);
        txtPercMinPreco.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinPreco, gridBagConstraints);
        contatoLabel5.setText("Toler\u00e2ncia abaixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);
        txtPercMaxPreco.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxPreco, gridBagConstraints);
        // "%Max. Comissão" goes in column 1, above txtPercMaxComissao.
        contatoLabel6.setText("%Max. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);
        txtPercComissao.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercComissao, gridBagConstraints);
        contatoLabel7.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);
        txtPercMargem1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMargem1, gridBagConstraints);
        txtNrCasasDecimais.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        // The decimal-places field fills its cell horizontally, so it matches the width of its
        // label column.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrCasasDecimais, gridBagConstraints);
        contatoLabel8.setText("% Max. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);
        txtToleranciaAbaixo.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAbaixo, gridBagConstraints);
        // The second product area repeats the first one: a vertical split with its divider at 250
        // pixels.
        pnlSplit1.setDividerLocation(250);
        pnlSplit1.setOrientation(0);
        // This options strip is only 25 pixels high, one row. Components 0 to 4 are placed
        // relatively, and Val. Preços and the three radio buttons are fixed at columns 5 to 8.
        contatoPanel17.setMinimumSize(new Dimension(550, 25));
        contatoPanel17.setPreferredSize(new Dimension(530, 25));
        contatoPanel17.add(cmbOpoes1, new GridBagConstraints());
        chcExibirFabricante1.setText("Exibir Fabricante");
        contatoPanel17.add(chcExibirFabricante1, new GridBagConstraints());
        chcExibirEspecie1.setText("Exibir Especie");
        contatoPanel17.add(chcExibirEspecie1, new GridBagConstraints());
        chcExibirSubespecie1.setText("Exibir Subespecie");
        contatoPanel17.add(chcExibirSubespecie1, new GridBagConstraints());
        chcExibirPercMinMax1.setText("Exibir % Min/Max");
        contatoPanel17.add(chcExibirPercMinMax1, new GridBagConstraints());
        // The second set of radio buttons joins the same groupTipoExibicao as the first set.
        // Selecting any of the six buttons deselects the other five, across both tab sets.
        groupTipoExibicao.add(rdbExibirAnalise1);
        rdbExibirAnalise1.setText("Exibir an\u00e1lise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirAnalise1, gridBagConstraints);
        groupTipoExibicao.add(rdbExibirEvolucao1);
        rdbExibirEvolucao1.setText("Exibir Evolu\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirEvolucao1, gridBagConstraints);
        groupTipoExibicao.add(rdbNaoExibir1);
        // rdbNaoExibir1 starts selected. Because the group is shared, none of rdbExibirAnalise,
        // rdbExibirEvolucao or rdbNaoExibir is selected at start.
        rdbNaoExibir1.setSelected(true);
        rdbNaoExibir1.setText("N\u00e3o exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbNaoExibir1, gridBagConstraints);
        chcValidarPrecos1.setText("Val. Pre\u00e7os");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(chcValidarPrecos1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel16.add(contatoPanel17, gridBagConstraints);
        jScrollPane5.setMinimumSize(new Dimension(700, 292));
        jScrollPane5.setPreferredSize(new Dimension(700, 292));
        // Same generic placeholder model as tblProdutos, four empty rows under "Title 1" to "Title
        // 4".
        tblProdutos1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblProdutos1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel16.add(jScrollPane5, gridBagConstraints);
        pnlSplit1.setLeftComponent(contatoPanel16);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel18.add(pnlEvolucaoPrecos1, gridBagConstraints);
        tabEvolucao1.addTab("Evolu\u00e7\u00e3o", contatoPanel18);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel19.add(pnlUltimosCustos1, gridBagConstraints);
        tabEvolucao1.addTab("\u00daltimos custos", contatoPanel19);
        pnlSplit1.setRightComponent(tabEvolucao1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(pnlSplit1, gridBagConstraints);
        // contatoTabbedPane3 gets the same five tabs as contatoTabbedPane2, in the same order. Its
        // components are the ones ending in 1.
        contatoTabbedPane3.addTab("Produtos", contatoPanel15);
        contatoPanel20.setMinimumSize(new Dimension(471, 42));
        contatoPanel20.setPreferredSize(new Dimension(471, 42));
        contatoLabel9.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        // In this copy the margin is in column 7, one place left of its position in contatoPanel1,
        // because there is no separate tolerância acima column.
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel9, gridBagConstraints);
        contatoLabel10.setText("% Min. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel10, gridBagConstraints);
        txtPercMinComissao1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinComissao1, gridBagConstraints);
        contatoLabel11.setText("% Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel11, gridBagConstraints);
        txtPercMaxComissao1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxComissao1, gridBagConstraints);
        contatoLabel12.setText("% Min. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel12, gridBagConstraints);
        txtPercMinPreco1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinPreco1, gridBagConstraints);
        // The label here is just "Tolerância" over txtTolerancia1 in column 6.
        contatoLabel13.setText("Toler\u00e2ncia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel13, gridBagConstraints);
        txtPercMaxPreco1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxPreco1, gridBagConstraints);
        contatoLabel14.setText("%Max. Comiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel14, gridBagConstraints);
        txtPercComissao1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercComissao1, gridBagConstraints);
        contatoLabel15.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel15, gridBagConstraints);
        txtPercMargem2.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMargem2, gridBagConstraints);
        txtNrCasasDecimais1.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(txtNrCasasDecimais1, gridBagConstraints);
        contatoLabel16.setText("% Max. Pre\u00e7o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel16, gridBagConstraints);
        txtTolerancia1.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtTolerancia1, gridBagConstraints);
        // The field block spans rows 0 and 1 of pnlPadroes1. Row 2 holds the add/remove buttons
        // and row 3 the analysis table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlPadroes1.add(contatoPanel20, gridBagConstraints);
        jScrollPane6.setMinimumSize(new Dimension(700, 292));
        jScrollPane6.setPreferredSize(new Dimension(700, 292));
        tblItensAnalisePreco1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblItensAnalisePreco1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        // The analysis table has the only weighty in pnlPadroes1 (1.2), so it takes all extra
        // height.
        gridBagConstraints.weighty = 1.2;
        pnlPadroes1.add(jScrollPane6, gridBagConstraints);
        // Icons are loaded from /images on the classpath. If getResource returns null, new
        // ImageIcon with that null URL throws, and building the screen fails.
        btnAdicionarItensAnalisePreco1.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarItensAnalisePreco1.setText("Adicionar");
        // Add and remove share a fixed 120 by 25 size, so both buttons stay the same width
        // whatever their text is.
        btnAdicionarItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnAdicionarItensAnalisePreco1, new GridBagConstraints());
        btnRemoverItensAnalisePreco1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverItensAnalisePreco1.setText("Remover");
        btnRemoverItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnRemoverItensAnalisePreco1, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes1.add(contatoPanel21, gridBagConstraints);
        contatoTabbedPane3.addTab("Padr\u00f5es", pnlPadroes1);
        contatoPanel24.setMinimumSize(new Dimension(550, 23));
        contatoPanel24.setPreferredSize(new Dimension(530, 23));
        // In row 1 of the group toolbar, columns 0 to 3 hold alterar preço venda, alterar margem,
        // buscar preço custo and the search button, from left to right.
        btnBuscarUltPrecoCustoGrProd1.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarUltPrecoCustoGrProd1.setText("Buscar Pre\u00e7o Custo");
        btnBuscarUltPrecoCustoGrProd1.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnBuscarUltPrecoCustoGrProd1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The group search button gets no text or icon here, so it keeps whatever
        // ContatoSearchButton sets up.
        contatoPanel24.add(btnPesquisarGrupoProdutos1, gridBagConstraints);
        btnAlterarMargemLucroGrProd1.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarMargemLucroGrProd1.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarMargemLucroGrProd1, gridBagConstraints);
        btnAlterarPrecoVendaGrProd1.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarPrecoVendaGrProd1.setText("Alterar Pre\u00e7o Venda");
        btnAlterarPrecoVendaGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarPrecoVendaGrProd1, gridBagConstraints);
        // The toolbar at gridy 9 and the table at gridy 10 are the only rows used. GridBagLayout
        // collapses empty rows, so only their relative order matters, not the numbers themselves.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);
        jScrollPane7.setMinimumSize(new Dimension(700, 292));
        jScrollPane7.setPreferredSize(new Dimension(700, 292));
        tblGrupoProdutos1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane7.setViewportView(tblGrupoProdutos1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        // The gridheight of 30 only spans otherwise empty rows. The table's height comes from
        // weighty 1.1 and its 292-pixel preferred height.
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel23.add(jScrollPane7, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The group panel is given weight 1.0 in both directions, so it fills the whole "Grupo de
        // Produtos" tab.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel22.add(contatoPanel23, gridBagConstraints);
        contatoTabbedPane3.addTab("Grupo de Produtos", contatoPanel22);
        // The UF add and delete buttons use default constraints, so they sit side by side in row 0
        // of contatoPanel26.
        contatoPanel26.add(btnAdicionarUF1, new GridBagConstraints());
        contatoPanel26.add(btnRemoverUF1, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // The button strip and the UF table both span 13 columns from column 0, so the buttons are
        // centred over the table.
        gridBagConstraints.gridwidth = 13;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);
        tblUF1.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane8.setViewportView(tblUF1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel25.add(jScrollPane8, gridBagConstraints);
        contatoTabbedPane3.addTab("UF", contatoPanel25);
        // The currency combo is limited to between 300 and 400 pixels wide.
        cmbMoeda1.setMaximumSize(new Dimension(400, 20));
        cmbMoeda1.setMinimumSize(new Dimension(300, 20));
        cmbMoeda1.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(cmbMoeda1, gridBagConstraints);
        lblMoeda1.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The "Outros" tab stacks its rows as follows: row 0 the principal checkbox, row 2 the
        // currency label and row 3 the combo. Row 1 is empty in this copy and collapses.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(lblMoeda1, gridBagConstraints);
        ckbTabelaPrincipal1.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel27.add(ckbTabelaPrincipal1, gridBagConstraints);
        contatoTabbedPane3.addTab("Outros", contatoPanel27);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // The nested tab pane sits at row 6 of contatoPanel1, below the field rows 0 and 1. This
        // places the second full set of tabs inside the "Padrões" tab of the outer set.
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoTabbedPane3, gridBagConstraints);
        txtToleranciaAcima.setToolTipText("Informe o percentual de Valor M\u00ednimo - valor reduzido calculado em cima do pre\u00e7o de custo");
        gridBagConstraints = new GridBagConstraints();
        // Tolerância acima takes column 7 of rows 0 and 1, between tolerância abaixo (6) and
        // margem (8).
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAcima, gridBagConstraints);
        contatoLabel17.setText("Toler\u00e2ncia Acima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The fields block covers rows 0 and 1 of pnlPadroes, the buttons are in row 2 and the
        // analysis table in row 3, the same arrangement as in pnlPadroes1.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlPadroes.add(contatoPanel1, gridBagConstraints);
        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));
        tblItensAnalisePreco.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblItensAnalisePreco);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        // weighty 1.2 gives the analysis table all the spare height in the "Padrões" tab.
        gridBagConstraints.weighty = 1.2;
        pnlPadroes.add(jScrollPane4, gridBagConstraints);
        btnAdicionarItensAnalisePreco.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarItensAnalisePreco.setText("Adicionar");
        btnAdicionarItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnAdicionarItensAnalisePreco, new GridBagConstraints());
        btnRemoverItensAnalisePreco.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverItensAnalisePreco.setText("Remover");
        btnRemoverItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnRemoverItensAnalisePreco, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes.add(contatoPanel13, gridBagConstraints);
        // "Padrões" is added second, so its tab index in contatoTabbedPane2 is 1.
        contatoTabbedPane2.addTab("Padr\u00f5es", pnlPadroes);
        contatoPanel12.setMinimumSize(new Dimension(550, 23));
        contatoPanel12.setPreferredSize(new Dimension(530, 23));
        btnBuscarUltPrecoCustoGrProd.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnBuscarUltPrecoCustoGrProd.setText("Buscar Pre\u00e7o Custo");
        btnBuscarUltPrecoCustoGrProd.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnBuscarUltPrecoCustoGrProd, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnPesquisarGrupoProdutos, gridBagConstraints);
        btnAlterarMargemLucroGrProd.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarMargemLucroGrProd.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(btnAlterarMargemLucroGrProd, gridBagConstraints);
        btnAlterarPrecoVendaGrProd.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAlterarPrecoVendaGrProd.setText("Alterar Pre\u00e7o Venda");
        btnAlterarPrecoVendaGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        // The toolbar buttons have weighty 1.0 so they stay at the top of their 23-pixel strip,
        // anchored NORTHWEST.
        contatoPanel12.add(btnAlterarPrecoVendaGrProd, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // contatoPanel11 uses the same row-9 toolbar and row-10 table layout as contatoPanel23.
        contatoPanel11.add(contatoPanel12, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));
        tblGrupoProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblGrupoProdutos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel11.add(jScrollPane2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);
        contatoTabbedPane2.addTab("Grupo de Produtos", contatoPanel10);
        contatoPanel6.add(btnAdicionarUF, new GridBagConstraints());
        contatoPanel6.add(btnRemoverUF, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);
        tblUF.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblUF);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);
        contatoTabbedPane2.addTab("UF", contatoPanel5);
        cmbMoeda.setMaximumSize(new Dimension(400, 20));
        cmbMoeda.setMinimumSize(new Dimension(300, 20));
        cmbMoeda.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(cmbMoeda, gridBagConstraints);
        lblMoeda.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(lblMoeda, gridBagConstraints);
        ckbTabelaPrincipal.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel14.add(ckbTabelaPrincipal, gridBagConstraints);
        // The border title marks the linked-table search as not applicable to dynamic tables.
        // Nothing in this method enforces that rule.
        pnlTabelaPrecoVinculada.setBorder(BorderFactory.createTitledBorder("Tabela Pre\u00e7o Vinculada (N\u00e3o aplic\u00e1vel para Tabela Din\u00e2mica)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The linked-table search sits in row 1 of "Outros", between the principal checkbox (row
        // 0) and the currency label (row 2).
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel14.add(pnlTabelaPrecoVinculada, gridBagConstraints);
        // The tab order of contatoTabbedPane2 is Produtos, Padrões, Grupo de Produtos, UF, Outros,
        // at indices 0 to 4.
        contatoTabbedPane2.addTab("Outros", contatoPanel14);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // The detail tabs start at row 6, below the header rows 0 to 3, and span 24 columns.
        // weighty 0.1 is the only vertical weight in contatoPanel3, so they take all the extra
        // height.
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);
        chcTabelaUsoInterno.setText("Tabela de uso interno");
        gridBagConstraints = new GridBagConstraints();
        // The uso-interno checkbox takes column 4 of row 1, beside the identifier field and before
        // the data-cadastro field in column 8.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(chcTabelaUsoInterno, gridBagConstraints);
        // The top-level tab order is table, price evolution, then price versus stock, at indices
        // 0, 1 and 2.
        contatoTabbedPane1.addTab("Tabela de Pre\u00e7o", contatoPanel3);
        contatoTabbedPane1.addTab("Evolu\u00e7\u00e3o Pre\u00e7os", pnlEvolucaoPrecos2);
        contatoTabbedPane1.addTab("Pre\u00e7o Vs Estoque", pnlPrecoEstoque);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The outer tab pane is the only child of this panel. With fill BOTH and non-zero weights
        // it stretches to fill the whole panel.
        add(contatoTabbedPane1, gridBagConstraints);
    }
}
