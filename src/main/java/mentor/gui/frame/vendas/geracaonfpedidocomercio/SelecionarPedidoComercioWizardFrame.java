/*
 * Builds one step of a wizard that turns one or more commerce orders (PedidoComercio) into a
 * single own-issued invoice (NotaFiscalPropria). The user either picks a single order or adds
 * several through the search button. Each change to the order list refreshes the invoice dates
 * and, in single-order mode, the client. afterShow fills the operation-nature, payment-condition
 * and document-situation combos, and isValidNext checks the required inputs. When the panel closes
 * with index 1, gerarNotaPropria assembles the invoice from the form, the chosen orders and the
 * global options in StaticObjects. It links each order and its titles to that invoice and returns
 * it with the active items and the order list.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.condicoespagamento.HelperCondicoesPagamento;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.finalidademnfe.ServiceFinalidadeEmNFeImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.ItemPedidoComercioTableModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.PedidoComercioColumnModel;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.model.PedidoComercioTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The panel registers itself as the listener for its buttons, combos, parcel field and client
 * finder, and each handler dispatches on the event source. It shares state between handlers only
 * through its widgets and hashItensPedido.
 */
public class SelecionarPedidoComercioWizardFrame extends javax.swing.JPanel implements WizardInterface, EntityChangedListener, ActionListener, AfterShow, FocusListener, ItemListener {

    private static final TLogger logger = TLogger.get(SelecionarPedidoComercioWizardFrame.class);
    /**
     * Looked up once, when the class is initialized, from the service context; every instance
     * shares it to find a client by CNPJ.
     */
    private static final ServiceClienteImpl serviceClienteImp = (ServiceClienteImpl) Context.get(ServiceClienteImpl.class);
    /**
     * Rebuilt from scratch on each calcularItensPedidos call and keyed by item identifier; it is
     * also returned to the wizard under "hashItensPedido".
     */
    private HashMap hashItensPedido;
    private ContatoButton btnPesquisarPedido;
    private ContatoButton btnRemoverPedido;
    private ContatoCheckBox chcFaturadoSuframa;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoDocumento;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEmissao2;
    private ContatoLabel lblDataEntradaSaida;
    protected ContatoLabel lblModeloDocFiscal;
    private ContatoLabel lblParcelas;
    private SearchEntityFrame pnlCliente;
    private ContatoRadioButton rdbAgrupado;
    private ContatoRadioButton rdbIndividual;
    private ContatoTable tblItensPedidoComercio;
    private ContatoTable tblPedidoComercio;
    protected ContatoDateTextField txtDataEmissaoNotaPropria;
    protected ContatoDateTextField txtDataEntradaSaidaNotaPropria;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoTextField txtModeloDocFiscalNotaPropria;
    private ContatoTextField txtParcelas;

    public SelecionarPedidoComercioWizardFrame() {
        // initComponents must run first because initFields and initTables use the widgets it
        // creates. The call with (false, null) then disables the parcel field and clears it until
        // a payment condition is chosen.
        initComponents();
        initFields();
        initTables();
        enableDisableCondMutante(false, null);
        txtDataEmissaoNotaPropria.setCurrentDate(new Date());
        txtDataEntradaSaidaNotaPropria.setCurrentDate(new Date());
        // The two radio buttons share a button group, so choosing "Vários Pedidos" here leaves
        // single-order mode off by default.
        rdbAgrupado.setSelected(true);
    }

    /**
     * Replaces the placeholder DefaultTableModels set in initComponents with the order and item
     * models, and makes the order grid read-only while the item grid stays editable.
     */
    private void initTables() {

        tblPedidoComercio.setModel(new PedidoComercioTableModel(new ArrayList()));
        tblPedidoComercio.setColumnModel(new PedidoComercioColumnModel());
        tblPedidoComercio.setReadOnly();

        tblItensPedidoComercio.setGetOutTableLastCell(false);
        tblItensPedidoComercio.setProcessFocusFirstCell(false);
        // Each new selection in the order grid loads that order's items into the item grid. A
        // cleared selection (vo null) leaves the item grid as it is.
        tblPedidoComercio.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                PedidoComercio vo = (PedidoComercio) tblPedidoComercio.getSelectedObject();
                if (vo != null) {
                    tblItensPedidoComercio.addRows(vo.getItensPedido(), false);
                }
            }
        });
        tblItensPedidoComercio.setModel(new ItemPedidoComercioTableModel(new ArrayList()));
        tblItensPedidoComercio.setColumnModel(new ItemPedidoComercioColumnModel());
        tblItensPedidoComercio.setReadWrite();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        // Form-designer style construction. Every widget is created here and placed with
        // GridBagConstraints, and the table models set here are replaced later by initTables.
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbIndividual = new ContatoRadioButton();
        rdbAgrupado = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblPedidoComercio = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblItensPedidoComercio = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlCliente = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblDataEmissao2 = new ContatoLabel();
        txtDataEmissaoNotaPropria = new ContatoDateTextField();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEntradaSaidaNotaPropria = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        cmbSituacaoDocumento = new ContatoComboBox();
        chcFaturadoSuframa = new ContatoCheckBox();
        txtInscricaoSuframa = new ContatoTextField();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        txtModeloDocFiscalNotaPropria = new ContatoTextField();
        lblModeloDocFiscal = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarPedido = new ContatoButton();
        btnRemoverPedido = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Gerar a nota fiscal atrav\u00e9s de:"));
        contatoPanel1.setMinimumSize(new Dimension(256, 46));
        contatoPanel1.setPreferredSize(new Dimension(256, 46));

        // The group makes the two modes exclusive, which findPedidoComercio relies on when it
        // checks rdbIndividual.
        contatoButtonGroup1.add(rdbIndividual);
        rdbIndividual.setText("\u00danico Pedido");
        contatoPanel1.add(rdbIndividual, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAgrupado);
        rdbAgrupado.setText("V\u00e1rios Pedidos");
        contatoPanel1.add(rdbAgrupado, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The outer layout stacks its panels by gridy: mode choice at 1, buttons at 3, tables at
        // 7, invoice data at 10. Changing a gridy here reorders the screen.
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 200));
        jScrollPane1.setPreferredSize(new Dimension(452, 200));

        // Placeholder model with four empty rows; initTables swaps it for
        // PedidoComercioTableModel.
        tblPedidoComercio.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblPedidoComercio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(250, 200));
        jScrollPane2.setPreferredSize(new Dimension(250, 200));

        tblItensPedidoComercio.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItensPedidoComercio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The items pane takes all the extra width (weightx 1.0) and sits right of the orders
        // pane, 5 pixels apart.
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados da Nota"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The client finder spans 20 columns of the invoice-data grid, so the columns below it
        // (dates, combos, parcels) can line up independently.
        contatoPanel2.add(pnlCliente, gridBagConstraints);

        contatoLabel1.setText("Natureza de Opera\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel2.setText("Condi\u00e7\u00f5es de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbCondicoesPagamento, gridBagConstraints);

        lblDataEmissao2.setText("Data Emiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel2.add(lblDataEmissao2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel2.add(txtDataEmissaoNotaPropria, gridBagConstraints);

        lblDataEntradaSaida.setText("Data Entrada/Sa\u00edda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel2.add(lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel2.add(txtDataEntradaSaidaNotaPropria, gridBagConstraints);

        contatoLabel3.setText("Situa\u00e7\u00e3o do Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbSituacaoDocumento, gridBagConstraints);

        chcFaturadoSuframa.setText("Faturado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(chcFaturadoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        // The inscription field sits beside the Suframa checkbox on row 13. Both are disabled in
        // initFields and filled only by setSuframa.
        contatoPanel2.add(txtInscricaoSuframa, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o N\u00famero de Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The parcel field is enabled or disabled by enableDisableCondMutante according to the
        // selected payment condition, never directly by the user.
        contatoPanel2.add(txtParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        // Shows the document model of the chosen operation nature; naturezaOperacaoStateChanged
        // writes it and initFields makes it read-only.
        contatoPanel2.add(txtModeloDocFiscalNotaPropria, gridBagConstraints);

        lblModeloDocFiscal.setText("Modelo de Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        contatoPanel2.add(lblModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        btnPesquisarPedido.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPedido.setText("Pesquisar Ped. Com\u00e9rcio");
        btnPesquisarPedido.setMinimumSize(new Dimension(173, 20));
        btnPesquisarPedido.setPreferredSize(new Dimension(173, 20));
        contatoPanel3.add(btnPesquisarPedido, new GridBagConstraints());

        btnRemoverPedido.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverPedido.setText("Remover Ped. Com\u00e9rcio");
        btnRemoverPedido.setMinimumSize(new Dimension(173, 20));
        btnRemoverPedido.setPreferredSize(new Dimension(173, 20));
        contatoPanel3.add(btnRemoverPedido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * Resets the whole form only when step 2 is shown with a non-null map; any other index or a
     * null map leaves the screen untouched.
     */
    public void showPanel(HashMap hm, int i) throws ContatoWizardException {
        if (i == 2) {
            if (hm != null) {
                clearTela();
            }
        }
    }

    /**
     * With index 1 it returns a map with the keys "hashItensPedido", "notaPropria" and "pedidos";
     * any other index returns an empty map. gerarNotaPropria also changes the listed orders, so
     * the "pedidos" entry already points at the new invoice.
     */
    public HashMap closePanel(int i) throws ContatoWizardException {

        HashMap h = new HashMap();

        if (i == 1) {

            try {
                h.put("hashItensPedido", calcularItensPedidos());
                h.put("notaPropria", gerarNotaPropria());
                h.put("pedidos", tblPedidoComercio.getObjects());

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // Service failures while building the invoice are logged and rethrown as a wizard
                // exception whose text includes the original message, so the wizard can keep the
                // user on this step.
                throw new ContatoWizardException("Erro ao gerar a Nota Fiscal.\n " + ex.getMessage());
            }
        }
        return h;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with an error dialog. For
     * the dates and the client it also moves focus to the field. The first test passes only when
     * the item grid's list is non-null and the order grid has at least one row.
     */
    public boolean isValidNext() throws ContatoWizardException {

        if ((tblItensPedidoComercio.getObjects() == null) || (tblPedidoComercio.getObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro, informe um pedido!");
            return false;
        }
        if (txtDataEmissaoNotaPropria.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data de Emiss\u00e3o!");
            txtDataEmissaoNotaPropria.requestFocus();
            return false;
        }
        if (txtDataEntradaSaidaNotaPropria.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data de Entrada/Sa\u00edda!");
            txtDataEntradaSaidaNotaPropria.requestFocus();
            return false;
        }
        if (pnlCliente.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe o Cliente!");
            pnlCliente.requestFocus();
            return false;
        }
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe a Natureza de Opera\u00e7\u00e3o!");
            return false;
        }
        if (cmbCondicoesPagamento.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe a Condi\u00e7\u00e3o de Pagamento!");
            return false;
        }
        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        // Always reports the backward move as invalid.
        return false;
    }

    public Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        // Returns an empty description for this step.
        return "";
    }

    private void initFields() {
        btnPesquisarPedido.addActionListener(this);
        btnRemoverPedido.addActionListener(this);
        cmbCondicoesPagamento.addItemListener(this);
        cmbNaturezaOperacao.addItemListener(this);
        txtParcelas.addFocusListener(this);
        // The finder searches UnidadeFatCliente records, so pnlCliente.getCurrentObject() is
        // always cast to UnidadeFatCliente elsewhere in this class.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlCliente.addEntityChangedListener(this);
        // These three fields are filled by code: the model comes from the operation nature, and
        // the Suframa data comes from the client.
        txtModeloDocFiscalNotaPropria.setEnabled(false);
        chcFaturadoSuframa.setEnabled(false);
        txtInscricaoSuframa.setEnabled(false);
    }

    /**
     * Only the client finder triggers a refresh of the Suframa fields; changes from other sources
     * are ignored.
     */
    public void objectChanged(Object backBean, Object object) {
        if (object.equals(pnlCliente)) {
            setSuframa();
        }
    }

    public void objectFindChanged(Object backBean, Object object) {
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPedido)) {
            findPedidoComercio();
        } else if (e.getSource().equals(btnRemoverPedido)) {
            removerPedidoComercio();
        }
    }

    /**
     * Searches only for orders that have no invoice yet, whose status code is 1 and blocked flag
     * is 0, and whose type code is not 1. The codes are compared as Short values.
     */
    private void findPedidoComercio() {
        List restricoes = new ArrayList();
        restricoes.add(new BaseFilter("notaFiscalPropria", EnumConstantsCriteria.IS_NULL));
        restricoes.add(new BaseFilter("statusPedido", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)));
        restricoes.add(new BaseFilter("pedidoBloqueado", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 0)));
        restricoes.add(new BaseFilter("tipoPedido", EnumConstantsCriteria.NOT_EQUAL, Short.valueOf((short) 1)));

        // In single-order mode one order is picked. It is added only when the grid is empty;
        // otherwise an error is shown and the method returns before processarPedidos. In
        // multi-order mode any number are picked and merged without duplicates.
        if (rdbIndividual.isSelected()) {

            PedidoComercio pedido = (PedidoComercio) FinderFrame.findOne(DAOFactory.getInstance().getDAOPedidoComercio(), restricoes);
            if (pedido != null) {
                if ((tblPedidoComercio.getObjects() == null) || (tblPedidoComercio.getObjects().isEmpty())) {
                    tblPedidoComercio.addRow(pedido);
                } else {
                    DialogsHelper.showError("S\u00f3 pode haver um Pedido, caso a op\u00e7\u00e3o seja Individual!");
                    txtDataEmissaoNotaPropria.requestFocus();
                    return;
                }
            }
        } else {
            List<PedidoComercio> pedidos = FinderFrame.find(DAOFactory.getInstance().getDAOPedidoComercio(), restricoes);
            if ((pedidos != null) && (!pedidos.isEmpty())) {
                addPedidosInTable(pedidos);
            }
        }

        // Runs even when the finder returned nothing, so the dates are reset to today after every
        // search that gets this far.
        processarPedidos();
    }

    private void processarPedidos() {
        setDadosNotaFiscal();
    }

    /**
     * Collects every non-cancelled item of every order in the grid; a null or 0 cancel flag counts
     * as active. Example: order A has items 10 and 11 (11 cancelled = 1) and order B has item 12,
     * so the map holds keys 10 and 12. An identifier seen twice keeps the later item.
     */
    private HashMap calcularItensPedidos() {
        hashItensPedido = new HashMap<Long, ItemPedidoComercio>();
        for (Object o : tblPedidoComercio.getObjects()) {
            PedidoComercio pedido = (PedidoComercio) o;
            for (ItemPedidoComercio item : pedido.getItensPedido()) {
                if ((item.getItemCancelado() == null) || (item.getItemCancelado() == 0)) {
                    hashItensPedido.put(item.getIdentificador(), item);
                }
            }
        }
        return hashItensPedido;
    }

    /**
     * Assembles a new invoice from the form, the logged company and the global billing and
     * financial options. It expects the inputs that isValidNext checks to be filled. It also
     * changes every listed order and its titles so that they point at the invoice.
     */
    private Object gerarNotaPropria() throws ExceptionService {

        NotaFiscalPropria vo = new NotaFiscalPropria();

        // The financial option's payment means goes on the invoice first, so
        // criarInfPagamentoPadrao uses it before the condition's or the option's own fallback.
        vo.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());

        vo.setInformarDadosReformaTributaria(((HelperOpcoesFaturamento) Context.get(HelperOpcoesFaturamento.class)).build(StaticObjects.getOpcoesFaturamento()).getInformarDadosReforma());

        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());

        vo.setDataEmissaoNota(txtDataEmissaoNotaPropria.getCurrentDate());
        vo.setDataEntradaSaida(txtDataEntradaSaidaNotaPropria.getCurrentDate());
        // Hours take the current clock time, while the dates come from the two date fields.
        vo.setHoraEmissao(new Date());
        vo.setHoraEntradaSaida(new Date());

        vo.setIndicadorPresencaConsumidor(StaticObjects.getOpcoesFaturamento().getIndicadorPresencaConsumidor());
        vo.setIndicadorConsumidorFinal((short) 0);

        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        // The series is derived from the chosen operation nature for the logged company, and the
        // fiscal document model is copied from the same nature. This is why the nature must be set
        // on vo before these lines.
        String serie = ((HelperNaturezaOperacao) Context.get(HelperNaturezaOperacao.class)).build(vo.getNaturezaOperacao()).getSerie(StaticObjects.getLogedEmpresa());
        vo.setSerie(serie);
        vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());

        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlCliente.getCurrentObject());
        if (vo.getUnidadeFatCliente() != null) {
            vo.setClassificacaoCliente(vo.getUnidadeFatCliente().getCliente().getClassificacaoClientes());
            vo.setCategoriaPessoa(vo.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa());
        }

        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setFaturadoSuframa(chcFaturadoSuframa.isSelectedFlag());
        vo.setInscricaoSuframa(txtInscricaoSuframa.getText());
        vo.setNotaManual((short) 0);
        vo.setParcelas(txtParcelas.getText());
        vo.setPeriodoEmissaoNFe(getPeriodoEmissaoAtivo());
        vo.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        // The access-key code depends on the NFe version, so it must be computed after
        // setVersaoNfe.
        vo.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(vo.getVersaoNfe()));

        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        // A new invoice starts with this NFe status constant as its initial value.
        vo.setStatus(EnumConstNFeStatus.REJ_NFE_NAO_CONSTA_BASE_DADOS_SEFAZ.getValueShort());

        // The transport data are read from the selected client's billing data without a null
        // check, so a client must be selected before this method runs.
        vo.getDadosTransNfPropria().setTransportador(((UnidadeFatCliente) pnlCliente.getCurrentObject()).getCliente().getFaturamento().getTransportadora());
        vo.getDadosTransNfPropria().setTipoFrete(((UnidadeFatCliente) pnlCliente.getCurrentObject()).getCliente().getFaturamento().getTipoFrete());

        vo.setFinalidadeEmNFe(((ServiceFinalidadeEmNFeImpl) Context.get(ServiceFinalidadeEmNFeImpl.class)).getFinalidadeNormal());

        vo.getDadosTransNfPropria().setTipoFrete(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
        vo.getDadosTransNfPropria().setTransportador(vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());

        // Links the orders in both directions: the invoice holds the list, and each order gets a
        // reference back to the invoice.
        vo.setPedidosComercio(tblPedidoComercio.getObjects());

        for (Object o : tblPedidoComercio.getObjects()) {
            PedidoComercio pedidoComercio = (PedidoComercio) o;
            pedidoComercio.setNotaFiscalPropria(vo);
        }

        vo.setContribuinteEstado(((HelperUnidadeFatCliente) Context.get(HelperUnidadeFatCliente.class)).build(vo.getUnidadeFatCliente()).getContribuinteEstado());

        // Must come after setPedidosComercio, because criarInfPagamentoPadrao walks
        // vo.getPedidosComercio() to gather the titles and total the payment.
        vo.getInfPagamentoNfPropria().add(criarInfPagamentoPadrao(vo, StaticObjects.getOpcaoFinanceira()));

        return vo;
    }

    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        // Asks the NFe emission-period service, through its "findPeriodoEmissaoNFeAtivo" command,
        // for the active period of the logged company, passing the company as the "empresa"
        // attribute.
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Fills the three combos each time the panel is shown. If loading operation natures fails or
     * returns none, it shows a message and returns early, leaving the other combos as they were.
     */
    public void afterShow() throws FrameDependenceException {

        List objects = null;
        try {
            objects = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Opera\u00e7\u00e3o." + ex.getMessage());
        }

        if ((objects == null) || (objects.isEmpty())) {
            DialogsHelper.showInfo("Primeiro, cadastre as Naturezas de Opera\u00e7\u00e3o");
            return;
        }

        List naturezas = new ArrayList();
        for (Object o : objects) {
            NaturezaOperacao n = (NaturezaOperacao) o;
            // Keeps only natures whose stock-type code is 0, 2 or 11. Example: a list with codes
            // 0, 1 and 11 keeps the first and the third.
            if ((n.getTipoEstoque().equals((short) 0))
                    || (n.getTipoEstoque().equals((short) 2))
                    || (n.getTipoEstoque().equals((short) 11))) {
                naturezas.add(n);
            }
        }
        cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        // No nature is preselected, so the user must choose one; isValidNext rejects a null
        // selection.
        cmbNaturezaOperacao.setSelectedIndex(-1);

        try {
            objects = ((ServiceCondicoesPagamentoImpl) ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class)).getCondicoesPagamentoSaida();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Condi\u00e7\u00f5es de Pagamento." + ex.getMessage());
        }

        // An empty list of payment conditions only triggers an info message, and loading continues
        // with the combos that follow.
        if ((objects == null) || (objects.isEmpty())) {
            DialogsHelper.showInfo("Primeiro, cadastre as Condi\u00e7\u00f5es de Pagamento.");
        }
        cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        cmbCondicoesPagamento.setSelectedIndex(-1);

        if (StaticObjects.getOpcoesFaturamento() == null) {
            DialogsHelper.showError("Primeiro cadastre a Op\u00e7\u00e3o do Faturamento.");
        }

        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Situa\u00e7\u00f5es de Documento." + ex.getMessage());
        }

        cmbSituacaoDocumento.setModel(new DefaultComboBoxModel(objects.toArray()));
        // Document situation defaults to the first entry, unlike the two combos above, which start
        // with no selection.
        cmbSituacaoDocumento.setSelectedIndex(0);
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Validates the parcel text only when it is non-blank after trimming. The boolean result of
     * the check is not used here.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtParcelas)) {
            if ((txtParcelas.getText() != null) && (txtParcelas.getText().trim().length() > 0)) {
                verificarParcelasMutantes();
            }
        }
    }

    /**
     * The text rules apply only when the selected condition has mutante flag 1. The field is
     * enabled only for such conditions that are not fixed, so focus normally leaves it only in
     * that case. First the format is checked, and a bad format clears the field. Then the helper
     * checks the average days against the condition's maximum, which is also shown in the message.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = ((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        if (condicao.getCondMutante() == 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condi\u00e7\u00e3o inv\u00e1lida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }
            if (!((HelperCondicoesPagamento) Context.get(HelperCondicoesPagamento.class)).validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("N\u00famero m\u00e1ximo de dias m\u00e9dios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Accepts a list of integers, each ended by ';'. Example "30;60;90;": cuts 30, leaves
     * "60;90;"; cuts 60, leaves "90;"; cuts 90, leaves "" with no ';', then stops and returns
     * true. "30" fails because it has no trailing ';', and "30;;" fails because the second ';' is
     * at index 0. Integer.parseInt accepts a leading sign, so "-30;" passes.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList();
        int indice;
        String temp = "";

        if (!parcelas.endsWith(";")) {
            return false;
        }

        while (true) {
            indice = parcelas.indexOf(";");
            if (indice < 1) {
                return false;
            }
            temp = parcelas.substring(0, indice);
            try {
                p.add(Integer.parseInt(temp));
            } catch (NumberFormatException ex) {
                return false;
            }
            parcelas = parcelas.substring(indice + 1, parcelas.length());
            if (!parcelas.contains(";")) {
                break;
            }
        }

        return true;
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());

    }

    /**
     * The parcel field is enabled only for a condition whose mutante flag is exactly 1; a null
     * condition or a null or other flag disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp == null) || (cp.getCondMutante() == null) || (cp.getCondMutante() != 1)) {
            enableDisableCondMutante(false, cp);
        } else {
            enableDisableCondMutante(true, cp);
        }
    }

    /**
     * A condition with mutanteFixa 1 always ends with the field disabled and filled with its
     * preset parcels, even when b is true. In every other case the text is cleared, so any change
     * of condition discards parcels the user typed.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        lblParcelas.setEnabled(b);
        if ((cp != null) && (cp.getMutanteFixa() != null) && (cp.getMutanteFixa() == 1)) {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        } else {
            txtParcelas.clear();
        }
    }

    /**
     * The state change is not checked, so switching from one item to another runs the handler for
     * both the deselect and the select event; each run reads the current selection. Nature changes
     * are handled only while that combo is enabled.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbNaturezaOperacao)) {
            if (cmbNaturezaOperacao.isEnabled()) {
                naturezaOperacaoStateChanged();
            }
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    /**
     * A null selection leaves the previous model text in the field.
     */
    private void naturezaOperacaoStateChanged() {

        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        if (nat != null) {
            txtModeloDocFiscalNotaPropria.setText(nat.getModeloDocFiscal().getDescricao());
        }
    }

    /**
     * Unlike the constructor, this leaves both dates empty and the document situation unselected,
     * so the user must refill them or add an order through processarPedidos.
     */
    private void clearTela() {
        tblPedidoComercio.clearTable();
        tblItensPedidoComercio.clearTable();
        cmbCondicoesPagamento.setSelectedIndex(-1);
        cmbSituacaoDocumento.setSelectedIndex(-1);
        cmbNaturezaOperacao.setSelectedIndex(-1);
        pnlCliente.setAndShowCurrentObject(null);
        txtDataEmissaoNotaPropria.setCurrentDate(null);
        txtDataEntradaSaidaNotaPropria.setCurrentDate(null);
        txtModeloDocFiscalNotaPropria.clear();
        txtParcelas.clear();
        txtInscricaoSuframa.clear();
    }

    /**
     * Runs after every change to the order list and overwrites any dates the user edited with
     * today's date. In single-order mode it also takes the client from the order.
     */
    private void setDadosNotaFiscal() {
        txtDataEmissaoNotaPropria.setCurrentDate(new Date());
        txtDataEntradaSaidaNotaPropria.setCurrentDate(new Date());
        cmbSituacaoDocumento.setSelectedIndex(0);

        if ((rdbIndividual.isSelected()) && (tblPedidoComercio.getObjects() != null)) {
            setClienteDoPedidoComercio();
        }
    }

    private void setClienteDoPedidoComercio() {
        // Looks up the active client that has the CNPJ of the order's client and shows that
        // client's first billing unit. If no active client matches, the finder keeps its current
        // value.
        PedidoComercio pedido = (PedidoComercio) tblPedidoComercio.getObject(0);
        if (pedido != null) {
            Cliente cliente = serviceClienteImp.getClienteCpfCpnjAtivo(pedido.getCliente().getComplemento().getCnpj());
            if (cliente != null) {
                UnidadeFatCliente unid = cliente.getUnidadeFatClientes().get(0);
                pnlCliente.setAndShowCurrentObject(unid);
            }
        }
    }

    /**
     * Deletes the selected rows from last to first so the earlier indexes stay valid. Example:
     * view rows 1 and 3 selected, so row 3 is deleted before row 1; deleting row 1 first would
     * shift row 3 to 2. Each view index is converted to a model index, so sorting the grid does
     * not remove the wrong order.
     */
    private void removerPedidoComercio() {
        if (tblPedidoComercio.getSelectedObject() != null) {

            int[] rows = tblPedidoComercio.getSelectedRows();

            StandardTableModel model = ((StandardTableModel) tblPedidoComercio.getModel());
            for (int i = rows.length - 1; i >= 0; i--) {
                model.delete(tblPedidoComercio.convertRowIndexToModel(rows[i]));
            }
            tblPedidoComercio.repaint();

            // The item grid may still show items of a removed order, so it is emptied until
            // another order is selected.
            tblItensPedidoComercio.clearTable();
            tblItensPedidoComercio.repaint();

            processarPedidos();

        } else {
            DialogsHelper.showError("Primeiro, selecione um pedido a ser removido!");
        }

    }

    /**
     * Copies the client's Suframa flag into the checkbox. The inscription is copied only when the
     * flag turns the checkbox on, so an unchecked client leaves any earlier text in place.
     */
    private void setSuframa() {
        if (pnlCliente.getCurrentObject() != null) {
            UnidadeFatCliente unid = (UnidadeFatCliente) pnlCliente.getCurrentObject();
            chcFaturadoSuframa.setSelectedFlag(unid.getCliente().getPessoa().getComplemento().getHabilitarSuframa());
            if (chcFaturadoSuframa.isSelected()) {
                txtInscricaoSuframa.setText(unid.getCliente().getPessoa().getComplemento().getSuframa());
            }
        }
    }

    /**
     * Adds only orders not already in the grid, comparing them with equals, and shows one info
     * message if any were skipped. Example: grid holds A and B and the search returns B and C, so
     * only C is added. Orders within the found list are not compared with each other.
     */
    private void addPedidosInTable(List<PedidoComercio> pedidos) {
        if (tblPedidoComercio.getObjects() != null) {
            List novosPedidos = new ArrayList();
            boolean exists;
            boolean show = false;
            for (PedidoComercio p : pedidos) {
                exists = false;
                for (PedidoComercio pp : (List<PedidoComercio>) (List) tblPedidoComercio.getObjects()) {
                    if (pp.equals(p)) {
                        exists = true;
                        show = true;
                    }
                }
                if (!exists) {
                    novosPedidos.add(p);
                }
            }
            tblPedidoComercio.addRows(novosPedidos, true);
            if (show) {
                DialogsHelper.showInfo("Alguns pedidos n\u00e3o puderam ser adicionados pois j\u00e1 existem na tabela!");
            }
        } else {
            tblPedidoComercio.addRows(pedidos, true);
        }
    }

    /**
     * Preloads one order from outside: it switches to single-order mode and adds the row without
     * the empty-grid check. It then selects the preferred billing nature from the billing options,
     * which fires the nature handler, and refreshes the dates and the client.
     */
    public void preencherDadosPedidoComercio(PedidoComercio pedidoComercio) {
        rdbIndividual.setSelected(true);
        tblPedidoComercio.addRow(pedidoComercio);
        cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        processarPedidos();
    }

    /**
     * Creates the invoice's default payment entry. The payment means comes from the invoice, else
     * from the payment condition, else from the financial options, and the NFe payment type
     * follows from the chosen means.
     */
    private InfPagamentoNfPropria criarInfPagamentoPadrao(NotaFiscalPropria vo, OpcoesFinanceiras op) {
        InfPagamentoNfPropria i = new InfPagamentoNfPropria();
        i.setCondicoesPagamento(vo.getCondicaoPagamento());
        i.setParcelas(vo.getParcelas());
        if (vo.getMeioPagamento() != null) {
            i.setMeioPagamento(vo.getMeioPagamento());
        } else {
            if (vo.getCondicaoPagamento() != null && vo.getCondicaoPagamento().getMeioPagamento() != null) {
                i.setMeioPagamento(vo.getCondicaoPagamento().getMeioPagamento());
            } else {
                i.setMeioPagamento(op.getMeioPagamento());
            }
        }
        if (i.getMeioPagamento() != null) {
            i.setTipoPagamentoNFe(i.getMeioPagamento().getTipoPagamentoNFe());
        }
        i.setNotaFiscalPropria(vo);
        Double valorTotal = 0.0;
        // Moves every title of every order onto this payment entry: each title is detached from
        // its order, linked to the entry and added to its list. The entry's value is the sum of
        // the titles. Example: titles of 100.0 and 250.5 on two orders give 350.5; orders without
        // titles give 0.0.
        for (PedidoComercio pedidoComercio : vo.getPedidosComercio()) {
            for (Titulo titulo : pedidoComercio.getTitulos()) {
                titulo.setPedidoComercio(null);
                titulo.setInfPagamentoNfPropria(i);
                i.getTitulos().add(titulo);
                valorTotal += titulo.getValor();
            }
        }
        i.setValor(valorTotal);

        return i;
    }

}
