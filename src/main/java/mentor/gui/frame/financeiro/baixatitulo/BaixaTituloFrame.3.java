package mentor.gui.frame.financeiro.baixatitulo;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;

/**
 * Screen panel for settling titles. It implements its own listener interfaces, and its whole
 * component tree is built in initComponents.
 */
public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private ContatoList listFormasPagamento;
    private ContatoButton btnRemoverTitulo;
    private ContatoLabel contatoLabel9;
    private ContatoLabel contatoLabel32;
    private ContatoLabel lblParcela;
    private ContatoLabel contatoLabel1;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoButton btnRemoverTituloFormaPagamento;
    private ContatoComboBox cmbFiltros;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoButton btnPesquisarTitulos;
    private ContatoLabel lblCodigo8;
    private ContatoCheckBox chcModoMarcacao;
    private ContatoCheckBox chkVerificarAntecipado;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoButtonGroup groupTipoData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoPanel pnlFiltroCliente;
    private ContatoLabel lblDataVencimentoFinal;
    private ContatoLabel lblDataVencimentoInicial;
    private ContatoLabel lblIdentificadorGrupoSituacoes1;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoLabel lblIdentificadorGrupoSituacoes;
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoButton btnPesquisar;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoButtonGroup groupPagamentoRecebimento;
    private ContatoLabel lblIdentificadorCliente;
    private ContatoSearchButton btnPesquisarCliente;
    private ContatoPanel pnlFiltrarDataVencimentoBase;
    private ContatoCheckBox chcFiltrarMeioPagamento;
    private ContatoLabel lblDataVencimentoBaseInicial;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoLabel jLabel12;
    private ContatoButtonGroup groupFormaPagamento;
    private ContatoPanel pnlBaixaTitulo;
    private ContatoPanel pnlComplementoBaixa;
    private ContatoLabel lblIdentificador;
    private ContatoLabel contatoLabel12;
    private ContatoLabel lblValorBaixas;
    private ContatoLabel lblValorRecebido;
    private ContatoLabel lblValorTroco;
    private ContatoLabel lblValorRecebido1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel lblTodosTotalCofins;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel21;
    private ContatoButtonGroup groupTipoFiltro;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel33;
    private ContatoCheckBox chkExibirFiltros;

    /**
     * Builds and wires the full component tree. Every component is created first and only then
     * laid out, so each add call finds its target field already set. This must run before any
     * other code touches these fields.
     */
    private void initComponents() {
        groupPagamentoRecebimento = new ContatoButtonGroup();
        groupFormaPagamento = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoFiltro = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        pnlSubFiltro = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnRemoverTitulo = new ContatoButton();
        txtNrTitulo = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel32 = new ContatoLabel();
        txtNrBoleto = new ContatoLongTextField();
        lblParcela = new ContatoLabel();
        txtNrNota = new ContatoLongTextField();
        txtIdRota = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        cmbFormaPagamento = new ContatoComboBox();
        btnRemoverTituloFormaPagamento = new ContatoButton();
        cmbFiltros = new ContatoComboBox();
        txtParcela = new ContatoShortTextField();
        contatoLabel35 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        btnPesquisarTitulos = new ContatoButton();
        txtDescricaoCliente = new ContatoTextField();
        lblCodigo8 = new ContatoLabel();
        chcModoMarcacao = new ContatoCheckBox();
        chkVerificarAntecipado = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        pnlFiltrarDataVencimento = new ContatoPanel();
        rdbDataVencimento = new ContatoRadioButton();
        rdbDataVencBase = new ContatoRadioButton();
        rdbDataNaoFiltrar = new ContatoRadioButton();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlFiltrarPessoa = new ContatoPanel();
        chcFiltrarPessoa = new ContatoCheckBox();
        pnlFiltroDataVencimento = new ContatoPanel();
        lblDataVencimentoFinal = new ContatoLabel();
        txtDataVencFinal = new ContatoDateTextField();
        txtDataVencInicial = new ContatoDateTextField();
        lblDataVencimentoInicial = new ContatoLabel();
        pnlFiltroEmpresa = new ContatoPanel();
        txtIdEmpresa = new ContatoLongTextField();
        lblIdentificadorGrupoSituacoes1 = new ContatoLabel();
        txtNomeEmpresa = new ContatoTextField();
        btnPesquisarEmpresa = new ContatoSearchButton();
        pnlFiltroPessoa = new ContatoPanel();
        txtIdPessoa = new ContatoLongTextField();
        lblIdentificadorGrupoSituacoes = new ContatoLabel();
        txtPessoa = new ContatoTextField();
        btnPesquisarPessoa = new ContatoSearchButton();
        btnPesquisar = new ContatoButton();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltroCliente = new ContatoPanel();
        txtIdCliente = new ContatoLongTextField();
        lblIdentificadorCliente = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        btnPesquisarCliente = new ContatoSearchButton();
        pnlFiltrarDataVencimentoBase = new ContatoPanel();
        chcFiltrarMeioPagamento = new ContatoCheckBox();
        pnlMeioPagamento = new ContatoPanel();
        lblDataVencimentoBaseInicial = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        jLabel12 = new ContatoLabel();
        txtDataLiquidacao = new ContatoDateTextField();
        pnlTipoTitulo = new ContatoPanel();
        rdbRecebimento = new ContatoRadioButton();
        rdbPagamento = new ContatoRadioButton();
        chkExibirFiltros = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField();
        txtTroco = new ContatoDoubleTextField();
        txtRecebido = new ContatoDoubleTextField();
        lblValorBaixas = new ContatoLabel();
        lblValorRecebido = new ContatoLabel();
        lblValorTroco = new ContatoLabel();
        lblValorRecebido1 = new ContatoLabel();
        txtVrRecebidoBaixas = new ContatoDoubleTextField();
        contatoPanel12 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel15 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // The list comes from the getContatoList factory rather than a plain constructor, unlike
        // the other components.
        listFormasPagamento = getContatoList();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlBaixaTitulo = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        // The titles table comes from the createTable factory. Its model is still replaced a few
        // lines below with a placeholder model.
        tblTitulos = tblTitulos = createTable();
        pnlComplementoBaixa = new ContatoPanel();
        pnlPagamento = new ContatoScrollPane();
        pnlLancamentos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        jScrollPane7 = new JScrollPane();
        txtObsGrupo = new ContatoTextArea();
        contatoPanel16 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel13 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblValFormasPag = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblOrigemTitulo = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        scrollOutrosCampos = new JScrollPane();
        tblOutrasInfTitulo = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObsBaixa = new ContatoTextArea();
        contatoPanel11 = new ContatoPanel();
        pnlTotalizadores = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtTotalPis = new ContatoDoubleTextField();
        txtTotalMulta = new ContatoDoubleTextField();
        txtTotalDespBancariaPag = new ContatoDoubleTextField();
        txtTotalAtMonetaria = new ContatoDoubleTextField();
        txtTotalDesconto = new ContatoDoubleTextField();
        txtTotalBaixas = new ContatoDoubleTextField();
        txtTotalJuros = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtTotalOperacao = new ContatoDoubleTextField();
        txtTotalContrib = new ContatoDoubleTextField();
        txtTotalCofins = new ContatoDoubleTextField();
        lblTodosTotalCofins = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtTotalTitulos = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtTotalDespBancariaRec = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtTotalAbatimento = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();
        txtTotalIofPagamento = new ContatoDoubleTextField();
        contatoLabel31 = new ContatoLabel();
        txtTotalIofRecebimento = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtTotalIR = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        txtTotalCartao = new ContatoDoubleTextField();
        pnlTipoTotalizadores = new ContatoPanel();
        rdbCalcularSelecionados = new ContatoRadioButton();
        rdbCalcularTodos = new ContatoRadioButton();
        contatoPanel17 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        txtValorTotal1 = new ContatoDoubleTextField();
        txtVrRecebidoBaixas1 = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtRecebido1 = new ContatoDoubleTextField();
        contatoLabel19 = new ContatoLabel();
        txtTroco1 = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        // The panel starts disabled. Something outside this method has to enable it before the
        // user can interact with it.
        setEnabled(false);
        setLayout(new GridBagLayout());

        // Minimum, preferred and maximum sizes are all 1200x42, so GridBagLayout cannot stretch or
        // shrink this panel.
        contatoPanel4.setMaximumSize(new Dimension(1200, 42));
        contatoPanel4.setMinimumSize(new Dimension(1200, 42));
        contatoPanel4.setPreferredSize(new Dimension(1200, 42));

        // The icon is looked up relative to the runtime class. If the resource is missing,
        // getResource returns null and the ImageIcon constructor throws, which aborts the whole
        // screen build.
        btnRemoverTitulo.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTitulo.setText("T\u00c3\u00adtulo");
        btnRemoverTitulo.setMaximumSize(new Dimension(150, 20));
        btnRemoverTitulo.setMinimumSize(new Dimension(100, 20));
        btnRemoverTitulo.setPreferredSize(new Dimension(100, 20));
        btnRemoverTitulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTituloActionPerformed(evt);
            }
        });
        // A fresh GridBagConstraints is created before each add. This keeps values such as insets,
        // gridwidth or weight from carrying over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnRemoverTitulo, gridBagConstraints);

        // Both focus loss and the action event (Enter) are wired, so the handler runs whether the
        // user tabs out or presses Enter. It can run twice for a single edit.
        txtNrTitulo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrTituloFocusLost(evt);
            }
        });
        txtNrTitulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNrTituloActionPerformed(evt);
            }
        });
        // Column 1, row 3 places the field under its label at column 1, row 2. The other filter
        // fields follow the same label-above-field pairing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel4.add(txtNrTitulo, gridBagConstraints);

        contatoLabel9.setText("Nr. T\u00c3\u00adtulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        contatoLabel32.setText("Nr. Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel32, gridBagConstraints);

        txtNrBoleto.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrBoletoFocusLost(evt);
            }
        });
        txtNrBoleto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNrBoletoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtNrBoleto, gridBagConstraints);

        lblParcela.setText("Parcela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(lblParcela, gridBagConstraints);

        txtNrNota.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrNotaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtNrNota, gridBagConstraints);

        txtIdRota.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdRotaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtIdRota, gridBagConstraints);

        contatoLabel1.setText("Id. Rota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        // Fixed 150x25 in all three sizes keeps the combo at a constant width.
        cmbFormaPagamento.setMaximumSize(new Dimension(150, 25));
        cmbFormaPagamento.setMinimumSize(new Dimension(150, 25));
        cmbFormaPagamento.setPreferredSize(new Dimension(150, 25));
        // ItemListener fires once for the deselected item and once for the selected item, so the
        // handler must tolerate two calls per change.
        cmbFormaPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // gridwidth 9 lets the combo span the columns that sit above the remove button at column 9
        // of the same row.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(cmbFormaPagamento, gridBagConstraints);

        btnRemoverTituloFormaPagamento.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTituloFormaPagamento.setMaximumSize(new Dimension(50, 18));
        btnRemoverTituloFormaPagamento.setMinimumSize(new Dimension(50, 18));
        btnRemoverTituloFormaPagamento.setPreferredSize(new Dimension(50, 18));
        btnRemoverTituloFormaPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTituloFormaPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        contatoPanel7.add(btnRemoverTituloFormaPagamento, gridBagConstraints);
        // contatoPanel7 occupies column 0 of row 3 in contatoPanel4, under the "Formas de
        // Pagamento" label at row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(contatoPanel7, gridBagConstraints);

        cmbFiltros.setMaximumSize(new Dimension(175, 25));
        cmbFiltros.setMinimumSize(new Dimension(175, 25));
        cmbFiltros.setPreferredSize(new Dimension(175, 25));
        // Both an ItemListener and an ActionListener are attached. One selection change therefore
        // reaches cmbFiltrosItemStateChanged twice and cmbFiltrosActionPerformed once, in an order
        // the handlers must not rely on.
        cmbFiltros.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbFiltrosItemStateChanged(evt);
            }
        });
        cmbFiltros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbFiltrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(cmbFiltros, gridBagConstraints);

        // The installment field starts at 1 rather than empty, so a lookup by title number has an
        // installment even when the user never types one.
        txtParcela.setText("1");
        // The installment value is re-read when focus leaves the field.
        txtParcela.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtParcelaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtParcela, gridBagConstraints);

        contatoLabel35.setText("Nr. Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel35, gridBagConstraints);

        contatoLabel15.setText("Formas de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Outros Filtros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel16, gridBagConstraints);

        btnPesquisarTitulos.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTitulos.setMaximumSize(new Dimension(109, 20));
        btnPesquisarTitulos.setMinimumSize(new Dimension(50, 18));
        btnPesquisarTitulos.setPreferredSize(new Dimension(50, 18));
        btnPesquisarTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnPesquisarTitulos, gridBagConstraints);

        // A 650 px minimum width keeps the customer description readable when the window is
        // narrow.
        txtDescricaoCliente.setMinimumSize(new Dimension(650, 25));
        txtDescricaoCliente.setPreferredSize(new Dimension(650, 25));
        // A key listener is used here instead of an action listener, so the handler sees every key
        // press, not just Enter.
        txtDescricaoCliente.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtDescricaoClienteKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx and weighty of 1.0 make this field take all spare width and height in
        // contatoPanel4. The other cells keep their preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDescricaoCliente, gridBagConstraints);

        lblCodigo8.setText("Descri\u00c3\u00a7\u00c3\u00a3oo Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblCodigo8, gridBagConstraints);

        // Checkbox that only sits in column 10. Its state is read elsewhere.
        chcModoMarcacao.setText("Modo Marc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(chcModoMarcacao, gridBagConstraints);

        chkVerificarAntecipado.setText("Verificar Antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(chkVerificarAntecipado, gridBagConstraints);

        // contatoPanel4 spans 10 columns and fills horizontally, so the filter bar stretches
        // across pnlSubFiltro.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSubFiltro.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // gridwidth 2 and gridheight 2 let the sub-filter strip span both top-level columns. It is
        // anchored at the bottom-left of its cell.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlSubFiltro, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMaximumSize(new Dimension(280, 30));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(330, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(330, 30));

        // The three date radio buttons share groupTipoData, so at most one of them is ever
        // selected.
        groupTipoData.add(rdbDataVencimento);
        rdbDataVencimento.setText("Dt. Vencimento");
        pnlFiltrarDataVencimento.add(rdbDataVencimento, new GridBagConstraints());

        groupTipoData.add(rdbDataVencBase);
        rdbDataVencBase.setText("Dt. Venc. Base");
        pnlFiltrarDataVencimento.add(rdbDataVencBase, new GridBagConstraints());

        groupTipoData.add(rdbDataNaoFiltrar);
        // "Não Filtrar" is the initial choice, so a search with no user action applies no date
        // filter.
        rdbDataNaoFiltrar.setSelected(true);
        rdbDataNaoFiltrar.setText("N\u00c3\u00a3o Filtrar");
        pnlFiltrarDataVencimento.add(rdbDataNaoFiltrar, new GridBagConstraints());

        // pnlFiltros uses a three-column grid. Row 0 holds the toggle strips, row 1 the matching
        // detail panels, rows 2 and 3 a second toggle/detail pair, and row 5 the search button.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMaximumSize(new Dimension(470, 30));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(470, 30));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMaximumSize(new Dimension(470, 30));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(470, 30));

        chcFiltrarPessoa.setText("Filtrar Pessoa");
        pnlFiltrarPessoa.add(chcFiltrarPessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarPessoa, gridBagConstraints);

        pnlFiltroDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroDataVencimento.setMaximumSize(new Dimension(280, 60));
        pnlFiltroDataVencimento.setMinimumSize(new Dimension(330, 60));
        pnlFiltroDataVencimento.setPreferredSize(new Dimension(330, 60));

        lblDataVencimentoFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFiltroDataVencimento.add(lblDataVencimentoFinal, gridBagConstraints);

        // Both date bounds and the settlement date carry the "ACCESS" client property with value
        // 1. The read-only header fields below carry 0.
        txtDataVencFinal.putClientProperty("ACCESS", 1);
        // Leaving the final date triggers its handler, which runs once per focus exit.
        txtDataVencFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataVencFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlFiltroDataVencimento.add(txtDataVencFinal, gridBagConstraints);

        txtDataVencInicial.putClientProperty("ACCESS", 1);
        // Leaving the initial date triggers its own handler, separate from the final-date one.
        txtDataVencInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataVencInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlFiltroDataVencimento.add(txtDataVencInicial, gridBagConstraints);

        lblDataVencimentoInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltroDataVencimento.add(lblDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(pnlFiltroDataVencimento, gridBagConstraints);

        // The company detail panel sits at column 1, row 3, under its "Filtrar Empresa" toggle at
        // column 1, row 2.
        pnlFiltroEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroEmpresa.setMaximumSize(new Dimension(470, 60));
        pnlFiltroEmpresa.setMinimumSize(new Dimension(470, 60));
        pnlFiltroEmpresa.setPreferredSize(new Dimension(470, 60));
        // Starts hidden. Only the toggle strip above it is visible at first.
        pnlFiltroEmpresa.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroEmpresa.add(txtIdEmpresa, gridBagConstraints);

        lblIdentificadorGrupoSituacoes1.setText("Id. Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltroEmpresa.add(lblIdentificadorGrupoSituacoes1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroEmpresa.add(txtNomeEmpresa, gridBagConstraints);

        // Opens the company search. The result is expected in txtIdEmpresa and txtNomeEmpresa in
        // this panel.
        btnPesquisarEmpresa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the search button pushes spare height into its row, keeping the id and
        // name fields at the top.
        gridBagConstraints.weighty = 1.0;
        pnlFiltroEmpresa.add(btnPesquisarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        pnlFiltros.add(pnlFiltroEmpresa, gridBagConstraints);

        // The person detail panel is placed at column 2, row 1, under the "Filtrar Pessoa" toggle
        // at column 2, row 0.
        pnlFiltroPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroPessoa.setMaximumSize(new Dimension(470, 60));
        pnlFiltroPessoa.setMinimumSize(new Dimension(470, 60));
        pnlFiltroPessoa.setPreferredSize(new Dimension(470, 60));
        // Starts hidden, like the company detail panel.
        pnlFiltroPessoa.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroPessoa.add(txtIdPessoa, gridBagConstraints);

        lblIdentificadorGrupoSituacoes.setText("Id. Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltroPessoa.add(lblIdentificadorGrupoSituacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroPessoa.add(txtPessoa, gridBagConstraints);

        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlFiltroPessoa.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(pnlFiltroPessoa, gridBagConstraints);

        // One search button for the whole filter block. It spans 5 columns at row 5 so it sits
        // below every filter pair.
        btnPesquisar.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Filtrar T\u00c3\u00adtulos");
        btnPesquisar.setMaximumSize(new Dimension(109, 20));
        btnPesquisar.setMinimumSize(new Dimension(140, 20));
        btnPesquisar.setPreferredSize(new Dimension(140, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Weights of 0.1 give this row a small share of the leftover space in pnlFiltros.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltros.add(btnPesquisar, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMaximumSize(new Dimension(470, 30));
        pnlFiltrarCliente.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(470, 30));

        chcFiltrarCliente.setText("FiltrarCliente");
        pnlFiltrarCliente.add(chcFiltrarCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarCliente, gridBagConstraints);

        // The customer detail panel sits at column 2, row 3, under the customer toggle at column
        // 2, row 2.
        pnlFiltroCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroCliente.setMaximumSize(new Dimension(470, 60));
        pnlFiltroCliente.setMinimumSize(new Dimension(470, 60));
        pnlFiltroCliente.setPreferredSize(new Dimension(470, 60));
        pnlFiltroEmpresa.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroCliente.add(txtIdCliente, gridBagConstraints);

        lblIdentificadorCliente.setText("Id. Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltroCliente.add(lblIdentificadorCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroCliente.add(txtNomeCliente, gridBagConstraints);

        // Opens the customer lookup. Its fields mirror the company and person panels: id, name and
        // search button.
        btnPesquisarCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlFiltroCliente.add(btnPesquisarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        pnlFiltros.add(pnlFiltroCliente, gridBagConstraints);

        // Despite its name, this strip holds the payment-method toggle. It sits at column 1, row 0
        // of pnlFiltros.
        pnlFiltrarDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimentoBase.setMaximumSize(new Dimension(280, 30));
        pnlFiltrarDataVencimentoBase.setMinimumSize(new Dimension(280, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new Dimension(280, 30));

        chcFiltrarMeioPagamento.setText("Filtrar Meio Pagamento");
        // Only this filter toggle has an action listener in this method, so its handler reacts as
        // soon as the box is clicked.
        chcFiltrarMeioPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarMeioPagamentoActionPerformed(evt);
            }
        });
        pnlFiltrarDataVencimentoBase.add(chcFiltrarMeioPagamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        // The payment-method combo panel sits at column 1, row 1, under its toggle.
        pnlMeioPagamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlMeioPagamento.setMaximumSize(new Dimension(280, 60));
        pnlMeioPagamento.setMinimumSize(new Dimension(280, 60));
        pnlMeioPagamento.setPreferredSize(new Dimension(280, 60));

        lblDataVencimentoBaseInicial.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMeioPagamento.add(lblDataVencimentoBaseInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlMeioPagamento.add(cmbMeioPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(pnlMeioPagamento, gridBagConstraints);

        // The filter block goes in row 5 of the main grid, above the sub-filter strip at row 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlFiltros, gridBagConstraints);

        // contatoPanel3 is added empty with default constraints, which place it by RELATIVE
        // positioning.
        add(contatoPanel3, new GridBagConstraints());

        contatoPanel8.setMinimumSize(new Dimension(450, 42));
        contatoPanel8.setPreferredSize(new Dimension(450, 42));

        jLabel12.setText("Data de Liquida\u00c3\u00a7\u00c3\u00a3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(jLabel12, gridBagConstraints);

        // The settlement date is tagged with "ACCESS" 1, like the date filters.
        txtDataLiquidacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(txtDataLiquidacao, gridBagConstraints);

        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de T\u00c3\u00adtulo"));

        // Receivable and payable are exclusive through groupPagamentoRecebimento. Neither starts
        // selected here.
        groupPagamentoRecebimento.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Both title-type radios carry "ACCESS" 1.
        rdbRecebimento.putClientProperty("ACCESS", 1);
        // Selecting receivable runs its handler. A click on an already selected radio still fires
        // actionPerformed.
        rdbRecebimento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRecebimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        groupPagamentoRecebimento.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbPagamento.putClientProperty("ACCESS", 1);
        rdbPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        pnlTipoTitulo.add(rdbPagamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // gridheight 2 and vertical fill let the title-type box span the label row and the field
        // row of the date column.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(pnlTipoTitulo, gridBagConstraints);

        chkExibirFiltros.setText("Exibir Filtros");
        // Toggling this checkbox runs chkExibirFiltrosActionPerformed, which reacts to the filter
        // panels' visibility.
        chkExibirFiltros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExibirFiltrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        contatoPanel8.add(chkExibirFiltros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // This date/type strip goes in row 2 of the main grid and spans 3 columns.
        add(contatoPanel8, gridBagConstraints);

        contatoPanel9.setMinimumSize(new Dimension(500, 49));
        contatoPanel9.setPreferredSize(new Dimension(500, 49));

        // "ACCESS" 0 on the company and registration-date header fields, unlike the 1 on the
        // editable filters.
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel9.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A 100 px left inset separates the registration date from the identifier, which spans
        // columns 0 to 7.
        gridBagConstraints.insets = new Insets(0, 100, 3, 3);
        contatoPanel9.add(txtDataCadastro, gridBagConstraints);

        // The identifier is read-only here, so the user never types it.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The header panel takes cell (0,0) of the main grid, the top-left corner.
        add(contatoPanel9, gridBagConstraints);

        // Font style 0 is Font.PLAIN. The 36 pt size and 200x65 box make the four amount fields
        // readable at a distance.
        txtValorTotal.setFont(new Font("Tahoma", 0, 36));
        txtValorTotal.setMinimumSize(new Dimension(200, 65));
        txtValorTotal.setPreferredSize(new Dimension(200, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtValorTotal, gridBagConstraints);

        txtTroco.setFont(new Font("Tahoma", 0, 36));
        txtTroco.setMinimumSize(new Dimension(200, 65));
        txtTroco.setPreferredSize(new Dimension(200, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtTroco, gridBagConstraints);

        txtRecebido.setFont(new Font("Tahoma", 0, 36));
        txtRecebido.setMinimumSize(new Dimension(200, 65));
        txtRecebido.setPreferredSize(new Dimension(200, 65));
        // Leaving the received-amount field runs its handler. Only Recebido and the
        // settled-received field react to focus loss, while total and change have no listener
        // here.
        txtRecebido.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtRecebidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtRecebido, gridBagConstraints);

        lblValorBaixas.setText("Valor Baixas");
        lblValorBaixas.setFont(new Font("Tahoma", 0, 36));
        // No gridx or gridy is set, so the RELATIVE defaults place this label in the row after the
        // previously added component.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorBaixas, gridBagConstraints);

        lblValorRecebido.setText("Recebido Inf.");
        lblValorRecebido.setFont(new Font("Tahoma", 0, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorRecebido, gridBagConstraints);

        lblValorTroco.setText("Troco");
        lblValorTroco.setFont(new Font("Tahoma", 0, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorTroco, gridBagConstraints);

        lblValorRecebido1.setText("Recebido");
        lblValorRecebido1.setFont(new Font("Tahoma", 0, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorRecebido1, gridBagConstraints);

        txtVrRecebidoBaixas.setFont(new Font("Tahoma", 0, 36));
        txtVrRecebidoBaixas.setMinimumSize(new Dimension(200, 65));
        txtVrRecebidoBaixas.setPreferredSize(new Dimension(200, 65));
        txtVrRecebidoBaixas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtVrRecebidoBaixasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtVrRecebidoBaixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // gridheight 5 lets the large amount panel span the rows beside the header in column 1.
        gridBagConstraints.gridheight = 5;
        add(contatoPanel2, gridBagConstraints);

        // contatoPanel12 is added at row 10 across 3 columns with horizontal fill. No children are
        // added to it in this method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel12, gridBagConstraints);

        // The vertical split shows the list and tabs on top and the detail tabs below. The divider
        // starts 350 px from the top.
        contatoSplitPane2.setDividerLocation(350);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // One-touch arrows let the user collapse either side in one click.
        contatoSplitPane2.setOneTouchExpandable(true);

        // The left pane (payment-method list) starts 170 px wide, with a 7 px divider.
        contatoSplitPane1.setDividerLocation(170);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setMaximumSize(new Dimension(32767, 400));
        contatoSplitPane1.setMinimumSize(new Dimension(1170, 280));
        contatoSplitPane1.setOneTouchExpandable(true);
        contatoSplitPane1.setPreferredSize(new Dimension(1170, 280));

        contatoPanel6.setMinimumSize(new Dimension(104, 21));
        contatoPanel6.setPreferredSize(new Dimension(104, 21));

        jScrollPane3.setMaximumSize(new Dimension(120, 23));
        jScrollPane3.setMinimumSize(new Dimension(100, 18));
        jScrollPane3.setPreferredSize(new Dimension(100, 18));

        // The selection listener also fires while a selection is still adjusting, so the handler
        // may run several times for one click.
        listFormasPagamento.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listFormasPagamentoValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(listFormasPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 12;
        // gridheight 15 and gridwidth 12 with BOTH fill let the list's scroll pane grow to fill
        // contatoPanel6.
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel6);

        // Placeholder model: four rows of nulls under generic "Title n" headers. Any real column
        // layout has to replace this whole model.
        tblTitulos.setModel(new DefaultTableModel(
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
        // Only mouse clicks are handled on the titles table. Keyboard row changes do not reach
        // tblTitulosMouseClicked.
        tblTitulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblTitulosMouseClicked(evt);
            }
        });
        jScrollPane4.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlBaixaTitulo.add(jScrollPane4, gridBagConstraints);

        // Tab order in contatoTabbedPane1 is Títulos, Pagamento, Lançamentos, Observação.
        // Index-based access depends on this order.
        contatoTabbedPane1.addTab("T\u00c3\u00adtulos", pnlBaixaTitulo);

        // The payment scroll pane has a fixed minimum of 167x297 inside pnlComplementoBaixa.
        pnlPagamento.setMinimumSize(new Dimension(167, 297));
        pnlPagamento.setPreferredSize(new Dimension(167, 297));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlComplementoBaixa.add(pnlPagamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Pagamento", pnlComplementoBaixa);

        // The journal entries table gets the same four-row null placeholder model.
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
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancamentos.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Lan\u00c3\u00a7amentos Cont\u00c3\u00a1beis", pnlLancamentos);

        // 20 columns by 5 rows only set the text area's preferred size. The scroll pane handles
        // larger text.
        txtObsGrupo.setColumns(20);
        txtObsGrupo.setRows(5);
        jScrollPane7.setViewportView(txtObsGrupo);

        contatoTabbedPane1.addTab("Observa\u00c3\u00a7\u00c3\u00a3o", jScrollPane7);

        // The right side of the horizontal split holds the tabs. The left holds the payment-method
        // list.
        contatoSplitPane1.setRightComponent(contatoTabbedPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        // gridheight 18 with BOTH fill makes the horizontal split fill contatoPanel15.
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel15.add(contatoSplitPane1, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel15);

        // Tabs are drawn on the left edge of the lower tab pane.
        contatoTabbedPane2.setTabPlacement(SwingConstants.LEFT);
        // A 100 px minimum height keeps the lower tabs from collapsing entirely when the vertical
        // divider is dragged down.
        contatoTabbedPane2.setMinimumSize(new Dimension(168, 100));

        jScrollPane5.setMaximumSize(new Dimension(32767, 200));
        jScrollPane5.setMinimumSize(new Dimension(23, 200));
        jScrollPane5.setPreferredSize(new Dimension(452, 200));

        // The payment summary table also starts with the placeholder model.
        tblValFormasPag.setModel(new DefaultTableModel(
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
        tblValFormasPag.setMinimumSize(new Dimension(300, 100));
        // The viewport prefers 450x100, while the table itself prefers 300x100.
        tblValFormasPag.setPreferredScrollableViewportSize(new Dimension(450, 100));
        tblValFormasPag.setPreferredSize(new Dimension(300, 100));
        jScrollPane5.setViewportView(tblValFormasPag);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel13.add(jScrollPane5, gridBagConstraints);

        // Lower tab order is Resumo, Origem Título, Outros Valores, Observação.
        contatoTabbedPane2.addTab("Resumo", contatoPanel13);

        jScrollPane6.setMaximumSize(new Dimension(32767, 200));
        jScrollPane6.setMinimumSize(new Dimension(23, 200));
        jScrollPane6.setPreferredSize(new Dimension(452, 200));

        // The title origin table starts with the same placeholder model.
        tblOrigemTitulo.setModel(new DefaultTableModel(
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
        tblOrigemTitulo.setMinimumSize(new Dimension(300, 100));
        tblOrigemTitulo.setPreferredScrollableViewportSize(new Dimension(450, 100));
        tblOrigemTitulo.setPreferredSize(new Dimension(300, 100));
        jScrollPane6.setViewportView(tblOrigemTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel14.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane2.addTab("Origem T\u00c3\u00adtulo", contatoPanel14);

        // Integer.MAX_VALUE width leaves width unbounded. Height is capped at 90.
        contatoPanel10.setMaximumSize(new Dimension(Integer.MAX_VALUE, 90));
        contatoPanel10.setMinimumSize(new Dimension(23, 60));
        contatoPanel10.setPreferredSize(new Dimension(23, 60));

        scrollOutrosCampos.setMaximumSize(new Dimension(32767, 100));
        scrollOutrosCampos.setMinimumSize(new Dimension(23, 100));
        scrollOutrosCampos.setPreferredSize(new Dimension(452, 100));

        // The other-values table gets the placeholder model as well.
        tblOutrasInfTitulo.setModel(new DefaultTableModel(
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
        scrollOutrosCampos.setViewportView(tblOutrasInfTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(scrollOutrosCampos, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros Valores", contatoPanel10);

        txtObsBaixa.setColumns(20);
        txtObsBaixa.setRows(5);
        // A CaretListener fires on every caret move, including clicks and arrow keys, not just
        // text edits.
        txtObsBaixa.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtObsBaixaCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtObsBaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Observa\u00c3\u00a7\u00c3\u00a3o", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The lower tab pane is at row 4 of contatoPanel16 with BOTH fill and takes the whole
        // panel.
        contatoPanel16.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights of 1.0 in both directions give the split pane all spare space in the main grid,
        // so it grows with the window.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoSplitPane2, gridBagConstraints);

        contatoPanel11.setMinimumSize(new Dimension(1050, 100));
        contatoPanel11.setPreferredSize(new Dimension(1050, 100));

        pnlTotalizadores.setBorder(BorderFactory.createTitledBorder(""));
        // Height is capped at 62 while width is unbounded.
        pnlTotalizadores.setMaximumSize(new Dimension(Integer.MAX_VALUE, 62));
        pnlTotalizadores.setMinimumSize(new Dimension(1095, 100));
        pnlTotalizadores.setPreferredSize(new Dimension(1095, 100));

        contatoLabel2.setText("Total Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Total Desc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Total At. Monet.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Total Des. B. Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Total Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Total Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the fine total (column 9, the last) absorbs the leftover width so the
        // other totals stay packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalMulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalDespBancariaPag, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalAtMonetaria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalDesconto, gridBagConstraints);

        // Font style 1 is Font.BOLD. Titles, settlements and operation totals are emphasized with
        // bold 13 pt.
        txtTotalBaixas.setFont(new Font("Tahoma", 1, 13));
        txtTotalBaixas.setMinimumSize(new Dimension(100, 25));
        txtTotalBaixas.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalBaixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalJuros, gridBagConstraints);

        contatoLabel8.setText("Total Opera\u00c3\u00a7\u00c3\u00a3o");
        contatoLabel8.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel8, gridBagConstraints);

        txtTotalOperacao.setFont(new Font("Tahoma", 1, 13));
        txtTotalOperacao.setMinimumSize(new Dimension(100, 25));
        txtTotalOperacao.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalContrib, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalCofins, gridBagConstraints);

        lblTodosTotalCofins.setText("Total Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblTodosTotalCofins, gridBagConstraints);

        contatoLabel10.setText("Total Cont. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Total T\u00c3\u00adtulos");
        contatoLabel11.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel11, gridBagConstraints);

        txtTotalTitulos.setFont(new Font("Tahoma", 1, 13));
        txtTotalTitulos.setMinimumSize(new Dimension(100, 25));
        txtTotalTitulos.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalTitulos, gridBagConstraints);

        contatoLabel13.setText("Total Baixas");
        contatoLabel13.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalDespBancariaRec, gridBagConstraints);

        contatoLabel14.setText("Total Des. B. Rec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel14, gridBagConstraints);

        contatoLabel29.setText("Total Abat.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalAbatimento, gridBagConstraints);

        contatoLabel30.setText("Total IOF Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalIofPagamento, gridBagConstraints);

        contatoLabel31.setText("Total IOF Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on this field pushes extra height below row 4, keeping the totals at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalIofRecebimento, gridBagConstraints);

        contatoLabel12.setText("Total IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalIR, gridBagConstraints);

        contatoLabel33.setText("Total Tx. Cart\u00c3\u00b3rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalCartao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The totals grid fills horizontally at column 1 of contatoPanel11, to the right of the
        // calculation-mode radios.
        contatoPanel11.add(pnlTotalizadores, gridBagConstraints);

        pnlTipoTotalizadores.setMaximumSize(new Dimension(Integer.MAX_VALUE, 65));
        pnlTipoTotalizadores.setMinimumSize(new Dimension(120, 68));
        pnlTipoTotalizadores.setPreferredSize(new Dimension(120, 658));

        // Both calculation-mode radios share groupTipoFiltro, so exactly one of them drives the
        // totals once selected.
        groupTipoFiltro.add(rdbCalcularSelecionados);
        rdbCalcularSelecionados.setText("Selecionados");
        // Choosing "Selecionados" runs its handler so the totals can be recomputed for the
        // selected rows only.
        rdbCalcularSelecionados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbCalcularSelecionadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTotalizadores.add(rdbCalcularSelecionados, gridBagConstraints);

        groupTipoFiltro.add(rdbCalcularTodos);
        rdbCalcularTodos.setSelected(true);
        rdbCalcularTodos.setText("Todos");
        rdbCalcularTodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbCalcularTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTotalizadores.add(rdbCalcularTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The mode radios occupy column 0 of contatoPanel11, to the left of the totals grid.
        contatoPanel11.add(pnlTipoTotalizadores, gridBagConstraints);

        // The totals bar goes in row 11, below the split pane at row 9, and spans both columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel11, gridBagConstraints);

        // contatoPanel17 repeats the four large amounts (settlements, received info, received,
        // change) in bold 13 pt, in the same column order 0 to 3.
        contatoLabel17.setText("Vr Baixas");
        contatoLabel17.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel17, gridBagConstraints);

        txtValorTotal1.setFont(new Font("Tahoma", 1, 13));
        txtValorTotal1.setMinimumSize(new Dimension(100, 25));
        txtValorTotal1.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtValorTotal1, gridBagConstraints);

        txtVrRecebidoBaixas1.setFont(new Font("Tahoma", 1, 13));
        txtVrRecebidoBaixas1.setMinimumSize(new Dimension(100, 25));
        txtVrRecebidoBaixas1.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtVrRecebidoBaixas1, gridBagConstraints);

        contatoLabel18.setText("Recebido Inf.");
        contatoLabel18.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel18, gridBagConstraints);

        txtRecebido1.setFont(new Font("Tahoma", 1, 13));
        txtRecebido1.setMinimumSize(new Dimension(100, 25));
        txtRecebido1.setPreferredSize(new Dimension(100, 25));
        // Only the received copy has a focus listener here, matching txtRecebido in the large
        // panel.
        txtRecebido1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtRecebido1FocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtRecebido1, gridBagConstraints);

        contatoLabel19.setText("Recebido");
        contatoLabel19.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel19, gridBagConstraints);

        txtTroco1.setFont(new Font("Tahoma", 1, 13));
        txtTroco1.setMinimumSize(new Dimension(100, 25));
        txtTroco1.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtTroco1, gridBagConstraints);

        contatoLabel21.setText("Troco");
        contatoLabel21.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel21, gridBagConstraints);

        // contatoPanel17 is added at (1,0) with gridheight 5, the same cell and span already given
        // to contatoPanel2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 5;
        add(contatoPanel17, gridBagConstraints);
    }
}
