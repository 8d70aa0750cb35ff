/*
 * Modal dialog that lets the user choose, per item and per grade, how much of an order's
 * pre-faturamento goes into a partial billing, and then hands the edited pre-faturamento back to
 * the caller. showPedidos builds the dialog, blocks while it is visible, and returns the
 * preFaturamentoPed field, which is null when the user cancels or leaves every grade at zero.
 * Selecting a row in the item table loads that item's grade list into the grade table on the
 * right. Changing the natureza, the two checkboxes or pressing the stock button each write
 * straight into the item objects behind the table. On confirm, the grade quantities are checked
 * against what the order's other pre-faturamentos already bill, then summed into each item's
 * total. The alterarProduto flag chosen at construction switches the item table model and turns
 * off that validation.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPed;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.deprecated.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.manutencaositpedidos.model.GradeItemFaturamentoParcialColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.GradeItemFaturamentoParcialTableModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ItemFaturamentoAlterarProdutoColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ItemFaturamentoAlterarProdutolTableModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ItemFaturamentoParcialColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ItemFaturamentoParcialTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemFaturamentoParcialPanel extends JDialog implements ActionListener {

    /**
     * Logger for failures in the service lookups, so they are recorded as well as shown to the
     * user.
     */
    @SuppressWarnings("PMD.LongVariable")
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Both input and result: set from the constructor argument, possibly replaced by null on
     * cancel or on an empty confirm, and returned as is by showPedidos.
     */
    PreFaturamentoPed preFaturamentoPed = null;
    /**
     * Mode switch fixed at construction: true selects the alter-product table with its button
     * column and skips the quantity and modelo fiscal checks in validarGrades.
     */
    Boolean alterarProduto = false;

    /**
     * Cria o dialogo de faturamento parcial dos itens do pre-faturamento.
     *
     * @param parent
     * @param modal
     * @param preFaturamento
     * @param alterarProduto
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public ItemFaturamentoParcialPanel(Frame parent, boolean modal, PreFaturamentoPed preFaturamento, Boolean alterarProduto) {
        // The steps below run in order because each depends on the one before. preFaturamentoPed
        // must be set before pedidoToScreen, whose combo selection can trigger
        // setarNaturezaOperacaoPreFaturamento on it. The tables must exist before the checkboxes
        // are ticked, because their item listeners loop over the table rows.
        super(parent, modal);
        initComponents();
        this.preFaturamentoPed = preFaturamento;
        this.alterarProduto = alterarProduto;
        afterShow();
        // The order is reached through the pre-faturamento's expedição; the chain is expected to
        // be non-null.
        pedidoToScreen(preFaturamento.getExpedicao().getPedido());
        /*Carregar no itens de pre faturamento*/
        initTables(preFaturamento.getPreFaturamentoPedItem());
        // Ticking a checkbox fires its item listener, which copies both flags to every loaded
        // item. Between these two lines the items briefly carry the unticked stock flag, until the
        // second line runs.
        chcGerarFinanceiro.setSelected(true);
        chcMovimentarEstoque.setSelected(true);
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
        // Closing the window is a cancel.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window goes through the same path as the Cancel button, so the
                // caller gets null rather than a half-edited pre-faturamento.
                cancelarTransacao();
            }
        });
        // The order header is shown for reference only; everything the user edits lives in the
        // combo, the checkboxes and the two tables.
        this.pnlInfPedido.setEnabled(false);
        this.pnlInfPedido.setReadOnly();
        // This checkbox has no listener logic; its state is read only once, in setarQtdeItem, when
        // the user confirms.
        chcCentroEstoqueNatOperacao.setSelected(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        pnlInfPedido = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        pnlPessoa = new ContatoPanel();
        txtNomeFornecedor = new ContatoTextField();
        lblFornecedor = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        lblDataPrevisaoFaturamento = new ContatoLabel();
        txtDataPrevisaoFaturamento = new ContatoDateTextField();
        lblNumPedido = new ContatoLabel();
        txtNumPedido = new ContatoTextField();
        lblDataSaida = new ContatoLabel();
        txtDataSaida = new ContatoDateTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblCodigo = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtCodPedido = new ContatoLongTextField();
        contatoLabel8 = new ContatoLabel();
        txtNrSequencial = new ContatoIntegerTextField();
        lblFornecedor1 = new ContatoLabel();
        txtNaturezaOperacao = new ContatoTextField();
        txtIdPedido = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        // The item table comes from createTable so that its renderer can highlight fully billed
        // items.
        tblItens = tblItens = createTable();
        jScrollPane2 = new JScrollPane();
        tblGrades = new ContatoTable();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnRemover = new ContatoButton();
        chcGerarFinanceiro = new ContatoCheckBox();
        chcMovimentarEstoque = new ContatoCheckBox();
        btnCarregarEstoque = new ContatoButton();
        chcCentroEstoqueNatOperacao = new ContatoCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(125, 25));
        btnConfirmar.setPreferredSize(new Dimension(125, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(105, 20));
        btnCancelar.setMinimumSize(new Dimension(125, 25));
        btnCancelar.setPreferredSize(new Dimension(125, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The button bar spans the same 69 grid columns as the item table (54) plus the grade
        // table (15).
        gridBagConstraints.gridwidth = 69;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        pnlInfPedido.setBorder(BorderFactory.createTitledBorder("Informações do Pedido"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInfPedido.add(contatoPanel3, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblFornecedor.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlInfPedido.add(pnlPessoa, gridBagConstraints);

        lblDataPrevisaoFaturamento.setText("Prev. Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataPrevisaoFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataPrevisaoFaturamento, gridBagConstraints);

        lblNumPedido.setText("Número Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblNumPedido, gridBagConstraints);

        txtNumPedido.setToolTipText("Informe o número do pedido do cliente");
        txtNumPedido.setMinimumSize(new Dimension(150, 18));
        txtNumPedido.setPreferredSize(new Dimension(150, 18));
        // Limits the customer's order number field to a fixed number of characters, here 20.
        txtNumPedido.setDocument(new FixedLengthDocument(20));
        txtNumPedido.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNumPedidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtNumPedido, gridBagConstraints);

        lblDataSaida.setText("Data Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataSaida, gridBagConstraints);

        txtDataSaida.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataSaida, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlInfPedido.add(contatoPanel11, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlInfPedido.add(lblCodigo, gridBagConstraints);

        contatoLabel7.setText("Código do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInfPedido.add(contatoLabel7, gridBagConstraints);

        txtCodPedido.setToolTipText("Código do Pedido");
        txtCodPedido.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInfPedido.add(txtCodPedido, gridBagConstraints);

        contatoLabel8.setText("Nr. Sequencial do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 40);
        pnlInfPedido.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInfPedido.add(txtNrSequencial, gridBagConstraints);

        lblFornecedor1.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlInfPedido.add(lblFornecedor1, gridBagConstraints);

        txtNaturezaOperacao.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        pnlInfPedido.add(txtNaturezaOperacao, gridBagConstraints);

        txtIdPedido.setToolTipText("Código do Pedido");
        txtCodPedido.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInfPedido.add(txtIdPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        getContentPane().add(pnlInfPedido, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(752, 252));
        jScrollPane1.setPreferredSize(new Dimension(752, 252));
        // Placeholder model only; initTables replaces both the model and the column model of this
        // table.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblItens.setMinimumSize(new Dimension(600, 400));
        tblItens.setPreferredScrollableViewportSize(new Dimension(600, 400));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 54;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(180, 252));
        jScrollPane2.setPreferredSize(new Dimension(180, 252));
        // Placeholder model, replaced in initTables by the grade model, which starts with an empty
        // list.
        tblGrades.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblGrades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 54;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the grade pane takes the extra space, so on resize the item table keeps its fixed
        // size and the grade table grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        cmbNaturezaOperacao.setMinimumSize(new Dimension(300, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(300, 20));
        cmbNaturezaOperacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbNaturezaOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel2.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        chcGerarFinanceiro.setText("Gerar Financeiro");
        chcGerarFinanceiro.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcGerarFinanceiroItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(chcGerarFinanceiro, gridBagConstraints);

        chcMovimentarEstoque.setText("Movimentar estoque");
        chcMovimentarEstoque.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcMovimentarEstoqueItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(chcMovimentarEstoque, gridBagConstraints);

        btnCarregarEstoque.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCarregarEstoque.setText("Carregar Etoque");
        btnCarregarEstoque.setMinimumSize(new Dimension(135, 20));
        btnCarregarEstoque.setPreferredSize(new Dimension(135, 20));
        btnCarregarEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel1.add(btnCarregarEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 54;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        chcCentroEstoqueNatOperacao.setText("Respeitar Centro de Estoque da Natureza de Operação");
        chcCentroEstoqueNatOperacao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcCentroEstoqueNatOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(chcCentroEstoqueNatOperacao, gridBagConstraints);

        // pack gives the dialog its preferred size, which showPedidos then overrides with the
        // maximum size on screen.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtNumPedidoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNumPedidoFocusLost
    }//GEN-LAST:event_txtNumPedidoFocusLost

    /**
     * Any change to the combo selection, including a programmatic one, reassigns the natureza and
     * recomputes the modelo fiscal of every item.
     */
    private void cmbNaturezaOperacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbNaturezaOperacaoActionPerformed
        setarNaturezaOperacaoPreFaturamento();
    }//GEN-LAST:event_cmbNaturezaOperacaoActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void chcCentroEstoqueNatOperacaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcCentroEstoqueNatOperacaoItemStateChanged
    }//GEN-LAST:event_chcCentroEstoqueNatOperacaoItemStateChanged

    private void chcGerarFinanceiroItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcGerarFinanceiroItemStateChanged
        // Both checkbox handlers re-send both flags, so whichever box changed, items always end up
        // holding the current state of the pair.
        chcGerarFinanceiroItemStateChanged();
    }//GEN-LAST:event_chcGerarFinanceiroItemStateChanged

    private void chcMovimentarEstoqueItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcMovimentarEstoqueItemStateChanged
        chcMovimentarEstoqueItemStateChanged();
    }//GEN-LAST:event_chcMovimentarEstoqueItemStateChanged

    private void btnCarregarEstoqueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCarregarEstoqueActionPerformed
        btnCarregarEstoqueActionPerformed();
    }//GEN-LAST:event_btnCarregarEstoqueActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCancelar;
    private ContatoButton btnCarregarEstoque;
    private ContatoButton btnConfirmar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcCentroEstoqueNatOperacao;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chcMovimentarEstoque;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    protected ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataPrevisaoFaturamento;
    private ContatoLabel lblDataSaida;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblFornecedor1;
    private ContatoLabel lblNumPedido;
    private ContatoPanel pnlInfPedido;
    protected ContatoPanel pnlPessoa;
    private ContatoTable tblGrades;
    private ContatoTable tblItens;
    private ContatoLongTextField txtCodPedido;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoDateTextField txtDataSaida;
    private ContatoLongTextField txtIdPedido;
    protected ContatoTextField txtNaturezaOperacao;
    protected ContatoTextField txtNomeFornecedor;
    private ContatoIntegerTextField txtNrSequencial;
    private ContatoTextField txtNumPedido;
    // End of variables declaration//GEN-END:variables

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only Confirm and Cancel are routed through this listener; the other buttons, the
        // checkboxes and the combo have their own anonymous listeners in initComponents.
        if (e.getSource().equals(this.btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(this.btnCancelar)) {
            cancelarTransacao();
        }
    }

    /**
     * When validation fails the dialog stays open so the user can correct the grades.
     * setarQtdeItem may still clear the result when every grade is zero, and the dialog closes in
     * that case too.
     */
    private void confirmarTransacao() {
        if (validarGrades()) {
            setarQtdeItem();
            dispose();
        }
    }

    /**
     * Seta o pedido na tela que devera ser faturado.
     *
     * @param preFaturamento
     * @param alterarProduto
     * @return
     */
    @SuppressWarnings("deprecation")
    public static PreFaturamentoPed showPedidos(PreFaturamentoPed preFaturamento, Boolean alterarProduto) {
        // The owner is a fresh, never-shown JFrame. Because the dialog is modal, setVisible blocks
        // until dispose, so the return line reads the field only after Confirm, Cancel or closing
        // has finished.
        ItemFaturamentoParcialPanel cc = new ItemFaturamentoParcialPanel(new JFrame(), true, preFaturamento, alterarProduto);
        // Sizing is applied after the constructor's pack, so the dialog opens at the main frame's
        // maximum on-screen size and centered on the screen.
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        return cc.preFaturamentoPed;
    }

    /**
     * Fills the read-only header from the order. It expects the order to have a billing unit with
     * a client and person, and a natureza, since none of these is null-checked.
     */
    private void pedidoToScreen(Pedido pedido) {
        this.txtIdPedido.setLong(pedido.getIdentificador());
        this.txtCodPedido.setLong(pedido.getCodigoPedido());
        this.txtNumPedido.setText(pedido.getNrPedidoCliente());
        this.txtDataEmissao.setCurrentDate(pedido.getDataEmissao());
        this.txtDataSaida.setCurrentDate(pedido.getDataPrevisaoSaida());
        this.txtDataPrevisaoFaturamento.setCurrentDate(pedido.getDataPrevisaoFat());
        this.txtNomeFornecedor.setText(pedido.getUnidadeFatCliente().getCliente().getPessoa().getNome());
        this.txtNaturezaOperacao.setText(pedido.getNaturezaOperacao().getDescricao());
        // On a standard JComboBox, setSelectedItem fires an action event, which runs
        // cmbNaturezaOperacaoActionPerformed. That pushes the order's natureza and matching
        // modelos fiscais onto every item at load time.
        this.cmbNaturezaOperacao.setSelectedItem(pedido.getNaturezaOperacao());
    }

    private void initTables(List<PreFaturamentoPedItem> itens) {
        // Normal mode uses the partial-billing models. Alter-product mode uses its own models plus
        // a button column, and the table model itself must implement ContatoButtonColumnListener
        // because of the cast.
        if (!alterarProduto) {
            tblItens.setModel(new ItemFaturamentoParcialTableModel(itens));
            tblItens.setColumnModel(new ItemFaturamentoParcialColumnModel());
        } else {
            tblItens.setModel(new ItemFaturamentoAlterarProdutolTableModel(itens));
            tblItens.setColumnModel(new ItemFaturamentoAlterarProdutoColumnModel());
            // Column index 4 of the alter-product column model is rendered as an "Alterar" button
            // whose clicks reach the table model.
            ContatoButtonColumn bt = new ContatoButtonColumn(tblItens, 4, "Alterar");
            bt.setButtonColumnListener((ContatoButtonColumnListener) tblItens.getModel());
        }

        tblItens.setReadWrite();
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The table reports the selected object for the current selection; with nothing
                // selected it is null and the grade table is left as it was.
                PreFaturamentoPedItem h = (PreFaturamentoPedItem) tblItens.getSelectedObject();
                if (h != null) {
                    List grades = h.getPreFaturamentoPedItemGrade();
                    if (grades != null) {
                        // Each selection change feeds the selected item's own grade list into the
                        // grade table, so the grade quantities the user types are the ones
                        // validarGrades and setarQtdeItem later sum.
                        tblGrades.addRows(grades, false);
                    }
                }
            }
        });
        // These two flags are set on the item table only; the grade table keeps the defaults of
        // ContatoTable.
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
        // The grade table starts empty and is filled only when an item row is selected.
        tblGrades.setModel(new GradeItemFaturamentoParcialTableModel(new ArrayList<>()));
        tblGrades.setColumnModel(new GradeItemFaturamentoParcialColumnModel());
        tblGrades.setReadWrite();
    }

    /**
     * Valida se a quantidade do item foi preenchido.
     */
    private boolean validarGrades() {
        // Checks run only in normal mode and stop at the first bad item with an error dialog. They
        // walk the pre-faturamento's own item list, whereas setarQtdeItem walks the rows still in
        // the table.
        if (!alterarProduto) {
            Pedido pedido = this.preFaturamentoPed.getExpedicao().getPedido();
            Double qtde;
            Double qtdeFaturada;
            for (PreFaturamentoPedItem item : this.preFaturamentoPed.getPreFaturamentoPedItem()) {
                qtde = 0.0;
                for (PreFaturamentoPedItemGrade grade : item.getPreFaturamentoPedItemGrade()) {
                    // Each grade quantity is added as a Double, so every grade is expected to
                    // carry a non-null quantity.
                    qtde += grade.getQuantidade();
                }
                qtdeFaturada = getQuantidadeFatuarada(pedido, item);

                // The item's total caps the new grades plus what is already billed. Example: total
                // 10, grades 4 + 3 = 7, already billed 5 gives 10 < 12, so the item is rejected.
                // With billed 3 the sum is 10, which is not above 10, so it passes.
                if (item.getQuantidadeTotal() < qtde + qtdeFaturada) {
                    DialogsHelper.showError(
                            "A quantidade das grades + quantidade faturada não pode ser superior a quantidade dos itens.  "
                                    + "Verifique o produto: " + item.getItemPedido().getProduto().getIdentificador() + " - " + item.getItemPedido().getProduto().getNome());
                    return false;
                }

                // A missing modelo fiscal can result from getModeloFiscal returning null after a
                // lookup error when the natureza changed.
                if (item.getModeloFiscal() == null) {
                    DialogsHelper.showError(
                            "Informe o modelo fiscal para todos os itens.  "
                                    + "Verifique o produto: " + item.getItemPedido().getProduto().getIdentificador() + " - " + item.getItemPedido().getProduto().getNome());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sums quantidadeTotal over every pre-faturamento item, across all of the order's expedições,
     * that points to the same pedido item by equals. Expedições without a pre-faturamento add
     * nothing. Example: two expedições billing 3 and 2 of the item return 5.0. Also called from
     * the item table's renderer on every paint.
     */
    private Double getQuantidadeFatuarada(Pedido pedido, PreFaturamentoPedItem vo) {
        Double qtde = 0.0;
        for (Expedicao e : pedido.getExpedicao()) {
            if (e.getPreFaturamentoPed() != null) {
                for (PreFaturamentoPedItem item : e.getPreFaturamentoPed().getPreFaturamentoPedItem()) {
                    if (item.getItemPedido().equals(vo.getItemPedido())) {
                        qtde += item.getQuantidadeTotal();
                    }
                }

            }
        }
        return qtde;
    }

    /**
     * Cancela o dialogo.
     */
    private void cancelarTransacao() {
        // A null result is how showPedidos tells its caller that nothing should be billed.
        this.preFaturamentoPed = null;
        dispose();
    }

    /**
     * Seta a qtde na própria lista de item da expedição.
     */
    private void setarQtdeItem() {
        // The checkbox state is copied onto the pre-faturamento only here, so toggling it has no
        // effect unless the user confirms.
        this.preFaturamentoPed.setRespeitarCentroEstoqueNaturezaOperacao(this.chcCentroEstoqueNatOperacao.isSelectedFlag());
        List<PreFaturamentoPedItem> itens = new ArrayList<PreFaturamentoPedItem>();
        for (Object o : tblItens.getObjects()) {
            PreFaturamentoPedItem item = (PreFaturamentoPedItem) o;
            Double qtde = 0.0;
            // Each item's new total is the sum of its grade quantities, replacing the total it
            // came in with. Example: grades 2 and 3 set quantidadeTotal to 5.0.
            for (PreFaturamentoPedItemGrade grade : item.getPreFaturamentoPedItemGrade()) {
                qtde = qtde + grade.getQuantidade();
            }
            // Items whose grades sum to zero are dropped, as are rows removed from the table. The
            // pre-faturamento ends up with only the items actually being billed.
            if (qtde.doubleValue() > 0) {
                item.setQuantidadeTotal(qtde);
                itens.add(item);
            }
        }
        if (!itens.isEmpty()) {
            this.preFaturamentoPed.setPreFaturamentoPedItem(itens);
        } else {
            // When nothing was entered, the user is told and the result is cleared.
            // confirmarTransacao still disposes, so the caller sees the same null as a cancel.
            DialogsHelper.showInfo("Nenhum item informado para ser faturado!");
            this.preFaturamentoPed = null;
        }
    }

    private void afterShow() {
        List lista = null;
        try {
            /*carregar naturezas no combo*/
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        // On a lookup error or an empty list the combo keeps its original model, so no natureza
        // can be picked and btnCarregarEstoqueActionPerformed returns early.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
        }
    }

    private void setarNaturezaOperacaoPreFaturamento() {
        if (cmbNaturezaOperacao.getSelectedItem() != null) {
            // The header's natureza is set before the loop because getModeloFiscal reads it back
            // through each item's own pre-faturamento reference.
            preFaturamentoPed.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
            for (PreFaturamentoPedItem p : preFaturamentoPed.getPreFaturamentoPedItem()) {
                p.setModeloFiscal(getModeloFiscal(p));
            }
        }
        // Repaint runs even when nothing is selected, so the item table always reflects the
        // current item state.
        tblItens.repaint();
    }

    private ModeloFiscal getModeloFiscal(PreFaturamentoPedItem de) {
        try {
            // Picks the modelo fiscal from the product, the order's billing unit, the natureza and
            // the logged company. Any exception is logged and shown, and null is returned; the
            // item then carries no modelo fiscal and validarGrades rejects it in normal mode.
            HelperModeloFiscal service = (HelperModeloFiscal) Context.get(HelperModeloFiscal.class);
            return service.getFirst(
                    de.getItemPedido().getProduto(),
                    de.getItemPedido().getPedido().getUnidadeFatCliente(),
                    de.getPreFaturamentoPed().getNaturezaOperacao(),
                    StaticObjects.getLogedEmpresa());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * Tabela de itens que destaca em amarelo os itens nao selecionados cuja
     * quantidade ja foi totalmente faturada.
     */
    private ContatoTable createTable() {
        // Item table whose renderer reads each row's pre-faturamento item to decide the row
        // colour.
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                // Renderer rows are view indices; converting to the model index keeps the right
                // item when the table is sorted.
                int aux = convertRowIndexToModel(row);
                PreFaturamentoPedItem m = (PreFaturamentoPedItem) getObject(aux);
                // Selected rows are left alone so the selection colours stay visible.
                if ((m != null) && (!isLineSelected(row))) {

                    Double qtde = m.getQuantidadeTotal();
                    Double qtdeFat = getQuantidadeFatuarada(
                            m.getPreFaturamentoPed().getExpedicao().getPedido(), m);

                    // A row turns yellow when the item's quantity is already covered by billed
                    // quantity. Example: total 5 with 5 billed elsewhere (5 <= 5) is highlighted;
                    // total 5 with 4 billed is not.
                    if (qtde.doubleValue() <= qtdeFat.doubleValue()) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Compares view row indices on both sides, since getSelectedRows also returns view
            // indices.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private void btnRemoverActionPerformed() {
        // Removes the selected item rows from the table, so setarQtdeItem no longer sees them and
        // they drop out of the result.
        tblItens.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void chcGerarFinanceiroItemStateChanged() {
        setEstoqueFinanceiro(chcGerarFinanceiro.isSelectedFlag(), chcMovimentarEstoque.isSelectedFlag());
    }

    private void chcMovimentarEstoqueItemStateChanged() {
        setEstoqueFinanceiro(chcGerarFinanceiro.isSelectedFlag(), chcMovimentarEstoque.isSelectedFlag());
    }

    /**
     * The flags come from isSelectedFlag as Short values and are written to every row currently in
     * the item table.
     */
    private void setEstoqueFinanceiro(Short gerarFinanceiro, Short gerarEstoque) {
        for (Object o : tblItens.getObjects()) {
            PreFaturamentoPedItem pf = (PreFaturamentoPedItem) o;
            pf.setGerarFinanceiro(gerarFinanceiro);
            pf.setMovimentarEstoque(gerarEstoque);
        }
        tblItens.repaint();
    }

    private void btnCarregarEstoqueActionPerformed() {
        // Without a selected natureza no stock centre can be chosen, so nothing is loaded.
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat == null) {
            return;
        }
        getEstoque(nat);
        tblItens.repaint();
    }

    private CentroEstoque getCentroEstoque(Produto produto, NaturezaOperacao nat, UnidadeFatCliente unid) {
        // Asks the stock-centre helper bean for the centre to use, based on the stock options,
        // company, product, logged user, natureza and billing unit.
        CentroEstoque cc = ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).getCentroEstoque(
                StaticObjects.getOpcoesEstoque(false),
                StaticObjects.getLogedEmpresa(),
                produto,
                StaticObjects.getUsuario(),
                nat,
                unid);
        return cc;
    }

    private void getEstoque(NaturezaOperacao nat) {

        try {
            /*percorre lista de itens*/
            HashMap<PreFaturamentoPedItem, SaldoEstoqueGeralBasico> saldos = new HashMap<PreFaturamentoPedItem, SaldoEstoqueGeralBasico>();
            SaldoEstoqueGeralBasico sal;
            for (Object o : tblItens.getObjects()) {
                PreFaturamentoPedItem vo = (PreFaturamentoPedItem) o;
                /*informa unidade fat cliente*/
                UnidadeFatCliente unid = null;
                // Items without a pre-faturamento reference are looked up with a null billing
                // unit.
                if (vo.getPreFaturamentoPed() != null) {
                    unid = vo.getPreFaturamentoPed().getUnidadeFatCliente();
                }
                /*procura centro estoque desse item*/
                CentroEstoque centro = getCentroEstoque(
                        vo.getProduto(),
                        nat,
                        unid);
                // Balance of the product in the chosen centre at the current date, across the
                // grade with no grade cell given and loading quantities only. The centre returned
                // above is used directly, so it is expected to be non-null.
                sal = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(
                        vo.getItemPedido().getProduto(),
                        /*sem celula da grade*/
                        null,
                        /*data atual*/
                        new Date(),
                        /*centro de estoque do item*/
                        centro,
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        /*tipo a ser levado em conta*/
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        /*Tipo de carregamento somente qtde*/
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        centro.getTipoCentroEstoque(),
                        null
                );
                if (sal == null) {
                    // A missing balance becomes an empty balance object, so every row gets a map
                    // entry.
                    sal = new SaldoEstoqueGeralBasico();
                }
                saldos.put(vo, sal);
            }
            /*set nas tabelas*/
            TableModel mod = tblItens.getModel();
            // Only the two known model types accept balances; with any other model the balances
            // are computed and discarded.
            if (mod instanceof ItemFaturamentoParcialTableModel) {
                ((ItemFaturamentoParcialTableModel) mod).setSaldos(saldos);
            } else if (mod instanceof ItemFaturamentoAlterarProdutolTableModel) {
                ((ItemFaturamentoAlterarProdutolTableModel) mod).setSaldos(saldos);
            }

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here; in that case no balances are passed to the
            // model, whatever had been computed.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível carregar os saldos de estoque.");
        }

    }

    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        // Builds the billing-unit helper for the given unit and returns its contribuinte flag as a
        // Short.
        return ((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class))
                .build(unidade).getContribuinteEstado();
    }

}
