package mentor.gui.frame.fiscal.spedfiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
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

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;

/**
 * Swing form for the SPED Fiscal file, built as five tabs on contatoTabbedPane1: Geral,
 * Inventário, Outras Inf. Complementares, Bloco C and Bloco K. The identifier and company fields
 * sit above the tabs. Every widget below is created in initComponents, so none of them may be
 * touched before that method has run.
 */
public class SpedFiscalFrame extends BasePanel implements OptionMenuClass, EntityChangedListener, ActionListener {

    private ContatoButton btnAddCorrecoesEstoque;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionar1;
    private ContatoButton btnAdicionarReg1600;
    private ContatoButton btnAdicionarReg1601;
    private ContatoButton btnAplicarTodos;
    private ContatoButton btnCalcularCorrecoesEstoque;
    private ContatoButton btnCalcularEstoqueEscriturado;
    private ContatoButton btnCalcularReg1400;
    private ContatoButton btnCalcularReg1600;
    private ContatoButton btnCalcularReg1601;
    private ContatoButton btnGerarInfComplementares;
    private ContatoButton btnPesquisarTipoMovimento;
    private ContatoButton btnRecalcular;
    private ContatoButton btnRemover;
    private ContatoButton btnRemover1;
    private ContatoButton btnRemoverCorrecoesEstoqe;
    private ContatoButton btnRemoverEstoqueEscriturado;
    private ContatoButton btnRemoverInventario;
    private ContatoButton btnRemoverReg1600;
    private ContatoButton btnRemoverReg1601;
    private ContatoButton btnRemoverTipoMovimento;
    private ContatoButton btnRemoverTodasInfComp;
    private ContatoCheckBox chcAgruparComunicadoProducao;
    private ContatoCheckBox chcGerarApuracaoIcmsDifal;
    private ContatoCheckBox chcGerarBlocoC100;
    private ContatoCheckBox chcGerarBlocoC101;
    private ContatoCheckBox chcGerarBlocoC110;
    private ContatoCheckBox chcGerarBlocoC140;
    private ContatoCheckBox chcGerarBlocoC170;
    private ContatoCheckBox chcGerarBlocoC190;
    private ContatoCheckBox chcGerarBlocoK;
    private ContatoCheckBox chcGerarBlocoK200;
    private ContatoCheckBox chcGerarBlocoK210;
    private ContatoCheckBox chcGerarBlocoK220;
    private ContatoCheckBox chcGerarBlocoK230;
    private ContatoCheckBox chcGerarBlocoK250;
    private ContatoCheckBox chcGerarBlocoK260;
    private ContatoCheckBox chcGerarBlocoK270;
    private ContatoCheckBox chcGerarBlocoK280;
    private ContatoCheckBox chcGerarBlocoK290;
    private ContatoCheckBox chcGerarBlocoK300;
    private ContatoCheckBox chcUtilizarCodAuxProduto;
    private ContatoCheckBox chcUtilizarUnidadeMedidaXML;
    private ContatoCheckBox chkFiltrarExclusaoMovimentos;
    private ContatoComboBox cmbMotivoInventario;
    private ContatoComboBox cmbVersao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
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
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;

    /**
     * Builds and lays out the whole form. Every widget is created first, before any layout call.
     * That order is needed because later blocks add panels to parents that are built further down,
     * for example pnlDadosBlocoK is added before contatoTabbedPane2 is filled. Moving a "new"
     * below its first use would raise a NullPointerException.
     */
    private void initComponents() {
        // Each ButtonGroup makes its radio buttons mutually exclusive. Without a group, "Sim" and
        // "Não" of the same register could both be selected.
        groupTipoArquivo = new ContatoButtonGroup();
        groupTipoInventario = new ContatoButtonGroup();
        groupGeracaoArquivo = new ContatoButtonGroup();
        groupVersaoArquivo = new ContatoButtonGroup();
        groupReg1100 = new ContatoButtonGroup();
        groupReg1200 = new ContatoButtonGroup();
        groupReg1300 = new ContatoButtonGroup();
        groupReg1390 = new ContatoButtonGroup();
        groupReg1400 = new ContatoButtonGroup();
        groupReg1500 = new ContatoButtonGroup();
        groupReg1600 = new ContatoButtonGroup();
        groupReg1700 = new ContatoButtonGroup();
        groupReg1800 = new ContatoButtonGroup();
        groupBuscaCadastro = new ContatoButtonGroup();
        groupReg1960 = new ContatoButtonGroup();
        groupReg1970 = new ContatoButtonGroup();
        groupReg1980 = new ContatoButtonGroup();
        groupReg1250 = new ContatoButtonGroup();
        groupReg1601 = new ContatoButtonGroup();
        groupTIpoBlocoK = new ContatoButtonGroup();

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbOriginal = new ContatoRadioButton();
        rdbSubstituto = new ContatoRadioButton();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbVersao = new ContatoComboBox();
        chcGerarApuracaoIcmsDifal = new ContatoCheckBox();
        chcUtilizarCodAuxProduto = new ContatoCheckBox();
        chcUtilizarUnidadeMedidaXML = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbGerarInventarioSaldoZerado = new ContatoRadioButton();
        rdbGerarInventarioSaldoReal = new ContatoRadioButton();
        rdbNaoGerarInventario = new ContatoRadioButton();
        pnlInventario = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblInventario = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblInfCompInventario = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnAdicionar = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        btnRemoverInventario = new ContatoButton();
        btnRecalcular = new ContatoButton();
        btnRemoverTodasInfComp = new ContatoButton();
        btnAplicarTodos = new ContatoButton();
        btnGerarInfComplementares = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtTotal = new ContatoDoubleTextField();
        txtTotalSelecionado = new ContatoDoubleTextField();
        contatoPanel9 = new ContatoPanel();
        rdbBuscarCadastroEmpresa = new ContatoRadioButton();
        rdbBuscarCadastroProduto = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDataInventario = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        cmbMotivoInventario = new ContatoComboBox();
        contatoPanel19 = new ContatoPanel();
        contatoLabel12 = new ContatoLabel();
        btnPesquisarTipoMovimento = new ContatoButton();
        btnRemoverTipoMovimento = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblTipoMovimento = new ContatoTable();
        chkFiltrarExclusaoMovimentos = new ContatoCheckBox();
        pnlOutrasInf = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        rdbNaoReg1100 = new ContatoRadioButton();
        rdbSimReg1100 = new ContatoRadioButton();
        contatoLabel16 = new ContatoLabel();
        rdbSimReg1300 = new ContatoRadioButton();
        rdbNaoReg1300 = new ContatoRadioButton();
        contatoLabel17 = new ContatoLabel();
        rdbSimReg1390 = new ContatoRadioButton();
        rdbNaoReg1390 = new ContatoRadioButton();
        contatoLabel18 = new ContatoLabel();
        rdbSimReg1400 = new ContatoRadioButton();
        rdbNaoReg1400 = new ContatoRadioButton();
        contatoLabel19 = new ContatoLabel();
        rdbSimReg1500 = new ContatoRadioButton();
        rdbNaoReg1500 = new ContatoRadioButton();
        contatoLabel20 = new ContatoLabel();
        rdbSimReg1600 = new ContatoRadioButton();
        rdbNaoReg1600 = new ContatoRadioButton();
        contatoLabel21 = new ContatoLabel();
        rdbSimReg1800 = new ContatoRadioButton();
        rdbNaoReg1800 = new ContatoRadioButton();
        contatoLabel22 = new ContatoLabel();
        rdbSimReg1200 = new ContatoRadioButton();
        rdbNaoReg1200 = new ContatoRadioButton();
        contatoLabel23 = new ContatoLabel();
        rdbSimReg1700 = new ContatoRadioButton();
        rdbNaoReg1700 = new ContatoRadioButton();
        contatoLabel24 = new ContatoLabel();
        rdbSimReg1960 = new ContatoRadioButton();
        rdbNaoReg1960 = new ContatoRadioButton();
        contatoLabel25 = new ContatoLabel();
        rdbSimReg1970 = new ContatoRadioButton();
        rdbNaoReg1970 = new ContatoRadioButton();
        contatoLabel26 = new ContatoLabel();
        rdbSimReg1980 = new ContatoRadioButton();
        rdbNaoReg1980 = new ContatoRadioButton();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlIfnExportacao = new ContatoPanel();
        pnlReg1100 = new RegSpedFiscal1100Frame();
        pnlControleCreditos = new ContatoPanel();
        pnlReg1200 = new RegSpedFiscal1200Frame();
        contatoPanel22 = new ContatoPanel();
        pnlReg1400 = new RegSpedFiscal1400Frame();
        btnCalcularReg1400 = new ContatoButton();
        contatoPanel20 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblReg1600 = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnCalcularReg1600 = new ContatoButton();
        btnRemoverReg1600 = new ContatoButton();
        btnAdicionarReg1600 = new ContatoButton();
        contatoPanel23 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblReg1601 = new ContatoTable();
        contatoPanel24 = new ContatoPanel();
        btnCalcularReg1601 = new ContatoButton();
        btnRemoverReg1601 = new ContatoButton();
        btnAdicionarReg1601 = new ContatoButton();
        contatoPanel27 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblContasValores = new MentorTable();
        btnRemover1 = new ContatoButton();
        btnAdicionar1 = new ContatoButton();
        contatoPanel25 = new ContatoPanel();
        contatoLabel13 = new ContatoLabel();
        txtNrAutorizacaoDocFiscal = new ContatoTextField();
        contatoLabel27 = new ContatoLabel();
        rdbSimReg1250 = new ContatoRadioButton();
        rdbNaoReg1250 = new ContatoRadioButton();
        contatoLabel28 = new ContatoLabel();
        rdbSimReg1601 = new ContatoRadioButton();
        rdbNaoReg1601 = new ContatoRadioButton();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        chcGerarBlocoC100 = new ContatoCheckBox();
        chcGerarBlocoC101 = new ContatoCheckBox();
        chcGerarBlocoC110 = new ContatoCheckBox();
        chcGerarBlocoC140 = new ContatoCheckBox();
        chcGerarBlocoC170 = new ContatoCheckBox();
        chcGerarBlocoC190 = new ContatoCheckBox();
        contatoPanel10 = new ContatoPanel();
        pnlDadosBlocoK = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel17 = new ContatoPanel();
        chcAgruparComunicadoProducao = new ContatoCheckBox();
        chcGerarBlocoK = new ContatoCheckBox();
        contatoPanel18 = new ContatoPanel();
        chcGerarBlocoK200 = new ContatoCheckBox();
        chcGerarBlocoK300 = new ContatoCheckBox();
        chcGerarBlocoK230 = new ContatoCheckBox();
        chcGerarBlocoK260 = new ContatoCheckBox();
        chcGerarBlocoK280 = new ContatoCheckBox();
        chcGerarBlocoK290 = new ContatoCheckBox();
        chcGerarBlocoK270 = new ContatoCheckBox();
        chcGerarBlocoK250 = new ContatoCheckBox();
        chcGerarBlocoK220 = new ContatoCheckBox();
        chcGerarBlocoK210 = new ContatoCheckBox();
        contatoPanel26 = new ContatoPanel();
        rdbTipoBlocoKSimplificado = new ContatoRadioButton();
        rdbTipoBlocoKCompleto = new ContatoRadioButton();
        rdbTipoBlocoKSaldoEstoque = new ContatoRadioButton();
        contatoPanel14 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnCalcularEstoqueEscriturado = new ContatoButton();
        btnRemoverEstoqueEscriturado = new ContatoButton();
        contatoLabel11 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblEstoqueEscriturado = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnCalcularCorrecoesEstoque = new ContatoButton();
        btnRemoverCorrecoesEstoqe = new ContatoButton();
        btnAddCorrecoesEstoque = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblCorrecoesEstoque = new ContatoTable();
        pnlSpedAnteriorCorrecaoEstoque = new SearchEntityFrame();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();

        // The root panel uses GridBagLayout. Row 1 holds the identifier and company fields, and
        // row 5 holds the tab pane, which is the only child with weight. The tab pane therefore
        // takes all extra space when the frame grows.
        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Arquivo"));

        groupTipoArquivo.add(rdbOriginal);
        rdbOriginal.setText("Arquivo Original");

        groupTipoArquivo.add(rdbSubstituto);
        rdbSubstituto.setText("Arquivo Substituto");

        // This GroupLayout puts the two radio buttons side by side. Zero-minimum gaps that can
        // stretch without limit sit on both sides, so the pair stays centred. The outer gap of 252
        // sets the panel's minimum width.
        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        // The outer parallel group holds a fixed 0..252 gap next to the centred pair. The panel
        // can never be laid out narrower than 252 pixels.
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 252, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(rdbOriginal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(rdbSubstituto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        // The vertical group mirrors the horizontal one with a 23 pixel gap, so the panel is at
        // least 23 pixels high. The buttons are centred vertically.
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(rdbOriginal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbSubstituto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        // A new GridBagConstraints is built before each add so that every field starts from its
        // default value. GridBagLayout copies the constraints when a component is added, so only
        // leftover values from the previous component would carry over, not shared state.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // gridheight 3 spans rows 4, 5 and 6 of contatoPanel2. The checkboxes start at row 7 so
        // they don't overlap this panel.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // Date changes are only picked up when the field loses focus. Typing a date and acting
        // without leaving the field does not run txtDataInicialFocusLost.
        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        // The date panel spans 5 columns and 2 rows at the top left of the Geral tab, above the
        // version label at row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(pnlDatas, gridBagConstraints);

        contatoLabel6.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        // Minimum and preferred size are both 320x25. GridBagLayout then falls back to the minimum
        // size, not a smaller one, when space is short, and the combo keeps its width.
        cmbVersao.setMinimumSize(new Dimension(320, 25));
        cmbVersao.setPreferredSize(new Dimension(320, 25));
        // Each selection in the version combo runs cmbVersaoActionPerformed. JComboBox also fires
        // this event when the selection is changed from code.
        cmbVersao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbVersaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(cmbVersao, gridBagConstraints);

        // Row 8 places this checkbox below the "código auxiliar" checkbox at row 7, even though it
        // is added first. Display order follows gridy, not add order.
        chcGerarApuracaoIcmsDifal.setText("Gerar dados da Apuração ICMS Difal (Partilha de ICMS entre Remetente/Destinatário nas operações de saída interestadual para consumidor final (Registros C101, E300, E310, E311, E312, E313, E316))");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(chcGerarApuracaoIcmsDifal, gridBagConstraints);

        chcUtilizarCodAuxProduto.setText("Utilizar em todos os registros  do arquivo relacionados a Produto o Código Auxiliar do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(chcUtilizarCodAuxProduto, gridBagConstraints);

        chcUtilizarUnidadeMedidaXML.setText("Nas notas de entrada utilizar Unidade de Medida XML ");
        chcUtilizarUnidadeMedidaXML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcUtilizarUnidadeMedidaXMLActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on the last row of contatoPanel2 takes all spare vertical space. This keeps
        // the rows above packed at the top. Moving this weight to another row would open a gap in
        // the middle of the tab.
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(chcUtilizarUnidadeMedidaXML, gridBagConstraints);

        contatoTabbedPane1.addTab("Geral", contatoPanel2);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("TIpo de Inventário"));

        // The three inventory choices form one group, so at most one is selected. Each one has an
        // ItemListener. Switching the choice therefore runs two handlers: DESELECTED on the old
        // button and SELECTED on the new one.
        groupTipoInventario.add(rdbGerarInventarioSaldoZerado);
        rdbGerarInventarioSaldoZerado.setText("Gerar inventário zerado");
        // ItemListener fires on both selection and deselection. The handler receives both events
        // and has to check evt.getStateChange() itself.
        rdbGerarInventarioSaldoZerado.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbGerarInventarioSaldoZeradoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbGerarInventarioSaldoZerado, gridBagConstraints);

        groupTipoInventario.add(rdbGerarInventarioSaldoReal);
        rdbGerarInventarioSaldoReal.setText("Gerar inventário com saldo real");
        rdbGerarInventarioSaldoReal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbGerarInventarioSaldoRealItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbGerarInventarioSaldoReal, gridBagConstraints);

        groupTipoInventario.add(rdbNaoGerarInventario);
        rdbNaoGerarInventario.setText("Não gerar inventário");
        rdbNaoGerarInventario.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbNaoGerarInventarioItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbNaoGerarInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // Fixed minimum and preferred size of 452x300 keep the inventory table visible when the
        // window is small.
        jScrollPane1.setMinimumSize(new Dimension(452, 300));
        jScrollPane1.setPreferredSize(new Dimension(452, 300));
        // This placeholder model has four empty rows and four generic headers. It is what the
        // table shows until another model is set on it.
        tblInventario.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblInventario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on both table scroll panes (rows 3 and 6) splits the spare height of
        // pnlInventario evenly between the inventory table and the H020 table.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInventario.add(jScrollPane1, gridBagConstraints);

        tblInfCompInventario.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblInfCompInventario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInventario.add(jScrollPane2, gridBagConstraints);

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        // Same centring layout as contatoPanel1. The Adicionar and Remover buttons sit together in
        // the middle, with a minimum panel width of 168.
        GroupLayout contatoPanel5Layout = new GroupLayout(contatoPanel5);
        contatoPanel5.setLayout(contatoPanel5Layout);
        contatoPanel5Layout.setHorizontalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 168, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel5Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(btnRemover, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel5Layout.setVerticalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel5Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnRemover, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        // PAGE_END anchors the add/remove buttons to the bottom of their cell, just above the H020
        // table in row 6.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        pnlInventario.add(contatoPanel5, gridBagConstraints);

        btnRemoverInventario.setText("Remover");
        btnRemoverInventario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverInventarioActionPerformed(evt);
            }
        });
        // contatoPanel7 uses columns 0, 1, 3, 4 and 5. Column 2 holds nothing, so it has zero
        // width. The visual order is Recalcular, Remover, then the two H020 buttons and the
        // remove-all button.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnRemoverInventario, gridBagConstraints);

        btnRecalcular.setText("Recalcular");
        btnRecalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnRecalcular, gridBagConstraints);

        // Removes all H020 complementary data at once. The button label names the register so the
        // user can tell it apart from the single-row Remover button in contatoPanel5.
        btnRemoverTodasInfComp.setText("Remover todas Inf. Complementares (H020)");
        btnRemoverTodasInfComp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTodasInfCompActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnRemoverTodasInfComp, gridBagConstraints);

        btnAplicarTodos.setText("Gerar H020 (com base na Aliq. Produto e informar CST)");
        btnAplicarTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAplicarTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnAplicarTodos, gridBagConstraints);

        btnGerarInfComplementares.setText("Gerar H020 (com base nas Aliq. Estaduais)");
        btnGerarInfComplementares.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarInfComplementaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnGerarInfComplementares, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlInventario.add(contatoPanel7, gridBagConstraints);

        contatoLabel9.setText("Total Selecionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        contatoPanel8.add(contatoLabel9, gridBagConstraints);

        contatoLabel8.setText("Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel8.add(contatoLabel8, gridBagConstraints);

        // Total and Total Selecionado are fixed at 120x18 so the totals row stays the same width
        // however large the values are.
        txtTotal.setMinimumSize(new Dimension(120, 18));
        txtTotal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(txtTotal, gridBagConstraints);

        txtTotalSelecionado.setMinimumSize(new Dimension(120, 18));
        txtTotalSelecionado.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(txtTotalSelecionado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        pnlInventario.add(contatoPanel8, gridBagConstraints);

        groupBuscaCadastro.add(rdbBuscarCadastroEmpresa);
        rdbBuscarCadastroEmpresa.setText("Buscar Plano de Contas do cadastro de Empresa Contabilidade");
        // Default constraints use RELATIVE positions. Each radio button is placed right after the
        // one added before it, so swapping these two add calls swaps their order on screen.
        contatoPanel9.add(rdbBuscarCadastroEmpresa, new GridBagConstraints());

        groupBuscaCadastro.add(rdbBuscarCadastroProduto);
        rdbBuscarCadastroProduto.setText("Buscar Plano de Contas do cadastro do Produto");
        contatoPanel9.add(rdbBuscarCadastroProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlInventario.add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        // weighty 100.0 against 0.1 on the other children of contatoPanel4 gives almost all extra
        // height to the inventory panel. With 0.1 on every child, the banner, date panel and
        // movement-type panel would also grow.
        gridBagConstraints.weighty = 100.0;
        contatoPanel4.add(pnlInventario, gridBagConstraints);

        // Red foreground marks this warning. The label says inventory data is saved when it is
        // calculated, so later changes require the user to recalculate before sending the file.
        contatoLabel7.setForeground(new Color(255, 0, 51));
        contatoLabel7.setText("Atenção! Os dados do inventário são salvos no momento do cálculo. Caso tenha que atualizá-los antes de enviar o SPED, clique no botão atualizar.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        contatoLabel4.setText("Data do Inventário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        // Like the start date, the inventory date is only handled when the field loses focus.
        txtDataInventario.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInventarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(txtDataInventario, gridBagConstraints);

        contatoLabel3.setText("Motivo do Inventário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(cmbMotivoInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        contatoLabel12.setText("Para estoque de terceiros não trazer as movimentações com tipo de movimento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(contatoLabel12, gridBagConstraints);

        // getResource returns null when the image is not on the classpath under /images. The
        // ImageIcon(URL) constructor then fails and initComponents aborts. Every icon path in this
        // method depends on that rule.
        btnPesquisarTipoMovimento.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTipoMovimento.setText("Pesquisar");
        btnPesquisarTipoMovimento.setMinimumSize(new Dimension(120, 25));
        btnPesquisarTipoMovimento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnPesquisarTipoMovimento, gridBagConstraints);

        btnRemoverTipoMovimento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTipoMovimento.setText("Remover");
        btnRemoverTipoMovimento.setMinimumSize(new Dimension(120, 25));
        btnRemoverTipoMovimento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel19.add(btnRemoverTipoMovimento, gridBagConstraints);

        // Maximum, minimum and preferred size are all 300x160, so the movement-type table never
        // grows or shrinks with the panel.
        jScrollPane5.setMaximumSize(new Dimension(300, 160));
        jScrollPane5.setMinimumSize(new Dimension(300, 160));
        jScrollPane5.setPreferredSize(new Dimension(300, 160));

        tblTipoMovimento.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblTipoMovimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(jScrollPane5, gridBagConstraints);

        // Default constraints leave gridx and gridy as RELATIVE. This checkbox is placed relative
        // to the components added before it, so it moves if the add order of contatoPanel19
        // changes.
        chkFiltrarExclusaoMovimentos.setText("Filtrar exclusão de Tipo de Movimento para Estoque de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(chkFiltrarExclusaoMovimentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The left inset of 100 separates this panel from the date and motive panel in column 0 of
        // the same area.
        gridBagConstraints.insets = new Insets(5, 100, 0, 0);
        contatoPanel4.add(contatoPanel19, gridBagConstraints);

        contatoTabbedPane1.addTab("Inventário", contatoPanel4);

        // Default constraints put this first label at row 0, column 0 of pnlOutrasInf. Every later
        // row gives its gridx and gridy explicitly.
        contatoLabel10.setText("Reg. 1100 - Ocorreu averbação (conclusão) de exportação no período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel10, gridBagConstraints);

        // The "Não" button is added before "Sim", but gridx 2 against gridx 1 still shows "Sim"
        // first. All register rows follow that pattern: label in column 0, "Sim" in column 1,
        // "Não" in column 2.
        groupReg1100.add(rdbNaoReg1100);
        rdbNaoReg1100.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1100, gridBagConstraints);

        groupReg1100.add(rdbSimReg1100);
        rdbSimReg1100.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1100, gridBagConstraints);

        contatoLabel16.setText("Reg. 1300 -  É comercio varejista de combustíveis:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel16, gridBagConstraints);

        groupReg1300.add(rdbSimReg1300);
        rdbSimReg1300.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1300, gridBagConstraints);

        groupReg1300.add(rdbNaoReg1300);
        rdbNaoReg1300.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1300, gridBagConstraints);

        // Row order in pnlOutrasInf is set by gridy: 0 is 1100, 1 is 1200, 2 is 1300, 3 is 1390, 4
        // is 1400, 5 is 1500, 7 is 1600, 8 is 1601, 10 is 1700, 11 is 1800, 12 to 14 are 1960 to
        // 1980, and 15 is 1250. Rows 6 and 9 are empty and collapse to zero height.
        contatoLabel17.setText("Reg. 1390 ? Usinas de açúcar e/álcool ? O estabelecimento é  produtor de açúcar e/ou álcool carburante:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel17, gridBagConstraints);

        groupReg1390.add(rdbSimReg1390);
        rdbSimReg1390.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1390, gridBagConstraints);

        groupReg1390.add(rdbNaoReg1390);
        rdbNaoReg1390.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1390, gridBagConstraints);

        contatoLabel18.setText("Reg 1400 ? Existem informações a serem prestadas neste e o registro é obrigatório em sua Unidade da Federação:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel18, gridBagConstraints);

        groupReg1400.add(rdbSimReg1400);
        rdbSimReg1400.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1400, gridBagConstraints);

        groupReg1400.add(rdbNaoReg1400);
        rdbNaoReg1400.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1400, gridBagConstraints);

        contatoLabel19.setText("Reg 1500 - A empresa é distribuidora de energia e  ocorreu fornecimento de energia elétrica para consumidores de  outra UF:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel19, gridBagConstraints);

        groupReg1500.add(rdbSimReg1500);
        rdbSimReg1500.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1500, gridBagConstraints);

        groupReg1500.add(rdbNaoReg1500);
        rdbNaoReg1500.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1500, gridBagConstraints);

        // Row 7 follows 1500 at row 5. Row 6 has no component, so no blank space appears.
        contatoLabel20.setText("Reg 1600 - Realizou vendas com Cartão de Crédito ou de débito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel20, gridBagConstraints);

        groupReg1600.add(rdbSimReg1600);
        rdbSimReg1600.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1600, gridBagConstraints);

        groupReg1600.add(rdbNaoReg1600);
        rdbNaoReg1600.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1600, gridBagConstraints);

        contatoLabel21.setText("Reg 1800 ? A empresa prestou serviços de transporte aéreo de  cargas e de passageiros:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel21, gridBagConstraints);

        groupReg1800.add(rdbSimReg1800);
        rdbSimReg1800.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1800, gridBagConstraints);

        groupReg1800.add(rdbNaoReg1800);
        rdbNaoReg1800.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1800, gridBagConstraints);

        contatoLabel22.setText("Reg. 1200 - Existem informações acerca de créditos de ICMS a  serem controlados, definidos pela Sefaz:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel22, gridBagConstraints);

        groupReg1200.add(rdbSimReg1200);
        rdbSimReg1200.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1200, gridBagConstraints);

        groupReg1200.add(rdbNaoReg1200);
        rdbNaoReg1200.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1200, gridBagConstraints);

        contatoLabel23.setText("Reg. 1700 - É obrigatório em sua unidade da federação o controle  de utilização de documentos fiscais em papel:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel23, gridBagConstraints);

        groupReg1700.add(rdbSimReg1700);
        rdbSimReg1700.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1700, gridBagConstraints);

        groupReg1700.add(rdbNaoReg1700);
        rdbNaoReg1700.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1700, gridBagConstraints);

        // The GIAF rows use a top inset of 6 on their radio buttons, where the rows above use 3.
        // This spaces the lower rows a little further apart.
        contatoLabel24.setText("Reg 1960 ? Possui informações GIAF 1:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel24, gridBagConstraints);

        groupReg1960.add(rdbSimReg1960);
        rdbSimReg1960.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1960, gridBagConstraints);

        groupReg1960.add(rdbNaoReg1960);
        rdbNaoReg1960.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1960, gridBagConstraints);

        contatoLabel25.setText("Reg 1970 ? Possui informações GIAF 3:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel25, gridBagConstraints);

        groupReg1970.add(rdbSimReg1970);
        rdbSimReg1970.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1970, gridBagConstraints);

        groupReg1970.add(rdbNaoReg1970);
        rdbNaoReg1970.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1970, gridBagConstraints);

        contatoLabel26.setText("Reg 1980 ? Possui informações GIAF 4:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel26, gridBagConstraints);

        groupReg1980.add(rdbSimReg1980);
        rdbSimReg1980.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1980, gridBagConstraints);

        groupReg1980.add(rdbNaoReg1980);
        rdbNaoReg1980.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1980, gridBagConstraints);

        // The register subpanel fills its tab in both directions with full weight, so it takes the
        // whole tab area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIfnExportacao.add(pnlReg1100, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1100 - Informações sobre Exportação", pnlIfnExportacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlControleCreditos.add(pnlReg1200, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1200 - Controle Créditos Fiscais", pnlControleCreditos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel22.add(pnlReg1400, gridBagConstraints);

        // The 1400 Calcular button sits in row 2 above the register panel in row 4. Rows 0, 1 and
        // 3 are empty and collapse.
        btnCalcularReg1400.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularReg1400.setText("Calcular");
        btnCalcularReg1400.setMinimumSize(new Dimension(120, 25));
        btnCalcularReg1400.setPreferredSize(new Dimension(120, 25));
        btnCalcularReg1400.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularReg1400ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel22.add(btnCalcularReg1400, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1400 - Valores Agregados", contatoPanel22);

        jScrollPane6.setMinimumSize(new Dimension(452, 300));
        jScrollPane6.setPreferredSize(new Dimension(452, 300));
        tblReg1600.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblReg1600);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel20.add(jScrollPane6, gridBagConstraints);

        btnCalcularReg1600.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularReg1600.setText("Calcular");
        btnCalcularReg1600.setMinimumSize(new Dimension(120, 25));
        btnCalcularReg1600.setPreferredSize(new Dimension(120, 25));
        btnCalcularReg1600.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularReg1600ActionPerformed(evt);
            }
        });
        // Buttons in contatoPanel21 show as Calcular (x0), Novo (x1), Remover (x2), whatever their
        // add order.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel21.add(btnCalcularReg1600, gridBagConstraints);

        btnRemoverReg1600.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverReg1600.setText("Remover");
        btnRemoverReg1600.setMinimumSize(new Dimension(120, 25));
        btnRemoverReg1600.setPreferredSize(new Dimension(120, 25));
        btnRemoverReg1600.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverReg1600ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel21.add(btnRemoverReg1600, gridBagConstraints);

        btnAdicionarReg1600.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarReg1600.setText("Novo");
        btnAdicionarReg1600.setMinimumSize(new Dimension(120, 25));
        btnAdicionarReg1600.setPreferredSize(new Dimension(120, 25));
        btnAdicionarReg1600.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarReg1600ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel21.add(btnAdicionarReg1600, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel20.add(contatoPanel21, gridBagConstraints);

        // Tabs appear in the order addTab is called: 1100, 1200, 1400, 1600, 1601, account
        // exclusion for 1601, then 1700.
        contatoTabbedPane3.addTab("Bloco 1600 - Operações Cartão Débito/Crédito", contatoPanel20);

        jScrollPane7.setMinimumSize(new Dimension(452, 300));
        jScrollPane7.setPreferredSize(new Dimension(452, 300));
        tblReg1601.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblReg1601);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel23.add(jScrollPane7, gridBagConstraints);

        btnCalcularReg1601.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularReg1601.setText("Calcular");
        btnCalcularReg1601.setMinimumSize(new Dimension(120, 25));
        btnCalcularReg1601.setPreferredSize(new Dimension(120, 25));
        btnCalcularReg1601.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularReg1601ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnCalcularReg1601, gridBagConstraints);

        btnRemoverReg1601.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverReg1601.setText("Remover");
        btnRemoverReg1601.setMinimumSize(new Dimension(120, 25));
        btnRemoverReg1601.setPreferredSize(new Dimension(120, 25));
        btnRemoverReg1601.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverReg1601ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnRemoverReg1601, gridBagConstraints);

        btnAdicionarReg1601.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarReg1601.setText("Novo");
        btnAdicionarReg1601.setMinimumSize(new Dimension(120, 25));
        btnAdicionarReg1601.setPreferredSize(new Dimension(120, 25));
        btnAdicionarReg1601.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarReg1601ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnAdicionarReg1601, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1601 - Vendas com instrumentos de pagamentos eletrônicos", contatoPanel23);

        jScrollPane8.setMinimumSize(new Dimension(500, 200));
        jScrollPane8.setPreferredSize(new Dimension(500, 200));

        tblContasValores.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblContasValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel27.add(jScrollPane8, gridBagConstraints);

        btnRemover1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover1.setText("Remover");
        // Maximum width 100 is below the minimum and preferred width of 120. GridBagLayout uses
        // only the minimum and preferred sizes, so the button is laid out at 120.
        btnRemover1.setMaximumSize(new Dimension(100, 20));
        btnRemover1.setMinimumSize(new Dimension(120, 20));
        btnRemover1.setPreferredSize(new Dimension(120, 20));
        btnRemover1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemover1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel27.add(btnRemover1, gridBagConstraints);

        btnAdicionar1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar1.setText("Adicionar");
        btnAdicionar1.setMaximumSize(new Dimension(100, 20));
        btnAdicionar1.setMinimumSize(new Dimension(120, 20));
        btnAdicionar1.setPreferredSize(new Dimension(120, 20));
        btnAdicionar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel27.add(btnAdicionar1, gridBagConstraints);

        contatoTabbedPane3.addTab("Exclusão de Contas 1601", contatoPanel27);

        contatoLabel13.setText("Número da autorização, emitida pela Secretaria estadual, para utilização dos documentos informados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel25.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel25.add(txtNrAutorizacaoDocFiscal, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1700 - Documentos Fiscais de papel utilizados ", contatoPanel25);

        // The register tab pane sits at row 16, below every Sim/Não row, including 1250 at row 15.
        // It spans 9 columns and carries the only weight in pnlOutrasInf, so it fills the spare
        // space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOutrasInf.add(contatoTabbedPane3, gridBagConstraints);

        // The 1250 question is placed at row 15, after the GIAF rows, even though its number comes
        // between 1200 and 1300.
        contatoLabel27.setText("Reg 1250 - Possui informações consolidadas de saldos de restituição, ressarcimento e complementação do ICMS:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel27, gridBagConstraints);

        groupReg1250.add(rdbSimReg1250);
        rdbSimReg1250.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1250, gridBagConstraints);

        groupReg1250.add(rdbNaoReg1250);
        rdbNaoReg1250.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1250, gridBagConstraints);

        contatoLabel28.setText("Reg 1601 - Realizou vendas com instrumentos eletrônicos de pagamento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel28, gridBagConstraints);

        groupReg1601.add(rdbSimReg1601);
        // Reg 1601 is the only Sim/Não pair with a preset selection in this method. The other
        // register groups start with neither button selected.
        rdbSimReg1601.setSelected(true);
        rdbSimReg1601.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1601, gridBagConstraints);

        groupReg1601.add(rdbNaoReg1601);
        rdbNaoReg1601.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1601, gridBagConstraints);

        // contatoTabbedPane4 gets no tabs here. It is added with default RELATIVE constraints, so
        // its cell depends on what was added to pnlOutrasInf just before it.
        pnlOutrasInf.add(contatoTabbedPane4, new GridBagConstraints());

        contatoTabbedPane1.addTab("Outras Inf. Complementares", pnlOutrasInf);

        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Bloco C100 - Notas Entrada e Saída"));

        // The C-block checkboxes use rows 0, 1, 2, 7, 8 and 9. Rows 3 to 6 are empty and collapse,
        // so the six boxes appear as one continuous list.
        chcGerarBlocoC100.setText("Gerar Bloco C100 - Notas Fiscais Entrada/Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC100, gridBagConstraints);

        chcGerarBlocoC101.setText("Gerar Bloco C101 - Informações Complementares Operações Interestaduais Consumidor Final (Saída)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC101, gridBagConstraints);

        chcGerarBlocoC110.setText("Gerar Bloco C110 - Informações Complementares Notas Fiscais (Entrada/Saída)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC110, gridBagConstraints);

        chcGerarBlocoC140.setText("Gerar Bloco C140 - Fatura (Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC140, gridBagConstraints);

        chcGerarBlocoC170.setText("Gerar Bloco C170 - Itens dos documentos fiscais (Entrada/Saida)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC170, gridBagConstraints);

        chcGerarBlocoC190.setText("Gerar Bloco C190 - Livros Fiscais (Entrada/Saida)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC190, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane1.addTab("Bloco C", contatoPanel12);

        // pnlDadosBlocoK is added to contatoPanel10 before contatoTabbedPane2 is filled. This
        // works only because every panel was created at the top of the method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // gridwidth 24 spans far more columns than contatoPanel10 uses. The panel therefore takes
        // the full width of the row.
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(pnlDadosBlocoK, gridBagConstraints);

        chcAgruparComunicadoProducao.setText("Agrupar Comunicado de Produção por Produtos no Blocos K230 e K235");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(chcAgruparComunicadoProducao, gridBagConstraints);

        // The master Bloco K checkbox is in row 0 and the grouping option in row 1. The register
        // list is in row 3 and the K010 layout choice in row 4, so row 2 is empty.
        chcGerarBlocoK.setText("Gerar Bloco K");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(chcGerarBlocoK, gridBagConstraints);

        contatoPanel18.setBorder(BorderFactory.createTitledBorder("Registros"));

        // Register checkboxes are ordered by gridy: 2 is K200, 3 is K210, 4 is K220, 5 is K230, 6
        // is K250, 7 is K260, 8 is K270, 9 is K280, 10 is K290, 11 is K300. Add order does not
        // matter.
        chcGerarBlocoK200.setText("Gerar Bloco K200 - Estoque Escriturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel18.add(chcGerarBlocoK200, gridBagConstraints);

        chcGerarBlocoK300.setText("Gerar Bloco K300 - Produção Conjunta - Industrialização efetuada por Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The weight on the last checkbox (K300, row 11) absorbs the spare space in the
        // "Registros" panel. This keeps the list packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK300, gridBagConstraints);

        chcGerarBlocoK230.setText("Gerar Bloco K230 - Itens Produzidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK230, gridBagConstraints);

        chcGerarBlocoK260.setText("Gerar Bloco K260 - Reprocessamento / Reparo de Produto / Insumo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK260, gridBagConstraints);

        chcGerarBlocoK280.setText("Gerar Bloco K280 - Correção Apontamento Estoque Escriturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK280, gridBagConstraints);

        chcGerarBlocoK290.setText("Gerar Bloco K290 - Produção Conjunta - Ordem de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK290, gridBagConstraints);

        chcGerarBlocoK270.setText("Gerar Bloco K270 - Correção dos Apontamentos dos registros K210, K220, K230, K250, K260, K291, K292, K301 e K302");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK270, gridBagConstraints);

        chcGerarBlocoK250.setText("Gerar Bloco K250 - Industrialização efetuada por Terceiros - Itens Produzidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK250, gridBagConstraints);

        chcGerarBlocoK220.setText("Gerar Bloco K220 - Outras Movimentações Internas entre Mercadorias ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK220, gridBagConstraints);

        chcGerarBlocoK210.setText("Gerar Bloco K210 - Desmontagem de Mercadorias - Itens de Destino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK210, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel17.add(contatoPanel18, gridBagConstraints);

        contatoPanel26.setBorder(BorderFactory.createTitledBorder("Tipo Leiaute Bloco K  (Registro K010)"));

        // The three K010 layout options are mutually exclusive. Each has an ItemListener that
        // fires on both selection and deselection, so one switch runs two handlers.
        groupTIpoBlocoK.add(rdbTipoBlocoKSimplificado);
        rdbTipoBlocoKSimplificado.setText("0-Leiaute Simplificado");
        rdbTipoBlocoKSimplificado.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbTipoBlocoKSimplificadoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel26.add(rdbTipoBlocoKSimplificado, gridBagConstraints);

        groupTIpoBlocoK.add(rdbTipoBlocoKCompleto);
        rdbTipoBlocoKCompleto.setText("1-Leiaute Completo");
        rdbTipoBlocoKCompleto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbTipoBlocoKCompletoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel26.add(rdbTipoBlocoKCompleto, gridBagConstraints);

        groupTIpoBlocoK.add(rdbTipoBlocoKSaldoEstoque);
        rdbTipoBlocoKSaldoEstoque.setText("2-Leiaute restrito a Saldos de Estoque");
        rdbTipoBlocoKSaldoEstoque.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbTipoBlocoKSaldoEstoqueItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weight on the last layout option keeps the three options packed to the left of their
        // panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel26.add(rdbTipoBlocoKSaldoEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel17.add(contatoPanel26, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel17);

        btnCalcularEstoqueEscriturado.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularEstoqueEscriturado.setText("Calcular");
        btnCalcularEstoqueEscriturado.setMinimumSize(new Dimension(120, 25));
        btnCalcularEstoqueEscriturado.setPreferredSize(new Dimension(120, 25));
        btnCalcularEstoqueEscriturado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularEstoqueEscrituradoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnCalcularEstoqueEscriturado, gridBagConstraints);

        btnRemoverEstoqueEscriturado.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEstoqueEscriturado.setText("Remover");
        btnRemoverEstoqueEscriturado.setMinimumSize(new Dimension(120, 25));
        btnRemoverEstoqueEscriturado.setPreferredSize(new Dimension(120, 25));
        btnRemoverEstoqueEscriturado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEstoqueEscrituradoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnRemoverEstoqueEscriturado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(contatoPanel11, gridBagConstraints);

        // This note lists the Item Sped codes shown in the K200 table. If the filter used to fill
        // the table changes, this label has to be changed by hand.
        contatoLabel11.setText("* Somente serão listados produtos com código Item Sped igual a 00, 01, 02, 03, 04, 05, 06 e 10");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel14.add(contatoLabel11, gridBagConstraints);

        // The K200 and K280 tables use the same fixed 452x300 minimum and preferred size as the
        // inventory table.
        jScrollPane3.setMinimumSize(new Dimension(452, 300));
        jScrollPane3.setPreferredSize(new Dimension(452, 300));
        tblEstoqueEscriturado.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblEstoqueEscriturado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel14.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Estoque Escriturado - K200", contatoPanel14);

        btnCalcularCorrecoesEstoque.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularCorrecoesEstoque.setText("Calcular");
        btnCalcularCorrecoesEstoque.setMinimumSize(new Dimension(120, 25));
        btnCalcularCorrecoesEstoque.setPreferredSize(new Dimension(120, 25));
        btnCalcularCorrecoesEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularCorrecoesEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel16.add(btnCalcularCorrecoesEstoque, gridBagConstraints);

        btnRemoverCorrecoesEstoqe.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCorrecoesEstoqe.setText("Remover");
        btnRemoverCorrecoesEstoqe.setMinimumSize(new Dimension(120, 25));
        btnRemoverCorrecoesEstoqe.setPreferredSize(new Dimension(120, 25));
        btnRemoverCorrecoesEstoqe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCorrecoesEstoqeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel16.add(btnRemoverCorrecoesEstoqe, gridBagConstraints);

        // Buttons in contatoPanel16 show as Calcular (x0), Adicionar (x1), Remover (x2). Adicionar
        // uses the clipboard icon, where the other "add" buttons use find.png.
        btnAddCorrecoesEstoque.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddCorrecoesEstoque.setText("Adicionar");
        btnAddCorrecoesEstoque.setMinimumSize(new Dimension(120, 25));
        btnAddCorrecoesEstoque.setPreferredSize(new Dimension(120, 25));
        btnAddCorrecoesEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddCorrecoesEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel16.add(btnAddCorrecoesEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel15.add(contatoPanel16, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(452, 300));
        jScrollPane4.setPreferredSize(new Dimension(452, 300));
        tblCorrecoesEstoque.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblCorrecoesEstoque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel15.add(jScrollPane4, gridBagConstraints);

        pnlSpedAnteriorCorrecaoEstoque.setBorder(BorderFactory.createTitledBorder("Sped Fiscal Anterior - Calculo automatico correções estoque"));
        // Default constraints place the earlier SPED search panel with RELATIVE positions after
        // the K280 table. Changing the add order in contatoPanel15 moves it.
        contatoPanel15.add(pnlSpedAnteriorCorrecaoEstoque, new GridBagConstraints());

        contatoTabbedPane2.addTab("Correções Estoque - K280", contatoPanel15);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Bloco K", contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // gridwidth 14 lets the tab pane span the columns used by the identifier and company
        // fields in row 1.
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The left inset of 18 separates the company field from the identifier column. The field
        // is placed in column 2, and column 1 holds nothing.
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        // Default RELATIVE constraints place this label after the last component added to the root
        // panel, txtIdentificador. Its position depends on this being the final add call.
        add(contatoLabel5, new GridBagConstraints());
    }
}
