/*
 * Implements a wizard step that takes an existing sales order and builds a second order from part
 * of its items and quantities. Choosing an order in the search panel runs processPedido. That
 * method rejects orders outside the user's allowed situations, orders with an expedition that
 * carries an own invoice, orders with an MTC release, and orders in a blocking situation;
 * otherwise it shows the header and clones the order into pedidoNew. The user marks rows to split
 * in tblItens and edits grade quantities in tblGrades, or applies a whole-number percentage with
 * the Calcular button. isValidNext and closePanel both run setarNovosItens to keep only the marked
 * items, and closePanel hands pedidoOld and pedidoNew to the wizard. pedidoOld is reloaded from
 * the DAO several times, so a reference taken before a reload is no longer the object held in the
 * field.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.constants.enums.opcoesvendas.EnumConstOpVendasOp;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoEmbalagemProduto;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas.HelperOpcoesVendas;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.divisorpedidos_1.model.GradeItemDivisorPedidosColumnModel;
import mentor.gui.frame.vendas.divisorpedidos_1.model.GradeItemDivisorPedidosTableModel;
import mentor.gui.frame.vendas.divisorpedidos_1.model.ItemPedidoDivisorPedidosColumnModel;
import mentor.gui.frame.vendas.divisorpedidos_1.model.ItemPedidoDivisorPedidosTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the wizard page, listens for a finished search in pnlPedido through
 * EntityChangedListener, and handles the Calcular button as its own ActionListener.
 */
public class ItensDivisorPedidoWizardFrame extends javax.swing.JPanel implements WizardInterface, EntityChangedListener, ActionListener {

    /**
     * Order picked in the search panel. It is replaced by a fresh DAO load each time
     * recarregarPedidoOld runs, and it is null after clearPedidoOld or while no order has passed
     * the checks in processPedido.
     */
    private Pedido pedidoOld;
    /**
     * Clone of pedidoOld that is shaped into the split-off order. Its item list is narrowed to the
     * marked rows only when setarNovosItens runs. It is null if cloning failed or no order is
     * chosen.
     */
    private Pedido pedidoNew;
    private final static TLogger logger = TLogger.get(ItensDivisorPedidoWizardFrame.class);
    /**
     * Set after a percentage has been applied, so the next Calcular rebuilds pedidoNew from the
     * stored order instead of scaling quantities that were already scaled.
     */
    private Boolean divididoPorPercentual = false;

    /**
     * The order of these calls matters: initComponents creates the widgets that initFields
     * configures, and initTables then swaps the placeholder table models for the real ones.
     */
    public ItensDivisorPedidoWizardFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Installs the item and grade models. Each row of tblItens is a HashMap with the keys
     * itemPedido and dividir, as built by eixibirItensPedidoNew.
     */
    private void initTables() {
        tblItens.setModel(new ItemPedidoDivisorPedidosTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemPedidoDivisorPedidosColumnModel());
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
        tblItens.setReadWrite();
        // When the item selection changes, the selected item's grade rows are loaded into
        // tblGrades, so the grades shown are the GradeItemPedido objects that setarNovosItens
        // later sums. An empty selection, or a row without an item, leaves tblGrades as it was.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblItens.getSelectedObject();
                if (h != null) {
                    ItemPedido item = (ItemPedido) h.get("itemPedido");
                    if (item != null) {
                        tblGrades.addRows(item.getGradeItemPedido(), false);
                    }
                }
            }
        });
        tblGrades.setModel(new GradeItemDivisorPedidosTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeItemDivisorPedidosColumnModel());
        tblGrades.setReadWrite();
    }


    /**
     * Builds the widgets and lays them out with GridBagLayout. The search panel and the percentage
     * controls sit on top, the read-only order header below them, and the item table beside the
     * grade table at the bottom.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlPedido = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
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
        contatoPanel2 = new ContatoPanel();
        txtPercDivisao = new ContatoIntegerTextField();
        contatoLabel1 = new ContatoLabel();
        btnCalcularPercDivisao = new ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new contato.swing.ContatoTable();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblGrades = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlPedido, gridBagConstraints);

        // Titled panel that holds the read-only header fields filled by showDadosPedidoOld.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Informações do Pedido"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblFornecedor.setText("Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        lblDataPrevisaoFaturamento.setText("Prev. Faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataPrevisaoFaturamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataPrevisaoFaturamento, gridBagConstraints);

        lblNumPedido.setText("Número Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel11.add(lblNumPedido, gridBagConstraints);

        txtNumPedido.setToolTipText("Informe o número do pedido do cliente");
        txtNumPedido.setMinimumSize(new java.awt.Dimension(150, 18));
        txtNumPedido.setPreferredSize(new java.awt.Dimension(150, 18));
        // Limits the customer order number to 20 characters.
        txtNumPedido.setDocument(new FixedLengthDocument(20));
        txtNumPedido.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumPedidoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel11.add(txtNumPedido, gridBagConstraints);

        lblDataSaida.setText("Data Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataSaida, gridBagConstraints);

        txtDataSaida.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataSaida, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel11.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel11, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        contatoPanel1.add(lblCodigo, gridBagConstraints);

        contatoLabel7.setText("Código do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtCodPedido.setToolTipText("Código do Pedido");
        txtCodPedido.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodPedido, gridBagConstraints);

        contatoLabel8.setText("Nr. Sequencial do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 40);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrSequencial, gridBagConstraints);

        lblFornecedor1.setText("Natureza Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel1.add(lblFornecedor1, gridBagConstraints);

        txtNaturezaOperacao.setToolTipText("Nome do Transportador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 3);
        contatoPanel1.add(txtNaturezaOperacao, gridBagConstraints);

        txtIdPedido.setToolTipText("Código do Pedido");
        txtCodPedido.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        add(contatoPanel2, new java.awt.GridBagConstraints());

        // The percentage starts at 0, which calcularPercDivisao rejects until the user enters a
        // value from 1 to 99.
        txtPercDivisao.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtPercDivisao, gridBagConstraints);

        contatoLabel1.setText("Percentual Divisão (inteiro)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        btnCalcularPercDivisao.setText("Calcular");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        add(btnCalcularPercDivisao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(852, 402));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(852, 402));

        // Placeholder model with four empty rows. initTables replaces it, together with the column
        // model, once this method returns.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane1, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(3500, 402));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(300, 402));

        // Placeholder model as well; initTables installs the grade model and column model in its
        // place.
        tblGrades.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGrades.setMinimumSize(new java.awt.Dimension(300, 402));
        tblGrades.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 400));
        jScrollPane4.setViewportView(tblGrades);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane4, gridBagConstraints);

    }

    private void txtNumPedidoFocusLost(java.awt.event.FocusEvent evt) {


    }

    /**
     * Resets the step when the wizard shows it with action code 2. It clears the search panel,
     * both orders and the percentage flag, so a new order has to be chosen. Other codes keep the
     * current state.
     */
    public void showPanel(HashMap hm, int action) throws ContatoWizardException {
        if (action == 2) {
            this.pnlPedido.setCurrentObject(null);
            this.pnlPedido.currentObjectToScreen();
            clearPedidoOld();
            clearPedidoNew();
            divididoPorPercentual = false;
        }
    }

    /**
     * With action code 1, first narrows pedidoNew to the marked items, then returns both orders
     * under the keys pedidoOld and pedidoNew. Any other code returns an empty map.
     */
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        if (action == 1) {
            this.setarNovosItens();
            h.put("pedidoOld", pedidoOld);
            h.put("pedidoNew", pedidoNew);
        }
        return h;
    }

    /**
     * Collects the marked items, then checks in this order: both orders are present, at least one
     * item is marked, every stored item has a sequence number, packaging capacity holds when the
     * split-packaging option is on, and the marked total differs from the whole order. The first
     * failing check shows an error and returns false.
     */
    public boolean isValidNext() throws ContatoWizardException {
        setarNovosItens();
        if (pedidoOld != null && pedidoNew != null) {
            if (pedidoNew.getItemPedido() == null || pedidoNew.getItemPedido().isEmpty()) {
                DialogsHelper.showError("Informe ao menos um item para ser dividido!");
                return false;
            }
            // createNewPedido pairs each cloned item with its original by this sequence number, so
            // any stored item without one blocks the step.
            for (ItemPedido itemOld : pedidoOld.getItemPedido()) {
                if (itemOld.getNrSequencial() == null) {
                    DialogsHelper.showError("Primeiro, edite o pedido no recurso 1180-Pedido de Clientes, pois existe itens que não contém o número sequencial!");
                    return false;
                }
            }
            // Both totals are summed from grade quantities, not from item totals.
            Double qtdeOld = 0.0;
            Double qtdeNew = 0.0;
            for (ItemPedido itemOld : pedidoOld.getItemPedido()) {
                for (GradeItemPedido g : itemOld.getGradeItemPedido()) {
                    qtdeOld += g.getQuantidade();
                }
            }

            for (ItemPedido itemNew : pedidoNew.getItemPedido()) {
                // With the split-packaging sales option on, each packaging of a marked item must
                // divide that item's total evenly. A total of 25 with 10 per package leaves 5 and
                // is refused, while 30 passes. quantidadeTotal was just recomputed by
                // setarNovosItens.
                if(CompOpcoes.isAffirmative(ConfApplicationContext.getBean(HelperOpcoesVendas.class).build(StaticObjects.getOpcoesVendas()).getItens(), EnumConstOpVendasOp.DIVIDIR_EMBALAGENS_AUTOMATICAMENTE_DIVIDIR_PEDIDO)){
                    if(ToolMethods.isWithData(itemNew.getItemPedidoEmbalagemProduto())){
                        for(ItemPedidoEmbalagemProduto itemPedidoEmbalagemProduto: itemNew.getItemPedidoEmbalagemProduto()){
                            Double qtd = itemNew.getQuantidadeTotal()%itemPedidoEmbalagemProduto.getQtdePorEmbalagem();
                            if(qtd > 0.0){
                                DialogsHelper.showError("Não foi possível prosseguir com a Divisão do Pedido. Ajuste as quantidades dos Itens para que a"
                                        + "capacidade das embalagens seja respeitada!");
                                return false;
                            }
                        }
                    }
                }
                for (GradeItemPedido g : itemNew.getGradeItemPedido()) {
                    qtdeNew += g.getQuantidade();
                }
            }
            // Equal totals mean the whole order would move, so 100 stored units against 100 marked
            // units is refused. The comparison uses Double equality, so any difference in either
            // direction passes this check.
            if (qtdeOld.equals(qtdeNew)) {
                DialogsHelper.showError("O pedido não pode ser totalmente dividido!");
                return false;
            }
        } else {
            DialogsHelper.showError("Primeiro, informe o pedido a ser divisionado!");
            return false;
        }
        return true;
    }

    /**
     * Returns false unconditionally for this step.
     */
    public boolean isValidPrior() throws ContatoWizardException {
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Points the search panel at the Pedido DAO and registers this panel, so a finished search
     * reaches objectFindChanged. The header fields are disabled because they only mirror
     * pedidoOld, and the button is routed to actionPerformed.
     */
    private void initFields() {
        this.pnlPedido.setBaseDAO(DAOFactory.getInstance().getDAOPedido());
        pnlPedido.addEntityChangedListener(this);
        this.txtIdPedido.setEnabled(false);
        this.txtCodPedido.setEnabled(false);
        this.txtNrSequencial.setEnabled(false);
        this.txtNumPedido.setEnabled(false);
        this.txtNaturezaOperacao.setEnabled(false);
        this.txtNomeFornecedor.setEnabled(false);
        this.txtDataEmissao.setEnabled(false);
        this.txtDataPrevisaoFaturamento.setEnabled(false);
        this.txtDataSaida.setEnabled(false);
        this.btnCalcularPercDivisao.addActionListener(this);
    }

    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPedido;
    private contato.swing.ContatoButton btnCalcularPercDivisao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel2;
    protected contato.swing.ContatoPanel contatoPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoLabel lblDataEmissao;
    private contato.swing.ContatoLabel lblDataPrevisaoFaturamento;
    private contato.swing.ContatoLabel lblDataSaida;
    protected contato.swing.ContatoLabel lblFornecedor;
    protected contato.swing.ContatoLabel lblFornecedor1;
    private contato.swing.ContatoLabel lblNumPedido;
    protected contato.swing.ContatoPanel pnlPessoa;
    private contato.swing.ContatoTable tblGrades;
    private contato.swing.ContatoTable tblItens;
    private contato.swing.ContatoLongTextField txtCodPedido;
    private contato.swing.ContatoDateTextField txtDataEmissao;
    private contato.swing.ContatoDateTextField txtDataPrevisaoFaturamento;
    private contato.swing.ContatoDateTextField txtDataSaida;
    private contato.swing.ContatoLongTextField txtIdPedido;
    protected contato.swing.ContatoTextField txtNaturezaOperacao;
    protected contato.swing.ContatoTextField txtNomeFornecedor;
    private contato.swing.ContatoIntegerTextField txtNrSequencial;
    private contato.swing.ContatoTextField txtNumPedido;
    private contato.swing.ContatoIntegerTextField txtPercDivisao;

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Reacts only to a result from pnlPedido and passes it to processPedido for the eligibility
     * checks and cloning.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(this.pnlPedido)) {
            processPedido();
        }
    }

    /**
     * Fills the header fields from the order now in the search panel. The two clears must run
     * first, because clearPedidoOld sets pedidoOld to null; assigning afterwards keeps the new
     * selection. The client name and the operation nature are read through chained getters, so the
     * order must have those links set.
     */
    private void showDadosPedidoOld() {
        if (this.pnlPedido.getCurrentObject() != null) {
            clearPedidoNew();
            clearPedidoOld();
            pedidoOld = (Pedido) pnlPedido.getCurrentObject();
            txtIdPedido.setLong(pedidoOld.getIdentificador());
            txtCodPedido.setLong(pedidoOld.getCodigoPedido());
            txtNumPedido.setText(pedidoOld.getNrPedidoCliente());
            txtDataEmissao.setCurrentDate(pedidoOld.getDataEmissao());
            txtDataSaida.setCurrentDate(pedidoOld.getDataPrevisaoSaida());
            txtDataPrevisaoFaturamento.setCurrentDate(pedidoOld.getDataPrevisaoFat());
            txtNomeFornecedor.setText(pedidoOld.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            txtNaturezaOperacao.setText(pedidoOld.getNaturezaOperacao().getDescricao());
        }
    }

    /**
     * Drops the stored order and empties the item table and every header field, including
     * txtNrSequencial, which showDadosPedidoOld does not fill.
     */
    private void clearPedidoOld() {
        pedidoOld = null;
        tblItens.clearTable();
        txtIdPedido.clear();
        txtCodPedido.clear();
        txtNrSequencial.clear();
        txtNumPedido.clear();
        txtNaturezaOperacao.clear();
        txtNomeFornecedor.clear();
        txtDataEmissao.clear();
        txtDataPrevisaoFaturamento.clear();
        txtDataSaida.clear();
    }

    /**
     * Drops the clone and clears the grade table. tblItens is cleared by clearPedidoOld instead.
     */
    private void clearPedidoNew() {
        pedidoNew = null;
        tblGrades.clear();
    }

    /**
     * Clones pedidoOld into pedidoNew and prepares the clone as a separate order. calcular is
     * passed on to decide whether every displayed row starts marked. Does nothing without
     * pedidoOld. Any exception is logged and shown, and it leaves pedidoNew null.
     */
    private void createNewPedido(boolean calcular) {
        if (pedidoOld != null) {
            try {
                // vo is the same object as pedidoOld, so emptying expedicao here changes the
                // loaded instance before it is cloned. The reload a few steps later replaces that
                // instance with the stored order.
                Pedido vo = pedidoOld;
                vo.setExpedicao(new ArrayList<Expedicao>());
                List restrictionsToClone = new LinkedList();
                restrictionsToClone.add("itemPedido.verbaVendaRepItem.itemPedido");
                pedidoNew = (Pedido) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
                // The copy gets a new registration date. Its emission date is reset to now only
                // when the billing option alterarDataEmissaoDivisaoPedidos equals 1; otherwise it
                // keeps the original's date.
                pedidoNew.setDataCadastro(new Date());
                if(StaticObjects.getOpcoesFaturamento().getAlterarDataEmissaoDivisaoPedidos().equals((short)1)){
                    pedidoNew.setDataEmissao(new Date());
                }
                // The copy does not inherit these four type codes; each is set to 0.
                pedidoNew.setTipoDesconto((short) 0);
                pedidoNew.setTipoDespAcessInf((short) 0);
                pedidoNew.setTipoFreteInf((short) 0);
                pedidoNew.setTipoSeguroInf((short) 0);

                // Reloading gives pedidoOld its stored state back, so the loop below reads the
                // original items and liberation entries rather than the instance that was cloned.
                recarregarPedidoOld();
                // Items are paired by nrSequencial. Each match links the clone to its original
                // through itemOrigTransient and receives its own copies of the original's
                // liberation entries, pointing at the cloned item and at pedidoNew's
                // LiberacaoPedidoPed. The break ends the search at the first match for each
                // original.
                for (ItemPedido itemOld : pedidoOld.getItemPedido()) {
                    for (ItemPedido itemNew : pedidoNew.getItemPedido()) {
                        if (itemNew.getNrSequencial().equals(itemOld.getNrSequencial())) {
                            itemNew.setItemOrigTransient(itemOld);
                            List<LiberacaoPedidoPedItem> listLib = new ArrayList<>();
                            for (LiberacaoPedidoPedItem l : itemOld.getLiberacaoPedPedItem()) {
                                LiberacaoPedidoPedItem lib = new LiberacaoPedidoPedItem();
                                lib.setDataLiberacao(l.getDataLiberacao());
                                lib.setItemPedido(itemNew);
                                lib.setItemValBloqueio(l.getItemValBloqueio());
                                lib.setLiberacaoPedidoPed(pedidoNew.getLiberacaoPedidoPed());
                                lib.setLiberado(l.getLiberado());
                                lib.setObservacao(l.getObservacao());
                                lib.setObservacaoUsuario(l.getObservacaoUsuario());
                                lib.setUsuario(l.getUsuario());
                                listLib.add(lib);
                            }
                            itemNew.setLiberacaoPedPedItem(listLib);
                            break;
                        }
                    }
                }
                // The observations are copied from a fresh load of the stored order. Each copy has
                // its identifier cleared and is pointed at pedidoNew.
                recarregarPedidoOld();
                //Config Observacoes
                List<ObservacaoPedidoFaturamento> observacoes = new ArrayList<>();
                for (ObservacaoPedidoFaturamento obsOld : pedidoOld.getObservacoes()) {
                    ObservacaoPedidoFaturamento obsNew = (ObservacaoPedidoFaturamento) new CloneAction().clone(obsOld);
                    obsNew.setIdentificador(null);
                    obsNew.setPedido(pedidoNew);
                    observacoes.add(obsNew);
                }
                pedidoNew.setObservacoes(observacoes);
                // The new order's sequence number comes from the pedido service, with pedidoOld as
                // the parent.
                pedidoNew.setNrSequencialPedido(gerarNrSequencialPedido());
                // The clone starts with no payment info: the list it holds is emptied and then
                // replaced with a new empty list.
                pedidoNew.getInfPagamentoPedido().clear();
                pedidoNew.setInfPagamentoPedido(new ArrayList<>());
                // Every cloned item loses its price analysis link.
                pedidoNew.getItemPedido().forEach((i) -> {
                    i.setAnalisePrecoVenda(null);
                });
                // Each packaging entry is pointed back at its cloned item, so none of them still
                // references an item of the original.
                pedidoNew.getItemPedido().forEach((i) -> {
                    i.getItemPedidoEmbalagemProduto().forEach((e) -> {
                        e.setItemPedido(i);
                    });
                });
                // Rows are shown before the last reload. That reload leaves pedidoOld as the
                // stored order for the checks in isValidNext and the rebuild in
                // calcularPercDivisao.
                eixibirItensPedidoNew(calcular);
                recarregarPedidoOld();
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao gerar novo pedido! \n" + ex.getMessage());
                clearPedidoNew();
            }
        }
    }

    /**
     * Builds one row map per item of pedidoNew. dividir is true only when calcular is true, so a
     * freshly chosen order shows every row unmarked and a percentage split shows every row marked.
     */
    private void eixibirItensPedidoNew(boolean calcular) {
        List<HashMap> itens = new ArrayList<>();
        for (ItemPedido item : pedidoNew.getItemPedido()) {
            HashMap h = new HashMap();
            h.put("itemPedido", item);
            if(ToolMethods.isEquals(calcular, true)){
                h.put("dividir", true);
            }else{
                h.put("dividir", false);
            }
            itens.add(h);
        }
        tblItens.addRows(itens, false);
    }

    /**
     * Rebuilds pedidoNew's item list from the rows of tblItens. A marked row gets quantidadeTotal
     * set to the sum of its grade quantities and is kept; grades of 4 and 6 give 10. Unmarked rows
     * are left out of the list, but their packaging is still processed below. Does nothing while
     * pedidoNew is null.
     */
    private void setarNovosItens() {
        if (pedidoNew != null) {
            List<ItemPedido> novosItens = new ArrayList<>();
            for (Object o : tblItens.getObjects()) {
                HashMap hash = (HashMap) o;
                Boolean dividir = (Boolean) hash.get("dividir");
                ItemPedido i = (ItemPedido) hash.get("itemPedido");
                Double qtde = 0.0;
                // dividir is unboxed, so every row map needs that key. eixibirItensPedidoNew sets
                // it in both branches.
                if (dividir) {
                    for (GradeItemPedido g : i.getGradeItemPedido()) {
                        qtde += g.getQuantidade();
                    }
                    i.setQuantidadeTotal(qtde);
                    novosItens.add(i);
                }
                // With the split-packaging option on, each packaging gets nrEmbalagem equal to the
                // item total divided by the quantity per package, so 30 divided by 10 gives 3.
                // With the option off, the item's packaging list is emptied.
                if(CompOpcoes.isAffirmative(ConfApplicationContext.getBean(HelperOpcoesVendas.class).build(StaticObjects.getOpcoesVendas()).getItens(), EnumConstOpVendasOp.DIVIDIR_EMBALAGENS_AUTOMATICAMENTE_DIVIDIR_PEDIDO)){
                    if(ToolMethods.isWithData(i.getItemPedidoEmbalagemProduto())){
                        for(ItemPedidoEmbalagemProduto itemPedidoEmbalagemProduto: i.getItemPedidoEmbalagemProduto()){
                            itemPedidoEmbalagemProduto.setNrEmbalagem(i.getQuantidadeTotal()/itemPedidoEmbalagemProduto.getQtdePorEmbalagem());
                        }
                    }
                }else{
                    i.getItemPedidoEmbalagemProduto().clear();
                }
            }
            // The kept items go through UtilPedido.setarNrSequencial before they become the
            // clone's item list.
            new UtilPedido().setarNrSequencial(novosItens);
            pedidoNew.setItemPedido(novosItens);
        }
    }

    /**
     * Replaces pedidoOld with the order loaded by its identifier, so pedidoOld must be non-null. A
     * failed load propagates to the caller as ExceptionService.
     */
    private void recarregarPedidoOld() throws ExceptionService {
        Long id = pedidoOld.getIdentificador();
        pedidoOld = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedido(), id);
    }

    /**
     * Asks the pedido service for the child sequence number, passing pedidoOld in the request
     * context under pedidoPai.
     */
    private Integer gerarNrSequencialPedido() throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("pedidoPai", pedidoOld);
        Integer nrSequencialPedido = (Integer) ServiceFactory.getPedidoService().execute(c, "gerarNrSequencialPedidoFilhoFromPedidoPai");
        return nrSequencialPedido;
    }

    /**
     * Runs when a search completes, and ignores a null selection. Each failing check below shows a
     * message, clears the search panel and both orders, and stops. Only an order that passes all
     * four checks is shown and cloned, with no rows marked.
     */
    private void processPedido() {
        Pedido p = (Pedido) this.pnlPedido.getCurrentObject();
        if (p == null) {
            return;
        }
        // The user's group has a list of allowed order situations. The order's situation must be
        // one of them, matched with ToolMethods.isEquals.
        List<SituacaoPedidos> lista = ((ServiceSituacaoPedidosImpl) Context.get(ServiceSituacaoPedidosImpl.class)).findSituacaoPedidos(StaticObjects.getGrupoUsuario());
        Boolean achou = false;
        for (SituacaoPedidos sit : lista) {
            if (ToolMethods.isEquals(sit, p.getSituacaoPedido())) {
                achou = true;
                break;
            }
        }
        if (!achou) {
            DialogsHelper.showInfo("O usuário não tem acesso a situação de pedido que o pedido se encontra: " + p.getSituacaoPedido().toString());
            pnlPedido.setCurrentObject(null);
            pnlPedido.clearScreen();
            clearPedidoOld();
            clearPedidoNew();
            return;
        }
        // An expedition with an own invoice means the order is already billed. A null expedition
        // list skips this check.
        if (p.getExpedicao() != null) {
            Optional op = p.getExpedicao().stream().filter(exp -> exp.getNotaFiscalPropria() != null).findFirst();
            if (op.isPresent()) {
                DialogsHelper.showInfo("Pedido já faturado.");
                pnlPedido.setCurrentObject(null);
                pnlPedido.clearScreen();
                clearPedidoOld();
                clearPedidoNew();
                return;
            }
        }
        // An order tied to an MTC release is refused until that release is removed.
        if (p.getLiberacaoMTC() != null) {
            DialogsHelper.showError("O pedido já contém uma Liberação MTC. Primeiro, exclua a liberaçao MTC. Liberação MTC: " + p.getLiberacaoMTC().getIdentificador());
            pnlPedido.setCurrentObject(null);
            pnlPedido.clearScreen();
            clearPedidoOld();
            clearPedidoNew();
            return;
        }
        // A situation whose bloqueioPedidoPorSituacao is 1 forbids editing or splitting the order.
        if (ToolMethods.isEquals(p.getSituacaoPedido().getBloqueioPedidoPorSituacao(), (short) 1)) {
            DialogsHelper.showError("O pedido não pode ser editado/dividido nessa situação. Situação: " + p.getSituacaoPedido().getDescricao());
            pnlPedido.setCurrentObject(null);
            pnlPedido.clearScreen();
            clearPedidoOld();
            clearPedidoNew();
            return;
        }
        showDadosPedidoOld();
        createNewPedido(false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Calcular button is handled here.
        if(e.getSource().equals(btnCalcularPercDivisao)){
            calcularPercDivisao();
        }
    }

    /**
     * Scales every grade quantity of pedidoNew by the whole-number percentage and marks every row
     * for splitting. Results are truncated: 25 units at 30% give 7.5, kept as 7. For 3 units at
     * 30%, the 0.9 truncates to 0, and a zero result leaves the quantity at 3.
     */
    private void calcularPercDivisao() {
        try {
            // After an earlier percentage, the clone is rebuilt from a fresh load of the stored
            // order, so the new percentage applies to the original quantities. Applying 50% and
            // then 50% again yields half, not a quarter. This rebuild runs before the range check.
            if(divididoPorPercentual && pedidoOld != null){
            pedidoNew = null;
            tblItens.clearTable();
            tblGrades.clearTable();
            recarregarPedidoOld();
            createNewPedido(true);
            }
            // Accepted values are 1 to 99 inclusive. Anything else shows an error, and no scaling
            // happens.
            if(txtPercDivisao.getInteger() <= 0.0 || txtPercDivisao.getInteger() > 99){
                DialogsHelper.showError("O percentual de divisão informado deverá ser maior que 0 e menor que 99!");
                return;
            }
            // Without a clone nothing is scaled, and the percentage flag stays as it was.
            if(pedidoNew != null){
                for(ItemPedido itemPedido: pedidoNew.getItemPedido()){
                    for(GradeItemPedido grade: itemPedido.getGradeItemPedido()){
                        Integer percDivisao = txtPercDivisao.getInteger();
                        Double qtde = grade.getQuantidade()*((Double)percDivisao.doubleValue()/100.0);
                        Integer qtdeInt = qtde.intValue();
                        Double qtdeNew = (double)qtdeInt;
                        if(qtdeNew > 0.0)
                            grade.setQuantidade(qtdeNew);
                    }
                }   
                // Repaints the grade table so the scaled quantities of the item shown there
                // appear.
                tblGrades.repaint();
                eixibirItensPedidoNew(true);
                divididoPorPercentual = true;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao recarregar e dividir o pedido!");
        }
    }
}
